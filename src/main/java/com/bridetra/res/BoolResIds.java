/*
 * Holds a flat table of named int constants whose upper 16 bits are always 0x7f0c and whose lower
 * 16 bits differ per name. Nothing is computed or stored at run time. Because each field is a
 * static final int set by a literal, the Java compiler copies its value into every class that uses
 * it, so a changed value reaches a caller only after that caller is recompiled. The 62 values fill
 * 0x7f0c0000 through 0x7f0c003d with no gap and no repeat.
 */
package com.bridetra.res;

/**
 * Declared final and holding no instance state or methods, so its only use is reading the static
 * fields through the class name.
 */
public final class BoolResIds {
    /**
     * Entries are listed by name, not by value: this one is 0x11 in the low half and the next is
     * 0x26. A new name therefore needs a low value not already used, not one taken from the line
     * above.
     */
    public static final int allow_cancel_remote_provisioning_login_activity=0x7f0c0011;
    public static final int allow_chat_multiline=0x7f0c0026;
    public static final int allow_edit_in_dialer=0x7f0c002a;
    public static final int allow_ringing_while_early_media=0x7f0c0028;
    public static final int allow_transfers=0x7f0c0029;
    public static final int auto_answer_calls=0x7f0c0030;
    public static final int automatically_start_intercepted_outgoing_gsm_call=0x7f0c0032;
    public static final int call_last_log_if_adress_is_empty=0x7f0c0027;
    public static final int disable_all_patented_codecs_for_markets=0x7f0c003b;
    public static final int disable_all_security_features_for_markets=0x7f0c003a;
    public static final int disable_animations=0x7f0c0019;
    public static final int disable_chat=0x7f0c002c;
    public static final int disable_chat__message_notification=0x7f0c002d;
    public static final int disable_chat_send_file=0x7f0c002e;
    public static final int disable_every_log=0x7f0c0039;
    public static final int disable_options_in_call=0x7f0c0024;
    public static final int display_about_in_settings=0x7f0c0006;
    public static final int display_account_wizard_at_first_start=0x7f0c0013;
    public static final int display_call_stats=0x7f0c0022;
    public static final int display_confirmation_popup_after_first_configuration=0x7f0c0036;
    public static final int display_messages_time_and_status=0x7f0c001f;
    public static final int display_sms_remote_provisioning_activity=0x7f0c0034;
    public static final int display_time_aside=0x7f0c0020;
    public static final int emoticons_in_messages=0x7f0c001c;
    public static final int enable_call_notification=0x7f0c003c;
    public static final int enable_linphone_friends=0x7f0c0021;
    public static final int enable_log_collect=0x7f0c0038;
    public static final int enable_push_id=0x7f0c0001;
    public static final int exit_button_on_dialer=0x7f0c0007;
    public static final int forbid_app_usage_until_remote_provisioning_completed=0x7f0c0035;
    public static final int forbid_empty_new_contact_in_editor=0x7f0c0018;
    public static final int forbid_self_call=0x7f0c002b;
    public static final int hash_images_as_name_before_upload=0x7f0c0037;
    public static final int hide_accounts=0x7f0c0012;
    public static final int hide_camera_settings=0x7f0c0008;
    public static final int hide_generic_accounts_wizard=0x7f0c000f;
    public static final int hide_linphone_accounts_wizard=0x7f0c000e;
    public static final int hide_phone_numbers_in_editor=0x7f0c0016;
    public static final int hide_remote_provisioning_in_wizard=0x7f0c0010;
    public static final int hide_sip_addresses_in_editor=0x7f0c0017;
    public static final int hide_wizard=0x7f0c000a;
    public static final int intercept_outgoing_gsm_calls=0x7f0c0031;
    /**
     * isTablet carries the highest value, 0x7f0c003d, so a new entry at 0x7f0c003e keeps the range
     * dense. Reusing a listed value would make two names equal and break any switch that uses both
     * as case labels.
     */
    public static final int isTablet=0x7f0c003d;
    public static final int lock_statusbar=0x7f0c001b;
    public static final int never_display_sip_addresses=0x7f0c001e;
    public static final int only_display_username_if_unknown=0x7f0c001d;
    public static final int override_domain_using_default_one=0x7f0c0002;
    public static final int pre_fill_email_in_wizard=0x7f0c0025;
    public static final int replace_chat_by_about=0x7f0c0005;
    public static final int replace_settings_by_about=0x7f0c0004;
    public static final int replace_wizard_with_old_interface=0x7f0c0009;
    public static final int setup_account_validation_mandatory=0x7f0c000d;
    public static final int setup_cancel_move_to_back=0x7f0c000b;
    public static final int setup_use_linphone_as_first_fragment=0x7f0c000c;
    public static final int show_current_calls_above_video=0x7f0c0023;
    public static final int show_statusbar_only_on_dialer=0x7f0c001a;
    /**
     * show_tutorials_instead_of_app has the lowest value, 0x7f0c0000. With the top byte at 0x7f
     * every value here stays positive as a 32-bit int, while a top byte of 0x80 or more would make
     * the literal negative.
     */
    public static final int show_tutorials_instead_of_app=0x7f0c0000;
    public static final int use_android_native_contact_edit_interface=0x7f0c0015;
    public static final int use_linphone_chat_storage=0x7f0c002f;
    public static final int use_linphone_server_ports=0x7f0c0014;
    public static final int use_linphonecore_ringing=0x7f0c0033;
    public static final int use_simple_history=0x7f0c0003;

}
