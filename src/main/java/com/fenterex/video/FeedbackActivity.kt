/*
 * Collects free-text feedback and submits it through CommonViewModel, tagged with the user id and
 * app info. The result comes back on suggestLiveData: true shows a success toast and closes the
 * screen, and false shows an error toast and leaves the text in place for another try.
 */
package com.fenterex.video

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.fenterex.video.base.BaseActivity
import com.fenterex.video.util.ToastUtil
import com.fenterex.video.util.Utility
import com.galmeto.base.helper.UserInfoManager

import kotlinx.android.synthetic.main.activity_feedback.*

class FeedbackActivity : BaseActivity() {
    // Created lazily and scoped to this activity, so observeLiveData and the submit click share
    // one instance.
    val viewModel: CommonViewModel by lazy {
        ViewModelProvider(this)[CommonViewModel::class.java]
    }
    override fun requestLayoutId(): Int = R.layout.activity_feedback

    override fun observeLiveData() {
        viewModel.suggestLiveData.observe(this){
            if (it){
                ToastUtil.show(this,"提交成功")
                finish()
            }else{
                ToastUtil.show(this,"提交失败，请联系客服")
            }
        }
    }

    override fun initView(contentView: View) {

    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("反馈")
        tv_submit.setOnClickListener {
            val content = et_input.text.toString()
            // Empty input is rejected before any request. The text watcher also disables the
            // button while the field is empty.
            if (TextUtils.isEmpty(content)){
                ToastUtil.show(this,"内容不能为空")
                return@setOnClickListener
            }
            // When getComUserInfo() returns null, the template renders the text null, giving for
            // example "null_" followed by the app info.
            viewModel.submitSuggest(content,
                "${UserInfoManager.getComUserInfo()?.userId}_${Utility.getAppInfo()}"
            )
        }
        et_input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Disables the button when the text was empty before this edit. afterTextChanged
                // then recomputes the state from the new length anyway.
                if (s?.length == 0){
                    tv_submit.isEnabled = false
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the live character count, for example 12 after typing twelve characters.
                tv_input_num.text =s?.length.toString()
                tv_submit.isEnabled = s?.length!! >0
            }

        })
    }

}
