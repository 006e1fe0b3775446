/*
 * Posts a high-importance chat notification. It makes sure the channel exists and builds a tap
 * intent that relaunches the app with the peer id as an extra. It posts under an id taken from the
 * peer's hash, so repeat messages from one peer replace each other.
 */
package com.galmeto.base

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat

/**
 * System notification of a chat message that arrives while the app is in the background; a tap
 * brings the app back. Messages of one peer share one notification.
 */
class Noticehelper {

    fun sendNotice(activity: Activity, title: String?, content: String?, peer: String?) {
        val manager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O; creating the same channel id again has no effect, so
        // this runs on every send.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "消息通知", NotificationManager.IMPORTANCE_HIGH)
            )
        }
        // Falls back to this activity's own class when the package has no launch intent.
        val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
            ?: Intent(activity, activity.javaClass)
        intent.putExtra("conv_peer", peer)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // FLAG_IMMUTABLE is added from M; UPDATE_CURRENT lets the one shared request code 0 carry
        // the latest peer extra.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val pendingIntent = PendingIntent.getActivity(activity, 0, intent, flags)
        val notification = NotificationCompat.Builder(activity, CHANNEL_ID)
            .setSmallIcon(activity.applicationInfo.icon)
            .setContentTitle(title)
            .setContentText(content)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        // A null peer uses id 0.
        manager.notify(peer?.hashCode() ?: 0, notification)
    }

    companion object {
        private const val CHANNEL_ID = "chat_message"
    }
}
