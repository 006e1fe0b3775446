/*
 * Lets the user edit their profile: nickname, birthday, sex, address and avatar. setViewData seeds
 * a working bean from the cached user and wires the pickers, which write their choices into that
 * bean. Each onResume requests fresh user info. The observer fills the fields from the first
 * result only, and on every result it refreshes the avatar image and its review label. Saving
 * checks the nickname locally and then through BaiduAudioManger on a background thread before
 * calling updateUserInfo, and the update LiveData closes the screen on success. A picked or
 * captured photo is checked the same way, uploaded, then handed to setAvatar.
 */
package com.fenterex.video

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.contrarywind.interfaces.IPickerViewData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenterex.video.base.BaseActivity
import com.fenterex.video.bean.UserInfoComBean
import com.fenterex.video.dailog.CommonTipDialog
import com.fenterex.video.lifecycledialog.BaseDialogFragment
import com.fenterex.video.util.AppCache
import com.fenterex.video.util.BaiduAudioManger
import com.fenterex.video.util.ImageLoader
import com.fenterex.video.util.LogUtil
import com.fenterex.video.util.PhotoUtil
import com.fenterex.video.util.ToastUtil
import com.fenterex.video.util.UploadHelper
import com.fenterex.video.util.Utility
import com.fenterex.video.view.PickPhotoDialog
import com.galmeto.base.helper.UserInfoManager
import kotlinx.android.synthetic.main.activity_user_edit_sub.*

import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Calendar
import java.util.regex.Pattern

import kotlin.io.use
import kotlin.text.Charsets

class SubUserEditActivity:BaseActivity(){
    /**
     * Created on first access and scoped to this activity through ViewModelProvider, so the
     * LiveData observed below comes from that same instance.
     */
    val viewModel by lazy { ViewModelProvider(this).get(
            CommonViewModel::class.java) }
    /**
     * Working copy of the profile: pickers and the save button read and write its fields, and
     * initAddressPicker reads its address, so it must be assigned before that call.
     */
    lateinit var userInfoSubBean: UserInfoComBean

    override fun observeLiveData() {
        // A non-null update result means the save went through; the screen shows a toast and
        // closes, so the save flow ends here rather than in the click handler.
        viewModel.userInfoUpdateLiveData.observe(this, Observer {
            if (null != it) {
                ToastUtil.show(AppCache.getContext(), "修改成功")
                finish()
            }
        })

        viewModel.userInfoLiveData.observe(this,
                Observer {
                    // Only the first result fills the bean and the fields; later ones (each
                    // resume) refresh the avatar and its review label, so unsaved edits stay.
                    if (!userInfoLoaded) {
                        userInfoLoaded = true
                        userInfoSubBean = it
                        etName.setText(it.nickName)

                        tvBirthday.text = "我的生日：" + it.birthday
                        tvSex.text = "性别：" + it.sex
                        if (TextUtils.isEmpty(it.address)) {
                            // The placeholder is written into the bean itself, so a later save
                            // sends this text unless the address picker replaces it.
                            it.address = "地址未知"
                        }
                        tvAddress.text = it.address
                    }

                    // The label depends on a pending new avatar: isAvatarAudio 0 shows the pending
                    // text in yellow, 3 shows the rejected text in red, and any other value, or no
                    // pending avatar, hides it.
                    if (!TextUtils.isEmpty(it.avatar_new) && it.isAvatarAudio == 0) {
                        tvState.text = "正在审核"
                        tvState.visibility = View.VISIBLE
                        tvState.setTextColor(Color.parseColor("#ffFFD843"))

                    } else if (!TextUtils.isEmpty(it.avatar_new) && it.isAvatarAudio == 3) {
                        tvState.text = "审核未通过"
                        tvState.visibility = View.VISIBLE
                        tvState.setTextColor(Color.parseColor("#ffFe300b"))
                    } else {
                        tvState.visibility = View.GONE
                    }
                    // A pending new avatar is shown before the current one; with neither set, the
                    // image view keeps whatever it showed before.
                    if (!TextUtils.isEmpty(it.avatar_new)) {
                        ImageLoader.with(this)
                                .url(it.avatar_new!!)
                                .intoRound(ivEditAvatar)
                    } else if (!TextUtils.isEmpty(it.avatar)) {
                        ImageLoader.with(this)
                                .url(it.avatar!!)
                                .intoRound(ivEditAvatar)
                    }


                })
    }
    override fun requestLayoutId(): Int {
        return R.layout.activity_user_edit_sub
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // This throws if the cached user is null. Pickers and the save button write into this
        // bean, and only the first userInfoLiveData result replaces it, so unsaved picker choices
        // survive later reloads.
        userInfoSubBean = UserInfoManager.comUserInfo!!
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val selectedDate = Calendar.getInstance()
        // Calendar months count from zero, so month 1 is February: the picker allows 2 Feb 1970 to
        // 1 Feb 2004 and opens at 1 Feb 2000.
        startDate.set(1970, 1, 2)
        endDate.set(2004, 1, 1)
        selectedDate.set(2000, 1, 1)
        ivBack.setOnClickListener {
            // Edits live only in the bean until a save succeeds, so leaving asks first; only the
            // positive button closes the screen.
            CommonTipDialog.newInstance("","资料未保存，是否退出？",true,"确定")
                    .setDefaultListener(object:BaseDialogFragment.SimpleDialogListener(){
                        override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                            this@SubUserEditActivity.finish()
                        }
                    }).show(supportFragmentManager)
        }
        tvOver.setOnClickListener {
            val name = etName.text.toString()

            if(TextUtils.isEmpty(name)){
                ToastUtil.show(AppCache.getContext(), "请输入您的昵称")
                return@setOnClickListener
            }
            if(!checkName(name)){
                return@setOnClickListener
            }
            // audioText returns its verdict directly, so it runs on a plain thread and the result
            // is posted back to the main thread before touching the view model or showing a toast.
            Thread {
                val isOk = BaiduAudioManger.getInstance().audioText(name)
                runOnUiThread {
                    if (isOk) {
                        // Sends the bean's values, a fixed text in the slot after myTag, and the
                        // typed name; success is reported through userInfoUpdateLiveData, not
                        // here.
                        viewModel.updateUserInfo(userInfoSubBean.birthday, userInfoSubBean.address,
                                userInfoSubBean.sex, userInfoSubBean.myTag, "自我介绍", userInfoSubBean.we_chat_id
                                ,name)
                    } else {
                        ToastUtil.show(AppCache.getContext(), "您的昵称或自我介绍含有敏感词，请修改后重试")
                    }
                }
            }.start()


        }

