package com.obsavia;

public final class R {
  private R() {}

  public static final class color {
    public static int colorAccent = 0x7f060046;
    public static int notification_color = 0x7f06040c;
    public static int primary_text_default_material_light = 0x7f060423;
    public static int primary_text_disabled_material_dark = 0x7f060424;
    public static int primary_text_disabled_material_light = 0x7f060425;
    public static int ripple_material_dark = 0x7f060428;
    public static int ripple_material_light = 0x7f060429;
    public static int secondary_text_default_material_dark = 0x7f060431;
    public static int secondary_text_default_material_light = 0x7f060432;
    public static int secondary_text_disabled_material_dark = 0x7f060433;
    public static int secondary_text_disabled_material_light = 0x7f060434;
    public static int switch_thumb_disabled_material_dark = 0x7f06043d;
    public static int switch_thumb_disabled_material_light = 0x7f06043e;
    public static int switch_thumb_normal_material_dark = 0x7f060441;
    public static int switch_thumb_normal_material_light = 0x7f060442;
    public static int tooltip_background_dark = 0x7f060447;
    public static int tooltip_background_light = 0x7f060448;
    public static int waveloading_borderColor = 0x7f060465;
    public static int white = 0x7f060467;

    private color() {}
  }

  public static final class dimen {
    public static int fab_margin = 0x7f070095;
    public static int widget_margin = 0x7f070422;

    private dimen() {}
  }

