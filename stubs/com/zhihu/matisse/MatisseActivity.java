// Stand-in for Matisse's picker screen (com.zhihu.android:matisse): lists the device's images/videos, the user picks up to maxSelectable.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Started by SelectionCreator.forResult; answers RESULT_OK with Matisse.EXTRA_RESULT_PATHS, or RESULT_CANCELED on back. */
public class MatisseActivity extends Activity {
  private SelectionCreator spec;
  private final List<File> media = new ArrayList<>();
  private ArrayList<String> chosen = new ArrayList<>();
  private Button done;
  private BaseAdapter adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    spec = SelectionCreator.current;
    if (spec == null) {
      finish();
      return;
    }
    if (savedInstanceState != null) chosen = savedInstanceState.getStringArrayList(Matisse.EXTRA_RESULT_PATHS);
    setRequestedOrientation(spec.orientation);
    media.addAll(listMedia(this, spec.types));
    int cell = getResources().getDisplayMetrics().widthPixels / 3;
    LinearLayout root = new LinearLayout(this);
    root.setOrientation(LinearLayout.VERTICAL);
    done = new Button(this);
    done.setOnClickListener(v -> {
      setResult(RESULT_OK, new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_PATHS, chosen));
      finish();
    });
    root.addView(done, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    if (media.isEmpty()) {
      TextView empty = new TextView(this);
      empty.setText("没有找到图片或视频");
      empty.setGravity(Gravity.CENTER);
      root.addView(empty, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    GridView grid = new GridView(this);
    // Three columns are fixed here, unlike Matisse, which takes the column count from spanCount or
    // gridExpectedSize.
    grid.setNumColumns(3);
    grid.setAdapter(adapter = new BaseAdapter() {
      @Override public int getCount() { return media.size(); }
      @Override public Object getItem(int position) { return media.get(position); }
      @Override public long getItemId(int position) { return position; }

      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        FrameLayout box = (FrameLayout) convertView;
        if (box == null) {
          box = new FrameLayout(MatisseActivity.this);
          box.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cell));
          ImageView image = new ImageView(MatisseActivity.this);
          image.setScaleType(ImageView.ScaleType.CENTER_CROP);
          image.setBackgroundColor(Color.LTGRAY);
          box.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
          box.addView(label(Color.rgb(30, 136, 229)), new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
          box.addView(label(Color.argb(160, 0, 0, 0)), new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.START));
        }
        File f = media.get(position);
        ImageView image = (ImageView) box.getChildAt(0);
        if (spec.imageEngine != null) {
          spec.imageEngine.loadThumbnail(MatisseActivity.this, (int) (cell * spec.thumbnailScale), image, Uri.fromFile(f));
        }
        int n = chosen.indexOf(f.getPath());
        image.setAlpha(n < 0 ? 1f : 0.6f);
        show((TextView) box.getChildAt(1), n < 0 ? null : spec.countable ? String.valueOf(n + 1) : "✓");
        MimeType t = MimeType.of(f.getName());
        show((TextView) box.getChildAt(2), t != null && t.isVideo() ? "视频" : null);
        return box;
      }
    });
    grid.setOnItemClickListener((parent, view, position, id) -> toggle(media.get(position).getPath()));
    root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    setContentView(root);
    update();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putStringArrayList(Matisse.EXTRA_RESULT_PATHS, chosen);
  }

  private TextView label(int background) {
    TextView t = new TextView(this);
    t.setTextColor(Color.WHITE);
    t.setBackgroundColor(background);
    t.setPadding(12, 4, 12, 4);
    return t;
  }

  private static void show(TextView t, String text) {
    t.setText(text);
    t.setVisibility(text == null ? View.GONE : View.VISIBLE);
  }

  /**
   * No check keeps images and videos apart here, unlike Matisse, whose mediaTypeExclusive, true by
   * default, forbids choosing both kinds together.
   */
  private void toggle(String path) {
    if (!chosen.remove(path)) {
      if (chosen.size() >= spec.maxSelectable) {
        Toast.makeText(this, "最多只能选择" + spec.maxSelectable + "项", Toast.LENGTH_SHORT).show();
        return;
      }
      chosen.add(path);
    }
    adapter.notifyDataSetChanged();
    update();
  }

  private void update() {
    done.setText("完成(" + chosen.size() + "/" + spec.maxSelectable + ")");
    done.setEnabled(!chosen.isEmpty());
  }

  /** The device's files of the given kinds: MediaStore's images and videos plus the shared Pictures/DCIM/Movies folders, newest first. */
  private static List<File> listMedia(Context context, Set<MimeType> types) {
    Set<File> found = new LinkedHashSet<>();
    try (Cursor c = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
        new String[] {MediaStore.MediaColumns.DATA}, MediaStore.Files.FileColumns.MEDIA_TYPE + " IN (?,?)",
        new String[] {String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)}, null)) {
      while (c != null && c.moveToNext()) if (c.getString(0) != null) found.add(new File(c.getString(0)));
    } catch (RuntimeException e) {
      // no media provider: the folders below still count
    }
    // Walking these shared folders is this stub's own step; Matisse lists media only through
    // MediaStore queries.
    ArrayDeque<File> dirs = new ArrayDeque<>();
    for (String d : new String[] {Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM, Environment.DIRECTORY_MOVIES}) {
      dirs.add(Environment.getExternalStoragePublicDirectory(d));
    }
    while (!dirs.isEmpty()) {
      File[] files = dirs.poll().listFiles();
      if (files == null) continue;
      for (File f : files) {
        if (f.isDirectory()) dirs.add(f); else found.add(f);
      }
    }
    List<File> out = new ArrayList<>();
    for (File f : found) {
      MimeType t = MimeType.of(f.getName());
      if (t != null && types.contains(t) && f.isFile()) out.add(f);
    }
    Collections.sort(out, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
    return out;
  }
}
