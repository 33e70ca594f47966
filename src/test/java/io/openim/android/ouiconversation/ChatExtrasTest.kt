/*
 * Runs the chat screen through the HostTest command runner and checks the results. Each test sends
 * text commands: a native route opens a chat, "recv" injects an incoming message as JSON, and tap,
 * longtap, pop, back and wait act on the screen. It then checks the returned event lines, the
 * visible views, the ChatVM live data and the SDK's stored history. recv, text and custom build
 * the incoming JSON, sent as u2 unless a pair overrides it. The @Before step switches the SDK
 * owner before login() so each test starts from an empty store, then closes the two startup
 * dialogs.
 */
package io.openim.android.ouiconversation

import android.content.ClipboardManager
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.quamedex.dealplanet.HostTest
import com.quamedex.dealplanet.R
import com.quamedex.dealplanet.modle.RedPkg
import io.openim.android.ouiconversation.vm.ChatVM
import io.openim.android.ouicore.base.BaseApp
import io.openim.android.sdk.IMServer
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.models.GroupInfo
import io.openim.android.sdk.models.GroupMembersInfo
import io.openim.android.sdk.models.Message
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** The chat's extras from the start command: message menu, multi-select and forwarding, red packets, reward, avatars, custom messages, pages. */
class ChatExtrasTest : HostTest() {
    private val gson = Gson()
    /**
     * This is a getter, so every read asks BaseApp again and sees whichever ChatVM the open chat
     * is using at that moment.
     */
    private val vm get() = BaseApp.inst().getVM(ChatVM::class.java)
    /**
     * This is the command that opens the one-to-one chat with u2; the tests pass it to run() like
     * any other command.
     */
    private val u2 = """native route://chatRoom {"Id":"u2","name":"小红"}"""

    @Before
    fun loggedIn() {
        OpenIMClient.getInstance().login(object : OnBase<String> {
            override fun onError(code: Int, error: String?) {}
            override fun onSuccess(data: String?) {}
        }, "nobody", "t") // a new owner empties the IM store
        login()
        run("tap bl_cancel", "tap bl_cancel") // the update and notification dialogs
    }

    /**
     * The caller's pairs come after sendID and senderNickname in mapOf, so a pair with the same
     * key wins; text(..., "u3") therefore sends as u3. Gson drops null map values by default, so a
     * null groupID is left out of the JSON.
     */
    private fun recv(vararg m: Pair<String, Any?>) = "recv " + gson.toJson(mapOf("sendID" to "u2", "senderNickname" to "小红", *m))
    private fun text(s: String, from: String = "u2", group: String? = null) =
        recv("sendID" to from, "contentType" to 101, "content" to s, "groupID" to group)
    /**
     * The payload is encoded twice. For example, custom(10002, mapOf("title" to "x")) gives
     * customElem.data = {"customType":10002,"data":"{\"title\":\"x\"}"}, with the inner object
     * carried as a string. A null id and time 0 are the defaults.
     */
    private fun custom(type: Int, data: Any, id: String? = null, time: Long = 0) = recv("contentType" to 110, "clientMsgID" to id,
        "sendTime" to time, "customElem" to mapOf("data" to gson.toJson(mapOf("customType" to type, "data" to gson.toJson(data)))))

    /**
     * history reads the list right after getHistoryMessageList returns. A callback that arrives
     * later is lost, and the empty list is returned instead. Passing a null user with a group ID
     * reads that group's history.
     */
    private fun history(user: String?, group: String?): List<Message> {
        var list = emptyList<Message>()
        OpenIMClient.getInstance().messageManager.getHistoryMessageList(object : OnBase<List<Message>> {
            override fun onError(code: Int, error: String?) = fail(error)
            override fun onSuccess(data: List<Message>) { list = data }
        }, user, group, null, null, 50)
        return list // newest last
    }

    /** Runs the commands, then waits (the backend answers on its own thread) until a line has [line]. */
    private fun waitFor(line: String, vararg commands: String): List<String> {
        val out = ArrayList(run(*commands))
        repeat(60) { if (out.any { it.contains(line) }) return out; out += run("wait 100") }
        return out
    }

    /**
     * One wait runs first so that posted UI work lands before the decor view is searched.
     */
    private fun shows(s: String) = run("wait 100").let { has(host.activity!!.window.decorView, s) }
    /**
     * The text must match exactly, not as a substring. Recursion stops at any view that is not
     * VISIBLE, so text under a hidden parent is never found.
     */
    private fun has(v: View, s: String): Boolean = v.visibility == View.VISIBLE && (v is TextView && v.text.toString() == s ||
        v is android.view.ViewGroup && (0 until v.childCount).any { has(v.getChildAt(it), s) })

