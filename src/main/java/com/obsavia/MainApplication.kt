/*
 * Supplies React Native its host: the standard package plus BiometricPackage, JS from the index
 * module, and native libraries loaded at startup.
 */
package com.obsavia

import android.app.Application

import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.shell.MainReactPackage
import com.facebook.soloader.SoLoader

/** The app's application class: hands React Native its packages, the app's own among them. */
class MainApplication : Application(), ReactApplication {

  override val reactNativeHost: ReactNativeHost = object : ReactNativeHost(this) {
    // Developer support is off, so the bundled JS runs rather than a development server.
    override fun getUseDeveloperSupport() = false

    override fun getPackages(): List<ReactPackage> = listOf(MainReactPackage(), BiometricPackage())

    override fun getJSMainModuleName() = "index"
  }

  override fun onCreate() {
    super.onCreate()
    // SoLoader must be ready before React Native loads its native libraries.
    SoLoader.init(this, false)
  }
}
