package io.openim.android.ouicore.voice;

import android.media.MediaPlayer;

import java.io.IOException;

/** Plays one voice message at a time. */
public class SPlayer {
    private static final SPlayer instance = new SPlayer();
    private MediaPlayer player;

    public static SPlayer instance() {
        return instance;
    }

    /** Stops what is playing and plays the file or URL; returns false if it can't be opened. */
    public boolean play(String url) {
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
        p.prepareAsync();
        return true;
    }

    public void stop() {
        if (player == null) return;
        player.release();
        player = null;
    }

    /** True from play() until the message ends, fails or is stopped. */
    public boolean isPlaying() {
        return player != null;
    }
}
