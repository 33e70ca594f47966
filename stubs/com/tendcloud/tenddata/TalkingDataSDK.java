// Stand-in for TalkingData's TalkingDataSDK (vendor analytics jar): records events locally instead of sending them.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class TalkingDataSDK {
  private static final List<String> events = new ArrayList<>();

  private TalkingDataSDK() {}

  public static void onEvent(Context context, String eventId, Map<String, Object> params, Map<String, Object> eventValue) {
    String line = eventId + " params=" + params + " value=" + eventValue;
    Log.i("TalkingDataSDK", line);
    synchronized (events) {
      events.add(line);
    }
  }

  /** The events recorded so far, oldest first, as "id params={..} value={..}". */
  public static List<String> getEvents() {
    synchronized (events) {
      return new ArrayList<>(events);
    }
  }
}
