// Stand-in for the Android device and the Dart side: starts the app under Robolectric as Android would, plays the host's part from commands and prints what the app does.
package com.quamedex.dealplanet.host

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ContentProvider
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.idlefish.flutterboost.EventListener
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.quamedex.dealplanet.FlutterMainActivity
import com.quamedex.dealplanet.backend.BackendServer
import com.quamedex.dealplanet.modle.CusMsgCall
import com.quamedex.dealplanet.modle.CustomMsg
import com.ss.bytertc.engine.RTCRoom
import io.openim.android.sdk.IMServer
import io.openim.android.sdk.models.GroupInfo
import io.openim.android.sdk.models.GroupMembersInfo
import io.openim.android.sdk.models.Message
import io.openim.android.sdk.models.UserInfo
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowSettings
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import unnamed.ShareContent

/** One backend for the process (tests included): the app reads its hosts once. */
val backendStandIn: BackendServer by lazy {
    BackendServer().apply {
        start()
        for (p in listOf("dealplanet.api", "dealplanet.im.api", "dealplanet.static", "dealplanet.static.update", "dealplanet.static.media"))
            System.setProperty(p, url)
    }
}

/** One line in, what the app did out; [out] gets `screen`, `dialog`, `toast`, `to-flutter`, `reply` lines. */
class Host(private val out: (String) -> Unit) {
    val app = RuntimeEnvironment.getApplication()
    val backend = backendStandIn
    // whole numbers arrive as Int (Long past 32 bits), as Dart's standard codec hands them over
    private val gson = GsonBuilder().setObjectToNumberStrategy { r -> r.nextString().let { it.toIntOrNull() ?: it.toLongOrNull() ?: it.toDouble() } }.create()
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val forResult = HashMap<Activity, Activity>()
    private var toasts = 0
    private var dialogs = 0
    private var top: Activity? = null
    private var darkIcons: Boolean? = null
    private var hidden = false // the app's task is behind other apps (Activity.moveTaskToBack) until one of its screens starts
    private var overlayScreen: Pair<Activity, Intent>? = null // the overlay settings screen, started for that activity's result
    private var overlays = emptyList<View>()

    val activity: Activity? get() = stack.lastOrNull()?.get()
    private val dart = EventListener { _, args -> out("to-flutter ${args["category"] ?: args["method"]} ${gson.toJson(args["args"] ?: args)}") }

    fun stop() {
        endProcess()
        System.clearProperty("robolectric.bindRealServices")
        FlutterBoost.instance().dartSide.remove(dart)
        // the process ends here: its last resumed activity is not the next app's current one
        com.quamedex.dealplanet.context.ContextProvider::class.java.getDeclaredField("current").apply { isAccessible = true }.set(null, null)
    }

    /** The process ends: the screens' observers on the app's static event bus must not outlive it. */
    private fun endProcess() {
        stack.forEach { (it.get() as? ComponentActivity)?.lifecycle?.let { l -> (l as LifecycleRegistry).currentState = Lifecycle.State.DESTROYED } }
        stack.clear()
    }

