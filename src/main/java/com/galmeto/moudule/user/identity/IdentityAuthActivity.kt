/*
 * Screen for submitting identity verification: the user enters a name, ID number and phone, ticks
 * a checkbox, and submits. setViewData first lets ARouter fill authStatus from the intent. It then
 * sets the form's visibility from the cached user's auth status and wires the inputs. Every edit
 * or checkbox toggle re-runs checkEditText, which enables the submit button only when all four
 * conditions hold. Submitting hands the raw text to the view model. Any later emission from
 * identityAuthLiveData re-reads the cached status and updates the view.
 */
package com.galmeto.moudule.user.identity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.launcher.ARouter
import com.example.basebean.bean.WebTransportModel
import com.galmeto.base.BaseActivity
import com.galmeto.base.constants.AuthType
import com.galmeto.base.env.WebUrlConfig
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.VerificationUtils
import com.galmeto.moudule.user.R

import kotlinx.android.synthetic.main.activity_identity_auth.*

import web.WebActivity

class IdentityAuthActivity : BaseActivity<IdentityAuthViewModel>() {

    @JvmField
    var authStatus:String = ""

    override fun observeLiveData() {
        // The emitted value is ignored. Each emission only triggers a fresh read of the status
        // from UserInfoManager.
        viewModel.identityAuthLiveData.observe(this, Observer {
            checkAuthType()
        })
    }

    /**
     * A null user or an unrecognised status falls to the else branch, which shows the form. Each
     * branch sets clSubmitView's visibility, so this call decides it regardless of earlier
     * changes.
     */
    private fun checkAuthType(){
        when(UserInfoManager.getUserInfo()?.authStatus) {
            AuthType.OK.type -> {
                clSubmitView.visibility = View.GONE
                tvAuthStatus.text = getString(R.string.identity_type_ok)
                tvAuthStatus.visibility = View.VISIBLE
            }
            AuthType.Auditing.type -> {
                clSubmitView.visibility = View.GONE
                tvAuthStatus.text = getString(R.string.identity_tzhoype_auditing)
                tvAuthStatus.visibility = View.VISIBLE
            }
            else -> {
                clSubmitView.visibility = View.VISIBLE
                tvAuthStatus.visibility = View.GONE
            }
        }
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_identity_auth
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        // This must come after inject on the line above, or authStatus would still be empty. It
        // compares against AuthType.OK.value, while checkAuthType compares against .type.
        if (authStatus == AuthType.OK.value){
            clSubmitView.visibility = View.GONE
        }
        setTitle("主播认证")

        checkAuthType()

        // One shared watcher serves all three fields, so editing any of them re-validates the
        // whole form.
        etName.addTextChangedListener(mTextWatcher)
        etIdCard.addTextChangedListener(mTextWatcher)
        etPhone.addTextChangedListener(mTextWatcher)

        // The checkbox is part of the validation, so toggling it recomputes the button state as
        // well.
        checkBox.setOnCheckedChangeListener { _, _ ->  checkEditText()}

        // Text is sent as entered, with no trimming. Validation happens only through
        // btnOk.isEnabled.
        btnOk.setOnClickListener{
            viewModel.identityAuth(
                etName.text.toString(),
                etIdCard.text.toString(),
                etPhone.text.toString()
            )
        }

        tvLiveCoverRure.setOnClickListener{
            WebActivity.start(this, WebTransportModel().apply {
                url = WebUrlConfig.LIVE_COVER_RULE
                title = "直播封面内容规范"
            })
        }
    }

    private val mTextWatcher = object : TextWatcher{
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int){}
        override fun afterTextChanged(s: Editable?){
            checkEditText()
        }
    }

    /**
     * For example, an 18-character ID passes the length > 16 test but a 16-character one fails. A
     * name of a single space counts as non-empty.
     */
    private fun checkEditText(){
        val checkbox = checkBox.isChecked
        val name = etName.text.toString().isNotEmpty()
        val cardID = etIdCard.text.toString().length > 16
        val cellPhone = VerificationUtils.machPhoneNum(etPhone.text.toString())
        btnOk.isEnabled = checkbox && name && cardID && cellPhone
    }
}
