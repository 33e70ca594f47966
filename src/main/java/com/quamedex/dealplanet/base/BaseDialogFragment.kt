/*
 * Base dialog fragment that holds a ViewBinding in a nullable field. The field is filled in
 * onCreateView and cleared in onDestroyView, and the binding getter throws outside that window.
 * onCreate applies a no-title style with the subclass theme. onViewCreated makes a fresh
 * loadingState tied to the view lifecycle and then calls initView, while initWindow runs on every
 * onStart. show() re-adds the fragment under a new tag, and an optional callback is run after each
 * dismissal.
 */
package com.quamedex.dealplanet.base

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import com.quamedex.dealplanet.cache.userCache
import com.quamedex.dealplanet.extension.toast
import com.quamedex.dealplanet.observer.LoadingObserver

/**
 * desc   :  Dialog Fragment Base
 */
abstract class BaseDialogFragment<VB : ViewBinding>(private val bindingInflater: (LayoutInflater) -> VB) :
    DialogFragment() {

    private var _binding: VB? = null
    /**
     * The !! throws between onDestroyView and the next onCreateView; check isBindingDestroy()
     * first in late callbacks.
     */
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
    private var mDismissCallBack: ((dialog: DialogInterface) -> Unit)? = null

    @StyleRes
    abstract fun themeStyle(): Int

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stored for LoadingObserver and subclasses; reading it before onAttach throws
        // UninitializedPropertyAccessException.
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here, before the dialog is created, so the style and theme take effect.
        setStyle(STYLE_NO_TITLE, themeStyle())
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = bindingInflater(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new LiveData per view lifecycle; a reference kept from an earlier view no longer
        // reaches the new observer.
        loadingState = MutableLiveData()
        loadingState.observe(viewLifecycleOwner, LoadingObserver(mContext))

        initView()
    }

    override fun onStart() {
        super.onStart()
        // onStart can run more than once, for example after the app returns from the background,
        // so initWindow must tolerate repeated calls.
        initWindow()
    }

    fun show(fragmentManager: FragmentManager) {
        // Started before the removal below but committed only after it.
        val ft: FragmentTransaction = fragmentManager.beginTransaction()
        if (isAdded) {
            // Removed at once in a transaction of its own, so the add below may give a new tag.
            fragmentManager.beginTransaction().remove(this).commitNowAllowingStateLoss()
        }
        // The tag is the current time in milliseconds, so each call gets a different tag unless
        // two calls land in the same millisecond.
        ft.add(this, System.currentTimeMillis().toString())
        // Allowing state loss means a call after onSaveInstanceState does not throw, but the add
        // may be lost if the state is restored.
        ft.commitAllowingStateLoss()
    }

    fun setDismissCallback(dismissCallback: (dialog: DialogInterface) -> Unit) {
        mDismissCallBack = dismissCallback
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal handling; only one callback is kept, and a later
        // setDismissCallback replaces it.
        mDismissCallBack?.invoke(dialog)

    }

    /**
     * invokeDismiss | 手动dismiss
     */
    fun invokeDismiss() {
        dismissAllowingStateLoss()
    }

    abstract fun initWindow()
    abstract fun initView()

    protected fun isLogin(): Boolean {
        return userCache.get("user_login_state", false) as Boolean
    }

    protected fun getUserToken(): String {
        return userCache.get("user_token", "") as String
    }

    protected fun goLogin() {
        "登录待实现".toast()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view tree; binding access from here on throws until a new view is created.
        _binding = null
    }
}
