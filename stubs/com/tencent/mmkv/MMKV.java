// Stand-in for MMKV (com.tencent:mmkv, native): a key-value store per ID, kept in a file under initialize()'s folder.
package com.tencent.mmkv;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class MMKV {
  /** Loads a native library by name; kept for callers, the stand-in loads none. */
  public interface LibLoader {
    void loadLibrary(String libName);
  }

  private static String rootDir;
  private static final Map<String, MMKV> opened = new HashMap<>();

  private final File file;
  private final Map<String, Object> values = new LinkedHashMap<>();

  /** A Parcelable kept as its marshalled bytes. */
  private static final class Parceled {
    final byte[] data;
    Parceled(byte[] data) { this.data = data; }
  }

  /**
   * Context and loader are ignored and no native library is loaded, unlike MMKV, which loads its
   * native library, through the loader when one is given.
   */
  public static synchronized String initialize(Context context, String dir, LibLoader loader) {
    new File(dir).mkdirs();
    rootDir = dir;
    return dir;
  }

  public static MMKV defaultMMKV() {
    return mmkvWithID("mmkv.default");
  }

  public static synchronized MMKV mmkvWithID(String id) {
    if (rootDir == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
    File f = new File(rootDir, id.replace('/', '_'));
    MMKV kv = opened.get(f.getPath());
    if (kv == null) {
      kv = new MMKV(f);
      opened.put(f.getPath(), kv);
    }
    return kv;
  }

  private MMKV(File file) {
    this.file = file;
    if (!file.exists()) return;
    try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
      for (int n = in.readInt(); n > 0; n--) {
        String key = str(in);
        char tag = in.readChar();
        Object v;
        switch (tag) {
          case 'Z': v = in.readBoolean(); break;
          case 'I': v = in.readInt(); break;
          case 'J': v = in.readLong(); break;
          case 'F': v = in.readFloat(); break;
          case 'D': v = in.readDouble(); break;
          case 'S': v = str(in); break;
          case 'B': v = bytes(in); break;
          case 'P': v = new Parceled(bytes(in)); break;
          default: {
            Set<String> set = new HashSet<>();
            for (int m = in.readInt(); m > 0; m--) set.add(str(in));
            v = set;
          }
        }
        values.put(key, v);
      }
    } catch (IOException e) {
      values.clear();
    }
  }

  private static byte[] bytes(DataInputStream in) throws IOException {
    byte[] b = new byte[in.readInt()];
    in.readFully(b);
    return b;
  }

  private static String str(DataInputStream in) throws IOException {
    return new String(bytes(in), StandardCharsets.UTF_8);
  }

  private static void put(DataOutputStream o, byte[] b) throws IOException {
    o.writeInt(b.length);
    o.write(b);
  }

  private static void put(DataOutputStream o, String s) throws IOException {
    put(o, s.getBytes(StandardCharsets.UTF_8));
  }

  /** Writes the whole store to a temporary file, then moves it over the old one. */
  private void save() {
    File tmp = new File(file.getPath() + ".tmp");
    try (DataOutputStream o = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(tmp)))) {
      o.writeInt(values.size());
      for (Map.Entry<String, Object> e : values.entrySet()) {
        put(o, e.getKey());
        Object v = e.getValue();
        if (v instanceof Boolean) { o.writeChar('Z'); o.writeBoolean((Boolean) v); }
        else if (v instanceof Integer) { o.writeChar('I'); o.writeInt((Integer) v); }
        else if (v instanceof Long) { o.writeChar('J'); o.writeLong((Long) v); }
        else if (v instanceof Float) { o.writeChar('F'); o.writeFloat((Float) v); }
        else if (v instanceof Double) { o.writeChar('D'); o.writeDouble((Double) v); }
        else if (v instanceof String) { o.writeChar('S'); put(o, (String) v); }
        else if (v instanceof byte[]) { o.writeChar('B'); put(o, (byte[]) v); }
        else if (v instanceof Parceled) { o.writeChar('P'); put(o, ((Parceled) v).data); }
        else {
          o.writeChar('T');
          Set<?> set = (Set<?>) v;
          o.writeInt(set.size());
          for (Object s : set) put(o, (String) s);
        }
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    if (!tmp.renameTo(file)) throw new UncheckedIOException(new IOException("cannot write " + file));
  }

  private synchronized boolean set(String key, Object value) {
    if (value == null) values.remove(key); else values.put(key, value);
    save();
    return true;
  }

  private synchronized Object get(String key) {
    return values.get(key);
  }

  public boolean encode(String key, boolean value) { return set(key, value); }
  public boolean encode(String key, int value) { return set(key, value); }
  public boolean encode(String key, long value) { return set(key, value); }
  public boolean encode(String key, float value) { return set(key, value); }
  public boolean encode(String key, double value) { return set(key, value); }
  public boolean encode(String key, String value) { return set(key, value); }
  public boolean encode(String key, byte[] value) { return set(key, value == null ? null : value.clone()); }
  public boolean encode(String key, Set<String> value) { return set(key, value == null ? null : new HashSet<>(value)); }

  public boolean encode(String key, Parcelable value) {
    if (value == null) return set(key, null);
    Parcel p = Parcel.obtain();
    try {
      value.writeToParcel(p, 0);
      return set(key, new Parceled(p.marshall()));
    } finally {
      p.recycle();
    }
  }

  public boolean decodeBool(String key, boolean def) {
    Object v = get(key);
    return v instanceof Boolean ? (Boolean) v : def;
  }

  /** SharedPreferences-style read of a boolean. */
  public boolean getBoolean(String key, boolean def) { return decodeBool(key, def); }

  public int decodeInt(String key, int def) {
    Object v = get(key);
    return v instanceof Number ? ((Number) v).intValue() : def;
  }

  public long decodeLong(String key, long def) {
    Object v = get(key);
    return v instanceof Number ? ((Number) v).longValue() : def;
  }

  public float decodeFloat(String key, float def) {
    Object v = get(key);
    return v instanceof Number ? ((Number) v).floatValue() : def;
  }

  public double decodeDouble(String key, double def) {
    Object v = get(key);
    return v instanceof Number ? ((Number) v).doubleValue() : def;
  }

  public String decodeString(String key, String def) {
    Object v = get(key);
    return v instanceof String ? (String) v : def;
  }

  public byte[] decodeBytes(String key, byte[] def) {
    Object v = get(key);
    return v instanceof byte[] ? ((byte[]) v).clone() : def;
  }

  @SuppressWarnings("unchecked")
  public Set<String> decodeStringSet(String key, Set<String> def) {
    Object v = get(key);
    return v instanceof Set ? new HashSet<>((Set<String>) v) : def;
  }

  /** Rebuilds the stored Parcelable through the class's CREATOR; null when absent or unreadable. */
  public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
    Object v = get(key);
    if (!(v instanceof Parceled)) return null;
    byte[] data = ((Parceled) v).data;
    Parcel p = Parcel.obtain();
    try {
      p.unmarshall(data, 0, data.length);
      p.setDataPosition(0);
      Parcelable.Creator<?> creator = (Parcelable.Creator<?>) tClass.getField("CREATOR").get(null);
      return tClass.cast(creator.createFromParcel(p));
    } catch (ReflectiveOperationException | RuntimeException e) {
      return null;
    } finally {
      p.recycle();
    }
  }

  public synchronized boolean contains(String key) {
    return values.containsKey(key);
  }

  public void removeValueForKey(String key) {
    set(key, null);
  }

  public synchronized void removeValuesForKeys(String[] keys) {
    for (String k : keys) values.remove(k);
    save();
  }

  public synchronized void clearAll() {
    values.clear();
    save();
  }
}
