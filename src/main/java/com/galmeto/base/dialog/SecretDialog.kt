/*
 * Collects a room password in a centred, cancelable dialog where each typed character is shown
 * followed by a space. A TextWatcher rewrites the field on every one-character insert and on every
 * deletion. The confirm button strips the spaces back out before checking the length. Only a
 * password of 6 to 8 characters reaches mDefaultListener's positive callback; other lengths show a
 * toast and keep the dialog open.
 */
package com.galmeto.base.dialog

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum

class SecretDialog : BaseDialogFragment() {

    init {
        applyGravityStyle(GravityEnum.Center)
        applyCancelable(true)
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_room_secret
    }

    override fun init() {
        requireView().findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            // Removing the spaces undoes the padding added while typing, so "1 2 3 4 5 6 " becomes
            // "123456".
            val pwd = requireView().findViewById<EditText>(R.id.secret_pwd).text.toString().replace(" ", "");
            val len = pwd.length
            // Accepts lengths 6, 7 and 8 only.
            if ((len < 9) && (len > 5)) {
                mDefaultListener?.onDialogPositiveClick(this, pwd)
                dismiss()
            } else {
                context?.let {
                    val toast: Toast? = Toast.makeText(it, R.string.secret_pwd_4, Toast.LENGTH_SHORT)
                    toast?.show()
                }
            }
        }
        requireView().findViewById<Button>(R.id.btnCancel).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<EditText>(R.id.secret_pwd).isCursorVisible = false   //隐藏光标
        requireView().findViewById<EditText>(R.id.secret_pwd).addTextChangedListener(object : TextWatcher {
            // Holds the text as it was before the current change; beforeTextChanged sets it.
            private var sb = ""

            // With the cursor hidden, the selection is forced to the end after each change so new
            // characters always append.
            override fun afterTextChanged(s: Editable?) {
                // 更新当前光标的位置
                requireView().findViewById<EditText>(R.id.secret_pwd).setSelection(requireView().findViewById<EditText>(R.id.secret_pwd).getText().toString().length)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                sb = s.toString()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                var len: Int = sb.length
                // count 0 means characters were removed and none were added. Dropping two
                // characters from the old text removes the last character together with its
                // trailing space, so "1 2 " becomes "1 ".
                if (count == 0) {
                    if (len > 1) {
                        requireView().findViewById<EditText>(R.id.secret_pwd).setText(sb.substring(0, len - 2))
                    } else if (len == 1) {
                        requireView().findViewById<EditText>(R.id.secret_pwd).setText("")
                    }
                }
                // A single typed character gets a space appended. setText re-enters this watcher
                // with count equal to the new text's length, which is at least 2, so the nested
                // call changes nothing.
                if (count == 1) {
                    requireView().findViewById<EditText>(R.id.secret_pwd).setText("$s ")
                }
            }
        })
    }

    override fun createViewModelAndObserveLiveData() {

    }
}
