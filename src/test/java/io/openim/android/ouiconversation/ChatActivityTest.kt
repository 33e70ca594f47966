/*
 * Runs the chat screen under Robolectric against seeded IM users and groups, plus backend users,
 * groups and banned words, all set up in `login`. Tests open the activity through a controller
 * with the same intent extras the app passes. They then act on its views or call the shared
 * ChatVM, and check the view model's message list, newest at index 0, along with the visible
 * views. Incoming messages come in through `text` and `custom`. The main looper is paused, so
 * `idle` or `waitFor` must run before any assertion on posted work. Each controller is kept so
 * `close` can take it through pause, stop and destroy.
 */
package io.openim.android.ouiconversation

import android.content.Intent
import android.os.Looper
import android.text.style.ImageSpan
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quamedex.dealplanet.R
import com.quamedex.dealplanet.host.backendStandIn
import com.quamedex.dealplanet.dialog.AtListDialog
import com.quamedex.dealplanet.modle.CusMsgMut
import com.quamedex.dealplanet.utils.OpenIMHelper
import io.openim.android.ouiconversation.adapter.MessageViewHolder
import io.openim.android.ouiconversation.adapter.viewholder.GroupNoticeView
import io.openim.android.ouiconversation.ui.ChatActivity
import io.openim.android.ouiconversation.ui.NotificationActivity
import io.openim.android.ouiconversation.vm.ChatVM
import io.openim.android.ouicore.base.BaseApp
import io.openim.android.ouicore.entity.LoginCertificate
import io.openim.android.sdk.IMServer
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.models.*
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The chat screen as the app opens it, on the IM and backend stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class ChatActivityTest {
    /**
     * Read through a getter, so each use reaches the current shared backend object.
     */
    private val backend get() = backendStandIn

    /**
     * Every controller opened, in order: `back` removes the newest and `close` tears down whatever
     * is left.
     */
    private val controllers = ArrayList<ActivityController<*>>()
    /**
     * Any failing IM call fails the test with its error text.
     */
    private val ok = object : OnBase<String> {
        override fun onError(code: Int, error: String?) = fail(error)
        override fun onSuccess(data: String?) {}
    }

    @Before
    fun login() {
        // The app's context provider is registered before anything that reads the context through
        // it.
        Robolectric.setupContentProvider(com.quamedex.dealplanet.context.ContextProvider::class.java)
        ToastUtils.init(RuntimeEnvironment.getApplication())
        // MMKV storage is kept under the test application's files directory.
        com.tencent.mmkv.MMKV.initialize(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication().filesDir.path + "/mmkv", null)
        // Each user exists on the backend and on the IM server with the same id and nickname.
        for ((id, name) in listOf("me" to "Me", "bob" to "Bob", "cat" to "Cat")) {
            backend.addUser(id, name)
            IMServer.seedUser(UserInfo().apply { userID = id; nickname = name })
        }
        // g1 has three backend members and g2 only "me"; g3 is seeded only on the IM side below,
        // with no members.
        backend.addGroup("g1", "me", "bob", "cat")
        backend.addGroup("g2", "me")
        // Sending this word is rejected, as the send test expects.
        backend.banWords("违禁")
        // In IM, "me" has role level 100 in g1 and 20 in g2; the @ test expects @all to be offered
        // only in g1.
        IMServer.seedGroup(GroupInfo().apply { groupID = "g1"; groupName = "Team" },
            listOf(member("me", 100), member("bob", 20), member("cat", 20)))
        // g2 has status 3, and the mute test expects the group-muted notice there.
        IMServer.seedGroup(GroupInfo().apply { groupID = "g2"; groupName = "Quiet"; status = 3 }, listOf(member("me", 20)))
        IMServer.seedGroup(GroupInfo().apply { groupID = "g3"; groupName = "Gone" }, emptyList())
        OpenIMClient.getInstance().login(ok, "nobody", "t") // a new owner empties the IM store
        OpenIMClient.getInstance().login(ok, "me", "t")
        // The certificate carries a backend token for "me", so the screen's backend calls run as
        // that user.
        BaseApp.inst().loginCertificate = LoginCertificate().apply { userID = "me"; nickname = "Me"; token = backend.login("me") }
    }

    /**
     * Tears down every chat still open, so its ChatVM and listeners do not reach the next test.
     */
    @After
    fun close() = controllers.forEach { it.pause().stop().destroy() }

    /** The @ picker that the chat shows, if any. */
    private fun ChatActivity.picker() = supportFragmentManager.findFragmentByTag("bottomSheet") as AtListDialog?

    private fun member(id: String, role: Int) = GroupMembersInfo().apply { userID = id; nickname = id; roleLevel = role }

    /**
     * Runs every task now due on the paused main looper, without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for at most 5 s of real time; each round moves the looper clock 600 ms so delayed
     * tasks run, and the 20 ms sleeps give other threads time.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // also lets the send button's debounce pass
            if (what()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) // a frame lays out what the last task added
                return
            }
            Thread.sleep(20)
        }
        fail("timed out")
    }

    /**
     * Null arguments are still put as extras; group_notify is always false and name is always "x".
     */
    private fun open(id: String? = null, group: String? = null, type: Int? = null): ChatActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java).putExtra("Id", id)
            .putExtra("group_id", group).putExtra("group_type", type).putExtra("group_notify", false).putExtra("name", "x")
        // `setup()` takes the activity through create, start, resume and visible, and `idle` then
        // drains what it posted.
        return Robolectric.buildActivity(ChatActivity::class.java, intent).setup().also { controllers += it; idle() }.get()
    }

    /** Leaves the open chat as the user does (its shared ChatVM goes with it). */
    private fun back() = controllers.removeAt(controllers.size - 1).apply { get().finish() }.pause().stop().destroy()

    /**
     * The ChatVM held by BaseApp; the screen and the tests share this one instance.
     */
    private val vm get() = BaseApp.inst().getVM(ChatVM::class.java)

    /**
     * Content type is 101 with no mention list and 106 with one, which also fills the at element;
     * it returns what `deliver` returns.
     */
    private fun text(from: String, s: String, group: String? = null, at: List<String>? = null) = IMServer.deliver(Message().apply {
        sendID = from; contentType = if (at == null) 101 else 106; content = s; groupID = group
        if (at != null) atElem = AtElem().apply { text = s; atUserList = at }
    })

    /**
     * Gson quotes and escapes `data`, so {"a":1} becomes {"customType":T,"data":"{\"a\":1}"}: a
     * JSON string inside the JSON.
     */
    private fun custom(from: String, type: Int, data: String) = IMServer.deliver(Message().apply {
        sendID = from; contentType = 110; customElem = CustomElem().apply { this.data = "{\"customType\":$type,\"data\":${com.google.gson.Gson().toJson(data)}}" }
    })

    private fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!
    private fun <T : View> android.app.Activity.v(id: Int): T = findViewById<T>(id)!!
    /**
     * With a root given, the id is looked up only inside that view.
     */
    private fun ChatActivity.tv(id: Int, root: Int = View.NO_ID): TextView = if (root == View.NO_ID) v(id) else v<View>(root).v(id)

    private fun ChatActivity.input() = v<EditText>(R.id.et_chat_input)

    /**
     * Does not wait: callers use `waitFor` to see the result.
     */
    private fun ChatActivity.send(s: String) {
        input().setText(s)
        v<View>(R.id.aiv_send).performClick()
    }

    /**
     * True when the view or any descendant is a TextView whose text equals s exactly.
     */
    private fun has(v: View, s: String): Boolean = v is TextView && v.text.toString() == s ||
        v is android.view.ViewGroup && (0 until v.childCount).any { has(v.getChildAt(it), s) }

    /**
     * Contents newest first, in the order the list holds them.
     */
    private fun contents() = vm.messages.value!!.map { it.content }

    @Test
    fun singleChatShowsTitleHistoryPagesTypingAndNewMessages() {
        // 25 messages, more than the 20 the first load takes.
        repeat(25) { text("bob", "m$it") }
        val a = open("bob")
        assertEquals("Bob", a.tv(R.id.tv_nick_name).text.toString())
        assertEquals(20, vm.messages.value!!.size)
        assertEquals("m24", contents()[0]) // newest at position 0, the bottom
        val rv = a.v<RecyclerView>(R.id.recycler_view)
        rv.scrollToPosition(19); idle() // reaching the top loads the next page
        // Once the second page loads, all 25 are held and the oldest is last.
        assertEquals(25, vm.messages.value!!.size)
        assertEquals("m0", contents().last())
        // Type 113 from the peer turns the typing line on; bob's next message turns it off.
        IMServer.deliver(Message().apply { sendID = "bob"; contentType = 113 })
        assertEquals(View.VISIBLE, a.tv(R.id.tv_is_typing).visibility)
        // Scrolled back to the bottom so the new message arrives in view.
        rv.scrollToPosition(0); idle()
        text("bob", "fresh"); idle()
        assertEquals("fresh", contents()[0])
        assertEquals(View.GONE, a.tv(R.id.tv_is_typing).visibility)
        assertTrue(vm.messages.value!![0].isRead) // read where it shows, with a read receipt
        // A message from another sender is not added to this chat.
        text("cat", "elsewhere")
        assertEquals("fresh", contents()[0])
    }

    @Test
    fun sendsAuditedTextKeepsRejectedInputAndHidesSendWhenEmpty() {
        val a = open("bob")
        // The send button stays hidden while the input is empty.
        assertEquals(View.GONE, a.v<View>(R.id.aiv_send).visibility)
        a.send("hello")
        waitFor { contents().firstOrNull() == "hello" }
        // An accepted message is stored with status 2 and the input is cleared.
        assertEquals(2, vm.messages.value!![0].status)
        assertEquals("", a.input().text.toString())
        // Counting toasts first lets the rejection be detected by the count rising.
        val toasts = ShadowToast.shownToastCount()
        a.send("有违禁词")
        waitFor { ShadowToast.shownToastCount() > toasts }
        val toast = ShadowToast.getLatestToast()
        val fail = a.getString(R.string.send_msg_fail)
        // The failure text may be the toast's own text or sit inside a custom toast view, so
        // either is accepted.
        assertTrue(ShadowToast.getTextOfLatestToast() == fail || toast.view != null && has(toast.view!!, fail))
        // The rejected text stays in the input and never enters the list.
        assertEquals("有违禁词", a.input().text.toString())
        assertEquals("hello", contents()[0])
    }

    @Test
    fun repliesWithAQuoteFromTheMenuAndCancels() {
        text("bob", "question")
        val a = open("bob")
        val rv = a.v<RecyclerView>(R.id.recycler_view)
        // Position 0 is the newest row, here the only message.
        val holder = rv.findViewHolderForAdapterPosition(0)!!
        holder.itemView.v<View>(R.id.content).performLongClick()
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .v<RecyclerView>(R.id.recyclerview)
        // The popup is not laid out in a test, so the menu list is measured and laid out by hand
        // to create its rows.
        menu.measure(0, 0); menu.layout(0, 0, 1000, 300)
        (0 until menu.childCount).map { menu.getChildAt(it).v<TextView>(R.id.menu) }
            .first { it.text == a.getString(R.string.reply) }.performClick()
        // The reply bar joins the sender's nickname and the quoted content with a colon.
        assertEquals("Bob:question", a.tv(R.id.atv_reply).text.toString())
        a.send("answer")
        waitFor { contents().firstOrNull() == "answer" }
        // A reply goes out as type 114 with the quoted message inside its quote element.
        assertEquals(114, vm.messages.value!![0].contentType)
        assertEquals("question", vm.messages.value!![0].quoteElem.quoteMessage.content)
        assertEquals(View.GONE, a.tv(R.id.atv_reply).visibility)
        // A reply target is set directly, so the test can check that cancel clears it and hides
        // the bar.
        vm.replyMessage.value = vm.messages.value!![1]
        a.v<View>(R.id.aiv_cancel_reply).performClick()
        assertNull(vm.replyMessage.value)
        assertEquals(View.GONE, a.tv(R.id.atv_reply).visibility)
    }

    @Test
    fun atMembersFromTheBackendListAndAllForOwners() {
        val a = open(group = "g1")
        // The group title shows the member count in parentheses.
        assertEquals("Team(3)", a.tv(R.id.tv_nick_name).text.toString())
        // A trailing "@" opens the member picker in the bottom sheet.
        a.input().setText("hi @")
        waitFor { a.picker() != null }
        val dialog = a.picker()!!
        // The picker lists the group's members from the backend.
        assertTrue(dialog.list.map { it.userId }.containsAll(listOf("me", "bob", "cat")))
        assertEquals(View.VISIBLE, dialog.binding.allLl.visibility) // owner may @ everyone
        dialog.binding.allLl.performClick(); idle()
        // Picking everyone inserts the mention and a trailing space.
        assertEquals("hi @所有人 ", a.input().text.toString())
        a.v<View>(R.id.aiv_send).performClick()
        waitFor { contents().firstOrNull() == "hi @所有人 " }
        // An @all message carries the single tag AtAllTag in atUserList instead of member ids.
        assertEquals(listOf("AtAllTag"), vm.messages.value!![0].atElem.atUserList)
        // delete removes a chosen member as a whole
        vm.sendAtMessage(hashMapOf("bob" to "Bob")); idle()
        assertEquals("@Bob ", a.input().text.toString())
        // One delete key event removes the whole "@Bob " and its atMessages entry.
        a.input().dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DEL))
        assertEquals("", a.input().text.toString())
        assertTrue(vm.atMessages.value!!.isEmpty())
        // multi mode: the checked all-members box goes with the checked members
        a.input().setText("@")
        waitFor { a.picker()?.isAdded == true }
        val multi = a.picker()!!
        // Multi mode on, everyone checked, then multi mode off applies the checked choice.
        multi.binding.tvMulti.performClick()
        multi.binding.allLl.performClick()
        multi.binding.tvMulti.performClick(); idle()
        assertEquals("@所有人 ", a.input().text.toString())
        // This chat is closed before g2 opens, since both would share the one ChatVM.
        back()
        val m = open(group = "g2") // a plain member gets no @all
        m.input().setText("@")
        waitFor { m.picker() != null }
        assertEquals(View.GONE, m.picker()!!.binding.allLl.visibility)
    }

    @Test
    fun aNewIntentOrARecreationKeepsThePageWorking() {
        val ctrl = Robolectric.buildActivity(ChatActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java).putExtra("group_id", "g2")).setup()
        controllers += ctrl
        // Taken before the new intent; it must match after the recreate, so neither path leaves an
        // extra observer.
        val observers = io.openim.android.ouicore.utils.Obs.inst().countObservers()
        // The new intent switches the same activity to g1.
        ctrl.newIntent(Intent().putExtra("group_id", "g1")); idle()
        ctrl.get().input().setText("@") // the picker still opens for the new chat
        waitFor { ctrl.get().picker() != null }
        ctrl.recreate(); idle() // with the picker shown
        assertEquals(observers, io.openim.android.ouicore.utils.Obs.inst().countObservers())
    }

    @Test
    fun atBannerAndUnreadCounterCountWhatArrivesOutOfView() {
        val ctrl = Robolectric.buildActivity(ChatActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java).putExtra("group_id", "g1")).setup()
        controllers += ctrl
        val a = ctrl.get()
        // Paused, the screen is out of view, so both messages arrive unseen.
        ctrl.pause()
        // A mention of "me" built with the at-list form, then a plain message.
        text("bob", "@Me look", "g1", listOf("me"))
        text("cat", "later", "g1")
        ctrl.resume(); idle()
        // The banner counts one mention and the counter two new messages.
        assertEquals(a.getString(R.string.have_at_msg, 1), a.tv(R.id.bl_at_notice).text.toString())
        assertEquals("2", a.tv(R.id.bl_msg_count).text.toString())
        // Tapping the banner or the counter hides it.
        a.v<View>(R.id.bl_at_notice).performClick()
        assertEquals(View.GONE, a.v<View>(R.id.bl_at_notice).visibility)
        a.v<View>(R.id.ll_msg_count).performClick()
        assertEquals(View.GONE, a.v<View>(R.id.ll_msg_count).visibility)
    }

    @Test
    fun emojiGoesIntoTheInputIsDeletedOneByOneAndShowsInTheBubble() {
        val a = open("bob")
        a.v<View>(R.id.aiv_emoji).performClick(); idle()
        // The grid inside the emoji panel.
        val grid = a.v<View>(R.id.view_chat_emoji).v<RecyclerView>(R.id.recyclerview)
        // Laid out by hand, so that `getChildAt(0)` exists.
        grid.measure(0, 0); grid.layout(0, 0, 1000, 1000)
        a.input().setText("hi")
        // Each click on the first emoji adds one ImageSpan after "hi".
        repeat(3) { grid.getChildAt(0).v<View>(R.id.emojiIv).performClick() }; idle()
        val typed = a.input().text!!
        assertEquals(3, typed.getSpans(0, typed.length, ImageSpan::class.java).size)
        // Delete removes one emoji as a whole, leaving two bracketed codes in the text.
        a.v<View>(R.id.view_chat_emoji).v<View>(R.id.delete).performClick()
        assertEquals("hi[微笑][微笑]", a.input().text.toString())
        a.v<View>(R.id.aiv_send).performClick()
        waitFor { contents().firstOrNull() == "hi[微笑][微笑]" }
        val bubble = a.v<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)!!.itemView.v<TextView>(R.id.content2)
        // The bubble shows the two codes as two ImageSpans again.
        assertEquals(2, (bubble.text as? android.text.Spanned)?.getSpans(0, bubble.text.length, ImageSpan::class.java)?.size)
    }

    @Test
    fun messagesSentAndReceivedWithAPanelOpenShowJustAboveTheInputBar() {
        repeat(4) { text("bob", "消息$it") }
        val a = open("bob")
        a.v<View>(R.id.aiv_emoji).performClick(); idle()
        val list = a.v<RecyclerView>(R.id.recycler_view)
        // Bottom edge of a view in window coordinates: its y position plus its height.
        val bottomOf = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] + v.height }
        // Top of the input bar, taken as its bottom edge minus its height.
        val barTop = { bottomOf(a.v(R.id.bottom_action)) - a.v<View>(R.id.bottom_action).height }
        // Runs once for a sent message and once for a received one.
        for (step in listOf({ a.send("在吗") }, { text("bob", "你好呀") })) {
            val before = contents().size
            step(); waitFor { contents().size == before + 1 }
            val newest = list.findViewHolderForAdapterPosition(0)!!.itemView
            // The newest row must end at or above the bar top, and no further above it than the
            // list's bottom padding plus 2 px.
            assertTrue("${bottomOf(newest)} vs ${barTop()}", bottomOf(newest) in barTop() - list.paddingBottom - 2..barTop())
        }
        a.v<View>(R.id.aiv_emoji).performClick(); idle()
        // With the panel closed, the list is no longer shifted.
        assertEquals(0f, list.translationY)
    }

    @Test
    fun followsThePartner() {
        val a = open("cat")
        // The follow button shows up asynchronously, and a click hides it once the follow goes
        // through.
        waitFor { a.tv(R.id.tv_follow).visibility == View.VISIBLE }
        assertEquals("关注", a.tv(R.id.tv_follow).text.toString())
        a.tv(R.id.tv_follow).performClick()
        waitFor { a.tv(R.id.tv_follow).visibility == View.GONE }
    }

    @Test
    fun muteLocksTheInput() {
        // A mute state set on the certificate locks the single-chat input and shows its text.
        BaseApp.inst().loginCertificate.mutState = CusMsgMut(10002, "禁言中")
        val own = open("bob")
        assertEquals("禁言中", own.tv(R.id.notice, R.id.ly_bottom).text.toString())
        assertEquals(View.GONE, own.input().visibility)
        // Posting code 10001 on event_mut unlocks the input.
        LiveEventBus.get<CusMsgMut>("event_mut").post(CusMsgMut(10001, null)); idle()
        assertEquals(View.VISIBLE, own.input().visibility)
        // Cleared so the group chats below show only their own group state.
        BaseApp.inst().loginCertificate.mutState = null
        back()
        val muted = open(group = "g2")
        // g2, with status 3, shows the group-muted text.
        assertEquals("您已被禁言", muted.tv(R.id.notice, R.id.ly_bottom).text.toString())
        back()
        val gone = open(group = "g3")
        // g3 has no members: it shows the dissolved-group text and hides both the input and the
        // more button.
        assertEquals(gone.getString(R.string.dissolve_tips2), gone.tv(R.id.notice, R.id.ly_bottom).text.toString())
        assertEquals(View.GONE, gone.input().visibility)
        assertEquals(View.GONE, gone.v<View>(R.id.iv_more).visibility)
    }

    @Test
    fun burnAfterReadingOnAndOff() {
        val a = open("bob")
        val panel = a.v<View>(R.id.ly_burn)
        // Opens the burn panel.
        a.v<View>(R.id.cl_burn_after_reading).performClick()
        assertEquals(View.VISIBLE, panel.visibility)
        a.v<RadioButton>(R.id.rb_burn_30).performClick()
        // Confirming with 30 s chosen turns burn-after-reading on and closes the panel.
        a.v<View>(R.id.tv_burn_enter).performClick(); idle()
        assertTrue(vm.conversationInfo.value!!.isPrivateChat)
        assertEquals(30, vm.conversationInfo.value!!.burnDuration)
        assertEquals(View.GONE, panel.visibility)
        // Once it is on, the notice shows the burn_notice_off string.
        assertEquals(a.getString(R.string.burn_notice_off), a.tv(R.id.atv_chat_burn_notice).text.toString())
        a.v<View>(R.id.cl_burn_after_reading).performClick()
        a.v<RadioButton>(R.id.rb_burn_180).performClick()
        a.v<View>(R.id.tv_burn_cancel).performClick(); idle() // on, it confirms the new time
        assertEquals(180, vm.conversationInfo.value!!.burnDuration)
        a.v<View>(R.id.cl_burn_after_reading).performClick()
        a.v<View>(R.id.tv_burn_enter).performClick(); idle() // on, it turns it off
        assertFalse(vm.conversationInfo.value!!.isPrivateChat)
    }

    @Test
    fun everyDeliveredTypeHasItsHolder() {
        // Each entry pairs a delivered message with the holder class its view type must create.
        val sent = listOf(
            IMServer.deliver(Message().apply { sendID = "bob"; contentType = 102; pictureElem = PictureElem().apply { sourcePicture = PictureInfo().apply { url = "file:///p.png" } } }) to MessageViewHolder.IMGView::class,
            IMServer.deliver(Message().apply { sendID = "bob"; contentType = 103; soundElem = SoundElem().apply { duration = 7 } }) to MessageViewHolder.AudioView::class,
            IMServer.deliver(Message().apply { sendID = "bob"; contentType = 105; fileElem = FileElem().apply { fileName = "a.pdf"; fileSize = 2048 } }) to MessageViewHolder.FileView::class,
            IMServer.deliver(Message().apply { sendID = "bob"; contentType = 107; mergeElem = MergeElem().apply { title = "记录"; abstractList = listOf("a:1") } }) to MessageViewHolder.MergeView::class,
            IMServer.deliver(Message().apply { sendID = "bob"; contentType = 108; content = "{\"nickname\":\"Dan\"}" }) to MessageViewHolder.CardView::class,
            IMServer.deliver(Message().apply { sendID = "bob"; contentType = 109; locationElem = LocationElem().apply { description = "{\"name\":\"Park\",\"addr\":\"1 Rd\"}" } }) to MessageViewHolder.LocationView::class,
            IMServer.deliver(Message().apply { sendID = "bob"; contentType = 111 }) to MessageViewHolder.NoticeView::class,
            custom("bob", 20000, "{\"mediaType\":\"video\",\"content\":\"通话时长 00:05\"}") to MessageViewHolder.CallStateView::class,
            custom("bob", 10007, "{\"title\":\"合同\",\"content\":\"请签署\"}") to MessageViewHolder.ContractView::class,
            custom("bob", 10021, "{\"title\":\"群公告\",\"content\":\"明天开会\"}") to GroupNoticeView::class,
            custom("bob", 10016, "{\"celestial_title\":\"Mars\",\"content\":\"工资\"}") to MessageViewHolder.SalaryView::class,
            custom("bob", 10023, "{\"user_id\":\"bob\",\"name\":\"计划\",\"content\":\"内容\"}") to MessageViewHolder.ServicePlanView::class,
            custom("bob", 10024, "{\"blessing\":\"恭喜\"}") to MessageViewHolder.RedPkgView::class,
            custom("bob", 10028, "{\"content\":\"红包已退回\"}") to MessageViewHolder.TipView::class,
            text("bob", "plain") to MessageViewHolder.TXTView::class)
        val a = open("bob")
        val rv = a.v<RecyclerView>(R.id.recycler_view)
        val adapter = rv.adapter!!
        // Each holder is created and bound by hand at the message's list position, so rows off
        // screen are checked too.
        val shown = sent.map { (m, cls) ->
            val pos = vm.getPositionByClientId(m.clientMsgID)
            val holder = adapter.createViewHolder(rv, adapter.getItemViewType(pos))
            adapter.bindViewHolder(holder, pos)
            assertEquals(cls, holder::class)
            holder.itemView
        }
        // Pairs of an index into `shown`, which keeps the order of `sent`, and a text the bound
        // view must contain; index 0, the picture, has no text to check.
        for ((i, s) in listOf(1 to "7''", 2 to "a.pdf", 3 to "记录", 4 to "Dan", 5 to "Park", 6 to "Bob撤回了一条消息", 7 to "通话时长 00:05",
            8 to "请签署", 9 to "明天开会", 10 to "Mars", 11 to "计划", 12 to "恭喜", 13 to "红包已退回", 14 to "plain"))
            assertTrue(s, has(shown[i], s))
    }

    @Test
    fun popAndClearReachAnOpenChat() {
        text("bob", "old")
        val a = open("bob")
        // Deleting the local messages for this peer empties the open chat's list.
        OpenIMHelper.instance().deleteLocalMessage(hashMapOf("Id" to "bob")); idle()
        assertTrue(vm.messages.value!!.isEmpty())
        // The POP_CHAT_PAGE event finishes the open chat.
        LiveEventBus.get<String>("POP_CHAT_PAGE").post(""); idle()
        assertTrue(a.isFinishing)
    }

    @Test
    fun notificationPageShowsAConversationAndMarksItRead() {
        text("cat", "notice one")
        // The page is opened with a conversation id and a title extra.
        val ctrl = Robolectric.buildActivity(NotificationActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), NotificationActivity::class.java)
                .putExtra("name", "通知").putExtra("Id", "single_cat")).setup()
        controllers += ctrl
        idle()
        assertEquals("通知", ctrl.get().v<TextView>(R.id.title).text.toString())
        // It shows the one message from cat.
        assertEquals(1, ctrl.get().v<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        var unread = -1
        // Reading the conversation back (peer "cat", session type 1) shows that opening the page
        // set its unread count to 0.
        OpenIMClient.getInstance().conversationManager.getOneConversation(object : OnBase<ConversationInfo> {
            override fun onError(code: Int, error: String?) = fail(error)
            override fun onSuccess(data: ConversationInfo) { unread = data.unreadCount }
        }, "cat", 1)
        assertEquals(0, unread)
    }
}
