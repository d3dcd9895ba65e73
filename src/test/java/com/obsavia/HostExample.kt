/*
 * Runs the app's native side once, end to end, and prints what a user would see. The preferences
 * the notification reads are seeded, and the service is started to post it. Its remote views are
 * inflated to read the texts, then both native modules are called as JS would call them.
 */
package com.obsavia

import android.app.NotificationManager
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.WritableMap
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start: plays the hosts' part (Android through Robolectric, React Native's JS side through a
 * recording Promise) and prints what the app shows and answers. Run: mvn -B test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner::class)
class HostExample {
  @Test
  fun start() {
    val app = RuntimeEnvironment.getApplication()
    // The timestamp is in seconds, three days and a minute ago, so the counter shows 3;
    // isStartNotifi keeps the notification after the service is destroyed.
    app.getSharedPreferences("widget_Love", Context.MODE_PRIVATE).edit()
      .putString("timestamp", (System.currentTimeMillis() / 1000 - 3 * 86400 - 60).toString())
      .putString("keyNickname1", "Anna")
      .putString("keyNickname2", "Ben")
      .putBoolean("isStartNotifi", true)
      .commit()

    // Android starts the service (onCreate, onStartCommand); it stops itself once it has posted.
    val service = Robolectric.buildService(NotificationService::class.java).create().startCommand(0, 1)
    val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1005)
    // The posted content is remote views; applying them into a real layout gives views whose text
    // can be read.
    val view = posted.contentView.apply(app, FrameLayout(app))
    fun text(id: Int) = view.findViewById<TextView>(id)!!.text
    println("notification: day ${text(R.id.tvDayCount)}, ${text(R.id.tvDplNameOne)} & ${text(R.id.tvDplNameTwo)}")
    service.destroy()

    // React Native takes the modules from the package, then JS calls them.
    val modules = BiometricPackage().createNativeModules(BridgeReactContext(app)).associateBy { it.name }
    // isAvailable answers with a map, so it runs under the Arguments mock; use closes that mock
    // afterwards.
    Mockito.mockStatic(Arguments::class.java).use { arguments ->
      arguments.`when`<WritableMap> { Arguments.createMap() }.thenAnswer { JavaOnlyMap() }
      val available = RecordingPromise()
      (modules.getValue("BiometricModule") as BiometricModule).isAvailable(available)
      println("BiometricModule.isAvailable resolved ${available.value}")
    }
    val opened = RecordingPromise()
    (modules.getValue("BrowserModule") as BrowserModule).openInBrowser("https://example.org/", opened)
    // The started intent's data is the URL passed in.
    println("BrowserModule.openInBrowser resolved ${opened.value}: " +
      "${shadowOf(app).nextStartedActivity.data}")
  }
}
