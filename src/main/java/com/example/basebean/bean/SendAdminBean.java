/*
 * Models a message request as nested plain objects. The top level holds sender and receiver
 * accounts, a sync flag, sequence and random numbers, custom data and a list of MsgBodyBean items.
 * Each item pairs a MsgType string with a MsgContentBean of four strings. No method checks or
 * transforms a value; each getter returns what its setter stored.
 */
package com.example.basebean.bean;

import java.util.List;

public class SendAdminBean {

    /**
     * Stored as an int rather than a boolean, so any integer may be set; nothing here limits it to
     * 0 or 1.
     */
    private int SyncOtherMachine;
    private String From_Account;
    private String To_Account;
    /**
     * MsgSeq and MsgRandom are plain ints that nothing here generates; the caller must supply
     * them.
     */
    private int MsgSeq;
    private int MsgRandom;
    private String CloudCustomData;
    /**
     * Null until setMsgBody is called; the setter keeps the reference to the list passed in.
     */
    private List<MsgBodyBean> MsgBody;

    public int getSyncOtherMachine() {
        return SyncOtherMachine;
    }

    public void setSyncOtherMachine(int SyncOtherMachine) {
        this.SyncOtherMachine = SyncOtherMachine;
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

    public int getMsgSeq() {
        return MsgSeq;
    }

    public void setMsgSeq(int MsgSeq) {
        this.MsgSeq = MsgSeq;
    }

    public int getMsgRandom() {
        return MsgRandom;
    }

    public void setMsgRandom(int MsgRandom) {
        this.MsgRandom = MsgRandom;
    }

    public String getCloudCustomData() {
        return CloudCustomData;
    }

    public void setCloudCustomData(String CloudCustomData) {
        this.CloudCustomData = CloudCustomData;
    }

    public List<MsgBodyBean> getMsgBody() {
        return MsgBody;
    }

    public void setMsgBody(List<MsgBodyBean> MsgBody) {
        this.MsgBody = MsgBody;
    }

    public static class MsgBodyBean {

        private String MsgType;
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
         * All four parts are strings with no format enforced, so the caller must already have
         * encoded any structured content placed in Data.
         */
        public static class MsgContentBean {

            private String Data;
            private String Desc;
            private String Ext;
            private String Sound;

            public String getData() {
                return Data;
            }

            public void setData(String Data) {
                this.Data = Data;
            }

            public String getDesc() {
                return Desc;
            }

            public void setDesc(String Desc) {
                this.Desc = Desc;
            }

            public String getExt() {
                return Ext;
            }

            public void setExt(String Ext) {
                this.Ext = Ext;
            }

            public String getSound() {
                return Sound;
            }

            public void setSound(String Sound) {
                this.Sound = Sound;
            }
        }
    }
}
