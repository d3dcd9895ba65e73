/*
 * Hosts React Native's UI; the returned name picks the JS component to render.
 */
package com.obsavia

import com.facebook.react.ReactActivity

/** The launcher activity: React Native renders the app's main JS component in it. */
class MainActivity : ReactActivity() {
  override fun getMainComponentName(): String = "obsavia"
}
