/*
 * Base activity that inflates a ViewBinding with the constructor's inflater and runs a fixed
 * startup order in onCreate. That order is: screenshot blocking from the cached privacy setting,
 * content view, status bar styling, loading wiring, then initView, initEvent and initData. Loading
 * has two sources, the local loadingState and the shared "view_model_loading" bus event, which is
 * copied into loadingState. Both end in a LoadingObserver. Small helpers read login state and
 * token from userCache or check the network.
 */
package com.quamedex.dealplanet.base

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import com.quamedex.dealplanet.R
import com.quamedex.dealplanet.cache.userCache
import com.quamedex.dealplanet.extension.colorById
import com.quamedex.dealplanet.extension.strById
import com.quamedex.dealplanet.extension.toast
import com.quamedex.dealplanet.observer.LoadingObserver
import com.quamedex.dealplanet.utils.NetUtil
import com.quamedex.dealplanet.widget.statusbar.StatusBarCompat
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * desc   : FOR ALL  | AppCompatActivity base
 */
abstract class BaseAppCompatActivity<VB : ViewBinding>(private val bindingInflater: (LayoutInflater) -> VB) :
    AppCompatActivity() {
    /**
     * binding |
     */
    protected lateinit var binding: VB

    /**
     * loadingState | 加载状态
     */
    protected val loadingState = MutableLiveData<Boolean>()

    protected fun isLogin(): Boolean {
        // Reads "user_login_state" with default false when unset; the cast expects the cache to
        // hold a Boolean under this key.
        return userCache.get("user_login_state", false) as Boolean
    }

    protected fun getUserToken(): String {
        return userCache.get("user_token", "") as String
    }

    protected fun isNet(): Boolean {
        // Returns true when a network is available; otherwise it toasts str_net_error and returns
        // false, so callers can simply return early.
        return if (NetUtil.isNetworkAvailable(this)) true else {
            strById(R.string.str_net_error).toast()
            false
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 禁止截屏
        if (userCache.get("user_privacy_mode", true) as Boolean) {
            // The key defaults to true, so FLAG_SECURE is on unless privacy mode was stored as
            // false; it is set before the content view is attached.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }

        // binding is a lateinit and is assigned only here, so any subclass code that runs before
        // this line and reads it throws.
        binding = bindingInflater(layoutInflater)
        setContentView(binding.root)
        // Subclasses may override this and ignore the arguments; SplashActivity does.
        overrideStatusBar(isHideStatusBar = false, is_M_LightMode = true)
        loadingState.observe(this, LoadingObserver(this))
        // Every activity built on this base re-posts the bus value into its own loadingState, so
        // each one's LoadingObserver reacts to the same event.
        LiveEventBus.get("view_model_loading", Boolean::class.java)
            .observe(this) {
                loadingState.value = it
            }
        // Runs after the binding and both loading observers exist: views first, then listeners,
        // then data.
        initView()
        initEvent()
        initData()
    }

    /**
     * override system state bar
     */
    protected open fun overrideStatusBar(
        isHideStatusBar: Boolean = false,
        is_M_LightMode: Boolean = true,
        color: Int = colorById(R.color.color_df_white)
    ) {
        // On API 23 and up the bar is either made translucent or colored, then given light or dark
        // icons. Below that only the color call runs, with a third argument of 80, and the
        // icon-mode flag has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isHideStatusBar) {
                StatusBarCompat.translucentStatusBar(
                    this,
                    true
                )
            } else {
                StatusBarCompat.setStatusBarColor(
                    this,
                    color
                )
            }
            if (is_M_LightMode) {
                StatusBarCompat.setStatusBarLightMode(this) //状态栏的字体和图标颜色为黑色
            } else {
                StatusBarCompat.setStatusBarDarkMode(this) //状态栏的字体和图标颜色为白色
            }
        } else {
            StatusBarCompat.setStatusBarColor(
                this,
                color,
                80
            )
        }
    }

    protected open fun initData() {}
    protected open fun initView() {
    }

    abstract fun initEvent()
    protected fun goLogin() {
        "登录待实现".toast()
    }

}
