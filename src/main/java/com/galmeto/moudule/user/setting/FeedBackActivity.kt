/*
 * Serves one screen in two modes, chosen by the typeOfFunction extra: feedback (0) or reporting
 * (1). The mode only changes the title, hints, content box height and submit button look. Both
 * text fields drive the submit button through one shared watcher. On submit, the screen checks
 * again that both fields are filled, disables the button and sends the joined text to the view
 * model. The suggestLiveData observer re-enables the button and either closes the screen or shows
 * a failure toast.
 */
package com.galmeto.moudule.user.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.ViewUtil
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galmeto.base.utils.Utility
import com.galmeto.moudule.user.R

class FeedBackActivity : BaseActivity<CommonViewModel>() {
    /**
     * Filled from the intent extra of the same name by ARouter.inject; stays 0, feedback mode,
     * when the extra is absent.
     */
    @JvmField
    @Autowired(name = "typeOfFunction")
    var typeOfFunction: Int = 0

    override fun observeLiveData() {
        viewModel.suggestLiveData.observe(this) { success ->
            findViewById<Button>(R.id.btnOk).isEnabled = true
            if (success) {
                ToastUtil.show(this, "提交成功")
                finish()
            } else {
                ToastUtil.show(this, "提交失败，请联系客服")
            }
        }
    }

    override fun requestLayoutId() = R.layout.activity_feed_back

    override fun setViewData(savedInstanceState: Bundle?) {
        // Must run before the when below, otherwise typeOfFunction is still 0 and report mode is
        // never applied.
        ARouter.getInstance().inject(this)
        // Any value other than 0 or 1 skips both branches, leaving the layout's title and defaults
        // unchanged.
        when (typeOfFunction) {
            0 -> setTitle("意见反馈")
            1 -> {
                setTitle("举报我们")
                findViewById<EditText>(R.id.etLinkWay).hint =
                    "请留下您的联系方式：微信/QQ/手机"
                findViewById<EditText>(R.id.etFeedBackContent).hint =
                    "填写举报内容"
                // The cast assumes etFeedBackContent sits inside a LinearLayout; any other parent
                // would throw ClassCastException here.
                var layoutParams = findViewById<EditText>(R.id.etFeedBackContent).layoutParams
                (layoutParams as LinearLayout.LayoutParams).apply {
                    height = ViewUtil.dip2px(380f)
                }
                // The params object is assigned back so the view lays out again with the new
                // height.
                findViewById<EditText>(R.id.etFeedBackContent).layoutParams = layoutParams

                findViewById<Button>(R.id.btnOk).text = "提交"
                findViewById<Button>(R.id.btnOk).setBackgroundResource(R.drawable.selector_report_me)
            }
        }

        // Both fields share one watcher, so an edit to either one re-evaluates the button state.
        findViewById<EditText>(R.id.etLinkWay).addTextChangedListener(mTextWatcher)
        findViewById<EditText>(R.id.etFeedBackContent).addTextChangedListener(mTextWatcher)
        findViewById<Button>(R.id.btnOk).setOnClickListener {
            feedBack()
        }
    }

    private fun feedBack() {
        val link = findViewById<EditText>(R.id.etLinkWay).text.toString()
        val content = findViewById<EditText>(R.id.etFeedBackContent).text.toString()

        // This repeats the watcher's check at the moment of the click and shows a specific toast
        // naming the empty field.
        if (TextUtils.isEmpty(link)) {
            val toast = Toast.makeText(this, R.string.tips_link_no_isempty, Toast.LENGTH_SHORT)
            toast.show()
            return
        }

        if (TextUtils.isEmpty(content)) {
            val toast = Toast.makeText(this, R.string.tips_content_is_noempty, Toast.LENGTH_SHORT)
            toast.show()
            return
        }

        // Disabling the button blocks repeated submits while the request is pending.
        findViewById<Button>(R.id.btnOk).isEnabled = false
        // Contact and content are joined with "__"; for example "abc" and "hello" are sent as
        // "abc__hello", together with the app info.
        viewModel.submitSuggest(link + "__" + content, Utility.getAppInfo())
    }

    /**
     * This property is set when the activity is constructed, so it is ready before setViewData
     * attaches it to the fields.
     */
    private val mTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            checkEditText()
        }
    }

    private fun checkEditText() {
        val link = findViewById<EditText>(R.id.etLinkWay).text.toString()
        val content = findViewById<EditText>(R.id.etFeedBackContent).text.toString()
        // The button is enabled only while both trimmed-or-not strings are non-empty, so a single
        // space counts as content.
        findViewById<Button>(R.id.btnOk).isEnabled = (link.isNotEmpty() && content.isNotEmpty())
    }
}
