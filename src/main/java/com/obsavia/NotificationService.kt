/*
 * Keeps an ongoing counter notification on screen, built from the widget_Love preferences: a day
 * count, two nicknames and two circular avatars. The service enters the foreground with a bare
 * notification, then calls the companion's postNotificationDirectly. That call fills a RemoteViews
 * layout, posts it under the same ID so it replaces the bare one, and arms a repeating broadcast
 * alarm to NotificationReceiver. UpdateNotification redraws the view only after
 * postNotificationDirectly has run in the same process, because it is gated on the cached
 * notificationManager that the companion fields hold process-wide. onDestroy and
 * cancelNotificationDirectly remove the notification and cancel the alarm by using a PendingIntent
 * equal to the scheduled one.
 */
package com.obsavia

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Build
import android.os.IBinder
import android.util.Base64
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import java.util.Calendar
import java.util.Date

/**
 * Each start runs once and stops itself; the posted notification outlives the service only when
 * isStartNotifi is true, because onDestroy otherwise cancels it.
 */
class NotificationService : Service() {

    /**
     * Set in onCreate and read only in onDestroy, so the service lifecycle ensures it is
     * initialised before use.
     */
    private lateinit var alarmManager: AlarmManager
    /**
     * Broadcast to NotificationReceiver with request code 0, equal to the one the companion
     * schedules, since PendingIntent matching ignores Intent flags; cancelling it therefore
     * cancels that repeating alarm.
     */
    private lateinit var pendingIntent: PendingIntent

    override fun onBind(intent: Intent): IBinder? = null

