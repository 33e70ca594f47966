// Stand-in for BackgroundLibrary's DrawableCreator (com.noober.background): builds a GradientDrawable.
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableCreator {
  public enum Shape {
    /**
     * Only two shapes exist here, whereas DrawableCreator.Shape also has Line and Ring.
     */
    Rectangle(GradientDrawable.RECTANGLE), Oval(GradientDrawable.OVAL);

    final int value;

    Shape(int value) {
      this.value = value;
    }
  }

  public static class Builder {
    private Shape shape = Shape.Rectangle;
    private Integer solidColor;
    private float cornersRadius, strokeWidth;
    private int strokeColor;

    public Builder setShape(Shape s) { shape = s; return this; }
    public Builder setSolidColor(int color) { solidColor = color; return this; }
    public Builder setCornersRadius(float radius) { cornersRadius = radius; return this; }
    public Builder setStrokeWidth(float width) { strokeWidth = width; return this; }
    public Builder setStrokeColor(int color) { strokeColor = color; return this; }

    public Drawable build() {
      GradientDrawable d = new GradientDrawable();
      d.setShape(shape.value);
      if (solidColor != null) d.setColor(solidColor);
      if (cornersRadius > 0) d.setCornerRadius(cornersRadius);
      if (strokeWidth > 0) d.setStroke(Math.round(strokeWidth), strokeColor);
      return d;
    }
  }
}
