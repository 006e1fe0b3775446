package websocket.jsocket;

import android.os.Handler;
import android.os.Looper;

/**
 * @describe socket
 */
public class SocketHeartHelper {
    private static final long TIME_HEART = 30000; //30秒
    public static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Sends "PING" and then reposts itself, so pings repeat every 30 seconds until close() removes
     * it.
     */
    private static Runnable heartRunnable = new Runnable() {
        @Override
        public void run() {
            JWebSocketSocketManager.getInstance().sendStringMessage("PING");
            handler.postDelayed(this,TIME_HEART);
        }
    };

    /**
     * Removes any pending ping before posting, so at most one chain runs. Looper.prepare is only
     * called when the calling thread has no looper yet.
     */
    public static void reStart(){
        if (Looper.myLooper() == null) Looper.prepare();
        handler.removeCallbacks(heartRunnable);
        handler.post(heartRunnable);
    }

    public static void close(){
        handler.removeCallbacks(heartRunnable);
    }
}