    /** The Flutter page on top and its arguments. */
    private fun page() = (host.activity as FlutterBoostActivity).let { it.url to it.urlParams }

    @Test
    fun menuCopiesDeletesAndMultiSelectForwardsOrDeletes() {
        // The group message comes first, then the u2 chat opens and receives two texts, so 第一条
        // sits at index 0 and 你好 at index 1 of vm.messages.
        run(text("群里好", group = "g1"), u2, text("第一条"), text("你好"))
        assertTrue(run("longtap 你好", "tap 复制").contains("toast 复制成功"))
        assertEquals("你好", host.app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
        // merged into one message, to the group the picker names
        run("longtap 你好", "tap 多选")
        // Multi-select shows the ly_multi bar in place of ly_bottom.
        assertEquals(View.VISIBLE, host.view("ly_multi")!!.visibility)
        assertEquals(View.GONE, host.view("ly_bottom")!!.visibility)
        assertEquals(listOf("screen ForwardActivity"), run("tap 合并转发"))
        run("tap 赏金星球群")
        // The merged message is the newest in g1's history. Its abstract holds only the
        // long-tapped message, written as nickname, colon, then text.
        val merged = history(null, "g1").last()
        assertEquals(107, merged.contentType)
        assertEquals(listOf("小红:你好"), merged.mergeElem.abstractList)
        assertEquals(View.GONE, host.view("ly_multi")!!.visibility)
        assertFalse(vm.multipleSelect.value!!)
        // one by one, oldest first, to this chat itself
        run("longtap 第一条", "tap 多选")
        (vm.messages.value!![0].ext as io.openim.android.ouicore.entity.MsgExpand).isChoice = true
        run("tap 逐条转发", "tap 小红")
        // Forwarding into the same chat appends copies after the originals in their original
        // order, so the history reads the two messages twice.
        assertEquals(listOf("第一条", "你好", "第一条", "你好"), history("u2", null).map { it.content })
        // delete from the menu, then the chosen ones
        run("longtap 第一条", "tap 删除")
        run("longtap 你好", "tap 多选", "tap 删除")
        assertEquals(2, history("u2", null).size)
        assertEquals(2, vm.messages.value!!.size)
    }

    @Test
    fun whatCameWhileCoveredIsReadOnReturn() {
        // iv_more covers the chat, so the two texts that arrive meanwhile count as unread.
        run(u2, "tap iv_more", text("在吗"), text("回话"))
        assertEquals(2, vm.conversationInfo.value!!.unreadCount)
        // Coming back to the chat marks them read and hides the count badge.
        run("pop")
        assertEquals(0, vm.conversationInfo.value!!.unreadCount)
        assertEquals(View.GONE, host.view("ll_msg_count")!!.visibility)
    }

    @Test
    fun quotedPictureAndPlaceOpen() {
        // This builds a message of content type 114 whose quoted message is sent by 小明. The bubble
        // labels the quote as nickname, colon, then a summary.
        fun quoting(q: Map<String, Any>) = recv("contentType" to 114, "quoteElem" to mapOf("text" to "看", "quoteMessage" to q + ("senderNickname" to "小明")))
        run(u2, quoting(mapOf("contentType" to 102, "pictureElem" to mapOf("sourcePicture" to mapOf("url" to "p.png")))),
            quoting(mapOf("contentType" to 109, "locationElem" to mapOf("latitude" to 31.2, "longitude" to 121.4,
                "description" to gson.toJson(mapOf("name" to "人民广场", "addr" to "黄浦区"))))))
        // Tapping the picture quote opens PreviewActivity, with the quoted picture's URL in
        // media_url.
        assertEquals(listOf("screen PreviewActivity"), run("tap 小明:[图片]"))
        assertEquals("p.png", host.activity!!.intent.getStringExtra("media_url"))
        run("back")
        // The location label is built from the name and addr inside the description JSON, as
        // name(addr).
        assertEquals(listOf("screen WebViewActivity"), run("tap 小明:人民广场(黄浦区)"))
    }

    @Test
    fun morePanelShowsEachEntryWithItsLabel() {
        // leaves collects only visible leaf views and skips any hidden subtree. A leaf is any view
        // that is not a ViewGroup.
        fun leaves(v: View): List<View> = if (v.visibility != View.VISIBLE) emptyList()
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { leaves(g.getChildAt(it)) } } ?: listOf(v)
        for (chat in listOf(u2, """native route://chatRoom {"group_id":"g1","name":"赏金星球群"}""")) {
            run(chat, "tap aiv_chatMore", "wait 300")
            val shown = leaves(host.view("view_chat_more")!!) // each entry's picture and label
            // Pictures and labels are counted separately, so at least 8 leaves must be visible.
            assertTrue(shown.size >= 8)
            // each picture shows whole and its label below it starts to (text is measured roughly without native graphics)
            shown.forEach { val r = android.graphics.Rect(); assertTrue(it.getGlobalVisibleRect(r) && (it is TextView || r.height() == it.height)) }
            run("back")
        }
    }

