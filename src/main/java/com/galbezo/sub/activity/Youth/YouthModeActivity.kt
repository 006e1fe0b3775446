/*
 * Screen shown while youth mode is on; it has no toolbar, and its only way out is the button that
 * opens the close screen.
 */
package com.galbezo.sub.activity.Youth

import android.os.Bundle
import android.widget.Button

import com.quararen.prouter.PRouter
import com.galmeto.base.BaseActivity
import com.galbezo.sub.R
import com.galbezo.sub.activity.main.MainViewModel

/**
 * 青少年模式
 * */
class YouthModeActivity : BaseActivity<MainViewModel>() {
    override fun requestLayoutId(): Int {
        return R.layout.activity_youth_mode
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("")
        findViewById<Button>(R.id.btn_close_youth).setOnClickListener {
            PRouter.openUrl(this, "/Youth/CloseYouthActivity")
        }
    }

    override fun isToolBarEnable(): Boolean {
        return false
    }

    override fun observeLiveData() {

    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Left empty so the back key does nothing and the user cannot leave this screen that way.
     */
    override fun onBackPressed() {
    }
}
