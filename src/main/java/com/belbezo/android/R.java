package com.belbezo.android;

public final class R {
    public static final class anim {
        public static final int spinner = 0x7f01001e;
    }
    public static final class drawable {
        public static final int ic_launcher = 0x7f0801a5;
        public static final int progress_hud_bg = 0x7f0801d3;
        public static final int spinner_0 = 0x7f0801e4;
        public static final int spinner_1 = 0x7f0801e5;
        public static final int spinner_10 = 0x7f0801e6;
        public static final int spinner_11 = 0x7f0801e7;
        public static final int spinner_2 = 0x7f0801e8;
        public static final int spinner_3 = 0x7f0801e9;
        public static final int spinner_4 = 0x7f0801ea;
        public static final int spinner_5 = 0x7f0801eb;
        public static final int spinner_6 = 0x7f0801ec;
        public static final int spinner_7 = 0x7f0801ed;
        public static final int spinner_8 = 0x7f0801ee;
        public static final int spinner_9 = 0x7f0801ef;
    }
    public static final class id {
        public static final int message = 0x7f09018c;
        public static final int spinnerImageView = 0x7f090237;
    }
    public static final class layout {
        public static final int main = 0x7f0b0045;
        public static final int progress_hud = 0x7f0b005b;
    }
    public static final class string {
        public static final int app_name = 0x7f0f002e;
        public static final int simple_indeterminate = 0x7f0f02f1;
    }
    public static final class style {
        public static final int ProgressHUD = 0x7f1000d8;
    }
}