    @Test
    fun redPacketsOpenByStateReceiveAndRedraw() {
        // The backend holds packet rpA from u2, with amount 1.00 and count 1, matching the
        // message's clientMsgID below.
        host.backend.addRedPacket("rpA", "u2", "1.00", 1, blessing = "红包A")
        run(u2, custom(10024, mapOf("blessing" to "红包A", "creatorId" to "u2", "nickName" to "小红"), "rpA"))
        assertTrue(waitFor("dialog", "tap 红包A").contains("dialog RedPackageDialog"))
        assertTrue(waitFor("screen", "tap aiv_red_pkg_cover").contains("screen FlutterBoostActivity /RedPackageDetailPage"))
        // Only these three arguments are compared; the page may receive others.
        assertEquals(mapOf("client_msg_id" to "rpA", "isReceive" to true, "Id" to "u2"), page().second.filterKeys { it in setOf("client_msg_id", "isReceive", "Id") })
        run("pop")
        // After the packet is opened, the stored message's ex becomes "4", and the bubble shows
        // the received-state text.
        assertEquals("4", history("u2", null).last().ex)
        assertTrue(shows(host.app.getString(R.string.red_pkg_state_received)))
        // the states' texts
        fun dialog(state: Int, type: Int = 0, receiver: String? = null): View {
            // This posts a RedPkg in which only the state, type and receiver vary. It then returns
            // the root view of the newest dialog.
            vm.showRedPkgDialog.value = RedPkg("x", "x", "福", null, "u2", null, null, null, "小红", receiver, "小刚", null, null,
                null, null, 1, type, state, false, null, null)
            run("wait 100")
            return ShadowDialog.getLatestDialog().findViewById<View>(R.id.aiv_red_pkg_cover)!!.rootView
        }
        // Returns null when the view is not VISIBLE, so assertNull means the view is hidden.
        fun View.tv(id: Int) = findViewById<TextView>(id)!!.takeIf { it.visibility == View.VISIBLE }?.text?.toString()
        dialog(2).run { assertEquals("手慢了，红包派完了", tv(R.id.tv_received_notice)); assertNotNull(tv(R.id.tv_received_detail)) }
        dialog(3).run { assertEquals("该红包已过期", tv(R.id.tv_received_notice)); assertNotNull(tv(R.id.tv_received_detail)) }
        dialog(4).run { assertNull(tv(R.id.tv_received_detail)) } // not mine: no detail
        // With type 4 and receiver u3, the dialog shows the receiver's nickname and leaves the
        // cover without a click listener.
        dialog(0, 4, "u3").run { assertEquals("小刚", tv(R.id.tv_rev_nickname)); assertFalse(findViewById<View>(R.id.aiv_red_pkg_cover)!!.hasOnClickListeners()) }
        dialog(5, 4, "u3").run { assertEquals("已领取", tv(R.id.tv_excl_tag)) }
        // tv_received_detail in the last dialog (state 5) opens the detail page.
        assertTrue(run("tap tv_received_detail").contains("screen FlutterBoostActivity /RedPackageDetailPage"))
        run("pop")
        // someone took the blind box: the 10025 turns the original to 2, and the open chat redraws it
        run(custom(10024, mapOf("blessing" to "盲盒", "type" to 1, "creatorId" to "u2"), "rpD"))
        run(custom(10025, mapOf("clientMsgID" to "rpD", "type" to 1, "creatorId" to "u2", "receiveId" to "u3", "receiveNickName" to "小刚", "nickName" to "小红")))
        // The 10025 message names rpD by clientMsgID. The stored rpD message then has ex "2", and
        // the chat shows the empty state and a line saying who took it.
        assertEquals("2", history("u2", null).first { it.clientMsgID == "rpD" }.ex)
        assertTrue(shows(host.app.getString(R.string.red_pkg_state_empty)))
        assertTrue(shows("小刚领取了小红的红包"))
        // creating one
        assertTrue(run("tap aiv_chatMore", "tap cl_chat_red_pkg").contains("screen FlutterBoostActivity /CreateRedPackagePage"))
    }

