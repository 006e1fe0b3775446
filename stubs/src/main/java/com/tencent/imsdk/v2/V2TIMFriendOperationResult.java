// Stand-in for the Tencent IM v2 SDK's V2TIMFriendOperationResult (com.tencent.imsdk.v2): the outcome
// of a friend or blacklist change for one user; the code only receives it.
package com.tencent.imsdk.v2;

/**
 * Holds no user ID or result code, unlike the SDK's class.
 */
public class V2TIMFriendOperationResult {
    V2TIMFriendOperationResult() {
    }
}
