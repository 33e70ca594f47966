package com.quamedex.dealplanet.backend

/**
 * The one backend stand-in of a test run. Api reads "dealplanet.api" once, when it is first used,
 * so every test that reaches the backend through Api must seed this server, not one of its own.
 */
object SharedBackend {
    val server: BackendServer by lazy { BackendServer().apply { start(); System.setProperty("dealplanet.api", url) } }
}
