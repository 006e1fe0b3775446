/*
 * Admin screen that sets only the activity_manger layout and its title, with no data loading and
 * no LiveData observers.
 */
package com.galbezo.sub.activity.main

import android.os.Bundle

import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galbezo.sub.R

/**
 * 后台管理
 */
class MangerActivity : BaseActivity<CommonViewModel>() {

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("后台管理")
    }

    override fun observeLiveData() {

    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_manger
    }
}
