/*
 * Lets the user change their password by entering a uid, the old password and a new password. The
 * uid field is pre-filled from the logged-in user when one is available. A shared text watcher
 * keeps the OK button enabled only while all three fields qualify. The click passes the current
 * field texts to viewModel.modifyPwd. When finishLiveData emits, both this screen and any open
 * ModifyPwdByPhoneActivity are closed.
 */
package com.galmeto.moudule.user.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import com.quararen.ut.helper.ActivityManager
import com.galmeto.base.BaseActivity
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.moudule.user.R

class ModifyOriginalPwdActivity : BaseActivity<ModifyPwdViewModel>() {
    override fun observeLiveData() {
        viewModel.finishLiveData.observe(this) {
            // Closing ModifyPwdByPhoneActivity through the activity stack means both password
            // screens go away together after a change.
            ActivityManager.get().finishActivity(ModifyPwdByPhoneActivity::class.java)
            finish()
        }
    }

    override fun requestLayoutId() = R.layout.activity_modify_orignal_pwd

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("修改密码")
        // The button starts disabled and is only turned on by checkEditText() through the watcher.
        findViewById<Button>(R.id.btnOk).isEnabled = false
        findViewById<EditText>(R.id.etUid).addTextChangedListener(mTextWatcher)
        findViewById<EditText>(R.id.etOldPassword).addTextChangedListener(mTextWatcher)
        findViewById<EditText>(R.id.etNewPassword).addTextChangedListener(mTextWatcher)
        // The watchers are attached before this setText, so filling in the uid also runs
        // checkEditText().
        val uid = UserInfoManager.getUserInfo()?.uid
        if (uid != null && uid.length >= 1) {
            //传入uid
            findViewById<EditText>(R.id.etUid).setText(uid)
        }
        findViewById<Button>(R.id.btnOk).setOnClickListener {
            // Reads whatever is in the field now, so a uid the user edited wins over the
            // pre-filled one.
            val uid = findViewById<EditText>(R.id.etUid).text.toString()
            val oldPassord = findViewById<EditText>(R.id.etOldPassword).text.toString()
            val newPassword = findViewById<EditText>(R.id.etNewPassword).text.toString()
            // No checks are repeated here; the click relies on the button being enabled only when
            // checkEditText() allows it.
            viewModel.modifyPwd(
                uid,
                oldPassord,
                newPassword
            )
        }
    }


    private val mTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            checkEditText()
        }
    }

    private fun checkEditText() {
        // The new password must be longer than 7 characters: a 7-character password keeps the
        // button disabled and an 8-character one enables it, provided the uid and old password are
        // also filled.
        findViewById<Button>(R.id.btnOk).isEnabled =
            findViewById<EditText>(R.id.etUid).text.isNotEmpty() &&
                    findViewById<EditText>(R.id.etOldPassword).text.isNotEmpty() &&
                    (findViewById<EditText>(R.id.etNewPassword).text.isNotEmpty() && findViewById<EditText>(R.id.etNewPassword).text.length > 7)
    }
}
