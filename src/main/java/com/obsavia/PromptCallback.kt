package com.obsavia

import androidx.biometric.BiometricPrompt

import com.facebook.react.bridge.Promise

/**
 * Settles its promise at most once. settled is public so showPrompt can mark it when setup throws.
 */
internal class PromptCallback(private val promise: Promise) :
  BiometricPrompt.AuthenticationCallback() {
  var settled = false

  override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
    if (settled) return
    settled = true
    promise.resolve(true)
  }

  override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
    if (settled) return
    settled = true
    // Maps prompt errors to codes JS can branch on. System cancel and the negative button both
    // count as CANCELLED, and any unlisted code becomes FAILED.
    val code = when (errorCode) {
      BiometricPrompt.ERROR_CANCELED, BiometricPrompt.ERROR_USER_CANCELED,
      BiometricPrompt.ERROR_NEGATIVE_BUTTON -> "CANCELLED"
      BiometricPrompt.ERROR_LOCKOUT, BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> "LOCKOUT"
      BiometricPrompt.ERROR_NO_BIOMETRICS -> "NOT_ENROLLED"
      BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL -> "NO_SECURE_LOCK"
      BiometricPrompt.ERROR_HW_NOT_PRESENT, BiometricPrompt.ERROR_HW_UNAVAILABLE -> "NOT_SUPPORTED"
      else -> "FAILED"
    }
    promise.reject(code, errString.toString())
  }

  // onAuthenticationFailed (a single bad attempt) is not overridden, so the
  // prompt stays open and the user can retry.
}
