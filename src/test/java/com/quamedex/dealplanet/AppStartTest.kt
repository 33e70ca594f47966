package com.quamedex.dealplanet

import org.junit.Assert.assertEquals
import org.junit.Test

class AppStartTest : HostTest() {
    @Test
    fun splashOpensTheFlutterRootAfterTwoSeconds() {
        assertEquals(listOf<String>(), run("wait 1900"))
        // the seed's version 135 is above the app's 134, so the root also offers the update
        assertEquals(listOf("screen FlutterMainActivity /", "dialog AppUpdateDialog"), run("wait 200"))
    }
}
