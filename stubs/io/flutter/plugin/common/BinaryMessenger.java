// Stands in for the Flutter engine's binary messenger (no Dart VM): native code registers a handler per channel name.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {
    interface BinaryReply {
        void reply(ByteBuffer reply);
    }

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    void setMessageHandler(String channel, BinaryMessageHandler handler);
}
