/*
 * Presents a chat screen where the user exchanges messages with an AI robot. The messages sit in a
 * RecyclerView, and PanelSwitchHelper manages the keyboard and bottom panels. The view model owns
 * the message list and the selection state, and the activity hands it the adapter, observes its
 * LiveData and redraws the whole list on each change. Sending passes the input to the view model
 * and also posts it to the robot endpoint through Api.service. While the list scrolls, the gap
 * under the last row is measured so that keyboard-driven scrolling moves the content only as far
 * as needed.
 */
package com.quamedex.dealplanet.ui

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quamedex.dealplanet.R
import com.quamedex.dealplanet.base.BaseAppCompatActivity
import com.quamedex.dealplanet.cache.userCache
import com.quamedex.dealplanet.databinding.ActivityAiAssitantChatBinding
import com.quamedex.dealplanet.extension.toast
import com.quamedex.dealplanet.net.Api
import com.quamedex.dealplanet.ui.adapter.AiMessageAdapter
import com.quamedex.dealplanet.vm.AiAssistantVM
import com.effective.android.panel.PanelSwitchHelper
import com.effective.android.panel.interfaces.ContentScrollMeasurer
import com.effective.android.panel.interfaces.listener.OnEditFocusChangeListener
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener
import com.effective.android.panel.interfaces.listener.OnViewClickListener
import com.effective.android.panel.view.panel.IPanelView
import com.effective.android.panel.view.panel.PanelView
import io.openim.android.ouicore.base.BaseApp
import io.openim.android.ouicore.im.IMUtil

