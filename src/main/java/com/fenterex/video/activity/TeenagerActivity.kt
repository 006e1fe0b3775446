/*
 * Shows the teenager-mode screen, kept awake and drawn under a transparent status bar; its close
 * button leads to TeenagerCloseActivity, where the password is checked.
 */
package com.fenterex.video.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.galmeto.base.CommonViewModel
import com.fenterex.video.R
import com.galmeto.base.BaseActivity

class TeenagerActivity : BaseActivity<CommonViewModel>() {

    override fun requestLayoutId(): Int = R.layout.activity_teenager

    override fun initView(contentView: View?) {
        val decorView: View = getWindow().getDecorView()
        decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) //设置页面全屏显示

        window.setStatusBarColor(Color.TRANSPARENT)
        // Stops the screen from sleeping while this page is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun observeLiveData() {

    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // Only starts the password screen and leaves this activity in the back stack; leaving the
        // mode happens in TeenagerCloseActivity.
        findViewById<TextView>(R.id.tvClose).setOnClickListener(View.OnClickListener {
            startActivity(
                Intent(this, TeenagerCloseActivity::class.java)
            )
        })
    }

    /**
     * Created on first access through ViewModelProvider with this activity as owner, so the same
     * instance survives configuration changes.
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(CommonViewModel::class.java)
    }


}
