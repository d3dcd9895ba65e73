/*
 * Robolectric tests of BiometricModule as JS reaches it: each call goes through a
 * RecordingPromise, the main looper is drained, and the settled value or rejection code is
 * compared. isAvailable is driven by the framework manager's shadow or by a mocked library
 * manager. openEnrollment and authenticate need a current activity, which foreground registers
 * with the React context. The Arguments static mock opens before each test and must close after
 * it. Prompt outcomes are fed through ShadowBiometricPrompt or straight into PromptCallback.
 */
package com.obsavia

import android.app.KeyguardManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.hardware.biometrics.BiometricManager as FrameworkBiometricManager
import android.os.Looper
import android.provider.Settings
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.WritableMap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.MockedStatic
import org.mockito.Mockito
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

@RunWith(RobolectricTestRunner::class)
class BiometricModuleTest {
  private val app = RuntimeEnvironment.getApplication()
  private val context = BridgeReactContext(app)
  /**
   * Taken from the package's module list, as React Native gets it, and found by its JS name.
   */
  private val module = BiometricPackage().createNativeModules(context)
    .first { it.name == "BiometricModule" } as BiometricModule
  private lateinit var arguments: MockedStatic<Arguments>

  /** React Native's native maps can't load on the JVM: its Java map answers instead. */
  @Before
  fun nativeMaps() {
    // Mockito allows one static mock per class per thread; closing it in closeNativeMaps lets the
    // next test open its own.
    arguments = Mockito.mockStatic(Arguments::class.java)
    arguments.`when`<WritableMap> { Arguments.createMap() }.thenAnswer { JavaOnlyMap() }
  }

  @After
  fun closeNativeMaps() = arguments.close()

  /**
   * setup() drives the activity to resumed; onHostResume then makes it the context's current
   * activity, without which authenticate rejects NOT_SUPPORTED.
   */
  private fun foreground() =
    Robolectric.buildActivity(FragmentActivity::class.java).setup().get().also { context.onHostResume(it) }

  /**
   * Runs the tasks queued on the main looper, so callbacks the module posted settle the promise
   * before it is read.
   */
  private fun idle() = shadowOf(Looper.getMainLooper()).idle()

  private fun call(method: (RecordingPromise) -> Unit) = RecordingPromise().also { method(it); idle() }

  /**
   * value throws unless the promise settled exactly once.
   */
  private fun available() = call { module.isAvailable(it) }.value as JavaOnlyMap

  @Test
  fun isAvailableAnswersForTheWeakBiometricPrompt() {
    assertEquals(JavaOnlyMap.of("available", true, "reason", "OK"), available())
    // Setting the framework manager's answer to not-enrolled flips the result, so the module's
    // check follows that manager.
    Shadow.extract<ShadowBiometricManager>(app.getSystemService(FrameworkBiometricManager::class.java))
      .setAuthenticatorType(BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED)
    assertEquals(JavaOnlyMap.of("available", false, "reason", "NOT_ENROLLED"), available())
  }

  @Test
  fun isAvailableNamesEachOfBiometricManagersAnswers() {
    // NO_HARDWARE and UNSUPPORTED share a reason; a code not listed, such as 99, reads UNKNOWN
    // like STATUS_UNKNOWN.
    val reasons = mapOf(
      BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE to "NO_HARDWARE",
      BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED to "NO_HARDWARE",
      BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE to "HW_UNAVAILABLE",
      BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED to "SECURITY_UPDATE_REQUIRED",
      BiometricManager.BIOMETRIC_STATUS_UNKNOWN to "UNKNOWN",
      99 to "UNKNOWN",
    )
    for ((answer, reason) in reasons) {
      // Android 15 itself gives no UNSUPPORTED or UNKNOWN: the library's manager answers here.
      val manager = Mockito.mock(BiometricManager::class.java)
      // Stubbed only for BIOMETRIC_WEAK: any other argument returns Mockito's default 0, which is
      // BIOMETRIC_SUCCESS, and the expected false would fail.
      Mockito.`when`(manager.canAuthenticate(BIOMETRIC_WEAK)).thenReturn(answer)
      // Opened with use so it closes on each pass; while open, BiometricManager.from(context)
      // returns the mock.
      Mockito.mockStatic(BiometricManager::class.java).use { from ->
        from.`when`<BiometricManager> { BiometricManager.from(context) }.thenReturn(manager)
        assertEquals(JavaOnlyMap.of("available", false, "reason", reason), available())
      }
    }
  }

  @Test
  fun openEnrollmentStartsBiometricEnrollmentForTheWeakPrompt() {
    val activity = foreground()
    // Resolves true once the settings intent is started from the current activity.
    assertEquals(true, call { module.openEnrollment(it) }.value)
    val started = shadowOf(activity).nextStartedActivity
    assertEquals(Settings.ACTION_BIOMETRIC_ENROLL, started.action)
    // The allowed-authenticators extra carries BIOMETRIC_WEAK, the same class isAvailable checks.
    assertEquals(BIOMETRIC_WEAK, started.getIntExtra("android.provider.extra.BIOMETRIC_AUTHENTICATORS_ALLOWED", 0))
  }

