/*
 * Gives typed access to the views of the widget_chat_voice layout. inflate builds the layout,
 * optionally adds its root to a parent, then passes the root to bind. bind looks up four children
 * by ID and wraps them, with the root, in a new instance. It stops at the first child it cannot
 * find and throws an exception naming that ID. The root must be a ConstraintLayout, because bind
 * casts it to one.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.dealplanet.R;
import com.quamedex.dealplanet.widget.CircleProgressBar;

public final class WidgetChatVoiceBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and returned only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivRecord;

    @NonNull
    public final CircleProgressBar progressBar;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTip;

    private WidgetChatVoiceBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivRecord,
            @NonNull CircleProgressBar progressBar, @NonNull TextView tvTime, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.ivRecord = ivRecord;
        this.progressBar = progressBar;
        this.tvTime = tvTime;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetChatVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the root gets no layout params from a parent; the caller
        // adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetChatVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated with attach false and added by hand, so the parent can still supply
        // layout params. If attachToParent is true, parent must not be null or addView fails.
        View root = inflater.inflate(R.layout.widget_chat_voice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetChatVoiceBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block works as a jump. Each failed lookup breaks out while id still holds
        // the ID that was not found. For example, if tv_time is absent, id equals R.id.tv_time
        // when the block exits.
        missingId: {
            id = R.id.iv_record;
            AppCompatImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
            if (ivRecord == null) {
                break missingId;
            }

            id = R.id.progressBar;
            CircleProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // All four children were found; the cast throws ClassCastException if the root is not
            // a ConstraintLayout.
            return new WidgetChatVoiceBinding((ConstraintLayout) rootView, ivRecord, progressBar,
                    tvTime, tvTip);
        }
        // getResourceName turns the numeric ID into its resource name, so the message shows a
        // readable name instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
