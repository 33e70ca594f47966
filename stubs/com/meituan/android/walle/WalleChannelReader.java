// Stand-in for Walle's WalleChannelReader (com.meituan.android.walle): reads the channel from the APK Signing Block.
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class WalleChannelReader {
  private static final int CHANNEL_BLOCK_ID = 0x71777777;

  private WalleChannelReader() {}

  /** The "channel" of the JSON in the installed APK's signing block pair 0x71777777, else defaultChannel. */
  public static String getChannel(Context context, String defaultChannel) {
    String apk = context.getApplicationInfo().sourceDir;
    String channel = null;
    if (apk != null) {
      try {
        channel = readChannel(apk);
      } catch (IOException | JSONException | RuntimeException e) {
        channel = null;
      }
    }
    // An empty or absent channel gives defaultChannel here, whereas Walle returns the JSON's
    // channel as it is, even null or empty, once the block is found.
    return channel == null || channel.isEmpty() ? defaultChannel : channel;
  }

  private static String readChannel(String path) throws IOException, JSONException {
    try (RandomAccessFile f = new RandomAccessFile(path, "r")) {
      long length = f.length();
      int tailSize = (int) Math.min(length, 22 + 0xFFFF); // End of Central Directory record plus its longest comment
      ByteBuffer tail = read(f, length - tailSize, tailSize);
      int eocd = -1;
      for (int i = tailSize - 22; i >= 0 && eocd < 0; i--) if (tail.getInt(i) == 0x06054b50) eocd = i;
      if (eocd < 0) return null;
      long centralDir = tail.getInt(eocd + 16) & 0xFFFFFFFFL;
      if (centralDir < 32 || centralDir > length) return null;
      ByteBuffer footer = read(f, centralDir - 24, 24); // size, then the magic "APK Sig Block 42"
      byte[] magic = new byte[16];
      footer.position(8);
      footer.get(magic);
      if (!"APK Sig Block 42".equals(new String(magic, StandardCharsets.US_ASCII))) return null;
      long size = footer.getLong(0);
      if (size < 24 || size > centralDir - 8) return null;
      ByteBuffer pairs = read(f, centralDir - size, (int) (size - 24));
      while (pairs.remaining() >= 12) {
        long len = pairs.getLong();
        int id = pairs.getInt();
        if (len < 4 || len - 4 > pairs.remaining()) return null;
        byte[] value = new byte[(int) (len - 4)];
        pairs.get(value);
        if (id == CHANNEL_BLOCK_ID) {
          JSONObject json = new JSONObject(new String(value, StandardCharsets.UTF_8));
          return json.has("channel") ? json.getString("channel") : null;
        }
      }
      return null;
    }
  }

  private static ByteBuffer read(RandomAccessFile f, long offset, int size) throws IOException {
    byte[] b = new byte[size];
    f.seek(offset);
    f.readFully(b);
    return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
  }
}
