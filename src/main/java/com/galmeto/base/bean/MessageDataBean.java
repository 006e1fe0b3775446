package com.galmeto.base.bean;

/**
 * An entry of the message data list; no caller reads its fields.
 */
public class MessageDataBean {
}
