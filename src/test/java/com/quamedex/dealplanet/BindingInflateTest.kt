package com.quamedex.dealplanet

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment
import com.quamedex.dealplanet.databinding.LayoutMsgTxtLeftAiBinding
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {
    @Test
    fun aiTextBubbleInflatesUnderTheAppTheme() {
        val ctx = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val binding = LayoutMsgTxtLeftAiBinding.inflate(LayoutInflater.from(ctx))
        assertNotNull(binding.tvAiContent)
    }
}
