// Stands in for the Flutter engine's launch settings (no rendering): the background a Flutter page asks for.
package io.flutter.embedding.android;

public class FlutterActivityLaunchConfigs {
    public enum BackgroundMode { opaque, transparent }
}
