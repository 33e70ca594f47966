// Stand-in for the emotion demo module's EmotionPagerView (com.effective.android.emotion): a plain ViewPager.
package com.effective.android.emotion;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class EmotionPagerView extends ViewPager {
  public EmotionPagerView(Context context) {
    super(context);
  }

  public EmotionPagerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
