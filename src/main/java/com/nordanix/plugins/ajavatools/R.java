package com.nordanix.plugins.ajavatools;

public final class R {
  private R() {}

  public static final class layout {
    public static final int cast_list = 2131492988;

    public static final int cast_seekbar = 2131492989;

    private layout() {}
  }

  public static final class id {
    public static final int volumeSlider = 2131298289;

    private id() {}
  }

  public static final class drawable {
    public static final int ic_audiotrack = 2131231323;

    public static final int ic_cast_white = 2131231325;

    private drawable() {}
  }

  public static final class string {
    public static final int data_restored = 2131755293;

    public static final int exit_prompt_button_cancel = 2131755300;

    public static final int exit_prompt_button_exit = 2131755301;

    public static final int exit_prompt_message = 2131755302;

    public static final int exit_prompt_title = 2131755303;

    public static final int invalid_signature = 2131755536;

    public static final int notification_prompt_button_no = 2131755598;

    public static final int notification_prompt_button_yes = 2131755599;

    public static final int notification_prompt_message = 2131755600;

    public static final int notification_prompt_title = 2131755601;

    private string() {}
  }

  public static final class array {
    public static final int amiscutils_licenses = 2130903040;

    private array() {}
  }
}