class AiAssistantChatActivity : BaseAppCompatActivity<ActivityAiAssitantChatBinding>(ActivityAiAssitantChatBinding::inflate) {
    companion object {
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, AiAssistantChatActivity::class.java))
        }
    }

    private val TAG = "AiAssistantChatActivity"
    private val viewModel: AiAssistantVM by lazy { ViewModelProvider(this)[AiAssistantVM::class.java] }
    private lateinit var mLinearLayoutManager: LinearLayoutManager
    private lateinit var mAdapter: AiMessageAdapter
    private var mHelper: PanelSwitchHelper? = null
    /**
     * Pixels between the bottom of the last laid-out row and the list's padded bottom edge,
     * refreshed on every scroll and read by the scroll measurer; stays 0 until the first scroll
     * event.
     */
    private var unfilledHeight = 0

    /**
     * The adapter is bound to the RecyclerView and handed to the view model before init() runs, so
     * anything init() pushes can reach it.
     */
    override fun initView() {
        mLinearLayoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = mLinearLayoutManager
        mAdapter = AiMessageAdapter()
        mAdapter.bindRecyclerView(binding.recyclerView)
        viewModel.messageAdapter = mAdapter
        binding.recyclerView.adapter = mAdapter
        viewModel.init()
    }

    override fun initEvent() {
        binding.send.setOnClickListener {
            // Whitespace-only input counts as empty and only shows a toast.
            if (TextUtils.isEmpty(binding.editText.text.toString().trim())) {
                Toast.makeText(this, "当前没有输入", Toast.LENGTH_SHORT).show()
            } else {
                scrollToBottom()
                // The input text is read here and again for the robot arguments, so it is cleared
                // only after both reads; clearing earlier would send an empty message.
                viewModel.sendMessage(binding.editText.text)
                // userID falls back to an empty string when there is no login certificate.
                val map = IMUtil.createRobotArgs(
                    BaseApp.inst().loginCertificate?.userID ?: "", 1, "",
                    binding.editText.text.toString()
                )
                // Only a failed response is handled, by toasting its message; the visible list is
                // driven by viewModel.messages, not by this reply.
                Api.service.sendToAiRobot(map).observe(this) {
                    if (!it.isSuccess) {
                        it.message?.toast()
                    }
                }
                binding.editText.text.clear()
            }
        }

        binding.ivHide.setOnClickListener { finish() }

        viewModel.conversationInfo.observe(this) {
        }

        // Each emission replaces the adapter's whole list, redraws every row, then scrolls to the
        // last item.
        viewModel.messages.observe(this) {
            mAdapter.setMessages(it)
            mAdapter.notifyDataSetChanged()
            scrollToBottom()
        }

        viewModel.scrollerToBottom.observe(this) {
            scrollToBottom()
        }

        binding.delete.setOnClickListener { viewModel.deleteCheckedMessage() }
        binding.cancel.setOnClickListener {
            viewModel.enableMultipleSelect.value = false
        }

        // Shows or hides the delete/cancel menu and redraws all rows whenever multiple selection
        // is switched.
        viewModel.enableMultipleSelect.observe(this) {
            if (it) {
                binding.bottomMenu.visibility = View.VISIBLE
            } else {
                binding.bottomMenu.visibility = View.GONE
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun initData() {
        // The cast expects the cache to hold a Boolean for this key, with false as the default.
        val saidHello = userCache.get("KEY_AI_SAY_HELLO", false) as Boolean
        if (!saidHello) {
            viewModel.aiRobotSayHello().observe(this) {
                viewModel.addDefaultGreet()
            }
            // Set right after subscribing, so later openings skip the greeting request whether or
            // not this one's reply has arrived.
            userCache.put("KEY_AI_SAY_HELLO", true)
        }
    }

    override fun overrideStatusBar(isHideStatusBar: Boolean, is_M_LightMode: Boolean, color: Int) {
        // Ignores the passed flags and always asks the base class for a hidden status bar in
        // non-light mode, keeping only the colour.
        super.overrideStatusBar(true, false, color)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, so the helper and the scroll listener
        // are created only once; building them again would stack duplicate listeners.
        if (mHelper == null) {
            mHelper = PanelSwitchHelper.Builder(this)
                .addEditTextFocusChangeListener(object : OnEditFocusChangeListener {
                    override fun onFocusChange(view: View?, hasFocus: Boolean) {
                        Log.d(TAG, "输入框是否获得焦点 : $hasFocus")
                        if (hasFocus) {
                            scrollToBottom()
                        }
                    }
                })
                .addViewClickListener(object : OnViewClickListener {
                    override fun onClickBefore(view: View?) {
                        // Tapping the input box jumps to the newest message before the keyboard
                        // opens.
                        if (view!!.id == R.id.edit_text) {
                            scrollToBottom()
                        }
                    }
                })
                .addPanelChangeListener(object : OnPanelChangeListener {
                    override fun onKeyboard() {
                        Log.d(TAG, "唤起系统输入法")
                        scrollToBottom()
                    }

                    override fun onNone() {
                        Log.d(TAG, "隐藏所有面板")
                    }

                    override fun onPanel(panel: IPanelView?) {
                        Log.d(TAG, "唤起面板 : $panel")
                        if (panel is PanelView) {
                            scrollToBottom()
                        }
                    }

                    override fun onPanelSizeChange(
                        panel: IPanelView?,
                        portrait: Boolean,
                        oldWidth: Int,
                        oldHeight: Int,
                        width: Int,
                        height: Int
                    ) {
                        val isBottomPanel = panel is PanelView
                    }
                })
                .addContentScrollMeasurer(object : ContentScrollMeasurer {
                    override fun getScrollDistance(defaultDistance: Int): Int {
                        // Subtracting the gap moves the list only by the part of the keyboard
                        // height that would cover rows; e.g. a default distance of 600 with 250
                        // empty pixels below the last row scrolls 350.
                        return defaultDistance - unfilledHeight
                    }

                    override fun getScrollViewId(): Int {
                        return R.id.recycler_view
                    }
                })
                .logTrack(true)
                .build()
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // 计算最后一个子项下方未填充的高度
                    if (recyclerView.layoutManager is LinearLayoutManager) {
                        val childCount = recyclerView.childCount
                        if (childCount > 0) {
                            val lastChild = recyclerView.getChildAt(childCount - 1)
                            val lastVisibleItemBottom = lastChild.bottom
                            val lowerLimit =
                                binding.recyclerView.height - binding.recyclerView.paddingBottom
                            // E.g. height 1000, paddingBottom 20 and a last-child bottom of 700
                            // give 280; once rows fill the list the value is 0 or negative, so the
                            // measurer scrolls the full default distance or more.
                            unfilledHeight = lowerLimit - lastVisibleItemBottom
                        }
                    }
                }
            })
        }
        // Attached on every start, using the single helper built above.
        binding.recyclerView.setPanelSwitchHelper(mHelper)
    }

    private fun scrollToBottom() {
        // Posted so the scroll runs after the pending layout pass, when itemCount already includes
        // messages just set on the adapter.
        binding.root.post {
            mLinearLayoutManager.scrollToPosition(mAdapter.itemCount - 1)
        }
    }
}
