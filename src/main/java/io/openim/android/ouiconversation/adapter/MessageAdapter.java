/*
 * Feeds a list of SDK messages to a RecyclerView. Each position's view type is the message content
 * type, or, for custom messages, the custom type in their MsgExpand extension. Creating and
 * binding holders is handed to MessageViewHolder. The owner sets the list, binds the RecyclerView
 * and sends notifications. Each bound holder receives this adapter and, when one has been bound,
 * the RecyclerView.
 */
package io.openim.android.ouiconversation.adapter;

import android.os.Build;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quamedex.dealplanet.constant.AppConstant;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.MsgExpand;
import io.openim.android.sdk.models.Message;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter {
    List<Message> messages;
    private RecyclerView recyclerView;
    /**
     * Computed once at construction from the permission grant, so later grants or revocations are
     * not reflected.
     */
    boolean hasStorage;

    public MessageAdapter() {
        // Above API 32, which means Android 13 and later, the AppConstant list is checked; older
        // releases check the library's STORAGE permission group.
        String[] PERMISSION =
                Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 ? AppConstant.Permission13_STORAGE :
                        Permission.Group.STORAGE;
        hasStorage= XXPermissions.isGranted(BaseApp.inst(), PERMISSION);
    }

    public void setMessages(List<Message> messages) {
        // Keeps the caller's list reference and sends no notification, so the caller must call a
        // notify method afterwards, as NotificationActivity does.
        this.messages = messages;
    }


    @Override
    public int getItemViewType(int position) {
        // For example, a message with content type 101 yields view type 101, while a 110 message
        // whose extension has customType 300 yields 300.
        Message message = messages.get(position);
        // Custom messages (110) report the custom type carried in their extension
        if (message.getContentType() == 110) {
            if (message.getExt() instanceof MsgExpand) {
                MsgExpand msgExpand = (MsgExpand) message.getExt();
                return msgExpand.customType;
            }
            // A 110 message without a MsgExpand extension falls back to 110 itself.
            return message.getContentType();
        }
        return message.getContentType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        // viewType is passed through exactly as getItemViewType computed it.
        return MessageViewHolder.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position) {
        Message message = messages.get(position);
        // View type 201 is not bound as a message view holder
        if (getItemViewType(position) != 201) {
            // Every other type is cast to MsgViewHolder. The holder gets this adapter before
            // bindData, and gets the RecyclerView only if bindRecyclerView was called earlier.
            MessageViewHolder.MsgViewHolder msgViewHolder =
                    (MessageViewHolder.MsgViewHolder) holder;
            msgViewHolder.setMessageAdapter(this);
            msgViewHolder.bindData(message, position);
            if (recyclerView != null) msgViewHolder.bindRecyclerView(recyclerView);
        }
    }

    @Override
    public int getItemCount() {
        // A list not yet set counts as empty, so the adapter can be attached before setMessages.
        return messages == null ? 0 : messages.size();
    }

    public List<Message> getMessages() {
        return messages;
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
