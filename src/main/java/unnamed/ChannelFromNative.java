package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

/** Pigeon host API: the Dart side asks for the app's distribution channel. */
public interface ChannelFromNative {
    @NonNull
    String getChannelId();

    @NonNull
    static MessageCodec<Object> getCodec() {
        return StandardMessageCodec.INSTANCE;
    }

    /** Registers {@code api} on the channel "dev.flutter.pigeon.ChannelFromNative.getChannelId", or clears it when null. */
    static void setUp(@NonNull BinaryMessenger binaryMessenger, @Nullable ChannelFromNative api) {
        Pigeon.handle(binaryMessenger, "dev.flutter.pigeon.ChannelFromNative.getChannelId", getCodec(),
                api == null ? null : args -> api.getChannelId());
    }
}
