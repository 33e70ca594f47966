// Stands in for FlutterBoost (no Flutter engine, no rendering): carries routes and events between the native side and whatever plays the Dart side.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import io.flutter.embedding.engine.FlutterEngine;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Dart side's hooks: it listens on {@link #dartSide} for what native sends, sends its own events with
 * {@link #sendEventToNative}, asks for routes through {@link #getDelegate()}, and calls the native channel
 * handlers through {@code getEngine().getDartExecutor().callFromDart(...)}.
 */
public class FlutterBoost {
    public interface Callback {
        void onStart(FlutterEngine engine);
    }

    private static final FlutterBoost INSTANCE = new FlutterBoost();

    /** Whoever plays the Dart side: each gets every event native sends with sendEventToFlutter. */
    public final List<EventListener> dartSide = new CopyOnWriteArrayList<>();
    private final Map<String, List<EventListener>> listeners = new HashMap<>();
    private FlutterBoostDelegate delegate;
    private FlutterEngine engine;
    private Activity currentActivity;

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback) {
        this.delegate = delegate;
        listeners.clear();
        engine = new FlutterEngine();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currentActivity == activity) currentActivity = null;
            }
        });
        callback.onStart(engine);
    }

    public FlutterEngine getEngine() {
        return engine;
    }

    public FlutterBoostDelegate getDelegate() {
        return delegate;
    }

    public Activity currentActivity() {
        return currentActivity;
    }

    public void addEventListener(String key, EventListener listener) {
        listeners.computeIfAbsent(key, k -> new ArrayList<>()).add(listener);
    }

    /** Native to Dart: hands the event to every {@link #dartSide} listener. */
    public void sendEventToFlutter(String key, Map<String, Object> args) {
        for (EventListener listener : dartSide) listener.onEvent(key, args);
    }

    /** Dart to native: fires the listeners added under {@code key}. */
    public void sendEventToNative(String key, Map<String, Object> args) {
        List<EventListener> registered = listeners.get(key);
        if (registered == null) return;
        for (EventListener listener : new ArrayList<>(registered)) listener.onEvent(key, args);
    }

    /** Native opens a Flutter page: the delegate starts its container, as for a push from the Dart side. */
    public void open(FlutterBoostRouteOptions options) {
        delegate.pushFlutterRoute(options);
    }

    public void tearDown() {
        engine = null;
        listeners.clear();
    }
}
