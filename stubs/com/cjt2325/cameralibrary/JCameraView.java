// Stand-in for CameraView's JCameraView (cjt2325:cameralibrary): no camera here; a tap "takes" a generated picture, a long press "records" a video.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.JCameraListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Shows a dark preview with a hint; tapping it calls capture(). */
public class JCameraView extends FrameLayout {
  private JCameraListener listener;

  public JCameraView(Context context) {
    this(context, null);
  }

  public JCameraView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setBackgroundColor(Color.rgb(20, 20, 20));
    TextView hint = new TextView(context);
    hint.setText("轻触拍照");
    hint.setTextColor(Color.WHITE);
    addView(hint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    setOnClickListener(v -> capture());
    setOnLongClickListener(v -> record() != null);
  }

  public void setJCameraListener(JCameraListener l) {
    listener = l;
  }

  /** Draws a picture (a gradient stamped with the time), writes it as PNG to the cache and tells the listener; returns its path. */
  public String capture() {
    Bitmap bitmap = frame();
    String path = save(bitmap, "IMG_" + System.currentTimeMillis() + ".png");
    if (path != null && listener != null) listener.captureSuccess(bitmap, path);
    return path;
  }

  /** No encoder either: the "video" is the drawn frame's PNG bytes under an .mp4 name, reported with that frame; returns its path. */
  public String record() {
    Bitmap bitmap = frame();
    String path = save(bitmap, "VID_" + System.currentTimeMillis() + ".mp4");
    if (path != null && listener != null) listener.recordSuccess(path, bitmap);
    return path;
  }

  private Bitmap frame() {
    Date now = new Date();
    Bitmap bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    int hue = (int) (now.getTime() / 1000 % 360);
    paint.setShader(new LinearGradient(0, 0, 480, 640, Color.HSVToColor(new float[] {hue, 0.6f, 0.9f}),
        Color.HSVToColor(new float[] {(hue + 120) % 360, 0.6f, 0.5f}), Shader.TileMode.CLAMP));
    canvas.drawRect(0, 0, 480, 640, paint);
    paint.setShader(null);
    paint.setColor(Color.WHITE);
    paint.setTextSize(32);
    canvas.drawText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(now), 40, 600, paint);
    return bitmap;
  }

  private String save(Bitmap bitmap, String name) {
    File dir = new File(getContext().getCacheDir(), "JCamera");
    File file = new File(dir, name);
    dir.mkdirs();
    try (OutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    } catch (IOException e) {
      Log.e("JCameraView", "cannot save " + name, e);
      return null;
    }
    return file.getAbsolutePath();
  }
}
