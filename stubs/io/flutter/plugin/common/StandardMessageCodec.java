// Stands in for the Flutter engine's standard codec (no Dart VM): a small tagged binary form of null, Boolean, Integer, Long, Double, String, List and Map.
package io.flutter.plugin.common;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Subclasses add their own values with tags from 128 up, overriding writeValue and readValueOfType. */
public class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();

    @Override
    public ByteBuffer encodeMessage(Object message) {
        if (message == null) return null;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            writeValue(new DataOutputStream(bytes), message);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return ByteBuffer.wrap(bytes.toByteArray());
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        // Extra bytes after the value are ignored, unlike Flutter, which throws.
        return message == null ? null : readValue(message);
    }

    /**
     * The tags and layout are not Flutter's: Flutter gives true and false their own tags, writes
     * sizes as a variable-length count and uses native byte order, so these bytes do not match
     * real channel traffic.
     */
    protected void writeValue(DataOutputStream out, Object value) throws IOException {
        if (value == null) {
            out.writeByte(0);
        } else if (value instanceof Boolean) {
            out.writeByte(1);
            out.writeBoolean((Boolean) value);
        } else if (value instanceof Integer) {
            out.writeByte(2);
            out.writeInt((Integer) value);
        } else if (value instanceof Long) {
            out.writeByte(3);
            out.writeLong((Long) value);
        } else if (value instanceof Double) {
            out.writeByte(4);
            out.writeDouble((Double) value);
        } else if (value instanceof String) {
            byte[] utf8 = ((String) value).getBytes(StandardCharsets.UTF_8);
            out.writeByte(5);
            out.writeInt(utf8.length);
            out.write(utf8);
        } else if (value instanceof List) {
            out.writeByte(6);
            out.writeInt(((List<?>) value).size());
            for (Object item : (List<?>) value) writeValue(out, item);
        } else if (value instanceof Map) {
            out.writeByte(7);
            out.writeInt(((Map<?, ?>) value).size());
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                writeValue(out, entry.getKey());
                writeValue(out, entry.getValue());
            }
        } else {
            // Short, Byte, Float and typed arrays, which Flutter's codec encodes, throw here.
            throw new IllegalArgumentException("Unsupported value: " + value + " of " + value.getClass());
        }
    }

    protected final Object readValue(ByteBuffer in) {
        return readValueOfType(in.get(), in);
    }

    protected Object readValueOfType(byte type, ByteBuffer in) {
        switch (type) {
            case 0: return null;
            case 1: return in.get() != 0;
            case 2: return in.getInt();
            case 3: return in.getLong();
            case 4: return in.getDouble();
            case 5: {
                byte[] utf8 = new byte[in.getInt()];
                in.get(utf8);
                return new String(utf8, StandardCharsets.UTF_8);
            }
            case 6: {
                int size = in.getInt();
                List<Object> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) list.add(readValue(in));
                return list;
            }
            case 7: {
                int size = in.getInt();
                Map<Object, Object> map = new HashMap<>();
                for (int i = 0; i < size; i++) map.put(readValue(in), readValue(in));
                return map;
            }
            default: throw new IllegalArgumentException("Unknown value type " + type);
        }
    }
}
