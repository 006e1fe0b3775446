// Part of the stand-in for the Tencent IM v2 SDK (com.tencent.imsdk.v2): the messaging service itself,
// kept in this process (not an SDK class). It holds every user's conversations and messages, friends,
// blacklist and the groups, so that two accounts signed in one after the other on this machine chat
// with each other. V2TIMManager and its managers are the client: they act as the signed-in user, and
// the events of that user (messages received, conversations changed, unread total) go to the
// listeners the code registered on the client. Callbacks and events run on the main thread.
// The users' blacklists are kept by the service's REST side where one is set (system property
// "quararen.backend": the backend stand-in, whose GetImBlackList reads them), else here.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

final class ImServer {
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_FILE_NOT_FOUND = 6028;
    static final int ERR_IO = 6029;
    static final int ERR_CONVERSATION_NOT_FOUND = 6030;
    static final int ERR_NOT_GROUP_MEMBER = 10007;
    /** The receiver has the sender in their blacklist (the code's send callback reads this code). */
    static final int ERR_IN_PEER_BLACKLIST = 20007;

    private static final String TAG = "ImServer";
    private static final String REST_SIDE = "quararen.backend";
    private static final String C2C = "c2c_";
    private static final String GROUP = "group_";

    private static final class User {
        final Map<String, Conv> conversations = new LinkedHashMap<>();
        final Set<String> friends = new LinkedHashSet<>();
        final Set<String> blacklist = new LinkedHashSet<>();
    }

    private static final class Conv {
        final boolean group;
        final String peer;
        final List<V2TIMMessage> messages = new ArrayList<>();
        long readSeq;
        String draft;
        long order;

        Conv(boolean group, String peer) {
            this.group = group;
            this.peer = peer;
        }
    }

    private static final Object LOCK = new Object();
    private static final Map<String, User> USERS = new HashMap<>();
    private static final Map<String, Set<String>> GROUP_MEMBERS = new HashMap<>();
    private static long lastSeq;
    private static long lastOrder;
    private static Handler mainHandler;

    private ImServer() {
    }

    /** Runs r on the main thread, after the current call returns (as the service's answers come). */
    static void post(Runnable r) {
        if (r == null) {
            return;
        }
        synchronized (LOCK) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(r);
    }

    static void log(String text) {
        if (V2TIMManager.getInstance().logging()) {
            Log.i(TAG, text);
        }
    }

    private static User user(String userID) {
        User user = USERS.get(userID);
        if (user == null) {
            user = new User();
            USERS.put(userID, user);
        }
        return user;
    }

    static void register(String userID) {
        synchronized (LOCK) {
            user(userID);
        }
    }

    private static Conv conversation(String userID, boolean group, String peer, boolean create) {
        User user = user(userID);
        String key = (group ? GROUP : C2C) + peer;
        Conv conv = user.conversations.get(key);
        if (conv == null && create) {
            conv = new Conv(group, peer);
            user.conversations.put(key, conv);
        }
        return conv;
    }

    /**
     * A conversation ID is "c2c_" or "group_" and the peer; a bare ID (as the code passes) names the
     * user's group conversation with that ID if there is one or the group is known, else the C2C one.
     */
    private static Conv resolve(String userID, String conversationID, boolean create) {
        if (conversationID == null || conversationID.isEmpty()) {
            return null;
        }
        if (conversationID.startsWith(C2C)) {
            return conversation(userID, false, conversationID.substring(C2C.length()), create);
        }
        if (conversationID.startsWith(GROUP)) {
            return conversation(userID, true, conversationID.substring(GROUP.length()), create);
        }
        boolean group = user(userID).conversations.containsKey(GROUP + conversationID)
                || (!user(userID).conversations.containsKey(C2C + conversationID) && GROUP_MEMBERS.containsKey(conversationID));
        return conversation(userID, group, conversationID, create);
    }

    private static int unread(Conv conv) {
        int count = 0;
        for (V2TIMMessage message : conv.messages) {
            if (!message.self && message.seq > conv.readSeq) {
                count++;
            }
        }
        return count;
    }

    private static long totalUnread(String userID) {
        long total = 0;
        for (Conv conv : user(userID).conversations.values()) {
            total += unread(conv);
        }
        return total;
    }

