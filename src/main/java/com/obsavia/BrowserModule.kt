package com.obsavia

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

/**
 * Opens a URL in an external browser.
 *
 * First tries the system's browser app via an APP_BROWSER selector. If
 * that fails, it looks up the default handler for a plain https URL and,
 * when there is no real default, picks Chrome or else the first installed
 * handler, then launches the URL in that package.
 */
class BrowserModule(reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {

  override fun getName() = "BrowserModule"

  @ReactMethod
  fun openInBrowser(url: String, promise: Promise) {
    val ctx = reactApplicationContext
    val uri = Uri.parse(url)
    // NEW_TASK is required because this starts from the application context, not an Activity.
    val view = Intent(Intent.ACTION_VIEW, uri)
      .addCategory(Intent.CATEGORY_BROWSABLE)
      .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    try {
      // Try the system's browser app first.
      val direct = Intent(view).apply {
        // The selector limits resolution to apps declaring CATEGORY_APP_BROWSER, while the
        // launched intent keeps the URL.
        selector = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_BROWSER)
      }
      ctx.startActivity(direct)
      promise.resolve(true)
      return
    } catch (_: ActivityNotFoundException) {
      // No browser app found — fall through to the package lookup.
    } catch (_: SecurityException) {
      // Shouldn't happen during plain https but guard anyway.
    }

    // Reached only when the selector launch threw.
    openFallback(ctx, view, promise)
  }

  /**
   * Resolves the handler for a plain https URL and launches [view] in it.
   * When there is no real default handler, prefers Chrome, then the first
   * installed handler. Resolves `false` if nothing could be launched.
   */
  private fun openFallback(ctx: ReactApplicationContext, view: Intent, promise: Promise) {
    try {
      val pm = ctx.packageManager
      // A fixed https URL probes who handles web links in general, independent of the requested
      // url.
      val probe = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com"))
      val defaultInfo = pm.resolveActivity(probe, PackageManager.MATCH_DEFAULT_ONLY)
      val defaultPkg = defaultInfo?.activityInfo?.packageName

      val targetPkg: String? = when {
        // The user's default is a real browser — respect their choice.
        defaultPkg != null && defaultPkg != "android" -> defaultPkg
        // No default set, or the chooser itself: enumerate handlers that
        // claim https and prefer Chrome, then any other handler.
        else -> {
          val handlers = pm.queryIntentActivities(probe, 0)
            .map { it.activityInfo.packageName }
          val chrome = handlers.firstOrNull { it == CHROME_PKG }
          chrome ?: handlers.firstOrNull()
        }
      }

      if (targetPkg != null) {
        // setPackage pins the launch to one app, so no chooser appears.
        ctx.startActivity(Intent(view).setPackage(targetPkg))
        promise.resolve(true)
      } else {
        promise.resolve(false)
      }
    } catch (e: Exception) {
      // Every failure resolves false instead of rejecting, so JS only sees true or false.
      promise.resolve(false)
    }
  }

  companion object {
    private const val CHROME_PKG = "com.android.chrome"
  }
}
