/*
 * Runs one websocket through OkHttp for the whole process. connect builds the login url and opens
 * the socket. The listener updates the connected flag and the heartbeat from OkHttp's threads, and
 * every callback is posted to the main thread. The send methods build JSON objects with a "type"
 * field and write them only while connected. A socket replaced by a later connect or by
 * closeConnect is told apart by comparing it with the current one, so its late close or failure
 * leaves the new state alone.
 */
package websocket.jsocket;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The room socket: one websocket connection per process, logged in with the user's id, token, app
 * id and channel; sends the room and gift requests as JSON objects with a "type" and hands every
 * message that comes back to the callback by its "type" (a message that is not JSON, such as the
 * server's "PONG", is its own type), on the main thread. SocketHeartHelper keeps the connection
 * alive while it is open.
 */
public class JWebSocketSocketManager {


    public interface WebSocketCallBack {
        void onConnect();

        void onMessage(String type, String message);

        void onError(Exception e);

        void onNetWorkError();
    }

    private static JWebSocketSocketManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OkHttpClient client;
    private WebSocket webSocket;
    private WebSocketCallBack callBack;
    /**
     * Written on OkHttp's threads and read by callers on any thread, hence volatile.
     */
    private volatile boolean connected = false;
    /**
     * The room last joined. Only leaving that same room clears it.
     */
    private String roomId = "";

    private JWebSocketSocketManager() {
    }

    public static synchronized JWebSocketSocketManager getInstance() {
        if (instance == null) {
            instance = new JWebSocketSocketManager();
        }
        return instance;
    }

    public void setCallBack(WebSocketCallBack callBack) {
        this.callBack = callBack;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Opens the connection to [url], closing an earlier one first; the login values travel as query
     * parameters.
     */
    public void connect(String url, String userId, String token, String appId, String channel) {
        closeConnect();
        HttpUrl httpUrl = HttpUrl.parse(url.replaceFirst("^ws", "http"));
        if (httpUrl == null) {
            postError(new IllegalArgumentException("bad socket url: " + url));
            return;
        }
        HttpUrl withLogin = httpUrl.newBuilder()
                .addQueryParameter("user_id", userId)
                .addQueryParameter("token", token)
                .addQueryParameter("appid", appId)
                .addQueryParameter("channel", channel)
                .build();
        if (client == null) {
            // A read timeout of 0 means no timeout, so a quiet socket is not dropped. The client
            // is made once and reused by later connects.
            client = new OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build();
        }
        Request request = new Request.Builder().url(withLogin).build();
        webSocket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                connected = true;
                // reStart prepares a looper on its calling thread, so it gets a thread of its own.
                new Thread(SocketHeartHelper::reStart, "socket-heart").start();
                mainHandler.post(() -> {
                    if (callBack != null) callBack.onConnect();
                });
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                String type;
                try {
                    // optString gives an empty string when the object has no "type".
                    type = new JSONObject(text).optString("type");
                } catch (JSONException e) {
                    // When the text is not JSON, the trimmed text is the type; for example, "PONG"
                    // followed by a newline gives "PONG".
                    type = text.trim();
                }
                final String messageType = type;
                mainHandler.post(() -> {
                    if (callBack != null) callBack.onMessage(messageType, text);
                });
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                // A socket closed by closeConnect is no longer webSocket, so its close does not
                // touch the state of a newer connection.
                if (socket == webSocket) {
                    connected = false;
                    SocketHeartHelper.close();
                }
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                if (socket != webSocket) return;
                connected = false;
                SocketHeartHelper.close();
                // No HTTP response means the connection itself failed, which is reported as a
                // network error. A failure after a response goes to onError.
                if (response == null) {
                    mainHandler.post(() -> {
                        if (callBack != null) callBack.onNetWorkError();
                    });
                } else {
                    postError(t instanceof Exception ? (Exception) t : new Exception(t));
                }
            }
        });
    }

    private void postError(Exception e) {
        mainHandler.post(() -> {
            if (callBack != null) callBack.onError(e);
        });
    }

    public void sendStringMessage(String text) {
        // Messages are dropped, not queued, while there is no open connection.
        if (webSocket != null && connected) {
            webSocket.send(text);
        }
    }

    private JSONObject newMessage(String type) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
        } catch (JSONException ignored) {
        }
        return json;
    }

    private void send(JSONObject json) {
        sendStringMessage(json.toString());
    }

    private void sendRoomMessage(String type, String roomId) {
        JSONObject json = newMessage(type);
        try {
            json.put("room_id", roomId);
        } catch (JSONException ignored) {
        }
        send(json);
    }

    /** Opens the room of the connected user. */
    public void createRoom() {
        send(newMessage("create"));
    }

    public void joinRoom(String roomId) {
        this.roomId = roomId;
        sendRoomMessage("join", roomId);
    }

    public void leaveRoom(String roomId) {
        sendRoomMessage("leave", roomId);
        if (roomId != null && roomId.equals(this.roomId)) this.roomId = "";
    }

    public void destroyRoom(String roomId) {
        sendRoomMessage("destroy", roomId);
    }

    /**
     * Asks the server to send a gift; the answer comes back as a "buyGrabCbk" message carrying
     * [ext] so that the sender can be found again.
     */
    public void sendGift(String uid, String roomId, String grid, String vgid, String version, String gnum,
                         String ext, String designatedUser, String distributionRatio, String totalBroadcast) {
        JSONObject json = newMessage("buyGrab");
        try {
            // org.json's put removes the key for a null value, so null arguments are left out of
            // the message.
            json.put("uid", uid);
            json.put("room_id", roomId);
            json.put("grid", grid);
            json.put("vgid", vgid);
            json.put("version", version);
            json.put("gnum", gnum);
            json.put("ext", ext);
            json.put("designatedUser", designatedUser);
            json.put("distributionRatio", distributionRatio);
            json.put("totalBroadcast", totalBroadcast);
        } catch (JSONException ignored) {
        }
        send(json);
    }

    public void closeConnect() {
        SocketHeartHelper.close();
        connected = false;
        if (webSocket != null) {
            // 1000 is the normal-closure code. The field is cleared at once, so this socket's
            // later close and failure callbacks see it as stale.
            webSocket.close(1000, "close");
            webSocket = null;
        }
    }
}