    private static V2TIMConversation snapshot(Conv conv) {
        V2TIMMessage last = conv.messages.isEmpty() ? null : conv.messages.get(conv.messages.size() - 1);
        return new V2TIMConversation(conv.group ? null : conv.peer, conv.group ? conv.peer : null, conv.peer, "",
                unread(conv), last, conv.draft);
    }

    /** The events of a change to userID's conversation, for the client if that user is signed in. */
    private static void changed(List<Runnable> events, String userID, Conv conv, boolean isNew, long unreadBefore) {
        final V2TIMManager client = V2TIMManager.getInstance();
        if (!userID.equals(client.signedInUser())) {
            return;
        }
        final List<V2TIMConversation> list = Collections.singletonList(snapshot(conv));
        final boolean created = isNew;
        events.add(new Runnable() {
            @Override
            public void run() {
                for (V2TIMConversationListener listener : client.conversationListeners()) {
                    if (created) {
                        listener.onNewConversation(list);
                    } else {
                        listener.onConversationChanged(list);
                    }
                }
            }
        });
        long total = totalUnread(userID);
        if (total != unreadBefore) {
            events.add(totalUnreadEvent(total));
        }
    }

    /** The event that tells the client's conversation listeners the signed-in user's unread total. */
    static Runnable totalUnreadEvent(final long total) {
        final V2TIMManager client = V2TIMManager.getInstance();
        return new Runnable() {
            @Override
            public void run() {
                for (V2TIMConversationListener listener : client.conversationListeners()) {
                    listener.onTotalUnreadMessageCountChanged(total);
                }
            }
        };
    }

    private static void postAll(List<Runnable> events) {
        for (Runnable event : events) {
            post(event);
        }
    }

    /** Stores a message in one user's conversation and adds the events it causes. */
    private static void store(List<Runnable> events, String userID, boolean group, String peer, V2TIMMessage message) {
        long before = totalUnread(userID);
        boolean isNew = conversation(userID, group, peer, false) == null;
        Conv conv = conversation(userID, group, peer, true);
        // a resent message replaces its earlier copy
        for (Iterator<V2TIMMessage> it = conv.messages.iterator(); it.hasNext(); ) {
            String id = it.next().msgID;
            if (id != null && id.equals(message.msgID)) {
                it.remove();
            }
        }
        conv.messages.add(message);
        conv.order = ++lastOrder;
        int mark = events.size();
        changed(events, userID, conv, isNew, before);
        final V2TIMManager client = V2TIMManager.getInstance();
        if (!message.self && userID.equals(client.signedInUser())) {
            final V2TIMMessage received = message;
            // the new message comes before the conversation events it causes
            events.add(mark, new Runnable() {
                @Override
                public void run() {
                    for (V2TIMAdvancedMsgListener listener : client.advancedMsgListeners()) {
                        listener.onRecvNewMessage(received);
                    }
                }
            });
        }
    }

