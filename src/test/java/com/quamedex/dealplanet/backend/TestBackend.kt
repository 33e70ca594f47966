package com.quamedex.dealplanet.backend

/**
 * The backend stand-in shared by every test of a run: the Robolectric sandbox keeps Api between
 * test classes, and Api reads "dealplanet.api" once, when first used.
 */
object TestBackend {
    val server = BackendServer().apply { start(); System.setProperty("dealplanet.api", url) }
}
