package com.google.android.gms.plus;

public final class R {
  private R() {}

  public static final class attr {
    public static final int adSize = 2130837538;
    public static final int adSizes = 2130837539;
    public static final int adUnitId = 2130837540;
    public static final int circleCrop = 2130837563;
    public static final int imageAspectRatio = 2130837609;
    public static final int imageAspectRatioAdjust = 2130837610;

    private attr() {}
  }
  public static final class color {
    public static final int common_action_bar_splitter = 2130968603;
    public static final int common_signin_btn_dark_text_default = 2130968604;
    public static final int common_signin_btn_dark_text_disabled = 2130968605;
    public static final int common_signin_btn_dark_text_focused = 2130968606;
    public static final int common_signin_btn_dark_text_pressed = 2130968607;
    public static final int common_signin_btn_default_background = 2130968608;
    public static final int common_signin_btn_light_text_default = 2130968609;
    public static final int common_signin_btn_light_text_disabled = 2130968610;
    public static final int common_signin_btn_light_text_focused = 2130968611;
    public static final int common_signin_btn_light_text_pressed = 2130968612;
    public static final int common_signin_btn_text_dark = 2130968613;
    public static final int common_signin_btn_text_light = 2130968614;

    private color() {}
  }
  public static final class drawable {
    public static final int common_full_open_on_phone = 2131099707;
    public static final int common_ic_googleplayservices = 2131099708;
    public static final int common_signin_btn_icon_dark = 2131099709;
    public static final int common_signin_btn_icon_disabled_dark = 2131099710;
    public static final int common_signin_btn_icon_disabled_focus_dark = 2131099711;
    public static final int common_signin_btn_icon_disabled_focus_light = 2131099712;
    public static final int common_signin_btn_icon_disabled_light = 2131099713;
    public static final int common_signin_btn_icon_focus_dark = 2131099714;
    public static final int common_signin_btn_icon_focus_light = 2131099715;
    public static final int common_signin_btn_icon_light = 2131099716;
    public static final int common_signin_btn_icon_normal_dark = 2131099717;
    public static final int common_signin_btn_icon_normal_light = 2131099718;
    public static final int common_signin_btn_icon_pressed_dark = 2131099719;
    public static final int common_signin_btn_icon_pressed_light = 2131099720;
    public static final int common_signin_btn_text_dark = 2131099721;
    public static final int common_signin_btn_text_disabled_dark = 2131099722;
    public static final int common_signin_btn_text_disabled_focus_dark = 2131099723;
    public static final int common_signin_btn_text_disabled_focus_light = 2131099724;
    public static final int common_signin_btn_text_disabled_light = 2131099725;
    public static final int common_signin_btn_text_focus_dark = 2131099726;
    public static final int common_signin_btn_text_focus_light = 2131099727;
    public static final int common_signin_btn_text_light = 2131099728;
    public static final int common_signin_btn_text_normal_dark = 2131099729;
    public static final int common_signin_btn_text_normal_light = 2131099730;
    public static final int common_signin_btn_text_pressed_dark = 2131099731;
    public static final int common_signin_btn_text_pressed_light = 2131099732;
    public static final int ic_plusone_medium_off_client = 2131099734;
    public static final int ic_plusone_small_off_client = 2131099735;
    public static final int ic_plusone_standard_off_client = 2131099736;
    public static final int ic_plusone_tall_off_client = 2131099737;

    private drawable() {}
  }
  public static final class id {
    public static final int adjust_height = 2131165200;
    public static final int adjust_width = 2131165201;
    public static final int none = 2131165237;
    public static final int normal = 2131165238;
    public static final int wrap_content = 2131165277;

    private id() {}
  }
  public static final class integer {
    public static final int google_play_services_version = 2131230724;

    private integer() {}
  }
  public static final class raw {
    public static final int gtm_analytics = 2131427328;

    private raw() {}
  }
  public static final class string {
    public static final int accept = 2131492881;
    public static final int auth_google_play_services_client_facebook_display_name = 2131492892;
    public static final int auth_google_play_services_client_google_display_name = 2131492893;
    public static final int common_android_wear_notification_needs_update_text = 2131492894;
    public static final int common_android_wear_update_text = 2131492895;
    public static final int common_android_wear_update_title = 2131492896;
    public static final int common_google_play_services_api_unavailable_text = 2131492897;
    public static final int common_google_play_services_enable_button = 2131492898;
    public static final int common_google_play_services_enable_text = 2131492899;
    public static final int common_google_play_services_enable_title = 2131492900;
    public static final int common_google_play_services_error_notification_requested_by_msg = 2131492901;
    public static final int common_google_play_services_install_button = 2131492902;
    public static final int common_google_play_services_install_text_phone = 2131492903;
    public static final int common_google_play_services_install_text_tablet = 2131492904;
    public static final int common_google_play_services_install_title = 2131492905;
    public static final int common_google_play_services_invalid_account_text = 2131492906;
    public static final int common_google_play_services_invalid_account_title = 2131492907;
    public static final int common_google_play_services_needs_enabling_title = 2131492908;
    public static final int common_google_play_services_network_error_text = 2131492909;
    public static final int common_google_play_services_network_error_title = 2131492910;
    public static final int common_google_play_services_notification_needs_update_title = 2131492911;
    public static final int common_google_play_services_notification_ticker = 2131492912;
    public static final int common_google_play_services_sign_in_failed_text = 2131492913;
    public static final int common_google_play_services_sign_in_failed_title = 2131492914;
    public static final int common_google_play_services_unknown_issue = 2131492915;
    public static final int common_google_play_services_unsupported_text = 2131492916;
    public static final int common_google_play_services_unsupported_title = 2131492917;
    public static final int common_google_play_services_update_button = 2131492918;
    public static final int common_google_play_services_update_text = 2131492919;
    public static final int common_google_play_services_update_title = 2131492920;
    public static final int common_google_play_services_updating_text = 2131492921;
    public static final int common_google_play_services_updating_title = 2131492922;
    public static final int common_open_on_phone = 2131492923;
    public static final int common_signin_button_text = 2131492924;
    public static final int common_signin_button_text_long = 2131492925;
    public static final int create_calendar_message = 2131492926;
    public static final int create_calendar_title = 2131492927;
    public static final int decline = 2131492928;
    public static final int store_picture_message = 2131492940;
    public static final int store_picture_title = 2131492941;

    private string() {}
  }
  public static final class style {
    public static final int Theme_IAPTheme = 2131558622;

    private style() {}
  }
  public static final class styleable {
    public static final int[] AdsAttrs = { 2130837538, 2130837539, 2130837540 };
    public static final int AdsAttrs_adSize = 0;
    public static final int AdsAttrs_adSizes = 1;
    public static final int AdsAttrs_adUnitId = 2;
    public static final int[] LoadingImageView = { 2130837563, 2130837609, 2130837610 };
    public static final int LoadingImageView_circleCrop = 0;
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int LoadingImageView_imageAspectRatioAdjust = 2;

    private styleable() {}
  }
}