    /**
     * Entering the foreground comes first: if the service was started with startForegroundService,
     * startForeground must be called within a short time or the system stops the app;
     * START_NOT_STICKY means the system will not recreate the service after killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // เข้าสู่ foreground ก่อนด้วยการแจ้งเตือนสำรอง
        startForegroundCompat(buildFallbackNotification())

        // เรียกตัว "โพสต์จริง" (ฟังก์ชัน static ด้านล่าง)
        postNotificationDirectly(applicationContext)

        stopSelf() // stopForeground ถูกทำใน onDestroy ของ service
        return START_NOT_STICKY
    }

    /**
     * Creates the channel only when it is missing, so repeated starts do not touch it; below API
     * 26 channels do not exist and the compat builder ignores the ID.
     */
    private fun ensureChannel(): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (nm.getNotificationChannel(CHANNEL_ID) == null) {
                nm.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, getString(R.string.channel_counter), NotificationManager.IMPORTANCE_HIGH)
                )
            }
        }
        return CHANNEL_ID
    }

    /**
     * Minimal ongoing notification with no text, only there to satisfy startForeground until
     * postNotificationDirectly replaces it under the same NotificationID.
     */
    private fun buildFallbackNotification(): Notification =
        NotificationCompat.Builder(applicationContext, ensureChannel())
            .setSmallIcon(R.drawable.ic_small_lite_blm)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .build()

    /**
     * On API 34 and up the short-service type is declared, which the system lets run only briefly,
     * enough here since onStartCommand stops the service right away; any failure, such as a
     * foreground start refused from the background, is printed and ignored, so posting still runs.
     */
    private fun startForegroundCompat(n: Notification) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                @Suppress("WrongConstant")
                startForeground(
                    NotificationID,
                    n,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_SHORT_SERVICE
                )
            } else {
                startForeground(NotificationID, n)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate() {
        super.onCreate()
        alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager

        val alarmIntent = Intent(applicationContext, NotificationReceiver::class.java).apply {
            addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        }
        // FLAG_IMMUTABLE is required when targeting API 31 and later, so the flags are chosen by
        // SDK level.
        pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(
                applicationContext, 0, alarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getBroadcast(
                applicationContext, 0, alarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    /**
     * Only when isStartNotifi is false is everything torn down; otherwise stopForeground(false)
     * detaches the service but leaves the notification showing. notificationManager is the
     * companion's cached one, null if postNotificationDirectly never ran in this process, in which
     * case that cancel is skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        val prefs = getSharedPreferences("widget_Love", MODE_PRIVATE)
        val isStartNotifi = prefs.getBoolean("isStartNotifi", false)
        if (!isStartNotifi) {
            stopForeground(true)
            alarmManager.cancel(pendingIntent)
            notificationManager?.cancel(NotificationID)
        } else {
            stopForeground(false)
        }
    }

    companion object {
        /**
         * Shared by the foreground notification and the real one, so posting replaces rather than
         * adds.
         */
        private const val NotificationID = 1005
        private const val CHANNEL_ID = "channel_id"

        /**
         * Process-wide state written by postNotificationDirectly and UpdateNotification;
         * contentView is replaced on every draw and setAvatarImages writes into whichever view is
         * current.
         */
        private var notification: Notification? = null
        private var notificationManager: NotificationManager? = null
        private var mBuilder: NotificationCompat.Builder? = null
        private var contentView: RemoteViews? = null

        /** โพสต์การแจ้งเตือนจริง **/
        @JvmStatic
        fun postNotificationDirectly(context: Context) {
            // Any exception while building or scheduling is printed and swallowed, leaving
            // whatever notification was already showing.
            try {
                val prefs = context.getSharedPreferences("widget_Love", MODE_PRIVATE)
                contentView = RemoteViews(context.packageName, R.layout.layout_notification_widget)

                val nowSec = Date().time / 1000
                // With no stored timestamp the default is one day ago, so the counter shows 1.
                // Example: a timestamp 277,200 s old (3 days 5 hours) gives 277200 / 86400 = 3,
                // since Long division truncates. A non-numeric value makes toLongOrNull return
                // null and leaves the layout's own text.
                val ts = prefs.getString("timestamp", "" + (nowSec - 86400)).orEmpty()
                ts.toLongOrNull()?.let { last ->
                    val diffDays = (nowSec - last) / 86400
                    contentView?.setTextViewText(R.id.tvDayCount, diffDays.toString())
                }

                // Empty values and the stock placeholder names keep the layout's default text.
                prefs.getString("keyNickname1", "").orEmpty().let { n1 ->
                    if (n1.isNotEmpty() && n1 != "nickname 1") contentView?.setTextViewText(R.id.tvDplNameOne, n1)
                }
                prefs.getString("keyNickname2", "").orEmpty().let { n2 ->
                    if (n2.isNotEmpty() && n2 != "nickname 2") contentView?.setTextViewText(R.id.tvDplNameTwo, n2)
                }

                // Must come after contentView is assigned above, because it draws into that
                // companion field.
                setAvatarImages(prefs, context)

                val intent = Intent(context, MainActivity::class.java)
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one activity PendingIntent across
                // every redraw.
                val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.getActivity(
                        context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                } else {
                    PendingIntent.getActivity(
                        context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }
                contentView?.setOnClickPendingIntent(R.id.notifi_button, pendingIntent)

                notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val bigStyle = NotificationCompat.BigTextStyle().apply<NotificationCompat.BigTextStyle> {
                    bigText("Additional details can be placed here if necessary.")
                    setBigContentTitle("Your Title Here")
                }

                // notify_001 is only a constructor argument: on API 26 and up it is replaced by
                // CHANNEL_ID below, and earlier versions ignore channels. The same RemoteViews
                // serves as both collapsed and expanded content.
                mBuilder = NotificationCompat.Builder(context, "notify_001")
                    .setSmallIcon(R.drawable.ic_small_lite_blm)
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true)
                    .setOnlyAlertOnce(true)
                    .setContent(contentView)
                    .setStyle(bigStyle)
                    .setCustomContentView(contentView)
                    .setCustomBigContentView(contentView)

                // Creating a channel whose ID already exists is allowed and does not reset the
                // user's settings for it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val ch = NotificationChannel(CHANNEL_ID, context.getString(R.string.channel_counter), NotificationManager.IMPORTANCE_HIGH)
                    notificationManager?.createNotificationChannel(ch)
                    mBuilder?.setChannelId(CHANNEL_ID)
                }

                notification = mBuilder?.build()
                // Posting under NotificationID swaps out the notification from startForeground in
                // place; setOnlyAlertOnce keeps later reposts silent.
                notificationManager?.notify(NotificationID, notification)

                // ตั้ง alarm ให้ NotificationReceiver ทำงานซ้ำ
                val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val alarmIntent = Intent(context, NotificationReceiver::class.java).apply {
                    this.flags = Intent.FLAG_INCLUDE_STOPPED_PACKAGES
                }
                val pending = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                } else {
                    PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                }

                val cal = Calendar.getInstance().apply { timeInMillis = System.currentTimeMillis() }
                // The interval of 1,000,000 ms is 16 min 40 s and the first trigger is now, so the
                // receiver fires right away. Repeating alarms are inexact from API 19, and
                // scheduling with an equal PendingIntent replaces the earlier alarm instead of
                // adding a second one.
                am.setRepeating(AlarmManager.RTC_WAKEUP, cal.timeInMillis, 1000000, pending)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /** ยกเลิก alarm + ลบ notification **/
        @JvmStatic
        fun cancelNotificationDirectly(context: Context) {
            try {
                // Falls back to a fresh manager when nothing was posted in this process, so it
                // also works from a cold start.
                val nm = notificationManager ?: (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                nm.cancel(NotificationID)

                // The PendingIntent is rebuilt with the same component and request code so it
                // equals the scheduled one. The companion fields and isStartNotifi are left as
                // they are, so UpdateNotification keeps redrawing unless the caller clears that
                // preference.
                val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val alarmIntent = Intent(context, NotificationReceiver::class.java).apply {
                    this.flags = Intent.FLAG_INCLUDE_STOPPED_PACKAGES
                }
                val pending = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                } else {
                    PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                }
                am.cancel(pending)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Stored avatars are Base64-encoded images, and an empty or missing value falls back to a
         * bundled default. A Base64 decode error throws and reaches the caller.
         */
        private fun setAvatarImages(prefs: SharedPreferences, context: Context) {
            val a1 = prefs.getString("avatar1", "")
            val a2 = prefs.getString("avatar2", "")
            if (!a1.isNullOrEmpty()) {
                val bytes = Base64.decode(a1, Base64.DEFAULT)
                val bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                contentView?.setImageViewBitmap(R.id.ivAvaOne, getCroppedBitmap(bmp))
            } else {
                val def = BitmapFactory.decodeResource(context.resources, R.drawable.no_avatar_male)
                contentView?.setImageViewBitmap(R.id.ivAvaOne, getCroppedBitmap(def))
            }
            if (!a2.isNullOrEmpty()) {
                val bytes = Base64.decode(a2, Base64.DEFAULT)
                val bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                contentView?.setImageViewBitmap(R.id.ivAvaTwo, getCroppedBitmap(bmp))
            } else {
                val def = BitmapFactory.decodeResource(context.resources, R.drawable.no_avatar_female)
                contentView?.setImageViewBitmap(R.id.ivAvaTwo, getCroppedBitmap(def))
            }
        }


        @JvmStatic
        fun UpdateNotification(context: Context) {

            // Get saved values from SharedPreferences
            val sharedPreferences = context.getSharedPreferences(
                "widget_Love",
                MODE_PRIVATE
            )

            // Read once per call; the gate below needs both this flag and the cached manager.
            var isStartNotifi = sharedPreferences.getBoolean("isStartNotifi", false)


            // This only redraws once postNotificationDirectly has run in this process and the
            // preference is on. It draws a fresh contentView, with the same tap, so the texts and
            // bitmaps of earlier redraws do not pile up in one view.
            if (notificationManager != null && isStartNotifi) {
                contentView = RemoteViews(context.packageName, R.layout.layout_notification_widget)
                contentView?.setOnClickPendingIntent(R.id.notifi_button, PendingIntent.getActivity(context, 0,
                    Intent(context, MainActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))

                val date = Date()
                val timestamp = sharedPreferences.getString(
                    "timestamp",
                    "" + ((date.time / 1000) - 86400)
                )
                // Same day arithmetic as postNotificationDirectly; a timestamp slightly in the
                // future gives zero, for example -3600 / 86400 = 0.
                timestamp?.toLongOrNull()?.let { longTimestamp ->
                    var currentTimeSec = date.time / 1000
                    var numberOfDays: Long = (currentTimeSec - longTimestamp) / 86400 // 86400 seconds in a day
                    contentView?.setTextViewText(R.id.tvDayCount, numberOfDays.toString())
                }


                // Get and display saved nicknames
                val savedNickname1 = sharedPreferences.getString("keyNickname1", "")
                if (savedNickname1?.isNotEmpty() == true && savedNickname1 != "nickname 1") {
                    contentView?.setTextViewText(R.id.tvDplNameOne, savedNickname1)
                }

                val savedNickname2 = sharedPreferences.getString("keyNickname2", "")
                if (savedNickname2?.isNotEmpty() == true && savedNickname2 != "nickname 2") {
                    contentView?.setTextViewText(R.id.tvDplNameTwo, savedNickname2)
                }

                setAvatarImages(sharedPreferences, context)

                // Unlike postNotificationDirectly, this uses launcher icons, sets no big style or
                // custom big view and schedules no alarm; it only repaints the notification
                // already under NotificationID.
                mBuilder = NotificationCompat.Builder(context.applicationContext, "notify_001")
                    .setSmallIcon(R.mipmap.ic_launcher_round)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                        R.mipmap.ic_launcher))

                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true)
                    .setOnlyAlertOnce(true)
                    .setContent(contentView)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel = NotificationChannel(
                        CHANNEL_ID,
                        context.getString(R.string.channel_counter),
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    notificationManager?.createNotificationChannel(channel)
                    mBuilder?.setChannelId(CHANNEL_ID)
                }

                notification = mBuilder?.build()
                notificationManager?.notify(NotificationID, notification)
            }
        }


        /**
         * Circular avatar crop with a white ring; null or recycled input returns null.
         */
        fun getCroppedBitmap(nbmp: Bitmap?): Bitmap? {
            val bmp = nbmp ?: return null
            if (bmp.isRecycled) return null

            val w = bmp.width
            val h = bmp.height
            // The radius is half the shorter side, so a non-square image is not cut to a square:
            // the area outside the circle stays transparent and the output keeps the source's
            // proportions plus padding.
            val radius = Math.min(w/2, h/2).toFloat()

            // The 8 px padding, 4 per side, leaves room for the 8 px stroke, which reaches 4 px
            // past the radius. Example: a 100×100 input gives 108×108 with center (54,54) and
            // radius 50, so the ring's outer edge lands exactly on the bitmap edges.
            val output = Bitmap.createBitmap(w + 8, h + 8, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)

            val paint = Paint().apply {
                isAntiAlias = true
                style = Paint.Style.FILL
            }

            // Draw the circle and border
            val cx = (w / 2 + 4).toFloat()
            val cy = (h / 2 + 4).toFloat()
            // The filled circle, drawn in the paint's default opaque color, serves as the mask for
            // the next draw.
            canvas.drawCircle(cx, cy, radius, paint)

            // SRC_IN keeps the source pixels only where the circle already has alpha; drawing at
            // (4,4) lines the image up with the offset center.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            canvas.drawBitmap(bmp, 4f, 4f, paint)

            // The xfermode is cleared so the ring draws normally over the cropped image.
            paint.xfermode = null
            paint.style = Paint.Style.STROKE
            paint.color = Color.WHITE
            paint.strokeWidth = 8f
            canvas.drawCircle(cx, cy, radius, paint)

            return output
        }
    }
}
