package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

/** Pigeon host API: the Dart side asks the native side to share to a platform. */
public interface ShareSDKNative {
    @NonNull
    Map<String, String> shareNative(@NonNull ShareType platform, @NonNull ShareContent content);

    /** The standard codec plus ShareContent, written under tag 128 as its list. */
    class Codec extends StandardMessageCodec {
        public static final Codec INSTANCE = new Codec();

        @Override
        protected void writeValue(DataOutputStream out, Object value) throws IOException {
            if (value instanceof ShareContent) {
                out.writeByte(128);
                writeValue(out, ((ShareContent) value).toList());
            } else {
                super.writeValue(out, value);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        protected Object readValueOfType(byte type, ByteBuffer in) {
            return type == (byte) 128 ? ShareContent.fromList((List<Object>) readValue(in)) : super.readValueOfType(type, in);
        }
    }

    @NonNull
    static MessageCodec<Object> getCodec() {
        return Codec.INSTANCE;
    }

    /** Registers {@code api} on the channel "dev.flutter.pigeon.ShareSDKNative.shareNative", or clears it when null. */
    static void setUp(@NonNull BinaryMessenger binaryMessenger, @Nullable ShareSDKNative api) {
        Pigeon.handle(binaryMessenger, "dev.flutter.pigeon.ShareSDKNative.shareNative", getCodec(), api == null ? null
                : args -> api.shareNative(ShareType.values()[((Number) args.get(0)).intValue()], (ShareContent) args.get(1)));
    }
}
