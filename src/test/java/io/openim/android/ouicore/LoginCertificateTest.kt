/*
 * Checks under Robolectric, with BaseApp as the application, that a certificate stored by cache()
 * reads back from getCache() with its five strings and mutState intact, and that emptying the
 * login_certificate preferences file makes getCache() return null.
 */
package io.openim.android.ouicore

import com.quamedex.dealplanet.modle.CusMsgMut
import io.openim.android.ouicore.base.BaseApp
import io.openim.android.ouicore.entity.LoginCertificate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class LoginCertificateTest {
    @Test
    fun cachedCertificateReadsBackAfterRestartAndClearedOneIsNull() {
        // Robolectric gives each test fresh preferences, so nothing is cached before cache() runs.
        assertNull(LoginCertificate.getCache())
        LoginCertificate().apply {
            userID = "u1"; imToken = "im"; token = "api"; nickname = "Ann"; faceURL = "http://f/a.png"
            mutState = CusMsgMut(10002, "muted")
        }.cache()
        val read = LoginCertificate.getCache()!!
        assertEquals(listOf("u1", "im", "api", "Ann", "http://f/a.png"),
            listOf(read.userID, read.imToken, read.token, read.nickname, read.faceURL))
        assertEquals(CusMsgMut(10002, "muted"), read.mutState)
        // commit() writes synchronously, so the next getCache() sees the emptied file.
        BaseApp.inst().getSharedPreferences("login_certificate", 0).edit().clear().commit()
        assertNull(LoginCertificate.getCache())
    }
}
