/*
 * Runs a sticky foreground service. Each start command promotes KeepLiveService with a
 * notification and, above API 18, launches the nested StopNotificationService, which posts under
 * the same channel and notification id and then stops itself.
 */
package com.quamedex.dealplanet.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.quamedex.dealplanet.R

class KeepLiveService : Service() {
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notification: Notification
        // API 18 and below take an empty Notification and skip the channel and the nested service.
        if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            startForeground(NOTIFY_ID, Notification())
        } else {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //适配Android O
                val channel = NotificationChannel(CHANNEL_ID, "前台进程", NotificationManager.IMPORTANCE_HIGH)
                channel.description = "开启前台进程后可以及时收取消息"
                val mManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // On O and later this must run before the builder below; re-creating an existing
                // channel id does not fail, so each start may repeat it.
                mManager.createNotificationChannel(channel)
            }
            notification = NotificationCompat.Builder(this, CHANNEL_ID).setSmallIcon(R.mipmap.ic_launcher).build()
            startForeground(NOTIFY_ID, notification)
            startService(Intent(this, StopNotificationService::class.java))
        }

        // START_STICKY asks the system to recreate the service after its process is killed.
        return Service.START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    class StopNotificationService : Service() {

        override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
            val notification = NotificationCompat.Builder(this, CHANNEL_ID).setSmallIcon(R.mipmap.ic_launcher).build()
            // Relies on the channel that KeepLiveService creates on O and later, so this service
            // must be started by it.
            startForeground(NOTIFY_ID, notification)
            stopSelf()
            return super.onStartCommand(intent, flags, startId)

        }

        override fun onBind(intent: Intent?): Nothing? {
            return null
        }
    }

    companion object {
        const val CHANNEL_ID = "channel_id"
        const val NOTIFY_ID = 10000
    }
}
