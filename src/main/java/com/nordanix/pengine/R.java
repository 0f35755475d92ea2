package com.nordanix.pengine;

public final class R {
    private R() {}

    public static final class attr {
        public static final int adSize = 0x7f040022;
        public static final int adSizes = 0x7f040023;
        public static final int adUnitId = 0x7f040024;
        public static final int buttonSize = 0x7f04005b;
        public static final int circleCrop = 0x7f04008a;
        public static final int colorScheme = 0x7f0400a1;
        public static final int imageAspectRatio = 0x7f040157;
        public static final int imageAspectRatioAdjust = 0x7f040158;
        public static final int scopeUris = 0x7f040218;

        private attr() {}
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 0x7f060057;
        public static final int common_google_signin_btn_text_dark_default = 0x7f060058;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f060059;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f06005a;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f06005b;
        public static final int common_google_signin_btn_text_light = 0x7f06005c;
        public static final int common_google_signin_btn_text_light_default = 0x7f06005d;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f06005e;
        public static final int common_google_signin_btn_text_light_focused = 0x7f06005f;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f060060;

        private color() {}
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 0x7f0800c0;
        public static final int common_google_signin_btn_icon_dark = 0x7f0800c1;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f0800c2;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f0800c3;
        public static final int common_google_signin_btn_icon_light = 0x7f0800c6;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f0800c7;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f0800c8;
        public static final int common_google_signin_btn_text_dark = 0x7f0800ca;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f0800cb;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f0800cc;
        public static final int common_google_signin_btn_text_light = 0x7f0800cf;
        public static final int common_google_signin_btn_text_light_focused = 0x7f0800d0;
        public static final int common_google_signin_btn_text_light_normal = 0x7f0800d1;

        private drawable() {}
    }

    public static final class id {
        public static final int adjust_height = 0x7f090057;
        public static final int adjust_width = 0x7f090058;
        public static final int auto = 0x7f090080;
        public static final int button = 0x7f0900d0;
        public static final int center = 0x7f0900f9;
        public static final int dark = 0x7f0901af;
        public static final int email = 0x7f0901fd;
        public static final int icon_only = 0x7f090316;
        public static final int light = 0x7f09037d;
        public static final int none = 0x7f090466;
        public static final int normal = 0x7f090467;
        public static final int progressBar = 0x7f090535;
        public static final int radio = 0x7f09059a;
        public static final int slide = 0x7f090688;
        public static final int standard = 0x7f0906b2;
        public static final int text = 0x7f0906f2;
        public static final int text2 = 0x7f0906f3;
        public static final int toolbar = 0x7f090727;
        public static final int wide = 0x7f09080b;
        public static final int wrap_content = 0x7f090824;

        private id() {}
    }

    public static final class integer {
        public static final int google_play_services_version = 0x7f0a0008;

        private integer() {}
    }

    public static final class string {
        public static final int app_name = 0x7f100038;
        public static final int common_google_play_services_enable_button = 0x7f1000f2;
        public static final int common_google_play_services_enable_text = 0x7f1000f3;
        public static final int common_google_play_services_enable_title = 0x7f1000f4;
        public static final int common_google_play_services_install_button = 0x7f1000f5;
        public static final int common_google_play_services_install_text = 0x7f1000f6;
        public static final int common_google_play_services_install_title = 0x7f1000f7;
        public static final int common_google_play_services_notification_ticker = 0x7f1000f9;
        public static final int common_google_play_services_unknown_issue = 0x7f1000fa;
        public static final int common_google_play_services_unsupported_text = 0x7f1000fb;
        public static final int common_google_play_services_update_button = 0x7f1000fc;
        public static final int common_google_play_services_update_text = 0x7f1000fd;
        public static final int common_google_play_services_update_title = 0x7f1000fe;
        public static final int common_google_play_services_updating_text = 0x7f1000ff;
        public static final int common_google_play_services_wear_update_text = 0x7f100100;
        public static final int common_open_on_phone = 0x7f100101;
        public static final int common_signin_button_text = 0x7f100102;
        public static final int common_signin_button_text_long = 0x7f100103;

        private string() {}
    }

    public static final class style {
        public static final int Theme_IAPTheme = 0x7f11018a;

        private style() {}
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {
                0x7f040022, 0x7f040023, 0x7f040024
        };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = {
                0x7f04008a, 0x7f040157, 0x7f040158
        };
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] SignInButton = {
                0x7f04005b, 0x7f0400a1, 0x7f040218
        };
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;

        private styleable() {}
    }
}
