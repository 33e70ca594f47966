/*
 * A single-line EditText whose keyboard action is Search. It gets the platform's default search
 * hint when the layout gives none.
 */
package io.openim.android.ouicore.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

/** A one-line search box. */
public class SearchView extends AppCompatEditText {

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        if (getHint() == null) setHint(android.R.string.search_go);
    }
}
