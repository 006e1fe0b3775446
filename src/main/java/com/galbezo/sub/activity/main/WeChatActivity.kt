/*
 * Lets the user set, change or clear the WeChat ID on their profile, together with the coin price
 * needed to unlock it. setViewData asks the view model for the number of free changes left, fills
 * the fields from the stored sub-user info, and checks the input when OK is tapped before asking
 * for confirmation in a dialog. observeLiveData stores the free-change count in times, which picks
 * the confirmation text. It also handles the update result and error codes by closing the loading
 * dialog and then finishing, opening the coin charge page or showing a toast.
 */
package com.galbezo.sub.activity.main

import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer

import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.widget.ConnectingDialog
import com.galbezo.sub.R

import java.util.regex.Pattern

class WeChatActivity : BaseActivity<CommonViewModel>() {

    /**
     * Free changes left, set by the wxChangeNumLiveData observer; it stays 0 until that count
     * arrives, so until then the coin-cost confirmation is shown.
     */
    var times = 0

    override fun setViewData(savedInstanceState: Bundle?) {

        // Only starts the request; the count comes back through wxChangeNumLiveData in
        // observeLiveData.
        viewModel.getWxChangeNum()

        val userInfo = UserInfoManager.getSubUserInfo()

        // 返回
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {

            finish()
        }

        // Ok
        findViewById<Button>(R.id.btnOk).setOnClickListener {

            val wxStr = findViewById<EditText>(R.id.etWeChat).text.trim().toString()

            val priceStr = findViewById<EditText>(R.id.etCoin).text.trim().toString()

            // 如果不设置，判断wxStr是否为""
            if (TextUtils.isEmpty(wxStr)) {

                // An empty ID skips every price check; once confirmed it sends an empty ID with
                // price 100 and shows no loading dialog.
                CommonTipDialog.newInstance("", "确定不设置微信号？\n好友会联系不到你哦", true, "确定")
                    .setDefaultListener(object : BaseDialogFragment.SimpleDialogListener() {
                        override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {

                            viewModel.setWeixin("", 100)
                        }
                    })
                    .show(supportFragmentManager)

            } else if (wxStr.length <= 3) {

                // IDs of three characters or fewer are rejected, e.g. "abc".
                ToastUtil.show(this, "请输入完整的微信号")
                return@setOnClickListener
            } else if (isHasChinese(wxStr)) {

                ToastUtil.show(this, "请不要输入中文")
                return@setOnClickListener
            } else if (TextUtils.isEmpty(priceStr)) {

                ToastUtil.show(this, "请输入解锁需要的金币数量")

                return@setOnClickListener
            } else if ((priceStr.toIntOrNull() ?: Int.MAX_VALUE) > 2000) {

                // A non-numeric price such as "12a" turns into Int.MAX_VALUE and is rejected here,
                // so the later toInt calls only ever see text that parses.
                ToastUtil.show(this, "解锁金币数量不得高于2000")

                return@setOnClickListener
            } else if (priceStr.toInt() < 100) {

                // Together with the check above, only prices from 100 to 2000 inclusive get
                // through; "-5" stops here.
                ToastUtil.show(this, "解锁金币数量不得低于100")

                return@setOnClickListener
            } else if (times <= 0) {

                // 确认消耗金币进行修改

                val tips = if (UserInfoManager.isVip()) "消耗5金币，修改微信？" else "消耗10金币，修改微信？"

                // The VIP and non-VIP paths differ only in the cost named in the text; both
                // confirmed paths make the same setWxByCoin call.
                CommonTipDialog.newInstance("", tips, true, "确定")
                    .setDefaultListener(object : BaseDialogFragment.SimpleDialogListener() {
                        override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {

                            // The loading dialog stays open until the userInfoUpdateLiveData or
                            // commontErrorLiveData observer cancels it.
                            ConnectingDialog.getInstance().showLoadingDialog(this@WeChatActivity, "正在提交")

                            viewModel.setWxByCoin(wxStr, priceStr.toInt())
                        }
                    })
                    .show(supportFragmentManager)

                return@setOnClickListener
            } else {
                CommonTipDialog.newInstance("", "当前微信可免费修改 $times 次，是否修改？", true, "确定")
                    .setDefaultListener(object : BaseDialogFragment.SimpleDialogListener() {
                        override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {

                            ConnectingDialog.getInstance().showLoadingDialog(this@WeChatActivity, "正在提交")

                            viewModel.setWxByCoin(wxStr, priceStr.toInt())
                        }
                    })
                    .show(supportFragmentManager)

                return@setOnClickListener
            }
        }

        // A saved ID is put in the field, and the button label changes to "Modify".
        if (!TextUtils.isEmpty(userInfo?.we_chat_id)) {

            findViewById<EditText>(R.id.etWeChat).setText(userInfo?.we_chat_id)
            findViewById<Button>(R.id.btnOk).setText("修改")
        }

        if (userInfo == null || userInfo.wxPrice != 0) {

            findViewById<EditText>(R.id.etCoin).setText(userInfo?.wxPrice.toString())
        } else {

            // A saved price of zero is shown as 100, the lowest price the checks accept.
            findViewById<EditText>(R.id.etCoin).setText("100")
        }
    }

    /*
     * 是否包含中文
     */
    fun isHasChinese(content: String): Boolean {
        // Covers the CJK Unified Ideographs range U+4E00–U+9FA5; find() succeeds on the first
        // match anywhere, so "ab中" counts as Chinese.
        val p = Pattern.compile("[\u4e00-\u9fa5]")
        val m = p.matcher(content)

        return m.find()
    }

    override fun observeLiveData() {
        viewModel.wxChangeNumLiveData.observe(this@WeChatActivity, Observer {

            times = it

            // A count of zero shows the cost per change by VIP status; a negative count leaves the
            // label as it is but still leads to the coin-cost dialog.
            if (it == 0) {

                if (UserInfoManager.isVip()) {

                    findViewById<TextView>(R.id.tvCoin).text = "（会员特惠：当前微信修改5金币/次）"
                } else {

                    findViewById<TextView>(R.id.tvCoin).text = "（当前微信修改10金币/次）"
                }
            } else if (it > 0) {

                findViewById<TextView>(R.id.tvCoin).text = "（当前可免费修改 $it 次）"
            }
        })

        viewModel.userInfoUpdateLiveData.observe(this) {
            ConnectingDialog.getInstance().cancelLoadingDialog()
            // A null update only closes the loading dialog and keeps the screen open.
            if (it != null) {
                ToastUtil.show(AppCache.getContext(), "修改成功")
                finish()
            }
        }


        viewModel.commontErrorLiveData.observe(this) {
            ConnectingDialog.getInstance().cancelLoadingDialog()
            // Error code 101 opens the coin charge page; other positive codes show a network or
            // support toast; other values only close the loading dialog.
            if (it != null && it == 101) {

                PRouter.openUrl(this, "/userCenter/CoinChargeActivity")

            } else if (it > 0) {
                ToastUtil.show(AppCache.getContext(), "修改微信失败，请检查网络或联系客服")
            }
        }
    }

    override fun isToolBarEnable(): Boolean {

        return false
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_we_chat
    }
}
