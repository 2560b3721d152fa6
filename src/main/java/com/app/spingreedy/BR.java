/*
 * Integer ids for data-binding variables: _all is 0, Offers is 1.
 */
package com.app.spingreedy;

public class BR {
  public static final int _all = 0;
  public static final int Offers = 1;
}
