// Stand-in for the ByteDance short-drama SDK's DJXOthers (com.bytedance.sdk.djx.model): extra data a
// service call may return beside its result. The local stand-in has none to give.
package com.bytedance.sdk.djx.model;

public class DJXOthers {
}
