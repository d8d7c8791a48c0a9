package com.kakao.plusfriend;

public final class R {
	
	private R()
	{
		
	}
	
	public static final class attr
	{
		private attr(){}
		
		public static final int font = 0x7f0400e1;
		public static final int fontProviderAuthority = 0x7f0400e3;
		public static final int fontProviderCerts = 0x7f0400e4;
		public static final int fontProviderFetchStrategy = 0x7f0400e5;
		public static final int fontProviderFetchTimeout = 0x7f0400e6;
		public static final int fontProviderPackage = 0x7f0400e7;
		public static final int fontProviderQuery = 0x7f0400e8;
		public static final int fontStyle = 0x7f0400e9;
		public static final int fontWeight = 0x7f0400eb;
	}
	
	public static final class array
	{
		private array(){}
		
		public static final int com_kakao_accounts_array=0x7f030000;
	}
	
	public static final class bool
	{

		private bool() {}

		public static final int abc_action_bar_embed_tabs = 0x7f050000;
    }
	
	public static final class color
	{
      private color() {}

      public static final int com_kakao_account_button_background = 0x7f060047;
      public static final int com_kakao_brown = 0x7f060048;
      public static final int com_kakao_button_background_press = 0x7f060049;
      public static final int com_kakao_button_text_press = 0x7f06004a;
      public static final int com_kakao_cancel_button_background = 0x7f06004b;
      public static final int notification_action_color_filter = 0x7f060091;
      public static final int notification_icon_bg_color = 0x7f060092;
      public static final int ripple_material_light = 0x7f06009e;
      public static final int secondary_text_default_material_light = 0x7f0600a0;
    }
	
	public static final class dimen 
	{
      private dimen() {}
	  
      public static final int com_kakao_padding = 0x7f07005d;
      public static final int com_kakao_profile_property_margin = 0x7f07005e;
      public static final int com_kakao_profile_property_text = 0x7f07005f;
      public static final int compat_button_inset_horizontal_material = 0x7f070060;
      public static final int compat_button_inset_vertical_material = 0x7f070061;
      public static final int compat_button_padding_horizontal_material = 0x7f070062;
      public static final int compat_button_padding_vertical_material = 0x7f070063;
      public static final int compat_control_corner_material = 0x7f070064;
      public static final int notification_action_icon_size = 0x7f0700d4;
      public static final int notification_action_text_size = 0x7f0700d5;
      public static final int notification_big_circle_margin = 0x7f0700d6;
      public static final int notification_content_margin_start = 0x7f0700d7;
      public static final int notification_large_icon_height = 0x7f0700d8;
      public static final int notification_large_icon_width = 0x7f0700d9;
      public static final int notification_main_column_padding_top = 0x7f0700da;
      public static final int notification_media_narrow_margin = 0x7f0700db;
      public static final int notification_right_icon_size = 0x7f0700dc;
      public static final int notification_right_side_padding_top = 0x7f0700dd;
      public static final int notification_small_icon_background_padding = 0x7f0700de;
      public static final int notification_small_icon_size_as_large = 0x7f0700df;
      public static final int notification_subtext_size = 0x7f0700e0;
      public static final int notification_top_pad = 0x7f0700e1;
      public static final int notification_top_pad_large_text = 0x7f0700e2;
    }
	
	public static final class drawable
	{
      private drawable() {}
	  
      public static final int kakao_account_button_background = 0x7f080087;
      public static final int kakao_account_logo = 0x7f080088;
      public static final int kakao_cancel_button_background = 0x7f080089;
      public static final int kakao_default_profile_image = 0x7f08008a;
      public static final int kakao_editable_profile = 0x7f08008b;
      public static final int kakao_login_bar = 0x7f08008c;
      public static final int kakao_login_button_background = 0x7f08008d;
      public static final int kakao_login_symbol = 0x7f08008e;
      public static final int kakao_profile_boxbg = 0x7f08008f;
      public static final int kakaoaccount_icon = 0x7f080090;
      public static final int kakaostory_icon = 0x7f080091;
      public static final int kakaotalk_icon = 0x7f080092;
      public static final int notification_action_background = 0x7f08009c;
      public static final int notification_bg = 0x7f08009d;
      public static final int notification_bg_low = 0x7f08009e;
      public static final int notification_bg_low_normal = 0x7f08009f;
      public static final int notification_bg_low_pressed = 0x7f0800a0;
      public static final int notification_bg_normal = 0x7f0800a1;
      public static final int notification_bg_normal_pressed = 0x7f0800a2;
      public static final int notification_icon_background = 0x7f0800a3;
      public static final int notification_template_icon_bg = 0x7f0800a4;
      public static final int notification_template_icon_low_bg = 0x7f0800a5;
      public static final int notification_tile_bg = 0x7f0800a6;
      public static final int notify_panel_notification_icon_bg = 0x7f0800a7;
    }
	
	public static final class id
	{
      private id() {}

