/*
 * Collects a name and ID card number for anti-addiction real-name verification and posts them,
 * with the source value, to the userCardRecognition endpoint. The coin reward in the tip is read
 * from the shared PreventAddictionView.addictionModel when the screen is created, so that model
 * should already be loaded. If it is null, the string template prints the text "null". A response
 * with code 200 closes the screen, while any other code or a transport error only shows a toast
 * and leaves the form open.
 */
package com.fenrinor.addiction

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.quararen.renovace2.Renovace
import com.quararen.renovace2.ResultCallback

import kotlinx.android.synthetic.main.activity_addication.*

class AddicationActivity : FragmentActivity() {
    // Defaults to 1 when the launching intent has no "source" extra.
    // PreventAddictionView.startEditAddiction passes no extras, so screens opened from there use
    // 1.
    var source = 1;
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_addication)
        source = intent.getIntExtra("source",1);
        // Only source 1 shows the coin reward line; any other value hides it.
        if (source==1){
            tvCoinTip.visibility  = View.VISIBLE;
        }else{
            tvCoinTip.visibility  = View.GONE;
        }
        ivBack.setOnClickListener {
            onBackPressed()
        }
        val tipText =
            "认证并领取<font color=\'#F3455B\'>  ${PreventAddictionView.addictionModel?.send_coin}</font>金币奖励  "
        // Html.fromHtml turns the font tag into a coloured span around the coin amount.
        val coinTip = Html.fromHtml(tipText)
        tvCoinTip.text = coinTip

        val text =
            "根据 国家广播电视总局于<font color=\'#F3455B\'>2020年11月23日</font>发出的 [2020] <font color=\'#F3455B\'>78</font>号通知规定，所有拥有<font color=\'#F3455B\'>中华人民共和国公民身份</font>的直播平台用户均需通过防沉迷实名认证才能正常使用直播平台相关功能，以杜绝未成年人进行直播、打赏。信息传输全程加密，符合公安部相关信息认证要求。"
        val tipSpanned = Html.fromHtml(text);
        tvTip.text = tipSpanned


        // Tapping outside the inputs hides the soft keyboard, whichever of the two fields opened
        // it.
        llRoot.setOnClickListener {
            val imm: InputMethodManager =
                this@AddicationActivity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(etName.windowToken, 0)
            imm.hideSoftInputFromWindow(etIdCard.windowToken, 0)
        }

        tvOK.setOnClickListener {

            val etdIdCard = etIdCard.text.toString()
            val name = etName.text.toString()
            // The ID card is checked before the name, so when both are empty only the ID prompt
            // appears. The text is not trimmed, so a single space passes as input.
            if (TextUtils.isEmpty(etdIdCard)) {
                Toast.makeText(this@AddicationActivity, "请输入身份证", Toast.LENGTH_SHORT).show();
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(this@AddicationActivity, "请输入姓名", Toast.LENGTH_SHORT).show();
                return@setOnClickListener
            }
            // The result arrives asynchronously, possibly after the user has already left this
            // screen.
            Renovace.post()
                .url("/Openauth/userCardRecognition")
                .addParam("name", name)
                .addParam("cardId", etdIdCard)
                .addParam("source", source)
                .request(object : ResultCallback<Model<Any>>() {
                    override fun onSuccess(result: Model<Any>) {
                        Log.d("PreventAddictionView", "onSuccess" + result.data)
                        // A delivered response with any code other than 200 is treated as a
                        // rejection. Its server message is shown and the form stays open for
                        // correction.
                        if (result.code != 200) {
                            Toast.makeText(this@AddicationActivity, result.message, Toast.LENGTH_SHORT)
                                .show()
                            return
                        }
                        // isFinishing keeps the code from toasting or navigating back on an
                        // activity that is already closing, for example when back was pressed
                        // while the request was in flight.
                        if (!isFinishing) {
                            Toast.makeText(this@AddicationActivity, "提交成功", Toast.LENGTH_SHORT).show()
                        }
                        if (PreventAddictionView.addictionModel?.is_auth == "1") {

                        }
                        if (PreventAddictionView.addictionModel?.is_new == "0") {

                        }
                        if (!isFinishing) {
                            onBackPressed()
                        }

                    }

                    // Transport failures keep the screen open and show the throwable's message,
                    // which may be null.
                    override fun onError(code: Int, err: Throwable?) {
                        super.onError(code, err)
                        Log.d("PreventAddictionView", "err  " + err?.message)
                        Toast.makeText(this@AddicationActivity, err?.message, Toast.LENGTH_SHORT)
                            .show()
                    }
                })
        }
    }
}
