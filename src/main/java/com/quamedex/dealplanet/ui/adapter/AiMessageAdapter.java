package com.quamedex.dealplanet.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.ouicore.entity.MsgExpand;
import io.openim.android.sdk.models.Message;

import java.util.List;

/**
 * The AI chat's list: holds the list passed to setMessages by reference and makes rows with
 * AiMsgViewHolder. Callers notify it after they change the list.
 */
public class AiMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Message> messages;
    private RecyclerView recyclerView;

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemViewType(int position) {
        // Custom messages (110) report the custom type carried in their extension
        Message message = messages.get(position);
        if (message.getContentType() == 110 && message.getExt() instanceof MsgExpand)
            return ((MsgExpand) message.getExt()).customType;
        return message.getContentType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return AiMsgViewHolder.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The loading row (201) is no message holder
        if (!(holder instanceof AiMsgViewHolder.MsgBaseViewHolder)) return;
        AiMsgViewHolder.MsgBaseViewHolder msgViewHolder = (AiMsgViewHolder.MsgBaseViewHolder) holder;
        msgViewHolder.setMessageAdapter(this);
        msgViewHolder.bindData(messages.get(position), position);
        if (recyclerView != null) msgViewHolder.bindRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }
}
