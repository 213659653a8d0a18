/*
 * Maps 474 names to fixed int values and holds nothing else: there are no methods, no mutable
 * state and no call order, since callers only read ViewIds.<name>. The class is final, so it
 * cannot be subclassed. Every value has the same upper 16 bits, 0x7f0b, and the lower 16 bits run
 * from 0x0000 (auto_focus) to 0x01d9 (action_settings). Fields are listed by name in
 * character-code order, with uppercase before the underscore and the underscore before lowercase,
 * so names next to each other in the source seldom have neighbouring values.
 */
package com.bridetra.res;

/**
 * 控件ID列表
 */
public final class ViewIds {

	/**
	 * Each field is a static final int set from a literal, which makes it a compile-time constant
	 * that javac copies into every class that reads it. After changing a number here, recompile
	 * those classes as well, or they keep the old value.
	 */
	public static final int about_version_code = 0x7f0b000f;
	/**
	 * This field holds the largest lower half, 0x01d9: 0x7f0b0000 + 473 = 2131427801 in decimal.
	 * That is still below Integer.MAX_VALUE (2147483647), so every value here is positive and a
	 * signed comparison follows hex order.
	 */
	public static final int action_settings = 0x7f0b01d9;
	/**
	 * The span from actionbarLayout at 0x019e to checkedImageView at 0x01b2 holds 21 values. They
	 * belong to the camelCase names such as atLayout, hScrollView and gridView, plus divider at
	 * 0x01a3.
	 */
	public static final int actionbarLayout = 0x7f0b019e;
	public static final int animator_layout = 0x7f0b007e;
	/**
	 * Name order and value order differ here: atLayout sorts between these two names but is
	 * 0x01a5, below both atTextView at 0x01a9 and atDescTextView at 0x01aa.
	 */
	public static final int atDescTextView = 0x7f0b01aa;
	public static final int atLayout = 0x7f0b01a5;
	public static final int atTextView = 0x7f0b01a9;
	/**
	 * This is the smallest value, 0x7f0b0000, which is 2131427328 in decimal. This name and the
	 * next eleven by value, through search_book_contents_succeeded at 0x000b, take consecutive
	 * values in the same order as their names.
	 */
	public static final int auto_focus = 0x7f0b0000;
	public static final int backImageView = 0x7f0b01ad;
	/**
	 * bottom, left, right and top take 0x0020 to 0x0023 in name order, directly after zipper at
	 * 0x001f.
	 */
	public static final int bottom = 0x7f0b0020;
	public static final int bottom_line = 0x7f0b0116;
	/**
	 * Because these fields are constant expressions, they can serve as case labels in a switch on
	 * an int. Two labels with equal values in one switch cause a compile error rather than a
	 * silent overlap.
	 */
	public static final int bt_add = 0x7f0b00b7;
	public static final int bt_button = 0x7f0b0040;
	public static final int bt_login = 0x7f0b00a0;
	public static final int bt_regist = 0x7f0b009f;
	public static final int bt_verification_code = 0x7f0b0044;
	public static final int btn_back = 0x7f0b0071;
	public static final int btn_cancle = 0x7f0b0165;
	public static final int btn_enter_channel = 0x7f0b015a;
	/**
	 * btn_neg at 0x0103 and btn_pos at 0x0105 are two apart because img_line takes 0x0104 between
	 * them.
	 */
	public static final int btn_neg = 0x7f0b0103;
	public static final int btn_ok = 0x7f0b0178;
	public static final int btn_pos = 0x7f0b0105;
	public static final int btn_praise = 0x7f0b007b;
	public static final int btn_right = 0x7f0b0072;
	public static final int camera_img = 0x7f0b01b8;
	/**
	 * cards at 0x0011 starts a run of fifteen names, through zipper at 0x001f, whose value order
	 * matches their name order: cards, curl, fade, fan, flip, fly, grow, helix, reverse_fly,
	 * slide_in, standard, tilt, twirl, wave, zipper.
	 */
	public static final int cards = 0x7f0b0011;
	public static final int cb_add = 0x7f0b014a;
	public static final int cb_collect = 0x7f0b0073;
	public static final int cb_hinder_news = 0x7f0b008f;
	public static final int cb_right = 0x7f0b01d2;
	public static final int cb_sound = 0x7f0b0058;
	public static final int change_chatmode = 0x7f0b013b;
	public static final int chat_object = 0x7f0b012a;
	public static final int chat_objects = 0x7f0b0125;
	public static final int checkedImageView = 0x7f0b01b2;
	public static final int choice_pic = 0x7f0b0112;
	public static final int civ_channel_head = 0x7f0b015b;
	public static final int civ_group_icon = 0x7f0b005c;
	public static final int civ_group_state = 0x7f0b005d;
	public static final int civ_head = 0x7f0b01cb;
	public static final int civ_icon = 0x7f0b0093;
	public static final int civ_talker_icon = 0x7f0b01c6;
	public static final int civ_talker_state = 0x7f0b01d7;
	/**
	 * clamp, mirror and repeat take 0x0029 to 0x002b, followed by fill at 0x002c and stroke at
	 * 0x002d. Each small group is in name order, though the groups are scattered through this
	 * list.
	 */
	public static final int clamp = 0x7f0b0029;
	public static final int closeImageView = 0x7f0b01a2;
	public static final int content_view = 0x7f0b0037;
	public static final int count = 0x7f0b0129;
	public static final int ctv_left = 0x7f0b0076;
	public static final int ctv_right = 0x7f0b0077;
	public static final int curl = 0x7f0b0012;
	/**
	 * cv_channel_head at 0x011f and civ_channel_head at 0x015b differ by one letter and hold
	 * unrelated values, so picking the wrong one still compiles.
	 */
	public static final int cv_channel_head = 0x7f0b011f;
	public static final int decode = 0x7f0b0001;
	public static final int decode_failed = 0x7f0b0002;
	public static final int decode_succeeded = 0x7f0b0003;
	public static final int divider = 0x7f0b01a3;
	public static final int drag_view = 0x7f0b010b;
	public static final int draggable_view = 0x7f0b0109;
	public static final int emoticons_grid = 0x7f0b010d;
	public static final int emoticons_pager = 0x7f0b010f;
	public static final int emotions_layout = 0x7f0b010c;
	public static final int empty = 0x7f0b0033;
	public static final int encode_failed = 0x7f0b0004;
	public static final int encode_succeeded = 0x7f0b0005;
	public static final int et_changename = 0x7f0b00cc;
	public static final int et_code = 0x7f0b0045;
	public static final int et_content = 0x7f0b003b;
	public static final int et_input = 0x7f0b002e;
	public static final int et_new_psw = 0x7f0b0046;
	public static final int et_phonenum = 0x7f0b0043;
	public static final int et_psw = 0x7f0b00a1;
	public static final int fade = 0x7f0b0013;
	public static final int fan = 0x7f0b0014;
	public static final int fill = 0x7f0b002c;
	public static final int flip = 0x7f0b0015;
	public static final int fly = 0x7f0b0016;
	/**
	 * The four fragment_ values run from 0x00a6 to 0x00a9 in the order hall, find, message,
	 * personal. The rb_ values with the same suffixes run from 0x00ab to 0x00ae in that same
	 * order, each five higher, with main_base_bt at 0x00aa between the groups. Nothing in this
	 * class links the two groups, so pairing them by name rather than by the gap of five keeps
	 * working if either group is renumbered.
	 */
	public static final int fragment_find = 0x7f0b00a7;
	public static final int fragment_hall = 0x7f0b00a6;
	public static final int fragment_message = 0x7f0b00a8;
	public static final int fragment_personal = 0x7f0b00a9;
	/**
	 * lay_down and pull_out take 0x0024 and 0x0025, then fullscreen, margin and none take 0x0026
	 * to 0x0028, each group in name order.
	 */
	public static final int fullscreen = 0x7f0b0026;
	public static final int gap = 0x7f0b0111;
	/**
	 * gridView (0x01af) and gridview (0x000c) differ only in letter case. Java names are
	 * case-sensitive, so a mix-up compiles and quietly gives the other number.
	 */
	public static final int gridView = 0x7f0b01af;
	public static final int grid_image = 0x7f0b0132;
	public static final int grid_item_layout = 0x7f0b0131;
	public static final int gridview = 0x7f0b000c;
	public static final int grow = 0x7f0b0017;
	public static final int guidePager = 0x7f0b009d;
	public static final int gv_share_list = 0x7f0b00d6;
	public static final int hScrollView = 0x7f0b01a7;
	public static final int hall_bg = 0x7f0b011e;
	public static final int hall_iv_image = 0x7f0b011d;
	public static final int head = 0x7f0b0113;
	public static final int head_view = 0x7f0b018f;
	public static final int helix = 0x7f0b0018;
	public static final int icon = 0x7f0b0049;
	public static final int icon_arrow = 0x7f0b0051;
	public static final int id_bottom_ly = 0x7f0b0180;
	public static final int id_choose_dir = 0x7f0b0181;
	public static final int id_dir_item_count = 0x7f0b017c;
	public static final int id_dir_item_image = 0x7f0b017a;
	public static final int id_dir_item_name = 0x7f0b017b;
	public static final int id_include = 0x7f0b0041;
	public static final int id_item_select = 0x7f0b0133;
	public static final int id_total_count = 0x7f0b0182;
	public static final int image = 0x7f0b017e;
	public static final int imageRemoveBtn = 0x7f0b01ac;
	public static final int imageView = 0x7f0b01ab;
	public static final int imagesLinearLayout = 0x7f0b01a8;
	public static final int img_back = 0x7f0b0087;
	public static final int img_line = 0x7f0b0104;
	public static final int img_loading = 0x7f0b0166;
	public static final int img_member_icon = 0x7f0b014b;
	public static final int img_more = 0x7f0b0089;
	public static final int invite = 0x7f0b00e9;
	public static final int item = 0x7f0b010e;
	public static final int item_line = 0x7f0b014e;
	public static final int iv_add_member = 0x7f0b005b;
	public static final int iv_arrow = 0x7f0b0176;
	public static final int iv_back = 0x7f0b00b2;
	public static final int iv_bg = 0x7f0b00b1;
	public static final int iv_breathlight = 0x7f0b01c4;
	public static final int iv_card = 0x7f0b00bc;
	public static final int iv_change = 0x7f0b0175;
	public static final int iv_cover = 0x7f0b0098;
	public static final int iv_group = 0x7f0b00dc;
	public static final int iv_group_bg = 0x7f0b0070;
	public static final int iv_group_info = 0x7f0b006e;
	public static final int iv_hand = 0x7f0b0173;
	public static final int iv_head_bg = 0x7f0b01ca;
	public static final int iv_icon = 0x7f0b009e;
	public static final int iv_imagevewi = 0x7f0b003f;
	public static final int iv_left = 0x7f0b01d0;
	public static final int iv_light = 0x7f0b01c5;
	public static final int iv_live = 0x7f0b0127;
	public static final int iv_member_state = 0x7f0b014c;
	public static final int iv_micro_frame = 0x7f0b0172;
	public static final int iv_micro_text = 0x7f0b0174;
	public static final int iv_more = 0x7f0b00b3;
	public static final int iv_next = 0x7f0b016c;
	public static final int iv_photo = 0x7f0b0130;
	public static final int iv_pic = 0x7f0b0100;
	public static final int iv_praise = 0x7f0b007c;
	/**
	 * The five iv_ names that end in an underscore take 0x00d7 to 0x00db. The trailing underscore
	 * is part of each identifier, and the last two reverse their name order, with
	 * iv_weixin_friend_ at 0x00da before iv_weixin_ at 0x00db.
	 */
	public static final int iv_qq_ = 0x7f0b00d7;
	public static final int iv_qqspace_ = 0x7f0b00d8;
	public static final int iv_right = 0x7f0b0094;
	public static final int iv_rounded = 0x7f0b01d8;
	public static final int iv_sex = 0x7f0b01cc;
	public static final int iv_sexicon = 0x7f0b00b4;
	public static final int iv_share_close = 0x7f0b00dd;
	public static final int iv_sliding = 0x7f0b006f;
	public static final int iv_text = 0x7f0b0177;
	public static final int iv_weibo_ = 0x7f0b00d9;
	public static final int iv_weixin_ = 0x7f0b00db;
	public static final int iv_weixin_friend_ = 0x7f0b00da;
	/**
	 * lLayout_bg and lLayout_content sort ahead of last_msg because uppercase L has a lower
	 * character code than lowercase a. By value they sit in 0x0144 to 0x0149 with txt_title,
	 * sLayout_content, txt_cancel and txt_msg.
	 */
	public static final int lLayout_bg = 0x7f0b0148;
	public static final int lLayout_content = 0x7f0b0146;
	public static final int last_msg = 0x7f0b012b;
	public static final int launch_product_query = 0x7f0b0006;
	public static final int lay_down = 0x7f0b0024;
	public static final int layout_channel_info_head = 0x7f0b01ba;
	public static final int layout_loading = 0x7f0b0168;
	public static final int layout_tips = 0x7f0b0170;
	public static final int left = 0x7f0b0021;
	public static final int left_content = 0x7f0b00e3;
	public static final int left_icon = 0x7f0b00e1;
	public static final int left_invite_content = 0x7f0b00eb;
	public static final int left_invite_icon = 0x7f0b00ea;
	public static final int left_invite_pic = 0x7f0b00ec;
	public static final int left_invite_txt = 0x7f0b00ed;
	/**
	 * left_msg through left_voice_time, together with msg_time (0x00e8) and invite (0x00e9), fill
	 * 0x00e0 to 0x00f2 with no gap. Inside that span the values follow a different order from the
	 * names: for example, left_icon is 0x00e1, left_text_name is 0x00e2 and left_content is
	 * 0x00e3.
	 */
	public static final int left_msg = 0x7f0b00e0;
	public static final int left_pic = 0x7f0b00e4;
	public static final int left_pic_content = 0x7f0b00e7;
	public static final int left_pic_icon = 0x7f0b00e5;
	public static final int left_pic_name = 0x7f0b00e6;
	public static final int left_text_name = 0x7f0b00e2;
	public static final int left_voice = 0x7f0b00ee;
	public static final int left_voice_content = 0x7f0b00f1;
	public static final int left_voice_icon = 0x7f0b00ef;
	public static final int left_voice_name = 0x7f0b00f0;
	public static final int left_voice_time = 0x7f0b00f2;
	public static final int ll_blank = 0x7f0b0115;
	public static final int ll_bottom_bar = 0x7f0b0080;
	public static final int ll_cb = 0x7f0b008e;
	public static final int ll_channel_cover = 0x7f0b0096;
	public static final int ll_chat = 0x7f0b0079;
	public static final int ll_display_card = 0x7f0b00bb;
	public static final int ll_first_talker = 0x7f0b0061;
	public static final int ll_group_head = 0x7f0b0092;
	public static final int ll_groupinfo = 0x7f0b008a;
	public static final int ll_head_bg = 0x7f0b00b9;
	public static final int ll_head_icon = 0x7f0b00b8;
	public static final int ll_hidden_menu = 0x7f0b0156;
	public static final int ll_image_list = 0x7f0b016d;
	public static final int ll_interval = 0x7f0b0091;
	public static final int ll_member_list = 0x7f0b0152;
	public static final int ll_regist_first = 0x7f0b00c9;
	public static final int ll_regist_second = 0x7f0b00cb;
	public static final int ll_request = 0x7f0b004d;
	public static final int ll_second_talker = 0x7f0b0066;
	public static final int ll_talker = 0x7f0b005f;
	public static final int ll_whole = 0x7f0b0036;
	public static final int loading_icon = 0x7f0b018c;
	public static final int loading_view = 0x7f0b006b;
	public static final int loadmore_view = 0x7f0b018a;
	public static final int loadstate_iv = 0x7f0b018e;
	public static final int loadstate_tv = 0x7f0b018d;
	public static final int logoImageView = 0x7f0b01b0;
	public static final int lv_chat = 0x7f0b007a;
	public static final int lv_friends = 0x7f0b0032;
	public static final int lv_group_members = 0x7f0b0084;
	public static final int lv_listview = 0x7f0b0137;
	public static final int lv_listview_dialog = 0x7f0b015e;
	public static final int lv_request = 0x7f0b0047;
	public static final int lv_result = 0x7f0b0031;
	public static final int lv_sliding = 0x7f0b01d5;
	public static final int mainRelLayout = 0x7f0b019f;
	public static final int main_base_bt = 0x7f0b00aa;
	public static final int margin = 0x7f0b0027;
	public static final int message_text = 0x7f0b0140;
	public static final int mirror = 0x7f0b002a;
	public static final int msg_special = 0x7f0b00df;
	public static final int msg_time = 0x7f0b00e8;
	public static final int msi_channel_code = 0x7f0b0154;
	public static final int msi_channel_nickname = 0x7f0b0158;
	public static final int msi_check_update = 0x7f0b00d5;
	public static final int msi_clear_all_message = 0x7f0b00d3;
	public static final int msi_clear_table_message = 0x7f0b00d2;
	public static final int msi_feedback = 0x7f0b00d4;
	public static final int msi_focus_channel = 0x7f0b0155;
	public static final int msi_group_desc = 0x7f0b009b;
	public static final int msi_group_id = 0x7f0b009a;
	public static final int msi_group_name = 0x7f0b0099;
	public static final int msi_group_nickname = 0x7f0b008d;
	public static final int msi_group_qr_code = 0x7f0b008c;
	public static final int msi_id = 0x7f0b00bf;
	public static final int msi_invite_friends = 0x7f0b0153;
	public static final int msi_member = 0x7f0b008b;
	public static final int msi_message_anti_disturb = 0x7f0b0157;
	/**
	 * msi_my_channel, msi_my_code, msi_share and msi_setting take 0x012c to 0x012f in that order.
	 * msi_setting sorts ahead of msi_share by name, so the two orders disagree here.
	 */
	public static final int msi_my_channel = 0x7f0b012c;
	public static final int msi_my_code = 0x7f0b012d;
	public static final int msi_nickname = 0x7f0b00bd;
	public static final int msi_number_manager = 0x7f0b00d1;
	public static final int msi_phone_number = 0x7f0b00af;
	public static final int msi_report = 0x7f0b0090;
	public static final int msi_report_channel = 0x7f0b0159;
	public static final int msi_setting = 0x7f0b012f;
	public static final int msi_sex = 0x7f0b00be;
	public static final int msi_share = 0x7f0b012e;
	public static final int msi_signature = 0x7f0b00c0;
	public static final int msi_sweep = 0x7f0b011c;
	public static final int msi_update_pwd = 0x7f0b00b0;
	public static final int nameTextView = 0x7f0b01b1;
	public static final int network_error_layout = 0x7f0b0117;
	public static final int none = 0x7f0b0028;
	public static final int notify = 0x7f0b017f;
	public static final int okImageView = 0x7f0b01ae;
	/**
	 * parentLayout (0x0042) and parent_layout (0x0035) differ only by underscore and case, yet
	 * they are separate fields with separate values.
	 */
	public static final int parentLayout = 0x7f0b0042;
	public static final int parent_layout = 0x7f0b0035;
	public static final int pb_loading = 0x7f0b005a;
	public static final int pb_sliding_loading = 0x7f0b0169;
	public static final int pb_updata = 0x7f0b0106;
	public static final int photo_edit_Image = 0x7f0b00c5;
	public static final int photo_edit_bottomBar = 0x7f0b00c1;
	public static final int photo_edit_cancle_btn = 0x7f0b00c2;
	public static final int photo_edit_square = 0x7f0b00c7;
	public static final int photo_edit_submit_btn = 0x7f0b00c3;
	public static final int photowindow_bottom = 0x7f0b0136;
	public static final int preview_bottom = 0x7f0b0189;
	public static final int preview_imageview = 0x7f0b0188;
	public static final int preview_view = 0x7f0b0039;
	public static final int pull_icon = 0x7f0b0190;
	public static final int pull_out = 0x7f0b0025;
	/**
	 * The ten pull_to_ names fill 0x0194 to 0x019d: the three footer names come first, then the
	 * seven header and last-update names. They are ordered by value rather than by name, so
	 * pull_to_refresh_header_arrow is 0x019c, near the end.
	 */
	public static final int pull_to_load_footer_content = 0x7f0b0194;
	public static final int pull_to_load_footer_hint_textview = 0x7f0b0196;
	public static final int pull_to_load_footer_progressbar = 0x7f0b0195;
	public static final int pull_to_refresh_header_arrow = 0x7f0b019c;
	public static final int pull_to_refresh_header_content = 0x7f0b0197;
	public static final int pull_to_refresh_header_hint_textview = 0x7f0b0199;
	public static final int pull_to_refresh_header_progressbar = 0x7f0b019d;
	public static final int pull_to_refresh_header_text = 0x7f0b0198;
	public static final int pull_to_refresh_header_time = 0x7f0b019b;
	public static final int pull_to_refresh_last_update_time_text = 0x7f0b019a;
	public static final int pullup_icon = 0x7f0b018b;
	public static final int qr_code = 0x7f0b0053;
	public static final int quit = 0x7f0b0007;
	public static final int rb_container = 0x7f0b017d;
	/**
	 * rb_container at 0x017d stands apart from rb_hall, rb_find, rb_message and rb_personal at
	 * 0x00ab to 0x00ae. The value order of those four (hall, find, message, personal) is not their
	 * name order.
	 */
	public static final int rb_find = 0x7f0b00ac;
	public static final int rb_hall = 0x7f0b00ab;
	public static final int rb_message = 0x7f0b00ad;
	public static final int rb_nan = 0x7f0b00ce;
	public static final int rb_nv = 0x7f0b00cf;
	public static final int rb_personal = 0x7f0b00ae;
	public static final int record_voice_btn = 0x7f0b0141;
	public static final int refresh_view = 0x7f0b0030;
	public static final int refreshing_icon = 0x7f0b0191;
	public static final int rel_channelinfo = 0x7f0b014f;
	public static final int rel_griview = 0x7f0b0134;
	public static final int rel_relyout = 0x7f0b00c4;
	public static final int repeat = 0x7f0b002b;
	public static final int restart_preview = 0x7f0b0008;
	public static final int return_scan_result = 0x7f0b0009;
	public static final int reverse_fly = 0x7f0b0019;
	public static final int rg_pager = 0x7f0b0110;
	public static final int rg_select_sex = 0x7f0b00cd;
	public static final int right = 0x7f0b0022;
	public static final int right_content = 0x7f0b00f5;
	public static final int right_icon = 0x7f0b00f4;
	/**
	 * right_msg through right_pic_content, together with send_txt_fail (0x00f6), send_voice_fail
	 * (0x00fb) and send_pic_fail (0x00ff), fill 0x00f3 to 0x00ff. This continues straight on from
	 * the left_ span that ends at 0x00f2.
	 */
	public static final int right_msg = 0x7f0b00f3;
	public static final int right_pic = 0x7f0b00fc;
	public static final int right_pic_content = 0x7f0b00fe;
	public static final int right_pic_icon = 0x7f0b00fd;
	public static final int right_voice = 0x7f0b00f7;
	public static final int right_voice_content = 0x7f0b00f9;
	public static final int right_voice_icon = 0x7f0b00f8;
	public static final int right_voice_time = 0x7f0b00fa;
	public static final int rl_bottom = 0x7f0b0057;
	public static final int rl_channel_memeber = 0x7f0b0151;
	public static final int rl_chat = 0x7f0b0038;
	public static final int rl_glint = 0x7f0b0055;
	public static final int rl_group = 0x7f0b0114;
	public static final int rl_head = 0x7f0b0056;
	public static final int rl_inputview = 0x7f0b007f;
	public static final int rl_item = 0x7f0b0048;
	public static final int rl_laoding = 0x7f0b0074;
	public static final int rl_parent_icon = 0x7f0b01c3;
	public static final int rl_parent_talker = 0x7f0b01c0;
	public static final int rl_select_item = 0x7f0b015f;
	public static final int rl_slidingLoading = 0x7f0b01d6;
	public static final int rl_talker = 0x7f0b01c2;
	public static final int rl_title = 0x7f0b0060;
	public static final int rl_top_tips = 0x7f0b0171;
	public static final int rl_view_title = 0x7f0b0086;
	public static final int sLayout_content = 0x7f0b0145;
	/**
	 * scr_scrollview (0x003e), scroll_view (0x0078) and scrollview (0x00ca) hold three distinct
	 * values despite their near-identical names.
	 */
	public static final int scr_scrollview = 0x7f0b003e;
	public static final int scroll_view = 0x7f0b0078;
	public static final int scrollview = 0x7f0b00ca;
	public static final int search_book_contents_failed = 0x7f0b000a;
	public static final int search_book_contents_succeeded = 0x7f0b000b;
	public static final int second_view = 0x7f0b010a;
	public static final int selected_view = 0x7f0b000e;
	public static final int send_message_btn = 0x7f0b013d;
	public static final int send_pic_fail = 0x7f0b00ff;
	public static final int send_txt_fail = 0x7f0b00f6;
	public static final int send_voice_fail = 0x7f0b00fb;
	public static final int show_emoticon = 0x7f0b013e;
	public static final int show_keyboard = 0x7f0b013f;
	public static final int show_keyboard_btn = 0x7f0b0139;
	public static final int show_voice_btn = 0x7f0b013a;
	public static final int slide_in = 0x7f0b001a;
	public static final int slidingmenumain = 0x7f0b01b3;
	public static final int sound_volume_bk = 0x7f0b01b4;
	public static final int sound_volume_img = 0x7f0b01b5;
	public static final int split = 0x7f0b0010;
	public static final int standard = 0x7f0b001b;
	public static final int start = 0x7f0b0138;
	public static final int state_iv = 0x7f0b0193;
	public static final int state_tv = 0x7f0b0192;
	public static final int stroke = 0x7f0b002d;
	/**
	 * talker_1 to talker_4 take 0x0062 to 0x0065, and talker_5 to talker_8 take 0x0067 to 0x006a.
	 * 0x0066 belongs to ll_second_talker and 0x0061 to ll_first_talker, so talker_1 plus 4 gives
	 * 0x0066, not talker_5, and no single base-plus-index rule covers all eight.
	 */
	public static final int talker_1 = 0x7f0b0062;
	public static final int talker_2 = 0x7f0b0063;
	public static final int talker_3 = 0x7f0b0064;
	public static final int talker_4 = 0x7f0b0065;
	public static final int talker_5 = 0x7f0b0067;
	public static final int talker_6 = 0x7f0b0068;
	public static final int talker_7 = 0x7f0b0069;
	public static final int talker_8 = 0x7f0b006a;
	public static final int textCounterTextView = 0x7f0b01a6;
	public static final int textEditText = 0x7f0b01a4;
	public static final int tilt = 0x7f0b001c;
	public static final int time = 0x7f0b0128;
	public static final int title = 0x7f0b0075;
	public static final int titleEditText = 0x7f0b01a1;
	public static final int titleLayout = 0x7f0b01a0;
	public static final int title_include = 0x7f0b0135;
	public static final int title_layout = 0x7f0b00de;
	public static final int title_line = 0x7f0b0143;
	public static final int title_top = 0x7f0b011b;
	public static final int title_view = 0x7f0b0034;
	public static final int top = 0x7f0b0023;
	public static final int top_news_viewpager = 0x7f0b016e;
	public static final int tv = 0x7f0b0097;
	public static final int tv_addfriend = 0x7f0b0185;
	public static final int tv_agree = 0x7f0b004e;
	public static final int tv_bb = 0x7f0b0052;
	public static final int tv_bb_number = 0x7f0b01cd;
	public static final int tv_blank = 0x7f0b0126;
	public static final int tv_cancel = 0x7f0b01c9;
	public static final int tv_changechatmode = 0x7f0b0082;
	public static final int tv_channel_host = 0x7f0b015c;
	/**
	 * After layout_channel_info_head at 0x01ba, tv_channel_name takes 0x01bb. Each _label name
	 * then sits one below its partner: tv_channel_id_label at 0x01bc before tv_channel_id at
	 * 0x01bd, and tv_channel_intro_label at 0x01be before tv_channel_intro at 0x01bf.
	 */
	public static final int tv_channel_id = 0x7f0b01bd;
	public static final int tv_channel_id_label = 0x7f0b01bc;
	public static final int tv_channel_intro = 0x7f0b01bf;
	public static final int tv_channel_intro_label = 0x7f0b01be;
	public static final int tv_channel_name = 0x7f0b01bb;
	public static final int tv_channelname = 0x7f0b0120;
	public static final int tv_content = 0x7f0b0160;
	public static final int tv_countdown = 0x7f0b01b7;
	public static final int tv_create_channel = 0x7f0b0183;
	public static final int tv_del = 0x7f0b01c8;
	public static final int tv_desc = 0x7f0b004b;
	public static final int tv_dismiss_channel = 0x7f0b009c;
	public static final int tv_dividingline = 0x7f0b0123;
	public static final int tv_edit = 0x7f0b0150;
	/**
	 * tv_empty (0x013c) and empty (0x0033) are separate fields; sharing a word in the name does
	 * not mean sharing a value.
	 */
	public static final int tv_empty = 0x7f0b013c;
	public static final int tv_exit = 0x7f0b006c;
	public static final int tv_find_channel = 0x7f0b0184;
	public static final int tv_find_psw = 0x7f0b00a3;
	public static final int tv_gap = 0x7f0b0186;
	public static final int tv_group_name = 0x7f0b005e;
	public static final int tv_handle = 0x7f0b0050;
	public static final int tv_homeowners = 0x7f0b0121;
	public static final int tv_id = 0x7f0b00b5;
	public static final int tv_label = 0x7f0b016a;
	public static final int tv_left = 0x7f0b01cf;
	public static final int tv_left_btn = 0x7f0b0163;
	public static final int tv_loading_dialog_content = 0x7f0b0161;
	public static final int tv_member_name = 0x7f0b014d;
	public static final int tv_member_title = 0x7f0b0088;
	public static final int tv_member_type = 0x7f0b0167;
	public static final int tv_name = 0x7f0b004a;
	public static final int tv_notice = 0x7f0b015d;
	public static final int tv_number = 0x7f0b016b;
	public static final int tv_ok = 0x7f0b01ce;
	public static final int tv_onlinenumber = 0x7f0b0124;
	public static final int tv_parisenum = 0x7f0b007d;
	public static final int tv_phonenum = 0x7f0b00d0;
	public static final int tv_praise = 0x7f0b0122;
	public static final int tv_progress_left = 0x7f0b0107;
	public static final int tv_progress_right = 0x7f0b0108;
	public static final int tv_prompt = 0x7f0b0162;
	public static final int tv_qq_login = 0x7f0b00a4;
	public static final int tv_refuse = 0x7f0b004f;
	public static final int tv_regist_now = 0x7f0b00a2;
	public static final int tv_right = 0x7f0b01d1;
	public static final int tv_right_btn = 0x7f0b0164;
	public static final int tv_scan = 0x7f0b0187;
	public static final int tv_search = 0x7f0b002f;
	public static final int tv_share = 0x7f0b0083;
	public static final int tv_sign = 0x7f0b00b6;
	public static final int tv_sliding_title = 0x7f0b01d3;
	public static final int tv_success = 0x7f0b0179;
	public static final int tv_talker_name = 0x7f0b01c7;
	public static final int tv_textview = 0x7f0b01b9;
	public static final int tv_time = 0x7f0b004c;
	public static final int tv_title = 0x7f0b006d;
	public static final int tv_txt_notice = 0x7f0b0054;
	public static final int tv_updata_content = 0x7f0b0102;
	public static final int tv_verson_name = 0x7f0b0101;
	public static final int tv_voice = 0x7f0b0081;
	public static final int tv_voice_notice = 0x7f0b01b6;
	/**
	 * tv_weibo_login at 0x00a5 ends a run that starts at bt_regist at 0x009f. bt_login, et_psw,
	 * tv_regist_now, tv_find_psw and tv_qq_login fill the values between, though their names sit
	 * far apart in this list.
	 */
	public static final int tv_weibo_login = 0x7f0b00a5;
	public static final int tv_wheat = 0x7f0b0059;
	public static final int twirl = 0x7f0b001d;
	public static final int txt_cancel = 0x7f0b0147;
	public static final int txt_msg = 0x7f0b0149;
	public static final int txt_title = 0x7f0b0144;
	public static final int view_contact_loading = 0x7f0b003c;
	public static final int view_emoji = 0x7f0b0142;
	public static final int view_line = 0x7f0b0095;
	public static final int view_line_copy = 0x7f0b00ba;
	public static final int view_loading = 0x7f0b0085;
	public static final int view_part = 0x7f0b0119;
	/**
	 * view_title (0x003d) and title_view (0x0034) use the same words swapped but hold different
	 * values. The same is true of title_layout (0x00de) and titleLayout (0x01a0).
	 */
	public static final int view_title = 0x7f0b003d;
	public static final int view_vv01 = 0x7f0b00c6;
	public static final int view_vv02 = 0x7f0b00c8;
	public static final int view_whole = 0x7f0b011a;
	/**
	 * By value, viewfinder_view at 0x003a comes right after preview_view at 0x0039 and just before
	 * et_content at 0x003b.
	 */
	public static final int viewfinder_view = 0x7f0b003a;
	public static final int viewflowindic = 0x7f0b016f;
	public static final int vv_item = 0x7f0b01c1;
	public static final int vv_line = 0x7f0b01d4;
	public static final int warning_text = 0x7f0b0118;
	public static final int wave = 0x7f0b001e;
	/**
	 * webview at 0x000d, together with gridview (0x000c), selected_view (0x000e),
	 * about_version_code (0x000f) and split (0x0010), fills the gap between the run ending at
	 * 0x000b and the run starting at cards 0x0011.
	 */
	public static final int webview = 0x7f0b000d;
	/**
	 * zipper is last by name, but its value 0x001f is far from the top of the range. The next
	 * value, 0x0020, belongs to bottom.
	 */
	public static final int zipper = 0x7f0b001f;

}
