// Stand-in for ByteRTC's engine (com.ss.bytertc.engine.RTCVideo; native, with its media server): records what the app asks of the devices; rooms are RTCRoom.
package com.ss.bytertc.engine;

import android.content.Context;

import com.ss.bytertc.engine.video.IVideoProcessor;
import com.ss.bytertc.engine.video.VideoFrame;

import java.util.HashMap;
import java.util.Map;

/**
 * There is no camera, microphone or speaker: the engine keeps their state, and a host or test hands
 * it camera frames with {@link #captureFrame}, which go through the registered processor.
 */
public class RTCVideo {
    public enum AudioRoute { SPEAKERPHONE, EARPIECE }

    private static RTCVideo instance;
    private IVideoProcessor processor;
    private VideoCanvas localCanvas;
    private final Map<String, VideoCanvas> remoteCanvases = new HashMap<>();
    private boolean videoCapture, audioCapture, audioMuted, frontCamera = true;
    private AudioRoute audioRoute = AudioRoute.EARPIECE;

    /** One engine per process, as in the SDK. */
    public static synchronized RTCVideo createRTCVideo(Context context, String appId) {
        if (instance == null) instance = new RTCVideo();
        return instance;
    }

    public static synchronized void destroyRTCVideo() {
        instance = null;
    }

    /** The live engine, or null. */
    public static synchronized RTCVideo getInstance() {
        return instance;
    }

    public RTCRoom createRTCRoom(String roomId) {
        return new RTCRoom(roomId);
    }

    public void startVideoCapture() {
        videoCapture = true;
    }

    public void stopVideoCapture() {
        videoCapture = false;
    }

    public void startAudioCapture() {
        audioCapture = true;
    }

    public void stopAudioCapture() {
        audioCapture = false;
    }

    public void muteLocalAudio(boolean mute) {
        audioMuted = mute;
    }

    public void setAudioRoute(AudioRoute route) {
        audioRoute = route;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public void setLocalVideoCanvas(VideoCanvas canvas) {
        localCanvas = canvas;
    }

    public void setRemoteVideoCanvas(String uid, VideoCanvas canvas) {
        remoteCanvases.put(uid, canvas);
    }

    public void registerLocalVideoProcessor(IVideoProcessor videoProcessor) {
        processor = videoProcessor;
    }

    /** A camera frame: the frame that would be sent (after the processor), or null while the camera is off. */
    public VideoFrame captureFrame(VideoFrame frame) {
        if (!videoCapture) return null;
        return processor == null ? frame : processor.processVideoFrame(frame);
    }

    public boolean isVideoCapturing() {
        return videoCapture;
    }

    public boolean isAudioCapturing() {
        return audioCapture;
    }

    public boolean isAudioMuted() {
        return audioMuted;
    }

    public AudioRoute getAudioRoute() {
        return audioRoute;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public VideoCanvas getLocalVideoCanvas() {
        return localCanvas;
    }

    public VideoCanvas getRemoteVideoCanvas(String uid) {
        return remoteCanvases.get(uid);
    }
}
