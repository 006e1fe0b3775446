/*
 * Shows a user's profile from a UserHomePageModel (signature, id, online status, activity counts,
 * constellation, sex, age) and lets the viewer copy the id. The model sits in uInfo: setData only
 * stores it, refreshData stores it and redraws, and setViewData calls init once the view exists.
 * As a result, data handed over before the layout is ready is still drawn. init returns early
 * until both a model and the layout are present, so callers may invoke it before the view is
 * created.
 */
package com.galmeto.moudule.user.userhome

import android.content.Context
import android.os.Bundle
import android.text.ClipboardManager
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.example.basebean.bean.UserHomePageModel
import com.quararen.toast.ToastUtil
import com.galmeto.base.BaseFragment
import com.galmeto.base.ext.birthDayAgeFormat
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.getConstellationStr
import com.galmeto.moudule.user.MeViewModel
import com.galmeto.moudule.user.R

class PersonDataFragment : BaseFragment<MeViewModel>() {

    /**
     * Last model handed in; init renders only from this field.
     */
    var uInfo: UserHomePageModel? = null
    override fun initView(rootView: View?) {

    }
    override fun setViewData(savedInstanceState: Bundle?) {
        init()
    }
    override fun initData(argments: Bundle?) {

    }

    override fun observeLiveData() {

    }

    override fun requestLayoutId(): Int {
        return R.layout.fragment_person_data
    }

    fun refreshData(uInfo: UserHomePageModel){
        this.uInfo=uInfo
        init()
    }

    fun setData(uInfo: UserHomePageModel){
        this.uInfo=uInfo
    }

    fun init(){
        // A null tvSign lookup means the layout is not inflated yet, because view is null before
        // the fragment creates its view or after it is destroyed.
        if(uInfo==null || view?.findViewById<TextView>(R.id.tvSign)==null){
            return
        }
        requireView().findViewById<TextView>(R.id.tvSign).text=uInfo?.sign
        requireView().findViewById<TextView>(R.id.tvUid).text=uInfo?.uid.toString()
        // Activity rows are hidden when the user has no organisation name or when the profile is
        // the signed-in user's own.
        if(uInfo?.organizeInfo==null || TextUtils.isEmpty(uInfo?.organizeInfo?.name) ||uInfo?.uid==UserInfoManager.getUserId()){
            requireView().findViewById<TextView>(R.id.tvTodayLiveTip).visibility=View.GONE
            requireView().findViewById<TextView>(R.id.tvTodayLive).visibility=View.GONE
            requireView().findViewById<TextView>(R.id.tvAllLiveTip).visibility=View.GONE
            requireView().findViewById<TextView>(R.id.tvAllLive).visibility=View.GONE
        }else{
            requireView().findViewById<TextView>(R.id.tvTodayLiveTip).visibility=View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvTodayLive).visibility=View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvAllLiveTip).visibility=View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvAllLive).visibility=View.VISIBLE

            requireView().findViewById<TextView>(R.id.tvTodayLive).text=uInfo?.today_activity
            requireView().findViewById<TextView>(R.id.tvAllLive).text=uInfo?.all_activity

        }
        // Falls back to a fixed offline label when online_status is null.
        requireView().findViewById<TextView>(R.id.tvStatus).text=uInfo?.online_status?:"未在线"

        // age is treated as a year-month-day string, e.g. "1995-06-21" splits into three parts,
        // and month "06" and day "21" go to getConstellationStr; any other shape leaves the
        // previous constellation text.
        var timeArr=uInfo?.age?.split("-")
        if(timeArr!=null && timeArr.size==3){
            val constellationStr = getConstellationStr(timeArr[1], timeArr[2])
            requireView().findViewById<TextView>(R.id.tvConstellation).text=constellationStr
        }
        requireView().findViewById<TextView>(R.id.tvSex).text=uInfo?.sex
        if(!TextUtils.isEmpty(uInfo?.age)){
            requireView().findViewById<TextView>(R.id.tvOld).text= uInfo?.age?.let { birthDayAgeFormat(it) }.toString()
        }
        // The listener copies whatever tvUid currently shows, and it is set again on every init.
        requireView().findViewById<TextView>(R.id.tvCopy).setOnClickListener { v ->
            val uid = requireView().findViewById<TextView>(R.id.tvUid).text.toString()
            val cm = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            //将ID复制到剪切板
            cm.text = uid
            ToastUtil.show(context,"已复制到剪贴板")
        }
    }

}
