/*
 * Drives the AI assistant chat screen through the host's `run` command runner and checks the list
 * rows, the view model and the printed lines. `robot` hands the host a message from the fixed
 * robot sender. `open` routes to the screen and records its view model, so `close` can detach it
 * from the IM listeners after each test. `waitFor` advances the app in 100 ms steps until a
 * condition on the printed lines holds. `shown` flattens the visible TextViews of laid-out rows
 * into the strings the assertions compare. Setup marks the greeting as already sent, so the
 * greeting follows any seeded history and comes before new messages.
 */
package com.quamedex.dealplanet.ui

import android.content.ClipboardManager
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.quamedex.dealplanet.HostTest
import com.quamedex.dealplanet.R
import com.quamedex.dealplanet.cache.userCache
import com.quamedex.dealplanet.ui.adapter.AiMessageAdapter
import com.quamedex.dealplanet.vm.AiAssistantVM
import io.openim.android.ouicore.im.IMEvent
import io.openim.android.sdk.IMServer
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.models.CustomElem
import io.openim.android.sdk.models.Message
import io.openim.android.sdk.models.QuoteElem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The AI assistant chat (jobs K), opened as Flutter opens it: `native route://chatRoomAi`. */
class AiAssistantChatTest : HostTest() {
    /**
     * Greeting text the screen adds to the message list; the shown-row assertions compare against
     * it.
     */
    private val hi = "主人，今天有什么吩咐呢～"
    /**
     * Callback that drops both outcomes, for logins whose result these tests do not check.
     */
    private val ignore = object : OnBase<String> {
        override fun onError(code: Int, error: String?) {}
        override fun onSuccess(data: String?) {}
    }
    /**
     * Every view model opened in a test, including the one built by hand, kept so `close` can
     * unregister each one from both IM listener lists.
     */
    private val opened = ArrayList<AiAssistantVM>()

    @Before
    fun loggedIn() {
        OpenIMClient.getInstance().login(ignore, "nobody", "t") // a new owner empties the IM store
        login()
        userCache.put("KEY_AI_SAY_HELLO", true) // greeted before: the greeting comes with the history
    }

    // Screens still open keep their view models as IM listeners; the next test's messages are not theirs
    @After
    fun close() = opened.forEach { IMEvent.getInstance().removeAdvanceMsgListener(it); IMEvent.getInstance().removeConversationListener(it) }

    /**
     * Sender and type are set first and `fill` runs after them inside `apply`, so a caller could
     * still override either one.
     */
    private fun robot(type: Int, fill: Message.() -> Unit) = host.deliver(Message().apply { sendID = "robot1000"; contentType = type; fill() })

    private fun open(): AiAssistantChatActivity {
        // The route must print a screen line naming this activity; any other result means it did
        // not land here.
        assertTrue(run("native route://chatRoomAi {}").contains("screen AiAssistantChatActivity"))
        // Each call records one more view model, so opening twice in a test leaves two to
        // unregister.
        return (host.activity as AiAssistantChatActivity).also { opened += it.vm() }
    }

    /** Runs the app on until [what] holds of the lines printed meanwhile; returns them. */
    private fun waitFor(seen: MutableList<String> = ArrayList(), what: (List<String>) -> Boolean): List<String> {
        // The condition is checked before each wait, so one that already holds costs no time; 150
        // rounds of 100 ms give about 15 s of app time, and the error carries every line printed.
        repeat(150) { if (what(seen)) return seen; seen += run("wait 100") }
        throw AssertionError("timed out: $seen")
    }

    /**
     * Non-null lookup: a missing id fails the test at once instead of yielding null.
     */
    private fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!
    /**
     * Only children attached to the RecyclerView now are listed, so rows not yet laid out or
     * scrolled away are absent.
     */
    private fun rows(a: AiAssistantChatActivity) = a.v<RecyclerView>(R.id.recycler_view).run { (0 until childCount).map { getChildAt(it) } }
    /**
     * Depth-first text collection: a view that is not VISIBLE hides its whole subtree, and
     * TextView is tested before ViewGroup.
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
    /**
     * Empty texts and one fixed label string are dropped, leaving only message content, e.g.
     * ["earlier answer", greeting].
     */
    private fun shown(a: AiAssistantChatActivity) = rows(a).flatMap { texts(it) }.filter { it.isNotEmpty() && it != "未读" }
    /**
     * Same non-null lookup, on the activity instead of a view.
     */
    private fun <T : View> AiAssistantChatActivity.v(id: Int): T = findViewById<T>(id)!!

