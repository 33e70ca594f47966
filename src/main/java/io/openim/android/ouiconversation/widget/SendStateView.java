package io.openim.android.ouiconversation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.quamedex.dealplanet.R;
import com.quamedex.dealplanet.databinding.LayoutSendStateBinding;

/** A sent message's state beside its bubble: a spinner while sending, a red mark if it failed. */
public class SendStateView extends FrameLayout {
    private final LayoutSendStateBinding v;

    public SendStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        v = LayoutSendStateBinding.inflate(LayoutInflater.from(context), this, true);
        v.failedSend.setImageResource(R.mipmap.ic_msg_send_failed);
        v.loading.setVisibility(GONE);
        v.failedSend.setVisibility(GONE);
    }

    /** Message status: 1 sending, 2 sent (hides this view), 3 failed. */
    public void setSendState(int status) {
        setVisibility(status == 1 || status == 3 ? VISIBLE : GONE);
        v.loading.setVisibility(status == 1 ? VISIBLE : GONE);
        v.failedSend.setVisibility(status == 3 ? VISIBLE : GONE);
    }
}
