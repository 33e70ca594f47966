package com.quamedex.dealplanet.modle;

/**
 * A call invitation (custom message 901, push 10001) and the RTC token reply; the same JSON is
 * handed to the RTC room.
 */
public class CusMsgCall {
    public String type;//"video" or audio
    public String userId;
    public String senderId;
    public String roomId;
    public String msg;
    public String token;
    private boolean isMine;

    public boolean isMine() {
        return isMine;
    }

    public void setMine(boolean mine) {
        isMine = mine;
    }
}
