/*
 * Shows group members in a bottom sheet and turns taps into @-mention sends through the chat view
 * model. onCreateDialog reads the member list, inflates the layout, builds the two backgrounds for
 * the mode button and wires the views, and onStart then sizes the sheet. The isMulti flag, set by
 * the mode button and cleared by the cancel button, decides whether a tap sends at once or only
 * toggles the isChecked flag stored on each GroupMember. Search typing is debounced through a
 * main-looper Handler that swaps the adapter's items for a filtered copy of list.
 */
package com.quamedex.dealplanet.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jzvd.JZUtils
import com.quamedex.dealplanet.R
import com.quamedex.dealplanet.databinding.DialogAtMenmberListBinding
import com.quamedex.dealplanet.modle.GroupMember
import com.quamedex.dealplanet.modle.GroupMembers
import com.effective.android.panel.utils.DisplayUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.noober.background.drawable.DrawableCreator
import io.openim.android.ouiconversation.vm.ChatVM
import io.openim.android.ouicore.base.BaseApp

/**
 * Bottom sheet for choosing group members to @-mention. In normal mode a tap sends right away. In
 * multi mode taps only toggle checks, and the top button sends all checked members at once.
 * The defaults give the system a no-argument constructor to recreate it with, holding no members.
 */
@SuppressLint("NotifyDataSetChanged")
class AtListDialog(
    private val hasPermission: Boolean = false,
    private val members: GroupMembers = GroupMembers(emptyList()),
    private val chatVM: ChatVM = BaseApp.inst().getVM(ChatVM::class.java)
) : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateDialog before any listener exists, so the handler and click lambdas that
     * read binding and adapter can rely on both being set.
     */
    lateinit var binding: DialogAtMenmberListBinding
    lateinit var adapter: MemberAdapter
    private var isMulti = false

    /**
     * Rounded 20dp backgrounds for tvMulti: select while in multi mode, normal otherwise, swapped
     * by the mode and cancel buttons.
     */
    private lateinit var select: Drawable
    private lateinit var normal: Drawable
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.bottom_sheet_style1)
    }

    /**
     * The full member list. Filtering only hands the adapter a new list holding these same
     * objects, so checks made while a search is active stay on the members here and are found by
     * the send step.
     */
    lateinit var list: List<GroupMember>

    @SuppressLint("RestrictedApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        chatVM.atInputMessages.value?.clear()
        list = members.list
        binding = DialogAtMenmberListBinding.inflate(LayoutInflater.from(requireContext()))
        dialog.setContentView(binding.root)
        // Stretches the content to the full sheet height that onStart sets, so a short list does
        // not shrink the sheet.
        binding.root.layoutParams.height= ViewGroup.LayoutParams.MATCH_PARENT
        binding.root.requestLayout()
        adapter = MemberAdapter()

        select = DrawableCreator.Builder()
            .setCornersRadius(JZUtils.dip2px(context, 20f).toFloat())
            .setSolidColor(Color.parseColor("#FF60FDF8"))
            .build()

        normal = DrawableCreator.Builder()
            .setCornersRadius(JZUtils.dip2px(context, 20f).toFloat())
            .setSolidColor(Color.parseColor("#FFF3F5F9"))
            .build()

        initView()
        initListener()
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Without a context the height falls back to a fixed 2000 px.
        val height = context?.run {
            DisplayUtil.getScreenHeightWithoutNavigationBar(this) -
                    DisplayUtil.dip2px(this, 90f)
        } ?: 2000
        // expand the sheet to the screen height minus 90dp
        val dialogView =
            dialog!!.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
        dialogView.layoutParams.height = height
        val bottomSheetBehavior = BottomSheetBehavior.from(dialogView)
        // Peek height equals the full height, so the sheet opens fully and has no shorter
        // collapsed stop.
        bottomSheetBehavior.peekHeight = height
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * An empty map sends nothing, but the sheet still closes, so pressing the mode button in multi
     * mode with nothing checked just dismisses.
     */
    private fun sendMsgAndDismiss(res: HashMap<String, String>) {
        if (res.size > 0) {
            chatVM.sendAtMessage(res)
        }
        dismiss()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initListener() {
        // Normal mode sends the all-members tag at once. In multi mode it flips the checkbox,
        // whose tag goes with the checked members.
        binding.allLl.setOnClickListener {
            if (!isMulti) {
                sendMsgAndDismiss(HashMap<String, String>().apply {
                    put("AtAllTag", "所有人")
                })
            } else {
                binding.cbAll.isChecked = !binding.cbAll.isChecked
            }
        }

        // The position indexes the adapter's current items, which may be the filtered list, so
        // getItem returns the member actually shown in that row.
        adapter.addOnItemChildClickListener(R.id.ll_item) { itemAdapter, _, position ->
            val member = itemAdapter.getItem(position) as GroupMember
            if (!isMulti) {
                sendMsgAndDismiss(HashMap<String, String>().apply {
                    // A null id or nickname becomes an empty string rather than being skipped.
                    put(member.id ?: "", member.nickname ?: "")
                })
            } else {
                // Only the tapped row is redrawn, and the flag lives on the shared GroupMember
                // object.
                member.isChecked = !member.isChecked
                itemAdapter.notifyItemChanged(position)
            }
        }

        binding.blEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Each edit cancels the pending filter and schedules a new one, so the filter runs
                // once, 800 ms after the last keystroke.
                handler.removeMessages(1)
                handler.sendEmptyMessageDelayed(1, 800)
            }
        })

        binding.blEt.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    // The Done key drops the delayed run and filters at once, returning true so
                    // the event is consumed.
                    handler.removeMessages(1)
                    handler.sendEmptyMessage(1)
                    true
                }
                else -> false
            }
        }

        binding.tvMulti.setOnClickListener {
            if (isMulti) {
               // Reads checks from the full list rather than the visible items, so checked members
               // hidden by the current search are still sent. Members whose id is null share the
               // "" key, so only the last of them survives.
               val res= HashMap<String, String>()
                list.filter { it.isChecked }.forEach {
                    res[it.id?:""]=it.nickname?:""
                }
                if (binding.cbAll.isChecked) res["AtAllTag"] = "所有人"
                sendMsgAndDismiss(res)
            } else {
                // Entering multi mode only changes the UI and sends nothing; the next press of
                // this button sends.
                isMulti = true
                binding.tvMulti.background = select
                binding.tvMulti.text = "完成"
                binding.aivBack.visibility = View.GONE
                binding.tvCancel.visibility = View.VISIBLE
                binding.cbAll.visibility = View.VISIBLE
                adapter.multi = isMulti
            }
        }
        binding.aivBack.setOnClickListener {
            dismiss()
        }

        binding.tvCancel.setOnClickListener {
            // Returns the buttons and checkbox to normal mode. Taps send at once again.
            isMulti = false
            binding.tvMulti.background = normal
            binding.tvMulti.text = "多选"
            binding.aivBack.visibility = View.VISIBLE
            binding.tvCancel.visibility = View.GONE
            binding.cbAll.visibility = View.GONE
            adapter.multi = isMulti
        }
    }

    // filters the member list by the search text, matching nickname or user id
    @SuppressLint("HandlerLeak")
    var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Ignores the message contents and reads the current text, so a delayed run always
            // uses the latest input.
            val key = binding.blEt.text.toString()
            if (TextUtils.isEmpty(key)) {
                adapter.items = list
                adapter.notifyDataSetChanged()
                return
            }
            // Matching is case-sensitive on nickname or userId. A null field never matches. For
            // example, the key "ab" keeps a nickname "Gabe".
            val newList = list.filter {
                it.nickname?.contains(key) == true || it.userId?.contains(key) == true
            }.toList()
            adapter.items = newList
            adapter.notifyDataSetChanged()
        }
    }

    fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter.items = list
        binding.recyclerView.adapter = adapter
        // Without permission the all-members row and its divider are hidden, so that row's click
        // listener cannot be reached.
        if (!hasPermission) {
            binding.allLl.visibility = View.GONE
            binding.allLine.visibility = View.GONE
        }
    }
}
