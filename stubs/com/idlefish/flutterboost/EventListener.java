// Stands in for FlutterBoost's event listener (no Flutter engine): receives an event sent under a key.
package com.idlefish.flutterboost;

import java.util.Map;

public interface EventListener {
    void onEvent(String key, Map<String, Object> args);
}