    /** Seeds the stand-ins and starts the launcher, as a tap on the app icon would. */
    fun start(seed: File? = null) {
        IMServer.setUploader { f -> backend.upload(f.name, f.readBytes()) }
        backend.robotReply = { to, text ->
            main { deliver(Message().apply { sendID = "robot1000"; recvID = to; contentType = 101; content = text }) }
        }
        seed?.let { seed(it.readText()) }
        System.setProperty("robolectric.bindRealServices", "true") // a service that the app binds is created by it, and destroyed at its last unbind
        shadowOf(app.getSystemService(TelephonyManager::class.java)).run {
            setImei("860000000000001") // the device's, which from Android 10 only privileged apps may read
            setReadPhoneStatePermission(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
        }
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f2a9c0e7b1d4e63") // the device's
        // the manifest's content providers, which Android creates at process start
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
        }
        FlutterBoost.instance().dartSide.add(dart)
        // the device's package installer, app-details and overlay settings screens, which the app's intents may name
        for ((cls, filter) in listOf("com.android.packageinstaller/.InstallStart" to IntentFilter(Intent.ACTION_VIEW).apply { addDataType("application/vnd.android.package-archive") },
                "com.android.settings/.AppInfo" to IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply { addDataScheme("package") },
                "com.android.settings/.Overlay" to IntentFilter(Settings.ACTION_MANAGE_OVERLAY_PERMISSION).apply { addDataScheme("package") })) {
            val c = ComponentName.unflattenFromString(cls)!!
            shadowOf(app.packageManager).addActivityIfNotPresent(c)
            shadowOf(app.packageManager).addIntentFilterForActivity(c, filter.apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        pump()
    }

    /** Seed data: {"users":[UserInfo], "encrypted":[userID: not viewable], "groups":[{"group":GroupInfo,"members":[GroupMembersInfo]}], "versions":[..], "banned":[..], "redPackets":[..], "rewards":[..]}. */
    private fun seed(json: String) {
        val s = gson.fromJson(json, Seed::class.java)
        s.users?.forEach { IMServer.seedUser(it); backend.addUser(it.userID, it.nickname ?: "", it.faceURL ?: "", viewable = s.encrypted?.contains(it.userID) != true) }
        s.groups?.forEach { g ->
            IMServer.seedGroup(g.group, g.members)
            backend.addGroup(g.group.groupID, *g.members.map { it.userID }.toTypedArray())
        }
        s.versions?.forEach { v -> // an empty url: the server holds a placeholder package to download
            val url = v.url.ifEmpty { backend.upload("dealplanet-${v.code}.apk", "apk ${v.name}".toByteArray()) }
            backend.addVersion(v.name, v.code, v.description, v.force, url)
        }
        s.banned?.let { backend.banWords(*it.toTypedArray()) }
        s.redPackets?.forEach { backend.addRedPacket(it.clientMsgID, it.creatorId, it.totalAmount, it.totalCount, it.type, it.blessing ?: "", it.receiveId) }
        s.rewards?.forEach { backend.setReward(it.groupId, it.starCoin, it.flowerNum) }
    }

    private class Seed(val users: List<UserInfo>?, val groups: List<SeedGroup>?, val versions: List<SeedVersion>?, val banned: List<String>?,
                       val encrypted: List<String>?, val redPackets: List<SeedPacket>?, val rewards: List<SeedReward>?)
    private class SeedPacket(val clientMsgID: String, val creatorId: String, val totalAmount: String, val totalCount: Int, val type: Int,
                             val blessing: String?, val receiveId: String?)
    private class SeedReward(val groupId: String, val starCoin: String, val flowerNum: Int)
    private class SeedGroup(val group: GroupInfo, val members: List<GroupMembersInfo>)
    private class SeedVersion(val name: String, val code: Int, val description: String, val force: Boolean, val url: String)

    /** Runs one command line; returns false on `quit`. */
    fun command(line: String): Boolean {
        val (cmd, rest) = line.trim().split(Regex("\\s+"), 2).let { it[0] to it.getOrElse(1) { "" } }
        val (word, json) = rest.split(Regex("\\s+"), 2).let { it[0] to it.getOrElse(1) { "" } }
        when (cmd) {
            "", "#" -> return true
            "flutter" -> {
                val args = map(json)
                if (word == "METHOD_LOGIN_SUCCESS" && args["token"] == null) args["token"] = backend.login(args["userID"].toString())
                FlutterBoost.instance().sendEventToNative("channel", hashMapOf<String, Any>("method" to word, "args" to args))
            }
            "native" -> FlutterBoost.instance().delegate.pushNativeRoute(route(word, json))
            "page" -> FlutterBoost.instance().delegate.pushFlutterRoute(route(word, json))
            "pop" -> pop()
            "home" -> leave()
            "back" -> ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && owner(it.context) === activity }?.onBackPressed()
                ?: if (activity is FlutterBoostActivity) pop() else activity?.onBackPressed()
            "pigeon" -> {
                val api = word.substringBefore('.')
                val codec = Class.forName("unnamed.$api").getMethod("getCodec").invoke(null)
                val args = if (json.isBlank()) null else gson.fromJson<MutableList<Any?>>(json, object : TypeToken<MutableList<Any?>>() {}.type)
                if (api == "ShareSDKNative") args?.set(1, gson.fromJson(gson.toJson(args[1]), ShareContent::class.java)) // the codec's class
                @Suppress("UNCHECKED_CAST")
                val reply = FlutterBoost.instance().engine.dartExecutor.callFromDart(
                    "dev.flutter.pigeon.$word", codec as io.flutter.plugin.common.MessageCodec<Any>, args
                )
                out("reply ${gson.toJson(reply)}")
            }
            "tap" -> view(word)?.let { v -> generateSequence(v) { it.parent as? View }.firstOrNull { it.isClickable } ?: v }?.performClick()
            "longtap" -> view(word)?.let { v -> generateSequence(v) { it.parent as? View }.firstOrNull { it.isLongClickable } ?: v }?.let {
                touch(it, MotionEvent.ACTION_DOWN) // the finger stays down until `release`
                it.cancelLongPress() // the long press below stands for the view's own
                it.performLongClick()
            }
            "release" -> view(word)?.let { v -> listOf(MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEach { touch(v, it, slidUp = json == "up") } }
            "type" -> (view(word) as? EditText)?.setText(json)
            "grant", "deny" -> answer(word, cmd == "grant")
            "recv" -> deliver(gson.fromJson(rest, Message::class.java))
            "link" -> launch(Intent(Intent.ACTION_VIEW, Uri.parse(word)).setPackage(app.packageName))
            "push" -> launch(Intent(app, FlutterMainActivity::class.java)
                .putExtra("notify_type", word.toInt()).putExtra("notify_id", 1L).putExtra("data", json))
            "wait" -> repeat((word.toLong() / 100).toInt().coerceAtLeast(1)) { idle(100) }
            "shot" -> shot(File(word))
            "quit" -> return false
            else -> out("error unknown command $cmd")
        }
        pump()
        return true
    }

    fun deliver(m: Message) {
        if (m.recvID.isNullOrEmpty() && m.groupID.isNullOrEmpty()) m.recvID = IMServer.loginUserID()
        // a call invite (901): the caller's device already waits in the room it invites to
        m.customElem?.data?.let { runCatching { gson.fromJson(it, CustomMsg::class.java) }.getOrNull() }?.takeIf { it.customType == 901 }
            ?.let { RTCRoom.peerJoin(gson.fromJson(it.data, CusMsgCall::class.java).roomId, m.sendID) }
        if (m.sendTime == 0L) m.sendTime = System.currentTimeMillis()
        IMServer.deliver(m)
    }

    private var downTime = 0L

    /** The finger on the view's centre, or slid up to the top of its window, handed to the window as a touch. */
    private fun touch(v: View, action: Int, slidUp: Boolean = false) {
        val at = IntArray(2).also(v::getLocationInWindow)
        if (action == MotionEvent.ACTION_DOWN) downTime = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, at[0] + v.width / 2f, if (slidUp) 0f else at[1] + v.height / 2f, 0)
        v.rootView.dispatchTouchEvent(event)
        event.recycle()
    }

    private tailrec fun owner(c: Context): Context = if (c is ContextWrapper && c !is Activity) owner(c.baseContext) else c

    private fun route(url: String, json: String) = FlutterBoostRouteOptions.Builder().pageName(url).arguments(map(json))
        .opaque(!url.contains("transparent")).build()

    private fun pop() {
        val page = activity as? FlutterBoostActivity ?: return
        val options = FlutterBoostRouteOptions.Builder().pageName(page.url).arguments(HashMap()).build()
        if (!FlutterBoost.instance().delegate.popRoute(options)) page.finish()
    }

    private fun map(json: String): HashMap<String, Any> =
        if (json.isBlank()) HashMap() else gson.fromJson(json, object : TypeToken<HashMap<String, Any>>() {}.type)

    /** The view with that id name, or else showing that text, in the top window: a window over other apps, a showing popup's or dialog's, else the top activity's. */
    fun view(name: String): View? {
        val id = app.resources.getIdentifier(name, "id", app.packageName)
        val popup = shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView
        val dialog = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView
        return (overlays.reversed() + listOfNotNull(popup, dialog, activity?.takeUnless { hidden }?.window?.decorView)).firstNotNullOfOrNull {
            if (id != 0) it.findViewById<View>(id) else withText(it, name)
        } ?: run { out("error no view $name"); null }
    }

    private fun withText(v: View, text: String): View? = if (v.visibility != View.VISIBLE) null
        else if (v is TextView && v.text.toString() == text) v
        else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { withText(g.getChildAt(it), text) } }

