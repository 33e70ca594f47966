// Stand-in for the Android device: the start command's entry, running Host under Robolectric on standard input.
package com.quamedex.dealplanet.host

import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.Request
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

/**
 * main runs run under Robolectric: Host starts, then executes standard-input lines until quit;
 * exit status is 1 on failure.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "xxhdpi", shadows = [DeviceMicrophone::class, DeviceSpeaker::class]) // the device's microphone and speaker
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {
    @Test
    fun run() {
        val host = Host { println(it); System.out.flush() }
        host.start(System.getProperty("host.seed")?.let(::File))
        generateSequence(::readLine).takeWhile(host::command).lastOrNull()
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore().run(Request.aClass(AppHost::class.java))
            result.failures.forEach { System.err.println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
