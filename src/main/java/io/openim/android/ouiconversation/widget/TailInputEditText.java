package io.openim.android.ouiconversation.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The chat input. */
public class TailInputEditText extends AppCompatEditText {

    public TailInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
