/*
 * Drives the Flutter channel through the test host. Each run() feeds script lines ("flutter
 * METHOD_…" calls, "recv" IM messages, "wait") and returns the lines the app produced, such as
 * "to-flutter EVENT_… <json>". The helpers pull the JSON argument out of those lines and rebuild
 * the latest conversation per ID. Each test calls a method and then checks the conversation or
 * event Flutter was sent.
 */
package com.quamedex.dealplanet.flutter

import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quamedex.dealplanet.HostTest
import com.quamedex.dealplanet.utils.OpenIMHelper
import io.openim.android.ouicore.base.BaseApp
import io.openim.android.ouicore.entity.LoginCertificate
import io.openim.android.sdk.IMServer
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** The IM jobs Flutter asks for (FlutterEvent, OpenIMHelper, the IM) and the IM events sent back to it. */
class FlutterIMTest : HostTest() {
    /**
     * A plain text message (content type 101) from u2. It lands in the conversation single_u2, and
     * delivering it twice leaves an unread count of 2.
     */
    private val text = """recv {"sendID":"u2","contentType":101,"content":"hi"}"""
    /**
     * Callback for IM calls whose outcome these tests do not check.
     */
    private val ignore = object : OnBase<String> {
        override fun onError(code: Int, error: String?) {}
        override fun onSuccess(data: String?) {}
    }

    @Before
    fun emptyStore() = OpenIMClient.getInstance().login(ignore, "nobody", "t") // a new owner empties the IM store

    /**
     * Builds a custom message (content type 110). Its customElem data is itself JSON text holding
     * customType and an empty data string, which is why the inner quotes are escaped.
     */
    private fun custom(type: Int) = """recv {"sendID":"u2","contentType":110,"customElem":{"data":"{\"customType\":$type,\"data\":\"\"}"}}"""

    /** The JSON string an IM event line carries. */
    private fun args(line: String): JsonElement = JsonParser.parseString(Gson().fromJson(line.split(' ', limit = 3)[2], String::class.java))

    /** The conversations the lines sent to Flutter by ID, the latest of each. */
    private fun convs(lines: List<String>): Map<String, JsonObject> =
        lines.filter { it.startsWith("to-flutter EVENT_") && it.contains(" \"[") }
            .flatMap { args(it).asJsonArray.map { c -> c.asJsonObject } }.associateBy { it["conversationID"].asString }

    /**
     * Runs a Flutter method and returns the conversation it caused to be sent; the !! fails the
     * test if no update for that ID came back.
     */
    private fun conv(command: String, id: String = "single_u2") = convs(run("flutter $command"))[id]!!

    @Test
    fun loginKeepsTheCertificateLogsInToIMAndTellsWhatItMakesKnown() {
        // The wait lets the host finish starting before the login call is sent.
        val out = run("wait 2500", """flutter METHOD_LOGIN_SUCCESS {"userID":"u1","imToken":"t1"}""")
        assertTrue(out.contains("to-flutter EVENT_LOGIN_SUCCESS \"u1\""))
        // The conversation list sent after login is an empty array, because the @Before login left
        // the store empty.
        assertTrue(out.contains("to-flutter EVENT_UPDATE_ALL_CONVERSION \"[]\""))
        assertTrue(out.contains("dialog ApplyNotificationDialog")) // FlutterMainActivity heard LoginSuccess
        assertEquals("u1", OpenIMClient.getInstance().loginUserID)
        // the missing nickname came as "null"; the IM's user info replaced it
        LoginCertificate.getCache().run { assertEquals("t1", imToken); assertEquals("小明", nickname); assertTrue(token.isNotEmpty()) }
    }

    @Test
    fun logoutLeavesIMAndForgetsTheCertificate() {
        login()
        assertTrue(run("flutter METHOD_LOGOUT {}").contains("to-flutter EVENT_LOGOUT {}"))
        assertNull(LoginCertificate.getCache())
        assertNull(BaseApp.inst().loginCertificate)
        assertEquals("", OpenIMClient.getInstance().loginUserID)
    }