    /**
     * Sends message from sender to receiver (C2C) or to groupID. Answers 0 or an error code; the
     * message is updated in place (sender, peer, time, status) and kept in the sender's conversation
     * (failed too), and a copy goes to each receiver.
     */
    static int send(String sender, V2TIMMessage message, String receiver, String groupID, boolean onlineUserOnly) {
        boolean group = groupID != null && !groupID.isEmpty();
        List<Runnable> events = new ArrayList<>();
        int code = 0;
        synchronized (LOCK) {
            message.sender = sender;
            message.self = true;
            message.groupID = group ? groupID : null;
            message.userID = group ? null : receiver;
            message.timestamp = System.currentTimeMillis() / 1000;
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SENDING;
            boolean uploaded = true;
            if (message.elem instanceof V2TIMImageElem) {
                uploaded = ((V2TIMImageElem) message.elem).upload();
            } else if (message.elem instanceof V2TIMSoundElem) {
                uploaded = ((V2TIMSoundElem) message.elem).upload();
            } else if (message.elem instanceof V2TIMFileElem) {
                uploaded = ((V2TIMFileElem) message.elem).upload();
            }
            String peer = group ? groupID : receiver;
            if (!uploaded) {
                code = ERR_FILE_NOT_FOUND;
            } else if (!group && USERS.containsKey(receiver) && blacklisted(receiver, sender)) {
                code = ERR_IN_PEER_BLACKLIST;
            }
            // One counter numbers every message of every user and conversation, whereas the SDK's
            // message seq counts within one conversation; history and readSeq only compare seqs
            // inside one conversation, so the gaps do no harm.
            message.seq = ++lastSeq;
            message.status = code == 0 ? V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC : V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            List<String> receivers = new ArrayList<>();
            if (code == 0 && group) {
                Set<String> members = GROUP_MEMBERS.get(groupID);
                if (members == null) {
                    members = new LinkedHashSet<>();
                    GROUP_MEMBERS.put(groupID, members);
                }
                // the app's own server adds members through the service's REST side, which is not
                // here: writing to a group makes the writer a member
                members.add(sender);
                receivers.addAll(members);
                receivers.remove(sender);
            } else if (code == 0 && !receiver.equals(sender)) {
                receivers.add(receiver);
            }
            String online = V2TIMManager.getInstance().signedInUser();
            if (!onlineUserOnly || code != 0) {
                store(events, sender, group, peer, message);
            }
            for (String to : receivers) {
                if (onlineUserOnly && !to.equals(online)) {
                    continue;
                }
                store(events, to, group, group ? groupID : sender, message.copyForReceiver(group ? null : sender));
            }
        }
        postAll(events);
        log("send " + message.msgID + " from " + sender + " to " + (group ? "group " + groupID : receiver) + ": " + code);
        return code;
    }

    static List<V2TIMMessage> history(String userID, boolean group, String peer, int count, V2TIMMessage lastMsg) {
        List<V2TIMMessage> result = new ArrayList<>();
        synchronized (LOCK) {
            Conv conv = conversation(userID, group, peer, false);
            if (conv == null) {
                return result;
            }
            long before = lastMsg == null || lastMsg.seq == 0 ? Long.MAX_VALUE : lastMsg.seq;
            for (int i = conv.messages.size() - 1; i >= 0 && result.size() < count; i--) {
                V2TIMMessage message = conv.messages.get(i);
                if (message.seq < before) {
                    result.add(message);
                }
            }
        }
        return result;
    }

    static void markRead(String userID, boolean group, String peer) {
        List<Runnable> events = new ArrayList<>();
        synchronized (LOCK) {
            Conv conv = conversation(userID, group, peer, false);
            if (conv == null || unread(conv) == 0) {
                return;
            }
            long before = totalUnread(userID);
            conv.readSeq = lastSeq;
            changed(events, userID, conv, false, before);
        }
        postAll(events);
    }

    static void deleteMessages(String userID, List<V2TIMMessage> messages) {
        List<Runnable> events = new ArrayList<>();
        synchronized (LOCK) {
            Set<String> ids = new LinkedHashSet<>();
            for (V2TIMMessage message : messages) {
                if (message != null && message.msgID != null) {
                    ids.add(message.msgID);
                    message.status = V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED;
                }
            }
            for (Conv conv : user(userID).conversations.values()) {
                long before = totalUnread(userID);
                boolean removed = false;
                for (Iterator<V2TIMMessage> it = conv.messages.iterator(); it.hasNext(); ) {
                    V2TIMMessage message = it.next();
                    if (ids.contains(message.msgID)) {
                        message.status = V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED;
                        it.remove();
                        removed = true;
                    }
                }
                if (removed) {
                    changed(events, userID, conv, false, before);
                }
            }
        }
        postAll(events);
    }

    static List<V2TIMConversation> conversations(String userID) {
        synchronized (LOCK) {
            List<Conv> list = new ArrayList<>(user(userID).conversations.values());
            Collections.sort(list, new Comparator<Conv>() {
                @Override
                public int compare(Conv a, Conv b) {
                    return Long.compare(b.order, a.order);
                }
            });
            List<V2TIMConversation> result = new ArrayList<>();
            for (Conv conv : list) {
                result.add(snapshot(conv));
            }
            return result;
        }
    }

    static V2TIMConversation conversation(String userID, String conversationID) {
        synchronized (LOCK) {
            Conv conv = resolve(userID, conversationID, false);
            return conv == null ? null : snapshot(conv);
        }
    }

