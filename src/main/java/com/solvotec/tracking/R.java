package com.solvotec.tracking;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int appsflyer_dev_key = 2131755068;
        public static final int common_google_play_services_unknown_issue = 2131755258;
        public static final int glu_analytics_app_name = 2131755366;
        public static final int glu_analytics_debug_app_name = 2131755367;
        public static final int status_bar_notification_info_overflow = 2131755875;

        private string() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131493130;
        public static final int notification_action_tombstone = 2131493131;
        public static final int notification_media_action = 2131493132;
        public static final int notification_media_cancel_action = 2131493133;
        public static final int notification_template_big_media = 2131493134;
        public static final int notification_template_big_media_custom = 2131493135;
        public static final int notification_template_big_media_narrow = 2131493136;
        public static final int notification_template_big_media_narrow_custom = 2131493137;
        public static final int notification_template_custom_big = 2131493138;
        public static final int notification_template_icon_group = 2131493139;
        public static final int notification_template_lines_media = 2131493140;
        public static final int notification_template_media = 2131493141;
        public static final int notification_template_media_custom = 2131493142;
        public static final int notification_template_part_chronometer = 2131493143;
        public static final int notification_template_part_time = 2131493144;

        private layout() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361796;
        public static final int google_play_services_version = 2131361800;
        public static final int status_bar_notification_info_maxnum = 2131361820;

        private integer() {
        }
    }

    public static final class id {
        public static final int action0 = 2131296305;
        public static final int action_container = 2131296318;
        public static final int action_divider = 2131296320;
        public static final int action_image = 2131296321;
        public static final int action_text = 2131296328;
        public static final int actions = 2131296329;
        public static final int async = 2131296376;
        public static final int blocking = 2131296414;
        public static final int cancel_action = 2131296490;
        public static final int chronometer = 2131296549;
        public static final int end_padder = 2131296793;
        public static final int forever = 2131296871;
        public static final int icon = 2131297040;
        public static final int icon_group = 2131297043;
        public static final int info = 2131297073;
        public static final int italic = 2131297095;
        public static final int line1 = 2131297157;
        public static final int line3 = 2131297158;
        public static final int media_actions = 2131297260;
        public static final int normal = 2131297383;
        public static final int notification_background = 2131297384;
        public static final int notification_main_column = 2131297390;
        public static final int notification_main_column_container = 2131297391;
        public static final int right_icon = 2131297791;
        public static final int right_side = 2131297794;
        public static final int status_bar_latest_event_content = 2131297983;
        public static final int text = 2131298034;
        public static final int text2 = 2131298035;
        public static final int time = 2131298059;
        public static final int title = 2131298071;

        private id() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231558;
        public static final int notification_bg = 2131231559;
        public static final int notification_bg_low = 2131231560;
        public static final int notification_bg_low_normal = 2131231561;
        public static final int notification_bg_low_pressed = 2131231562;
        public static final int notification_bg_normal = 2131231563;
        public static final int notification_bg_normal_pressed = 2131231564;
        public static final int notification_icon_background = 2131231565;
        public static final int notification_template_icon_bg = 2131231567;
        public static final int notification_template_icon_low_bg = 2131231568;
        public static final int notification_tile_bg = 2131231569;
        public static final int notify_panel_notification_icon_bg = 2131231571;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165357;
        public static final int compat_button_inset_vertical_material = 2131165358;
        public static final int compat_button_padding_horizontal_material = 2131165359;
        public static final int compat_button_padding_vertical_material = 2131165360;
        public static final int compat_control_corner_material = 2131165361;
        public static final int notification_action_icon_size = 2131165740;
        public static final int notification_action_text_size = 2131165741;
        public static final int notification_big_circle_margin = 2131165742;
        public static final int notification_content_margin_start = 2131165743;
        public static final int notification_large_icon_height = 2131165744;
        public static final int notification_large_icon_width = 2131165745;
        public static final int notification_main_column_padding_top = 2131165746;
        public static final int notification_media_narrow_margin = 2131165747;
        public static final int notification_right_icon_size = 2131165750;
        public static final int notification_right_side_padding_top = 2131165751;
        public static final int notification_small_icon_background_padding = 2131165752;
        public static final int notification_small_icon_size_as_large = 2131165753;
        public static final int notification_subtext_size = 2131165754;
        public static final int notification_top_pad = 2131165756;
        public static final int notification_top_pad_large_text = 2131165757;

        private dimen() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099902;
        public static final int notification_icon_bg_color = 2131099903;
        public static final int notification_material_background_media_default_color = 2131099904;
        public static final int primary_text_default_material_dark = 2131099928;
        public static final int ripple_material_light = 2131099950;
        public static final int secondary_text_default_material_dark = 2131099951;
        public static final int secondary_text_default_material_light = 2131099952;

        private color() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034113;
        public static final int validate_analytics = 2131034119;

        private bool() {
        }
    }

    public static final class attr {
        public static final int font = 2130968823;
        public static final int fontProviderAuthority = 2130968825;
        public static final int fontProviderCerts = 2130968826;
        public static final int fontProviderFetchStrategy = 2130968827;
        public static final int fontProviderFetchTimeout = 2130968828;
        public static final int fontProviderPackage = 2130968829;
        public static final int fontProviderQuery = 2130968830;
        public static final int fontStyle = 2130968831;
        public static final int fontWeight = 2130968833;

        private attr() {
        }
    }

    public static final class styleable {
        public static final int[] FontFamily = {2130968825, 2130968826, 2130968827, 2130968828, 2130968829, 2130968830};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968823, 2130968831, 2130968832, 2130968833, 2130969277};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;

        private styleable() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131820871;
        public static final int TextAppearance_Compat_Notification_Info = 2131820872;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131820873;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820874;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131820875;
        public static final int TextAppearance_Compat_Notification_Media = 2131820876;
        public static final int TextAppearance_Compat_Notification_Time = 2131820877;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131820878;
        public static final int TextAppearance_Compat_Notification_Title = 2131820879;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131820880;
        public static final int Widget_Compat_NotificationActionContainer = 2131821051;
        public static final int Widget_Compat_NotificationActionText = 2131821052;

        private style() {
        }
    }
}