  public static final class drawable {
    public static int bgr = 0x7f08007d;
    public static int heart = 0x7f0800a2;
    public static int heart_white = 0x7f0800a3;
    public static int ic_icon_inlove = 0x7f0800b1;
    public static int ic_launcher_round = 0x7f0800b4;
    public static int ic_small_lite_blm = 0x7f0800c0;
    public static int iconstore = 0x7f0800c1;
    public static int love_widget_preview = 0x7f0800c2;
    public static int no_avatar_female = 0x7f080100;
    public static int no_avatar_male = 0x7f080101;
    public static int node_modules_popupui_src_assets_error = 0x7f080102;
    public static int node_modules_popupui_src_assets_success = 0x7f080103;
    public static int node_modules_popupui_src_assets_warning = 0x7f080104;
    public static int node_modules_reactnavigation_elements_lib_module_assets_backicon = 0x7f080105;
    public static int node_modules_reactnavigation_elements_lib_module_assets_backiconmask = 0x7f080106;
    public static int node_modules_reactnavigation_elements_lib_module_assets_clearicon = 0x7f080107;
    public static int node_modules_reactnavigation_elements_lib_module_assets_closeicon = 0x7f080108;
    public static int node_modules_reactnavigation_elements_lib_module_assets_searchicon = 0x7f080109;
    public static int notification_icon = 0x7f080111;
    public static int rn_edit_text_material = 0x7f08011e;
    public static int src_resource_heart_heart_01 = 0x7f080121;
    public static int src_resource_heart_heart_02 = 0x7f080122;
    public static int src_resource_heart_heart_03 = 0x7f080123;
    public static int src_resource_heart_heart_04 = 0x7f080124;
    public static int src_resource_heart_heart_05 = 0x7f080125;
    public static int src_resource_heart_heart_06 = 0x7f080126;
    public static int src_resource_heart_heart_07 = 0x7f080127;
    public static int src_resource_heart_heart_08 = 0x7f080128;
    public static int src_resource_heart_heart_09 = 0x7f080129;
    public static int src_resource_heart_heart_10 = 0x7f08012a;
    public static int src_resource_heart_heart_11 = 0x7f08012b;
    public static int src_resource_heart_heart_12 = 0x7f08012c;
    public static int src_resource_icons_anhnen = 0x7f08012d;
    public static int src_resource_icons_avatar = 0x7f08012e;
    public static int src_resource_icons_back = 0x7f08012f;
    public static int src_resource_icons_backgroundsetting = 0x7f080130;
    public static int src_resource_icons_backstory = 0x7f080131;
    public static int src_resource_icons_backtoevent = 0x7f080132;
    public static int src_resource_icons_book = 0x7f080133;
    public static int src_resource_icons_buttoncamera = 0x7f080134;
    public static int src_resource_icons_calendar = 0x7f080135;
    public static int src_resource_icons_camera = 0x7f080136;
    public static int src_resource_icons_capture = 0x7f080137;
    public static int src_resource_icons_close = 0x7f080138;
    public static int src_resource_icons_delete = 0x7f080139;
    public static int src_resource_icons_dot = 0x7f08013a;
    public static int src_resource_icons_emty = 0x7f08013b;
    public static int src_resource_icons_female = 0x7f08013c;
    public static int src_resource_icons_forward = 0x7f08013d;
    public static int src_resource_icons_gender = 0x7f08013e;
    public static int src_resource_icons_health = 0x7f08013f;
    public static int src_resource_icons_heart = 0x7f080140;
    public static int src_resource_icons_heartdot = 0x7f080141;
    public static int src_resource_icons_icngontinh = 0x7f080142;
    public static int src_resource_icons_icon_email = 0x7f080143;
    public static int src_resource_icons_iconapp = 0x7f080144;
    public static int src_resource_icons_iconappdiary = 0x7f080145;
    public static int src_resource_icons_iconapplauncher = 0x7f080146;
    public static int src_resource_icons_iconbookline = 0x7f080147;
    public static int src_resource_icons_iconchangeline = 0x7f080148;
    public static int src_resource_icons_iconfacebook = 0x7f080149;
    public static int src_resource_icons_icongoogleplus = 0x7f08014a;
    public static int src_resource_icons_iconlock = 0x7f08014b;
    public static int src_resource_icons_iconphone = 0x7f08014c;
    public static int src_resource_icons_iconphotocamera = 0x7f08014d;
    public static int src_resource_icons_iconuser = 0x7f08014e;
    public static int src_resource_icons_imageedit = 0x7f08014f;
    public static int src_resource_icons_inloveremads = 0x7f080150;
    public static int src_resource_icons_itemsetting2 = 0x7f080151;
    public static int src_resource_icons_key = 0x7f080152;
    public static int src_resource_icons_left = 0x7f080153;
    public static int src_resource_icons_likepan = 0x7f080154;
    public static int src_resource_icons_line = 0x7f080155;
    public static int src_resource_icons_love = 0x7f080156;
    public static int src_resource_icons_menu = 0x7f080157;
    public static int src_resource_icons_more = 0x7f080158;
    public static int src_resource_icons_nextchapter = 0x7f080159;
    public static int src_resource_icons_notebook = 0x7f08015a;
    public static int src_resource_icons_playaudio = 0x7f08015b;
    public static int src_resource_icons_plus = 0x7f08015c;
    public static int src_resource_icons_premium = 0x7f08015d;
    public static int src_resource_icons_savebutton = 0x7f08015e;
    public static int src_resource_icons_selected = 0x7f08015f;
    public static int src_resource_icons_settings = 0x7f080160;
    public static int src_resource_icons_share = 0x7f080161;
    public static int src_resource_icons_tick = 0x7f080162;
    public static int src_resource_icons_ts_1 = 0x7f080163;
    public static int src_resource_icons_ts_3 = 0x7f080164;
    public static int src_resource_icons_ts_5 = 0x7f080165;
    public static int src_resource_icons_unknow = 0x7f080166;
    public static int src_resource_icons_unselected = 0x7f080167;
    public static int src_resource_icons_upload = 0x7f080168;
    public static int src_resource_images_8_3 = 0x7f080169;
    public static int src_resource_images_backgroundadd = 0x7f08016a;
    public static int src_resource_images_bg = 0x7f08016b;
    public static int src_resource_images_gift_en = 0x7f08016c;
    public static int src_resource_images_gift_tr = 0x7f08016d;
    public static int src_resource_images_gift_vi = 0x7f08016e;
    public static int src_resource_images_login_button_bg = 0x7f08016f;
    public static int src_resource_images_logo_login = 0x7f080170;
    public static int src_resource_images_story_default = 0x7f080171;
    public static int src_resource_images_upload = 0x7f080172;
    public static int src_resource_images_wall_lock_1 = 0x7f080173;
    public static int src_resource_images_wall_lock_2 = 0x7f080174;
    public static int src_resource_themes_boo_cute_bg_home = 0x7f080175;
    public static int src_resource_themes_boo_cute_bg_sub = 0x7f080176;
    public static int src_resource_themes_cozy_christmas_bg_home = 0x7f080177;
    public static int src_resource_themes_cozy_christmas_bg_sub = 0x7f080178;
    public static int src_resource_themes_gingham_bg_home = 0x7f080179;
    public static int src_resource_themes_gingham_bg_sub = 0x7f08017a;
    public static int src_resource_themes_pumpkin_night_bg_home = 0x7f08017b;
    public static int src_resource_themes_pumpkin_night_bg_sub = 0x7f08017c;
    public static int src_resource_zodiac_bachduong = 0x7f08017d;
    public static int src_resource_zodiac_baobinh = 0x7f08017e;
    public static int src_resource_zodiac_bocap = 0x7f08017f;
    public static int src_resource_zodiac_cugiai = 0x7f080180;
    public static int src_resource_zodiac_kimnguu = 0x7f080181;
    public static int src_resource_zodiac_maket = 0x7f080182;
    public static int src_resource_zodiac_nhanma = 0x7f080183;
    public static int src_resource_zodiac_songngu = 0x7f080184;
    public static int src_resource_zodiac_songtu = 0x7f080185;
    public static int src_resource_zodiac_sutu = 0x7f080186;
    public static int src_resource_zodiac_thienbinh = 0x7f080187;
    public static int src_resource_zodiac_xunu = 0x7f080188;
    public static int wall_13 = 0x7f08019f;
    public static int wall_7 = 0x7f0801a0;
    public static int widget_preview = 0x7f0801a1;