    private fun answer(permission: String, granted: Boolean) {
        val name = if (permission.contains('.')) permission else "android.permission.$permission"
        if (name == Manifest.permission.SYSTEM_ALERT_WINDOW) return overlayScreen.let { screen -> // the user leaves the overlay settings screen
            overlayScreen = null
            ShadowSettings.setCanDrawOverlays(granted)
            screen?.let { (caller, intent) -> shadowOf(caller).receiveResult(intent, Activity.RESULT_CANCELED, null) } ?: out("error no overlay settings screen")
        }
        if (granted) shadowOf(app).grantPermissions(name) else shadowOf(app).denyPermissions(name)
        decided += name
        for (c in stack.reversed()) {
            val a = c.get()
            val request = shadowOf(a).lastRequestedPermission?.takeIf { it !in answered } ?: continue
            // the prompt closes once each of its permissions is answered
            if (!decided.containsAll(request.requestedPermissions.toList())) return
            answered.add(request)
            decided.removeAll(request.requestedPermissions.toSet())
            val results = request.requestedPermissions.map {
                if (a.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED) 0 else -1
            }.toIntArray()
            // as the device hands a prompt's answer back: the activity's request then ends, so it may ask again
            shadowOf(a).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK,
                Intent(PackageManager.ACTION_REQUEST_PERMISSIONS).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results))
            return
        }
    }

    private fun launch(intent: Intent) {
        if (intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) // the prompt: `grant`/`deny` answer it
            return out("dialog RequestPermissions " + intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)?.joinToString(","))
        val info = intent.resolveActivityInfo(app.packageManager, 0) ?: return out("error no activity for $intent")
        if (info.packageName != app.packageName) return out("start ${intent.action} ${intent.data}") // another app's screen
        hidden = false
        val cls = Class.forName(info.name).asSubclass(Activity::class.java)
        intent.setClassName(app, info.name)
        val existing = stack.indexOfLast { it.get().javaClass == cls }
        val reuse = existing >= 0 && (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK ||
            intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP && existing == stack.size - 1)
        if (reuse) {
            stack.subList(existing + 1, stack.size).forEach { it.get().finish() }
            finishPending()
            stack.last { it.get().javaClass == cls }.newIntent(intent).resume() // finishPending may have moved it
        } else {
            leave()
            if (info.processName != app.applicationInfo.processName) endProcess() // the app's process ends: its activities get no more calls
            if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.forEach { it.get().finish() }
            stack.add(Robolectric.buildActivity(cls, intent).setup())
        }
    }

    /** The top activity leaves the screen (Home key, or another on top): it pauses and stops, unless it has already. */
    private fun leave(c: ActivityController<out Activity>? = stack.lastOrNull()) = c?.takeIf { (it.get() as? LifecycleOwner)?.lifecycle?.currentState != Lifecycle.State.CREATED }?.pause()?.stop()

    private fun finishPending() {
        val done = stack.filter { it.get().isFinishing }
        for (c in done) {
            val a = c.get()
            val wasTop = c == stack.last()
            stack.remove(c)
            leave(c) // stopped once: not again if it already left the screen
            c.destroy()
            forResult.remove(a)?.let { caller -> // none if the application context started it
                runCatching { shadowOf(caller).receiveResult(a.intent, shadowOf(a).resultCode, shadowOf(a).resultIntent) }
            }
            if (wasTop && !hidden) stack.lastOrNull()?.restart()?.resume()
        }
    }

    /** Runs the app until it settles: main looper, started activities and services, finishes, and the output lines. */
    fun pump() {
        repeat(20) {
            idle(0)
            var moved = false
            // the list is the process's, not the activity's: what was started for a result came from the top one
            stack.lastOrNull()?.get()?.let { a ->
                while (true) {
                    val r = shadowOf(a).nextStartedActivityForResult ?: break
                    if (r.requestCode >= 0) pendingResults.add(a to r.intent)
                }
            }
            while (true) {
                val intent = shadowOf(app).nextStartedActivity ?: break
                val caller = pendingResults.firstOrNull { it.second.filterEquals(intent) }
                pendingResults.remove(caller)
                launch(intent)
                // as Android does, a result asked of a screen started in a new task is cancelled at once
                if (intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0) caller?.let { shadowOf(it.first).receiveResult(intent, Activity.RESULT_CANCELED, null) }
                else caller?.let { if (intent.action == Settings.ACTION_MANAGE_OVERLAY_PERMISSION) overlayScreen = it else forResult[activity!!] = it.first }
                moved = true
            }
            stack.lastOrNull()?.takeIf { !hidden && shadowOf(it.get()).isTaskMovedToBack }?.let {
                ShadowActivity::class.java.getDeclaredField("isTaskMovedToBack").apply { isAccessible = true }.set(shadowOf(it.get()), false)
                hidden = true
                leave()
            }
            while (true) {
                val service = shadowOf(app).nextStartedService ?: break
                runCatching {
                    val cls = Class.forName(service.component!!.className).asSubclass(android.app.Service::class.java)
                    if (!boundByApp(service.component!!)) Robolectric.buildService(cls, service).create().startCommand(0, 0)
                    out("service ${cls.simpleName}")
                }
            }
            if (stack.any { it.get().isFinishing }) { finishPending(); moved = true }
            if (!moved) return report()
        }
        report()
    }

    private val pendingResults = ArrayList<Pair<Activity, Intent>>()
    private val answered = java.util.Collections.newSetFromMap(java.util.IdentityHashMap<Any, Boolean>())
    private val decided = HashSet<String>()

    /** A service that the app binds already runs: the device's one instance, which the binding created. */
    private fun boundByApp(c: ComponentName): Boolean {
        val field = { o: Any, name: String -> o.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(o) }
        return (field(field(Shadow.extract(ShadowInstrumentation.getInstrumentation()), "realBoundServices"), "records") as Map<*, *>).containsKey(c)
    }

    private fun report() {
        val now = WindowManagerGlobal.getInstance().windowViews.filter { (it.layoutParams as? WindowManager.LayoutParams)?.type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY }
        (overlays - now.toSet()).forEach { out("overlay-gone ${it.javaClass.simpleName}") }
        (now - overlays.toSet()).forEach { out("overlay ${it.javaClass.simpleName}") }
        overlays = now
        val a = activity?.takeUnless { hidden }
        val dark = a?.window?.let { WindowInsetsControllerCompat(it, it.decorView).isAppearanceLightStatusBars }
        if (a == top && dark != darkIcons) out("status-bar " + if (dark == true) "dark-icons" else "light-icons")
        darkIcons = dark
        if (a != top) {
            top = a
            out("screen " + (a?.let { it.javaClass.simpleName + ((it as? FlutterBoostActivity)?.let { p -> " " + p.url } ?: "") } ?: "none"))
        }
        val shown = ShadowDialog.getShownDialogs()
        while (dialogs < shown.size) out("dialog " + dialogName(shown[dialogs++]))
        val list = shadowOf(app).shownToasts
        while (toasts < list.size) out("toast " + toastText(list[toasts++]))
    }

    private fun dialogName(d: Dialog): String {
        for (c in stack) (c.get() as? FragmentActivity)?.supportFragmentManager?.fragments?.forEach {
            if (it is DialogFragment && it.dialog === d) return it.javaClass.simpleName
        }
        return d.javaClass.simpleName
    }

    @Suppress("DEPRECATION")
    private fun toastText(t: Toast): String =
        (t.view?.findViewById<TextView>(android.R.id.message)?.text // a platform text toast keeps its text in the shadow
            ?: org.robolectric.shadows.ShadowToast::class.java.getDeclaredField("text").apply { isAccessible = true }.get(shadowOf(t))).toString()

    private fun idle(ms: Long) {
        Thread.sleep(if (ms == 0L) 20 else ms) // the backend and IO threads answer in real time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    private fun main(block: () -> Unit) = android.os.Handler(Looper.getMainLooper()).post(block)

    private fun shot(file: File) {
        val dialog = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }
        val root = overlays.lastOrNull() ?: dialog?.window?.decorView ?: activity?.window?.decorView ?: return
        val w = root.width.takeIf { it > 0 } ?: 480
        val h = root.height.takeIf { it > 0 } ?: 800
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        out("shot ${file.path}")
    }
}
