package com.alrolix.ytdriver;

/**
 * Ids of the binding variables, in the order DataBinderMapperImpl's InnerBrLookup names them.
 */
public class BR {
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int bean = 2;

  public static final int data = 3;

  public static final int fragment = 4;

  public static final int model = 5;

  public static final int statusModel = 6;

  public static final int uiHandler = 7;

  public static final int viewHolder = 8;

  public static final int viewModel = 9;

  public static final int vm = 10;
}
