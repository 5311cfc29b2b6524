package com.twotoasters;

public final class R {
    public static final class attr {
        public static final int cardBackgroundColor = 0x7f010032;
        public static final int cardCornerRadius = 0x7f010033;
    }
    public static final class color {
        public static final int cardview_dark_background = 0x7f0c0013;
        public static final int cardview_light_background = 0x7f0c0014;
        public static final int cardview_shadow_end_color = 0x7f0c0015;
        public static final int cardview_shadow_start_color = 0x7f0c0016;
    }
    public static final class dimen {
        public static final int cardview_default_radius = 0x7f08004d;
        public static final int cardview_elevation = 0x7f08004e;
        public static final int cardview_shadow_size = 0x7f08004f;
    }
    public static final class style {
        public static final int CardView = 0x7f0900b3;
        public static final int CardView_Dark = 0x7f0900b4;
        public static final int CardView_Light = 0x7f0900b5;
    }
    public static final class styleable {
        public static final int[] CardView = { 0x7f010032, 0x7f010033 };
        public static final int CardView_cardBackgroundColor = 0;
        public static final int CardView_cardCornerRadius = 1;
    }
}
