/*
 * Wraps a shared websocket manager as a lazily created singleton. It connects with the user's id,
 * token, app id and channel, forwards room commands and gift sends, and routes gift replies back
 * to the caller. Room and gift calls go out only while the manager reports a connection, so
 * onCreateSocket must run first. Each gift send stores its listener under a numeric key sent with
 * the request, and the inner callback reads that key back from the reply to pick the listener,
 * falling back to the listener of the latest send.
 */
package com.galmeto.base.widget;

import android.text.TextUtils;

import com.quararen.logger.LogUtil;
import com.quararen.ut.AppCache;
import com.quararen.ut.AppUtil;
import com.galmeto.base.BaseApplication;
import com.galmeto.base.env.EnvironmentConfig;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.utils.ChannelUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import websocket.jsocket.JWebSocketSocketManager;

public class SocketIOUtilsNew {
    public JWebSocketSocketManager mSocket = JWebSocketSocketManager.getInstance();
    static SocketIOUtilsNew socketIOUtils;
    MyWebSocketCallBack myWebSocketCallBack = new MyWebSocketCallBack();
    /**
     * This counter provides gift-send keys and is seeded with the creation time in milliseconds.
     * Each sendGift increments it before use, e.g. seeded at 1000, two sends use keys 1001 and
     * 1002.
     */
    long time = System.currentTimeMillis();

    /**
     * Maps keys to gift listeners. Entries are removed only all at once, when a reply carries ext
     * 20.
     */
    Map<Long,GiftListener> listenerMap = new HashMap<>();


    public interface GiftListener {
        public void OnGiftInfo(String giftInfo);
    }

    /**
     * Holds the listener of the latest sendGift, used when a reply's key is 0 or is not in
     * listenerMap.
     */
    GiftListener giftListenerP;

    public interface AuthListener {
        public void OnAuthed();
    }
    public interface RefreshMemberListener {
        public void onRefreshMember(String  memberList);
    }

    private AuthListener authListener;
    private RefreshMemberListener refreshMemberListener;
    public void setRefreshMemberListener(RefreshMemberListener refreshMemberListener) {
        this.refreshMemberListener = refreshMemberListener;
    }

    public void setAuthListener(AuthListener authListener) {
        this.authListener = authListener;
    }

    /**
     * Reports only whether the socket is connected; no separate authentication state is checked.
     */
    public boolean getAuthed() {
        if (mSocket == null) return false;
        return mSocket.isConnected();
    }

    public void sendStringMessage(String text){
        if (mSocket != null) {
            mSocket.sendStringMessage(text);
        }
    }

    /**
     * Creates the instance on first call, without locking.
     */
    public static SocketIOUtilsNew getInstance() {
        if (socketIOUtils == null) {
            socketIOUtils = new SocketIOUtilsNew();
        }
        return socketIOUtils;
    }

    class MyWebSocketCallBack implements JWebSocketSocketManager.WebSocketCallBack{
        @Override
        public void onConnect() {
            LogUtil.d("socket-连接成功"+EnvironmentConfig.HOST_SOCKET);
            if (authListener!=null){
                authListener.OnAuthed();
            }
        }
        @Override
        public void onMessage(String type, String message) {
            LogUtil.d("socket-收到消息"+type+"\n"+message);
            switch (type) {
                case "leave": {
                    break;
                }
                case "destroy": {
                    break;
                }
                case "refreshMemberList": {
                    break;
                }
                // Repackages the reply as {"message": error, "data": message object}. E.g.
                // {"error":"ok","message":{"ext":1001}} becomes
                // {"message":"ok","data":{"ext":1001}} and goes to the listener stored under 1001.
                case "buyGrabCbk": {
                    try {
                        JSONObject  mjOld = new JSONObject(message);
                        JSONObject mj = mjOld.optJSONObject("message");
                        JSONObject sendObject = new JSONObject();
                        sendObject.put("message",mjOld.optString("error"));
                        sendObject.put("data",mj);
                        String reslut = sendObject.toString();

                        // A missing ext reads as 0, which sends the reply to the last sender's
                        // listener; a missing message object is treated the same way.
                        long extKey = mj != null ? mj.optLong("ext",0) : 0;
                        LogUtil.d("socket-extKey"+extKey);
                        if(extKey==0){
                            if (giftListenerP != null) {
                                giftListenerP.OnGiftInfo(reslut);
                            }
                        }else {
                            GiftListener giftListener=listenerMap.get(extKey);
                            if(giftListener!=null){
                                giftListener.OnGiftInfo(reslut);
                            }else{
                                if (giftListenerP != null) {
                                    giftListenerP.OnGiftInfo(reslut);
                                }
                            }
                        }
                        // Key 20 clears every stored listener and reseeds the counter from the
                        // clock.
                        if(extKey==20){
                            listenerMap.clear();
                            time= System.currentTimeMillis();
                        }
                        LogUtil.d("socket-转换后礼物消息"+reslut);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case "PONG": {
                    break;
                }
                default: {
                    break;
                }
            }
        }
        @Override
        public void onError(Exception e) {
            LogUtil.e("socket error\n"+e.getMessage());
        }
        @Override
        public void onNetWorkError() {
            LogUtil.e("socket error onNetWorkError");
        }
    }

    /**
     * Does nothing when the socket host is empty. The callback is registered before connect so
     * that connect and message events reach this class.
     */
    public void onCreateSocket(String user_id, String token) {
        LogUtil.d("socket-开始hello world!连接--> ws://" + EnvironmentConfig.HOST_SOCKET_WEB);
        if (TextUtils.isEmpty(EnvironmentConfig.HOST_SOCKET_WEB)) {
            return;
        }
        if (mSocket == null) {
            mSocket = JWebSocketSocketManager.getInstance();
        }
        mSocket.setCallBack(myWebSocketCallBack);
        mSocket.connect("ws://"+EnvironmentConfig.HOST_SOCKET_WEB, user_id, token, BaseApplication.Companion.getAppId()+"", ChannelUtil.getChannel(AppCache.getContext()));
    }


    public void createRoom(String room_id) {
        // The call is skipped without notice when not connected; the other room calls use the same
        // guard.
        if (!getAuthed()) return;
        mSocket.createRoom();
    }

    public void joinRoom(String room_id) {
        if (!getAuthed()) return;
        mSocket.joinRoom(room_id);
    }

    public void leaveRoom(String room_id) {
        if (!getAuthed()) return;
        mSocket.leaveRoom(room_id);
    }

    public void destroyRoom(String room_id) {
        if (!getAuthed()) return;
        mSocket.destroyRoom(room_id);
    }

    /**
     * The counter value is sent as a string and also serves as the map key, so the reply's ext
     * field is expected to echo it. After sending, the listener also becomes the fallback for
     * unmatched replies.
     */
    public void sendGift(String room_id,String grid,String vgid,int gnum,String designatedUser,String distributionRatio,String totalBroadcast,GiftListener giftListener) {
        if (!getAuthed()) return;
        time++;
        listenerMap.put(time,giftListener);
        mSocket.sendGift(UserInfoManager.INSTANCE.getUserInfo().getUid(), room_id,grid,vgid,AppUtil.getVersionCode(AppCache.getContext())+"",gnum+"",time+"",designatedUser,distributionRatio,totalBroadcast);
        this.giftListenerP = giftListener;
    }


    /**
     * Closes the manager's connection, while the singleton and its stored listeners remain.
     */
    public void closeSocket() {
        LogUtil.d("socket--执行断开连接");
        if (mSocket!=null) {
            mSocket.closeConnect();
        }
    }
}
