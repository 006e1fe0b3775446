package com.fenterex.video

import android.graphics.Color
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.fenterex.video.base.BaseActivity

class SettingAboutMe : BaseActivity() {

    val viewModel: CommonViewModel by lazy { ViewModelProvider(this).get(CommonViewModel::class.java) }

    override fun requestLayoutId(): Int {
        return R.layout.activity_setting_about_me
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("关于我们")
        findViewById<FrameLayout>(R.id.flRegisterInfor).setOnClickListener {

            WebSubActivity.start(this, "http://www.media-company.example/register.html", "用户协议")
        }
        findViewById<FrameLayout>(R.id.flUserPrivacyInfor).setOnClickListener {
            WebSubActivity.start(this, "https://privacy-host.example/app/private.html", "隐私政策")
        }

        // The prefix before the address is 5 characters long, counting the full-width colon, and
        // the address is 26, so the span range of 5 to 31 below covers exactly the address.
        var ssb = SpannableString("查询链接：https://beian.miit.gov.cn/")

        ssb.setSpan(object : ClickableSpan() {
            // ACTION_VIEW with the parsed address lets the system pick an app to open it.
            override fun onClick(widget: View) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://beian.miit.gov.cn/"))
                startActivity(intent)
            }

            // The color and underline are set after the default drawing state, so the span is
            // drawn as a link.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#3F51B5")
                ds.isUnderlineText = true
            }
        }, 5, 31, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        findViewById<TextView>(R.id.tvBeian).text = ssb
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, and
        // onClick would never run.
        findViewById<TextView>(R.id.tvBeian).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.tvBeian).highlightColor = Color.TRANSPARENT   // 设置高亮色为透明
        findViewById<TextView>(R.id.tvName).text = "©Copyright 2024 " + getString(R.string.app_name)

    }

    override fun observeLiveData() {
    }

    override fun initView(contentView: View?) {
    }


}
