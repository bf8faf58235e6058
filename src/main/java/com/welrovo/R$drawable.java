/*
 * Declares a flat table of public static final int constants, one per name, with no methods and no
 * mutable state, so callers only ever read these values. The class follows the Android R.drawable
 * convention: each number is a resource identifier that platform calls such as getDrawable or
 * setImageResource accept in place of a name. Names appear in alphabetical order, and most values
 * rise with that order. A block of sixteen identifiers at the top of the range is instead
 * scattered among the names. Because each field is a compile-time constant, code that reads one
 * carries the number itself and keeps no link to this field.
 */
package com.welrovo;

/**
 * This is a top-level class whose own name contains a dollar sign, so source code must refer to it
 * as R$drawable. The dotted form R.drawable would only resolve to a nested class named drawable
 * inside a class R. The class is final and declares no constructor, so Java supplies a public
 * no-argument one. No instance is ever needed, because every member is static.
 */
public final class R$drawable {
    /**
     * This is the lowest value in the table: 0x7f020000, or 2130837504 in decimal. In the
     * well-known Android identifier layout, the top byte 0x7f marks the application package, the
     * next byte 0x02 marks the resource type, and the low sixteen bits give the entry index, here
     * zero. Every value in this class begins with 0x7f02, so each one is a positive int and the
     * sign bit is never set.
     */
    public static final int aboutwe_logo = 0x7f020000;
    public static final int alarm_cap = 0x7f020001;
    public static final int alarm_cap2 = 0x7f020002;
    public static final int alarm_divider = 0x7f020003;
    public static final int alarm_play = 0x7f020004;
    public static final int alarm_stop = 0x7f020005;
    public static final int alarmctrl_bg = 0x7f020006;
    /**
     * Java treats a static final int with a constant initialiser as a constant variable. A class
     * that reads an_las therefore embeds 0x7f020007 directly in its own code. If this number
     * changes, such a class keeps using 0x7f020007 until it is rebuilt, so this table and its
     * readers must be built together.
     */
    public static final int an_las = 0x7f020007;
    public static final int arrow = 0x7f020008;
    public static final int arrow_up = 0x7f020009;
    public static final int auth_follow_cb_chd = 0x7f02000a;
    public static final int auth_follow_cb_unc = 0x7f02000b;
    public static final int auth_title_back = 0x7f02000c;
    /**
     * The baojingchaxun and baojingchaxun_grey pair take adjacent values, 0x7f02000d and
     * 0x7f02000e, because the _grey suffix sorts right after the bare name. The same
     * plain-then-_grey pattern repeats for luxiangchaxun and zhuatuchaxun further down. The pairs
     * are only adjacent, not linked: a caller that switches between the two forms must name both
     * constants, not add one to the base.
     */
    public static final int baojingchaxun = 0x7f02000d;
    public static final int baojingchaxun_grey = 0x7f02000e;
    public static final int bar_dn = 0x7f02000f;
    public static final int bar_thumb = 0x7f020010;
    public static final int bar_up = 0x7f020011;
    public static final int bbzx = 0x7f020012;
    public static final int bg_bar = 0x7f020013;
    public static final int bg_child_node_normal = 0x7f020014;
    public static final int bg_defaut = 0x7f020015;
    public static final int bg_defaut2 = 0x7f020016;
    public static final int bg_defaut3 = 0x7f020017;
    public static final int bg_input = 0x7f020018;
    /**
     * The bg_item_*_press and bg_item_*_selector names come in pairs for bottom, middle and top.
     * Each pair takes consecutive values, such as 0x7f020019 and 0x7f02001a here, with press first
     * because "press" sorts before "selector".
     */
    public static final int bg_item_bottom_press = 0x7f020019;
    public static final int bg_item_bottom_selector = 0x7f02001a;
    public static final int bg_item_children_alive = 0x7f02001b;
    public static final int bg_item_children_noalive = 0x7f02001c;
    public static final int bg_item_jd_alive = 0x7f02001d;
    public static final int bg_item_jd_noalive = 0x7f02001e;
    public static final int bg_item_middle_press = 0x7f02001f;
    public static final int bg_item_middle_selector = 0x7f020020;
    public static final int bg_item_parent_alive = 0x7f020021;
    public static final int bg_item_parent_indicator_alive = 0x7f020022;
    public static final int bg_item_parent_indicator_noalive = 0x7f020023;
    public static final int bg_item_parent_noalive = 0x7f020024;
    /**
     * The single variant is the only bg_item group with a _normal entry. That gives it three
     * consecutive values, 0x7f020025 through 0x7f020027, in the order normal, press, selector.
     */
    public static final int bg_item_single_normal = 0x7f020025;
    public static final int bg_item_single_press = 0x7f020026;
    public static final int bg_item_single_selector = 0x7f020027;
    public static final int bg_item_top_press = 0x7f020028;
    public static final int bg_item_top_selector = 0x7f020029;
    public static final int bg_listitem = 0x7f02002a;
    public static final int bg_listitem_focused = 0x7f02002b;
    /**
     * This value is out of sequence. By name it sits between bg_listitem_focused (0x7f02002b) and
     * bg_listitem_pressed (0x7f02002c), yet it holds 0x7f0202f5, the largest number in the table
     * (2130838261 in decimal). Sorting these fields by name therefore does not sort them by value.
     * Code that assumes name order and number order agree would misplace this entry.
     */
    public static final int bg_listitem_playback = 0x7f0202f5;
    public static final int bg_listitem_pressed = 0x7f02002c;
    public static final int bg_node_normal = 0x7f02002d;
    public static final int bg_node_pressed = 0x7f02002e;
    public static final int bg_notify = 0x7f02002f;
    public static final int bg_outline_node_normal = 0x7f020030;
    public static final int bg_outline_node_pressed = 0x7f020031;
    public static final int bg_outline_sxt_normal = 0x7f020032;
    public static final int bg_pop_playback = 0x7f020033;
    public static final int bg_qingxidu_popup = 0x7f020034;
    public static final int bg_selector = 0x7f020035;
    public static final int bg_sxt_normal = 0x7f020036;
    public static final int bg_tab_selected = 0x7f020037;
    /**
     * The four bg_treenode entries run 1 to 4 over the consecutive values 0x7f020038 to
     * 0x7f02003b, a spread of exactly 3.
     */
    public static final int bg_treenode1 = 0x7f020038;
    public static final int bg_treenode2 = 0x7f020039;
    public static final int bg_treenode3 = 0x7f02003a;
    public static final int bg_treenode4 = 0x7f02003b;
    public static final int bg_yccz = 0x7f02003c;
    public static final int bianqian = 0x7f02003d;
    public static final int bkg_bk_bottombar = 0x7f02003e;
    public static final int bkg_deviceinfo_frame = 0x7f02003f;
    public static final int bkg_deviceinfo_frame_line = 0x7f020040;
    public static final int bkg_dialog = 0x7f020041;
    public static final int bkg_fdj = 0x7f020042;
    public static final int bkg_hts = 0x7f020043;
    public static final int bkg_my_popup_item = 0x7f020044;
    public static final int bkg_switch = 0x7f020045;
    public static final int bkg_tabbar = 0x7f020046;
    public static final int bkg_toast = 0x7f020047;
    public static final int bkg_topbar = 0x7f020048;
    /**
     * The values for black, blue and blue2 come from the high block that starts at 0x7f0202e6, not
     * from the alphabetical run around them. Despite their related names, blue (0x7f0202ee) and
     * blue2 (0x7f0202f4) are six apart. This value is an identifier, not a colour. Read as an ARGB
     * colour int, 0x7f0202e8 would mean alpha 0x7f, red 0x02, green 0x02 and blue 0xe8, so it must
     * go to calls that take an identifier.
     */
    public static final int black = 0x7f0202e8;
    public static final int blue = 0x7f0202ee;
    public static final int blue2 = 0x7f0202f4;
    public static final int boke = 0x7f020049;
    public static final int boke_layout_selector = 0x7f02004a;
    public static final int bottom = 0x7f02004b;
    public static final int bottom_bar = 0x7f02004c;
    public static final int bottom_bar1 = 0x7f02004d;
    public static final int btn1_userlist = 0x7f02004e;
    public static final int btn_adddevice_normal = 0x7f02004f;
    public static final int btn_adddevice_pressed = 0x7f020050;
    public static final int btn_added_device = 0x7f020051;
    public static final int btn_alarmcap_selector = 0x7f020052;
    public static final int btn_back_nor = 0x7f020053;
    public static final int btn_back_selector = 0x7f020054;
    /**
     * The three btn_cacel entries are named exactly as written here. A lookup by the spelling
     * "cancel" will not find them. The separate btn_cancel_back constant at 0x7f020058 follows
     * directly after them.
     */
    public static final int btn_cacel_normal = 0x7f020055;
    public static final int btn_cacel_press = 0x7f020056;
    public static final int btn_cacel_selector = 0x7f020057;
    public static final int btn_cancel_back = 0x7f020058;
    public static final int btn_capture_normal = 0x7f020059;
    public static final int btn_capture_pressed = 0x7f02005a;
    public static final int btn_delete_normal = 0x7f02005b;
    public static final int btn_delete_press = 0x7f02005c;
    public static final int btn_delete_selector = 0x7f02005d;
    public static final int btn_disable = 0x7f02005e;
    public static final int btn_exit_normal = 0x7f02005f;
    public static final int btn_exit_pressed = 0x7f020060;
    /**
     * The two btn_fullscreen_*_selector constants hold 0x7f020061 and 0x7f020062. They are
     * distinct from the close_fullscreen_* and open_fullscreen_* groups elsewhere in the table, so
     * swapping a name from one family for the other changes which identifier is passed.
     */
    public static final int btn_fullscreen_close_selector = 0x7f020061;
    public static final int btn_fullscreen_open_selector = 0x7f020062;
    public static final int btn_globalview_normal = 0x7f020063;
    public static final int btn_globalview_pressed = 0x7f020064;
    public static final int btn_hasaccount_normal = 0x7f020065;
    public static final int btn_hasaccount_pressed = 0x7f020066;
    public static final int btn_invite_normal = 0x7f020067;
    public static final int btn_invite_pressed = 0x7f020068;
    /**
     * These constants can serve as case labels in a switch statement. The labels in one switch
     * must differ, so two fields with equal values could not both be used as cases there. The
     * values shown are all distinct, so any mix of them is allowed. For example, btn_normal,
     * btn_pressed and btn_selector are 0x7f020069, 0x7f02006a and 0x7f02006b.
     */
    public static final int btn_normal = 0x7f020069;
    public static final int btn_pressed = 0x7f02006a;
    public static final int btn_selector = 0x7f02006b;
    public static final int btn_share_pic = 0x7f02006c;
    public static final int btn_slip = 0x7f02006d;
    public static final int btn_ss_cancel_selector = 0x7f02006e;
    public static final int btn_ss_delect_selector = 0x7f02006f;
    public static final int btn_titlebar_right_normal = 0x7f020070;
    public static final int btn_titlebar_right_pressed = 0x7f020071;
    public static final int btn_top_pressed = 0x7f020072;
    public static final int btn_unpressed = 0x7f020073;
    public static final int btn_userlist = 0x7f020074;
    public static final int bubble_wrongcheck = 0x7f020075;
    public static final int bubble_wrongpoi = 0x7f020076;
    public static final int bx_9 = 0x7f020077;
    public static final int calendar_selected = 0x7f020078;
    public static final int calendar_selected_blue = 0x7f020079;
    public static final int camera_normal = 0x7f02007a;
    public static final int camera_search = 0x7f02007b;
    public static final int camera_wifi = 0x7f02007c;
    /**
     * The names can_see_password and cannot_see_password sort next to each other and hold
     * 0x7f02007d and 0x7f02007e. The longer name comes second because at the fourth character "_"
     * sorts before "n".
     */
    public static final int can_see_password = 0x7f02007d;
    public static final int cannot_see_password = 0x7f02007e;
    public static final int changebtn_userlist = 0x7f02007f;
    public static final int changebtn_userlist2 = 0x7f020080;
    public static final int changezhuatubtn = 0x7f020081;
    /**
     * Four separate checkbox-style families exist: check_off/check_on,
     * checkbox_checked/checkbox_normal, login_checkbox and the newv_checkbox_* set. Each has its
     * own values, and no arithmetic relation links one family to another.
     */
    public static final int check_off = 0x7f020082;
    public static final int check_on = 0x7f020083;
    public static final int checkbox_checked = 0x7f020084;
    public static final int checkbox_normal = 0x7f020085;
    public static final int chevron = 0x7f020086;
    public static final int close_fullscreen_clicked = 0x7f020087;
    public static final int close_fullscreen_normal = 0x7f020088;
    public static final int close_fullscreen_unuse = 0x7f020089;
    public static final int cloud_video_default = 0x7f02008a;
    public static final int custom_info_bubble = 0x7f02008b;
    /**
     * The cyan value, 0x7f0202f1, comes from the high block. The darkgray value two fields below,
     * 0x7f0202e7, also comes from that block, while date_bg between them stays in the alphabetical
     * run at 0x7f02008d.
     */
    public static final int cyan = 0x7f0202f1;
    public static final int da_marker_red = 0x7f02008c;
    public static final int darkgray = 0x7f0202e7;
    public static final int date_bg = 0x7f02008d;
    public static final int deadpin = 0x7f02008e;
    public static final int deadpin_red = 0x7f02008f;
    /**
     * The two default_ptr_* names take adjacent values, 0x7f020090 for flip and 0x7f020091 for
     * rotate, matching the alphabetical order of their last words.
     */
    public static final int default_ptr_flip = 0x7f020090;
    public static final int default_ptr_rotate = 0x7f020091;
    public static final int deleted = 0x7f020092;
    public static final int dev_regirst_success = 0x7f020093;
    public static final int dialog_background = 0x7f020094;
    public static final int dialog_btn_selector = 0x7f020095;
    public static final int div = 0x7f020096;
    public static final int divider = 0x7f020097;
    public static final int dot_focused = 0x7f020098;
    public static final int dot_normal = 0x7f020099;
    public static final int downloadfailed = 0x7f02009a;
    public static final int drawble_transparent = 0x7f02009b;
    public static final int drawline = 0x7f02009c;
    public static final int edittext_back = 0x7f02009d;
    public static final int error = 0x7f02009e;
    /**
     * The firstplay1 to firstplay3 entries hold 0x7f02009f to 0x7f0200a1. The firstuse1 to
     * firstuse3 entries that follow continue at 0x7f0200a2 to 0x7f0200a4. That makes six
     * contiguous values, but the two series share no common base.
     */
    public static final int firstplay1 = 0x7f02009f;
    public static final int firstplay2 = 0x7f0200a0;
    public static final int firstplay3 = 0x7f0200a1;
    public static final int firstuse1 = 0x7f0200a2;
    public static final int firstuse2 = 0x7f0200a3;
    public static final int firstuse3 = 0x7f0200a4;
    public static final int firstx = 0x7f0200a5;
    public static final int frame = 0x7f0200a6;
    public static final int global_tab_bg = 0x7f0200a7;
    /**
     * The gray value, 0x7f0202ef, is from the high block. The gray_point entry just after it holds
     * 0x7f0200a8 in the ordinary run, so a shared prefix says nothing about closeness in value.
     */
    public static final int gray = 0x7f0202ef;
    public static final int gray_point = 0x7f0200a8;
    public static final int green = 0x7f0202ea;
    public static final int guijichaxun = 0x7f0200a9;
    /**
     * Each gv_* control name such as alarm_bf has four variants with the suffixes disable, normal,
     * press and selector. Those suffixes sort in that order, which gives disable the lowest value:
     * here 0x7f0200aa, 0x7f0200ab, 0x7f0200ac and 0x7f0200ad. The same four-step pattern repeats
     * for alarm_cf, audio_off, audio_on, the three clarity groups, message, ptz, rvm, takepic and
     * talk.
     */
    public static final int gv_alarm_bf_disable = 0x7f0200aa;
    public static final int gv_alarm_bf_normal = 0x7f0200ab;
    public static final int gv_alarm_bf_press = 0x7f0200ac;
    public static final int gv_alarm_bf_selector = 0x7f0200ad;
    public static final int gv_alarm_cf_disable = 0x7f0200ae;
    public static final int gv_alarm_cf_normal = 0x7f0200af;
    public static final int gv_alarm_cf_press = 0x7f0200b0;
    public static final int gv_alarm_cf_selector = 0x7f0200b1;
    public static final int gv_audio_off_disable = 0x7f0200b2;
    public static final int gv_audio_off_normal = 0x7f0200b3;
    public static final int gv_audio_off_press = 0x7f0200b4;
    public static final int gv_audio_off_selector = 0x7f0200b5;
    public static final int gv_audio_on_disable = 0x7f0200b6;
    public static final int gv_audio_on_normal = 0x7f0200b7;
    public static final int gv_audio_on_press = 0x7f0200b8;
    public static final int gv_audio_on_selector = 0x7f0200b9;
    public static final int gv_clarity_gq_disable = 0x7f0200ba;
    public static final int gv_clarity_gq_normal = 0x7f0200bb;
    public static final int gv_clarity_gq_press = 0x7f0200bc;
    public static final int gv_clarity_gq_selector = 0x7f0200bd;
    public static final int gv_clarity_jh_disable = 0x7f0200be;
    public static final int gv_clarity_jh_normal = 0x7f0200bf;
    public static final int gv_clarity_jh_press = 0x7f0200c0;
    public static final int gv_clarity_jh_selector = 0x7f0200c1;
    public static final int gv_clarity_lc_disable = 0x7f0200c2;
    public static final int gv_clarity_lc_normal = 0x7f0200c3;
    public static final int gv_clarity_lc_press = 0x7f0200c4;
    public static final int gv_clarity_lc_selector = 0x7f0200c5;
    public static final int gv_message_disable = 0x7f0200c6;
    public static final int gv_message_normal = 0x7f0200c7;
    public static final int gv_message_press = 0x7f0200c8;
    public static final int gv_message_selector = 0x7f0200c9;
    /**
     * The gv_playback group has no _disable entry, so it spans only three values, 0x7f0200ca to
     * 0x7f0200cc, with the selector still last.
     */
    public static final int gv_playback_normal = 0x7f0200ca;
    public static final int gv_playback_press = 0x7f0200cb;
    public static final int gv_playback_selector = 0x7f0200cc;
    public static final int gv_point_black = 0x7f0200cd;
    public static final int gv_point_white = 0x7f0200ce;
    public static final int gv_ptz_disable = 0x7f0200cf;
    public static final int gv_ptz_normal = 0x7f0200d0;
    public static final int gv_ptz_press = 0x7f0200d1;
    public static final int gv_ptz_selector = 0x7f0200d2;
    public static final int gv_rvm_disable = 0x7f0200d3;
    public static final int gv_rvm_normal = 0x7f0200d4;
    public static final int gv_rvm_press = 0x7f0200d5;
    public static final int gv_rvm_selector = 0x7f0200d6;
    /**
     * The gv_share group breaks the usual pattern. Its selector is named gv_share_app_selector,
     * which sorts before gv_share_disable and so takes the lowest value, 0x7f0200d7. The disable,
     * normal and press entries follow at 0x7f0200d8 to 0x7f0200da. No field named
     * gv_share_selector exists.
     */
    public static final int gv_share_app_selector = 0x7f0200d7;
    public static final int gv_share_disable = 0x7f0200d8;
    public static final int gv_share_normal = 0x7f0200d9;
    public static final int gv_share_press = 0x7f0200da;
    public static final int gv_takepic_disable = 0x7f0200db;
    public static final int gv_takepic_normal = 0x7f0200dc;
    public static final int gv_takepic_press = 0x7f0200dd;
    public static final int gv_takepic_selector = 0x7f0200de;
    public static final int gv_talk_disable = 0x7f0200df;
    public static final int gv_talk_normal = 0x7f0200e0;
    public static final int gv_talk_press = 0x7f0200e1;
    public static final int gv_talk_selector = 0x7f0200e2;
    /**
     * The four h_changebtn_* entries, for down, lonely, middel and up, come first. The h_down,
     * h_lonely, h_middel and h_up names then each have a _nomal and _press pair, spelled exactly
     * as written. In total they span 0x7f0200e3 to 0x7f0200ee.
     */
    public static final int h_changebtn_down = 0x7f0200e3;
    public static final int h_changebtn_lonely = 0x7f0200e4;
    public static final int h_changebtn_middel = 0x7f0200e5;
    public static final int h_changebtn_up = 0x7f0200e6;
    public static final int h_down_nomal = 0x7f0200e7;
    public static final int h_down_press = 0x7f0200e8;
    public static final int h_lonely_nomal = 0x7f0200e9;
    public static final int h_lonely_press = 0x7f0200ea;
    public static final int h_middel_nomal = 0x7f0200eb;
    public static final int h_middel_press = 0x7f0200ec;
    public static final int h_up_nomal = 0x7f0200ed;
    public static final int h_up_press = 0x7f0200ee;
    public static final int help_bg1 = 0x7f0200ef;
    public static final int history = 0x7f0200f0;
    public static final int home = 0x7f0200f1;
    public static final int ic_launcher = 0x7f0200f2;
    public static final int ico_lbcz = 0x7f0200f3;
    public static final int ico_lx = 0x7f0200f4;
    public static final int ico_qingxidu_bk = 0x7f0200f5;
    public static final int ico_qingxidu_buchang = 0x7f0200f6;
    public static final int ico_qingxidu_dusai = 0x7f0200f7;
    public static final int ico_qingxidu_liuchang = 0x7f0200f8;
    public static final int ico_sanj = 0x7f0200f9;
    public static final int ico_yit = 0x7f0200fa;
    public static final int icon_account = 0x7f0200fb;
    public static final int icon_bk_mai = 0x7f0200fc;
    public static final int icon_bk_mai_off = 0x7f0200fd;
    public static final int icon_bk_reversal = 0x7f0200fe;
    public static final int icon_bk_reversal2 = 0x7f0200ff;
    public static final int icon_bk_set = 0x7f020100;
    public static final int icon_bk_zhibo = 0x7f020101;
    public static final int icon_bk_zhibo_off = 0x7f020102;
    public static final int icon_bk_zhuatu = 0x7f020103;
    public static final int icon_bs_bctp = 0x7f020104;
    public static final int icon_bs_lxhf = 0x7f020105;
    /**
     * The icon_children_* entries form a two-by-two grid of alive or noalive with bihe or zhankai.
     * Alphabetical order gives the grid the values 0x7f020106 to 0x7f020109. The icon_parent_*
     * grid below has the same shape at 0x7f02010e to 0x7f020111.
     */
    public static final int icon_children_alive_bihe = 0x7f020106;
    public static final int icon_children_alive_zhankai = 0x7f020107;
    public static final int icon_children_noalive_bihe = 0x7f020108;
    public static final int icon_children_noalive_zhankai = 0x7f020109;
    public static final int icon_ding_off = 0x7f02010a;
    public static final int icon_ding_on = 0x7f02010b;
    public static final int icon_fdj = 0x7f02010c;
    public static final int icon_lock = 0x7f02010d;
    public static final int icon_parent_alive_bihe = 0x7f02010e;
    public static final int icon_parent_alive_zhankai = 0x7f02010f;
    public static final int icon_parent_noalive_bihe = 0x7f020110;
    public static final int icon_parent_noalive_zhankai = 0x7f020111;
    public static final int icon_piaoguo_off = 0x7f020112;
    public static final int icon_piaoguo_on = 0x7f020113;
    public static final int icon_qianf = 0x7f020114;
    public static final int icon_sxt_alive = 0x7f020115;
    public static final int icon_sxt_delete = 0x7f020116;
    public static final int icon_sxt_noalive = 0x7f020117;
    public static final int icon_weiguan_off = 0x7f020118;
    public static final int icon_weiguan_on = 0x7f020119;
    public static final int icon_yt_alive = 0x7f02011a;
    public static final int icon_yt_noalive = 0x7f02011b;
    public static final int img_arrow = 0x7f02011c;
    public static final int img_arrow_down = 0x7f02011d;
    public static final int img_arrow_left = 0x7f02011e;
    public static final int img_arrow_up = 0x7f02011f;
    public static final int img_bufang_tag = 0x7f020120;
    public static final int img_cancel = 0x7f020121;
    public static final int img_experience = 0x7f020122;
    public static final int img_failed = 0x7f020123;
    public static final int img_loading = 0x7f020124;
    /**
     * The img_mbzh_step1 to step3 entries are contiguous, 0x7f020125 to 0x7f020127. The
     * img_sjzh_step1 to step3 entries later form a second contiguous triple, 0x7f02012e to
     * 0x7f020130.
     */
    public static final int img_mbzh_step1 = 0x7f020125;
    public static final int img_mbzh_step2 = 0x7f020126;
    public static final int img_mbzh_step3 = 0x7f020127;
    /**
     * The three img_password_level_* entries sort as qiang, ruo, zhong and hold 0x7f020128,
     * 0x7f020129 and 0x7f02012a in that order.
     */
    public static final int img_password_level_qiang = 0x7f020128;
    public static final int img_password_level_ruo = 0x7f020129;
    public static final int img_password_level_zhong = 0x7f02012a;
    public static final int img_register = 0x7f02012b;
    public static final int img_register_success = 0x7f02012c;
    public static final int img_searchlocal = 0x7f02012d;
    public static final int img_sjzh_step1 = 0x7f02012e;
    public static final int img_sjzh_step2 = 0x7f02012f;
    public static final int img_sjzh_step3 = 0x7f020130;
    public static final int img_warn = 0x7f020131;
    public static final int indicator = 0x7f020132;
    public static final int indicator_arrow = 0x7f020133;
    public static final int indicator_bg_bottom = 0x7f020134;
    public static final int indicator_bg_top = 0x7f020135;
    public static final int input_normal = 0x7f020136;
    public static final int input_over = 0x7f020137;
    public static final int item_back = 0x7f020138;
    public static final int item_back_pressed = 0x7f020139;
    public static final int item_back_selector = 0x7f02013a;
    public static final int item_right_normal = 0x7f02013b;
    public static final int item_right_press = 0x7f02013c;
    public static final int item_right_selector = 0x7f02013d;
    public static final int jdhui = 0x7f02013e;
    public static final int jiantouguan = 0x7f02013f;
    public static final int jiantouguan_node = 0x7f020140;
    public static final int jiantoukai = 0x7f020141;
    public static final int jiantoukai_node = 0x7f020142;
    public static final int jiedian_more1 = 0x7f020143;
    public static final int jiedian_more2 = 0x7f020144;
    public static final int layout_push = 0x7f020145;
    public static final int left_bottom = 0x7f020146;
    public static final int left_top = 0x7f020147;
    /**
     * The lightgray value, 0x7f0202eb, is from the high block, while its neighbours left_top
     * (0x7f020147) and location_marker (0x7f020148) stay consecutive around it.
     */
    public static final int lightgray = 0x7f0202eb;
    public static final int location_marker = 0x7f020148;
    public static final int login_btn = 0x7f020149;
    public static final int login_btn_press = 0x7f02014a;
    public static final int login_checkbox = 0x7f02014b;
    public static final int login_delete = 0x7f02014c;
    public static final int login_deleteall = 0x7f02014d;
    public static final int login_down = 0x7f02014e;
    public static final int login_pop_bg = 0x7f02014f;
    public static final int login_pop_close = 0x7f020150;
    public static final int login_top_image = 0x7f020151;
    public static final int loginlog = 0x7f020152;
    /**
     * The four logo_* entries hold 0x7f020153 to 0x7f020156. Here logo_wechat comes before
     * logo_wechatmoments because the shorter name is a prefix of the longer one.
     */
    public static final int logo_qq = 0x7f020153;
    public static final int logo_sinaweibo = 0x7f020154;
    public static final int logo_wechat = 0x7f020155;
    public static final int logo_wechatmoments = 0x7f020156;
    public static final int luxiangchaxun = 0x7f020157;
    public static final int luxiangchaxun_grey = 0x7f020158;
    /**
     * The magenta value, 0x7f0202f0, is from the high block. The map_* entries before and after it
     * continue from 0x7f020158 (luxiangchaxun_grey) to 0x7f020159 with no gap.
     */
    public static final int magenta = 0x7f0202f0;
    public static final int map_latlng = 0x7f020159;
    public static final int map_more = 0x7f02015a;
    public static final int map_more2 = 0x7f02015b;
    public static final int map_more_btn = 0x7f02015c;
    public static final int map_phone = 0x7f02015d;
    public static final int map_play = 0x7f02015e;
    public static final int map_play2 = 0x7f02015f;
    public static final int map_pos = 0x7f020160;
    public static final int map_pos2 = 0x7f020161;
    public static final int map_pos_btn = 0x7f020162;
    public static final int map_switch_icon = 0x7f020163;
    public static final int map_switch_icon2 = 0x7f020164;
    public static final int mask = 0x7f020165;
    public static final int message_default = 0x7f020166;
    /**
     * Each msg_detail_btn group (save, share, video) has five entries. The bare name sorts first,
     * followed by disable, normal, press and selector. For save that gives 0x7f020167 to
     * 0x7f02016b, and the other two groups step through five values in the same way.
     */
    public static final int msg_detail_btn_save = 0x7f020167;
    public static final int msg_detail_btn_save_disable = 0x7f020168;
    public static final int msg_detail_btn_save_normal = 0x7f020169;
    public static final int msg_detail_btn_save_press = 0x7f02016a;
    public static final int msg_detail_btn_save_selector = 0x7f02016b;
    public static final int msg_detail_btn_share = 0x7f02016c;
    public static final int msg_detail_btn_share_disable = 0x7f02016d;
    public static final int msg_detail_btn_share_normal = 0x7f02016e;
    public static final int msg_detail_btn_share_press = 0x7f02016f;
    public static final int msg_detail_btn_share_selector = 0x7f020170;
    public static final int msg_detail_btn_video = 0x7f020171;
    public static final int msg_detail_btn_video_disable = 0x7f020172;
    public static final int msg_detail_btn_video_normal = 0x7f020173;
    public static final int msg_detail_btn_video_press = 0x7f020174;
    public static final int msg_detail_btn_video_selector = 0x7f020175;
    /**
     * The msg_left_slide and msg_right_slide groups each have three entries: the bare name, then
     * _press, then _selector. Their values are 0x7f020176 to 0x7f020178 and 0x7f020179 to
     * 0x7f02017b.
     */
    public static final int msg_left_slide = 0x7f020176;
    public static final int msg_left_slide_press = 0x7f020177;
    public static final int msg_left_slide_selector = 0x7f020178;
    public static final int msg_right_slide = 0x7f020179;
    public static final int msg_right_slide_press = 0x7f02017a;
    public static final int msg_right_slide_selector = 0x7f02017b;
    public static final int navi_wrong = 0x7f02017c;
    public static final int newv_bg_alphatitle_textview = 0x7f02017d;
    public static final int newv_bg_invite_item = 0x7f02017e;
    public static final int newv_bg_more_menu = 0x7f02017f;
    public static final int newv_bg_toastview = 0x7f020180;
    /**
     * The bottom, right and top newv_*_switcher families each list collapsed before expanded, and
     * every state has a _background variant. Only the bottom family adds collapsed_nomoney, which
     * is why it holds five values (0x7f020181 to 0x7f020185) while the others hold four.
     */
    public static final int newv_bottom_switcher_collapsed = 0x7f020181;
    public static final int newv_bottom_switcher_collapsed_background = 0x7f020182;
    public static final int newv_bottom_switcher_collapsed_nomoney = 0x7f020183;
    public static final int newv_bottom_switcher_expanded = 0x7f020184;
    public static final int newv_bottom_switcher_expanded_background = 0x7f020185;
    public static final int newv_btn_accept_normal = 0x7f020186;
    public static final int newv_btn_accept_press = 0x7f020187;
    public static final int newv_btn_accept_selector = 0x7f020188;
    public static final int newv_btn_refuse_normal = 0x7f020189;
    public static final int newv_btn_refuse_press = 0x7f02018a;
    public static final int newv_btn_refuse_selector = 0x7f02018b;
    public static final int newv_checkbox_checked = 0x7f02018c;
    public static final int newv_checkbox_normal = 0x7f02018d;
    public static final int newv_checkbox_seltor = 0x7f02018e;
    public static final int newv_ico_sanjiao = 0x7f02018f;
    public static final int newv_ico_sc = 0x7f020190;
    public static final int newv_ico_sc_press = 0x7f020191;
    public static final int newv_icon_dropdown = 0x7f020192;
    public static final int newv_icon_invite = 0x7f020193;
    public static final int newv_icon_phone = 0x7f020194;
    public static final int newv_icon_playinfo_arrow_down = 0x7f020195;
    public static final int newv_icon_playinfo_arrow_up = 0x7f020196;
    public static final int newv_icon_push = 0x7f020197;
    public static final int newv_icon_push_cannot = 0x7f020198;
    public static final int newv_icon_push_done = 0x7f020199;
    public static final int newv_icon_sms = 0x7f02019a;
    public static final int newv_icon_snapshoot = 0x7f02019b;
    public static final int newv_icon_state_handup = 0x7f02019c;
    public static final int newv_icon_state_listening = 0x7f02019d;
    public static final int newv_icon_state_talking = 0x7f02019e;
    /**
     * The newv_icon_state_talking entry is followed by talking0, talking1 and talking2. These hold
     * 0x7f02019e to 0x7f0201a1, so talking0 is one above the bare name, not equal to it.
     */
    public static final int newv_icon_state_talking0 = 0x7f02019f;
    public static final int newv_icon_state_talking1 = 0x7f0201a0;
    public static final int newv_icon_state_talking2 = 0x7f0201a1;
    public static final int newv_icon_up = 0x7f0201a2;
    /**
     * The four newv_icon_xinhao entries numbered 1 to 4 are contiguous, 0x7f0201a3 to 0x7f0201a6.
     * Index n maps to 0x7f0201a2 plus n; for example, n = 3 gives 0x7f0201a5.
     */
    public static final int newv_icon_xinhao_1 = 0x7f0201a3;
    public static final int newv_icon_xinhao_2 = 0x7f0201a4;
    public static final int newv_icon_xinhao_3 = 0x7f0201a5;
    public static final int newv_icon_xinhao_4 = 0x7f0201a6;
    public static final int newv_registe_step1 = 0x7f0201a7;
    public static final int newv_registe_step2 = 0x7f0201a8;
    public static final int newv_registe_step3 = 0x7f0201a9;
    public static final int newv_right_switcher_collapsed = 0x7f0201aa;
    public static final int newv_right_switcher_collapsed_background = 0x7f0201ab;
    public static final int newv_right_switcher_expanded = 0x7f0201ac;
    public static final int newv_right_switcher_expanded_background = 0x7f0201ad;
    public static final int newv_ss_box = 0x7f0201ae;
    public static final int newv_ss_cancel = 0x7f0201af;
    public static final int newv_ss_cancel_press = 0x7f0201b0;
    public static final int newv_toasttip_handup = 0x7f0201b1;
    public static final int newv_toasttip_normal = 0x7f0201b2;
    public static final int newv_toasttip_normal2 = 0x7f0201b3;
    public static final int newv_toasttip_success = 0x7f0201b4;
    public static final int newv_toasttip_success2 = 0x7f0201b5;
    public static final int newv_top_switcher_collapsed = 0x7f0201b6;
    public static final int newv_top_switcher_collapsed_background = 0x7f0201b7;
    public static final int newv_top_switcher_expanded = 0x7f0201b8;
    public static final int newv_top_switcher_expanded_background = 0x7f0201b9;
    public static final int nodevices = 0x7f0201ba;
    public static final int offline_notify = 0x7f0201bb;
    public static final int open_fullscreen_clicked = 0x7f0201bc;
    public static final int open_fullscreen_normal = 0x7f0201bd;
    public static final int open_fullscreen_unuse = 0x7f0201be;
    public static final int pin = 0x7f0201bf;
    public static final int playback_help = 0x7f0201c0;
    public static final int playback_new = 0x7f0201c1;
    public static final int playback_pause = 0x7f0201c2;
    public static final int playback_play = 0x7f0201c3;
    public static final int playctrl_bg = 0x7f0201c4;
    public static final int playctrl_bufang = 0x7f0201c5;
    public static final int playctrl_bufang_gray = 0x7f0201c6;
    public static final int playctrl_bufang_selector = 0x7f0201c7;
    public static final int playctrl_chefang = 0x7f0201c8;
    public static final int playctrl_kaishi = 0x7f0201c9;
    public static final int playctrl_mic = 0x7f0201ca;
    public static final int playctrl_mic_on = 0x7f0201cb;
    /**
     * The playctrl_playback1 to playctrl_playback3 entries hold 0x7f0201cc to 0x7f0201ce, and
     * playctrl_playback_selector comes right after at 0x7f0201cf. The digit suffixes sort before
     * "_", which puts the selector last.
     */
    public static final int playctrl_playback1 = 0x7f0201cc;
    public static final int playctrl_playback2 = 0x7f0201cd;
    public static final int playctrl_playback3 = 0x7f0201ce;
    public static final int playctrl_playback_selector = 0x7f0201cf;
    public static final int playctrl_shoucang = 0x7f0201d0;
    public static final int playctrl_shoucang_in = 0x7f0201d1;
    public static final int playctrl_talk_selector = 0x7f0201d2;
    public static final int playctrl_tingzhi = 0x7f0201d3;
    public static final int playctrl_yuntai = 0x7f0201d4;
    public static final int playctrl_yuntai1 = 0x7f0201d5;
    public static final int playctrl_yuntai2 = 0x7f0201d6;
    public static final int playctrl_yuntai_grey = 0x7f0201d7;
    public static final int playctrl_yuntai_on = 0x7f0201d8;
    public static final int playctrl_yuntai_selector = 0x7f0201d9;
    public static final int playctrl_yuyin1 = 0x7f0201da;
    public static final int playctrl_yuyin2 = 0x7f0201db;
    public static final int playctrl_yuyin_grey = 0x7f0201dc;
    public static final int playctrl_yuyin_selector = 0x7f0201dd;
    public static final int playctrl_zan1 = 0x7f0201de;
    public static final int playctrl_zan2 = 0x7f0201df;
    public static final int playctrl_zan_selector = 0x7f0201e0;
    public static final int playctrl_zhuatu = 0x7f0201e1;
    public static final int playctrl_zhuatu1 = 0x7f0201e2;
    public static final int playctrl_zhuatu2 = 0x7f0201e3;
    public static final int playctrl_zhuatu_grey = 0x7f0201e4;
    /**
     * The playctrl_zhuayu_selector entry is named exactly as written. It holds 0x7f0201e5, one
     * above playctrl_zhuatu_grey, because "zhuay" sorts after "zhuat".
     */
    public static final int playctrl_zhuayu_selector = 0x7f0201e5;
    public static final int progressbar_rotate = 0x7f0201e6;
    public static final int progressbar_video_loding = 0x7f0201e7;
    public static final int ptz_close = 0x7f0201e8;
    public static final int ptz_ctrl_bg1 = 0x7f0201e9;
    public static final int ptz_ctrl_bg2 = 0x7f0201ea;
    /**
     * Each ptz direction or action has a _normal and _press pair, 0x7f0201eb to 0x7f0201fe. The
     * ten ptzctrl_*_selector entries follow at 0x7f0201ff to 0x7f020208, covering close, down,
     * left, preset, reset, right, stepdis, up, zoomin and zoomout. The ptz_close entry at
     * 0x7f0201e8 has no normal/press pair.
     */
    public static final int ptz_down_normal = 0x7f0201eb;
    public static final int ptz_down_press = 0x7f0201ec;
    public static final int ptz_left_normal = 0x7f0201ed;
    public static final int ptz_left_press = 0x7f0201ee;
    public static final int ptz_orient_ctrl = 0x7f0201ef;
    public static final int ptz_orient_ctrl_bg = 0x7f0201f0;
    public static final int ptz_preset_normal = 0x7f0201f1;
    public static final int ptz_preset_press = 0x7f0201f2;
    public static final int ptz_reset_normal = 0x7f0201f3;
    public static final int ptz_reset_press = 0x7f0201f4;
    public static final int ptz_right_normal = 0x7f0201f5;
    public static final int ptz_right_press = 0x7f0201f6;
    public static final int ptz_stepdis_normal = 0x7f0201f7;
    public static final int ptz_stepdis_press = 0x7f0201f8;
    public static final int ptz_up_normal = 0x7f0201f9;
    public static final int ptz_up_press = 0x7f0201fa;
    public static final int ptz_zoomin_normal = 0x7f0201fb;
    public static final int ptz_zoomin_press = 0x7f0201fc;
    public static final int ptz_zoomout_normal = 0x7f0201fd;
    public static final int ptz_zoomout_press = 0x7f0201fe;
    public static final int ptzctrl_close_selector = 0x7f0201ff;
    public static final int ptzctrl_down_selector = 0x7f020200;
    public static final int ptzctrl_left_selector = 0x7f020201;
    public static final int ptzctrl_preset_selector = 0x7f020202;
    public static final int ptzctrl_reset_selector = 0x7f020203;
    public static final int ptzctrl_right_selector = 0x7f020204;
    public static final int ptzctrl_stepdis_selector = 0x7f020205;
    public static final int ptzctrl_up_selector = 0x7f020206;
    public static final int ptzctrl_zoomin_selector = 0x7f020207;
    public static final int ptzctrl_zoomout_selector = 0x7f020208;
    public static final int qianfei = 0x7f020209;
    public static final int qqyanshidian = 0x7f02020a;
    public static final int qqysd = 0x7f02020b;
    public static final int qrcode_scan_bg = 0x7f02020c;
    public static final int qrcode_scan_line = 0x7f02020d;
    public static final int radiobtn_selector = 0x7f02020e;
    /**
     * The red value, 0x7f0202e9, is from the high block. The register_succ entry after it holds
     * 0x7f02020f and is a separate constant from img_register_success (0x7f02012c).
     */
    public static final int red = 0x7f0202e9;
    public static final int register_succ = 0x7f02020f;
    public static final int right_bottom = 0x7f020210;
    public static final int right_top = 0x7f020211;
    /**
     * The rvm_help_new_* group, with normal, pressed, unuse and x, holds 0x7f020212 to 0x7f020215.
     * The plain rvm_help_* group with the same four suffixes follows at 0x7f020216 to 0x7f020219.
     * The "new" group comes first because "n" sorts before the "n" of normal followed by "o".
     */
    public static final int rvm_help_new_normal = 0x7f020212;
    public static final int rvm_help_new_pressed = 0x7f020213;
    public static final int rvm_help_new_unuse = 0x7f020214;
    public static final int rvm_help_new_x = 0x7f020215;
    public static final int rvm_help_normal = 0x7f020216;
    public static final int rvm_help_pressed = 0x7f020217;
    public static final int rvm_help_unuse = 0x7f020218;
    public static final int rvm_help_x = 0x7f020219;
    public static final int seek_drawable = 0x7f02021a;
    public static final int seek_thumb = 0x7f02021b;
    public static final int seek_thumb_normal = 0x7f02021c;
    public static final int seek_thumb_pressed = 0x7f02021d;
    public static final int seekbar_bkg = 0x7f02021e;
    public static final int seekbar_stepdis_background = 0x7f02021f;
    public static final int seekbar_stepdis_foreground = 0x7f020220;
    public static final int seekbar_stepdis_thumb = 0x7f020221;
    public static final int seekbar_style = 0x7f020222;
    public static final int seekbar_volumn_background = 0x7f020223;
    public static final int seekbar_volumn_background2 = 0x7f020224;
    public static final int seekbar_volumn_drawable = 0x7f020225;
    public static final int seekbar_volumn_foreground = 0x7f020226;
    public static final int seekbar_volumn_thumb = 0x7f020227;
    public static final int select_clarity_bk = 0x7f020228;
    public static final int select_clarity_checked = 0x7f020229;
    public static final int select_clarity_gq_checked = 0x7f02022a;
    public static final int select_clarity_gq_normal = 0x7f02022b;
    public static final int select_clarity_jh_checked = 0x7f02022c;
    public static final int select_clarity_jh_normal = 0x7f02022d;
    public static final int select_clarity_lc_checked = 0x7f02022e;
    public static final int select_clarity_lc_normal = 0x7f02022f;
    public static final int select_clarity_line = 0x7f020230;
    public static final int select_clarity_shadow = 0x7f020231;
    public static final int selector_alarmsel_btn = 0x7f020232;
    public static final int selector_btn = 0x7f020233;
    public static final int selector_btn_adddevice = 0x7f020234;
    public static final int selector_btn_capture = 0x7f020235;
    public static final int selector_btn_exit = 0x7f020236;
    public static final int selector_globalview = 0x7f020237;
    public static final int selector_hasaccount_btn = 0x7f020238;
    public static final int selector_invite_btn = 0x7f020239;
    public static final int selector_listview_item_bkg = 0x7f02023a;
    public static final int selector_my_popup_item_bkg = 0x7f02023b;
    public static final int selector_my_popup_item_textcolor = 0x7f02023c;
    public static final int selector_playback_item_textcolor = 0x7f02023d;
    /**
     * The sensity entries alternate between a plain form and a _checked form for 1, 2 and 3,
     * taking 0x7f02023e to 0x7f020243. Next come sensity_ckecked, spelled as written, at
     * 0x7f020244, and then sensity_close with sensity_close_checked at 0x7f020245 and 0x7f020246.
     */
    public static final int sensity_1 = 0x7f02023e;
    public static final int sensity_1_checked = 0x7f02023f;
    public static final int sensity_2 = 0x7f020240;
    public static final int sensity_2_checked = 0x7f020241;
    public static final int sensity_3 = 0x7f020242;
    public static final int sensity_3_checked = 0x7f020243;
    public static final int sensity_ckecked = 0x7f020244;
    public static final int sensity_close = 0x7f020245;
    public static final int sensity_close_checked = 0x7f020246;
    public static final int share_tb_back = 0x7f020247;
    public static final int share_vp_back = 0x7f020248;
    public static final int shezhi = 0x7f020249;
    public static final int shoucang = 0x7f02024a;
    public static final int shouyinchaxun = 0x7f02024b;
    public static final int sortmenu = 0x7f02024c;
    public static final int speedcontrol = 0x7f02024d;
    /**
     * The speedimage1 to speedimage4 entries are contiguous, 0x7f02024e to 0x7f020251. The nth
     * image is 0x7f02024d plus n, and 0x7f02024d is also the value of speedcontrol just above.
     */
    public static final int speedimage1 = 0x7f02024e;
    public static final int speedimage2 = 0x7f02024f;
    public static final int speedimage3 = 0x7f020250;
    public static final int speedimage4 = 0x7f020251;
    public static final int ssdk_auth_title_back = 0x7f020252;
    public static final int ssdk_back_arr = 0x7f020253;
    public static final int ssdk_logo = 0x7f020254;
    public static final int ssdk_oks_ptr_ptr = 0x7f020255;
    public static final int ssdk_title_div = 0x7f020256;
    public static final int switch_bottom = 0x7f020257;
    public static final int sxthui = 0x7f020258;
    public static final int sxtliang = 0x7f020259;
    public static final int tab_selector = 0x7f02025a;
    public static final int talk_normal = 0x7f02025b;
    public static final int talk_press = 0x7f02025c;
    public static final int tiaoxin = 0x7f02025d;
    public static final int tip_pointer_button = 0x7f02025e;
    public static final int tip_pointer_button_normal = 0x7f02025f;
    public static final int tip_pointer_button_selected = 0x7f020260;
    public static final int tishi_barcode = 0x7f020261;
    public static final int tishi_device = 0x7f020262;
    public static final int tishi_error = 0x7f020263;
    public static final int tishi_h = 0x7f020264;
    public static final int tishi_hico = 0x7f020265;
    public static final int tishi_lv = 0x7f020266;
    public static final int title_back = 0x7f020267;
    /**
     * The title_bg value, 0x7f0202e6, is the lowest of the sixteen-entry high block, which ends at
     * 0x7f0202f5. The title_bk entry right after it by name returns to the ordinary run at
     * 0x7f020268.
     */
    public static final int title_bg = 0x7f0202e6;
    public static final int title_bk = 0x7f020268;
    public static final int title_shadow = 0x7f020269;
    /**
     * Within the high block, number order does not follow name order. The translucent_background
     * entry holds 0x7f0202f3, while transparent, which sorts after it by name, holds the smaller
     * 0x7f0202f2.
     */
    public static final int translucent_background = 0x7f0202f3;
    public static final int transparent = 0x7f0202f2;
    public static final int umeng_common_gradient_green = 0x7f02026a;
    public static final int umeng_common_gradient_orange = 0x7f02026b;
    public static final int umeng_common_gradient_red = 0x7f02026c;
    public static final int umeng_fb_arrow_right = 0x7f02026d;
    public static final int umeng_fb_back_normal = 0x7f02026e;
    public static final int umeng_fb_back_selected = 0x7f02026f;
    public static final int umeng_fb_back_selector = 0x7f020270;
    public static final int umeng_fb_bar_bg = 0x7f020271;
    public static final int umeng_fb_btn_bg_selector = 0x7f020272;
    public static final int umeng_fb_gradient_green = 0x7f020273;
    public static final int umeng_fb_gradient_orange = 0x7f020274;
    public static final int umeng_fb_gray_frame = 0x7f020275;
    public static final int umeng_fb_list_item = 0x7f020276;
    public static final int umeng_fb_list_item_pressed = 0x7f020277;
    public static final int umeng_fb_list_item_selector = 0x7f020278;
    public static final int umeng_fb_logo = 0x7f020279;
    public static final int umeng_fb_point_new = 0x7f02027a;
    public static final int umeng_fb_point_normal = 0x7f02027b;
    public static final int umeng_fb_reply_left_bg = 0x7f02027c;
    public static final int umeng_fb_reply_right_bg = 0x7f02027d;
    public static final int umeng_fb_see_list_normal = 0x7f02027e;
    public static final int umeng_fb_see_list_pressed = 0x7f02027f;
    public static final int umeng_fb_see_list_selector = 0x7f020280;
    public static final int umeng_fb_statusbar_icon = 0x7f020281;
    public static final int umeng_fb_submit_selector = 0x7f020282;
    public static final int umeng_fb_tick_normal = 0x7f020283;
    public static final int umeng_fb_tick_selected = 0x7f020284;
    public static final int umeng_fb_tick_selector = 0x7f020285;
    public static final int umeng_fb_top_banner = 0x7f020286;
    public static final int umeng_fb_user_bubble = 0x7f020287;
    public static final int umeng_fb_write_normal = 0x7f020288;
    public static final int umeng_fb_write_pressed = 0x7f020289;
    public static final int umeng_fb_write_selector = 0x7f02028a;
    /**
     * The userhelp01 to userhelp18 entries run from 0x7f02028b to 0x7f02029c, a difference of
     * 0x11, or 17. That confirms the eighteen values are contiguous, with the two-digit names
     * sorting in numeric order.
     */
    public static final int userhelp01 = 0x7f02028b;
    public static final int userhelp02 = 0x7f02028c;
    public static final int userhelp03 = 0x7f02028d;
    public static final int userhelp04 = 0x7f02028e;
    public static final int userhelp05 = 0x7f02028f;
    public static final int userhelp06 = 0x7f020290;
    public static final int userhelp07 = 0x7f020291;
    public static final int userhelp08 = 0x7f020292;
    public static final int userhelp09 = 0x7f020293;
    public static final int userhelp10 = 0x7f020294;
    public static final int userhelp11 = 0x7f020295;
    public static final int userhelp12 = 0x7f020296;
    public static final int userhelp13 = 0x7f020297;
    public static final int userhelp14 = 0x7f020298;
    public static final int userhelp15 = 0x7f020299;
    public static final int userhelp16 = 0x7f02029a;
    public static final int userhelp17 = 0x7f02029b;
    public static final int userhelp18 = 0x7f02029c;
    /**
     * Each video_* control name such as capture takes four values in the order normal, pressed,
     * unuse, x; for capture these are 0x7f02029d to 0x7f0202a0. The video_volumnoff group has no
     * _unuse entry and spans only 0x7f0202ba to 0x7f0202bc.
     */
    public static final int video_capture_normal = 0x7f02029d;
    public static final int video_capture_pressed = 0x7f02029e;
    public static final int video_capture_unuse = 0x7f02029f;
    public static final int video_capture_x = 0x7f0202a0;
    public static final int video_load_bg = 0x7f0202a1;
    public static final int video_load_bg1 = 0x7f0202a2;
    public static final int video_load_bg2 = 0x7f0202a3;
    public static final int video_loding = 0x7f0202a4;
    public static final int video_pause_normal = 0x7f0202a5;
    public static final int video_pause_pressed = 0x7f0202a6;
    public static final int video_pause_unuse = 0x7f0202a7;
    public static final int video_pause_x = 0x7f0202a8;
    public static final int video_play_bg = 0x7f0202a9;
    public static final int video_play_normal = 0x7f0202aa;
    public static final int video_play_pressed = 0x7f0202ab;
    public static final int video_play_unuse = 0x7f0202ac;
    public static final int video_play_x = 0x7f0202ad;
    /**
     * The video_selecttime group uses the suffix _nomal, while video_selecttype uses _normal. A
     * name built from a shared pattern will therefore match only one of the two groups.
     */
    public static final int video_selecttime_nomal = 0x7f0202ae;
    public static final int video_selecttime_press = 0x7f0202af;
    public static final int video_selecttime_unuse = 0x7f0202b0;
    public static final int video_selecttime_x = 0x7f0202b1;
    public static final int video_selecttype_normal = 0x7f0202b2;
    public static final int video_selecttype_pressed = 0x7f0202b3;
    public static final int video_selecttype_unuse = 0x7f0202b4;
    public static final int video_selecttype_x = 0x7f0202b5;
    public static final int video_volumn_normal = 0x7f0202b6;
    public static final int video_volumn_pressed = 0x7f0202b7;
    public static final int video_volumn_unuse = 0x7f0202b8;
    public static final int video_volumn_x = 0x7f0202b9;
    public static final int video_volumnoff_normal = 0x7f0202ba;
    public static final int video_volumnoff_pressed = 0x7f0202bb;
    public static final int video_volumnoff_x = 0x7f0202bc;
    public static final int voicesearch_enter_btn_normal = 0x7f0202bd;
    public static final int volumn_control_background = 0x7f0202be;
    public static final int wheel_bg = 0x7f0202bf;
    public static final int wheel_val = 0x7f0202c0;
    /**
     * The white value, 0x7f0202ec, is from the high block. The white_point entry below it holds
     * 0x7f0202c1 in the ordinary run, following wheel_val at 0x7f0202c0.
     */
    public static final int white = 0x7f0202ec;
    public static final int white_point = 0x7f0202c1;
    /**
     * The five wifi_lock entries (0x7f0202c2 to 0x7f0202c6) are followed directly by the five
     * wifi_unlock entries (0x7f0202c7 to 0x7f0202cb). The unlock entry with the same level is
     * therefore always exactly five above its lock counterpart; for example, wifi_lock_3 + 5 =
     * wifi_unlock_3.
     */
    public static final int wifi_lock_1 = 0x7f0202c2;
    public static final int wifi_lock_2 = 0x7f0202c3;
    public static final int wifi_lock_3 = 0x7f0202c4;
    public static final int wifi_lock_4 = 0x7f0202c5;
    public static final int wifi_lock_5 = 0x7f0202c6;
    public static final int wifi_unlock_1 = 0x7f0202c7;
    public static final int wifi_unlock_2 = 0x7f0202c8;
    public static final int wifi_unlock_3 = 0x7f0202c9;
    public static final int wifi_unlock_4 = 0x7f0202ca;
    public static final int wifi_unlock_5 = 0x7f0202cb;
    public static final int wifilist_check = 0x7f0202cc;
    /**
     * The yellow value, 0x7f0202ed, is from the high block. The yuntai entries that follow resume
     * at 0x7f0202cd, right after wifilist_check at 0x7f0202cc.
     */
    public static final int yellow = 0x7f0202ed;
    public static final int yuntai = 0x7f0202cd;
    public static final int yuntai_conotrol_bg = 0x7f0202ce;
    public static final int yuntai_popup_background = 0x7f0202cf;
    public static final int yuntai_preset_normal = 0x7f0202d0;
    public static final int yuntai_preset_pressed = 0x7f0202d1;
    public static final int yuntai_preset_x = 0x7f0202d2;
    public static final int yuntai_resize_down_normal = 0x7f0202d3;
    public static final int yuntai_resize_down_pressed = 0x7f0202d4;
    public static final int yuntai_resize_down_x = 0x7f0202d5;
    public static final int yuntai_resize_normal = 0x7f0202d6;
    public static final int yuntai_resize_pressed = 0x7f0202d7;
    public static final int yuntai_resize_up_normal = 0x7f0202d8;
    public static final int yuntai_resize_up_pressed = 0x7f0202d9;
    public static final int yuntai_resize_up_x = 0x7f0202da;
    public static final int yuntai_resize_x = 0x7f0202db;
    /**
     * Both yuntai_stepdis_normal (0x7f0202dc) and yuntai_stepdis_nrmal (0x7f0202dd) exist as
     * separate constants with different values. Choosing one or the other passes a different
     * identifier.
     */
    public static final int yuntai_stepdis_normal = 0x7f0202dc;
    public static final int yuntai_stepdis_nrmal = 0x7f0202dd;
    public static final int yuntai_stepdis_pressed = 0x7f0202de;
    public static final int yuntai_stepdis_x = 0x7f0202df;
    public static final int yuntaictrl_bg2 = 0x7f0202e0;
    public static final int yuntaictrl_bg3 = 0x7f0202e1;
    public static final int zhuatu_down = 0x7f0202e2;
    public static final int zhuatu_nomal = 0x7f0202e3;
    public static final int zhuatuchaxun = 0x7f0202e4;
    /**
     * This is the last field and the top of the alphabetical run, 0x7f0202e5 (2130838245 in
     * decimal). That run holds 742 values from 0x7f020000 upward. Together with the sixteen
     * high-block values that end at 0x7f0202f5, the class declares 758 fields.
     */
    public static final int zhuatuchaxun_grey = 0x7f0202e5;
}