    @Test
    fun groupRewardShowsOncePerUserAndGroup() {
        // nanoTime makes the group ID new on every run, so the first open in this test is that
        // group's first.
        val g = "gr" + System.nanoTime()
        IMServer.seedGroup(GroupInfo().apply { groupID = g; groupName = "星球" }, listOf(GroupMembersInfo().apply { groupID = g; userID = "u1" }))
        host.backend.addGroup(g, "u1")
        host.backend.setReward(g, "12.50", 3)
        val open = """native route://chatRoom {"group_id":"$g","name":"星球","group_type":3}"""
        assertTrue(waitFor("dialog", open).contains("dialog RewardDialog"))
        ShadowDialog.getLatestDialog().run {
            // The amount "12.50" is shown as "12", and the count 3 as "x3".
            assertEquals("12", findViewById<TextView>(R.id.bl_coin)!!.text.toString())
            assertEquals("x3", findViewById<TextView>(R.id.bl_flower)!!.text.toString())
        }
        run("tap bl_open", "back")
        // Reopening the same group after bl_open shows no reward dialog within 3 s.
        assertFalse(run(open, "wait 3000").contains("dialog RewardDialog"))
    }

    @Test
    fun avatarOpensThePersonPageOnlyWhenViewable() {
        run(u2, text("在吗"))
        // u2's avatar opens the person page with Id u2.
        assertTrue(waitFor("screen", "tap avatar").contains("screen FlutterBoostActivity /PersonInfoPage"))
        assertEquals("u2", page().second["Id"])
        run("pop", "back", """native route://chatRoom {"Id":"u3","name":"小刚"}""", text("我是小刚", "u3"))
        // u3's avatar shows a toast instead of opening a page.
        assertTrue(waitFor("toast", "tap avatar").contains("toast 对方已加密"))
    }

    @Test
    fun customMessagesActOnlyWhileFresh() {
        run(u2)
        // The 10008 message's data, here an empty string, is passed on to Flutter unchanged.
        assertTrue(run(custom(10008, "")).contains("to-flutter EVENT_ON_PLANET_INVITE \"\""))
        // Messages whose sendTime is more than 10 s old take no effect; this one is 11 s old, so
        // input stays VISIBLE.
        run(custom(10002, mapOf("title" to "旧禁言"), time = System.currentTimeMillis() - 11_000)) // older than 10 s
        assertEquals(View.VISIBLE, host.view("et_chat_input")!!.visibility)
        run(custom(10002, mapOf("title" to "你已被禁言")))
        assertEquals(View.GONE, host.view("et_chat_input")!!.visibility)
        assertTrue(shows("你已被禁言"))
        run(custom(10001, mapOf("title" to "已解除")))
        assertEquals(View.VISIBLE, host.view("et_chat_input")!!.visibility)
        assertFalse(run(custom(10014, mapOf("title" to "封禁"), time = System.currentTimeMillis() - 11_000)).any { it.contains("EVENT_LOGOUT") })
        // A 10028 message produces only new-message and conversation lines, with no other event.
        assertFalse(run(custom(10028, mapOf("content" to "退回"))).any { !it.contains("EVENT_IM_ON_NEW_MESSAGE") && !it.contains("CONVERSION") })
        // A fresh 10012 message sends EVENT_LOGOUT to Flutter and clears loginCertificate.
        assertTrue(run(custom(10012, mapOf("title" to "封禁"))).contains("to-flutter EVENT_LOGOUT {}"))
        assertNull(BaseApp.inst().loginCertificate)
    }

    @Test
    fun messagesOpenTheirPagesWithTheChatsArguments() {
        run(u2)
        // iv_more opens /ChatMorePage with the chat's user ID as Id.
        assertEquals("/ChatMorePage" to "u2", run("tap iv_more").let { page().first to page().second["Id"] })
        run("pop", custom(10022, mapOf("title" to "团建相册", "group_id" to "g1", "content" to emptyList<Any>()), "al"))
        // The album page receives the message's clientMsgID.
        assertEquals("/ChatGroupAlbumPage" to "al", run("tap 团建相册").let { page().first to page().second["client_msg_id"] })
        run("pop", custom(10023, mapOf("id" to 7, "user_id" to "u2", "name" to "计划")))
        assertEquals("/ServicePlaneDetailPage" to 7, run("tap 计划").let { page().first to page().second["planId"] })
        run("pop", custom(10016, mapOf("salary_id" to 5, "celestial_id" to "p9", "content" to "工资")))
        // The whole argument map is compared, so it must hold exactly these two keys.
        assertEquals(mapOf("salaryId" to 5, "planetId" to "p9"), run("tap 工资").let { page().second })
        run("pop", custom(10007, mapOf("title" to "合同", "content" to "请签署"), "ct"))
        assertEquals("/AcceptContractPage" to "ct", run("tap 合同").let { page().first to page().second["client_msg_id"] })
    }
}
