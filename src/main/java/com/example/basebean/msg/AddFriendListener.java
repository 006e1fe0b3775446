/*
 * Callback reporting that adding a friend succeeded, or that it failed with a code and message.
 */
package com.example.basebean.msg;

public interface AddFriendListener {
    void onAddSuccess();

    void onAddFail(int code, String msg);
}
