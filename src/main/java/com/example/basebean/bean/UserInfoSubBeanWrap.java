/*
 * Pairs a user record with a selection flag by holding a reference rather than subclassing. The
 * record is stored as passed, so changes to it are seen through the wrapper. select is false
 * unless the two-argument constructor or setSelect sets it, and the no-argument constructor leaves
 * the record null.
 */
package com.example.basebean.bean;

public class UserInfoSubBeanWrap {
    public UserInfoSubBeanWrap(){

    }
    public UserInfoSubBeanWrap(UserInfoSubBean userInfoSubBean){
        this.userInfoSubBean=userInfoSubBean;
    }
    public UserInfoSubBeanWrap(UserInfoSubBean userInfoSubBean,boolean select){
        this.userInfoSubBean=userInfoSubBean;
        this.select=select;
    }
    public UserInfoSubBean getUserInfoSubBean() {
        return userInfoSubBean;
    }

    public void setUserInfoSubBean(UserInfoSubBean userInfoSubBean) {
        this.userInfoSubBean = userInfoSubBean;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    private UserInfoSubBean userInfoSubBean;


    private boolean select=false;
}