    /** A null or empty draft clears it. Answers false for an empty conversation ID. */
    static boolean setDraft(String userID, String conversationID, String draft) {
        List<Runnable> events = new ArrayList<>();
        synchronized (LOCK) {
            boolean isNew = resolve(userID, conversationID, false) == null;
            Conv conv = resolve(userID, conversationID, true);
            if (conv == null) {
                return false;
            }
            conv.draft = draft == null || draft.isEmpty() ? null : draft;
            conv.order = ++lastOrder;
            changed(events, userID, conv, isNew, totalUnread(userID));
        }
        postAll(events);
        return true;
    }

    static boolean deleteConversation(String userID, String conversationID) {
        final long total;
        synchronized (LOCK) {
            Conv conv = resolve(userID, conversationID, false);
            if (conv == null) {
                return false;
            }
            long before = totalUnread(userID);
            user(userID).conversations.remove((conv.group ? GROUP : C2C) + conv.peer);
            total = totalUnread(userID);
            if (total == before || !userID.equals(V2TIMManager.getInstance().signedInUser())) {
                return true;
            }
        }
        post(totalUnreadEvent(total));
        return true;
    }

    static long totalUnreadCount(String userID) {
        synchronized (LOCK) {
            return totalUnread(userID);
        }
    }

    static List<String> friends(String userID) {
        synchronized (LOCK) {
            return new ArrayList<>(user(userID).friends);
        }
    }

    static void addFriend(String userID, String friend) {
        synchronized (LOCK) {
            user(userID).friends.add(friend);
        }
    }

    /** False when the REST side could not be reached. */
    static boolean blacklist(String userID, List<String> others, boolean add) {
        String rest = System.getProperty(REST_SIDE);
        if (rest != null) {
            return rest(rest, add ? "black_list_add" : "black_list_delete", userID, others) != null;
        }
        synchronized (LOCK) {
            for (String other : others) {
                if (add) {
                    user(userID).blacklist.add(other);
                } else {
                    user(userID).blacklist.remove(other);
                }
            }
        }
        return true;
    }

    private static boolean blacklisted(String userID, String other) {
        String rest = System.getProperty(REST_SIDE);
        if (rest == null) {
            return user(userID).blacklist.contains(other);
        }
        // The request holds only From_Account, without the StartIndex and MaxLimited fields that
        // Tencent's REST API asks for in black_list_get.
        JSONObject reply = rest(rest, "black_list_get", userID, null);
        JSONArray items = reply == null ? null : reply.optJSONArray("BlackListItem");
        for (int i = 0; items != null && i < items.length(); i++) {
            if (other.equals(items.optJSONObject(i).optString("To_Account"))) {
                return true;
            }
        }
        return false;
    }

    /** A blacklist call to the REST side (/v4/sns/...); its reply, or null when it failed. */
    private static JSONObject rest(String base, String call, String from, List<String> to) {
        try {
            JSONObject body = new JSONObject().put("From_Account", from);
            if (to != null) {
                body.put("To_Account", new JSONArray(to));
            }
            // The URL carries none of the sdkappid, identifier and usersig query parameters that
            // Tencent's REST API requires.
            HttpURLConnection c = (HttpURLConnection) new URL(base + "/v4/sns/" + call).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
                JSONObject reply = new JSONObject(in.useDelimiter("\\A").next());
                return reply.optInt("ErrorCode", -1) == 0 ? reply : null;
            }
        } catch (IOException | JSONException e) {
            log(call + " failed: " + e);
            return null;
        }
    }

    static boolean knows(String userID) {
        synchronized (LOCK) {
            return USERS.containsKey(userID);
        }
    }

    static void join(String userID, String groupID) {
        synchronized (LOCK) {
            Set<String> members = GROUP_MEMBERS.get(groupID);
            if (members == null) {
                members = new LinkedHashSet<>();
                GROUP_MEMBERS.put(groupID, members);
            }
            members.add(userID);
        }
    }

    static boolean quit(String userID, String groupID) {
        synchronized (LOCK) {
            Set<String> members = GROUP_MEMBERS.get(groupID);
            return members != null && members.remove(userID);
        }
    }

    static int memberCount(String groupID) {
        synchronized (LOCK) {
            Set<String> members = GROUP_MEMBERS.get(groupID);
            return members == null ? 0 : members.size();
        }
    }
}
