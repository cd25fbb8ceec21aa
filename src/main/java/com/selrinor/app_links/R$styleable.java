/*
 * Holds fixed tables of integers as public static final arrays under one-letter names, with no
 * methods beyond a private constructor.
 */
package com.selrinor.app_links;

public final class R$styleable {
  /**
   * The private constructor keeps the class from being instantiated, so the arrays are reached
   * only statically.
   */
  private R$styleable() {}

  /**
   * Within each array the values are in ascending order.
   */
  public static final int[] d = {
    16843173, 16843551, 16844359, 2130968660, 2130968829
  };
  public static final int[] k = {
    2130968905, 2130968963, 2130968964, 2130968965, 2130968966
  };
  public static final int[] e = {
    2130968797, 2130968798, 2130968799, 2130968800, 2130968801, 2130968802,
    2130968803
  };
  public static final int[] g = {
    16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
    16843275, 16844048, 16844049, 16844050, 16844051
  };
  public static final int[] h = {16843173, 16844052};
  /**
   * Its last four values match the last four of k.
   */
  public static final int[] j = {
    2130968711, 2130968792, 2130968793, 2130968963, 2130968964, 2130968965,
    2130968966
  };
  public static final int[] a = {2130968611, 2130968613};
  public static final int[] c = {2130968918, 2130968943};
  public static final int[] f = {
    16844082, 16844083, 16844095, 16844143, 16844144, 2130968795, 2130968804,
    2130968805, 2130968806, 2130969029
  };
  public static final int[] i = {2130968913, 2130968938, 2130968939};
  public static final int[] b = {2130968662};
}
