package com.quamedex.dealplanet

import com.quamedex.dealplanet.host.Host
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** Starts the app as the start command does (App, providers, launcher) and runs host commands. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
abstract class HostTest {
    private val lines = ArrayList<String>()
    lateinit var host: Host

    @Before
    fun startApp() {
        host = Host { lines += it }
        host.start(File("stubs/host/seed.json"))
    }

    @After
    fun stopHost() = host.stop()

    /** Runs the commands; returns the lines the app printed for them. */
    fun run(vararg commands: String): List<String> {
        lines.clear()
        commands.forEach { host.command(it) }
        return lines.toList()
    }

    /** Logged in as u1 on the Flutter root, past the splash. */
    fun login(): List<String> = run("wait 2500", """flutter METHOD_LOGIN_SUCCESS {"userID":"u1","imToken":"t1","nickname":"小明","faceUrl":""}""")
}
