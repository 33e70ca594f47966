/*
 * Gives typed access to the views of the widget_rtc_video_bg layout. inflate builds the layout and
 * may add its root to a parent, then passes the root to bind. bind looks up four children by ID
 * and returns a new instance that holds them with the root. If any child is missing, bind throws
 * and names the first missing ID. The root must be a FrameLayout for the cast in bind to work.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.dealplanet.R;
import com.quamedex.dealplanet.widget.CircleImageView;

public final class WidgetRtcVideoBgBinding implements ViewBinding {
    /**
     * Root view, shared out only through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CircleImageView civAvatar;

    @NonNull
    public final AppCompatImageView ivBg;

    @NonNull
    public final LinearLayout llInfo;

    @NonNull
    public final AppCompatTextView tvName;

    private WidgetRtcVideoBgBinding(@NonNull FrameLayout rootView, @NonNull CircleImageView civAvatar,
            @NonNull AppCompatImageView ivBg, @NonNull LinearLayout llInfo,
            @NonNull AppCompatTextView tvName) {
        this.rootView = rootView;
        this.civAvatar = civAvatar;
        this.ivBg = ivBg;
        this.llInfo = llInfo;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetRtcVideoBgBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must attach the returned root and give it
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetRtcVideoBgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the parent shape layout params without adding the
        // root, which is done below only on request; a null parent with attachToParent true fails
        // at addView.
        View root = inflater.inflate(R.layout.widget_rtc_video_bg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetRtcVideoBgBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id set to the ID that failed. For example, a layout without ll_info
        // exits here with id equal to R.id.ll_info.
        missingId: {
            id = R.id.civ_avatar;
            CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
            if (civAvatar == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.ll_info;
            LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
            if (llInfo == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; a root that is not a FrameLayout throws
            // ClassCastException here.
            return new WidgetRtcVideoBgBinding((FrameLayout) rootView, civAvatar, ivBg, llInfo,
                    tvName);
        }
        // The failing ID is turned into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
