/*
 * Builds the request body of one text send: getTxtSendData fills every field of an empty instance,
 * and a serializer then writes the fields out under their own capitalized names. The nested
 * classes give the MsgBody list, its content and the push info their shape. They have no
 * accessors, so only a field-based serializer can see their values.
 */
package com.galmeto.base.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Body of the IM REST "sendmsg" call: one text message from an account to another, with its
 * offline push title and text.
 */
public class SendIMMSgBean {

    private int SyncOtherMachine;
    private String From_Account;
    private String To_Account;
    private long MsgRandom;
    private List<MsgBody> MsgBody;
    private OfflinePushInfo OfflinePushInfo;

    /**
     * Fills this bean with a text message [content] from [from] to [to], pushed offline as
     * [title]: [content].
     */
    public void getTxtSendData(String from, String to, String title, String content) {
        SyncOtherMachine = 2;
        From_Account = from;
        To_Account = to;
        // nextInt(Integer.MAX_VALUE) returns 0 to 2147483646, so MsgRandom is never negative.
        MsgRandom = new Random().nextInt(Integer.MAX_VALUE);
        MsgBody body = new MsgBody();
        body.MsgType = "TIMTextElem";
        body.MsgContent = new MsgContent();
        body.MsgContent.Text = content;
        // A new list is made on every call, so calling the method again replaces the earlier body
        // instead of adding a second element.
        MsgBody = new ArrayList<>();
        MsgBody.add(body);
        OfflinePushInfo = new OfflinePushInfo();
        OfflinePushInfo.Title = title;
        // The push description is the same string as the message text.
        OfflinePushInfo.Desc = content;
    }

    public static class MsgBody {
        private String MsgType;
        private MsgContent MsgContent;
    }

    public static class MsgContent {
        private String Text;
    }

    public static class OfflinePushInfo {
        private String Title;
        private String Desc;
    }
}
