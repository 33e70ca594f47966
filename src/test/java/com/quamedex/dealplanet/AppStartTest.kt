package com.quamedex.dealplanet

import org.junit.Assert.assertEquals
import org.junit.Test

class AppStartTest : HostTest() {
    @Test
    fun splashOpensTheFlutterRootAfterTwoSeconds() {
        assertEquals(listOf<String>(), run("wait 1900"))
        // the root starts the keep-alive service; the seed's version 135 is above the app's 134, so it also
        // offers the update (once the backend has answered)
        assertEquals(listOf("service KeepLiveService", "service StopNotificationService", "screen FlutterMainActivity /", "dialog AppUpdateDialog"),
            await("dialog", run("wait 200")))
    }
}
