// Stand-in for CameraView's JCameraListener (cjt2325:cameralibrary): told about a taken picture or a recorded video.
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

public interface JCameraListener {
  /** path: the PNG file in the app's cache that holds the picture. */
  void captureSuccess(Bitmap bitmap, String path);

  /** url: the video file in the app's cache; firstFrame: its first frame. */
  void recordSuccess(String url, Bitmap firstFrame);
}
