package com.android.robothand;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int black = 2131034145;
        public static final int green = 2131034205;
        public static final int light_gray = 2131034208;
        public static final int red = 2131034693;
        public static final int white = 2131034711;

        private color() {
        }
    }

    public static final class drawable {
        public static final int bg_toast = 2131165278;
        public static final int color_webview_progressbar = 2131165287;

        private drawable() {
        }
    }

    public static final class id {
        public static final int iv_delete_chat_record = 2131230924;
        public static final int progress_bar = 2131231023;
        public static final int st_delete_one_chat_record_wx = 2131231080;
        public static final int st_delete_one_chat_record_xhs = 2131231081;
        public static final int st_delete_one_collect_wx = 2131231082;
        public static final int st_delete_total_chat_record_xhs = 2131231083;
        public static final int st_moments_delete_ad = 2131231084;
        public static final int st_total = 2131231085;
        public static final int toolbar = 2131231136;
        public static final int tv_feedback = 2131231148;
        public static final int tv_set = 2131231149;
        public static final int tv_share_app = 2131231150;
        public static final int tv_toast = 2131231151;
        public static final int tv_update_app = 2131231152;
        public static final int tv_version = 2131231153;
        public static final int webview = 2131231162;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_feedback = 2131427356;
        public static final int activity_main = 2131427357;
        public static final int activity_splash = 2131427358;
        public static final int dialog_set = 2131427375;
        public static final int layout_toast = 2131427376;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int back = 2131492864;
        public static final int explain = 2131492865;
        public static final int ic_launcher = 2131492866;
        public static final int logo_splash = 2131492867;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131623963;
        public static final int description_weixin = 2131623972;

        private string() {
        }
    }

    public static final class style {
        public static final int ActivityTheme_White = 2131689472;
        public static final int PopupMenuStyle = 2131689779;
        public static final int RobotHand_Android_SplashScreen = 2131689780;
        public static final int Theme_RobotHand_Android = 2131690080;

        private style() {
        }
    }

    public static final class xml {
        public static final int accessibility_service = 2131820544;

        private xml() {
        }
    }
}
