// Stands in for the Flutter engine's Dart executor (no Dart VM): native code registers channel handlers, and whatever plays the Dart side calls them by channel name.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) handlers.remove(channel);
        else handlers.put(channel, handler);
    }

    /**
     * The Dart side sends {@code message} on {@code channel}: it is encoded to bytes with {@code codec}, handed to
     * the native handler, and the handler's reply is decoded and returned. Null when no handler is registered
     * (or it has not replied yet). Call it on the main thread, where Flutter runs platform handlers.
     */
    public Object callFromDart(String channel, MessageCodec<Object> codec, Object message) {
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) return null;
        Object[] result = new Object[1];
        handler.onMessage(codec.encodeMessage(message), (ByteBuffer reply) -> result[0] = codec.decodeMessage(reply));
        return result[0];
    }
}
