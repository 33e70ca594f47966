/*
 * Integer ids for bindable properties: _all is 0 and ChatVM is 1.
 */
package com.quamedex.dealplanet;

public class BR {
  public static final int _all = 0;

  public static final int ChatVM = 1;
}