        ivEditAvatar.setOnClickListener {
            PickPhotoDialog().setDefaultListener(object : PickPhotoDialog.onClickListener {
                override fun onTakePhoto() {
                    PhotoUtil.requestPermissionCamera(this@SubUserEditActivity, true)
                }

                override fun onPickPhoto() {
                    PhotoUtil.getPhotoLib(this@SubUserEditActivity, true, "上传头像需要获取您手机的文件夹读取权限")
                }
            }).show(this)

        }

        tvBirthday.setOnClickListener {

            // A new picker is built on each click, limited to the range above and opening at the
            // preset date; the chosen date's epoch milliseconds go to Utility.getStrTime as a
            // string.
            val pvTime = TimePickerBuilder(this,
                    OnTimeSelectListener { d, v ->
                        val strTime = Utility.getStrTime(d.time.toString())
                        LogUtil.d("getStrTime--> ")
                        LogUtil.d("getStrTime--> $strTime")
                        userInfoSubBean.birthday = strTime
                        tvBirthday.text = "我的生日：$strTime"

                    })
                    .setRangDate(startDate, endDate)
                    .setDate(selectedDate)
                    .build()
            pvTime.show()
        }

        // Built once, after the bean is set, so the address click only shows the prepared picker.
        initAddressPicker()
        tvAddress.setOnClickListener { op.show() }

