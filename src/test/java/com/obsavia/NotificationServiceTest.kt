/*
 * Robolectric tests of NotificationService's day-counter notification, read the way a user sees
 * it. The widget_Love preferences are seeded, the notification is posted by the service or
 * directly, and its remote views are inflated to read texts and avatar pixels. Posting also sets
 * one repeating alarm aimed at NotificationReceiver; firing it redraws from the preferences.
 * Destroying or cancelling decides whether notification and alarm survive. Native graphics mode
 * lets bitmaps be decoded and their pixels compared.
 */
package com.obsavia

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.Parcel
import android.util.Base64
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotificationServiceTest {
  private val app: Application = RuntimeEnvironment.getApplication()
  private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))
  private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
  private val nowSec get() = System.currentTimeMillis() / 1000

  /** Each test starts as a new process would: no notification posted yet. */
  @Before
  fun newProcess() {
    // NotificationService keeps these in static fields that outlive a test; nulling them lets each
    // test start unposted, whatever ran before.
    for (name in listOf("notification", "notificationManager", "mBuilder", "contentView")) {
      NotificationService::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
  }

  private fun prefs(vararg values: Pair<String, Any>) {
    val editor = app.getSharedPreferences("widget_Love", Context.MODE_PRIVATE).edit()
    for ((key, value) in values) {
      // Booleans go in as booleans and everything else as strings, so numeric timestamps are
      // stored as text.
      if (value is Boolean) editor.putBoolean(key, value) else editor.putString(key, value.toString())
    }
    editor.commit()
  }

  private fun shown(): View =
    notifications.getNotification(1005).contentView.apply(app, FrameLayout(app))

  private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

  /**
   * The avatars are set as bitmaps, so the drawable unwraps to the bitmap whose pixels are
   * checked.
   */
  private fun View.avatar(id: Int) = (findViewById<ImageView>(id)!!.drawable as BitmapDrawable).bitmap

  private fun assertCounterAlarm() {
    // single fails on no alarm and on several, so a redraw must not add a second one.
    val alarm = alarms.single()
    assertEquals(1000000L, alarm.interval)
    assertEquals(NotificationReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
  }

  /** The alarm goes off: its broadcast goes out, and the main looper delivers it. */
  private fun fireAlarm() {
    alarms.single().operation!!.send()
    // send only queues the broadcast; idling delivers it to NotificationReceiver.
    shadowOf(Looper.getMainLooper()).idle()
  }

  @Test
  fun startedServicePostsTheCounterAndRemovesItOnDestroy() {
    val picture = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
    val png = ByteArrayOutputStream().also { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
    // 200000 seconds is 2.31 days, shown as 2: the counter counts whole days.
    prefs("timestamp" to nowSec - 200000, "keyNickname1" to "Anna", "keyNickname2" to "Ben",
      "avatar1" to Base64.encodeToString(png.toByteArray(), Base64.DEFAULT))

    val controller = Robolectric.buildService(NotificationService::class.java).create().startCommand(0, 1)
    val service = shadowOf(controller.get())
    assertEquals(1005, service.lastForegroundNotificationId)
    assertEquals("channel_id", notifications.getNotification(1005).channelId)
    val view = shown()
    assertEquals("2", view.text(R.id.tvDayCount))
    assertEquals("Anna", view.text(R.id.tvDplNameOne))
    assertEquals("Ben", view.text(R.id.tvDplNameTwo))
    // The stored avatar is cropped round; the missing second one is the bundled female default.
    val avatar = view.avatar(R.id.ivAvaOne)
    // The 20-pixel picture comes back 28 wide, 8 larger, as 100 becomes 108 below; its centre
    // keeps the picture's colour and the corner outside the circle is clear.
    assertEquals(28, avatar.width)
    assertEquals(Color.RED, avatar.getPixel(14, 14))
    assertEquals(Color.TRANSPARENT, avatar.getPixel(0, 0))
    assertEquals(Color.rgb(220, 90, 150), view.avatar(R.id.ivAvaTwo).let { it.getPixel(it.width / 2, it.height / 2) })
    assertCounterAlarm()
    // The service stopped itself after posting, yet the notification and alarm stay until destroy.
    assertTrue(service.isStoppedBySelf)

    view.findViewById<View>(R.id.notifi_button)!!.performClick()
    // The notification's button opens MainActivity.
    assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

    controller.destroy()
    // Without isStartNotifi, destroy takes away both the alarm and the notification.
    assertTrue(alarms.isEmpty())
    assertNull(notifications.getNotification(1005))
  }

  @Test
  fun destroyWithStartNotifiKeepsTheNotificationAndTheAlarm() {
    prefs("isStartNotifi" to true)
    val controller = Robolectric.buildService(NotificationService::class.java).create().startCommand(0, 1)
    controller.destroy()
    // With isStartNotifi, destroy only leaves the foreground; notification and alarm stay.
    assertTrue(shadowOf(controller.get()).isForegroundStopped)
    assertFalse(shadowOf(controller.get()).notificationShouldRemoved)
    assertCounterAlarm()
  }

  @Test
  fun postedDirectlyWithoutTheService() {
    NotificationService.postNotificationDirectly(app)
    // A missing timestamp reads one day; missing avatar1 is the bundled male default.
    val view = shown()
    assertEquals("1", view.text(R.id.tvDayCount))
    assertEquals(Color.rgb(52, 120, 200), view.avatar(R.id.ivAvaOne).let { it.getPixel(it.width / 2, it.height / 2) })
    assertCounterAlarm()
  }

  @Test
  fun placeholderNamesAndANonNumericDateLeaveTheLayoutsText() {
    prefs("timestamp" to "soon", "keyNickname1" to "nickname 1", "keyNickname2" to "nickname 2")
    NotificationService.postNotificationDirectly(app)
    val view = shown()
    // A timestamp that isn't a number reads 0 days; the placeholder nicknames are not written, so
    // the layout's own empty text stays.
    assertEquals("0", view.text(R.id.tvDayCount))
    assertEquals("", view.text(R.id.tvDplNameOne))
    assertEquals("", view.text(R.id.tvDplNameTwo))
  }

  @Test
  fun alarmBroadcastRedrawsFromThePreferencesAsTheyAreThen() {
    prefs("isStartNotifi" to true, "keyNickname1" to "Anna")
    NotificationService.postNotificationDirectly(app)
    // Changed after posting: the alarm must read the preferences as they are when it fires.
    prefs("keyNickname1" to "Annie", "timestamp" to nowSec - 5 * 86400)

    fireAlarm()
    val view = shown()
    assertEquals("Annie", view.text(R.id.tvDplNameOne))
    // Five days back, in seconds, reads 5.
    assertEquals("5", view.text(R.id.tvDayCount))
    view.findViewById<View>(R.id.notifi_button)!!.performClick()
    assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

    // Each redraw draws anew: the view does not gather the earlier redraws' texts and bitmaps.
    val size = parcelSize()
    fireAlarm()
    assertEquals(size, parcelSize())
  }

  private fun parcelSize(): Int {
    val parcel = Parcel.obtain()
    notifications.getNotification(1005).contentView.writeToParcel(parcel, 0)
    return parcel.dataSize().also { parcel.recycle() }
  }

  @Test
  fun alarmRedrawsNothingWhenSwitchedOffOrBeforeAnyPost() {
    prefs("isStartNotifi" to true)
    // Before any post, even with isStartNotifi, the alarm path posts nothing.
    NotificationService.UpdateNotification(app)
    assertNull(notifications.getNotification(1005))

    prefs("isStartNotifi" to false, "keyNickname1" to "Anna")
    NotificationService.postNotificationDirectly(app)
    prefs("keyNickname1" to "Annie")
    // Switched off, a fired alarm leaves the earlier text.
    fireAlarm()
    assertEquals("Anna", shown().text(R.id.tvDplNameOne))
  }

  @Test
  fun cancelledDirectlyRemovesTheNotificationAndTheAlarm() {
    NotificationService.postNotificationDirectly(app)
    NotificationService.cancelNotificationDirectly(app)
    assertNull(notifications.getNotification(1005))
    assertTrue(alarms.isEmpty())
  }

  @Test
  fun croppedBitmapIsRoundWithAWhiteRing() {
    val picture = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
    val cropped = NotificationService.getCroppedBitmap(picture)!!
    // A 100-pixel square comes back 108 square, 4 larger on each side, with a white ring 4 pixels
    // in from the edge.
    assertEquals(108, cropped.width)
    assertEquals(108, cropped.height)
    // (6, 6) lies outside the circle, so the corner stays transparent.
    assertEquals(Color.TRANSPARENT, cropped.getPixel(6, 6))
    assertEquals(Color.BLUE, cropped.getPixel(54, 54))
    assertEquals(Color.WHITE, cropped.getPixel(54, 4))
    assertEquals(Color.WHITE, cropped.getPixel(104, 54))

    // Null and recycled bitmaps both give null, not an exception.
    assertNull(NotificationService.getCroppedBitmap(null))
    picture.recycle()
    assertNull(NotificationService.getCroppedBitmap(picture))
  }
}
