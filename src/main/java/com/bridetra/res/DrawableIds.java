/*
 * Declares int ids for drawable resources as public static final constants, one per name, for
 * other code to pass wherever a drawable id is expected. Every value has 0x7f in its top byte and
 * 0x02 in the next byte, so only the low 16 bits differ between constants. Those low bits count
 * the declarations in order from 0x0000 for actionsheet_bottom_normal up to 0x0245 for zanting,
 * which makes 582 distinct values with no gaps. The class keeps no state and has no methods. Each
 * field is a compile-time constant, so Java copies its value into every class that reads it and
 * allows it as a switch case label; a changed value reaches a reader only once that reader is
 * recompiled.
 */
package com.bridetra.res;

/**
 * Drawable resource ids.
 */
public final class DrawableIds
{
	/**
	 * The twelve actionsheet_ ids take low values 0x00 to 0x0b in groups of three per position, in
	 * the order bottom, middle, single, top. Within a group the order is normal, pressed,
	 * selector, so pressed is normal + 1 and selector is normal + 2. For example, middle starts at
	 * 0x7f020003, giving 0x7f020004 for pressed and 0x7f020005 for selector.
	 */
	public static final int actionsheet_bottom_normal = 0x7f020000;
	public static final int actionsheet_bottom_pressed = 0x7f020001;
	public static final int actionsheet_bottom_selector = 0x7f020002;
	public static final int actionsheet_middle_normal = 0x7f020003;
	public static final int actionsheet_middle_pressed = 0x7f020004;
	public static final int actionsheet_middle_selector = 0x7f020005;
	public static final int actionsheet_single_normal = 0x7f020006;
	public static final int actionsheet_single_pressed = 0x7f020007;
	public static final int actionsheet_single_selector = 0x7f020008;
	public static final int actionsheet_top_normal = 0x7f020009;
	public static final int actionsheet_top_pressed = 0x7f02000a;
	public static final int actionsheet_top_selector = 0x7f02000b;
	/**
	 * add and add_press sit on adjacent values, 0x0c and 0x0d, but adjacency is a property of each
	 * name pair and not a rule for the whole class. Code that needs a _press id should name the
	 * constant rather than add 1 to the plain id.
	 */
	public static final int add = 0x7f02000c;
	public static final int add_press = 0x7f02000d;
	public static final int alert_bg = 0x7f02000e;
	/**
	 * The three alert_btn_*_pressed ids (0x0f to 0x11) and the three alertdialog_*_selector ids
	 * (0x12 to 0x14) list left, right and single in the same order. That makes each selector
	 * exactly 3 above the pressed id for the same side, for example 0x7f02000f + 3 = 0x7f020012
	 * for left.
	 */
	public static final int alert_btn_left_pressed = 0x7f02000f;
	public static final int alert_btn_right_pressed = 0x7f020010;
	public static final int alert_btn_single_pressed = 0x7f020011;
	public static final int alertdialog_left_selector = 0x7f020012;
	public static final int alertdialog_right_selector = 0x7f020013;
	public static final int alertdialog_single_selector = 0x7f020014;
	public static final int arrow_back = 0x7f020015;
	public static final int auth_follow_cb_chd = 0x7f020016;
	public static final int auth_follow_cb_unc = 0x7f020017;
	public static final int auth_title_back = 0x7f020018;
	public static final int back = 0x7f020019;
	public static final int back_press = 0x7f02001a;
	public static final int background_wall = 0x7f02001b;
	/**
	 * The constant name is used here exactly as spelled. Renaming it breaks every reader that
	 * refers to it by this name, even though the value would stay the same.
	 */
	public static final int backgrpund_select = 0x7f02001c;
	public static final int banner_bitmap = 0x7f02001d;
	public static final int bb_friend = 0x7f02001e;
	public static final int bb_friend_selected = 0x7f02001f;
	public static final int beijing = 0x7f020020;
	public static final int big_text_bg = 0x7f020021;
	public static final int blue_point = 0x7f020022;
	public static final int bottom_text_preview = 0x7f020023;
	public static final int bottom_text_send = 0x7f020024;
	public static final int breathlight = 0x7f020025;
	public static final int bt_emoticon = 0x7f020026;
	public static final int btn_add = 0x7f020027;
	public static final int btn_add_ban = 0x7f020028;
	public static final int btn_add_press = 0x7f020029;
	public static final int btn_back_nor = 0x7f02002a;
	public static final int cb_add = 0x7f02002b;
	public static final int cb_add_selected = 0x7f02002c;
	public static final int cha = 0x7f02002d;
	public static final int change_to_txt = 0x7f02002e;
	public static final int change_to_voice = 0x7f02002f;
	public static final int channel_cover = 0x7f020030;
	public static final int channel_host_flag = 0x7f020031;
	public static final int channel_invite = 0x7f020032;
	public static final int channel_next = 0x7f020033;
	public static final int channel_qr_code = 0x7f020034;
	public static final int channel_share_grouplink = 0x7f020035;
	public static final int channel_share_qq = 0x7f020036;
	public static final int channel_share_qqspace = 0x7f020037;
	public static final int channel_share_weibo = 0x7f020038;
	public static final int channel_share_weixin = 0x7f020039;
	public static final int channel_share_weixinfriend = 0x7f02003a;
	public static final int chat_normal = 0x7f02003b;
	public static final int chat_press = 0x7f02003c;
	public static final int choice_pic = 0x7f02003d;
	public static final int choice_pic_press = 0x7f02003e;
	public static final int chuangjian = 0x7f02003f;
	public static final int circle_shape = 0x7f020040;
	public static final int classic_platform_corners_bg = 0x7f020041;
	public static final int clear_bar = 0x7f020042;
	public static final int clear_bar_press = 0x7f020043;
	public static final int coverbg = 0x7f020044;
	/**
	 * create_group_01 through create_group_08 are consecutive at 0x45 to 0x4c, so create_group_NN
	 * equals create_group_01 + (NN - 1). For example, 0x45 + 7 = 0x4c gives create_group_08. Index
	 * 9 in that formula lands on create_group_bg at 0x4d, so a loop built on the offset must stop
	 * at 8.
	 */
	public static final int create_group_01 = 0x7f020045;
	public static final int create_group_02 = 0x7f020046;
	public static final int create_group_03 = 0x7f020047;
	public static final int create_group_04 = 0x7f020048;
	public static final int create_group_05 = 0x7f020049;
	public static final int create_group_06 = 0x7f02004a;
	public static final int create_group_07 = 0x7f02004b;
	public static final int create_group_08 = 0x7f02004c;
	public static final int create_group_bg = 0x7f02004d;
	public static final int custom_progressbar = 0x7f02004e;
	public static final int deleteedittext_clear_selector = 0x7f02004f;
	public static final int dianzan = 0x7f020050;
	public static final int dir_choose = 0x7f020051;
	public static final int display_card = 0x7f020052;
	public static final int ditu = 0x7f020053;
	public static final int dot_focus = 0x7f020054;
	public static final int dot_normal = 0x7f020055;
	/**
	 * down_mic_normal and down_mic_press are adjacent at 0x56 and 0x57. The selector that goes
	 * with them, selector_down_mic, sits far away at 0x171, so the three can only be linked by
	 * name, not by arithmetic.
	 */
	public static final int down_mic_normal = 0x7f020056;
	public static final int down_mic_press = 0x7f020057;
	public static final int edittext_back = 0x7f020058;
	/**
	 * emoticon_000 through emoticon_104 are 105 consecutive values from 0x7f020059 to 0x7f0200c1,
	 * so emoticon_NNN equals emoticon_000 + NNN. For NNN = 104 that gives 0x59 + 104 = 89 + 104 =
	 * 193 = 0xc1. An out-of-range index raises no error and lands on a neighbour: -1 gives
	 * edittext_back at 0x58, and 105 gives emoticon_check at 0xc2.
	 */
	public static final int emoticon_000 = 0x7f020059;
	public static final int emoticon_001 = 0x7f02005a;
	public static final int emoticon_002 = 0x7f02005b;
	public static final int emoticon_003 = 0x7f02005c;
	public static final int emoticon_004 = 0x7f02005d;
	public static final int emoticon_005 = 0x7f02005e;
	public static final int emoticon_006 = 0x7f02005f;
	public static final int emoticon_007 = 0x7f020060;
	public static final int emoticon_008 = 0x7f020061;
	public static final int emoticon_009 = 0x7f020062;
	public static final int emoticon_010 = 0x7f020063;
	public static final int emoticon_011 = 0x7f020064;
	public static final int emoticon_012 = 0x7f020065;
	public static final int emoticon_013 = 0x7f020066;
	public static final int emoticon_014 = 0x7f020067;
	public static final int emoticon_015 = 0x7f020068;
	public static final int emoticon_016 = 0x7f020069;
	public static final int emoticon_017 = 0x7f02006a;
	public static final int emoticon_018 = 0x7f02006b;
	public static final int emoticon_019 = 0x7f02006c;
	public static final int emoticon_020 = 0x7f02006d;
	public static final int emoticon_021 = 0x7f02006e;
	public static final int emoticon_022 = 0x7f02006f;
	public static final int emoticon_023 = 0x7f020070;
	public static final int emoticon_024 = 0x7f020071;
	public static final int emoticon_025 = 0x7f020072;
	public static final int emoticon_026 = 0x7f020073;
	public static final int emoticon_027 = 0x7f020074;
	public static final int emoticon_028 = 0x7f020075;
	public static final int emoticon_029 = 0x7f020076;
	public static final int emoticon_030 = 0x7f020077;
	public static final int emoticon_031 = 0x7f020078;
	public static final int emoticon_032 = 0x7f020079;
	public static final int emoticon_033 = 0x7f02007a;
	public static final int emoticon_034 = 0x7f02007b;
	public static final int emoticon_035 = 0x7f02007c;
	public static final int emoticon_036 = 0x7f02007d;
	public static final int emoticon_037 = 0x7f02007e;
	public static final int emoticon_038 = 0x7f02007f;
	public static final int emoticon_039 = 0x7f020080;
	public static final int emoticon_040 = 0x7f020081;
	public static final int emoticon_041 = 0x7f020082;
	public static final int emoticon_042 = 0x7f020083;
	public static final int emoticon_043 = 0x7f020084;
	public static final int emoticon_044 = 0x7f020085;
	public static final int emoticon_045 = 0x7f020086;
	public static final int emoticon_046 = 0x7f020087;
	public static final int emoticon_047 = 0x7f020088;
	public static final int emoticon_048 = 0x7f020089;
	public static final int emoticon_049 = 0x7f02008a;
	public static final int emoticon_050 = 0x7f02008b;
	public static final int emoticon_051 = 0x7f02008c;
	public static final int emoticon_052 = 0x7f02008d;
	public static final int emoticon_053 = 0x7f02008e;
	public static final int emoticon_054 = 0x7f02008f;
	public static final int emoticon_055 = 0x7f020090;
	public static final int emoticon_056 = 0x7f020091;
	public static final int emoticon_057 = 0x7f020092;
	public static final int emoticon_058 = 0x7f020093;
	public static final int emoticon_059 = 0x7f020094;
	public static final int emoticon_060 = 0x7f020095;
	public static final int emoticon_061 = 0x7f020096;
	public static final int emoticon_062 = 0x7f020097;
	public static final int emoticon_063 = 0x7f020098;
	public static final int emoticon_064 = 0x7f020099;
	public static final int emoticon_065 = 0x7f02009a;
	public static final int emoticon_066 = 0x7f02009b;
	public static final int emoticon_067 = 0x7f02009c;
	public static final int emoticon_068 = 0x7f02009d;
	public static final int emoticon_069 = 0x7f02009e;
	public static final int emoticon_070 = 0x7f02009f;
	public static final int emoticon_071 = 0x7f0200a0;
	public static final int emoticon_072 = 0x7f0200a1;
	public static final int emoticon_073 = 0x7f0200a2;
	public static final int emoticon_074 = 0x7f0200a3;
	public static final int emoticon_075 = 0x7f0200a4;
	public static final int emoticon_076 = 0x7f0200a5;
	public static final int emoticon_077 = 0x7f0200a6;
	public static final int emoticon_078 = 0x7f0200a7;
	public static final int emoticon_079 = 0x7f0200a8;
	public static final int emoticon_080 = 0x7f0200a9;
	public static final int emoticon_081 = 0x7f0200aa;
	public static final int emoticon_082 = 0x7f0200ab;
	public static final int emoticon_083 = 0x7f0200ac;
	public static final int emoticon_084 = 0x7f0200ad;
	public static final int emoticon_085 = 0x7f0200ae;
	public static final int emoticon_086 = 0x7f0200af;
	public static final int emoticon_087 = 0x7f0200b0;
	public static final int emoticon_088 = 0x7f0200b1;
	public static final int emoticon_089 = 0x7f0200b2;
	public static final int emoticon_090 = 0x7f0200b3;
	public static final int emoticon_091 = 0x7f0200b4;
	public static final int emoticon_092 = 0x7f0200b5;
	public static final int emoticon_093 = 0x7f0200b6;
	public static final int emoticon_094 = 0x7f0200b7;
	public static final int emoticon_095 = 0x7f0200b8;
	public static final int emoticon_096 = 0x7f0200b9;
	public static final int emoticon_097 = 0x7f0200ba;
	public static final int emoticon_098 = 0x7f0200bb;
	public static final int emoticon_099 = 0x7f0200bc;
	public static final int emoticon_100 = 0x7f0200bd;
	public static final int emoticon_101 = 0x7f0200be;
	public static final int emoticon_102 = 0x7f0200bf;
	public static final int emoticon_103 = 0x7f0200c0;
	public static final int emoticon_104 = 0x7f0200c1;
	/**
	 * emoticon_check, emoticon_del and emoticon_normal follow the numbered run at 0xc2, 0xc3 and
	 * 0xc4. They lie outside the 0 to 104 range that the emoticon_000 offset rule covers, so index
	 * arithmetic from emoticon_000 must not be used to reach them.
	 */
	public static final int emoticon_check = 0x7f0200c2;
	public static final int emoticon_del = 0x7f0200c3;
	public static final int emoticon_normal = 0x7f0200c4;
	public static final int follow = 0x7f0200c5;
	public static final int follow_selected = 0x7f0200c6;
	public static final int friends_sends_pictures_no = 0x7f0200c7;
	public static final int group_head_bg = 0x7f0200c8;
	public static final int group_icon = 0x7f0200c9;
	public static final int group_info = 0x7f0200ca;
	public static final int group_info_selected = 0x7f0200cb;
	public static final int group_selected = 0x7f0200cc;
	/**
	 * Here a _press id is not the plain id plus one: hall is 0xcd and hall_press is 0xcf, with
	 * hall_image_bg at 0xce between them. Code computing hall + 1 would get hall_image_bg.
	 */
	public static final int hall = 0x7f0200cd;
	public static final int hall_image_bg = 0x7f0200ce;
	public static final int hall_press = 0x7f0200cf;
	/**
	 * head_nan and head_nv are adjacent at 0xd0 and 0xd1. icon_nan (0xd7) and icon_nv (0xd9) have
	 * icon_network at 0xd8 between them, so the two name pairs do not share a spacing.
	 */
	public static final int head_nan = 0x7f0200d0;
	public static final int head_nv = 0x7f0200d1;
	public static final int hint_bg = 0x7f0200d2;
	public static final int ic_launcher = 0x7f0200d3;
	public static final int icon_handset = 0x7f0200d4;
	public static final int icon_micro_text_tips = 0x7f0200d5;
	public static final int icon_mute = 0x7f0200d6;
	public static final int icon_nan = 0x7f0200d7;
	public static final int icon_network = 0x7f0200d8;
	public static final int icon_nv = 0x7f0200d9;
	public static final int icon_ok = 0x7f0200da;
	public static final int icon_personal_default = 0x7f0200db;
	public static final int icon_right_hand = 0x7f0200dc;
	public static final int icon_sild_text = 0x7f0200dd;
	public static final int icon_slid = 0x7f0200de;
	public static final int icon_speark = 0x7f0200df;
	public static final int icon_tips_goto = 0x7f0200e0;
	/**
	 * image1 to image5 are consecutive at 0xe1 to 0xe5, so imageN equals image1 + N - 1 for N from
	 * 1 to 5. N = 6 gives img_cancel at 0xe6 rather than another numbered image.
	 */
	public static final int image1 = 0x7f0200e1;
	public static final int image2 = 0x7f0200e2;
	public static final int image3 = 0x7f0200e3;
	public static final int image4 = 0x7f0200e4;
	public static final int image5 = 0x7f0200e5;
	public static final int img_cancel = 0x7f0200e6;
	public static final int img_welcome = 0x7f0200e7;
	public static final int input_bg = 0x7f0200e8;
	public static final int jinmai = 0x7f0200e9;
	public static final int keyboard = 0x7f0200ea;
	public static final int launch_bg = 0x7f0200eb;
	public static final int launch_bt = 0x7f0200ec;
	public static final int launch_icon = 0x7f0200ed;
	public static final int left_content = 0x7f0200ee;
	public static final int left_content_press = 0x7f0200ef;
	/**
	 * left_sound1 to left_sound3 are consecutive at 0xf0 to 0xf2. The right_sound run starts at
	 * 0x158, which is 0x68 (104) higher, so right_soundN equals left_soundN + 0x68 for N from 1 to
	 * 3. For example, 0xf1 + 0x68 = 0x159 gives right_sound2.
	 */
	public static final int left_sound1 = 0x7f0200f0;
	public static final int left_sound2 = 0x7f0200f1;
	public static final int left_sound3 = 0x7f0200f2;
	public static final int light_blue_point = 0x7f0200f3;
	public static final int live = 0x7f0200f4;
	public static final int live_msg_notice = 0x7f0200f5;
	public static final int load_failed = 0x7f0200f6;
	public static final int load_image = 0x7f0200f7;
	public static final int load_image_big = 0x7f0200f8;
	public static final int load_succeed = 0x7f0200f9;
	public static final int loading = 0x7f0200fa;
	public static final int login_enable = 0x7f0200fb;
	public static final int login_normal = 0x7f0200fc;
	public static final int login_press = 0x7f0200fd;
	public static final int login_qq = 0x7f0200fe;
	public static final int login_qq_press = 0x7f0200ff;
	public static final int login_weibo = 0x7f020100;
	public static final int login_weibo_press = 0x7f020101;
	/**
	 * The plain logo_ run covers 0x102 to 0x128, 39 ids, with no _checked partners. Its set of
	 * names differs from the skyblue_logo_ run below: logo_laiwang has no skyblue_logo_laiwang,
	 * and skyblue_logo_baidutieba has no plain logo_ twin. Mapping between the two runs therefore
	 * has to go by name and handle a missing match.
	 */
	public static final int logo_bluetooth = 0x7f020102;
	public static final int logo_douban = 0x7f020103;
	public static final int logo_dropbox = 0x7f020104;
	public static final int logo_email = 0x7f020105;
	public static final int logo_evernote = 0x7f020106;
	public static final int logo_facebook = 0x7f020107;
	public static final int logo_facebookmessenger = 0x7f020108;
	public static final int logo_flickr = 0x7f020109;
	public static final int logo_foursquare = 0x7f02010a;
	public static final int logo_googleplus = 0x7f02010b;
	public static final int logo_instagram = 0x7f02010c;
	public static final int logo_instapaper = 0x7f02010d;
	public static final int logo_kaixin = 0x7f02010e;
	public static final int logo_kakaostory = 0x7f02010f;
	public static final int logo_kakaotalk = 0x7f020110;
	public static final int logo_laiwang = 0x7f020111;
	public static final int logo_laiwangmoments = 0x7f020112;
	public static final int logo_line = 0x7f020113;
	public static final int logo_linkedin = 0x7f020114;
	public static final int logo_mingdao = 0x7f020115;
	public static final int logo_pinterest = 0x7f020116;
	public static final int logo_pocket = 0x7f020117;
	public static final int logo_qq = 0x7f020118;
	public static final int logo_qzone = 0x7f020119;
	public static final int logo_renren = 0x7f02011a;
	public static final int logo_shortmessage = 0x7f02011b;
	public static final int logo_sinaweibo = 0x7f02011c;
	public static final int logo_sohusuishenkan = 0x7f02011d;
	public static final int logo_tencentweibo = 0x7f02011e;
	public static final int logo_tumblr = 0x7f02011f;
	public static final int logo_twitter = 0x7f020120;
	public static final int logo_vkontakte = 0x7f020121;
	public static final int logo_wechat = 0x7f020122;
	public static final int logo_wechatfavorite = 0x7f020123;
	public static final int logo_wechatmoments = 0x7f020124;
	public static final int logo_whatsapp = 0x7f020125;
	public static final int logo_yixin = 0x7f020126;
	public static final int logo_yixinmoments = 0x7f020127;
	public static final int logo_youdao = 0x7f020128;
	public static final int message_notify = 0x7f020129;
	public static final int messages = 0x7f02012a;
	public static final int messages_press = 0x7f02012b;
	public static final int mgbg = 0x7f02012c;
	public static final int mic = 0x7f02012d;
	public static final int mic_close = 0x7f02012e;
	public static final int mode_hide = 0x7f02012f;
	public static final int mode_show = 0x7f020130;
	public static final int more = 0x7f020131;
	public static final int more_press = 0x7f020132;
	public static final int msg_add_friend = 0x7f020133;
	public static final int net_work_warning_bg = 0x7f020134;
	public static final int next = 0x7f020135;
	/**
	 * page1 to page3 are consecutive at 0x136 to 0x138, so pageN equals page1 + N - 1 for N from 1
	 * to 3. N = 4 reaches paimai at 0x139.
	 */
	public static final int page1 = 0x7f020136;
	public static final int page2 = 0x7f020137;
	public static final int page3 = 0x7f020138;
	public static final int paimai = 0x7f020139;
	public static final int person_icon_normal = 0x7f02013a;
	public static final int person_icon_press = 0x7f02013b;
	public static final int personal = 0x7f02013c;
	public static final int personal_bg_default = 0x7f02013d;
	public static final int personal_press = 0x7f02013e;
	public static final int pic_dir = 0x7f02013f;
	public static final int pin = 0x7f020140;
	public static final int popupview_bg = 0x7f020141;
	public static final int popupview_gap = 0x7f020142;
	public static final int progress_dialog_bg = 0x7f020143;
	public static final int progress_loading = 0x7f020144;
	public static final int progressbar = 0x7f020145;
	public static final int pull_icon_big = 0x7f020146;
	public static final int pullup_icon_big = 0x7f020147;
	public static final int qq = 0x7f020148;
	public static final int qq_selected = 0x7f020149;
	public static final int qqspace = 0x7f02014a;
	public static final int qqspace_selected = 0x7f02014b;
	public static final int qr_code = 0x7f02014c;
	public static final int qr_code_line = 0x7f02014d;
	/**
	 * rb_sex_nan, rb_sex_normal and rb_sex_nv take 0x14e, 0x14f and 0x150, so rb_sex_normal sits
	 * between the other two. The selector_rb_nan and selector_rb_nv ids at 0x180 and 0x181 bear no
	 * fixed offset to them.
	 */
	public static final int rb_sex_nan = 0x7f02014e;
	public static final int rb_sex_normal = 0x7f02014f;
	public static final int rb_sex_nv = 0x7f020150;
	public static final int refresh_failed = 0x7f020151;
	public static final int refresh_succeed = 0x7f020152;
	public static final int refreshing = 0x7f020153;
	public static final int refreshing_gray = 0x7f020154;
	public static final int regist_icon = 0x7f020155;
	public static final int right_content = 0x7f020156;
	public static final int right_content_press = 0x7f020157;
	/**
	 * right_sound1 to right_sound3 take 0x158 to 0x15a. The left_sound run (0xf0 to 0xf2) explains
	 * the 0x68 gap between matching entries.
	 */
	public static final int right_sound1 = 0x7f020158;
	public static final int right_sound2 = 0x7f020159;
	public static final int right_sound3 = 0x7f02015a;
	public static final int rotate_wheat_loading = 0x7f02015b;
	public static final int saomiao = 0x7f02015c;
	public static final int search = 0x7f02015d;
	public static final int search_press = 0x7f02015e;
	public static final int select = 0x7f02015f;
	public static final int select_friend = 0x7f020160;
	/**
	 * The selector_ ids form one contiguous block of 60 values, from selector_agree at 0x161 to
	 * selector_weixin_friend at 0x19c. A selector id has no numeric link to the plain ids it
	 * shares words with. For example, selector_qq is 0x17e while qq is 0x148 and qq_selected is
	 * 0x149.
	 */
	public static final int selector_agree = 0x7f020161;
	public static final int selector_bt_enter = 0x7f020162;
	public static final int selector_bt_send = 0x7f020163;
	public static final int selector_btn_add = 0x7f020164;
	public static final int selector_btn_login = 0x7f020165;
	public static final int selector_cb_button_selected_follow = 0x7f020166;
	public static final int selector_cb_button_selected_member = 0x7f020167;
	public static final int selector_cb_button_theme = 0x7f020168;
	public static final int selector_cb_chatmode = 0x7f020169;
	public static final int selector_cb_sound = 0x7f02016a;
	public static final int selector_channel_bottom_text = 0x7f02016b;
	public static final int selector_chat_bottom = 0x7f02016c;
	public static final int selector_choice_pic = 0x7f02016d;
	public static final int selector_del_bg_down = 0x7f02016e;
	public static final int selector_del_bg_mid = 0x7f02016f;
	public static final int selector_del_hint = 0x7f020170;
	public static final int selector_down_mic = 0x7f020171;
	public static final int selector_emoticon_check_rb = 0x7f020172;
	public static final int selector_icon_group = 0x7f020173;
	public static final int selector_iv_more = 0x7f020174;
	public static final int selector_iv_share = 0x7f020175;
	public static final int selector_left_sound_bg = 0x7f020176;
	public static final int selector_login_qq = 0x7f020177;
	public static final int selector_login_weibo = 0x7f020178;
	public static final int selector_lv_item = 0x7f020179;
	public static final int selector_parise = 0x7f02017a;
	public static final int selector_person_icon = 0x7f02017b;
	public static final int selector_plus = 0x7f02017c;
	public static final int selector_popupview_text = 0x7f02017d;
	public static final int selector_qq = 0x7f02017e;
	public static final int selector_qqspace = 0x7f02017f;
	public static final int selector_rb_nan = 0x7f020180;
	public static final int selector_rb_nv = 0x7f020181;
	public static final int selector_rb_sex_txt = 0x7f020182;
	public static final int selector_refuse = 0x7f020183;
	public static final int selector_right_sound_bg = 0x7f020184;
	public static final int selector_setting_item = 0x7f020185;
	public static final int selector_share_bbfriend = 0x7f020186;
	public static final int selector_share_bottom = 0x7f020187;
	public static final int selector_share_ok = 0x7f020188;
	public static final int selector_share_ok_tv_color = 0x7f020189;
	public static final int selector_share_qq = 0x7f02018a;
	public static final int selector_share_qqspace = 0x7f02018b;
	public static final int selector_share_weibo = 0x7f02018c;
	public static final int selector_share_weixin = 0x7f02018d;
	public static final int selector_share_weixinfriend = 0x7f02018e;
	public static final int selector_title_left = 0x7f02018f;
	public static final int selector_title_right = 0x7f020190;
	public static final int selector_title_text = 0x7f020191;
	public static final int selector_tv_group_chat_bottom = 0x7f020192;
	public static final int selector_tv_hint_view = 0x7f020193;
	public static final int selector_tv_login = 0x7f020194;
	public static final int selector_tv_login_third = 0x7f020195;
	public static final int selector_txt_agree = 0x7f020196;
	public static final int selector_txt_photo_edit = 0x7f020197;
	public static final int selector_up_mic = 0x7f020198;
	public static final int selector_verification_code = 0x7f020199;
	public static final int selector_weibo = 0x7f02019a;
	public static final int selector_weixin = 0x7f02019b;
	public static final int selector_weixin_friend = 0x7f02019c;
	public static final int send_fail = 0x7f02019d;
	public static final int shape_share_bg = 0x7f02019e;
	public static final int share = 0x7f02019f;
	public static final int share_bg = 0x7f0201a0;
	public static final int share_bottom_normal = 0x7f0201a1;
	public static final int share_bottom_press = 0x7f0201a2;
	public static final int share_close = 0x7f0201a3;
	public static final int share_ok = 0x7f0201a4;
	public static final int share_ok_enable = 0x7f0201a5;
	public static final int share_ok_selected = 0x7f0201a6;
	public static final int share_press = 0x7f0201a7;
	public static final int signup_avatarcamera_white = 0x7f0201a8;
	public static final int skyblue_actionbar_back_btn = 0x7f0201a9;
	public static final int skyblue_actionbar_ok_btn = 0x7f0201aa;
	public static final int skyblue_editpage_bg = 0x7f0201ab;
	public static final int skyblue_editpage_close = 0x7f0201ac;
	public static final int skyblue_editpage_divider = 0x7f0201ad;
	public static final int skyblue_editpage_image_bg = 0x7f0201ae;
	public static final int skyblue_editpage_image_remove = 0x7f0201af;
	/**
	 * From skyblue_logo_baidutieba at 0x1b0 to skyblue_logo_youdao_checked at 0x201, the 82 ids
	 * form 41 pairs. In each pair the plain id is even and its _checked partner is the next odd
	 * value, for example skyblue_logo_qq at 0x1de and skyblue_logo_qq_checked at 0x1df. Inside
	 * this block the checked id is therefore plain + 1, or equally plain | 1. Outside it neither
	 * form holds.
	 */
	public static final int skyblue_logo_baidutieba = 0x7f0201b0;
	public static final int skyblue_logo_baidutieba_checked = 0x7f0201b1;
	public static final int skyblue_logo_bluetooth = 0x7f0201b2;
	public static final int skyblue_logo_bluetooth_checked = 0x7f0201b3;
	public static final int skyblue_logo_douban = 0x7f0201b4;
	public static final int skyblue_logo_douban_checked = 0x7f0201b5;
	public static final int skyblue_logo_dropbox = 0x7f0201b6;
	public static final int skyblue_logo_dropbox_checked = 0x7f0201b7;
	public static final int skyblue_logo_email = 0x7f0201b8;
	public static final int skyblue_logo_email_checked = 0x7f0201b9;
	public static final int skyblue_logo_evernote = 0x7f0201ba;
	public static final int skyblue_logo_evernote_checked = 0x7f0201bb;
	public static final int skyblue_logo_facebook = 0x7f0201bc;
	public static final int skyblue_logo_facebook_checked = 0x7f0201bd;
	public static final int skyblue_logo_facebookmessenger = 0x7f0201be;
	public static final int skyblue_logo_facebookmessenger_checked = 0x7f0201bf;
	public static final int skyblue_logo_flickr = 0x7f0201c0;
	public static final int skyblue_logo_flickr_checked = 0x7f0201c1;
	public static final int skyblue_logo_foursquare = 0x7f0201c2;
	public static final int skyblue_logo_foursquare_checked = 0x7f0201c3;
	public static final int skyblue_logo_googleplus = 0x7f0201c4;
	public static final int skyblue_logo_googleplus_checked = 0x7f0201c5;
	public static final int skyblue_logo_instagram = 0x7f0201c6;
	public static final int skyblue_logo_instagram_checked = 0x7f0201c7;
	public static final int skyblue_logo_instapaper = 0x7f0201c8;
	public static final int skyblue_logo_instapaper_checked = 0x7f0201c9;
	public static final int skyblue_logo_kaixin = 0x7f0201ca;
	public static final int skyblue_logo_kaixin_checked = 0x7f0201cb;
	public static final int skyblue_logo_kakaostory = 0x7f0201cc;
	public static final int skyblue_logo_kakaostory_checked = 0x7f0201cd;
	public static final int skyblue_logo_kakaotalk = 0x7f0201ce;
	public static final int skyblue_logo_kakaotalk_checked = 0x7f0201cf;
	public static final int skyblue_logo_laiwangmoments = 0x7f0201d0;
	public static final int skyblue_logo_laiwangmoments_checked = 0x7f0201d1;
	public static final int skyblue_logo_line = 0x7f0201d2;
	public static final int skyblue_logo_line_checked = 0x7f0201d3;
	public static final int skyblue_logo_linkedin = 0x7f0201d4;
	public static final int skyblue_logo_linkedin_checked = 0x7f0201d5;
	public static final int skyblue_logo_mingdao = 0x7f0201d6;
	public static final int skyblue_logo_mingdao_checked = 0x7f0201d7;
	public static final int skyblue_logo_neteasemicroblog = 0x7f0201d8;
	public static final int skyblue_logo_neteasemicroblog_checked = 0x7f0201d9;
	public static final int skyblue_logo_pinterest = 0x7f0201da;
	public static final int skyblue_logo_pinterest_checked = 0x7f0201db;
	public static final int skyblue_logo_pocket = 0x7f0201dc;
	public static final int skyblue_logo_pocket_checked = 0x7f0201dd;
	public static final int skyblue_logo_qq = 0x7f0201de;
	public static final int skyblue_logo_qq_checked = 0x7f0201df;
	public static final int skyblue_logo_qzone = 0x7f0201e0;
	public static final int skyblue_logo_qzone_checked = 0x7f0201e1;
	public static final int skyblue_logo_renren = 0x7f0201e2;
	public static final int skyblue_logo_renren_checked = 0x7f0201e3;
	public static final int skyblue_logo_shortmessage = 0x7f0201e4;
	public static final int skyblue_logo_shortmessage_checked = 0x7f0201e5;
	public static final int skyblue_logo_sinaweibo = 0x7f0201e6;
	public static final int skyblue_logo_sinaweibo_checked = 0x7f0201e7;
	public static final int skyblue_logo_sohumicroblog = 0x7f0201e8;
	public static final int skyblue_logo_sohumicroblog_checked = 0x7f0201e9;
	public static final int skyblue_logo_sohusuishenkan = 0x7f0201ea;
	public static final int skyblue_logo_sohusuishenkan_checked = 0x7f0201eb;
	public static final int skyblue_logo_tencentweibo = 0x7f0201ec;
	public static final int skyblue_logo_tencentweibo_checked = 0x7f0201ed;
	public static final int skyblue_logo_tumblr = 0x7f0201ee;
	public static final int skyblue_logo_tumblr_checked = 0x7f0201ef;
	public static final int skyblue_logo_twitter = 0x7f0201f0;
	public static final int skyblue_logo_twitter_checked = 0x7f0201f1;
	public static final int skyblue_logo_vkontakte = 0x7f0201f2;
	public static final int skyblue_logo_vkontakte_checked = 0x7f0201f3;
	public static final int skyblue_logo_wechat = 0x7f0201f4;
	public static final int skyblue_logo_wechat_checked = 0x7f0201f5;
	public static final int skyblue_logo_wechatfavorite = 0x7f0201f6;
	public static final int skyblue_logo_wechatfavorite_checked = 0x7f0201f7;
	public static final int skyblue_logo_wechatmoments = 0x7f0201f8;
	public static final int skyblue_logo_wechatmoments_checked = 0x7f0201f9;
	public static final int skyblue_logo_whatsapp = 0x7f0201fa;
	public static final int skyblue_logo_whatsapp_checked = 0x7f0201fb;
	public static final int skyblue_logo_yixin = 0x7f0201fc;
	public static final int skyblue_logo_yixin_checked = 0x7f0201fd;
	public static final int skyblue_logo_yixinmoments = 0x7f0201fe;
	public static final int skyblue_logo_yixinmoments_checked = 0x7f0201ff;
	public static final int skyblue_logo_youdao = 0x7f020200;
	public static final int skyblue_logo_youdao_checked = 0x7f020201;
	/**
	 * skyblue_platform_checked at 0x202 and skyblue_platform_checked_disabled at 0x203 follow the
	 * logo pairs but are not a plain and checked logo pair. The even and odd pairing of the block
	 * above ends at 0x201.
	 */
	public static final int skyblue_platform_checked = 0x7f020202;
	public static final int skyblue_platform_checked_disabled = 0x7f020203;
	public static final int skyblue_platform_list_item = 0x7f020204;
	public static final int skyblue_platform_list_item_selected = 0x7f020205;
	public static final int skyblue_platform_list_selector = 0x7f020206;
	public static final int squar_shape = 0x7f020207;
	/**
	 * The seven ssdk_ ids are consecutive from 0x208 to 0x20e, and state_group_manager follows at
	 * 0x20f. Because the range has no gaps, any id in the block can be checked with a simple
	 * bounds test against the first and last values.
	 */
	public static final int ssdk_auth_title_back = 0x7f020208;
	public static final int ssdk_back_arr = 0x7f020209;
	public static final int ssdk_logo = 0x7f02020a;
	public static final int ssdk_oks_ptr_ptr = 0x7f02020b;
	public static final int ssdk_oks_shake_to_share_back = 0x7f02020c;
	public static final int ssdk_oks_yaoyiyao = 0x7f02020d;
	public static final int ssdk_title_div = 0x7f02020e;
	public static final int state_group_manager = 0x7f02020f;
	public static final int state_group_owner = 0x7f020210;
	public static final int station_bitmap = 0x7f020211;
	public static final int switch_off = 0x7f020212;
	public static final int switch_on = 0x7f020213;
	/**
	 * The ten tips_ ids run from 0x214 (tips_channel_gesture) to 0x21d (tips_hand_image). They are
	 * grouped by name only; no formula links a tips_*_words id to its tips_*_frame id.
	 */
	public static final int tips_channel_gesture = 0x7f020214;
	public static final int tips_channel_words = 0x7f020215;
	public static final int tips_chatmode_arrow = 0x7f020216;
	public static final int tips_chatmode_change = 0x7f020217;
	public static final int tips_chatmode_text = 0x7f020218;
	public static final int tips_cover_frame = 0x7f020219;
	public static final int tips_cover_words = 0x7f02021a;
	public static final int tips_display_frame = 0x7f02021b;
	public static final int tips_displaycard_words = 0x7f02021c;
	public static final int tips_hand_image = 0x7f02021d;
	public static final int title_back = 0x7f02021e;
	public static final int title_bg = 0x7f02021f;
	public static final int title_shadow = 0x7f020220;
	/**
	 * touch_tospeek_normal and touch_tospeek_press are adjacent at 0x221 and 0x222, and the name
	 * is used exactly as spelled.
	 */
	public static final int touch_tospeek_normal = 0x7f020221;
	public static final int touch_tospeek_press = 0x7f020222;
	public static final int trans_bg = 0x7f020223;
	public static final int tv_desc = 0x7f020224;
	public static final int tv_sliding_bottom_line = 0x7f020225;
	public static final int tv_sliding_two_line = 0x7f020226;
	public static final int txt_no_record = 0x7f020227;
	public static final int up_hand = 0x7f020228;
	/**
	 * up_mic_normal and up_mic_press at 0x229 and 0x22a mirror down_mic_normal and down_mic_press
	 * at 0x56 and 0x57 in order, normal first. The 0x1d3 gap between the two pairs holds only for
	 * the values as listed here.
	 */
	public static final int up_mic_normal = 0x7f020229;
	public static final int up_mic_press = 0x7f02022a;
	public static final int verification_code = 0x7f02022b;
	public static final int verification_code_press = 0x7f02022c;
	/**
	 * voice_a1 to voice_a3 are consecutive at 0x22d to 0x22f, so voice_aN equals voice_a1 + N - 1
	 * for N from 1 to 3. N = 4 reaches voice_bg at 0x230, so a frame loop over these ids must stop
	 * at 3.
	 */
	public static final int voice_a1 = 0x7f02022d;
	public static final int voice_a2 = 0x7f02022e;
	public static final int voice_a3 = 0x7f02022f;
	public static final int voice_bg = 0x7f020230;
	public static final int voice_cancel = 0x7f020231;
	public static final int voice_normal = 0x7f020232;
	public static final int voice_short = 0x7f020233;
	public static final int warning = 0x7f020234;
	public static final int weibo = 0x7f020235;
	public static final int weibo_selected = 0x7f020236;
	public static final int weixin = 0x7f020237;
	public static final int weixin_friend = 0x7f020238;
	public static final int weixin_friend_selected = 0x7f020239;
	public static final int weixin_selected = 0x7f02023a;
	public static final int wheat_loading = 0x7f02023b;
	public static final int wurenshangmai = 0x7f02023c;
	public static final int wushuju = 0x7f02023d;
	public static final int xsearch_loading = 0x7f02023e;
	public static final int xsearch_msg_pull_arrow_down = 0x7f02023f;
	public static final int xuanmaika = 0x7f020240;
	public static final int yuanjiao = 0x7f020241;
	public static final int zaixianrenshu = 0x7f020242;
	public static final int zan = 0x7f020243;
	public static final int zan_xuanzhong = 0x7f020244;
	/**
	 * zanting holds the highest value, 0x7f020245. The low halves in use are therefore 0 to 581,
	 * and a new constant with a larger low half cannot collide with any id declared here.
	 */
	public static final int zanting = 0x7f020245;
}
