/*
 * Ends teenager mode once the user enters the password stored under Teenager_psd. On a match, it
 * sets Teenager_Mode to false, clears the stored password, finishes every activity through
 * ActivityManager and then starts MainActivity afresh.
 */
package com.fenterex.video.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText

import com.galbezo.sub.activity.main.MainActivity
import com.fenterex.video.R
import com.galmeto.base.BaseActivity
import com.quararen.ut.helper.ActivityManager
import com.quararen.ut.SpUtil
import com.quararen.toast.ToastUtil

class TeenagerCloseActivity : BaseActivity<com.galmeto.base.CommonViewModel>() {

    override fun requestLayoutId(): Int = R.layout.activity_set_password3

    override fun initView(contentView: View?) {
        val decorView: View = getWindow().getDecorView()
        decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) //设置页面全屏显示
        getWindow().setStatusBarColor(Color.TRANSPARENT)
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun observeLiveData() {

    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("输入密码")

        // Read once when the screen is set up; every tap of the button compares the input against
        // this value.
        val psdReal = SpUtil.readString(this,"Teenager_psd","")
        findViewById<Button>(R.id.tvSure).setOnClickListener(View.OnClickListener {
            val psd = findViewById<EditText>(R.id.etPassWord).text.toString()
            if (psd.isEmpty()) {
                ToastUtil.show("请输入密码")
                return@OnClickListener
            }
            // Input shorter than 4 characters, such as "12", is refused. Longer input passes this
            // check but must still equal the stored password, so "1234" against a stored "5678"
            // gets the wrong-password toast.
            if (psd.length < 4) {
                ToastUtil.show("请输入4位数密码")
                return@OnClickListener
            }
            if (psd != psdReal) {
                ToastUtil.show("密码不正确")
                return@OnClickListener
            }
            ToastUtil.show("已退出青少年模式")
            // Both preferences are written before the stack is cleared and MainActivity is
            // started, so they are already saved when the new main screen opens.
            SpUtil.saveBoolean(
                this,
                "Teenager_Mode",
                false
            )
            SpUtil.saveString(
                this,
                "Teenager_psd",
                ""
            )
            ActivityManager.get().finishAllActivity()
            startActivity(
                Intent(
                    this,
                    MainActivity::class.java
                )
            )
        })
    }
}
