/*
 * Hosts the Flutter UI as the app's main screen and wires native services into it. On creation it
 * styles the status bar, starts the app-update check, registers Dart-facing handlers for
 * permissions, sharing and channel lookup on the shared FlutterBoost engine, subscribes to
 * event-bus and view-model streams, starts KeepLiveService, and passes the launch intent to the
 * view model's deep-link interceptor. Later intents go through the same interceptor tagged 1
 * instead of 0. The Tencent client is only created once a LoginSuccess event arrives, so QQ
 * sharing before that does nothing. Destroying the activity tears down the engine and ends the
 * process.
 */
package com.quamedex.dealplanet

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import cn.jpush.android.api.JPushInterface
import com.quamedex.dealplanet.cache.appCache
import com.quamedex.dealplanet.context.ProcessRestartx
import com.quamedex.dealplanet.dialog.AppUpdateDialog
import com.quamedex.dealplanet.dialog.ApplyNotificationDialog
import com.quamedex.dealplanet.extension.install
import com.quamedex.dealplanet.extension.toast
import com.quamedex.dealplanet.modle.AppVersionVO
import com.quamedex.dealplanet.modle.CusMsgCall
import com.quamedex.dealplanet.service.KeepLiveService
import com.quamedex.dealplanet.utils.PermissionUtils
import com.quamedex.dealplanet.vm.MainViewModel
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.quamedex.dealplanet.widget.statusbar.StatusBarCompat
import com.jeremyliao.liveeventbus.LiveEventBus
import com.orhanobut.logger.Logger
import com.tencent.mmkv.MMKV
import com.tencent.tauth.DefaultUiListener
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import io.flutter.embedding.android.FlutterActivityLaunchConfigs
import io.flutter.embedding.android.RenderMode
import io.openim.android.ouicore.im.CustomMsgHandler
import unnamed.Api2Native
import unnamed.ChannelFromNative
import unnamed.ShareContent
import unnamed.ShareSDKNative
import unnamed.ShareType
import kotlin.system.exitProcess

class FlutterMainActivity : FlutterBoostActivity() {


