package io.openim.android.ouiconversation.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.List;

import io.openim.android.ouiconversation.vm.ChatVM;
import io.openim.android.sdk.models.Message;

/** The chat input: its cursor stays at the end of the text, where emoji are appended and the delete key deletes. */
public class TailInputEditText extends AppCompatEditText {

    public TailInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (selStart != length() || selEnd != length()) setSelection(length());
    }

    /**
     * Called on a delete key press, before the editor deletes: when the text before the cursor ends
     * with an "@nickname " of a chosen member, all of it but its last character goes (the key press
     * deletes that one), and the member leaves vm.atMessages.
     */
    public static void spansDelete(TailInputEditText view, ChatVM vm) {
        Editable text = view.getText();
        List<Message> ats = vm.atMessages.getValue();
        int end = view.getSelectionEnd();
        if (text == null || ats == null || end != view.getSelectionStart()) return;
        String before = text.subSequence(0, end).toString();
        for (Message at : ats) {
            String tag = "@" + at.getSenderNickname() + " ";
            if (!before.endsWith(tag)) continue;
            text.delete(end - tag.length(), end - 1);
            ats.remove(at);
            return;
        }
    }
}
