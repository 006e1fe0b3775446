/*
 * Plain holder of an entry's title, drawable resource id and intent. They are set in the
 * constructor and can be read both through the public fields and through the getters.
 */
package com.galmeto.chatinput.bean;

import android.content.Intent;

/**
 * An entry of the chat input's operate panel: its title, icon, and the intent whose action tells
 * the screen what was picked.
 */
public class OperateAction {

    public String title;
    public int icon;
    public Intent intent;

    public OperateAction(String title, int icon, Intent intent) {
        this.title = title;
        this.icon = icon;
        this.intent = intent;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public Intent getIntent() {
        return intent;
    }
}
