/*
 * Hands each broadcast straight to NotificationService.UpdateNotification with the receiving
 * context; the receiver itself keeps no state.
 */
package com.obsavia

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Receives NotificationService's repeating alarm and redraws the day-counter notification. */
class NotificationReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    NotificationService.UpdateNotification(context)
  }
}
