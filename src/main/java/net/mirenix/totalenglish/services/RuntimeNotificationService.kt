/*
 * Runs briefly each time it is started. It posts a reminder if the last run that Session records
 * is more than two days old, then schedules itself again two days ahead and stops. It never
 * updates the last-run time itself, so another caller must do that. If no time was ever stored,
 * the time reads as 0, and a reminder is always sent.
 */
package net.mirenix.totalenglish.services

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import java.util.concurrent.TimeUnit

import kotlin.random.Random

import net.mirenix.totalenglish.R
import net.mirenix.totalenglish.SplashActivity

class RuntimeNotificationService : Service() {
    private val delay = TimeUnit.DAYS.toMillis(2)

    private lateinit var session: Session

    override fun onCreate() {
        super.onCreate()

        session = Session(this)

        // Example: a last run three days ago is before now minus two days, so a notification is
        // posted.
        if (session.getLastRun() < System.currentTimeMillis() - delay) {
            sendNotification()
        }

        setAlarm()

        stopSelf()
    }

    private fun sendNotification() {
        val intent = Intent(this, SplashActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Tapping the notification opens SplashActivity in a fresh task, replacing any existing
        // one.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, 0)

        val builder = NotificationCompat.Builder(this, "TotalEnglishNotifChannel")
            .setSmallIcon(R.drawable.logo)
            .setContentTitle("We miss you!")
            .setContentText("Your lesson is ready. Start learning again!")
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        with(NotificationManagerCompat.from(this)) {
            // A random id keeps a new reminder from replacing one still shown.
            notify(Random.nextInt(), builder.build())
        }
    }

    private fun setAlarm() {
        // The fixed request code with FLAG_CANCEL_CURRENT replaces any earlier pending intent for
        // this service, so at most one alarm stays scheduled.
        val newIntent =
            PendingIntent.getService(
                this,
                131313,
                Intent(this, RuntimeNotificationService::class.java),
                PendingIntent.FLAG_CANCEL_CURRENT
            )
        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // RTC_WAKEUP uses wall-clock time and wakes the device when the alarm fires.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, newIntent)
    }

    /**
     * The service is started, never bound.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }
}
