/*
 * Entry screen for turning youth mode on. It observes no data, and its button starts the
 * password-setting flow at the first entry screen.
 */
package com.galbezo.sub.activity.Youth

import android.os.Bundle
import android.widget.Button

import com.quararen.prouter.PRouter
import com.galmeto.base.BaseActivity
import com.galbezo.sub.R
import com.galbezo.sub.activity.main.MainViewModel

class YouthStartActivity : BaseActivity<MainViewModel>() {
    override fun requestLayoutId(): Int {
        return R.layout.activity_under_age_start
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("青少年模式")
        findViewById<Button>(R.id.btn_start_youth).setOnClickListener {
            PRouter.openUrl(this, "/Youth/YouthSetPasswordOneActivity")
        }
    }

    override fun observeLiveData() {

    }


}
