/*
 * Holds the four optional strings of a share and turns them into, and back from, the positional
 * list carried on the message channel. toList emits title, summary, targetUrl and imageUrl in that
 * order, and fromList reads indexes 0 to 3 in the same order, so the two must change together.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Pigeon data class: what to share, sent on the channel as the list [title, summary, targetUrl, imageUrl]. */
public final class ShareContent {
    private @Nullable String title;
    private @Nullable String summary;
    private @Nullable String targetUrl;
    private @Nullable String imageUrl;

    public @Nullable String getTitle() {
        return title;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    public @Nullable String getSummary() {
        return summary;
    }

    public void setSummary(@Nullable String summary) {
        this.summary = summary;
    }

    public @Nullable String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(@Nullable String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public @Nullable String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(@Nullable String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @NonNull
    List<Object> toList() {
        return new ArrayList<>(Arrays.asList(title, summary, targetUrl, imageUrl));
    }

    @NonNull
    static ShareContent fromList(@NonNull List<Object> list) {
        ShareContent content = new ShareContent();
        // Each element is cast to String, so a null element leaves its field null. A list with
        // fewer than four elements throws IndexOutOfBoundsException, and a non-string element
        // throws ClassCastException.
        content.setTitle((String) list.get(0));
        content.setSummary((String) list.get(1));
        content.setTargetUrl((String) list.get(2));
        content.setImageUrl((String) list.get(3));
        return content;
    }
}
