package io.openim.android.ouicore.utils;

import java.util.Observable;

/** The app-wide observable: screens observe it and receive posted {@link Message}s. */
public class Obs extends Observable {
    private static final Obs instance = new Obs();

    public static Obs inst() {
        return instance;
    }

    /** Notifies every observer with a message of this tag. */
    public static void newMessage(int tag, Object object) {
        Message m = new Message();
        m.tag = tag;
        m.object = object;
        instance.setChanged();
        instance.notifyObservers(m);
    }

    public static class Message {
        /** 10008: reload the chat history. */
        public int tag;
        public Object object;
    }
}
