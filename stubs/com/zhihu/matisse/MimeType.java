// Stand-in for Matisse's MimeType (com.zhihu.android:matisse): the media kinds the picker can list.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

public enum MimeType {
  JPEG("jpg", "jpeg"), PNG("png"), GIF("gif"), BMP("bmp"), WEBP("webp"), HEIC("heic", "heif"),
  MP4("mp4", "m4v"), THREEGPP("3gp", "3gpp"), MKV("mkv"), WEBM("webm"), AVI("avi"), QUICKTIME("mov");

  private final String[] extensions;

  MimeType(String... extensions) {
    this.extensions = extensions;
  }

  public static Set<MimeType> ofAll() {
    return EnumSet.allOf(MimeType.class);
  }

  boolean isVideo() {
    return ordinal() >= MP4.ordinal();
  }

  /** The kind of a file by its extension, or null. */
  static MimeType of(String path) {
    String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
    for (MimeType t : values()) for (String e : t.extensions) if (e.equals(ext)) return t;
    return null;
  }
}
