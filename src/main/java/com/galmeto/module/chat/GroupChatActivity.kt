/*
 * Group chat screen built on BaseChatActivity. It observes the view model's conversation, ban,
 * unban and send-ban streams to set the title and lock or unlock the input view, and asks the view
 * model for the current ban state once view data is set. It adds a group-details menu entry and a
 * red-envelope input action. Event-bus handlers rename the title, pass sent messages to the view
 * model, and close the screen when a guild-destroyed event arrives.
 */
package com.galmeto.module.chat

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.alibaba.android.arouter.launcher.ARouter
import com.example.basebean.bean.event.MessageEvent
import com.quararen.prouter.PRouter
import com.quararen.ut.helper.RequestCodeCreator
import com.galmeto.base.event.EventGuildDestroy
import com.galmeto.base.event.EventMessageSend
import com.galmeto.base.helper.GuildInfoManager
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.redenvelopes.EnvelopesConfig
import com.galmeto.chatinput.ChatInputViewNew
import com.galmeto.chatinput.bean.OperateAction
import com.galbezo.live.silent.BannedChatHelper
import org.greenrobot.eventbus.Subscribe

class GroupChatActivity: BaseChatActivity<GroupChatViewModel>() {
    /**
     * Generated once per activity instance and attached to the red-envelope route;
     * onActivityResult here only delegates to super.
     */
    private val REQUEST_CODE_SEND_RED_ENVELOPES = RequestCodeCreator.generate()

    override fun observeLiveData() {
        super.observeLiveData()
        viewModel.convInfoLiveData.observe(this) {
            it?.let {
                title = it.groupInfo.groupName
            }
        }
        viewModel.bannedLiveData.observe(this) {
            it?.let {
                // The input is locked only when the banned uid equals the current user; bans on
                // other members change nothing here.
                if (it.forbidden_uid == UserInfoManager.getUserId()) {
                    findViewById<ChatInputViewNew>(R.id.inputView).bannedInput(true)
                    findViewById<ChatInputViewNew>(R.id.inputView).updateBannedText("禁言中，约${BannedChatHelper.getTimeUnitStr(it.times)}后解禁")
                    BannedChatHelper.getInstance().checkIsForbidden()
                }
            }
        }
        // Any emission re-enables input, since the value is not checked, not even for null.
        viewModel.unbannedLiveData.observe(this) {
            findViewById<ChatInputViewNew>(R.id.inputView).bannedInput(false)
        }
        viewModel.bannedSendLiveData.observe(this){
            it?.let {
                // The flag is applied directly, so false unlocks the input; the banned text is
                // only rewritten when forbidden, otherwise the old text stays.
                findViewById<ChatInputViewNew>(R.id.inputView).bannedInput(it.is_forbidden)
                if(it.is_forbidden){
                    findViewById<ChatInputViewNew>(R.id.inputView).updateBannedText("禁言中，约${BannedChatHelper.getTimeUnitStr(it.getLeft_time())}后解禁")
                }
            }
        }

    }

    override fun setViewData(savedInstanceState: Bundle?) {
        super.setViewData(savedInstanceState)
        viewModel.checkIsForbidden()
    }

    override fun requestMenuId(): Int {
        return R.menu.menu_chat_group
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // The !! throws if a null item arrives; ids other than groupDetail go to the base handler.
        return if(item!!.itemId == R.id.groupDetail){
            PRouter.openUrl(this, "/guild/GuildDetails")
            true
        }else {
            super.onMenuItemClick(item)
        }
    }



    override fun inputOperateOptions(): MutableList<OperateAction> {
        var list = ArrayList<OperateAction>()
        list.add(OperateActionFactory.picAction)
        list.add(OperateActionFactory.camareAction)
        list.add(OperateActionFactory.redEnvelopesAction)
        return list
    }

    override fun onOperateItemClick(item: OperateAction):Boolean {
        // The base class gets the item first and a true result ends here; only
        // "action_redenvelopes" is handled below, and any other unhandled action returns false.
        if(!super.onOperateItemClick(item)){

            when(item.intent.action){
                "action_redenvelopes"->{
                    var config=EnvelopesConfig(GuildInfoManager.getGroupId())
                    // The count comes from the view model, so 12 members gives "公会共12人".
                    config.des2="公会共${viewModel.getGuildTotalNum()}人"
                    config.isShowMarkWord=true
                    config.defaultMarkWord="恭喜发财，大吉大利"
                    config.isShowBottonLayout=true
                    ARouter.getInstance().build("/redenvelopes/send")
                            .withSerializable("EnvelopesConfig", config)
                            .withRequestCode(REQUEST_CODE_SEND_RED_ENVELOPES)
                            .let {
                                // The built route, carrying the config and request code, is opened
                                // through PRouter.
                                PRouter.openUrl(this,it)
                            }
                    return true
                }
            }
        }else{
            return true
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    @Subscribe
    fun onEvent(messageEvent : MessageEvent){
        // Only messages tagged "modify_guild_name" change the title, using the model's toString.
        if("modify_guild_name" == messageEvent.getMessage()){
            title = messageEvent.getModel().toString()
        }
    }

    @Subscribe
    fun onEvent(event: EventMessageSend) {
        viewModel.newMessageCome(event.imMessage)
    }

    @Subscribe
    fun onEvent(event: EventGuildDestroy) {
        // The screen closes on any guild-destroyed event, without checking which guild it names.
        finish()
    }

    override fun isSupportDark(): Boolean {
        return true
    }
}
