package com.fenrinor.addiction;

/**
 * The server's answer to an anti-addiction request: code 200 means done, message explains any
 * other code, data carries the payload.
 */
public class Model<T> {

    private int code;
    private String message;
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
