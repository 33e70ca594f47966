/*
 * An ImageView whose outline is a rectangle with 6dp rounded corners. Clipping to that outline
 * rounds the drawn picture.
 */
package io.openim.android.ouicore.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

import io.openim.android.ouicore.utils.Common;

/** An ImageView clipped to rounded corners. */
public class RoundImageView extends AppCompatImageView {

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is asked for with the view's current size, so the corners follow any
                // resize.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), Common.dp2px(6));
            }
        });
        setClipToOutline(true);
    }
}
