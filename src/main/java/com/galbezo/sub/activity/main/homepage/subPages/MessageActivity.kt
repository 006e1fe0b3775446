/*
 * Shows the activity_message layout with the base toolbar turned off. It observes no LiveData and
 * sets no view data.
 */
package com.galbezo.sub.activity.main.homepage.subPages

import android.os.Bundle

import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galbezo.sub.R

class MessageActivity : BaseActivity<CommonViewModel>() {

    override fun observeLiveData() {

    }

    override fun isToolBarEnable(): Boolean {
        return false
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_message
    }

    override fun setViewData(savedInstanceState: Bundle?) {

    }
}
