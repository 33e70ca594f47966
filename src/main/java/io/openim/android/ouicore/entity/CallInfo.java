package io.openim.android.ouicore.entity;

/** An audio or video call message: its preview text and media type ("video" or audio). */
public class CallInfo {
    public String content;
    public String mediaType;
}
