/*
 * Gives each data-binding variable a fixed int id, in name order after _all at 0. Generated
 * binding classes pass these ids to setVariable and notifyPropertyChanged, and
 * ActivityCheckoutBindingImpl writes plan's 27 as a literal, so renumbering one here would
 * silently break those checks.
 */
package com.peltalia.leto;

/**
 * Binding variable ids. The Impl classes compare against these numbers literally and
 * DataBinderMapperImpl.InnerBrLookup names them, so the values must stay as they are.
 */
public class BR {
  /**
   * Zero stands for "all properties changed". The onChange handlers in the binding Impl classes
   * mark themselves dirty only for this id.
   */
  public static final int _all = 0;

  public static final int author = 1;

  public static final int background = 2;

  public static final int backgroundId = 3;

  public static final int billing = 4;

  public static final int color = 5;

  public static final int content = 6;

  public static final int feature = 7;

  public static final int font = 8;

  public static final int hideFavorite = 9;

  public static final int hint = 10;

  public static final int id = 11;

  public static final int inProgress = 12;

  public static final int input = 13;

  public static final int inputType = 14;

  public static final int isCalligraphy = 15;

  public static final int isClear = 16;

  public static final int isDownloaded = 17;

  public static final int isFavoriteVisible = 18;

  public static final int isLast = 19;

  public static final int isNotEmpty = 20;

  public static final int isPicker = 21;

  public static final int isResized = 22;

  public static final int isSelected = 23;

  public static final int item = 24;

  public static final int mode = 25;

  public static final int name = 26;

  /**
   * ActivityCheckoutBindingImpl tests setVariable and notifies with the literal 27, so it relies
   * on this value.
   */
  public static final int plan = 27;

  public static final int prefix = 28;

  public static final int premium = 29;

  public static final int progress = 30;

  public static final int repository = 31;

  public static final int shared = 32;

  public static final int showCategories = 33;

  public static final int sticker = 34;

  public static final int suffix = 35;

  public static final int text = 36;

  public static final int tint = 37;

  public static final int title = 38;

  public static final int type = 39;

  public static final int viewModel = 40;
}
