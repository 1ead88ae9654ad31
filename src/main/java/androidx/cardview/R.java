package androidx.cardview;

public final class R {
  private R() {}

  public static final class attr {
    public static int cardBackgroundColor;

    public static int cardCornerRadius;

    public static int cardElevation;

    public static int cardMaxElevation;

    public static int cardPreventCornerOverlap;

    public static int cardUseCompatPadding;

    public static int cardViewStyle;

    public static int contentPadding;

    public static int contentPaddingBottom;

    public static int contentPaddingLeft;

    public static int contentPaddingRight;

    public static int contentPaddingTop;

    static {
      cardBackgroundColor = 0x7f0400a8;
      cardCornerRadius = 0x7f0400a9;
      cardElevation = 0x7f0400aa;
      cardMaxElevation = 0x7f0400ac;
      cardPreventCornerOverlap = 0x7f0400ad;
      cardUseCompatPadding = 0x7f0400ae;
      cardViewStyle = 0x7f0400af;
      contentPadding = 0x7f040154;
      contentPaddingBottom = 0x7f040155;
      contentPaddingLeft = 0x7f040157;
      contentPaddingRight = 0x7f040158;
      contentPaddingTop = 0x7f04015a;
    }

    private attr() {}
  }

  public static final class color {
    public static int cardview_dark_background;

    public static int cardview_light_background;

    public static int cardview_shadow_end_color;

    public static int cardview_shadow_start_color;

    static {
      cardview_dark_background = 0x7f060032;
      cardview_light_background = 0x7f060033;
      cardview_shadow_end_color = 0x7f060034;
      cardview_shadow_start_color = 0x7f060035;
    }

    private color() {}
  }

  public static final class dimen {
    public static int cardview_compat_inset_shadow;

    public static int cardview_default_elevation;

    public static int cardview_default_radius;

    static {
      cardview_compat_inset_shadow = 0x7f070358;
      cardview_default_elevation = 0x7f070359;
      cardview_default_radius = 0x7f07035a;
    }

    private dimen() {}
  }

  public static final class style {
    public static int Base_CardView;

    public static int CardView;

    public static int CardView_Dark;

    public static int CardView_Light;

    static {
      Base_CardView = 0x7f140011;
      CardView = 0x7f140121;
      CardView_Dark = 0x7f140122;
      CardView_Light = 0x7f140123;
    }

    private style() {}
  }

  public static final class styleable {
    public static int[] CardView;

    public static int CardView_android_minHeight;

    public static int CardView_android_minWidth;

    public static int CardView_cardBackgroundColor;

    public static int CardView_cardCornerRadius;

    public static int CardView_cardElevation;

    public static int CardView_cardMaxElevation;

    public static int CardView_cardPreventCornerOverlap;

    public static int CardView_cardUseCompatPadding;

    public static int CardView_contentPadding;

    public static int CardView_contentPaddingBottom;

    public static int CardView_contentPaddingLeft;

    public static int CardView_contentPaddingRight;

    public static int CardView_contentPaddingTop;

    static {
      CardView = new int[] { 0x0101013f, 0x01010140, 0x7f0400a8, 0x7f0400a9, 0x7f0400aa, 0x7f0400ac, 0x7f0400ad, 0x7f0400ae, 0x7f040154, 0x7f040155, 0x7f040157, 0x7f040158, 0x7f04015a };
      CardView_android_minWidth = 0;
      CardView_android_minHeight = 1;
      CardView_cardBackgroundColor = 2;
      CardView_cardCornerRadius = 3;
      CardView_cardElevation = 4;
      CardView_cardMaxElevation = 5;
      CardView_cardPreventCornerOverlap = 6;
      CardView_cardUseCompatPadding = 7;
      CardView_contentPadding = 8;
      CardView_contentPaddingBottom = 9;
      CardView_contentPaddingLeft = 10;
      CardView_contentPaddingRight = 11;
      CardView_contentPaddingTop = 12;
    }

    private styleable() {}
  }
}
