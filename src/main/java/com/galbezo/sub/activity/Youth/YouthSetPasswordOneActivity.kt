/*
 * First step of setting the youth password: nothing is saved here. The typed digits are passed as
 * the prePassword string extra to the confirm screen, which compares the second entry against
 * them.
 */
package com.galbezo.sub.activity.Youth

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText

import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.prouter.PRouter
import com.galbezo.sub.R
import com.galbezo.sub.activity.main.MainViewModel

class YouthSetPasswordOneActivity : BasePasswordActivity<MainViewModel>() {
    override fun requestLayoutId(): Int {
        return R.layout.activity_youth_set_password_one
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("青少年模式")
        // The base class enables this button only once exactly four characters are typed.
        findViewById<Button>(R.id.btn_next).setOnClickListener {
            var postcard = ARouter.getInstance().build("/Youth/YouthSetpasswordAgainActivity")
                .withString("prePassword", findViewById<EditText>(R.id.etInputPwd).text.toString())
            PRouter.openUrl(this, postcard)
        }
    }

    override fun initView(contentView: View?) {
        super.initView(contentView)
    }

    override fun observeLiveData() {

    }


}
