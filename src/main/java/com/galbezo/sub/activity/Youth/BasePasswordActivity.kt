/*
 * Shared base for the four-digit password screens: the input field feeds four boxes that each show
 * one typed character, and the next button is enabled only at exactly four characters. Subclasses
 * read the entry through getInput and reset the boxes through tvPwds.
 */
package com.galbezo.sub.activity.Youth

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.BaseActivity
import com.galbezo.sub.R

abstract class BasePasswordActivity<M : BaseViewModel> : BaseActivity<YouthViewModle>() {

    protected lateinit var tvPwds: Array<TextView>

    override fun initView(contentView: View?) {
        super.initView(contentView)
        tvPwds = arrayOf(
            findViewById(R.id.tv_ps_one),
            findViewById(R.id.tv_ps_two),
            findViewById(R.id.tv_ps_three),
            findViewById(R.id.tv_ps_four)
        )

        findViewById<EditText>(R.id.etInputPwd).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Every change redraws from scratch: all boxes are blanked, then character i goes to
            // box i, so typing "37" shows 3, 7 and two blanks and leaves next disabled.
            override fun afterTextChanged(s: Editable) {
                var msg = s.toString()
                for (mPs in tvPwds) {
                    mPs.text = ""
                }
                for (i in msg.indices) {
                    tvPwds[i].text = msg[i].toString()

                }
                findViewById<Button>(R.id.btn_next).isEnabled = msg.count() == 4
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }


        })
    }


    protected fun getInput(): String {
        return findViewById<EditText>(R.id.etInputPwd).text.toString()
    }


}
