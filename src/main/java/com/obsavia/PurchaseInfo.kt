package com.obsavia

// ===== Model =====
data class PurchaseInfo(
    val productId: String,
    val purchaseTime: Long
)