    @Test
    fun imEventsGoOnToFlutter() {
        login()
        val out = run(text)
        val msg = out.single { it.startsWith("to-flutter EVENT_IM_ON_NEW_MESSAGE") }
        assertEquals("hi", args(msg).asJsonObject["content"].asString)
        assertEquals("hi", convs(out.filter { it.startsWith("to-flutter EVENT_ON_NEW_CONVERSION") })["single_u2"]!!["content"].asString)
        // Receiving the same text again yields an update rather than a new conversation, with the
        // unread count now 2.
        assertEquals(2, convs(run(text).filter { it.startsWith("to-flutter EVENT_UPDATE_CONVERSION") })["single_u2"]!!["unreadCount"].asInt)
        assertTrue(run(custom(10008)).contains("to-flutter EVENT_ON_PLANET_INVITE \"\""))
        // Content type 1514 on a group message is forwarded as IM_EVENT_MUT, carrying the group ID
        // and isMut true.
        val mute = run("""recv {"sendID":"u2","groupID":"g1","contentType":1514}""").single { it.startsWith("to-flutter IM_EVENT_MUT") }
        assertTrue(mute.contains("\"group_id\":\"g1\"") && mute.contains("\"isMut\":true"))
        assertTrue(run(custom(10012)).contains("to-flutter EVENT_LOGOUT {}")) // a banned device is logged out
    }

    @Test
    fun allConversationsCarryTheGroupExtAnd905LogsInAgain() {
        login()
        run(text, """recv {"sendID":"u2","groupID":"g1","contentType":101,"content":"hey"}""")
        val all = convs(run("flutter METHOD_IM_GET_ALL_CONVERSION {}"))
        assertEquals(setOf("single_u2", "group_g1"), all.keys)
        // isPublic is present only on group conversations and is filled from the group's ext kept
        // in OpenIMHelper.groupExt, here with groupType 3; single chats lack the field.
        assertFalse(all["group_g1"]!!["isPublic"].asBoolean) // from the group's ex
        assertNull(all["single_u2"]!!["isPublic"])
        assertEquals(3, OpenIMHelper.instance().groupExt["g1"]!!.groupType)

        // After the login expires, the next request first sends an empty string instead of a list
        // and then logs in again. After that the same conversations come back.
        IMServer.expireLogin()
        val out = run("flutter METHOD_IM_GET_ALL_CONVERSION {}")
        assertTrue(out.contains("to-flutter EVENT_UPDATE_ALL_CONVERSION \"\""))
        assertTrue(out.contains("to-flutter EVENT_LOGIN_SUCCESS \"u1\""))
        assertEquals(all.keys, convs(run("flutter METHOD_IM_GET_ALL_CONVERSION {}")).keys)
        // another error: "" and no new login
        OpenIMClient.getInstance().logout(ignore)
        // After an explicit logout, the same call produces the empty-string update and nothing
        // else.
        assertEquals(listOf("to-flutter EVENT_UPDATE_ALL_CONVERSION \"\""), run("flutter METHOD_IM_GET_ALL_CONVERSION {}"))
    }

    @Test
    fun markingReadLowersTheUnreadCount() {
        login()
        // The clientMsgID of the first message is needed to mark exactly that message read.
        val id = args(run(text).first { it.startsWith("to-flutter EVENT_IM_ON_NEW_MESSAGE") }).asJsonObject["clientMsgID"].asString
        run(text)
        // Marking one of the two unread messages read leaves 1; marking the whole conversation
        // read then gives 0.
        assertEquals(1, conv("""METHOD_IM_MARK_MESSAGE_READ {"Id":"u2","message_ids":["$id"]}""")["unreadCount"].asInt)
        assertEquals(0, conv("""METHOD_IM_MARK_CONVERSION_READ {"conversationID":"single_u2"}""")["unreadCount"].asInt)
    }

