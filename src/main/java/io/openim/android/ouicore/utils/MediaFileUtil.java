/*
 * Maps file extensions to MIME types through a table built when the class loads. The audio, image
 * and video checks all test the prefix of the type that getFileType finds. getDuration reads a
 * media file's length with MediaMetadataRetriever. saveBitmap writes a JPEG under a name made from
 * the current time.
 */
package io.openim.android.ouicore.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Media type checks by file extension, durations and bitmap saving. */
public class MediaFileUtil {
    /**
     * Keys are lower-case extensions without the dot.
     */
    private static final Map<String, String> MIME = new HashMap<>();

    static {
        String[] table = {"jpg image/jpeg", "jpeg image/jpeg", "png image/png", "gif image/gif",
                "webp image/webp", "bmp image/bmp", "heic image/heic", "mp4 video/mp4", "3gp video/3gpp",
                "mov video/quicktime", "mkv video/x-matroska", "webm video/webm", "avi video/x-msvideo",
                "m4v video/x-m4v", "mp3 audio/mpeg", "amr audio/amr", "aac audio/aac", "m4a audio/mp4",
                "wav audio/x-wav", "ogg audio/ogg", "flac audio/flac"};
        // Each entry is split at its first space: "mp4 video/mp4" gives the key "mp4" and the
        // value "video/mp4".
        for (String t : table) MIME.put(t.substring(0, t.indexOf(' ')), t.substring(t.indexOf(' ') + 1));
    }

    public static class MediaFileType {
        public final String mimeType;

        MediaFileType(String mimeType) {
            this.mimeType = mimeType;
        }
    }

    /** The type named by the path's extension; mimeType is "application/octet-stream" if unknown. */
    public static MediaFileType getFileType(String path) {
        // A null path is handled like a path with no dot, so it ends up with the unknown type.
        int dot = path == null ? -1 : path.lastIndexOf('.');
        // The text after the last dot is lower-cased with Locale.ROOT, so "IMG.JPG" looks up "jpg"
        // and gives image/jpeg. A trailing dot gives "", which is not in the table.
        String mime = dot < 0 ? null : MIME.get(path.substring(dot + 1).toLowerCase(Locale.ROOT));
        return new MediaFileType(mime == null ? "application/octet-stream" : mime);
    }

    public static boolean isAudioType(String path) {
        // Unknown files get "application/octet-stream", so this check and the two below are all
        // false for them.
        return getFileType(path).mimeType.startsWith("audio/");
    }

    public static boolean isImageType(String path) {
        return getFileType(path).mimeType.startsWith("image/");
    }

    public static boolean isVideoType(String path) {
        return getFileType(path).mimeType.startsWith("video/");
    }

    /** Duration of an audio or video file in seconds, 0 when it can't be read. */
    public static long getDuration(String path) {
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            r.setDataSource(path);
            String ms = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Integer division drops any part second: "2500" ms gives 2.
            return ms == null ? 0 : Long.parseLong(ms) / 1000;
        } catch (RuntimeException e) {
            return 0;
        } finally {
            // Runs on every path so the retriever is always released. The catch is needed because
            // release() declares IOException on newer platform versions.
            try {
                r.release();
            } catch (IOException ignored) {
            }
        }
    }

    /** Writes the bitmap as a JPEG into dir (created if missing) and returns the file's path. */
    public static String saveBitmap(Bitmap bitmap, String dir) throws IOException {
        File folder = new File(dir);
        // The result is ignored: if the folder already exists this does nothing, and if it can't
        // be made the stream below throws.
        folder.mkdirs();
        File file = new File(folder, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90. The try-with-resources closes the stream even if compress
            // throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }
}
