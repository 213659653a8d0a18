/*
 * Gathers 120 int constants, one per layout, as decimal literals that start at 2130903040 and rise
 * by one in the alphabetical order of their names. Callers read the fields statically, and nothing
 * here holds state or runs code. Because the fields are compile-time constants, each value is
 * copied into every class that uses it when that class is compiled, so a changed value reaches
 * only callers that are recompiled. No two fields share a value, so an int can be matched against
 * them, including as switch case labels.
 */
package com.bridetra.res;

/**   
 * 定义布局引用类 
 */
public final class LayoutResources {
	/**
	 * Lowest value in the class; each later field equals this base plus its position, so
	 * viewpager_item, the 120th field, is 2130903040 + 119 = 2130903159.
	 */
	public static final int activity_add_friend = 2130903040;
	public static final int activity_add_groupmember = 2130903041;
	public static final int activity_bb_aide = 2130903042;
	public static final int activity_capture = 2130903043;
	public static final int activity_change_text = 2130903044;
	public static final int activity_contacts = 2130903045;
	public static final int activity_create_group = 2130903046;
	public static final int activity_feedback = 2130903047;
	public static final int activity_find_psw = 2130903048;
	public static final int activity_friend_request = 2130903049;
	public static final int activity_friend_request_item = 2130903050;
	public static final int activity_generate = 2130903051;
	public static final int activity_group_chat = 2130903052;
	/**
	 * A separate constant from activity_group_chat just above it, one higher at 2130903053; the
	 * trailing 1 does not make it an alias of that field.
	 */
	public static final int activity_group_chat1 = 2130903053;
	public static final int activity_group_member = 2130903054;
	public static final int activity_groupinfo = 2130903055;
	public static final int activity_groupinfo_edit = 2130903056;
	public static final int activity_groups = 2130903057;
	public static final int activity_guide = 2130903058;
	public static final int activity_launch = 2130903059;
	public static final int activity_login = 2130903060;
	/**
	 * activity_main sits at 2130903061, 21 past the base, since 21 activity_ names sort before it.
	 */
	public static final int activity_main = 2130903061;
	public static final int activity_number_manager = 2130903062;
	public static final int activity_opposite_info = 2130903063;
	public static final int activity_personal_chat = 2130903064;
	public static final int activity_personinfo_edit = 2130903065;
	public static final int activity_photo_edit = 2130903066;
	public static final int activity_register = 2130903067;
	public static final int activity_report = 2130903068;
	public static final int activity_reset_psw = 2130903069;
	public static final int activity_setting = 2130903070;
	public static final int activity_share = 2130903071;
	public static final int activity_web_view = 2130903072;
	/**
	 * First name outside the 33 activity_ fields, so its value is 2130903040 + 33 = 2130903073.
	 */
	public static final int channel_chat_detail = 2130903073;
	public static final int chat_detail_list = 2130903074;
	public static final int dialog_show_pic = 2130903075;
	/**
	 * The name is spelled updata here, so references must use that exact name; it keeps name order
	 * between dialog_show_pic and dialog_updating.
	 */
	public static final int dialog_updata_confirm = 2130903076;
	public static final int dialog_updating = 2130903077;
	public static final int draggable_panel = 2130903078;
	public static final int emoticons_grid = 2130903079;
	public static final int emoticons_item = 2130903080;
	public static final int emoticons_popup = 2130903081;
	public static final int emoticons_popup_rb = 2130903082;
	/**
	 * The ten fragment_ fields run without gaps from 2130903083 to 2130903092.
	 */
	public static final int fragment_contacts = 2130903083;
	public static final int fragment_contacts_head = 2130903084;
	public static final int fragment_contacts_item = 2130903085;
	public static final int fragment_find = 2130903086;
	public static final int fragment_hall = 2130903087;
	public static final int fragment_hall_item = 2130903088;
	public static final int fragment_message = 2130903089;
	public static final int fragment_message_list_item = 2130903090;
	public static final int fragment_personal = 2130903091;
	public static final int fragment_show_photo = 2130903092;
	public static final int grid_item = 2130903093;
	public static final int gridview_layout = 2130903094;
	/**
	 * Guide page n holds 2130903094 + n, for n from 1 to 3.
	 */
	public static final int guide_page1 = 2130903095;
	public static final int guide_page2 = 2130903096;
	public static final int guide_page3 = 2130903097;
	public static final int include_input_msg = 2130903098;
	public static final int include_title_two_button = 2130903099;
	/**
	 * The three iosdialog_ fields take 2130903100 to 2130903102.
	 */
	public static final int iosdialog_actionsheet = 2130903100;
	public static final int iosdialog_alertdialog = 2130903101;
	public static final int iosdialog_progressdialog = 2130903102;
	public static final int item_add_groupmember = 2130903103;
	public static final int item_sliding_group_members = 2130903104;
	/**
	 * The 18 layout_ fields run from this one at 2130903105 to layout_toast_report at 2130903122.
	 */
	public static final int layout_channel_info = 2130903105;
	public static final int layout_channel_member_head = 2130903106;
	public static final int layout_dialog_list = 2130903107;
	public static final int layout_dialog_list_item = 2130903108;
	public static final int layout_dialog_loading = 2130903109;
	public static final int layout_dialog_prompt = 2130903110;
	public static final int layout_dialog_share = 2130903111;
	public static final int layout_group_loading = 2130903112;
	public static final int layout_group_members_item = 2130903113;
	public static final int layout_loading = 2130903114;
	public static final int layout_member_head = 2130903115;
	public static final int layout_member_list = 2130903116;
	public static final int layout_roll_view = 2130903117;
	public static final int layout_tips_card = 2130903118;
	public static final int layout_tips_chatmode = 2130903119;
	public static final int layout_tips_slidmenu = 2130903120;
	public static final int layout_toast = 2130903121;
	public static final int layout_toast_report = 2130903122;
	public static final int list_dir_item = 2130903123;
	public static final int my_rb_layout = 2130903124;
	public static final int photowindow_bottom = 2130903125;
	/**
	 * popupview comes before popupview_add and popupview_add_hall because a name sorts ahead of
	 * any longer name it begins, giving them 2130903126 to 2130903128.
	 */
	public static final int popupview = 2130903126;
	public static final int popupview_add = 2130903127;
	public static final int popupview_add_hall = 2130903128;
	public static final int preview_title_xml = 2130903129;
	public static final int preview_xml = 2130903130;
	/**
	 * ptr_ sorts before pull_, so the two ptr_ fields at 2130903131 and 2130903132 come ahead of
	 * the two pull_to_ fields at 2130903133 and 2130903134.
	 */
	public static final int ptr_load_more = 2130903131;
	public static final int ptr_refresh_head = 2130903132;
	public static final int pull_to_load_footer = 2130903133;
	public static final int pull_to_refresh_header = 2130903134;
	public static final int search_result_item = 2130903135;
	public static final int share_item_view = 2130903136;
	/**
	 * The six skyblue_ fields run from 2130903137 to 2130903142.
	 */
	public static final int skyblue_editpage = 2130903137;
	public static final int skyblue_editpage_at_layout = 2130903138;
	public static final int skyblue_editpage_inc_image_layout = 2130903139;
	public static final int skyblue_share_actionbar = 2130903140;
	public static final int skyblue_share_platform_list = 2130903141;
	public static final int skyblue_share_platform_list_item = 2130903142;
	public static final int slidingmenumain = 2130903143;
	public static final int sound_volume_dialog = 2130903144;
	/**
	 * Sorts right after sound_volume_dialog because its name extends that one, so its value is
	 * exactly one higher.
	 */
	public static final int sound_volume_dialog_time_short = 2130903145;
	public static final int take_photo = 2130903146;
	/**
	 * The twelve view_ fields run from 2130903147 to 2130903158.
	 */
	public static final int view_channel_info_head = 2130903147;
	public static final int view_channel_talker = 2130903148;
	public static final int view_del_hint = 2130903149;
	public static final int view_group_person_head = 2130903150;
	public static final int view_hint = 2130903151;
	public static final int view_myspecial_item = 2130903152;
	public static final int view_offline_notice = 2130903153;
	public static final int view_progressbar = 2130903154;
	public static final int view_sliding_menu = 2130903155;
	public static final int view_talker = 2130903156;
	public static final int view_touch_pic = 2130903157;
	public static final int view_touch_play = 2130903158;
	/**
	 * Highest value, closing the gap-free run of 120 that began at activity_add_friend.
	 */
	public static final int viewpager_item = 2130903159;
}
