// Stand-in for ByteRTC's VideoFrame (com.ss.bytertc, native RTC engine): one ARGB_8888 frame in memory, row by row.
package com.ss.bytertc.engine.video;

public class VideoFrame {
    private final int width;
    private final int height;
    private final int[] pixels;

    public VideoFrame(int width, int height, int[] pixels) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int[] getPixels() {
        return pixels;
    }
}
