/*
 * Shows one conversation's messages in a list, reusing ChatVM and MessageAdapter. onCreate binds
 * the view model and layout, builds the list and registers the adapter with the view model. It
 * then sets the conversation ID from the intent, loads history and marks the conversation read.
 * Each change of vm.messages replaces the adapter's list, and the ChatVM.ViewAction callbacks do
 * nothing here.
 */
package io.openim.android.ouiconversation.ui;

import android.os.Bundle;

import com.quamedex.dealplanet.databinding.ActivityNotificationBinding;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import io.openim.android.ouiconversation.adapter.MessageAdapter;
import io.openim.android.ouiconversation.vm.ChatVM;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.utils.Common;

public class NotificationActivity extends BaseActivity<ChatVM, ActivityNotificationBinding> implements ChatVM.ViewAction {


    private MessageAdapter messageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        bindVM(ChatVM.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityNotificationBinding.inflate(getLayoutInflater()));
        sink();
        // initView runs before init, so the adapter exists and has been handed to the view model
        // before history loading starts; listener then observes vm.messages.
        initView();
        init();
        listener();

        // Runs after init, which sets vm.conversationID from the intent; called earlier, it would
        // pass an unset ID.
        vm.markReadByConID(vm.conversationID, null, null);
    }

    private void listener() {
        vm.messages.observe(this, messages -> {
            // A null list is ignored; otherwise the whole list is swapped in and redrawn, with no
            // item-level diffing.
            if (null == messages) return;
            messageAdapter.setMessages(messages);
            messageAdapter.notifyDataSetChanged();
        });
    }

    private void initView() {
        ChatActivity.LinearLayoutMg linearLayoutMg = new ChatActivity.LinearLayoutMg(this);
        view.recyclerView.setLayoutManager(linearLayoutMg);
        // The divider colour is transparent, so only spacing of 16dp, converted to pixels, shows
        // between messages.
        view.recyclerView.addItemDecoration(new DefaultItemDecoration(getResources().getColor(android.R.color.transparent),
                1,
                Common.dp2px(16)));
        messageAdapter = new MessageAdapter();
        messageAdapter.bindRecyclerView(view.recyclerView);
        vm.setMessageAdapter(messageAdapter);
        view.recyclerView.setAdapter(messageAdapter);
    }

    @Override
    public void closePage() {
    }

    @Override
    public void scrollToPosition(int position) {

    }

    @Override
    public int findLastCompletelyVisibleItemPosition() {
        // Reports position 0 regardless of what is actually visible.
        return 0;
    }

    void init() {
        // Reads the extras "name" for the title and "Id" for the conversation ID; either one is
        // null if the intent lacks it.
        String name = getIntent().getStringExtra("name");
        String conversationId = getIntent().getStringExtra("Id");
        view.title.setText(name);
        vm.conversationID = conversationId;

        vm.loadHistoryMessage();
    }
}
