/*
 * Declares the three native methods the Dart side calls. setUp binds each method to its own
 * channel through Pigeon.handle. Pigeon.handle unpacks the argument list, wraps the return value,
 * and turns a thrown exception into an error reply. Passing null to setUp removes the handlers.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;
import java.util.List;
import java.util.Map;

/** Pigeon host API: what the Dart side asks of the native side (permissions and named calls). */
@SuppressWarnings("unchecked")
public interface Api2Native {
    @NonNull
    Map<String, Long> checkPermission(@NonNull List<String> permissions, @NonNull String desc);

    @NonNull
    Boolean requestPermission(@NonNull List<String> permissions, @NonNull String desc);

    @NonNull
    Map<String, String> callMethod(@NonNull String methodName, @NonNull Map<String, String> args);

    @NonNull
    static MessageCodec<Object> getCodec() {
        // The standard codec carries Lists, Maps, Strings, Booleans and Longs. The casts in setUp
        // depend on this.
        return StandardMessageCodec.INSTANCE;
    }

    /** Registers {@code api} on the channels "dev.flutter.pigeon.Api2Native.<method>", or clears them when null. */
    static void setUp(@NonNull BinaryMessenger binaryMessenger, @Nullable Api2Native api) {
        // Arguments are read by position, so their order must match the Dart call: permissions
        // first, then desc. A wrong type fails at the cast and comes back as an error reply.
        Pigeon.handle(binaryMessenger, "dev.flutter.pigeon.Api2Native.checkPermission", getCodec(), api == null ? null
                : args -> api.checkPermission((List<String>) args.get(0), (String) args.get(1)));
        Pigeon.handle(binaryMessenger, "dev.flutter.pigeon.Api2Native.requestPermission", getCodec(), api == null ? null
                : args -> api.requestPermission((List<String>) args.get(0), (String) args.get(1)));
        Pigeon.handle(binaryMessenger, "dev.flutter.pigeon.Api2Native.callMethod", getCodec(), api == null ? null
                : args -> api.callMethod((String) args.get(0), (Map<String, String>) args.get(1)));
    }
}
