/*
 * Builds a scrolling list of every conversation the IM client returns, one tappable row each,
 * under a fixed title. Tapping a row returns that conversation as the activity result and closes
 * the page.
 */
package io.openim.android.ouiconversation.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.toast.ToastUtils;
import com.quamedex.dealplanet.databinding.ItemImgTxtBinding;

import java.util.List;

import io.openim.android.ouicore.utils.Common;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.ConversationInfo;

/**
 * The forward target: one of the user's conversations. The result names it as ChatActivity's
 * extras do: "Id" (a user) or "group_id", and "name".
 */
public class ForwardActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A ScrollView holds only one child, so all rows go into this vertical LinearLayout and
        // the ScrollView scrolls it.
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
        TextView title = new TextView(this);
        title.setText("选择转发对象");
        title.setPadding(Common.dp2px(16), Common.dp2px(12), 0, Common.dp2px(12));
        list.addView(title);
        // Rows are added only if this call succeeds. On failure the error shows as a toast, and
        // the page keeps just its title.
        OpenIMClient.getInstance().conversationManager.getAllConversationList(new OnBase<List<ConversationInfo>>() {
            @Override
            public void onError(int code, String error) {
                ToastUtils.show(error);
            }

            @Override
            public void onSuccess(List<ConversationInfo> data) {
                for (ConversationInfo c : data) {
                    // Passing true attaches the inflated row to list at once, so no addView call
                    // follows.
                    ItemImgTxtBinding row = ItemImgTxtBinding.inflate(getLayoutInflater(), list, true);
                    row.img.load(c.getFaceURL());
                    row.txt.setText(c.getShowName());
                    row.getRoot().setPadding(Common.dp2px(16), Common.dp2px(8), 0, Common.dp2px(8));
                    row.getRoot().setOnClickListener(v -> {
                        // Both IDs go in as the conversation holds them, and the name shown on the
                        // row goes in with them.
                        setResult(RESULT_OK, new Intent().putExtra("Id", c.getUserID())
                                .putExtra("group_id", c.getGroupID()).putExtra("name", c.getShowName()));
                        finish();
                    });
                }
            }
        });
    }
}
