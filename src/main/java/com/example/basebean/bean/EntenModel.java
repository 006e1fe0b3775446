package com.example.basebean.bean;

import java.io.Serializable;

/**
 * 进入直播间接口的结果，随房间列表一起带进直播间页
 */
public class EntenModel implements Serializable {
}
