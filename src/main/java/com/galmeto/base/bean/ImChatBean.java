/*
 * Describes one chat message between two accounts: the sender and receiver, a random value and a
 * timestamp, custom data, a sync flag, and a body made of typed parts. The body nests three levels
 * deep: ImChatBean holds a list of MsgBodyBean, each with a type string and a MsgContentBean that
 * carries the text. Every field stays 0 or null until set.
 */
package com.galmeto.base.bean;

import java.util.List;

public class ImChatBean {

    /**
     * CloudCustomData : string
     * SyncFromOldSystem : 0
     * From_Account : string
     * To_Account : string
     * MsgRandom : 0
     * MsgTimeStamp : 0
     * MsgBody : [{"MsgType":"string","MsgContent":{"Text":"string"}}]
     */

    private String CloudCustomData;
    /**
     * SyncFromOldSystem is a plain int flag; nothing in this class reads or checks it.
     */
    private int SyncFromOldSystem;
    private String From_Account;
    private String To_Account;
    /**
     * MsgRandom and MsgTimeStamp are ints, so each can hold at most 2147483647, and a value that
     * needs more than 31 bits will not fit.
     */
    private int MsgRandom;
    private int MsgTimeStamp;
    /**
     * Nothing here creates the list, so a caller must set one before adding any body parts.
     */
    private List<MsgBodyBean> MsgBody;

    public int getSyncFromOldSystem() {
        return SyncFromOldSystem;
    }

    public void setSyncFromOldSystem(int SyncFromOldSystem) {
        this.SyncFromOldSystem = SyncFromOldSystem;
    }

    public String getFrom_Account() {
        return From_Account;
    }

    public void setFrom_Account(String From_Account) {
        this.From_Account = From_Account;
    }

    public String getTo_Account() {
        return To_Account;
    }

    public void setTo_Account(String To_Account) {
        this.To_Account = To_Account;
    }

    public int getMsgRandom() {
        return MsgRandom;
    }

    public void setMsgRandom(int MsgRandom) {
        this.MsgRandom = MsgRandom;
    }

    public int getMsgTimeStamp() {
        return MsgTimeStamp;
    }

    public void setMsgTimeStamp(int MsgTimeStamp) {
        this.MsgTimeStamp = MsgTimeStamp;
    }

    public String getCloudCustomData() {
        return CloudCustomData;
    }

    public void setCloudCustomData(String CloudCustomData) {
        this.CloudCustomData = CloudCustomData;
    }

    /**
     * Returns the stored list itself, so adding to it changes this message's body.
     */
    public List<MsgBodyBean> getMsgBody() {
        return MsgBody;
    }

    public void setMsgBody(List<MsgBodyBean> MsgBody) {
        this.MsgBody = MsgBody;
    }

    public static class MsgBodyBean {
        /**
         * MsgType : string
         * MsgContent : {"Text":"string"}
         */

        private String MsgType;
        /**
         * MsgContent is a nested object rather than a plain string, which matches the Text object
         * shape in the class comment; it stays null until set.
         */
        private MsgContentBean MsgContent;

        public String getMsgType() {
            return MsgType;
        }

        public void setMsgType(String MsgType) {
            this.MsgType = MsgType;
        }

        public MsgContentBean getMsgContent() {
            return MsgContent;
        }

        public void setMsgContent(MsgContentBean MsgContent) {
            this.MsgContent = MsgContent;
        }

        /**
         * Carries a single Text string, the only content field this class maps.
         */
        public static class MsgContentBean {
            /**
             * Text : string
             */

            private String Text;

            public String getText() {
                return Text;
            }

            public void setText(String Text) {
                this.Text = Text;
            }
        }
    }
}
