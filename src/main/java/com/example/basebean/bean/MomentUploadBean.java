/*
 * Carries an upload result as an int code and a message string. The code defaults to 0 when unset,
 * which never counts as success.
 */
package com.example.basebean.bean;

/**
 * 发布动态上传结果：code 200 为成功
 */
public class MomentUploadBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
