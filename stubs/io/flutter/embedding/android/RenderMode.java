// Stands in for the Flutter engine's render modes (no rendering here).
package io.flutter.embedding.android;

public enum RenderMode { surface, texture, image }
