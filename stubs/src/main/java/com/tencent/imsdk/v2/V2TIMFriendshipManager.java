// Stand-in for the Tencent IM v2 SDK's V2TIMFriendshipManager (com.tencent.imsdk.v2): the signed-in
// user's friends and blacklist on the in-process messaging service. Adding a friend takes effect at
// once (one way, for the signed-in user); a blacklisted user's messages to them fail (20007).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMFriendshipManager {
    static final V2TIMFriendshipManager INSTANCE = new V2TIMFriendshipManager();

    private V2TIMFriendshipManager() {
    }

    public void getFriendList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        String me = V2TIMManager.getInstance().signedInUser();
        if (me == null) {
            V2TIMManager.fail(callback, ImServer.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMFriendInfo> result = new ArrayList<>();
        for (String friend : ImServer.friends(me)) {
            // Each entry holds only the user ID; in the SDK a friend entry also carries the
            // remark, the friend groups and the user's profile.
            result.add(new V2TIMFriendInfo(friend));
        }
        V2TIMManager.answer(callback, result);
    }

    public void addFriend(V2TIMFriendAddApplication application,
                          V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        String me = V2TIMManager.getInstance().signedInUser();
        if (me == null) {
            V2TIMManager.fail(callback, ImServer.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (application == null || application.getUserID() == null || application.getUserID().isEmpty()
                || application.getUserID().equals(me)) {
            V2TIMManager.fail(callback, ImServer.ERR_INVALID_PARAMETERS, "invalid friend");
            return;
        }
        // The SDK's server rejects an ID that has no account, but here any ID other than one's own
        // is registered on the spot, so adding a user who never signed up still succeeds.
        ImServer.register(application.getUserID());
        ImServer.addFriend(me, application.getUserID());
        V2TIMManager.answer(callback, new V2TIMFriendOperationResult());
    }

    public void addToBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        blacklist(userIDList, true, callback);
    }

    public void deleteFromBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        blacklist(userIDList, false, callback);
    }

    private void blacklist(List<String> userIDList, boolean add, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        String me = V2TIMManager.getInstance().signedInUser();
        if (me == null) {
            V2TIMManager.fail(callback, ImServer.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (userIDList == null || userIDList.isEmpty()) {
            V2TIMManager.fail(callback, ImServer.ERR_INVALID_PARAMETERS, "empty user list");
            return;
        }
        List<String> ids = new ArrayList<>();
        List<V2TIMFriendOperationResult> results = new ArrayList<>();
        for (String userID : userIDList) {
            if (userID != null && !userID.isEmpty()) {
                ids.add(userID);
                results.add(new V2TIMFriendOperationResult());
            }
        }
        if (ImServer.blacklist(me, ids, add)) {
            V2TIMManager.answer(callback, results);
        } else {
            V2TIMManager.fail(callback, ImServer.ERR_IO, "the blacklist service is unreachable");
        }
    }
}
