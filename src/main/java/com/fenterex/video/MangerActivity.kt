/*
 * Shows a management screen with a fixed title, where tapping tvCash opens AudioCashActivity.
 */
package com.fenterex.video

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.fenterex.video.base.BaseActivity

class MangerActivity:BaseActivity() {
    override fun observeLiveData() {
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("后台管理")
        findViewById<TextView>(R.id.tvCash).setOnClickListener {
            startActivity(Intent(this,AudioCashActivity::class.java))
        }
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_manger
    }
}
