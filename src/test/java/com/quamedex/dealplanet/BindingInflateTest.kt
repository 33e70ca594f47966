/*
 * Inflates view bindings under the app theme to catch mismatches between layouts and bindings. The
 * second test lists the compiled binding classes from the test classpath directory, builds each
 * one and checks that all of its public instance fields were bound.
 */
package com.quamedex.dealplanet

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.quamedex.dealplanet.databinding.LayoutMsgTxtLeftAiBinding
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import java.io.File
import java.lang.reflect.Modifier
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import androidx.fragment.app.FragmentActivity

@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {
    @Test
    fun aiTextBubbleInflatesUnderTheAppTheme() {
        val ctx = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val binding = LayoutMsgTxtLeftAiBinding.inflate(LayoutInflater.from(ctx))
        assertNotNull(binding.tvAiContent)
    }

    /** Each compiled binding finds every view it names, of the type it casts to, in its layout. */
    @Test
    fun everyCompiledBindingFindsItsViews() {
        // an activity, since the chat panels register activity-result launchers when inflated
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        activity.setTheme(R.style.AppTheme)
        val inflater = LayoutInflater.from(activity)
        val pkg = "com.quamedex.dealplanet.databinding"
        // Reading the package as a directory through toURI works only when the classes sit on
        // disk, not inside a jar.
        val names = File(javaClass.classLoader!!.getResource(pkg.replace('.', '/'))!!.toURI()).list()!!
            .filter { it.endsWith("Binding.class") || it.endsWith("BindingImpl.class") }.map { it.removeSuffix(".class") }
        var checked = 0
        for (name in names) {
            val cls = Class.forName("$pkg.$name")
            // Plain view bindings use their static inflate, and data-binding Impl classes are
            // built from their layout's root view. Abstract data-binding bases are skipped because
            // their Impl inherits the same public fields.
            val binding: Any = when {
                !ViewDataBinding::class.java.isAssignableFrom(cls) ->
                    cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
                name.endsWith("Impl") -> {
                    // The layout name comes from the class name. LayoutMsgTxtLeftAiBindingImpl
                    // loses its suffix, gains an underscore before each capital that follows a
                    // lowercase letter or digit, and becomes layout_msg_txt_left_ai.
                    val layout = name.removeSuffix("BindingImpl").replace(Regex("(?<=[a-z0-9])([A-Z])"), "_$1").lowercase()
                    val root = inflater.inflate(R.layout::class.java.getField(layout).getInt(null), null, false)
                    cls.getConstructor(DataBindingComponent::class.java, View::class.java).newInstance(null, root)
                }
                else -> continue
            }
            for (f in cls.fields.filter { !Modifier.isStatic(it.modifiers) }) {
                assertNotNull("$name.${f.name}", f.get(binding))
            }
            checked++
        }
        // A floor on the count, so a scan that finds few or no classes fails instead of passing
        // empty.
        assertTrue(checked > 40)
    }
}
