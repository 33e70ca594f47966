// Stand-in for ByteRTC's IVideoProcessor (com.ss.bytertc, native RTC engine): turns each captured local frame into the one sent.
package com.ss.bytertc.engine.video;

public abstract class IVideoProcessor {
    public abstract VideoFrame processVideoFrame(VideoFrame frame);
}
