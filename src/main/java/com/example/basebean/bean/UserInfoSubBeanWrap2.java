/*
 * Subclasses the full user record so it can be passed wherever a UserInfoSubBean is expected. The
 * no-argument constructor leaves visitorTime null, and the inherited clone copies it along with
 * the other fields.
 */
package com.example.basebean.bean;

/**
 * User record with a visitor time.
 */
public class UserInfoSubBeanWrap2 extends UserInfoSubBean {

    public String getVisitorTime() {
        return visitorTime;
    }

    public void setVisitorTime(String visitorTime) {
        this.visitorTime = visitorTime;
    }

    private String visitorTime;

    public UserInfoSubBeanWrap2() {
    }

    public UserInfoSubBeanWrap2(String visitorTime) {
        this.visitorTime = visitorTime;
    }
}
