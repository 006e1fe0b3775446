/*
 * Shows six switches for message push categories and keeps them in step with a PushConfigBean. On
 * open it loads the stored config JSON from the current sub user, and keeps a default bean when
 * that string is null or empty. Each switch writes 0 or 1 into its own field and then sends the
 * whole bean, serialized to JSON, through the view model.
 */
package com.galbezo.sub.activity.main

import android.os.Bundle
import android.text.TextUtils
import com.quararen.json.JsonUtil
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galmeto.base.bean.PushConfigBean
import com.galmeto.base.helper.UserInfoManager
import com.galbezo.sub.R
import kotlinx.android.synthetic.main.activity_push_setting.*

class PushSettingActivity : BaseActivity<CommonViewModel>() {
    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("通知消息设置")
        // The safe call yields null when there is no sub user info. TextUtils.isEmpty treats null
        // and an empty string alike, so either case keeps the default bean.
        val pushConfigStr = UserInfoManager.getSubUserInfo()?.msgPushConfig

        if(!TextUtils.isEmpty(pushConfigStr)){
            pushConfig = JsonUtil.fromJson(pushConfigStr,PushConfigBean::class.java)
        }

        // In the push config 0 means enabled and 1 means disabled
        sbLike.setOnCheckedChangeListener { view, isChecked ->
            pushConfig.likeMsg = if(isChecked) 0 else 1
            change()
        }

        // The switch is shown on only when the stored value is 0; any other value, such as 1,
        // shows it off.
        sbLike.isChecked = pushConfig.likeMsg == 0

        sbFollow.setOnCheckedChangeListener { view, isChecked ->
            pushConfig.followMsg = if(isChecked) 0 else 1
            change()
        }

        sbFollow.isChecked = pushConfig.followMsg == 0

        sbComment.setOnCheckedChangeListener { view, isChecked ->
            pushConfig.commentMsg = if(isChecked) 0 else 1
            change()
        }

        sbComment.isChecked = pushConfig.commentMsg == 0

        sbVisit.setOnCheckedChangeListener { view, isChecked ->
            pushConfig.visitMsg = if(isChecked) 0 else 1
            change()
        }

        sbVisit.isChecked = pushConfig.visitMsg == 0


        sbChat.setOnCheckedChangeListener { view, isChecked ->
            pushConfig.chatMsg = if(isChecked) 0 else 1
            change()
        }

        sbChat.isChecked = pushConfig.chatMsg == 0

        sbWx.setOnCheckedChangeListener { view, isChecked ->
            pushConfig.weixinMsg = if(isChecked) 0 else 1
            change()
        }

        sbWx.isChecked = pushConfig.weixinMsg == 0
    }

    // Starts as a fresh PushConfigBean at construction, so setViewData can read its fields even
    // when no stored config exists. It is replaced by the parsed bean only when a stored string is
    // present.
    var pushConfig: PushConfigBean = PushConfigBean()



    // Sends every field at once, not just the one that changed, so each toggle uploads the
    // complete current config.
    private fun change(){
        viewModel.setPushConfig(JsonUtil.toJson(pushConfig))
    }

    override fun onStop() {
        super.onStop()
    }

    override fun observeLiveData() {
    }

    override fun onPause() {
        super.onPause()
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_push_setting
    }

}