    /**
     * Stays null until checkedNotification runs after a LoginSuccess event; QQ shares are skipped
     * while it is null.
     */
    private var mTencent: Tencent? = null
    /**
     * Built directly through the application-scoped factory rather than through a
     * ViewModelProvider owner, so each activity instance creates its own MainViewModel on first
     * access and no ViewModelStore keeps it across recreation.
     */
    private val viewModel: MainViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(
                MainViewModel::class.java
            )
    }

    /**
     * Created for the first newer version seen and then reused; later update results never rebuild
     * it with a new bean.
     */
    var appUpdateDialog: AppUpdateDialog? = null
    /**
     * Reports the QQ share outcome as a toast; warnings are ignored.
     */
    var qqShareListener: IUiListener = object : DefaultUiListener() {
        override fun onComplete(response: Any) {
            "分享成功".toast()
        }

        override fun onError(e: UiError) {
            "分享失败".toast()
        }

        override fun onCancel() {
            "取消分享".toast()
        }

        override fun onWarning(code: Int) {
        }
    }


    /**
     * Intents delivered to an existing instance go through the same deep-link interceptor as the
     * launch intent, tagged 1 rather than 0.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        viewModel.deepLinkSchemeInterceptor(context, intent, 1)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overrideStatusBar(true, true)
        initData()
        initListener()
        initService()
        viewModel.deepLinkSchemeInterceptor(context, intent, 0)
    }


    private fun initService() {
        val intent = Intent(this, KeepLiveService::class.java)
        // API 26+ requires startForegroundService here, and the started service must then call
        // startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent)
        } else {
            startService(intent)
        }
    }

    private fun initListener() {

        ProcessRestartx.registerKillAppActivitiesReceiver(this)

        // A true event turns off light status-bar appearance, giving light icons for a dark
        // background; false restores dark icons.
        LiveEventBus.get<Boolean>("event_status").observe(this) {
            val controller = WindowInsetsControllerCompat(window, window.decorView)
            controller.isAppearanceLightStatusBars = !it
        }
        // All three Dart bridges bind to the single FlutterBoost engine, so that engine must
        // already exist, and the handlers serve every Flutter page using it.
        Api2Native.setUp(
            FlutterBoost.instance().engine.dartExecutor,
            object : Api2Native {
                override fun checkPermission(
                    permissions: MutableList<String>,
                    desc: String
                ): MutableMap<String, Long> {
                    Logger.e("device checkPermission $permissions")
                    // Each value is the raw ContextCompat result widened to Long, e.g. 0 for
                    // granted and -1 for denied.
                    val map = checkPermissions(permissions)
                    Logger.e("device checkPermission result $map")
                    desc.toast()
                    return map
                }

                override fun requestPermission(
                    permissions: MutableList<String>,
                    desc: String
                ): Boolean {
                    Logger.e("device requestPermissions $permissions")
                    desc.toast()
                    // Returns true as soon as the system dialog is requested; the user's answer is
                    // not awaited, and this class does not override onRequestPermissionsResult, so
                    // Dart must call checkPermission again to learn the outcome.
                    ActivityCompat.requestPermissions(
                        contextActivity,
                        permissions.toTypedArray(),
                        100
                    )
                    return true
                }

                override fun callMethod(
                    methodName: String,
                    args: MutableMap<String, String>
                ): MutableMap<String, String> {
                    // Only this method name is handled, and it re-runs the update check; every
                    // call gets an empty map back.
                    if ("METHOD_SHOW_UPDATE_DIALOG" == methodName) {
                        initData()
                    }
                    return HashMap<String, String>()
                }
            }
        )

        // Posting a null path throws at the !! before install runs.
        LiveEventBus.get("index_install_apk", String::class.java)
            .observe(this) { path: String? ->
                install(
                    path!!
                )
            }

        // The pair holds push type and payload: 10001 casts the payload to CusMsgCall for
        // getNewToken, and 10002 opens the conversation list. Every type, including unknown ones,
        // then clears all notifications and resets the badge to 0.
        viewModel.notify.observe(this) {
            Logger.t("MainViewModel Activity").e("pushType = ${it.first}")
            when (it.first) {
                10001 -> {
                    with(CustomMsgHandler) {
                        getNewToken(
                            this@FlutterMainActivity,
                            it.second as CusMsgCall,
                            1
                        )
                    }
                }
                10002 -> {
                    viewModel.toConversionList(
                        it.second, activity
                    )
                }
            }

            JPushInterface.clearAllNotifications(activity.application)
            JPushInterface.setBadgeNumber(activity.application, 0);
        }
        LiveEventBus.get<Any>("LoginSuccess").observe(this) {//登录成功后引导用户去开启通知
            checkedNotification()
        }

        ShareSDKNative.setUp(FlutterBoost.instance().engine.dartExecutor,
            object : ShareSDKNative {
                override fun shareNative(
                    platform: ShareType,
                    content: ShareContent
                ): MutableMap<String, String> {
                    when (platform) {
                        ShareType.QQ -> {
                            val params = Bundle()
                            params.putInt("req_type", 1)
                            // Null content fields become empty strings, so the bundle never
                            // carries null values.
                            params.putString("title", content.title ?: "")
                            params.putString("summary", content.summary ?: "")
                            params.putString("targetUrl", content.targetUrl ?: "")
                            params.putString("imageUrl", content.imageUrl?:"")
                            params.putString("appName", getString(R.string.app_name))
                            mTencent?.shareToQQ(
                                this@FlutterMainActivity,
                                params,
                                qqShareListener
                            )
                        }
                        else -> {}
                    }
                    // Returns an empty map for every platform; other ShareType values are accepted
                    // but do nothing.
                    return HashMap()
                }
            })

        ChannelFromNative.setUp(FlutterBoost.instance().engine.dartExecutor,
                object : ChannelFromNative {

                    override fun getChannelId(): String {
                        // Falls back to official when the cache has no value; an empty stored
                        // string also maps to official.
                        val channel = appCache["app_channel_name", "official"] as String
                        Logger.t("channel").e("channel = $channel")
                        return if (channel.isNotEmpty()) channel else "official"
                    }
                })

    }

    /**
     * Runs on each LoginSuccess event, but the notify_check flag in MMKV limits the prompt to the
     * first such event after install. The flag is cleared whatever the outcome.
     */
    private fun checkedNotification() {
        mTencent = Tencent.createInstance(
            "YOUR_QQ_APP_ID",
            this,
            "com.quamedex.dealplanet.fileprovider"
        )
        if (MMKV.defaultMMKV().getBoolean("notify_check", true)) {
            // On API 33+ notifications need the runtime POST_NOTIFICATIONS permission; older
            // versions only check whether notifications are enabled.
            if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.TIRAMISU){
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            activity,
                            Manifest.permission.POST_NOTIFICATIONS
                        )
                    ) {//无需说明理由时（首次请求或已永久拒绝），弹窗引导用户开启通知
                        ApplyNotificationDialog(context).show()
                    } else {
                        // After an earlier denial, the rationale case asks the system directly
                        // with request code 100, the same code used for Dart permission requests.
                        ActivityCompat.requestPermissions(activity,
                            arrayOf(Manifest.permission.POST_NOTIFICATIONS), 100)
                    }
                }
            }else{
                if(!PermissionUtils.areNotificationsEnabled(context)){
                    ApplyNotificationDialog(context).show()
                }
            }

            MMKV.defaultMMKV().encode("notify_check", false)
        }
    }

    private fun initData() {
        //监听APP版本升级
        viewModel.updateDialogLiveData.observe(this) { bean: AppVersionVO ->
            if ((bean.app_version_code ?: 0) > BuildConfig.VERSION_CODE) {
                showAppUpdateDialog(bean)
            }
        }
        viewModel.checkAppUpdate()
    }

    private fun showAppUpdateDialog(bean: AppVersionVO) {
        if (null == appUpdateDialog) {
            appUpdateDialog = AppUpdateDialog(this, bean)
        }
        // The null check only guards the !!; isShowing keeps a second update event from showing
        // the dialog twice.
        if (null != appUpdateDialog && !appUpdateDialog!!.isShowing) {
            appUpdateDialog!!.show()
        }
    }


    /**
     * Empty input returns an empty map early; duplicate names collapse to a single key.
     */
    fun checkPermissions(permissions: MutableList<String>): HashMap<String, Long> {
        val map = hashMapOf<String, Long>()
        if (permissions.isEmpty()) return map
        permissions.forEach {
            val checkSelfPermission = ContextCompat.checkSelfPermission(context, it)
            map[it] = checkSelfPermission.toLong()
        }
        return map
    }

    override fun onDestroy() {
        super.onDestroy()
        ProcessRestartx.unregisterKillAppActivitiesReceiver(this)
        FlutterBoost.instance().tearDown()
        // Ends the process with status 0 after teardown, so nothing in this process outlives the
        // activity.
        exitProcess(0)
    }


    override fun getRenderMode(): RenderMode {
        // Opaque backgrounds render to a surface; transparent ones need texture rendering so they
        // can blend with what lies beneath.
        return if (backgroundMode == FlutterActivityLaunchConfigs.BackgroundMode.opaque) {
            RenderMode.surface
        } else {
            RenderMode.texture
        }

    }


    /**
     * Below API 23 both flags are ignored, and the bar is set to white with 80 passed through.
     */
    private fun overrideStatusBar(isHideStatusBar: Boolean, is_M_LightMode: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isHideStatusBar) {
                StatusBarCompat.translucentStatusBar(this, true)
            } else {
                StatusBarCompat.setStatusBarColor(this, Color.WHITE)
            }
            if (is_M_LightMode) {
                StatusBarCompat.setStatusBarLightMode(this)
            } else {
                StatusBarCompat.setStatusBarDarkMode(this)
            }
        } else {
            StatusBarCompat.setStatusBarColor(this, Color.WHITE, 80)
        }
    }

}
