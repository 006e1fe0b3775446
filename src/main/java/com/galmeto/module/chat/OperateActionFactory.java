/*
 * Defines the intent action strings for chat input panel entries, plus shared OperateAction
 * entries. Each entry pairs a label, a selector drawable and an Intent carrying one of those
 * actions.
 */
package com.galmeto.module.chat;

import android.content.Intent;

import com.galmeto.chatinput.bean.OperateAction;

public class OperateActionFactory {


    public static class Action {

        public static final String Pic = "action_pic";

        public static final String File = "action_file";

        public static final String Video = "action_video";

        public static final String Camare = "action_camare";

        public static final String Redenvelopes = "action_redenvelopes";

        public static final String Invite_Guild = "action_invite_guild";

    }

    /**
     * These are static singletons, so every user of an entry shares the same OperateAction and
     * Intent instance.
     */
    public static final OperateAction picAction = new OperateAction("图片",R.drawable.chat_selector_operate_pic, new Intent(Action.Pic));

    public static final OperateAction camareAction = new OperateAction("拍摄",R.drawable.chat_selector_operate_camera, new Intent(Action.Camare));

    public static final OperateAction redEnvelopesAction = new OperateAction("红包",R.drawable.chat_selector_operate_red_bag, new Intent(Action.Redenvelopes));

    public static final OperateAction guildAction = new OperateAction("邀请入会",R.drawable.chat_selector_operate_invite_guild, new Intent(Action.Invite_Guild));

}
