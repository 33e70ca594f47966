/*
 * Sets up process-wide services when the application starts, unless ProcessRestartx reports that
 * this is its own process. In that case both attachBaseContext and onCreate stop right after
 * calling the superclass. In the main process, attachBaseContext installs MultiDex and creates the
 * OpenIMHelper instance. onCreate then fixes light mode, registers the lifecycle observer and runs
 * its init steps in a set order: storage, privacy flag, event bus and toast setup, then channel,
 * logging, OpenIM, Flutter, and ProcessRestartx.install last.
 */
package com.quamedex.dealplanet

import android.content.Context
import android.view.Gravity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import cn.jiguang.api.utils.JCollectionAuth
import com.quamedex.dealplanet.cache.appCache
import com.quamedex.dealplanet.context.ProcessRestartx
import com.quamedex.dealplanet.extension.toNonNullString
import com.quamedex.dealplanet.flutter.FlutterDelegate
import com.quamedex.dealplanet.flutter.FlutterEvent
import com.quamedex.dealplanet.utils.OpenIMHelper
import com.quamedex.dealplanet.vo.MemoryCacheVO
import com.getkeepsafe.relinker.ReLinker
import com.hjq.toast.ToastUtils
import com.idlefish.flutterboost.FlutterBoost
import com.jeremyliao.liveeventbus.LiveEventBus
import com.meituan.android.walle.WalleChannelReader
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.FormatStrategy
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.tencent.mmkv.MMKV
import io.openim.android.ouicore.base.BaseApp

class App : BaseApp() {

    private val TAG = "App"

    override fun attachBaseContext(base: Context) {
        // The check comes before MultiDex.install, so the restart process only gets its base
        // context attached.
        if (ProcessRestartx.isRestartxProcess(base)) {
            super.attachBaseContext(base)
            return
        }
        super.attachBaseContext(base)
        MultiDex.install(this)
        OpenIMHelper.instance()
    }

    override fun onCreate() {
        super.onCreate()

        //针对私有解决方案新建的进程
        if (ProcessRestartx.isRestartxProcess(this)) {
            // Returning here leaves that process without any of the SDK setup below.
            return
        }

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // Registers the shared singleton, so later getInstance calls return this same observer,
        // which holds this Application as its context.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver.getInstance(this))
        //初始化全局配置
        initConfig()

        //初始化渠道
        initChannel()
        initLogger()
        // The helper instance already exists from attachBaseContext, and init runs only after
        // storage, channel and logger setup.
        OpenIMHelper.instance().init(this)
        initFlutter()
        ProcessRestartx.install(this)
    }


    /** 初始化配置*/
    private fun initConfig() {
        //内存缓存
        MMKV.initialize(
                this,
                "${filesDir.absolutePath}/mmkv"
        ) { libName ->
            ReLinker.loadLibrary(this, libName)
        }
        //初始化用户隐私协议
        val agreementRead =
                MMKV.defaultMMKV().decodeBool("READ_PRIVACY_AGREEMENT", false)
        // A missing key decodes as false, so collection auth is switched off on first launch until
        // the flag has been stored as true.
        if (!agreementRead) {
            JCollectionAuth.setAuth(this, false)
        }

        LiveEventBus.config()
                .enableLogger(false)//是否开启日志,默认开启
                .lifecycleObserverAlwaysActive(true)//生命周期感知,默认开启
                .autoClear(true)//自动清除,默认不清除
        //弹窗自定义
        ToastUtils.init(this)
        // Every toast uses the custom layout and is centred with zero x and y offset.
        ToastUtils.setView(R.layout.layout_toast_custom_view)
        ToastUtils.setGravity(Gravity.CENTER, 0, 0)
    }

    /** 初始化渠道*/
    private fun initChannel() {
        //渠道名称
        val channel: String? = WalleChannelReader.getChannel(this, "official")
        // Walle returns the channel embedded in the APK, or "official" when none is present, and
        // the result is stored in appCache under app_channel_name.
        appCache.put("app_channel_name", channel.toNonNullString())
    }


    /** 初始化Logger*/
    private fun initLogger() {
        val formatStrategy: FormatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false) // (Optional) Whether to show thread info or not. Default true
                .methodCount(0) // (Optional) How many method line to show. Default 2
                .methodOffset(7) // (Optional) Hides internal method calls up to offset. Default 5
                .tag(TAG) // (Optional) Global tag for every log. Default PRETTY_LOGGER
                .build()
        Logger.addLogAdapter(object : AndroidLogAdapter(formatStrategy) {
            override fun isLoggable(priority: Int, tag: String?): Boolean {
                // Returning false for every priority and tag means this adapter prints nothing, so
                // Logger calls across the app produce no output through it.
                return false
            }
        })
    }

    /**
     * FlutterBoost is set up with an empty callback before FlutterEvent registers its listeners.
     */
    private fun initFlutter() {
        //初始化基本属性
        FlutterBoost.instance().setup(this, FlutterDelegate()) { }
        //初始化监听
        FlutterEvent.initListener(this)
    }

    /**
     * Living on the companion, one MemoryCacheVO exists per process until something assigns a new
     * one.
     */
    companion object {


        /*** 内存缓存*/
        var memoryCacheVO: MemoryCacheVO =
                MemoryCacheVO()//初始化内存缓存

    }
}
