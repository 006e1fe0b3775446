// Stand-in for the Tencent IM v2 SDK's V2TIMManager (com.tencent.imsdk.v2): the client of the
// in-process messaging service (ImServer). initSDK starts it, login makes a user the signed-in one
// (any non-empty user ID: there is no signing key here to check the sig against; signing in as
// another user signs the previous one out), and the events of the signed-in user go to the
// listeners added here and on the conversation and message managers. Groups are known from the
// first join or message; profiles hold the user ID only.
package com.tencent.imsdk.v2;

import android.content.Context;

import com.tencent.imsdk.manager.BaseManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private final List<V2TIMAdvancedMsgListener> advancedMsgListeners = new CopyOnWriteArrayList<>();
    private final List<V2TIMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();
    private final List<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();
    private volatile V2TIMSDKListener sdkListener;
    private volatile String loginUser;
    private volatile int logLevel = V2TIMSDKConfig.V2TIM_LOG_NONE;

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return V2TIMMessageManager.INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return V2TIMConversationManager.INSTANCE;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return V2TIMFriendshipManager.INSTANCE;
    }

    public static V2TIMGroupManager getGroupManager() {
        return V2TIMGroupManager.INSTANCE;
    }

    /**
     * The context is ignored, the app ID only goes to a log line, and the answer is always true;
     * no connection is made, so onConnectSuccess is posted at once, where the SDK reports it only
     * after reaching its servers.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        logLevel = config == null ? V2TIMSDKConfig.V2TIM_LOG_NONE : config.getLogLevel();
        sdkListener = listener;
        BaseManager.getInstance().setInited(true);
        ImServer.log("initSDK " + sdkAppID);
        final V2TIMSDKListener connected = listener;
        if (connected != null) {
            ImServer.post(new Runnable() {
                @Override
                public void run() {
                    connected.onConnectSuccess();
                }
            });
        }
        return true;
    }

    /** Signs out and forgets every listener; a later initSDK starts afresh. */
    public void unInitSDK() {
        loginUser = null;
        sdkListener = null;
        advancedMsgListeners.clear();
        conversationListeners.clear();
        groupListeners.clear();
        BaseManager.getInstance().setInited(false);
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (!BaseManager.getInstance().isInited()) {
            fail(callback, ImServer.ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
            return;
        }
        if (userID == null || userID.isEmpty()) {
            fail(callback, ImServer.ERR_INVALID_PARAMETERS, "invalid userID");
            return;
        }
        ImServer.register(userID);
        loginUser = userID;
        ImServer.log("login " + userID);
        succeed(callback);
        // what came while signed out is synced at login: a total unread is announced
        long total = ImServer.totalUnreadCount(userID);
        if (total > 0) {
            ImServer.post(ImServer.totalUnreadEvent(total));
        }
    }

    public void logout(V2TIMCallback callback) {
        ImServer.log("logout " + loginUser);
        loginUser = null;
        succeed(callback);
    }

    /** "" while nobody is signed in. */
    public String getLoginUser() {
        String user = loginUser;
        return user == null ? "" : user;
    }

    /**
     * Never answers the SDK's logging-in status (2), because login here sets the user before it
     * returns.
     */
    public int getLoginStatus() {
        return loginUser == null ? V2TIM_STATUS_LOGOUT : V2TIM_STATUS_LOGINED;
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        if (listener != null && !groupListeners.contains(listener)) {
            groupListeners.add(listener);
        }
    }

    /** The message of the request is not kept: the group takes whoever asks. */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        String me = loginUser;
        if (me == null) {
            fail(callback, ImServer.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (groupID == null || groupID.isEmpty()) {
            fail(callback, ImServer.ERR_INVALID_PARAMETERS, "invalid groupID");
            return;
        }
        ImServer.join(me, groupID);
        succeed(callback);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        String me = loginUser;
        if (me == null) {
            fail(callback, ImServer.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (ImServer.quit(me, groupID)) {
            succeed(callback);
        } else {
            fail(callback, ImServer.ERR_NOT_GROUP_MEMBER, "not a member of group " + groupID);
        }
    }

    /** Answers the users the service knows (signed in or written to once), in the asked order. */
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        List<V2TIMUserFullInfo> result = new ArrayList<>();
        if (userIDList != null) {
            for (String userID : userIDList) {
                if (userID != null && ImServer.knows(userID)) {
                    result.add(new V2TIMUserFullInfo(userID));
                }
            }
        }
        answer(callback, result);
    }

    String signedInUser() {
        return loginUser;
    }

    boolean logging() {
        return logLevel != V2TIMSDKConfig.V2TIM_LOG_NONE;
    }

    List<V2TIMAdvancedMsgListener> advancedMsgListeners() {
        return advancedMsgListeners;
    }

    List<V2TIMConversationListener> conversationListeners() {
        return conversationListeners;
    }

    static void succeed(final V2TIMCallback callback) {
        ImServer.post(callback == null ? null : new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    static void fail(final V2TIMCallback callback, final int code, final String desc) {
        ImServer.post(callback == null ? null : new Runnable() {
            @Override
            public void run() {
                callback.onError(code, desc);
            }
        });
    }

    static <T> void answer(final V2TIMValueCallback<T> callback, final T value) {
        ImServer.post(callback == null ? null : new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(value);
            }
        });
    }

    static void fail(final V2TIMValueCallback<?> callback, final int code, final String desc) {
        ImServer.post(callback == null ? null : new Runnable() {
            @Override
            public void run() {
                callback.onError(code, desc);
            }
        });
    }
}
