/*
 * Checks what BiometricPackage hands React Native: two native modules, in order, under their JS
 * names, and no view managers.
 */
package com.obsavia

import com.facebook.react.bridge.BridgeReactContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BiometricPackageTest {
  @Test
  fun handsReactNativeBothModulesUnderTheNamesJsCalls() {
    val context = BridgeReactContext(RuntimeEnvironment.getApplication())
    val modules = BiometricPackage().createNativeModules(context)
    // The names are the ones JS looks the modules up by; the order is the package's list order.
    assertEquals(listOf("BiometricModule", "BrowserModule"), modules.map { it.name })
    assertEquals(emptyList<Any>(), BiometricPackage().createViewManagers(context))
  }
}
