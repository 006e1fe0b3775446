/*
 * First step of setting the teenager-mode password: it checks the entered text and hands it to
 * TeenagerSet2Activity, saving nothing itself.
 */
package com.fenterex.video.activity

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
import com.quararen.toast.ToastUtil

class TeenagerSet1Activity : BaseActivity<CommonViewModel>() {

    override fun requestLayoutId(): Int = R.layout.activity_set_password1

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
        setTitle("设置密码")

        findViewById<Button>(R.id.tvNext).setOnClickListener(View.OnClickListener {
            val psd = findViewById<EditText>(R.id.etPassWord).text.toString()
            if (psd.isEmpty()){
                ToastUtil.show("请输入密码")
                return@OnClickListener
            }
            // Input shorter than 4 characters, such as "123", is refused; 4 or more characters go
            // on to the next step unchanged.
            if (psd.length < 4) {
                ToastUtil.show("请输入4位数密码")
                return@OnClickListener
            }
            val intent = Intent(this, TeenagerSet2Activity::class.java)
            // The extra key is the same string TeenagerCloseActivity reads as the stored password
            // preference; at this step the password travels only in the intent.
            intent.putExtra("Teenager_psd",psd)
            startActivity(intent)
        })
    }

    /**
     * Obtained lazily with this activity as the ViewModelStoreOwner, so it is created on first
     * access and kept across configuration changes.
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(CommonViewModel::class.java)
    }


}
