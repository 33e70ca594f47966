/*
 * Base fragment that builds its view through a supplied binding-inflater function and runs a
 * one-time data load on the first resume after each view is created. onViewCreated sets the
 * first-created flag, creates a fresh loading LiveData, then calls initView before initEvent.
 * onResume uses up that flag, so firstResumeLoadData runs once per view. onDestroyView drops the
 * binding and resets the flag. Subclasses also get network, login-state and token helpers.
 */
package com.quamedex.dealplanet.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding

import com.quamedex.dealplanet.R
import com.quamedex.dealplanet.cache.userCache
import com.quamedex.dealplanet.extension.strById
import com.quamedex.dealplanet.extension.toast
import com.quamedex.dealplanet.observer.LoadingObserver
import com.quamedex.dealplanet.utils.NetUtil

abstract class BaseLazyFragment<VB : ViewBinding>(
    private val bindingInflater: (LayoutInflater) -> VB
) : Fragment() {

    private var _binding: VB? = null
    /**
     * Throws if read before onCreateView or after onDestroyView; check isBindingDestroy first.
     */
    protected val binding get() = _binding!!
    protected val isBindingDestroy get() = _binding == null

    /**
     * Null when there is no view, true from view creation until the first resume, then false.
     */
    private var isViewFirstCreated: Boolean? = null
    protected lateinit var mContext: Context
    /**
     * Set only in onViewCreated, so reading it before then throws.
     */
    protected lateinit var loadingState: MutableLiveData<Boolean>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = bindingInflater.invoke(inflater)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewFirstCreated = true
        loadingState = MutableLiveData()
        // The observer is bound to the view lifecycle, and each new view gets its own LiveData.
        loadingState.observe(viewLifecycleOwner, LoadingObserver(mContext))
        initView()
        initEvent()
    }

    protected open fun initView() {}

    abstract fun initEvent()

    override fun onResume() {
        super.onResume()
        // A comparison with true is needed because the flag is nullable; null skips the load.
        if (isViewFirstCreated == true) {
            isViewFirstCreated = false
            firstResumeLoadData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        isViewFirstCreated = null
    }

    /**
     * 首次resume时加载数据，每个fragment都不一定一样，需要子类实现。
     */
    protected open fun firstResumeLoadData() {}

    //子类就不用做网络状态判断了，简单判断一下就行了。
    protected fun isNet() = NetUtil.isNetworkAvailable(mContext).also {
        // also returns the availability unchanged, and the toast shows only when it is false.
        if (!it) {
            mContext.strById(R.string.str_net_error).toast()
        }
    }

    protected val isLogin
        get() = userCache.get("user_login_state", false) as Boolean

    protected val userToken
        get() = userCache.get("user_token", "") as String


    //子类就不用每次都去吐司了，简单需求用。
    protected fun goLogin() {
        "登录待实现".toast()
    }
}
