package com.huawei.hms.mlkit.gesture;

public final class R {
    private R() {

    }

    public static final class color {
        public static final int emui_color_gray_1 = 2131099811;

        public static final int emui_color_gray_10 = 2131099812;

        public static final int emui_color_gray_7 = 2131099813;

        private color() {

        }
    }

    public static final class id {
        public static final int enable_service_text = 2131362124;

        private id() {

        }
    }

    public static final class layout {
        public static final int activity_endisable_service = 2131558436;

        private layout() {

        }
    }

    public static final class string {
        public static final int app_name = 2131886162;

        public static final int hms_apk_not_installed_hints = 2131886324;

        public static final int hms_bindfaildlg_message = 2131886325;

        public static final int hms_bindfaildlg_title = 2131886326;

        public static final int hms_confirm = 2131886327;

        public static final int hms_is_spoof = 2131886328;

        public static final int hms_spoof_hints = 2131886329;

        private string() {

        }
    }

    public static final class style {
        public static final int Base_Translucent = 2131951878;

        private style() {

        }
    }
}
