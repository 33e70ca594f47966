// Stand-in for ByteRTC's IRTCRoomEventHandler (com.ss.bytertc, native RTC engine): a room's events, on the caller's thread.
package com.ss.bytertc.engine.handler;

import com.ss.bytertc.engine.UserInfo;

public abstract class IRTCRoomEventHandler {
    /** state 0: joined; otherwise the join failed (RTCRoom.ERR_TOKEN). */
    public void onRoomStateChanged(String roomId, String uid, int state, String extraInfo) {
    }

    public void onUserJoined(UserInfo userInfo, int elapsed) {
    }

    /** reason 0: the user left; 1: the user dropped off the network. */
    public void onUserLeave(String uid, int reason) {
    }
}
