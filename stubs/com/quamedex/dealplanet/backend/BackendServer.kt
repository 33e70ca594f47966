// Stands in for the app's backend (API_REST_DOMAIN), the IM server's HTTP API (IM_API_DOMAIN) and the static file hosts: a plain HTTP server on 127.0.0.1 with its state in memory.
package com.quamedex.dealplanet.backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.math.BigDecimal
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLConnection
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import kotlin.random.Random

/**
 * Every answer is `{status, message, data}` with HTTP 200: status 0 is success, -1 a missing or
 * stale `Authorization` token, 1 any other refusal. Tokens come from [login]; one older than
 * [refreshAfterMs] still works and the answer carries a fresh one in `Refresh-Token`, one older
 * than [expireAfterMs] is stale. A user with a live token counts as online.
 * Files are stored by [upload] or `POST /upload?name=` (raw bytes) and served at `GET /files/<name>`.
 */
class BackendServer {
    private class User(val id: String, val nickname: String, val avatar: String, val gender: Int,
                       val wealthLevel: Int, val levelUrl: String, val viewable: Boolean)
    private class Packet(val id: String, val creator: String, val cents: Long, val count: Int, val type: Int,
                         val blessing: String, val receiveId: String?) {
        val got = LinkedHashMap<String, Long>()
        val created = System.currentTimeMillis()
    }
    private class Fail(val status: Int, message: String) : Exception(message)
    private inner class Req(val ex: HttpExchange, val raw: ByteArray, val user: String?) {
        val body: JsonObject by lazy {
            runCatching { JsonParser.parseString(String(raw)).asJsonObject }.getOrElse { JsonObject() }
        }
        val me: String get() = user ?: throw Fail(-1, "登录已失效，请重新登录")
        var after: (() -> Unit)? = null
        fun s(vararg keys: String) = keys.firstNotNullOfOrNull { k -> body.get(k)?.takeIf { !it.isJsonNull }?.asString }
        fun need(vararg keys: String) = s(*keys)?.takeIf { it.isNotEmpty() } ?: fail("缺少参数 ${keys[0]}")
        /** The decoded value of the URL's query parameter [key]. */
        fun query(key: String) = ex.requestURI.rawQuery?.split('&')?.firstOrNull { it.startsWith("$key=") }
            ?.let { URLDecoder.decode(it.substring(key.length + 1), "UTF-8") }
    }

    private val gson = Gson()
    private var server: HttpServer? = null
    /** This server's base URL, e.g. `http://127.0.0.1:8123`, once started. */
    var url = ""
        private set
    var refreshAfterMs = 3_600_000L
    var expireAfterMs = 7 * 86_400_000L
    /** Sees each request first; a returned (HTTP code, body) is sent instead of the route's answer (for a test's misbehaving server). */
    @Volatile var intercept: ((HttpExchange) -> Pair<Int, String>?)? = null
    /** Delivers the AI robot's reply as an IM message from robot1000; the host plugs the IM stand-in in. */
    var robotReply: (toUserId: String, text: String) -> Unit = { _, _ -> }

    private val tokens = HashMap<String, Pair<String, Long>>()
    private val users = LinkedHashMap<String, User>()
    private val follows = HashSet<Pair<String, String>>()
    private val versions = ArrayList<Map<String, Any>>()
    private val banned = LinkedHashSet<String>()
    private val files = HashMap<String, ByteArray>()
    private val groups = HashMap<String, LinkedHashSet<String>>()
    private val rewards = HashMap<String, Pair<String, Int>>()
    private val rewarded = HashSet<Pair<String, String>>()
    private val rooms = HashMap<String, HashMap<String, String>>()
    private val dismissed = HashSet<String>()
    private val contracts = HashMap<String, Pair<String, String>>()
    private val conversations = HashMap<Pair<String, String>, JsonObject>()
    private val packets = HashMap<String, Packet>()

