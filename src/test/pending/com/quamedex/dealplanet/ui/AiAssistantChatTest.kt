package com.quamedex.dealplanet.ui

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.quamedex.dealplanet.vm.AiAssistantVM
import io.openim.android.ouicore.im.IMEvent
import org.junit.After
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostDelegate
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.quamedex.dealplanet.R
import com.quamedex.dealplanet.host.backendStandIn
import com.quamedex.dealplanet.cache.userCache
import com.quamedex.dealplanet.flutter.RouterManager
import com.tencent.mmkv.MMKV
import com.hjq.toast.ToastUtils
import com.quamedex.dealplanet.context.ContextProvider
import io.openim.android.ouicore.base.BaseApp
import io.openim.android.ouicore.entity.LoginCertificate
import io.openim.android.sdk.IMServer
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.models.CustomElem
import io.openim.android.sdk.models.Message
import io.openim.android.sdk.models.QuoteElem
import io.openim.android.sdk.models.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class AiAssistantChatTest {
    companion object {
        // Api reads the property once, when first used
        val backend get() = backendStandIn
    }

    private val HI = "主人，今天有什么吩咐呢～"
    private val app get() = BaseApp.inst()
    private lateinit var me: String

    @Before
    fun login() {
        Robolectric.setupContentProvider(ContextProvider::class.java)
        ToastUtils.init(app)
        MMKV.initialize(app, File(app.filesDir, "mmkv").path, null)
        userCache.clearAll()
        userCache.put("KEY_AI_SAY_HELLO", true) // greeted before: the greeting comes with the history
        me = "u" + System.nanoTime()
        IMServer.seedUser(UserInfo().apply { userID = me; nickname = "Ann" })
        OpenIMClient.getInstance().login(object : OnBase<String> {
            override fun onSuccess(data: String?) {}
            override fun onError(code: Int, error: String?) {}
        }, me, "im")
        app.loginCertificate = LoginCertificate().apply { userID = me; nickname = "Ann"; token = backend.login(me) }
        // the robot answers a moment after the question
        backend.robotReply = { _, text -> Handler(Looper.getMainLooper()).postDelayed({ robot(101) { content = text } }, 300) }
    }

    private fun robot(type: Int, fill: Message.() -> Unit) =
        IMServer.deliver(Message().apply { sendID = "robot1000"; contentType = type; fill() })

    private val opened = ArrayList<AiAssistantVM>()

    // The screens' view models stay IM listeners; the next test's messages are not theirs
    @After
    fun close() = opened.forEach { IMEvent.getInstance().removeAdvanceMsgListener(it) }

    private fun open(intent: Intent? = null): AiAssistantChatActivity =
        Robolectric.buildActivity(AiAssistantChatActivity::class.java, intent).setup().get().also { opened += it.viewModel() }

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!what()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!
    private fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!
    private fun rows(a: Activity) = a.v<RecyclerView>(R.id.recycler_view).run { (0 until childCount).map { getChildAt(it) } }
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
    private fun shown(a: Activity) = rows(a).flatMap { texts(it) }.filter { it.isNotEmpty() && it != "未读" }

    private fun send(a: Activity, text: String) {
        a.v<EditText>(R.id.edit_text).setText(text)
        a.v<View>(R.id.send).performClick()
    }

    private fun menu(a: Activity, row: View, name: String) {
        (row.findViewById(R.id.content) ?: row.v<View>(R.id.content2)).performLongClick()
        val list = shadowOf(app).latestPopupWindow.contentView.v<RecyclerView>(R.id.recyclerview)
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        (0 until list.childCount).map { list.getChildAt(it).v<TextView>(R.id.menu) }.first { it.text == name }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun routeOpensHistoryWithTheGreetingOncePerCache() {
        robot(101) { content = "earlier answer" }
        userCache.put("KEY_AI_SAY_HELLO", false)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(RouterManager.openPageByUrl(host, "route://chatRoomAi", mutableMapOf()))
        val a = open(shadowOf(host).nextStartedActivity)
        waitFor { a.viewModel().messages.value!!.size == 2 }
        // added to the list without a notice to the adapter: it shows at the list's next layout
        a.v<View>(R.id.recycler_view).requestLayout(); shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("earlier answer", HI), shown(a))
        assertEquals(true, userCache.get("KEY_AI_SAY_HELLO", false))
        // next time the greeting comes with the history, without asking the robot again
        val b = open()
        assertEquals(listOf("earlier answer", HI), shown(b))
    }

    @Test
    fun questionShowsOwnBubbleSentThenTheRobotsReply() {
        val a = open()
        send(a, " ")
        assertEquals("当前没有输入", ShadowToast.getTextOfLatestToast())
        send(a, "1+2")
        assertEquals("", a.v<EditText>(R.id.edit_text).text.toString())
        waitFor { shown(a).contains("1 + 2 = 3") }
        assertEquals(listOf(HI, "1+2", "1 + 2 = 3"), shown(a))
        assertEquals(View.GONE, rows(a).first { texts(it).contains("1+2") }.v<View>(R.id.sendState2).visibility)
    }

    @Test
    fun failedSendMarksTheBubbleAndAFailedRobotCallToastsItsMessage() {
        val a = open()
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager).setActiveNetworkInfo(null)
        IMServer.expireLogin()
        send(a, "hello")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val state = rows(a).first { texts(it).contains("hello") }.v<View>(R.id.failedSend)
        assertEquals(View.VISIBLE, state.visibility)
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.str_proxy_net_error) }
    }

    @Test
    fun longPressCopiesDeletesAndMultiSelectDeletesTheChecked() {
        listOf("one", "two", "three").forEach { t -> robot(101) { content = t } }
        val a = open()
        fun row(t: String) = rows(a).first { texts(it).contains(t) }
        menu(a, row("one"), a.getString(R.string.copy))
        assertEquals("one", (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)
        assertEquals(a.getString(R.string.copy_succ), ShadowToast.getTextOfLatestToast())
        menu(a, row("one"), a.getString(R.string.delete))
        assertEquals(listOf("two", "three", HI), shown(a))
        menu(a, row("two"), a.getString(R.string.multiple_choice))
        assertEquals(View.VISIBLE, a.v<View>(R.id.bottom_menu).visibility)
        row("three").v<CheckBox>(R.id.choose).performClick()
        a.v<View>(R.id.delete).performClick(); shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, a.v<View>(R.id.bottom_menu).visibility)
        assertTrue(shown(a).none { it == "two" || it == "three" })
        assertEquals(0, open().viewModel().messages.value!!.count { it.content == "two" || it.content == "three" })
    }

    @Test
    fun quotedAnswerShowsTheQuote() {
        robot(114) {
            content = "an answer"
            quoteElem = QuoteElem().apply { text = "an answer"; quoteMessage = Message().apply { contentType = 101; senderNickname = "Ann"; content = "a question" } }
        }
        val row = rows(open()).first()
        assertEquals(View.VISIBLE, row.v<View>(R.id.quoteLy1).visibility)
        assertEquals("Ann:a question", row.v<TextView>(R.id.quoteContent1).text.toString())
        assertEquals("an answer", row.v<TextView>(R.id.content).text.toString())
    }

    @Test
    fun expiredSubscriptionCardOpensItsFlutterPage() {
        val pages = ArrayList<String>()
        FlutterBoost.instance().setup(app, object : FlutterBoostDelegate {
            override fun pushNativeRoute(options: FlutterBoostRouteOptions) {}
            override fun pushFlutterRoute(options: FlutterBoostRouteOptions) { pages += options.pageName() }
            override fun popRoute(options: FlutterBoostRouteOptions) = false
        }) {}
        robot(110) { customElem = CustomElem().apply { data = """{"customType":10020,"data":"{\"title\":\"会员已到期\"}"}""" } }
        val a = open()
        val card = rows(a).first { texts(it).contains("会员已到期") }
        card.performClick()
        assertEquals(listOf("/AiAssistantPersonalSettingDetail"), pages)
    }

    private fun AiAssistantChatActivity.viewModel() = ViewModelProvider(this)[AiAssistantVM::class.java]
}
