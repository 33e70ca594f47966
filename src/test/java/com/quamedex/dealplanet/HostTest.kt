package com.quamedex.dealplanet

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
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
        // a new process: androidx.startup runs its initializers again and the process lifecycle counts from nothing shown
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true).forEach { (name, value) ->
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(ProcessLifecycleOwner.get(), value)
        }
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

    /** Steps the app on after [printed] until a printed line starts with [prefix] (the backend answers on other threads); all lines. */
    fun await(prefix: String, printed: List<String>): List<String> {
        val all = printed.toMutableList()
        repeat(200) { if (all.none { it.startsWith(prefix) }) { Thread.sleep(20); all += run("wait 100") } }
        return all
    }

    /** Logged in as u1 on the Flutter root, past the splash. */
    fun login(): List<String> = run("wait 2500", """flutter METHOD_LOGIN_SUCCESS {"userID":"u1","imToken":"t1","nickname":"小明","faceUrl":""}""")
}
