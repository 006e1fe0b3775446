/*
 * Groups storage file names with the keys kept in each file, one nested object per file. A key is
 * only meaningful together with the spName of its own group. Stored values live under the literal
 * strings, not the constant names, so renaming a string orphans data saved earlier.
 */
package com.galmeto.base.constants

object SPConstant {
    object Config {
        val spName = "config:server"
        val KEY_ENVIRONMENT = "KEY_ENVIRONMENT"
        /**
         * The stored key string differs from the constant name, and lookups use the string.
         */
        val UUID = "UUID0721"
    }

    object User {
        /**
         * Unlike most groups, spName here is a var, so it can be reassigned at runtime, and every
         * later lookup then uses the new file name.
         */
        var spName = "config:user"
        val KEY_UID = "uid"
        val MOMENT_DRAFT = "momentDraft"
        val KEY_USER_INFO = "user_info_sub"
        val KEY_USER_LOGIN_MODEL = "USER_LOGIN_MODEL"
    }

    object Protocol {
        val spName = "config:protocal"
        val KEY_PROTOCAL = "protocal"

    }

    object AppConfig {
        val spName = "config:app"
        val KEY_NEED_FIRST_PUSH = "key_need_first_push"
        val KEY_LAST_SHOW_ACTIVE_DIALOG = "LastShowActiveDialog"
        val KEY_MAIL_SELECT_LIST = "KEY_MAIL_SELECT_LIST"
        val KEY_BURY_GIFT_SEND_IS_TODAY = "KEY_BURY_GIFT_SEND_IS_TODAY"
        val KEY_BURY_GIFT_SEND_USERID = "KEY_BURY_GIFT_SEND_USERID"
        val KEY_UPDATE_SKIP_VERSION = "KEY_SKIP_VERSION"
    }

    object Message {
        /**
         * Also a var, so reassigning it redirects all message-setting reads and writes.
         */
        var spName = "config:message"
        val KEY_CONV_TOP = "conversation_top"
    }

    object NewAccount {
        val spName = "config:newAccount"
        val KEY_HAS_IN_ROOM = "KEY_HAS_IN_ROOM"
        val KEY_CONFIG_STEP = "KEY_CONFIG_STEP"
    }

    object MaoTai {
        val spName = "config:MaoTai"
        val KEY_HAS_SHOW = "key_has_show"
    }

    object Video {//直播间视频
        @JvmStatic
        val spName = "config:Video"
        @JvmStatic
        val KEY_NUMBERS_CAN_LOOK_VIDEO = "key_numvers_can_look_video"
        @JvmStatic
        val KEY_NUMBERS_CAN_LOOK_VIDEO_BEFORE = "key_numvers_can_look_video_before"
        @JvmStatic
        val KEY_POS_LOOK_VIDEO_NOW = "key_pos_can_video_now"
        @JvmStatic
        val KEY_AD_COUNTS = "key_ad_counts"
        val KEY_AD_COUNTS_FLAG = "key_ad_counts_flag"
    }
}
