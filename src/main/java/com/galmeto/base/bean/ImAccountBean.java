/*
 * Holds a list of CheckItemBean entries, each carrying one UserID string; the list and each UserID
 * stay null until set.
 */
package com.galmeto.base.bean;

import java.util.List;

public class ImAccountBean {
    private List<CheckItemBean> CheckItem;

    public List<CheckItemBean> getCheckItem() {
        return CheckItem;
    }

    public void setCheckItem(List<CheckItemBean> CheckItem) {
        this.CheckItem = CheckItem;
    }

    /**
     * Being static nested, entries can be built without an outer instance.
     */
    public static class CheckItemBean {

        private String UserID;

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }
    }
}
