// Stand-in for BackgroundLibrary's BLRadioButton (com.noober.background): a plain RadioButton for layouts.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

public class BLRadioButton extends android.widget.RadioButton {
  public BLRadioButton(Context context) {
    super(context);
  }

  public BLRadioButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
