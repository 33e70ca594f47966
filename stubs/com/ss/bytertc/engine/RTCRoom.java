// Stand-in for ByteRTC's RTCRoom (com.ss.bytertc; native, with its media server): who is in which room, in memory.
package com.ss.bytertc.engine;

import com.ss.bytertc.engine.handler.IRTCRoomEventHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The media server's part is static: the users in each room. Rooms joined in this process hear of
 * each other; a user on another device is brought in and out with {@link #peerJoin} and
 * {@link #peerLeave} (by a host or a test). Any non-empty token is taken.
 */
public class RTCRoom {
    public static final int ERR_TOKEN = -1000;

    private static final Map<String, Set<String>> members = new HashMap<>();
    private static final List<RTCRoom> joined = new ArrayList<>();
    private final String roomId;
    private IRTCRoomEventHandler handler = new IRTCRoomEventHandler() {};
    private String uid;

    RTCRoom(String roomId) {
        this.roomId = roomId;
    }

    public void setRTCRoomEventHandler(IRTCRoomEventHandler handler) {
        this.handler = handler;
    }

    public int joinRoom(String token, UserInfo userInfo) {
        if (token == null || token.isEmpty() || roomId == null || roomId.isEmpty()) {
            handler.onRoomStateChanged(roomId, userInfo.getUid(), ERR_TOKEN, "{}");
            return -1;
        }
        uid = userInfo.getUid();
        List<String> others;
        synchronized (RTCRoom.class) {
            Set<String> m = members.computeIfAbsent(roomId, k -> new LinkedHashSet<>());
            others = new ArrayList<>(m);
            m.add(uid);
            joined.add(this);
        }
        handler.onRoomStateChanged(roomId, uid, 0, "{}");
        for (String other : others) handler.onUserJoined(new UserInfo(other, ""), 0);
        for (RTCRoom r : roomsOf(roomId, this)) r.handler.onUserJoined(userInfo, 0);
        return 0;
    }

    public int leaveRoom() {
        if (uid == null) return 0;
        synchronized (RTCRoom.class) {
            joined.remove(this);
            Set<String> m = members.get(roomId);
            if (m != null) m.remove(uid);
        }
        for (RTCRoom r : roomsOf(roomId, this)) r.handler.onUserLeave(uid, 0);
        uid = null;
        return 0;
    }

    public void destroy() {
        leaveRoom();
    }

    /** A user on another device joins roomId. */
    public static void peerJoin(String roomId, String peerUid) {
        synchronized (RTCRoom.class) {
            members.computeIfAbsent(roomId, k -> new LinkedHashSet<>()).add(peerUid);
        }
        for (RTCRoom r : roomsOf(roomId, null)) r.handler.onUserJoined(new UserInfo(peerUid, ""), 0);
    }

    /** A user on another device leaves roomId (reason 0) or drops off the network (reason 1). */
    public static void peerLeave(String roomId, String peerUid, int reason) {
        synchronized (RTCRoom.class) {
            Set<String> m = members.get(roomId);
            if (m == null || !m.remove(peerUid)) return;
        }
        for (RTCRoom r : roomsOf(roomId, null)) r.handler.onUserLeave(peerUid, reason);
    }

    private static synchronized List<RTCRoom> roomsOf(String roomId, RTCRoom except) {
        List<RTCRoom> list = new ArrayList<>();
        for (RTCRoom r : joined) if (r != except && r.roomId.equals(roomId)) list.add(r);
        return list;
    }
}
