/*
 * Starts ChatActivity directly under Robolectric, with a fresh user and peer, and checks how it
 * sends and plays media. Covered are voice recording, album picks, camera shots, location sharing,
 * voice playback and opening files. Uploads go through IMServer's uploader to backend.upload, so
 * stored() can require every media URL to sit under the backend's /files/ path. An activity the
 * chat starts for a result is taken from the chat's shadow, built or skipped, and its result is
 * replayed into the chat with answer(). waitFor polls by running the main looper, and @After
 * finishes and destroys the activity.
 */
package io.openim.android.ouiconversation.ui

import android.Manifest.permission.*
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.hjq.toast.ToastUtils
import com.quamedex.audio.AudioRecordManager
import com.quamedex.dealplanet.R
import com.quamedex.dealplanet.host.backendStandIn
import com.quamedex.dealplanet.context.ContextProvider
import com.tencent.mmkv.MMKV
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MatisseActivity
import io.openim.android.ouiconversation.vm.ChatVM
import io.openim.android.ouicore.base.BaseApp
import io.openim.android.ouicore.entity.LoginCertificate
import io.openim.android.ouicore.voice.SPlayer
import io.openim.android.ouicore.widget.WebViewActivity
import io.openim.android.sdk.IMServer
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.models.FileElem
import io.openim.android.sdk.models.Message
import io.openim.android.sdk.models.SoundElem
import io.openim.android.sdk.models.UserInfo
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class ChatMediaTest {
    private val backend get() = backendStandIn
    private val app get() = BaseApp.inst()
    /**
     * Each test instance gets its own peer ID, so no earlier conversation is reused.
     */
    private val peer = "p" + System.nanoTime()
    private lateinit var controller: ActivityController<ChatActivity>
    private val chat get() = controller.get()

    @Before
    fun login() {
        // The content provider, ToastUtils and MMKV are set up before login and before the
        // activity is built.
        Robolectric.setupContentProvider(ContextProvider::class.java)
        ToastUtils.init(app)
        MMKV.initialize(app, File(app.filesDir, "mmkv").path, null)
        // Every upload is sent to backend.upload by file name and bytes. Tests that change this
        // replace it before sending.
        IMServer.setUploader { f -> backend.upload(f.name, f.readBytes()) }
        val me = "u" + System.nanoTime()
        IMServer.seedUser(UserInfo().apply { userID = me; nickname = "Ann" })
        IMServer.seedUser(UserInfo().apply { userID = peer; nickname = "Bob" })
        OpenIMClient.getInstance().login(object : OnBase<String> {
            override fun onSuccess(data: String?) {}
            override fun onError(code: Int, error: String?) {}
        }, me, "im")
        // The token comes from backend.login for the same user that logged into the SDK.
        app.loginCertificate = LoginCertificate().apply { userID = me; nickname = "Ann"; token = backend.login(me) }
        // setup() runs the create, start and resume steps, so the chat is on screen when a test
        // begins.
        controller = Robolectric.buildActivity(ChatActivity::class.java,
            Intent(app, ChatActivity::class.java).putExtra("Id", peer).putExtra("name", "Bob")).setup()
    }

    /** Leaves the chat as the user does (its shared ChatVM goes with it). */
    @After
    fun close() {
        chat.finish()
        controller.pause().stop().destroy()
    }

    private fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!
    private fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!
    private val vm get() = app.getVM(ChatVM::class.java)
    private fun grant(vararg p: String) = shadowOf(app).grantPermissions(*p)
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * The limit is 8 s of real time. Each loop moves the looper 20 ms of virtual time and sleeps 5
     * ms so background threads can progress.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 8000
        while (!what()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            idle(20); Thread.sleep(5)
        }
        idle(20) // a frame lays out what the last task added
    }

    /**
     * This filters everything in vm.messages by content type, including delivered messages, not
     * only the ones this user sent.
     */
    private fun sent(type: Int) = vm.messages.value!!.filter { it.contentType == type }
    /**
     * The URL is used as the assertion message, and a null URL throws at !! before any check.
     */
    private fun stored(url: String?) = assertTrue(url, url!!.startsWith("${backend.url}/files/"))
    /**
     * Scrolling and idling first ensure a view holder is bound for the message. content2 is taken
     * when the row has one, otherwise content.
     */
    private fun bubble(msg: Message): View {
        val rv = chat.v<RecyclerView>(R.id.recycler_view)
        rv.scrollToPosition(vm.messages.value!!.indexOf(msg)); idle(20)
        val row = rv.findViewHolderForAdapterPosition(vm.messages.value!!.indexOf(msg))!!.itemView
        return row.findViewById(R.id.content2) ?: row.v(R.id.content)
    }

    /** The latest toast's text; the app may have given ToastUtils its own layout, which then holds it. */
    private fun toastText() = ShadowToast.getTextOfLatestToast()
        ?: ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * The file is a real 8×8 PNG, so code that decodes the picture gets valid data.
     */
    private fun png(name: String) = File(app.cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Hands the launched activity's answer back to the chat. */
    private fun answer(code: Int, data: Intent?) {
        val req = shadowOf(chat).nextStartedActivityForResult
        shadowOf(chat).receiveResult(req.intent, code, data)
        idle(0)
    }

    @Test
    fun recordsAndSendsAVoiceMessageOrCancelsItOnSlideUp() {
        val record = chat.v<View>(R.id.view_chat_record)
        val button = record.v<View>(R.id.iv_record)
        // Both the background and the image drawable must be set before any recording starts.
        assertTrue(button.background != null && (button as android.widget.ImageView).drawable != null) // shows before any recording
        fun release(y: Float) {
            record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0f, y, 0))
            record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, y, 0))
            idle(0)
        }
        // no permission: asked; denied once → toast, denied for good → settings dialog
        for (again in listOf(true, false)) {
            shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(RECORD_AUDIO, again)
            button.performLongClick(); idle(0)
            val asked = shadowOf(chat).lastRequestedPermission
            chat.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(-1)); idle(0)
        }
        assertEquals("获取麦克风权限失败", toastText())
        assertNotNull(chat.supportFragmentManager.findFragmentByTag("permissionDialog"))

        grant(RECORD_AUDIO)
        fun speak() {
            button.performLongClick()
            // the microphone is a stand-in: this is what it recorded
            (AudioRecordManager::class.java.getDeclaredField("file").apply { isAccessible = true }
                .get(AudioRecordManager.getInstance(app)) as File).writeBytes(ByteArray(3000) { (it * 7).toByte() })
        }
        speak(); idle(3000)
        // A release point below the window counts as releasing in place.
        release(chat.window.decorView.height.toFloat() + 500) // released where it started: sent
        waitFor { sent(103).isNotEmpty() }
        val voice = sent(103).single().soundElem
        stored(voice.sourceUrl)
        // 3 s of idle time gives a duration of 3.
        assertEquals(3L, voice.duration)

        speak(); idle(2000)
        release(0f) // slid up into the cancel zone and released there
        idle(1000)
        // The cancelled recording adds nothing, so exactly one voice message remains.
        assertEquals(1, sent(103).size)

        speak() // too short to keep a file of its own, slid up and back: the cancelled one stays unsent
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0f, 0f, 0))
        release(chat.window.decorView.height.toFloat() + 500)
        speak(); idle(2000) // the gesture taken away without a release sends nothing
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0f, 0f, 0))
        // The idle time runs past the 60 s limit to show that no automatic send happens after a
        // cancel.
        idle(61_000)
        assertEquals(1, sent(103).size)

        speak(); idle(61_000) // stops by itself at 60 s
        waitFor { sent(103).size == 2 }
        assertEquals(60L, sent(103)[0].soundElem.duration)
    }

    @Test
    fun sendsAlbumPicturesAndVideosAndSaysAnOtherFileIsUnsupported() {
        grant(READ_MEDIA_IMAGES, READ_MEDIA_VIDEO)
        chat.v<View>(R.id.cl_chat_album).performClick(); idle(0)
        assertEquals(MatisseActivity::class.java.name, shadowOf(chat).peekNextStartedActivityForResult().intent.component!!.className)
        val video = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        val other = File(app.cacheDir, "notes.txt").apply { writeText("hello") }
        // Three paths are returned at once: a picture, a video and a text file.
        answer(Activity.RESULT_OK, Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_PATHS,
            arrayListOf(png("pic.png").path, video.path, other.path)))
        waitFor { sent(102).isNotEmpty() && sent(104).isNotEmpty() && sent(101).isNotEmpty() }
        stored(sent(102).single().pictureElem.sourcePicture.url)
        val v = sent(104).single().videoElem
        stored(v.videoUrl); stored(v.snapshotUrl)
        // The text file is sent as a text message with this content, not as a file.
        assertEquals("[暂不支持的消息类型]", sent(101).single().content)
    }

    @Test
    fun anUploadAnsweredWithoutALinkSaysThePictureFailedAndSendsNothing() {
        // The uploader returns null for every file.
        IMServer.setUploader { null }
        grant(READ_MEDIA_IMAGES, READ_MEDIA_VIDEO)
        chat.v<View>(R.id.cl_chat_album).performClick(); idle(0)
        answer(Activity.RESULT_OK, Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_PATHS, arrayListOf(png("pic.png").path)))
        waitFor { ShadowToast.shownToastCount() > 0 }
        assertEquals("图片发送失败", toastText())
        assertTrue(sent(102).isEmpty())
    }

    @Test
    fun shootsAPictureAndAVideoAndPreviewsThem() {
        grant(CAMERA, RECORD_AUDIO)
        // The first pass shoots a picture with a click; the second records a video with a long
        // click.
        for (video in listOf(false, true)) {
            chat.v<View>(R.id.cl_chat_camera).performClick(); idle(0)
            val req = shadowOf(chat).peekNextStartedActivityForResult().intent
            // ShootActivity is built from the exact intent the chat asked for, so its result goes
            // back through answer().
            val shoot = Robolectric.buildActivity(ShootActivity::class.java, req).setup().get()
            shoot.v<View>(R.id.camera_view).run { if (video) performLongClick() else performClick() }
            assertTrue(shoot.isFinishing)
            answer(shadowOf(shoot).resultCode, shadowOf(shoot).resultIntent)
        }
        waitFor { sent(102).isNotEmpty() && sent(104).isNotEmpty() }
        val picture = sent(102).single()
        val video = sent(104).single()
        stored(picture.pictureElem.sourcePicture.url)
        stored(video.videoElem.videoUrl); stored(video.videoElem.snapshotUrl)
        // The play icon sits in the bubble's parent row.
        val play = (bubble(video).parent as View).v<android.widget.ImageView>(R.id.videoPlay2) // on the first frame
        assertTrue(play.visibility == View.VISIBLE && play.drawable != null)

        for (m in listOf(picture, video)) {
            bubble(m).performClick()
            val open = shadowOf(chat).nextStartedActivity
            val url = if (m == video) video.videoElem.videoUrl else picture.pictureElem.sourcePicture.url
            assertEquals(url, open.getStringExtra("media_url"))
            val preview = Robolectric.buildActivity(PreviewActivity::class.java, open).setup().get()
            // The preview shows only the video player for a video and only the picture view for a
            // picture.
            assertEquals(m == video, preview.v<View>(R.id.jzVideo).visibility == View.VISIBLE)
            assertEquals(m == picture, preview.v<View>(R.id.pic).visibility == View.VISIBLE)
        }
    }

    @Test
    fun sharesTheLocationAndATapOpensTheMap() {
        grant(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        val lm = app.getSystemService(LocationManager::class.java)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The GPS provider is enabled and given this fix before the picker opens.
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 31.23; longitude = 121.47; time = System.currentTimeMillis()
        })
        chat.v<View>(R.id.cl_chat_location).performClick(); idle(0)
        val picker = Robolectric.buildActivity(WebViewActivity::class.java,
            shadowOf(chat).peekNextStartedActivityForResult().intent).setup().get()
        val js = shadowOf(picker.v<WebView>(R.id.web_view)).getJavascriptInterface("picker")
        // This calls the picker's JavaScript interface "send" method directly, which makes the
        // page finish with its result.
        js.javaClass.getMethod("send").apply { isAccessible = true }.invoke(js); idle(0)
        answer(shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // A content type 109 message carries the coordinates that were simulated above.
        val loc = sent(109).single()
        assertEquals(31.23, loc.locationElem.latitude, 1e-6)
        bubble(loc).performClick()
        // The tapped bubble opens WebViewActivity.mapUrl for the message's coordinates.
        assertEquals(WebViewActivity.mapUrl(31.23, 121.47), shadowOf(chat).nextStartedActivity.getStringExtra("url"))
    }

    @Test
    fun aVoiceMessagePlaysWithItsAnimationAndAFileMessageOpens() {
        val url = backend.upload("hi.aac", ByteArray(100))
        // The media player is told this URL lasts 2000 ms, so playback ends within the 2500 ms
        // idle below.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(2000, 0))
        // IMServer.deliver injects the message as if it came from the peer, with sendID set to
        // peer.
        IMServer.deliver(Message().apply {
            sendID = peer; contentType = 103; soundElem = SoundElem().apply { sourceUrl = url; duration = 2 }
        })
        val fileUrl = backend.upload("report.pdf", ByteArray(100))
        IMServer.deliver(Message().apply {
            sendID = peer; contentType = 105; fileElem = FileElem().apply { sourceUrl = fileUrl; fileName = "report.pdf"; fileSize = 100 }
        })
        waitFor { sent(103).isNotEmpty() && sent(105).isNotEmpty() }
        val voice = bubble(sent(103).single())
        val anim = voice.v<LottieAnimationView>(R.id.lottieView)
        voice.performClick()
        assertTrue(SPlayer.instance().isPlaying)
        anim.drawable.setVisible(true, false) // Robolectric's windows stay GONE; a shown one makes it visible
        assertTrue(anim.isAnimating)
        idle(2500) // played to the end
        // Once the clip has ended, both playback and the animation stop.
        assertFalse(SPlayer.instance().isPlaying)
        assertFalse(anim.isAnimating)

        bubble(sent(105).single()).performClick()
        val open = shadowOf(chat).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        // The file message opens with ACTION_VIEW on its source URL.
        assertEquals(Uri.parse(fileUrl), open.data)
    }
}