    /** Long-presses the row's bubble and picks [name] in its menu; returns the lines printed. */
    private fun menu(row: View, name: Int): List<String> {
        (row.findViewById(R.id.content) ?: row.v<View>(R.id.content2)).performLongClick()
        // Robolectric records the last popup window shown; its content view holds the menu list.
        val list = shadowOf(host.app).latestPopupWindow.contentView.v<RecyclerView>(R.id.recyclerview)
        // Nothing lays out the popup in a test, so the list is measured and laid out by hand to
        // create the item rows searched next.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        (0 until list.childCount).map { list.getChildAt(it).v<TextView>(R.id.menu) }.first { it.text == host.app.getString(name) }.performClick()
        // The picked item acts on the next turn, so a 100 ms wait collects the toast or other
        // lines it prints.
        return run("wait 100")
    }

    @Test
    fun routeOpensHistoryWithTheGreetingOncePerCache() {
        // Delivered before the screen opens, so it comes back as history.
        robot(101) { content = "earlier answer" }
        // Not greeted yet: opening must fetch the greeting, and that sets the flag checked below.
        userCache.put("KEY_AI_SAY_HELLO", false)
        val a = open()
        // Two entries: the history answer and the newly fetched greeting.
        waitFor { a.vm().messages.value!!.size == 2 }
        // added to the list without a notice to the adapter: it shows at the list's next layout
        a.v<View>(R.id.recycler_view).requestLayout(); run("wait 100")
        assertEquals(listOf("earlier answer", hi), shown(a))
        menu(rows(a).first { texts(it).contains(hi) }, R.string.multiple_choice) // the greeting can be chosen too
        // Picking multiple choice on a row checks that same row's box.
        assertTrue(rows(a).first { texts(it).contains(hi) }.v<CheckBox>(R.id.choose).isChecked)
        // The flag is now set, so the next open skips the robot request.
        assertEquals(true, userCache.get("KEY_AI_SAY_HELLO", false))
        // next time the greeting comes with the history, without asking the robot again
        assertEquals(listOf("earlier answer", hi), shown(open()))
    }

    @Test
    fun questionShowsOwnBubbleSentThenTheRobotsReply() {
        val a = open()
        // A whitespace-only input is refused with a toast and nothing is sent.
        a.v<EditText>(R.id.edit_text).setText(" ")
        assertEquals(listOf("toast 当前没有输入"), run("tap send"))
        run("type edit_text 1+2", "tap send")
        // The input clears at once on send, before any reply arrives.
        assertEquals("", a.v<EditText>(R.id.edit_text).text.toString())
        waitFor { shown(a).contains("1 + 2 = 3") }
        assertEquals(listOf(hi, "1+2", "1 + 2 = 3"), shown(a))
        // Once the question is sent, its bubble hides the send-state view.
        assertEquals(View.GONE, rows(a).first { texts(it).contains("1+2") }.v<View>(R.id.sendState2).visibility)
    }

    @Test
    fun failedSendMarksTheBubbleAndAFailedRobotCallToastsItsMessage() {
        val a = open()
        // The active network info is saved first so `finally` can put it back.
        val cm = host.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION") val net = cm.activeNetworkInfo
        try {
            // With no active network and an expired IM login, the send fails and so does the robot
            // call.
            shadowOf(cm).setActiveNetworkInfo(null)
            IMServer.expireLogin()
            val seen = run("type edit_text hello", "tap send").toMutableList()
            val toast = "toast " + a.getString(R.string.str_proxy_net_error)
            // Both must appear: the error toast among the printed lines and the failed-send marker
            // on the "hello" row.
            waitFor(seen) { toast in it && rows(a).first { r -> texts(r).contains("hello") }.v<View>(R.id.failedSend).visibility == View.VISIBLE }
        } finally {
            // Restored in `finally`, so later tests get their network and login back even if this
            // one fails.
            shadowOf(cm).setActiveNetworkInfo(net)
            IMServer.login(ignore, "u1", "t1")
        }
    }