        tvSex.setOnClickListener {
            var sexL = java.util.ArrayList<String>()
            sexL.add("男")
            sexL.add("女")

            // options1 indexes sexL, so picking the second row stores that entry in the bean and
            // on the label.
            val opSex = OptionsPickerBuilder(this,
                    OnOptionsSelectListener { options1, option2, options3, v ->
                        userInfoSubBean.sex = sexL[options1]
                        tvSex.setText("性别：" + sexL[options1])
                    })
                    .build<Any>()
            opSex.setTitleText("选择性别")
            opSex.setPicker(sexL)
            opSex.show()
        }

    }



    // 解析json地址数据
    fun initAddressPicker() {

        // address1 holds provinces, and address2 holds that province's cities at the same index;
        // the picker relies on the two lists staying aligned.
        var address1 = java.util.ArrayList<AddressInfoPO>()
        var address2 = java.util.ArrayList<java.util.ArrayList<AddressInfoPO>>()

        val type = object : TypeToken<List<PCACodePO>>() {}.type
        // Throws if the asset cannot be opened; Gson maps the JSON into the three-level PCACodePO
        // tree, of which only the first two levels reach the picker.
        val data = getAssetsFileText(this, "address.txt")
        val pcaList = Gson().fromJson<List<PCACodePO>>(data, type)
        var defPosition = 0
        for (p1 in pcaList) {
            val c1 = java.util.ArrayList<AddressInfoPO>()
            for(c in p1.children){
                c1.add(AddressInfoPO(c.code,c.name))
            }
            val address = userInfoSubBean.address
            address1.add(AddressInfoPO(p1.code, p1.name))
            address2.add(c1)
            // Preselects the province whose name starts with the saved address's first three
            // characters; for example, saved text "abcd efg" against a province named "abcx" at
            // index 5 gives defPosition 5. Each pass rescans provinces added before the current
            // one and stops at the first match.
            if(!TextUtils.isEmpty(address) && address.length >=3 ){
                for (index in 0 until (address1.size - 1)){
                    if(address1[index].name.startsWith(address.substring(0,3))){
                        defPosition = index
                        break
                    }
                }
            }
        }


        // The choice is stored as province, a space, then city, so the saved address begins with
        // the province name that the prefix match above looks for.
        op = OptionsPickerBuilder(this) { option1, option2, option3, _ ->
            val text = address1[option1].name + " " + address2[option1][option2].name
            tvAddress.text = text
            userInfoSubBean.address = text
        }
                .setOptionsSelectChangeListener { option1, option2, options3 -> LogUtil.d("setOptionsSelectChangeListener->$option1 $option2") }
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("地址选择")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setContentTextSize(18)//滚轮文字大小
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(defPosition, 0)  //设置默认选中项
                .setOutSideCancelable(false)//点击外部dismiss default true
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .build()
        // Second-level rows follow the first: choosing row option1 of address1 shows the cities in
        // address2[option1].
        op.setPicker(address1, address2)
    }
    lateinit var op: OptionsPickerView<AddressInfoPO>
    /**
     * These classes mirror the JSON in address.txt: province, city, then a third level whose
     * entries have the same shape as AddressInfoPO.
     */
    data class PCACodePO(val code: String, val name: String, val children: List<CCodePO>)
    data class CCodePO(val code: String, val name: String, val children: List<AddressInfoPO>)
    data class AddressInfoPO(val code: String, val name: String) : IPickerViewData {
        override fun getPickerViewText() = name
    }

    //获取assets里的数据
    fun getAssetsFileText(context: Context, fileName: String): String {
        // Lines are joined without separators, so newlines are dropped; the JSON parse above does
        // not need them.
        val builder = StringBuilder()
        val bufReader = BufferedReader(InputStreamReader(context.assets.open(fileName)))
        with(bufReader) {
            use {
                var line = ""
                while (true) {
                    line = readLine() ?: break
                    builder.append(line)
                }
            }
        }
        bufReader.close()
        return builder.toString()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // PhotoUtil turns the result into the chosen or captured image file; on null nothing
        // further happens.
        val file = PhotoUtil.onActivityResult(requestCode, resultCode, data,this,"")
        if(null != file){
            LogUtil.d("file--->${file.path}")
            ToastUtil.show(this,"头像正在上传.....")
            Thread{
                // The image check blocks this thread; only an approved file is uploaded, under the
                // avatar_ prefix, and the returned URL is then shown and passed to setAvatar.
                val isOk = BaiduAudioManger.getInstance().audioPic(file)
                runOnUiThread {
                    if(isOk){
                        UploadHelper.startUploadPic(file,"avatar_",object : UploadHelper.CallBack{
                            override fun onComplete(url: String) {
                                ImageLoader.with(this@SubUserEditActivity).url(url).intoRound(ivEditAvatar)
                                viewModel.setAvatar(url)
                                ToastUtil.show(AppCache.getContext(),"头像上传成功！")
                            }

                            override fun error() {
                                ToastUtil.show(AppCache.getContext(),"头像上传失败！")
                            }

                            override fun onProcess(percent: String) {
                                LogUtil.d("上传进度-->$percent")
                            }

                        })
                    }else{
                        ToastUtil.show(AppCache.getContext(),"头像内容不符合规范，请重新上传！")
                    }
                }
            }.start()

        }
    }

    fun checkName(msg: String): Boolean {
        // Matches any character outside ASCII letters, digits and the CJK range 4E00 to 9FA5, so a
        // single space or emoji rejects the name.
        val regEx = "[^a-zA-Z0-9\\u4E00-\\u9FA5]+"
        val p = Pattern.compile(regEx)
        val m = p.matcher(msg)
        if(m.find()){
            ToastUtil.show(this, "昵称只能使用字母数字中文")
            return false
        }
        // UTF-16BE writes no byte order mark and two bytes for each character the regex allows, so
        // 24 bytes means 12 characters: 12 Chinese characters give 24 and pass, while 13 give 26
        // and fail.
        val length = msg.toByteArray(Charsets.UTF_16BE).size
        LogUtil.d("msg.toByteArray().size$length")
        if (length > 24) {
            ToastUtil.show(this, "昵称不能超过12个字哦")
            return false
        }
        return true


    }


    /**
     * Set by the first userInfoLiveData result, so later results leave the bean and the text
     * fields untouched.
     */
    private var userInfoLoaded = false

    override fun onResume() {
        super.onResume()
        // This reloads on every resume, so the avatar's review label stays current; the
        // observer fills the bean and the fields only from the first result.
        viewModel.getUserInfo(UserInfoManager.comUserInfo?.userId,false)
    }
}
