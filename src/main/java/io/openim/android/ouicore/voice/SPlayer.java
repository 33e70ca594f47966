package io.openim.android.ouicore.voice;

import android.media.MediaPlayer;

import java.io.IOException;

/** Plays one voice message at a time. */
public class SPlayer {
    private static final SPlayer instance = new SPlayer();
    private MediaPlayer player;
    private Runnable onStop;

    public static SPlayer instance() {
        return instance;
    }

    /**
     * Stops what is playing and plays the file or URL; returns false if it can't be opened.
     * onStop (may be null) runs once when this playback ends, fails or is stopped.
     */
    public boolean play(String url, Runnable onStop) {
        stop();
        MediaPlayer p = new MediaPlayer();
        try {
            p.setDataSource(url);
        } catch (IOException | RuntimeException e) {
            p.release();
            return false;
        }
        p.setOnPreparedListener(MediaPlayer::start);
        p.setOnCompletionListener(mp -> stop());
        p.setOnErrorListener((mp, what, extra) -> {
            stop();
            return true;
        });
        player = p;
        this.onStop = onStop;
        p.prepareAsync();
        return true;
    }

    public void stop() {
        if (player == null) return;
        player.release();
        player = null;
        Runnable r = onStop;
        onStop = null;
        if (r != null) r.run();
    }

    /** True from play() until the message ends, fails or is stopped. */
    public boolean isPlaying() {
        return player != null;
    }
}
