/*
 * Hosts the camera view and turns its picture or video callback into this activity's result, then
 * closes.
 */
package io.openim.android.ouiconversation.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.quamedex.dealplanet.databinding.ActivityShootBinding;

import java.io.IOException;

import io.openim.android.ouicore.utils.IMConstant;
import io.openim.android.ouicore.utils.MediaFileUtil;

/**
 * The camera screen. A picture taken returns RESULT_OK with "fileUrl"; a video returns "fileUrl"
 * and "firstFrameUrl", its first frame saved as a picture (absent if that can't be saved).
 */
public class ShootActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityShootBinding view = ActivityShootBinding.inflate(getLayoutInflater());
        setContentView(view.getRoot());
        view.cameraView.setJCameraListener(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap, String path) {
                done(new Intent().putExtra("fileUrl", path));
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                // If saving the first frame throws, frame stays null and is put as a null extra.
                String frame = null;
                try {
                    frame = MediaFileUtil.saveBitmap(firstFrame, IMConstant.PICTURE_DIR);
                } catch (IOException ignored) {
                }
                done(new Intent().putExtra("fileUrl", url).putExtra("firstFrameUrl", frame));
            }
        });
    }

    /**
     * Both camera callbacks end here, always with RESULT_OK, before the page finishes.
     */
    private void done(Intent data) {
        setResult(RESULT_OK, data);
        finish();
    }
}
