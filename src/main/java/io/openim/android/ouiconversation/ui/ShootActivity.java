package io.openim.android.ouiconversation.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quamedex.dealplanet.databinding.ActivityShootBinding;

/** Takes a picture with the camera view and returns its path as "fileUrl". */
public class ShootActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityShootBinding view = ActivityShootBinding.inflate(getLayoutInflater());
        setContentView(view.getRoot());
        view.cameraView.setJCameraListener((bitmap, path) -> {
            setResult(RESULT_OK, new Intent().putExtra("fileUrl", path));
            finish();
        });
    }
}
