/*
 * Holds a list of session items along with a completion flag, timestamp and start index values
 * with their Top counterparts, and status and error fields; the nested SessionItemBean describes
 * one entry by type, target account, message time, top flag and group id. Field names match the
 * keys listed in the class comments, and each value stays at its default (0 or null) until set.
 */
package com.galmeto.base.bean;

import java.util.List;

public class ConListBean {

    /**
     * CompleteFlag : 0
     * TimeStamp : 0
     * StartIndex : 0
     * TopTimeStamp : 0
     * TopStartIndex : 0
     * ActionStatus : string
     * ErrorCode : 0
     * ErrorInfo : string
     * ErrorDisplay : string
     * SessionItem : [{"Type":0,"To_Account":"string","MsgTime":0,"TopFlag":0,"GroupId":"string"}]
     */

    private int CompleteFlag;
    /**
     * TimeStamp, StartIndex, TopTimeStamp and TopStartIndex have the same names and int types as
     * in ConBean, so these four values can be copied into a ConBean field by field.
     */
    private int TimeStamp;
    private int StartIndex;
    private int TopTimeStamp;
    private int TopStartIndex;
    /**
     * ActionStatus, ErrorCode, ErrorInfo and ErrorDisplay are stored as given; nothing in this
     * class checks or combines them, so deciding whether a result succeeded is up to the caller.
     */
    private String ActionStatus;
    private int ErrorCode;
    private String ErrorInfo;
    private String ErrorDisplay;
    /**
     * Nothing here creates the list, so it stays null until set; callers should check for null
     * before iterating.
     */
    private List<SessionItemBean> SessionItem;

    public int getCompleteFlag() {
        return CompleteFlag;
    }

    public void setCompleteFlag(int CompleteFlag) {
        this.CompleteFlag = CompleteFlag;
    }

    public int getTimeStamp() {
        return TimeStamp;
    }

    public void setTimeStamp(int TimeStamp) {
        this.TimeStamp = TimeStamp;
    }

    public int getStartIndex() {
        return StartIndex;
    }

    public void setStartIndex(int StartIndex) {
        this.StartIndex = StartIndex;
    }

    public int getTopTimeStamp() {
        return TopTimeStamp;
    }

    public void setTopTimeStamp(int TopTimeStamp) {
        this.TopTimeStamp = TopTimeStamp;
    }

    public int getTopStartIndex() {
        return TopStartIndex;
    }

    public void setTopStartIndex(int TopStartIndex) {
        this.TopStartIndex = TopStartIndex;
    }

    public String getActionStatus() {
        return ActionStatus;
    }

    public void setActionStatus(String ActionStatus) {
        this.ActionStatus = ActionStatus;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public String getErrorInfo() {
        return ErrorInfo;
    }

    public void setErrorInfo(String ErrorInfo) {
        this.ErrorInfo = ErrorInfo;
    }

    public String getErrorDisplay() {
        return ErrorDisplay;
    }

    public void setErrorDisplay(String ErrorDisplay) {
        this.ErrorDisplay = ErrorDisplay;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean.
     */
    public List<SessionItemBean> getSessionItem() {
        return SessionItem;
    }

    public void setSessionItem(List<SessionItemBean> SessionItem) {
        this.SessionItem = SessionItem;
    }

    public static class SessionItemBean {
        /**
         * Type : 0
         * To_Account : string
         * MsgTime : 0
         * TopFlag : 0
         * GroupId : string
         */

        private int Type;
        private String To_Account;
        /**
         * MsgTime and TopFlag are ints like the outer timestamps, so they are limited to the
         * 32-bit signed range.
         */
        private int MsgTime;
        private int TopFlag;
        private String GroupId;

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public String getTo_Account() {
            return To_Account;
        }

        public void setTo_Account(String To_Account) {
            this.To_Account = To_Account;
        }

        public int getMsgTime() {
            return MsgTime;
        }

        public void setMsgTime(int MsgTime) {
            this.MsgTime = MsgTime;
        }

        public int getTopFlag() {
            return TopFlag;
        }

        public void setTopFlag(int TopFlag) {
            this.TopFlag = TopFlag;
        }

        public String getGroupId() {
            return GroupId;
        }

        public void setGroupId(String GroupId) {
            this.GroupId = GroupId;
        }
    }
}