    @Test
    fun longPressCopiesDeletesAndMultiSelectDeletesTheChecked() {
        // Three history messages, oldest first; they show in that order ahead of the greeting.
        listOf("one", "two", "three").forEach { t -> robot(101) { content = t } }
        val a = open()
        fun row(t: String) = rows(a).first { texts(it).contains(t) }
        // Copy prints exactly one line, the success toast, and puts the bubble text on the
        // clipboard.
        assertEquals(listOf("toast " + a.getString(R.string.copy_succ)), menu(row("one"), R.string.copy))
        assertEquals("one", (host.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)
        menu(row("one"), R.string.delete)
        // Delete removes only "one"; the others keep their order.
        assertEquals(listOf("two", "three", hi), shown(a))
        menu(row("two"), R.string.multiple_choice)
        // Multi-select shows the bottom menu, with "two" already checked by the menu pick.
        assertEquals(View.VISIBLE, a.v<View>(R.id.bottom_menu).visibility)
        row("three").v<CheckBox>(R.id.choose).performClick()
        // Deleting the checked rows also leaves selection mode.
        a.v<View>(R.id.delete).performClick(); run("wait 100")
        assertEquals(View.GONE, a.v<View>(R.id.bottom_menu).visibility)
        assertTrue(shown(a).none { it == "two" || it == "three" })
        // A fresh open reloads history, so this proves the deletion reached the store and not just
        // the list.
        assertEquals(0, open().vm().messages.value!!.count { it.content == "two" || it.content == "three" })
    }

    @Test
    fun quotedAnswerShowsTheQuote() {
        // Type 114 with a quote element that holds the quoted message.
        robot(114) {
            content = "an answer"
            quoteElem = QuoteElem().apply { text = "an answer"; quoteMessage = Message().apply { contentType = 101; senderNickname = "Ann"; content = "a question" } }
        }
        val row = rows(open()).first()
        assertEquals(View.VISIBLE, row.v<View>(R.id.quoteLy1).visibility)
        // The quote line joins the quoted sender's nickname and content with a colon.
        assertEquals("Ann:a question", row.v<TextView>(R.id.quoteContent1).text.toString())
        assertEquals("an answer", row.v<TextView>(R.id.content).text.toString())
    }

    @Test
    fun expiredSubscriptionCardOpensItsFlutterPage() {
        // The custom element's data is JSON whose "data" field is itself a JSON string, here
        // carrying only the title.
        robot(110) { customElem = CustomElem().apply { data = """{"customType":10020,"data":"{\"title\":\"会员已到期\"}"}""" } }
        val a = open()
        rows(a).first { texts(it).contains("会员已到期") }.performClick()
        // Tapping the card prints exactly one screen line: the Flutter page opened by its route.
        assertEquals(listOf("screen FlutterBoostActivity /AiAssistantPersonalSettingDetail"), run("wait 100"))
    }

    @Test
    fun aClosedChatHearsTheRobotNoMore() {
        val vm = open().vm()
        // After back, the old view model must no longer take robot messages, so its list stays at
        // the greeting alone.
        run("back")
        robot(101) { content = "late answer" }
        run("wait 100")
        assertEquals(listOf(hi), vm.messages.value!!.map { it.content })
    }

    @Test
    fun aHistoryPageLoadedOntoShownMessagesIsInsertedAfterThem() {
        robot(101) { content = "earlier answer" }
        val notices = ArrayList<String>()
        // The observer records every range change and insertion the adapter reports, in order.
        val adapter = AiMessageAdapter().apply {
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { notices += "changed $positionStart $itemCount" }
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { notices += "inserted $positionStart $itemCount" }
            })
        }
        val vm = AiAssistantVM().also { opened += it }
        // The same list object goes to both adapter and view model, so what `init` adds is read
        // back through `shown`.
        val shown = arrayListOf(Message().apply { contentType = 101; content = "shown" })
        adapter.setMessages(shown)
        vm.messages.value = shown
        vm.messageAdapter = adapter
        // `init` adds the history answer and the greeting after the row already shown.
        vm.init()
        // A fourth entry with null content follows the greeting.
        assertEquals(listOf("shown", "earlier answer", hi, null), shown.map { it.content })
        // A single insertion notice for positions 1 to 3 and no change notice, so the row already
        // shown is left bound as it was.
        assertEquals(listOf("inserted 1 3"), notices)
    }

    /**
     * Resolves the view model from the activity's own store, giving the same instance the screen
     * uses.
     */
    private fun AiAssistantChatActivity.vm() = ViewModelProvider(this)[AiAssistantVM::class.java]
}