    fun start(): Int {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        s.createContext("/") { ex -> ex.use { handle(it) } }
        s.start()
        server = s
        url = "http://127.0.0.1:${s.address.port}"
        return s.address.port
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    @Synchronized fun login(userId: String): String =
        UUID.randomUUID().toString().also { tokens[it] = userId to System.currentTimeMillis() }

    @Synchronized fun addUser(userId: String, nickname: String, avatar: String = "", gender: Int = 0,
                              wealthLevel: Int = 0, levelUrl: String = "", viewable: Boolean = true) {
        users[userId] = User(userId, nickname, avatar, gender, wealthLevel, levelUrl, viewable)
    }

    @Synchronized fun addVersion(name: String, code: Int, description: String, force: Boolean, url: String) {
        versions += mapOf("app_version_name" to name, "app_version_code" to code, "description" to description,
            "update_force" to (if (force) 1 else 0), "url" to url)
    }

    @Synchronized fun banWords(vararg words: String) { banned += words }

    /** Creates the group if new and adds the members. */
    @Synchronized fun addGroup(groupId: String, vararg memberIds: String) {
        groups.getOrPut(groupId) { LinkedHashSet() } += memberIds
    }

    /** The first-entry reward each member of the group gets once. */
    @Synchronized fun setReward(groupId: String, starCoin: String, flowerNum: Int) {
        rewards[groupId] = starCoin to flowerNum
    }

    @Synchronized fun setContract(userId: String, title: String, content: String) {
        contracts[userId] = title to content
    }

    /** type 0 shares alike, 1 blind box (random shares), 4 exclusive to [receiveId]. */
    @Synchronized fun addRedPacket(clientMsgID: String, creatorId: String, totalAmount: String, totalCount: Int,
                                   type: Int = 0, blessing: String = "", receiveId: String? = null) {
        packets[clientMsgID] = Packet(clientMsgID, creatorId, BigDecimal(totalAmount).movePointRight(2).toLong(),
            if (type == 4) 1 else totalCount, type, blessing, receiveId)
    }

    @Synchronized fun upload(name: String, bytes: ByteArray): String {
        val key = "${files.size + 1}-" + name.substringAfterLast('/').replace(Regex("[^A-Za-z0-9._-]"), "_")
        files[key] = bytes
        return "$url/files/$key"
    }

    /** What the user last stored through `im/conversation/update_ex` for the conversation. */
    @Synchronized fun conversationEx(userId: String, conversationId: String): JsonObject? =
        conversations[userId to conversationId]

    private fun fail(message: String): Nothing = throw Fail(1, message)

    private fun audit(text: String) = banned.firstOrNull { text.contains(it) }?.let { fail("内容包含违禁词：$it") }

    private fun userOf(token: String?, refresh: (String) -> Unit): String? {
        val (user, issued) = tokens[token ?: return null] ?: return null
        val age = System.currentTimeMillis() - issued
        if (age > expireAfterMs) return null
        if (age > refreshAfterMs) refresh(login(user))
        return user
    }

    private fun online(userId: String) = tokens.values.any {
        it.first == userId && System.currentTimeMillis() - it.second <= expireAfterMs
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        intercept?.invoke(ex)?.let { (code, body) ->
            val bytes = body.toByteArray()
            ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong()) // an empty body: Content-Length 0
            return ex.responseBody.write(bytes)
        }
        if (ex.requestMethod == "GET" && path.startsWith("/files/")) {
            val bytes = synchronized(this) { files[path.removePrefix("/files/")] }
            if (bytes == null) return ex.sendResponseHeaders(404, -1)
            ex.responseHeaders.set("Content-Type", URLConnection.guessContentTypeFromName(path) ?: "application/octet-stream")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            return ex.responseBody.write(bytes)
        }
        val route = routes["${ex.requestMethod} $path"] ?: routes["${ex.requestMethod} ${path.substringBeforeLast('/')}/*"]
            ?: return ex.sendResponseHeaders(404, -1)
        val raw = ex.requestBody.readBytes()
        var req: Req? = null
        val answer = synchronized(this) {
            try {
                val r = Req(ex, raw, userOf(ex.requestHeaders.getFirst("Authorization")) {
                    ex.responseHeaders.set("Refresh-Token", it)
                })
                req = r
                mapOf("status" to 0, "message" to "success", "data" to r.route())
            } catch (f: Fail) {
                mapOf("status" to f.status, "message" to f.message)
            }
        }
        val out = gson.toJson(answer).toByteArray()
        ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(200, out.size.toLong())
        ex.responseBody.write(out)
        ex.responseBody.close()
        req?.after?.invoke()
    }

