// Stands in for FlutterBoost's Flutter page container (no Flutter engine, no rendering): a plain view naming the page url.
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.idlefish.flutterboost.FlutterBoost;
import io.flutter.embedding.android.FlutterActivityLaunchConfigs.BackgroundMode;
import io.flutter.embedding.android.RenderMode;
import java.util.HashMap;
import java.util.Map;

public class FlutterBoostActivity extends FragmentActivity {
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_URL_PARAMS = "url_params";
    private static final String EXTRA_UNIQUE_ID = "unique_id";
    private static final String EXTRA_BACKGROUND_MODE = "background_mode";
    private static final String EXTRA_DESTROY_ENGINE_WITH_ACTIVITY = "destroy_engine_with_activity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getBackgroundMode() == BackgroundMode.transparent) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        TextView page = new TextView(this);
        page.setText("Flutter page: " + getUrl());
        setContentView(page);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getIntent().getBooleanExtra(EXTRA_DESTROY_ENGINE_WITH_ACTIVITY, false)) {
            FlutterBoost.instance().tearDown();
        }
    }

    public String getUrl() {
        return getIntent().getStringExtra(EXTRA_URL);
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getUrlParams() {
        return (Map<String, Object>) getIntent().getSerializableExtra(EXTRA_URL_PARAMS);
    }

    public String getUniqueId() {
        // With no unique id in the intent this gives null, whereas FlutterBoostActivity falls back
        // to an id it generates for each instance.
        return getIntent().getStringExtra(EXTRA_UNIQUE_ID);
    }

    public BackgroundMode getBackgroundMode() {
        String mode = getIntent().getStringExtra(EXTRA_BACKGROUND_MODE);
        return mode == null ? BackgroundMode.opaque : BackgroundMode.valueOf(mode);
    }

    public RenderMode getRenderMode() {
        return getBackgroundMode() == BackgroundMode.opaque ? RenderMode.surface : RenderMode.texture;
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    public Activity getContextActivity() {
        return this;
    }

    public static class CachedEngineIntentBuilder {
        private final Class<? extends FlutterBoostActivity> activityClass;
        private BackgroundMode backgroundMode = BackgroundMode.opaque;
        private boolean destroyEngineWithActivity;
        private String url = "/";
        private HashMap<String, Object> urlParams = new HashMap<>();
        private String uniqueId;

        public CachedEngineIntentBuilder(Class<? extends FlutterBoostActivity> activityClass) {
            this.activityClass = activityClass;
        }

        public CachedEngineIntentBuilder backgroundMode(BackgroundMode backgroundMode) {
            this.backgroundMode = backgroundMode;
            return this;
        }

        public CachedEngineIntentBuilder destroyEngineWithActivity(boolean destroyEngineWithActivity) {
            this.destroyEngineWithActivity = destroyEngineWithActivity;
            return this;
        }

        public CachedEngineIntentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public CachedEngineIntentBuilder urlParams(Map<String, Object> urlParams) {
            this.urlParams = urlParams == null ? new HashMap<>() : new HashMap<>(urlParams);
            return this;
        }

        public CachedEngineIntentBuilder uniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, activityClass)
                    .putExtra(EXTRA_BACKGROUND_MODE, backgroundMode.name())
                    .putExtra(EXTRA_DESTROY_ENGINE_WITH_ACTIVITY, destroyEngineWithActivity)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_URL_PARAMS, urlParams)
                    .putExtra(EXTRA_UNIQUE_ID, uniqueId);
        }
    }
}
