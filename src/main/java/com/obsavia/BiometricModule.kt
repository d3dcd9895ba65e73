package com.obsavia

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.provider.Settings

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil

/**
 * NativeModule exposing AndroidX BiometricPrompt to JS.
 *
 * - authenticate: biometrics only, with a cancel button.
 * - authenticateDeviceOwner: biometrics or the device PIN/pattern/password,
 *   only offered when the device has a secure screen lock.
 *
 * Both resolve `true` on success and reject with an error code on cancel or
 * failure.
 *
 * Why FragmentActivity-only: BiometricPrompt requires a FragmentManager to
 * host its dialog. The cast-and-check approach guards against being called
 * without a foreground FragmentActivity, which would otherwise crash.
 */
class BiometricModule(private val reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {

  override fun getName() = "BiometricModule"

  @ReactMethod
  fun isAvailable(promise: Promise) {
    val bm = BiometricManager.from(reactContext)
    // BIOMETRIC_WEAK matches what authenticate allows, so "available" answers for the same prompt
    // JS will open.
    val result = bm.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
    val available = result == BiometricManager.BIOMETRIC_SUCCESS
    val reason = when (result) {
      BiometricManager.BIOMETRIC_SUCCESS -> "OK"
      BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> "NOT_ENROLLED"
      BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> "NO_HARDWARE"
      // UNSUPPORTED is folded into NO_HARDWARE, so JS gets one code for both.
      BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED -> "NO_HARDWARE"
      BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> "HW_UNAVAILABLE"
      BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED -> "SECURITY_UPDATE_REQUIRED"
      BiometricManager.BIOMETRIC_STATUS_UNKNOWN -> "UNKNOWN"
      else -> "UNKNOWN"
    }
    val map = Arguments.createMap()
    map.putBoolean("available", available)
    map.putString("reason", reason)
    promise.resolve(map)
  }

  /**
   * Open the OS biometric-enrollment screen. The flow is:
   *
   *   1. Try BIOMETRIC_ENROLL on Android 11+ (API 30).
   *   2. Fall back to FINGERPRINT_ENROLL on API 28–29.
   *   3. Last resorts: SECURITY_SETTINGS, then the top-level SETTINGS screen.
   *
   * The promise resolves `true` as soon as one of the screens could be
   * launched, and rejects if none of them could.
   */
  @ReactMethod
  fun openEnrollment(promise: Promise) {
    val candidates = mutableListOf<Intent>()
    // ACTION_BIOMETRIC_ENROLL exists only from API 30. The extra asks enrollment for the same
    // strength the prompts accept.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
      candidates += Intent(Settings.ACTION_BIOMETRIC_ENROLL).putExtra(
        Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
        BiometricManager.Authenticators.BIOMETRIC_WEAK,
      )
    } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
      candidates += Intent(Settings.ACTION_FINGERPRINT_ENROLL)
    }
    // These two are added on every version as fallbacks, in order. The first intent that launches
    // wins.
    candidates += Intent(Settings.ACTION_SECURITY_SETTINGS)
    candidates += Intent(Settings.ACTION_SETTINGS)

    val activity = reactContext.currentActivity
    for (intent in candidates) {
      try {
        if (activity != null) {
          activity.startActivity(intent)
        } else {
          // Starting an activity from a non-Activity context needs NEW_TASK, otherwise
          // startActivity throws.
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          reactContext.startActivity(intent)
        }
        // Return right after resolving so later candidates never touch a settled promise.
        promise.resolve(true)
        return
      } catch (_: Exception) {
        // Try next candidate.
      }
    }
    promise.reject("FAILED", "Cannot open system settings")
  }

  /**
   * Surface a biometric prompt.
   *
   * `cancelText` is the negative button label and `title` the dialog title.
   * The promise resolves `true` on success, rejects on cancel/error so the
   * caller can no-op when the user dismisses.
   */
  @ReactMethod
  fun authenticate(title: String, subtitle: String, cancelText: String, promise: Promise) {
    showPrompt(promise) { info ->
      info.setTitle(title)
      // PromptInfo.build() throws when DEVICE_CREDENTIAL isn't allowed and the negative text is
      // empty. An empty cancelText then becomes a FAILED rejection from showPrompt.
      info.setNegativeButtonText(cancelText)
      info.setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK)
      // confirmationRequired=false means a face-recognition success counts
      // immediately; the user doesn't have to also tap "Confirm". Saves an
      // extra tap on every authentication.
      info.setConfirmationRequired(false)
      // An empty subtitle from JS means none, so setSubtitle is skipped.
      if (subtitle.isNotEmpty()) info.setSubtitle(subtitle)
    }
  }

  /**
   * Same plumbing as [authenticate] but also accepts the device-level
   * PIN/pattern/password. Rejects with NO_SECURE_LOCK when the device has
   * no secure screen lock.
   */
  @ReactMethod
  fun authenticateDeviceOwner(title: String, subtitle: String, promise: Promise) {
    val km = reactContext.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
    // Checked before prompting, so a device without a lock gets NO_SECURE_LOCK at once instead of
    // an error from the dialog.
    if (km == null || !km.isDeviceSecure) {
      // No PIN/pattern/password at all — nothing to confirm.
      promise.reject("NO_SECURE_LOCK", "Device has no screen lock")
      return
    }
    showPrompt(promise) { info ->
      info.setTitle(title)
      // No negative button here: with DEVICE_CREDENTIAL allowed, build() rejects one.
      info.setAllowedAuthenticators(
        BiometricManager.Authenticators.DEVICE_CREDENTIAL
          or BiometricManager.Authenticators.BIOMETRIC_WEAK,
      )
      if (subtitle.isNotEmpty()) info.setSubtitle(subtitle)
    }
  }

  private fun showPrompt(promise: Promise, configure: (BiometricPrompt.PromptInfo.Builder) -> Unit) {
    val activity = reactContext.currentActivity
    // Checked on the calling thread, so a missing or finishing activity rejects without a
    // UI-thread hop.
    if (activity == null || activity !is FragmentActivity || activity.isFinishing) {
      promise.reject("NOT_SUPPORTED", "No foreground FragmentActivity")
      return
    }

    // BiometricPrompt must be created and shown on the main thread. ReactMethods don't run there.
    UiThreadUtil.runOnUiThread {
      val callback = PromptCallback(promise)
      try {
        val prompt = BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), callback)
        val builder = BiometricPrompt.PromptInfo.Builder()
        configure(builder)
        prompt.authenticate(builder.build())
      } catch (e: Exception) {
        // Shares the callback's flag, so the promise is settled at most once even if the prompt
        // already reported.
        if (!callback.settled) {
          callback.settled = true
          promise.reject("FAILED", e.message ?: "authenticate error")
        }
      }
    }
  }

}
