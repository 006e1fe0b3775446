/*
 * Public fields identify the group and the envelope within it, and carry the greeting.
 */
package com.example.basebean.bean;

/**
 * 群红包：RedEnvelopesMessage 的整段 JSON，也是发/查红包接口的返回
 */
public class RedEnvelopesInfo {
    public String groupId;
    public String groupRedId;
    /**
     * 祝福语
     */
    public String sendWord;
}