      public static final int action_container = 0x7f09000e;
      public static final int action_divider = 0x7f090010;
      public static final int action_image = 0x7f090011;
      public static final int action_text = 0x7f090017;
      public static final int actions = 0x7f090018;
      public static final int async = 0x7f09001f;
      public static final int blocking = 0x7f090023;
      public static final int chronometer = 0x7f09006d;
      public static final int forever = 0x7f09009c;
      public static final int icon = 0x7f0900a4;
      public static final int icon_group = 0x7f0900a5;
      public static final int info = 0x7f0900a8;
      public static final int italic = 0x7f0900aa;
      public static final int kakao_login_activity_progress_bar = 0x7f0900b8;
      public static final int line1 = 0x7f0900c1;
      public static final int line3 = 0x7f0900c2;
      public static final int normal = 0x7f0900d8;
      public static final int notification_background = 0x7f0900d9;
      public static final int notification_main_column = 0x7f0900da;
      public static final int notification_main_column_container = 0x7f0900db;
      public static final int right_icon = 0x7f0900ed;
      public static final int right_side = 0x7f0900ee;
      public static final int tag_transition_group = 0x7f090122;
      public static final int text = 0x7f090125;
      public static final int text2 = 0x7f090126;
      public static final int time = 0x7f09012e;
      public static final int title = 0x7f090130;
    }
	
	public static final class integer
	{
      private integer() {}

      public static final int status_bar_notification_info_maxnum = 0x7f0a000e;
    }
	
	public static final class layout 
	{
      private layout() {}
	  
      public static final int kakao_internal_login_activity = 0x7f0c0042;
      public static final int kakao_login_layout = 0x7f0c0043;
      public static final int notification_action = 0x7f0c0046;
      public static final int notification_action_tombstone = 0x7f0c0047;
      public static final int notification_template_custom_big = 0x7f0c004e;
      public static final int notification_template_icon_group = 0x7f0c004f;
      public static final int notification_template_part_chronometer = 0x7f0c0053;
      public static final int notification_template_part_time = 0x7f0c0054;
    }
	
	public static final class string
	{
      private string() {}

      public static final int app_name = 0x7f0f002b;
      public static final int com_kakao_account_cancel = 0x7f0f0032;
      public static final int com_kakao_account_cancel_tts = 0x7f0f0033;
      public static final int com_kakao_cancel_button = 0x7f0f0034;
      public static final int com_kakao_confirm_logout = 0x7f0f0035;
      public static final int com_kakao_confirm_unlink = 0x7f0f0036;
      public static final int com_kakao_kakaostory_account = 0x7f0f0037;
      public static final int com_kakao_kakaostory_account_tts = 0x7f0f0038;
      public static final int com_kakao_kakaotalk_account = 0x7f0f0039;
      public static final int com_kakao_kakaotalk_account_tts = 0x7f0f003a;
      public static final int com_kakao_login_button = 0x7f0f003b;
      public static final int com_kakao_login_button_tts = 0x7f0f003c;
      public static final int com_kakao_login_image_tts = 0x7f0f003d;
      public static final int com_kakao_logout_button = 0x7f0f003e;
      public static final int com_kakao_ok_button = 0x7f0f003f;
      public static final int com_kakao_other_kakaoaccount = 0x7f0f0040;
      public static final int com_kakao_other_kakaoaccount_tts = 0x7f0f0041;
      public static final int com_kakao_profile_nickname = 0x7f0f0042;
      public static final int com_kakao_profile_userId = 0x7f0f0043;
      public static final int com_kakao_talk_chooser_text = 0x7f0f0044;
      public static final int com_kakao_tokeninfo_button = 0x7f0f0045;
      public static final int com_kakao_unlink_button = 0x7f0f0046;
      public static final int status_bar_notification_info_overflow = 0x7f0f0062;
    }
	
	public static final class style
	{
      private style() {}

      public static final int TextAppearance_Compat_Notification = 0x7f10011a;
      public static final int TextAppearance_Compat_Notification_Info = 0x7f10011b;
      public static final int TextAppearance_Compat_Notification_Line2 = 0x7f10011d;
      public static final int TextAppearance_Compat_Notification_Time = 0x7f100120;
      public static final int TextAppearance_Compat_Notification_Title = 0x7f100122;
      public static final int Widget_Compat_NotificationActionContainer = 0x7f1001ca;
      public static final int Widget_Compat_NotificationActionText = 0x7f1001cb;
    }
	
	/** Font family attributes. **/
	public static final class styleable 
	{
      private styleable() {}

      /** Attributes of the font-family element; the FontFamily_* constants are offsets into this array. **/
      public static final int[] FontFamily = { 0x7f0400e3, 0x7f0400e4, 0x7f0400e5, 0x7f0400e6, 0x7f0400e7, 0x7f0400e8 };
	  
      public static final int FontFamily_fontProviderAuthority = 0;
      public static final int FontFamily_fontProviderCerts = 1;
      public static final int FontFamily_fontProviderFetchStrategy = 2;
      public static final int FontFamily_fontProviderFetchTimeout = 3;
      public static final int FontFamily_fontProviderPackage = 4;
      public static final int FontFamily_fontProviderQuery = 5;

      /** Attributes of the font element; the FontFamilyFont_* constants are offsets into this array. **/
      public static final int[] FontFamilyFont = { 0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f0400e1, 0x7f0400e9, 0x7f0400ea, 0x7f0400eb, 0x7f040212 };
	  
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
    }
}
