/*
 * Hosts the address-change screen, switching one container between a province list fragment and a
 * city list fragment. Each switch opens one transaction that hides every fragment already created,
 * then adds the target the first time or shows it later, so each fragment is built once and kept.
 * The province fragment calls back with a chosen ProvinceBean and city to open the city fragment,
 * and the city fragment calls back to return. The location label is filled from the stored user
 * address at setup and later from addressLiveData. The reset icon asks for confirmation before
 * sending the GPS address, or a fallback, to the view model.
 */
package com.galmeto.moudule.user.selectcity

import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import com.quararen.logger.LogUtil
import com.galmeto.base.BaseActivity
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.GpsTracker
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.selectcity.fragment.SelectCityFragment
import com.galmeto.moudule.user.selectcity.fragment.SelectProvinceFragment

class SelectCityActivity : BaseActivity<SelectCityViewModel>() {

    /**
     * Created on first use and reused afterwards; null means it has not yet been added to
     * flContent.
     */
    private var selectCityFragment: SelectCityFragment? = null
    private var selectProvinceFragment: SelectProvinceFragment? = null

    //默认定位地址
    private val defaultLocation = "火星"


    companion object {
        const val CITY = "city"
        const val PROVINCE = "Province"
    }

    override fun requestLayoutId() = R.layout.activity_city_select

    override fun observeLiveData() {
        viewModel.addressLiveData.observe(this, Observer { setTvLocation(it) })
    }

    fun setTvLocation(city: String) {
        findViewById<TextView>(R.id.tvLocation).text = city
    }

    /**
     * Fills the label before the first fragment appears, then always starts on the province list.
     */
    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("地址更改")
        getPermission()
        selectFragment(PROVINCE)

        findViewById<ImageView>(R.id.ivResumeLocation).setOnClickListener {
            showResumeLocationDialog()
        }
    }

    /**
     * Hiding runs before adding or showing, so only the target stays visible; for CITY the item
     * must be non-null, because goCityFragment asserts it.
     */
    private fun selectFragment(type: String, item: ProvinceBean? = null, city: String = "") {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        goneFragments(fragmentTransaction)
        if (type == PROVINCE) {
            goProvinceFragment(fragmentTransaction)
        } else if (type == CITY) {
            goCityFragment(fragmentTransaction, item, city)
        }
    }

    private fun goProvinceFragment(fragmentTransaction: FragmentTransaction, item: ProvinceBean? = null, city: String = "") {
        if (selectProvinceFragment == null) {
            selectProvinceFragment = SelectProvinceFragment()
            // The callback re-enters selectFragment, so each later province pick opens a fresh
            // transaction.
            selectProvinceFragment?.skipSelectCityFragment = { item, city ->
                selectFragment(CITY, item, city)
            }
            fragmentTransaction.add(R.id.flContent, selectProvinceFragment!!).commit()
        } else {
            fragmentTransaction.show(selectProvinceFragment!!).commit()
        }
    }

    private fun goCityFragment(fragmentTransaction: FragmentTransaction, item: ProvinceBean?, city: String) {
        if (selectCityFragment == null) {
            // Arguments go in only on creation; later picks reach the existing fragment through
            // updateData instead.
            selectCityFragment = SelectCityFragment.newInstance(item!!, city = city)
            selectCityFragment?.backToProvinceFragment = {
                selectFragment(PROVINCE)
            }
            fragmentTransaction.add(R.id.flContent, selectCityFragment!!).commit()
        } else {
            selectCityFragment!!.updateData(item!!, cityItem = city)
            fragmentTransaction.show(selectCityFragment!!).commit()
        }
    }

    private fun goneFragments(fragmentTransaction: FragmentTransaction) {
        if (null != selectCityFragment)
            fragmentTransaction.hide(selectCityFragment!!)
        if (null != selectProvinceFragment)
            fragmentTransaction.hide(selectProvinceFragment!!)
    }

    /**
     * 弹出恢复地址 的dialog
     */
    private fun showResumeLocationDialog() {
        // On a positive click it falls back to defaultLocation when GpsTracker has no address, and
        // passes one value as both province and city with isDefault 1.
        CommonTipDialog.newInstance(
            "",
            resources.getString(R.string.city_resume_location),
            true,
            "确定"
        )
            .setDefaultListener(object : BaseDialogFragment.BaseDialogListener {
                override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                    if (!TextUtils.isEmpty(GpsTracker.address)) {
                        viewModel.setAddress(GpsTracker.address, GpsTracker.address, 1)
                    } else {
                        // 没有定位地址时使用默认地址
                        viewModel.setAddress(defaultLocation, defaultLocation, 1)
                    }
                }
            }).show(supportFM)
    }

    /**
     * 显示用户地址，用户没有地址时显示定位地址
     */
    private fun getPermission() {
        val info = UserInfoManager.userInfo
        // When userInfo is null the label is left untouched.
        if (info != null) {
            val showAddress = if (!TextUtils.isEmpty(info.address)) {
                info.address
            } else {
                GpsTracker.address
            }
            findViewById<TextView>(R.id.tvLocation).text = showAddress
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtil.d("onResume")
    }

}
