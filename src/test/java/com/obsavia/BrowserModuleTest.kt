/*
 * Robolectric tests of BrowserModule.openInBrowser, judged by the intent it starts and the value
 * it resolves. browsers installs web handlers and turns on activity checks, so a launch nothing
 * resolves throws. The tests then vary which handlers exist and whether the user picked a default,
 * and check which package the view intent is pinned to.
 */
package com.obsavia

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import com.facebook.react.bridge.BridgeReactContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrowserModuleTest {
  private val app = RuntimeEnvironment.getApplication()
  private val module = BiometricPackage().createNativeModules(BridgeReactContext(app))
    .first { it.name == "BrowserModule" } as BrowserModule
  private val url = "https://example.org/page"

  /** Installs [packages] as handlers of web links; none declares itself the system's browser app. */
  @Suppress("DEPRECATION")
  private fun browsers(vararg packages: String) {
    // From here a launch that no registered activity resolves throws, so the browser-app selector
    // launch fails and a package has to be picked.
    shadowOf(app).checkActivities(true)
    val pm = shadowOf(app.packageManager)
    // With several handlers and no preferred one, resolving a link answers with the chooser rather
    // than a handler.
    pm.setShouldShowActivityChooser(true)
    for (pkg in packages) {
      val handler = ResolveInfo().apply {
        activityInfo = ActivityInfo().apply {
          packageName = pkg
          name = "$pkg.Browser"
          applicationInfo = ApplicationInfo().apply { packageName = pkg }
        }
      }
      // Two entries per package: a general web link that lists it as a handler, and the exact link
      // pinned to it so that this launch resolves.
      pm.addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com")), handler)
      pm.addResolveInfoForIntent(
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(pkg), handler)
    }
  }

  private fun open(): Any? = RecordingPromise().also { module.openInBrowser(url, it) }.value

  @Test
  fun opensTheUrlInTheSystemsBrowserApp() {
    // No handlers and no activity checks: the selector launch goes through.
    assertEquals(true, open())
    val started = shadowOf(app).nextStartedActivity
    assertEquals(Intent.ACTION_VIEW, started.action)
    assertEquals(url, started.dataString)
    // Android resolves the launch by its selector alone: the main activity of a browser app.
    assertEquals(Intent.ACTION_MAIN, started.selector!!.action)
    assertEquals(setOf(Intent.CATEGORY_APP_BROWSER), started.selector!!.categories)
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
  }

  @Test
  fun withoutABrowserAppItPinsTheUsersDefaultBeforeChrome() {
    browsers("org.example.browser", "com.android.chrome")
    // A preferred https handler is how the user's default shows up.
    @Suppress("DEPRECATION")
    app.packageManager.addPreferredActivity(
      IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("https") }, IntentFilter.MATCH_CATEGORY_SCHEME, null,
      ComponentName("org.example.browser", "org.example.browser.Browser"))
    assertEquals(true, open())
    assertEquals("org.example.browser", shadowOf(app).nextStartedActivity.`package`)
  }

  @Test
  fun withNoDefaultChromeIsTaken() {
    // Two handlers and no default: the system's chooser answers for the default.
    browsers("org.example.browser", "com.android.chrome")
    assertEquals(true, open())
    assertEquals("com.android.chrome", shadowOf(app).nextStartedActivity.`package`)
  }

  @Test
  fun withoutChromeTheFirstHandlerIsTaken() {
    // Neither package is favoured by name, so query order decides.
    browsers("org.example.one", "org.example.two")
    assertEquals(true, open())
    assertEquals("org.example.one", shadowOf(app).nextStartedActivity.`package`)
  }

  @Test
  fun resolvesFalseWhenNothingHandlesTheWeb() {
    // Activity checks are on and there are no handlers: nothing starts, and the promise resolves
    // false rather than rejecting.
    browsers()
    assertEquals(false, open())
  }
}