    private fun Packet.view(me: String): Map<String, Any?> {
        val mine = got[me]
        val c = users[creator]
        val r = receiveId?.let { users[it] }
        return mapOf("id" to id, "clientMsgID" to id, "blessing" to blessing, "creatorId" to creator,
            "nickName" to c?.nickname, "faceUrl" to c?.avatar, "receiveId" to receiveId,
            "receiveNickName" to r?.nickname, "receiveFaceUrl" to r?.avatar, "selfGetAmount" to mine?.let(::yuan),
            "totalAmount" to yuan(cents), "everyAmount" to (if (type == 1) null else yuan(cents / count)),
            "totalCount" to count, "remainCount" to count - got.size, "type" to type,
            "state" to when { mine != null -> if (type == 4) 5 else 4; got.size >= count -> 2; else -> 0 },
            "createTime" to created.toString())
    }

    private fun yuan(cents: Long) = BigDecimal.valueOf(cents, 2).toPlainString()

    private fun robotAnswer(text: String): String {
        val m = Regex("""^\s*(-?\d+(?:\.\d+)?)\s*([-+*/×÷])\s*(-?\d+(?:\.\d+)?)\s*[=＝?？]*\s*$""").find(text)
        if (m != null) {
            val (a, op, b) = m.destructured
            val x = a.toBigDecimal(); val y = b.toBigDecimal()
            val v = when (op) {
                "+" -> x + y; "-" -> x - y; "*", "×" -> x * y
                else -> if (y.signum() == 0) return "除数不能为0" else x.divide(y, 6, java.math.RoundingMode.HALF_UP)
            }
            return "$a $op $b = ${v.stripTrailingZeros().toPlainString()}"
        }
        if (text.contains("几点") || text.contains("时间")) return "现在是 " + SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date())
        return "收到：「${text.trim()}」，共${text.trim().length}个字"
    }

    private val routes: Map<String, Req.() -> Any?> = mapOf(
        "GET /api/v1/api_users/latest" to {
            val have = ex.requestHeaders.getFirst("VersionCode")?.toIntOrNull() ?: Int.MIN_VALUE
            versions.maxByOrNull { it["app_version_code"] as Int }?.takeIf { it["app_version_code"] as Int > have }
        },
        "GET /api/v1/api_users/home/*" to {
            val oid = URLDecoder.decode(ex.requestURI.path.substringAfterLast('/'), "UTF-8")
            val u = users[oid] ?: fail("用户不存在")
            mapOf("userId" to oid, "is_followed" to (if ((me to oid) in follows) 1 else 0),
                "is_view_permission" to (u.viewable || me == oid),
                "wealth_level_info" to mapOf("wealth_level" to u.wealthLevel, "level_url" to u.levelUrl,
                    "wealth_level_url" to u.levelUrl))
        },
        "POST /api/v1/user_follows/follow" to {
            val oid = need("cover_uid")
            if (oid !in users || oid == me) fail("不能关注该用户")
            when (s("type")) {
                "1" -> follows += me to oid
                "2" -> follows -= me to oid
                else -> fail("type 只能是 1 或 2")
            }
            mapOf("is_followed" to (if ((me to oid) in follows) 1 else 0))
        },
        "POST /api/v1/shumei/audit" to {
            val content = need("content")
            if (s("audit_type") == "1") audit(content)
            else if (content.substringAfterLast("/files/") !in files) fail("文件未通过审核")
            mapOf("riskDesc" to "正常")
        },
        "GET /api/v1/shumei/text/audit" to {
            audit(query("content") ?: fail("缺少参数 content"))
            mapOf("riskDesc" to "正常")
        },
        "POST /upload" to {
            upload(query("name") ?: "file", raw)
        },
        "POST /api/v1/group/get_group_all_member_list" to {
            val members = groups[need("group_id")] ?: fail("群不存在")
            if (me !in members) fail("你不是群成员")
            mapOf("list" to members.map { id ->
                val u = users[id]
                mapOf("id" to id, "userId" to id, "nickname" to (u?.nickname ?: id), "avatar" to u?.avatar, "gender" to (u?.gender ?: 0))
            })
        },
        "POST /api/v1/interest_group/reward/first_into" to {
            val group = need("group_id")
            if (me !in (groups[group] ?: fail("群不存在"))) fail("你不是群成员")
            val reward = rewards[group]
            val first = reward != null && rewarded.add(me to group)
            mapOf("flower_num" to (reward?.second ?: 0), "star_coin" to (reward?.first ?: "0"), "show_first_into_icon" to first)
        },
        "POST /api/v1/rtc/token" to {
            me
            val from = need("from_uid")
            need("to_uid")
            val room = s("room_id")?.takeIf { it.isNotEmpty() } ?: UUID.randomUUID().toString()
            if (room in dismissed) fail("通话已结束")
            val token = rooms.getOrPut(room) { HashMap() }.getOrPut(from) { UUID.randomUUID().toString() }
            mapOf("roomId" to room, "token" to token, "userId" to from)
        },
        "POST /api/v1/rtc/dismiss_room" to {
            me
            val room = need("room_id", "roomId")
            if (room !in rooms || !dismissed.add(room)) fail("房间不存在或已解散")
            mapOf("roomId" to room)
        },
        "POST /api/v1/celestial/get_enterprise_status" to {
            val (title, content) = contracts[me] ?: fail("未提交企业认证")
            mapOf("title" to title, "content" to content)
        },
        "GET /api/v1/equity/airobot/sayhello" to {
            "你好，${users[me]?.nickname ?: me}，我是你的AI助理"
        },
        "POST /api/v1/equity/airobot/sendmsg" to {
            val to = me
            val reply = robotAnswer(need("content", "text"))
            after = { robotReply(to, reply) }
            "ok"
        },
        "POST /api/v1/im/conversation/update_ex" to {
            val id = need("conversation_id", "conversationID")
            conversations.getOrPut(me to id) { JsonObject() }.also { c -> body.entrySet().forEach { c.add(it.key, it.value) } }
        },
        "POST /api/v1/redenvelop/get_detail" to {
            (packets[need("client_msg_id", "id")] ?: fail("红包不存在")).view(me)
        },
        "POST /api/v1/redenvelop/receive" to {
            val p = packets[need("client_msg_id", "id")] ?: fail("红包不存在")
            if (p.type == 4 && p.receiveId != me) fail("这是专属红包")
            if (me in p.got) fail("你已经领过这个红包了")
            val left = p.count - p.got.size
            if (left <= 0) fail("手慢了，红包派完了")
            val rest = p.cents - p.got.values.sum()
            p.got[me] = when {
                left == 1 -> rest
                p.type == 1 -> minOf(rest - (left - 1), 1 + Random.nextLong(maxOf(1L, 2 * rest / left - 1)))
                else -> p.cents / p.count
            }
            p.view(me)
        },
        "POST /user/get_users_online_status" to {
            if (ex.requestHeaders.getFirst("token").isNullOrEmpty()) throw Fail(-1, "token 无效")
            body.getAsJsonArray("userIDList")?.map { it.asString }.orEmpty().map {
                mapOf("userID" to it, "status" to if (online(it)) "online" else "offline")
            }
        },
    )
}