  @Test
  fun openEnrollmentFallsBackToTheNextScreenThatStarts() {
    // With checks on, starting an intent that no registered activity resolves throws, which stands
    // for a screen that doesn't start; only the two registered screens resolve.
    shadowOf(app).checkActivities(true)
    val pm = shadowOf(app.packageManager)
    val screens = listOf(Settings.ACTION_SECURITY_SETTINGS, Settings.ACTION_SETTINGS).map { action ->
      ComponentName("com.android.settings", action).also {
        pm.addActivityIfNotPresent(it)
        pm.addIntentFilterForActivity(it, IntentFilter(action).apply { addCategory(Intent.CATEGORY_DEFAULT) })
      }
    }
    // No enrollment screen here. With no current activity the screen starts from the application,
    // in a new task.
    for (screen in screens) {
      assertEquals(true, call { module.openEnrollment(it) }.value)
      val started = shadowOf(app).nextStartedActivity
      assertEquals(screen.className, started.action)
      assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
      // Removing the screen just reached makes the next call fall through to the one after it;
      // with none left the promise rejects FAILED.
      pm.removeActivity(screen)
    }
    assertEquals(listOf("rejected FAILED"), call { module.openEnrollment(it) }.settlements)
  }

  @Test
  fun authenticateResolvesTrueWhenTheFingerIsAccepted() {
    foreground()
    val promise = call { module.authenticate("Unlock", "", "Cancel", it) }
    val shown = ShadowBiometricPrompt.getCurrentPrompt()!!
    assertEquals("Unlock", shown.title)
    // The empty subtitle leaves the prompt without one.
    assertNull(shown.subtitle)
    assertEquals("Cancel", shown.negativeButtonText)
    ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
    // The success callback arrives through the main looper.
    idle()
    assertEquals(listOf(true), promise.settlements)
  }

  @Test
  fun authenticateRejectsCancelledWhenTheUserCancels() {
    foreground()
    val promise = call { module.authenticate("Unlock", "Your diary", "Cancel", it) }
    ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.ERROR_USER_CANCELED, "Cancelled")
    idle()
    assertEquals(listOf("rejected CANCELLED"), promise.settlements)
  }

  @Test
  fun authenticateRejectsWithoutACancelTextOrAForegroundActivity() {
    // No current activity rejects NOT_SUPPORTED; with one, an empty cancel text rejects FAILED.
    assertEquals(listOf("rejected NOT_SUPPORTED"), call { module.authenticate("Unlock", "", "Cancel", it) }.settlements)
    foreground()
    assertEquals(listOf("rejected FAILED"), call { module.authenticate("Unlock", "", "", it) }.settlements)
  }

  @Test
  fun promptErrorsGetPromptCallbacksCodesAndSettleOnce() {
    val codes = mapOf(
      BiometricPrompt.ERROR_CANCELED to "CANCELLED",
      BiometricPrompt.ERROR_NEGATIVE_BUTTON to "CANCELLED",
      BiometricPrompt.ERROR_LOCKOUT to "LOCKOUT",
      BiometricPrompt.ERROR_LOCKOUT_PERMANENT to "LOCKOUT",
      BiometricPrompt.ERROR_NO_BIOMETRICS to "NOT_ENROLLED",
      BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL to "NO_SECURE_LOCK",
      BiometricPrompt.ERROR_HW_NOT_PRESENT to "NOT_SUPPORTED",
      BiometricPrompt.ERROR_HW_UNAVAILABLE to "NOT_SUPPORTED",
      BiometricPrompt.ERROR_TIMEOUT to "FAILED",
    )
    for ((error, code) in codes) {
      val promise = RecordingPromise()
      // Built without any prompt, so the callback's code mapping and its settle-once rule are
      // tested alone.
      val callback = PromptCallback(promise)
      callback.onAuthenticationError(error, "error $error")
      // A second error and a later success must leave the first rejection as the only settlement.
      callback.onAuthenticationError(BiometricPrompt.ERROR_LOCKOUT, "again")
      callback.onAuthenticationSucceeded(Mockito.mock(BiometricPrompt.AuthenticationResult::class.java))
      assertEquals(listOf("rejected $code"), promise.settlements)
    }
  }

  @Test
  fun authenticateDeviceOwnerNeedsASecureLockAndTakesThePin() {
    foreground()
    // Robolectric's keyguard starts insecure, and the rejection comes without idling, so it is
    // settled before any prompt is shown.
    assertEquals(listOf("rejected NO_SECURE_LOCK"), RecordingPromise().also { module.authenticateDeviceOwner("Unlock", "", it) }.settlements)

    shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
    val promise = call { module.authenticateDeviceOwner("Unlock", "", it) }
    // Device credential joins weak biometrics, so the PIN, pattern or password can stand in for a
    // finger.
    assertEquals(BIOMETRIC_WEAK or DEVICE_CREDENTIAL, ShadowBiometricPrompt.getCurrentPrompt()!!.allowedAuthenticators)
    ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
    idle()
    assertEquals(listOf(true), promise.settlements)
  }
}
