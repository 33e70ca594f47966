/*
 * Shows either the video player or the picture view, depending on the URL's type, and hides the
 * other. The button queues the file into the public Downloads folder through the system
 * DownloadManager. The shared Jzvd player is released on pause and gets the first say on a back
 * press.
 */
package io.openim.android.ouiconversation.ui;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.quamedex.dealplanet.databinding.ActivityPreviewBinding;

import cn.jzvd.Jzvd;
import io.openim.android.ouicore.utils.MediaFileUtil;

/**
 * Shows a message's picture (pinch to zoom) or plays its video. Extras: "media_url" and, for a
 * video, "first_frame" (its snapshot, shown until it plays). "保存" downloads the file.
 */
public class PreviewActivity extends AppCompatActivity {
    private ActivityPreviewBinding view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = ActivityPreviewBinding.inflate(getLayoutInflater());
        setContentView(view.getRoot());
        String url = getIntent().getStringExtra("media_url");
        // The choice rests only on the URL's form as MediaFileUtil reads it.
        if (MediaFileUtil.isVideoType(url)) {
            view.pic.setVisibility(View.GONE);
            view.jzVideo.setUp(url, "");
            Glide.with(this).load(getIntent().getStringExtra("first_frame")).into(view.jzVideo.posterImageView);
        } else {
            view.jzVideo.setVisibility(View.GONE);
            Glide.with(this).load(url).into(view.pic);
        }
        view.download.setOnClickListener(v -> {
            // The saved file is named after the URL's last path segment. The system posts a
            // notification once the download completes.
            Uri uri = Uri.parse(url);
            ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(new DownloadManager.Request(uri)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment())
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED));
            Toast.makeText(this, "开始保存", Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Jzvd keeps its players globally, so releasing them here stops playback once the page
        // leaves view.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // Jzvd handles the press itself when it returns true, and then the activity stays open.
        if (Jzvd.backPress()) return;
        super.onBackPressed();
    }
}
