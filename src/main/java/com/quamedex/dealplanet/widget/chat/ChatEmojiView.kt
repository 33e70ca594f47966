/*
 * A chat panel that shows emoji faces in a six-column grid, with a delete button beside them.
 * Tapping a face appends its key to the view model's emojiMessages list and then assigns the same
 * list back to value. setViewModel must be called first, or taps do nothing. The delete button
 * finds the hosting activity's chat input and sends it a synthetic backspace press. Any failure
 * there is caught and printed.
 */
package com.quamedex.dealplanet.widget.chat

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quamedex.dealplanet.R
import com.quamedex.dealplanet.databinding.ItemEmojiBinding
import com.quamedex.dealplanet.databinding.WidgetChatEmojiBinding

import io.openim.android.ouiconversation.vm.ChatVM
import io.openim.android.ouiconversation.widget.TailInputEditText
import io.openim.android.ouicore.adapter.RecyclerViewAdapter
import io.openim.android.ouicore.utils.Common
import io.openim.android.ouicore.utils.EmojiUtil

class ChatEmojiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Stays null until setViewModel is called, and emoji taps are ignored while it is null.
     */
    private var viewModel: ChatVM? = null
    private val emojiAdapter: RecyclerViewAdapter<String, ItemEmojiHolder> =
        object : RecyclerViewAdapter<String, ItemEmojiHolder>() {
            override fun onBindView(holder: ItemEmojiHolder, data: String, position: Int) {
                // The emoji key is looked up in EmojiUtil.emojiFaces, and the result is passed to
                // Common.getMipmapId to pick the image.
                holder.binding.emojiIv.setImageResource(Common.getMipmapId(EmojiUtil.emojiFaces[data]))
                holder.binding.emojiIv.setOnClickListener(View.OnClickListener {
                    if (viewModel != null) {
                        // The key string itself is added, not an image. The add is skipped when
                        // value is null.
                        if (viewModel!!.emojiMessages != null && viewModel!!.emojiMessages.value != null) viewModel!!.emojiMessages.value!!
                            .add(data)
                        // Assigning the same list back to value republishes it after the in-place
                        // add.
                        if (viewModel!!.emojiMessages != null) viewModel!!.emojiMessages.value =
                            viewModel!!.emojiMessages.value
                    }
                })
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemEmojiHolder {
                return ItemEmojiHolder(
                    ItemEmojiBinding.inflate(
                        LayoutInflater.from(
                            context
                        ), parent, false
                    )
                )
            }
        }

    private var binding: WidgetChatEmojiBinding

    init {
        binding = WidgetChatEmojiBinding.inflate(LayoutInflater.from(context), this, true)
        binding.recyclerview.layoutManager = GridLayoutManager(context, 6)
        binding.recyclerview.adapter = emojiAdapter
        // Each cell's data is one key of emojiFaces, in the map's iteration order.
        emojiAdapter.setItems(ArrayList(EmojiUtil.emojiFaces.keys))
        // Simulates a backspace press on the chat input field
        binding.delete.setOnClickListener(View.OnClickListener {
            try {
                // This needs the view's context to be an Activity that contains et_chat_input. A
                // failed cast or a missing view throws, and the catch below handles it.
                val inputEditText =
                    (context as Activity).findViewById<TailInputEditText>(R.id.et_chat_input)!!
                val event =
                    KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
                val event2: KeyEvent =
                    KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)
                // Sending down and then up, in that order, mirrors one real press of the delete
                // key.
                inputEditText.onKeyDown(KeyEvent.KEYCODE_DEL, event)
                inputEditText.onKeyUp(KeyEvent.KEYCODE_DEL, event2)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    fun setViewModel(viewModel: ChatVM) {
        this.viewModel = viewModel
    }

    class ItemEmojiHolder(val binding: ItemEmojiBinding) : RecyclerView.ViewHolder(
        binding.root
    )
}
