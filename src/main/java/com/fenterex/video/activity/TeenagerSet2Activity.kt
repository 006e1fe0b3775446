/*
 * Second step of turning on teenager mode: the user re-enters a password, and it is checked
 * against the one passed in the "Teenager_psd" intent extra. initView makes the layout draw behind
 * a transparent status bar and keeps the screen on. The tvOpen click handler runs the checks in
 * order. Only when every check passes does it store the mode flag and password in SpUtil, close
 * every activity through ActivityManager and open TeenagerActivity.
 */
package com.fenterex.video.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText

import androidx.lifecycle.ViewModelProvider

import com.galmeto.base.CommonViewModel
import com.fenterex.video.R
import com.galmeto.base.BaseActivity
import com.quararen.ut.helper.ActivityManager
import com.quararen.ut.SpUtil
import com.quararen.toast.ToastUtil

//密码设置
class TeenagerSet2Activity : BaseActivity<CommonViewModel>() {
    val viewModel by lazy {
        ViewModelProvider(this)[CommonViewModel::class.java]
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_set_password2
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
        setTitle("确认密码")
        // The handler compares against this value. If the extra is missing it is null, so any
        // non-empty input fails the match and the mode is never saved.
        val psd = intent.getStringExtra("Teenager_psd")
        findViewById<Button>(R.id.tvOpen).setOnClickListener {
            val str = findViewById<EditText>(R.id.etPassWord).text.toString()
            if (str.isEmpty()) {
                ToastUtil.show("请输入密码")
                return@setOnClickListener
            }
            // Only shorter input is rejected here. For example, "12" shows the 4-digit prompt,
            // while "12345" passes this check and must still equal psd.
            if (str.length < 4) {
                ToastUtil.show("请输入4位数密码")
                return@setOnClickListener
            }
            if (str != psd) {
                ToastUtil.show("两次密码输入不一致")
                return@setOnClickListener
            }
            ToastUtil.show("已开启青少年模式")
            // Both values are saved before finishAllActivity, so they are stored before the stack
            // is torn down and TeenagerActivity starts.
            SpUtil.saveBoolean(this,"Teenager_Mode",true)
            SpUtil.saveString(this,"Teenager_psd" ,str)
            ActivityManager.get().finishAllActivity()
            startActivity(Intent(this,TeenagerActivity::class.java))
        }
    }

    override fun observeLiveData() {

    }
}
