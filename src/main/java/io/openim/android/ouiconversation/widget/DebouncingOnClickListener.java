package io.openim.android.ouiconversation.widget;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * <p>A convenience implementation of an {@link android.view.View.OnClickListener View.OnClickListener}
 * that debounces the events. This debouncing window is app-global: clicking on a debounced view in
 * one activity will prevent clicks on debounced views in other activities for the duration.</p>
 */
public abstract class DebouncingOnClickListener implements View.OnClickListener {

    /**
     * The one and only runnable used by every view in every activity.
     */
    private static final Runnable ENABLE_AGAIN = () -> enabled = true;

    /**
     * The (global) shared state.
     */
    static boolean enabled = true;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Override
    public final void onClick(View v) {
        // Only the first click in a 500 ms window runs doClick. Later clicks are dropped until
        // ENABLE_AGAIN runs on the main thread.
        if (enabled) {
            enabled = false;
            // Removing the pending callback first keeps only one re-enable queued.
            MAIN.removeCallbacks(ENABLE_AGAIN);
            MAIN.postDelayed(ENABLE_AGAIN, 500);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