    @Test
    fun pinNoDisturbAndBurnChangeTheConversation() {
        login()
        run(text)
        assertTrue(conv("""METHOD_IM_PIN_CONVERSATION {"conversationID":"single_u2","isPinned":true}""")["isPinned"].asBoolean)
        // Flutter's 0 asks for do-not-disturb (IM option 2); any other value is back to normal (0)
        assertEquals(2, conv("""METHOD_IM_TOGGLE_NO_DISTURB {"conversationID":"single_u2","recvMsgOpt":0}""")["recvMsgOpt"].asInt)
        assertEquals(0, conv("""METHOD_IM_TOGGLE_NO_DISTURB {"conversationID":"single_u2","recvMsgOpt":2}""")["recvMsgOpt"].asInt)
        conv("""METHOD_BURN_AFTER_READING {"conversationID":"single_u2","isBurn":true}""").run {
            assertTrue(this["isPrivateChat"].asBoolean)
            assertEquals(30, this["burnDuration"].asInt)
        }
        // no conversationID: IM is asked about "" and refuses, which the user is told
        assertEquals(listOf("toast 设置阅后即焚失败"), run("""flutter METHOD_BURN_AFTER_READING {"isBurn":true}""").filter { it.startsWith("toast") })
    }

    @Test
    fun deletingHistoryClearsTheChatAndDeletingTheConversationDropsIt() {
        login()
        run(text)
        val heard = ArrayList<Any?>()
        val observer = Observer<HashMap<*, *>> { heard += it["Id"] }
        // The observer is removed right after the call so that it hears only this deletion.
        LiveEventBus.get<HashMap<*, *>>("DELETE_CHAT_HISTORY").observeForever(observer)
        val c = conv("""METHOD_IM_DELETE_CHAT_HISTORY {"Id":"u2"}""")
        LiveEventBus.get<HashMap<*, *>>("DELETE_CHAT_HISTORY").removeObserver(observer)
        // Deleting history keeps the conversation but empties its latest message.
        assertEquals("", c["latestMsg"].asString)
        assertEquals(listOf("u2"), heard) // an open chat with u2 clears its list
        // Deleting the conversation locally leaves an empty list sent to Flutter.
        assertTrue(run("""flutter METHOD_IM_DELETE_CONVERSION_FROM_LOCAL_STORAGE {"conversationID":"single_u2"}""")
            .contains("to-flutter EVENT_UPDATE_ALL_CONVERSION \"[]\""))
    }

    @Test
    fun groupMuteAndOwnMuteState() {
        login()
        val out = run("""flutter METHOD_GROUP_MUTE {"group_id":"g1","isMut":true}""")
        assertTrue(out.single { it.startsWith("to-flutter IM_EVENT_MUT") }.contains("\"isMut\":true"))
        // A group mute from Flutter also puts the mute notice text into the group conversation's
        // content.
        assertEquals("全员禁言已开启", convs(out)["group_g1"]!!["content"].asString)
        // groupState reads 3 while the group is muted.
        assertEquals(3, conv("METHOD_IM_GET_ALL_CONVERSION {}", "group_g1")["groupState"].asInt)
        val unmute = run("""flutter METHOD_GROUP_MUTE {"group_id":"g1","isMut":false}""")
        assertTrue(unmute.single { it.startsWith("to-flutter IM_EVENT_MUT") }.contains("\"isMut\":false"))
        assertEquals(0, convs(unmute)["group_g1"]!!["groupState"].asInt) // the group's state follows the mute
        // own mute: 10002 muted, 10001 not; a value that is no Boolean changes nothing
        val lc = BaseApp.inst().loginCertificate
        run("""flutter METHOD_MUT_STATE {"isMut":true}""")
        assertEquals(10002, lc.mutState.type)
        run("""flutter METHOD_MUT_STATE {"isMut":"no"}""")
        assertEquals(10002, lc.mutState.type)
        run("""flutter METHOD_MUT_STATE {"isMut":false}""")
        assertEquals(10001, lc.mutState.type)
    }
}
