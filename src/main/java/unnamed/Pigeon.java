package unnamed;

import android.util.Log;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

/**
 * What the Pigeon host APIs share. Each method has its channel "dev.flutter.pigeon.<Api>.<method>"; the Dart side
 * sends the arguments as a List and gets back [result], or [code, message, details] when the method throws.
 */
final class Pigeon {
    private Pigeon() {
    }

    /** Registers {@code method} on the channel, or clears the channel when it is null. */
    @SuppressWarnings("unchecked")
    static void handle(@NonNull BinaryMessenger messenger, @NonNull String channel, @NonNull MessageCodec<Object> codec,
                       @Nullable Function<List<Object>, Object> method) {
        new BasicMessageChannel<>(messenger, channel, codec).setMessageHandler(method == null ? null : (message, reply) -> {
            List<Object> wrapped = new ArrayList<>();
            try {
                wrapped.add(method.apply((List<Object>) message));
            } catch (Throwable exception) {
                wrapped = wrapError(exception);
            }
            reply.reply(wrapped);
        });
    }

    @NonNull
    static List<Object> wrapError(@NonNull Throwable exception) {
        return new ArrayList<>(Arrays.asList(exception.getClass().getSimpleName(), exception.toString(),
                Log.getStackTraceString(exception)));
    }
}