    private drawable() {}
  }

  public static final class font {
    public static int basefutara = 0x7f090000;
    public static int font = 0x7f090001;

    private font() {}
  }

  public static final class id {
    public static int button = 0x7f0a0080;
    public static int heartbeat = 0x7f0a00ff;
    public static int ivAvaBoy = 0x7f0a0120;
    public static int ivAvaGirl = 0x7f0a0121;
    public static int ivAvaOne = 0x7f0a0122;
    public static int ivAvaTwo = 0x7f0a0123;
    public static int ivBgItem = 0x7f0a0124;
    public static int ivHeart = 0x7f0a0125;
    public static int ivNameBoy = 0x7f0a0126;
    public static int ivNameGirl = 0x7f0a0127;
    public static int main = 0x7f0a013b;
    public static int notifi_button = 0x7f0a018b;
    public static int root = 0x7f0a01df;
    public static int shimmer_tv = 0x7f0a01fd;
    public static int title = 0x7f0a024a;
    public static int titleview = 0x7f0a024d;
    public static int tvAM = 0x7f0a0262;
    public static int tvBottomTitle = 0x7f0a0263;
    public static int tvDate = 0x7f0a0264;
    public static int tvDayCount = 0x7f0a0265;
    public static int tvDayCounter = 0x7f0a0266;
    public static int tvDplNameOne = 0x7f0a0267;
    public static int tvDplNameTwo = 0x7f0a0268;
    public static int tvTime = 0x7f0a0269;
    public static int tvTopTitle = 0x7f0a026a;
    public static int viewCouple = 0x7f0a0275;
    public static int viewWave = 0x7f0a0276;

    private id() {}
  }

  public static final class integer {
    public static int react_native_dev_server_port = 0x7f0b0046;

    private integer() {}
  }

  public static final class layout {
    public static int layout_notification_widget = 0x7f0d0036;
    public static int screen_lock_layout = 0x7f0d007b;
    public static int screen_lock_layout_1 = 0x7f0d007c;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f100000;
    public static int ic_launcher_round = 0x7f100001;

    private mipmap() {}
  }

  public static final class raw {
    public static int bg = 0x7f120000;
    public static int keep = 0x7f120005;

    private raw() {}
  }

  public static final class string {
    public static int Fri = 0x7f130000;
    public static int Mon = 0x7f130001;
    public static int Sat = 0x7f130002;
    public static int Sun = 0x7f130003;
    public static int Thu = 0x7f130004;
    public static int Tue = 0x7f130005;
    public static int Wed = 0x7f130006;
    public static int add_widget = 0x7f130022;
    public static int app_name = 0x7f130025;
    public static int appwidget_text = 0x7f130027;
    public static int channel_counter = 0x7f130059;
    public static int channel_reminders = 0x7f13005a;
    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f130061;
    public static int default_web_client_id = 0x7f13007a;
    public static int firebase_database_url = 0x7f13008c;
    public static int font = 0x7f13008d;
    public static int gcm_defaultSenderId = 0x7f13008e;
    public static int google_api_key = 0x7f130092;
    public static int google_app_id = 0x7f130093;
    public static int google_crash_reporting_api_key = 0x7f130094;
    public static int google_storage_bucket = 0x7f130095;
    public static int lock = 0x7f13009f;
    public static int love_widget_description = 0x7f1300a0;
    public static int month = 0x7f1300cb;
    public static int notif_name1 = 0x7f130115;
    public static int notif_name2 = 0x7f130116;
    public static int project_id = 0x7f13012a;
    public static int react_native_dev_server_ip = 0x7f13012e;
    public static int textView = 0x7f13014d;
    public static int textView1 = 0x7f13014e;
    public static int textView2 = 0x7f13014f;

    private string() {}
  }

  public static final class style {
    public static int AppTheme = 0x7f14000d;
    public static int AppTheme_AppBarOverlay = 0x7f14000e;
    public static int AppTheme_NoActionBar = 0x7f14000f;
    public static int AppTheme_PopupOverlay = 0x7f140010;
    public static int text_bottom_wave = 0x7f1404f5;
    public static int text_center_wave = 0x7f1404f6;
    public static int text_top_wave = 0x7f1404f7;

    private style() {}
  }

  public static final class xml {
    public static int love_widget_info = 0x7f160005;

    private xml() {}
  }
}
