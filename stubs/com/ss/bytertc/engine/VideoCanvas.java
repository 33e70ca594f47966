// Stand-in for ByteRTC's VideoCanvas (com.ss.bytertc, native RTC engine): the plain view a stream is shown in.
package com.ss.bytertc.engine;

import android.view.View;

public class VideoCanvas {
    public View renderView;

    public VideoCanvas(View renderView) {
        this.renderView = renderView;
    }
}
