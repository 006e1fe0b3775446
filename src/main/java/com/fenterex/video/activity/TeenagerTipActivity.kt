/*
 * Entry screen for teenager mode. It applies the same window setup as the password screens: layout
 * behind a transparent status bar, with the screen kept on. Its tvSure button opens
 * TeenagerSet1Activity, and this activity stays on the back stack underneath it.
 */
package com.fenterex.video.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button

import androidx.lifecycle.ViewModelProvider

import com.galmeto.base.CommonViewModel
import com.fenterex.video.R
import com.galmeto.base.BaseActivity

//开启青少年模式
class TeenagerTipActivity : BaseActivity<CommonViewModel>() {
    val viewModel by lazy {
        ViewModelProvider(this)[CommonViewModel::class.java]
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_teenager1
    }

    @SuppressLint("WrongConstant")
    override fun initView(contentView: View) {
        val decorView = window.decorView
        var option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        decorView.systemUiVisibility = option
        window.statusBarColor = Color.TRANSPARENT
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("青少年模式")
        findViewById<Button>(R.id.tvSure).setOnClickListener {
            // Nothing is passed along; TeenagerSet1Activity starts with an empty intent.
            startActivity(Intent(this, TeenagerSet1Activity::class.java))
        }
    }

    override fun observeLiveData() {

    }
}
