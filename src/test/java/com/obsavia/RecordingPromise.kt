/*
 * Stands in for the JS side in tests, turning every resolve and reject overload into one entry in
 * settlements, so a test sees both the outcome and how often the promise was settled.
 */
package com.obsavia

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableMap

/** Plays the JS side of a React Native call: records each time the promise is settled. */
class RecordingPromise : Promise {
  /** The resolved value, or the rejection's code, in the order they came. */
  val settlements = mutableListOf<Any?>()
  /**
   * single throws unless there is exactly one entry, so reading value also catches a second
   * settlement or none.
   */
  val value get() = settlements.single()

  override fun resolve(value: Any?) { settlements += value }
  override fun reject(code: String, message: String?) = rejected(code)
  override fun reject(code: String, throwable: Throwable?) = rejected(code)
  override fun reject(code: String, message: String?, throwable: Throwable?) = rejected(code)
  /**
   * Overloads without a code record rejected null.
   */
  override fun reject(throwable: Throwable) = rejected(null)
  override fun reject(throwable: Throwable, userInfo: WritableMap) = rejected(null)
  override fun reject(code: String, userInfo: WritableMap) = rejected(code)
  override fun reject(code: String, throwable: Throwable?, userInfo: WritableMap) = rejected(code)
  override fun reject(code: String, message: String?, userInfo: WritableMap) = rejected(code)
  override fun reject(code: String?, message: String?, throwable: Throwable?, userInfo: WritableMap?) = rejected(code)
  /**
   * The message takes the code's place here.
   */
  @Deprecated("React Native's own deprecation") override fun reject(message: String) = rejected(message)

  private fun rejected(code: String?) { settlements += "rejected $code" }
}
