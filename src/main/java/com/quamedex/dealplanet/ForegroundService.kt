/*
 * Runs a foreground service that shows a persistent notification and records in a companion flag
 * whether the service is alive. onCreate builds the notification and calls startForeground. On
 * Android 8.0+ it first creates a high-importance channel for it. Tapping the notification opens
 * FlutterMainActivity. serviceIsLive turns true on each start command and false on destroy, when
 * the notification is also removed.
 */
package com.quamedex.dealplanet

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat

class ForegroundService : Service() {

    /**
     * Must stay nonzero, since startForeground rejects id 0.
     */
    private val NOTIFICATION_ID = 1000

    override fun onCreate() {
        val notification = createForegroundNotification()
        startForeground(NOTIFICATION_ID, notification)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Set on each start request; the flag lives in the companion so callers can read it
        // without binding, which onBind refuses by returning null.
        serviceIsLive = true
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        serviceIsLive = false
        // Passing true removes the notification along with the foreground state.
        stopForeground(true)
        super.onDestroy()
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    private fun createForegroundNotification(): Notification {
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // 创建通知通道（只在 Android 8.0 及以上版本需要）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The builder below repeats this id as a literal; the two must match, or on 8.0+ the
            // notification has no channel.
            val channelId = "notification_channel_id_01"
            val channelName = "Foreground Service Notification"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val notificationChannel = NotificationChannel(channelId, channelName, importance)
            notificationChannel.description = "Channel description"
            notificationManager.createNotificationChannel(notificationChannel)
        }

        // 构建通知
        val notificationBuilder = NotificationCompat.Builder(this, "notification_channel_id_01")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle("赏金星球")
            .setContentText("赏金星球正在为您服务")
            .setWhen(System.currentTimeMillis())

        // 创建点击通知时的 Intent
        val notificationIntent = Intent(this, FlutterMainActivity::class.java)
        // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras each time it is rebuilt.
        val pendingIntent = PendingIntent.getActivity(
            this,
            1,
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        notificationBuilder.setContentIntent(pendingIntent)

        return notificationBuilder.build()
    }

    companion object{
        /**
         * Process-wide and not persisted; it reads false after a process restart until the next
         * start command.
         */
        var serviceIsLive = false
    }

}
