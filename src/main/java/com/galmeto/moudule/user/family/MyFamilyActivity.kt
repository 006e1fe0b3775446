/*
 * Shows the family screen and picks between the joined panel and the join form, based on the
 * cached user's family name. The invite-code field enables the confirm button only while it holds
 * text, and a tap passes the code to FamilyViewModel.joinfamily.
 */
package com.galmeto.moudule.user.family

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.galmeto.base.BaseActivity
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.moudule.user.R

class MyFamilyActivity : BaseActivity<FamilyViewModel>()  {
    override fun requestLayoutId(): Int = R.layout.activity_my_family_actvity

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("我的家族")
        // A null user and a null or empty family name both count as not joined, so in either case
        // the join form is shown.
        val userModel = UserInfoManager.getUserInfo()
        val familyName = userModel?.familyname

        //用户是否已经加入家族
        val hasFamily = !TextUtils.isEmpty(familyName)

        // The two panels always take opposite visibility, so exactly one of them is shown.
        findViewById<ConstraintLayout>(R.id.clToJoin).visibility = if(hasFamily) View.GONE else View.VISIBLE
        findViewById<ConstraintLayout>(R.id.clJoined).visibility = if(hasFamily) View.VISIBLE else View.GONE

        familyName?.let {
            findViewById<TextView>(R.id.tvJoined).text = it
        }

        findViewById<EditText>(R.id.etJoinCode).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // The button follows the text after each edit; until the first edit its enabled state
            // is whatever the layout gives it.
            override fun afterTextChanged(s: Editable) {
                findViewById<Button>(R.id.btOK).let {
                    it.isEnabled = s.isNotEmpty()
                }
            }

        })

        findViewById<Button>(R.id.btOK).setOnClickListener {
            val inviteCode = findViewById<EditText>(R.id.etJoinCode).text.toString()
            viewModel.joinfamily(inviteCode)
        }
    }

    override fun observeLiveData() {
    }
}
