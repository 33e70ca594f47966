/*
 * Checks the restart path from start to finish under Robolectric. An activity registers for the
 * kill broadcast, a launcher activity is made resolvable in the package manager, and
 * triggerRestart runs. Its recorded helper activity is then built by hand so that its onCreate
 * runs. Once the main looper idles, only the registered activity is finishing, the launcher has
 * been started in a cleared task, the faked pid has been killed, and the helper itself is
 * finishing.
 */
package com.quamedex.dealplanet.context

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess

@RunWith(RobolectricTestRunner::class)
class ProcessRestartxTest {
    @Test
    fun restartFinishesRegisteredActivitiesStartsTheLauncherAndKillsTheOldProcess() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = ComponentName(app, "com.quamedex.dealplanet.SplashActivity")
        // The launcher needs both a manifest entry and a MAIN/LAUNCHER filter in the package
        // manager, because the restart resolves the app's launch intent; without them no launcher
        // start would be recorded.
        shadowOf(app.packageManager).addActivityIfNotPresent(launcher)
        shadowOf(app.packageManager).addIntentFilterForActivity(launcher,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val registered = Robolectric.buildActivity(Activity::class.java).create().resume().get()
        val other = Robolectric.buildActivity(Activity::class.java).create().resume().get()
        ProcessRestartx.registerKillAppActivitiesReceiver(registered)
        // Process.myPid() now reports 4242, so wasKilled below checks that the restart killed the
        // current process.
        ShadowProcess.setPid(4242)

        ProcessRestartx.triggerRestart(app)
        val helper = shadowOf(app).nextStartedActivity
        assertEquals(RestartxActivity::class.java.name, helper.component!!.className)
        // Robolectric records started activities but does not launch them, so building the helper
        // from its recorded intent is what runs its restart work.
        val restartx = Robolectric.buildActivity(RestartxActivity::class.java, helper).create().get()
        // Idling delivers the kill broadcast to the registered receiver before the finishing
        // checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(registered.isFinishing)
        // An activity that never registered is left running, so only registration puts an activity
        // among those finished.
        assertFalse(other.isFinishing)
        val launch = shadowOf(app).nextStartedActivity
        assertEquals(launcher, launch.component)
        // The mask checks that both task flags are set and ignores any other flags on the intent.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            launch.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        assertTrue(ShadowProcess.wasKilled(4242))
        assertTrue(restartx.isFinishing)
    }
}
