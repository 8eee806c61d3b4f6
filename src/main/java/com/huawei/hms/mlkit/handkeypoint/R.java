package com.huawei.hms.mlkit.handkeypoint;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int colorAccent = 2131099734;
        public static final int colorPrimary = 2131099735;
        public static final int colorPrimaryDark = 2131099736;
        public static final int emui_color_gray_1 = 2131099811;
        public static final int emui_color_gray_10 = 2131099812;
        public static final int emui_color_gray_7 = 2131099813;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int ic_launcher_background = 2131231083;
        public static final int ic_launcher_foreground = 2131231084;
    }

    public static final class id {
        private id() {
        }
        public static final int enable_service_text = 2131362124;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_endisable_service = 2131558436;
    }

    public static final class mipmap {
        private mipmap() {
        }
        public static final int ic_launcher = 2131689533;
        public static final int ic_launcher_round = 2131689534;
    }

    public static final class raw {
        private raw() {
        }
        public static final int version = 2131820551;
    }

    public static final class string {
        private string() {
        }
        public static final int app_name = 2131886162;
        public static final int hms_apk_not_installed_hints = 2131886324;
        public static final int hms_bindfaildlg_message = 2131886325;
        public static final int hms_bindfaildlg_title = 2131886326;
        public static final int hms_confirm = 2131886327;
        public static final int hms_is_spoof = 2131886328;
        public static final int hms_spoof_hints = 2131886329;
    }

    public static final class style {
        private style() {
        }
        public static final int Base_Translucent = 2131951878;
    }
}
