/*
 * Base fragment with the same binding lifecycle as the dialog base: the binding is set in
 * onCreateView, cleared in onDestroyView, and its getter throws outside that range. onViewCreated
 * builds a fresh loadingState observed through the view lifecycle, then calls initView and
 * initEvent in that order. The helpers read login state and token from userCache and check the
 * network through the attached context.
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

/**
 * desc   : Fragment Base
 */
abstract class BaseFragment<VB : ViewBinding>(private val bindingInflater: (LayoutInflater) -> VB) :
    Fragment() {

    private var _binding: VB? = null
    protected val binding get() = _binding!!
    protected fun isBindingDestroy(): Boolean =
        _binding == null

    /**
     * mContext |
     */
    protected lateinit var mContext: Context

    /**
     * loadingState | 加载状态
     */
    protected lateinit var loadingState: MutableLiveData<Boolean>

    protected fun isLogin(): Boolean {
        return userCache.get("user_login_state", false) as Boolean
    }

    protected fun getUserToken(): String {
        return userCache.get("user_token", "") as String
    }

    protected fun isNet(): Boolean {
        // Uses mContext, so it works only after onAttach; the toast is shown only when no network
        // is found.
        return if (NetUtil.isNetworkAvailable(mContext)) true else {
            mContext.strById(R.string.str_net_error).toast()
            false
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = bindingInflater(inflater)
        return binding.root
    }

    /**
     * An override must call super, or loadingState stays uninitialized and initView and initEvent
     * never run.
     */
    open override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingState = MutableLiveData()
        loadingState.observe(viewLifecycleOwner, LoadingObserver(mContext))
        initView()
        // Runs after initView so listeners can attach to views that are already set up.
        initEvent()
    }

    protected open fun initView() {
    }

    abstract fun initEvent()

    protected fun goLogin() {
        "登录待实现".toast()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the old view be collected while the fragment itself lives on, for example on the
        // back stack.
        _binding = null
    }
}
