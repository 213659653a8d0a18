package com.bridetra.res;

/** String resource ids. */
public final class StringIds {

  /** @see R.string#txt_loading */
  public static final int txt_loading = 0x7F080000;

  /** @see R.string#app_name */
  public static final int app_name = 0x7F080001;

  /** @see R.string#head */
  public static final int head = 0x7F080002;

  /** @see R.string#pull_to_refresh */
  public static final int pull_to_refresh = 0x7F080003;

  /** @see R.string#release_to_refresh */
  public static final int release_to_refresh = 0x7F080004;

  /** @see R.string#refreshing */
  public static final int refreshing = 0x7F080005;

  /** @see R.string#refresh_succeed */
  public static final int refresh_succeed = 0x7F080006;

  /** @see R.string#refresh_fail */
  public static final int refresh_fail = 0x7F080007;

  /** @see R.string#pullup_to_load */
  public static final int pullup_to_load = 0x7F080008;

  /** @see R.string#release_to_load */
  public static final int release_to_load = 0x7F080009;

  /** @see R.string#loading */
  public static final int loading = 0x7F08000A;

  /** @see R.string#load_succeed */
  public static final int load_succeed = 0x7F08000B;

  /** @see R.string#load_fail */
  public static final int load_fail = 0x7F08000C;

  /** @see R.string#instapager_login_html */
  public static final int instapager_login_html = 0x7F08000D;

  /** @see R.string#push_sender_id */
  public static final int push_sender_id = 0x7F08000E;

  /** @see R.string#default_domain */
  public static final int default_domain = 0x7F08000F;

  /** @see R.string#default_stun */
  public static final int default_stun = 0x7F080010;

  /** @see R.string#wizard_url */
  public static final int wizard_url = 0x7F080011;

  /** @see R.string#setup_forced_proxy */
  public static final int setup_forced_proxy = 0x7F080012;

  /** @see R.string#about_bugreport_email */
  public static final int about_bugreport_email = 0x7F080013;

  /** @see R.string#temp_photo_name */
  public static final int temp_photo_name = 0x7F080014;

  /** @see R.string#temp_photo_name_with_date */
  public static final int temp_photo_name_with_date = 0x7F080015;

  /** @see R.string#pref_disable_account_key */
  public static final int pref_disable_account_key = 0x7F080016;

  /** @see R.string#pref_extra_accounts */
  public static final int pref_extra_accounts = 0x7F080017;

  /** @see R.string#pref_default_account_key */
  public static final int pref_default_account_key = 0x7F080018;

  /** @see R.string#pref_tunnel_key */
  public static final int pref_tunnel_key = 0x7F080019;

  /** @see R.string#pref_tunnel_mode_key */
  public static final int pref_tunnel_mode_key = 0x7F08001A;

  /** @see R.string#tunnel_mode_entry_value_disabled */
  public static final int tunnel_mode_entry_value_disabled = 0x7F08001B;

  /** @see R.string#tunnel_mode_entry_value_3G_only */
  public static final int tunnel_mode_entry_value_3G_only = 0x7F08001C;

  /** @see R.string#tunnel_mode_entry_value_always */
  public static final int tunnel_mode_entry_value_always = 0x7F08001D;

  /** @see R.string#pref_tunnel_host_key */
  public static final int pref_tunnel_host_key = 0x7F08001E;

  /** @see R.string#pref_tunnel_port_key */
  public static final int pref_tunnel_port_key = 0x7F08001F;

  /** @see R.string#tunnel_mode_entry_value_auto */
  public static final int tunnel_mode_entry_value_auto = 0x7F080020;

  /** @see R.string#pref_audio_use_specific_mode_key */
  public static final int pref_audio_use_specific_mode_key = 0x7F080021;

  /** @see R.string#pref_audio_hacks_use_galaxys_hack_key */
  public static final int pref_audio_hacks_use_galaxys_hack_key = 0x7F080022;

  /** @see R.string#pref_audio_hacks_use_routing_api_key */
  public static final int pref_audio_hacks_use_routing_api_key = 0x7F080023;

  /** @see R.string#pref_audio_soft_volume_key */
  public static final int pref_audio_soft_volume_key = 0x7F080024;

  /** @see R.string#pref_audio_ringtone */
  public static final int pref_audio_ringtone = 0x7F080025;

  /** @see R.string#pref_ipv6_key */
  public static final int pref_ipv6_key = 0x7F080026;

  /** @see R.string#menu_about_key */
  public static final int menu_about_key = 0x7F080027;

  /** @see R.string#pref_sipaccounts_key */
  public static final int pref_sipaccounts_key = 0x7F080028;

  /** @see R.string#setup_key */
  public static final int setup_key = 0x7F080029;

  /** @see R.string#pref_add_account_key */
  public static final int pref_add_account_key = 0x7F08002A;

  /** @see R.string#pref_video_key */
  public static final int pref_video_key = 0x7F08002B;

  /** @see R.string#pref_video_codecs_key */
  public static final int pref_video_codecs_key = 0x7F08002C;

  /** @see R.string#pref_linphone_friend_key */
  public static final int pref_linphone_friend_key = 0x7F08002D;

  /** @see R.string#pref_transport_key */
  public static final int pref_transport_key = 0x7F08002E;

  /** @see R.string#pref_transport_udp_key */
  public static final int pref_transport_udp_key = 0x7F08002F;

  /** @see R.string#pref_transport_tcp_key */
  public static final int pref_transport_tcp_key = 0x7F080030;

  /** @see R.string#pref_transport_tls_key */
  public static final int pref_transport_tls_key = 0x7F080031;

  /** @see R.string#pref_transport_use_random_ports_key */
  public static final int pref_transport_use_random_ports_key = 0x7F080032;

  /** @see R.string#pref_sip_port_key */
  public static final int pref_sip_port_key = 0x7F080033;

  /** @see R.string#pref_echo_canceller_calibration_key */
  public static final int pref_echo_canceller_calibration_key = 0x7F080034;

  /** @see R.string#pref_prefix_key */
  public static final int pref_prefix_key = 0x7F080035;

  /** @see R.string#pref_proxy_key */
  public static final int pref_proxy_key = 0x7F080036;

  /** @see R.string#pref_domain_key */
  public static final int pref_domain_key = 0x7F080037;

  /** @see R.string#pref_passwd_key */
  public static final int pref_passwd_key = 0x7F080038;

  /** @see R.string#pref_username_key */
  public static final int pref_username_key = 0x7F080039;

  /** @see R.string#pref_auth_userid_key */
  public static final int pref_auth_userid_key = 0x7F08003A;

  /** @see R.string#pref_wizard_key */
  public static final int pref_wizard_key = 0x7F08003B;

  /** @see R.string#pref_activated_key */
  public static final int pref_activated_key = 0x7F08003C;

  /** @see R.string#pref_debug_key */
  public static final int pref_debug_key = 0x7F08003D;

  /** @see R.string#first_launch_suceeded_once_key */
  public static final int first_launch_suceeded_once_key = 0x7F08003E;

  /** @see R.string#pref_wifi_only_key */
  public static final int pref_wifi_only_key = 0x7F08003F;

  /** @see R.string#pref_video_use_front_camera_key */
  public static final int pref_video_use_front_camera_key = 0x7F080040;

  /** @see R.string#pref_video_codec_h263_key */
  public static final int pref_video_codec_h263_key = 0x7F080041;

  /** @see R.string#pref_video_codec_mpeg4_key */
  public static final int pref_video_codec_mpeg4_key = 0x7F080042;

  /** @see R.string#pref_video_codec_h264_key */
  public static final int pref_video_codec_h264_key = 0x7F080043;

  /** @see R.string#pref_video_automatically_share_my_video_key */
  public static final int pref_video_automatically_share_my_video_key = 0x7F080044;

  /** @see R.string#pref_video_automatically_accept_video_key */
  public static final int pref_video_automatically_accept_video_key = 0x7F080045;

  /** @see R.string#pref_video_initiate_call_with_video_key */
  public static final int pref_video_initiate_call_with_video_key = 0x7F080046;

  /** @see R.string#pref_video_enable_key */
  public static final int pref_video_enable_key = 0x7F080047;

  /** @see R.string#pref_preferred_video_size_key */
  public static final int pref_preferred_video_size_key = 0x7F080048;

  /** @see R.string#pref_animation_enable_key */
  public static final int pref_animation_enable_key = 0x7F080049;

  /** @see R.string#pref_escape_plus_key */
  public static final int pref_escape_plus_key = 0x7F08004A;

  /** @see R.string#pref_echo_cancellation_key */
  public static final int pref_echo_cancellation_key = 0x7F08004B;

  /** @see R.string#pref_autostart_key */
  public static final int pref_autostart_key = 0x7F08004C;

  /** @see R.string#pref_enable_outbound_proxy_key */
  public static final int pref_enable_outbound_proxy_key = 0x7F08004D;

  /** @see R.string#pref_codec_pcma_key */
  public static final int pref_codec_pcma_key = 0x7F08004E;

  /** @see R.string#pref_codec_pcmu_key */
  public static final int pref_codec_pcmu_key = 0x7F08004F;

  /** @see R.string#pref_codec_gsm_key */
  public static final int pref_codec_gsm_key = 0x7F080050;

  /** @see R.string#pref_codec_g722_key */
  public static final int pref_codec_g722_key = 0x7F080051;

  /** @see R.string#pref_codec_g729_key */
  public static final int pref_codec_g729_key = 0x7F080052;

  /** @see R.string#pref_codec_amr_key */
  public static final int pref_codec_amr_key = 0x7F080053;

  /** @see R.string#pref_codec_amrwb_key */
  public static final int pref_codec_amrwb_key = 0x7F080054;

  /** @see R.string#pref_codec_ilbc_key */
  public static final int pref_codec_ilbc_key = 0x7F080055;

  /** @see R.string#pref_codec_speex8_key */
  public static final int pref_codec_speex8_key = 0x7F080056;

  /** @see R.string#pref_codec_speex16_key */
  public static final int pref_codec_speex16_key = 0x7F080057;

  /** @see R.string#pref_codec_speex32_key */
  public static final int pref_codec_speex32_key = 0x7F080058;

  /** @see R.string#pref_codec_silk8_key */
  public static final int pref_codec_silk8_key = 0x7F080059;

  /** @see R.string#pref_codec_silk12_key */
  public static final int pref_codec_silk12_key = 0x7F08005A;

  /** @see R.string#pref_codec_silk16_key */
  public static final int pref_codec_silk16_key = 0x7F08005B;

  /** @see R.string#pref_codec_silk24_key */
  public static final int pref_codec_silk24_key = 0x7F08005C;

  /** @see R.string#pref_codec_opus_key */
  public static final int pref_codec_opus_key = 0x7F08005D;

  /** @see R.string#pref_codecs_key */
  public static final int pref_codecs_key = 0x7F08005E;

  /** @see R.string#pref_stun_server_key */
  public static final int pref_stun_server_key = 0x7F08005F;

  /** @see R.string#pref_ice_enable_key */
  public static final int pref_ice_enable_key = 0x7F080060;

  /** @see R.string#pref_video_codec_vp8_key */
  public static final int pref_video_codec_vp8_key = 0x7F080061;

  /** @see R.string#pref_media_encryption_key */
  public static final int pref_media_encryption_key = 0x7F080062;

  /** @see R.string#pref_media_encryption_key_none */
  public static final int pref_media_encryption_key_none = 0x7F080063;

  /** @see R.string#pref_media_encryption_key_srtp */
  public static final int pref_media_encryption_key_srtp = 0x7F080064;

  /** @see R.string#pref_media_encryption_key_zrtp */
  public static final int pref_media_encryption_key_zrtp = 0x7F080065;

  /** @see R.string#pref_media_encryption_key_dtls */
  public static final int pref_media_encryption_key_dtls = 0x7F080066;

  /** @see R.string#pref_background_mode_key */
  public static final int pref_background_mode_key = 0x7F080067;

  /** @see R.string#pref_codec_bitrate_limit_key */
  public static final int pref_codec_bitrate_limit_key = 0x7F080068;

  /** @see R.string#pref_adaptive_rate_control_key */
  public static final int pref_adaptive_rate_control_key = 0x7F080069;

  /** @see R.string#pref_adaptive_rate_algorithm_key */
  public static final int pref_adaptive_rate_algorithm_key = 0x7F08006A;

  /** @see R.string#pref_adaptive_rate_algorithm_simple_key */
  public static final int pref_adaptive_rate_algorithm_simple_key = 0x7F08006B;

  /** @see R.string#pref_adaptive_rate_algorithm_stateful_key */
  public static final int pref_adaptive_rate_algorithm_stateful_key = 0x7F08006C;

  /** @see R.string#push_reg_id_key */
  public static final int push_reg_id_key = 0x7F08006D;

  /** @see R.string#push_sender_id_key */
  public static final int push_sender_id_key = 0x7F08006E;

  /** @see R.string#pref_push_notification_key */
  public static final int pref_push_notification_key = 0x7F08006F;

  /** @see R.string#pref_auto_accept_friends_key */
  public static final int pref_auto_accept_friends_key = 0x7F080070;

  /** @see R.string#pref_image_sharing_server_key */
  public static final int pref_image_sharing_server_key = 0x7F080071;

  /** @see R.string#pref_remote_provisioning_key */
  public static final int pref_remote_provisioning_key = 0x7F080072;

  /** @see R.string#pref_video_port_key */
  public static final int pref_video_port_key = 0x7F080073;

  /** @see R.string#pref_audio_port_key */
  public static final int pref_audio_port_key = 0x7F080074;

  /** @see R.string#pref_incoming_call_timeout_key */
  public static final int pref_incoming_call_timeout_key = 0x7F080075;

  /** @see R.string#pref_display_name_key */
  public static final int pref_display_name_key = 0x7F080076;

  /** @see R.string#pref_user_name_key */
  public static final int pref_user_name_key = 0x7F080077;

  /** @see R.string#pref_expire_key */
  public static final int pref_expire_key = 0x7F080078;

  /** @see R.string#pref_avpf_key */
  public static final int pref_avpf_key = 0x7F080079;

  /** @see R.string#pref_avpf_rr_interval_key */
  public static final int pref_avpf_rr_interval_key = 0x7F08007A;

  /** @see R.string#pref_rfc2833_dtmf_key */
  public static final int pref_rfc2833_dtmf_key = 0x7F08007B;

  /** @see R.string#pref_sipinfo_dtmf_key */
  public static final int pref_sipinfo_dtmf_key = 0x7F08007C;

  /** @see R.string#pref_voice_mail_key */
  public static final int pref_voice_mail_key = 0x7F08007D;

  /** @see R.string#pref_upnp_enable_key */
  public static final int pref_upnp_enable_key = 0x7F08007E;

  /** @see R.string#pref_first_time_linphone_chat_storage */
  public static final int pref_first_time_linphone_chat_storage = 0x7F08007F;

  /** @see R.string#pref_sipaccount_key */
  public static final int pref_sipaccount_key = 0x7F080080;

  /** @see R.string#pref_advanced_key */
  public static final int pref_advanced_key = 0x7F080081;

  /** @see R.string#pref_manage_key */
  public static final int pref_manage_key = 0x7F080082;

  /** @see R.string#pref_video_codec_h263_title */
  public static final int pref_video_codec_h263_title = 0x7F080083;

  /** @see R.string#pref_video_codec_mpeg4_title */
  public static final int pref_video_codec_mpeg4_title = 0x7F080084;

  /** @see R.string#pref_video_codec_h264_title */
  public static final int pref_video_codec_h264_title = 0x7F080085;

  /** @see R.string#pref_codec_pcma */
  public static final int pref_codec_pcma = 0x7F080086;

  /** @see R.string#pref_codec_pcmu */
  public static final int pref_codec_pcmu = 0x7F080087;

  /** @see R.string#pref_codec_gsm */
  public static final int pref_codec_gsm = 0x7F080088;

  /** @see R.string#pref_codec_g722 */
  public static final int pref_codec_g722 = 0x7F080089;

  /** @see R.string#pref_codec_amr */
  public static final int pref_codec_amr = 0x7F08008A;

  /** @see R.string#pref_codec_amrwb */
  public static final int pref_codec_amrwb = 0x7F08008B;

  /** @see R.string#pref_codec_ilbc */
  public static final int pref_codec_ilbc = 0x7F08008C;

  /** @see R.string#pref_codec_speex8 */
  public static final int pref_codec_speex8 = 0x7F08008D;

  /** @see R.string#pref_codec_speex16 */
  public static final int pref_codec_speex16 = 0x7F08008E;

  /** @see R.string#pref_codec_opus */
  public static final int pref_codec_opus = 0x7F08008F;

  /** @see R.string#pref_codec_silk8 */
  public static final int pref_codec_silk8 = 0x7F080090;

  /** @see R.string#pref_codec_silk12 */
  public static final int pref_codec_silk12 = 0x7F080091;

  /** @see R.string#pref_codec_silk16 */
  public static final int pref_codec_silk16 = 0x7F080092;

  /** @see R.string#pref_codec_silk24 */
  public static final int pref_codec_silk24 = 0x7F080093;

  /** @see R.string#pref_codec_g729 */
  public static final int pref_codec_g729 = 0x7F080094;

  /** @see R.string#pref_video_codec_vp8_title */
  public static final int pref_video_codec_vp8_title = 0x7F080095;

  /** @see R.string#media_encryption_srtp */
  public static final int media_encryption_srtp = 0x7F080096;

  /** @see R.string#media_encryption_zrtp */
  public static final int media_encryption_zrtp = 0x7F080097;

  /** @see R.string#media_encryption_dtls */
  public static final int media_encryption_dtls = 0x7F080098;

  /** @see R.string#cancel */
  public static final int cancel = 0x7F080099;

  /** @see R.string#finish */
  public static final int finish = 0x7F08009A;

  /** @see R.string#sharing */
  public static final int sharing = 0x7F08009B;

  /** @see R.string#share_to */
  public static final int share_to = 0x7F08009C;

  /** @see R.string#share */
  public static final int share = 0x7F08009D;

  /** @see R.string#multi_share */
  public static final int multi_share = 0x7F08009E;

  /** @see R.string#share_completed */
  public static final int share_completed = 0x7F08009F;

  /** @see R.string#share_canceled */
  public static final int share_canceled = 0x7F0800A0;

  /** @see R.string#select_one_plat_at_least */
  public static final int select_one_plat_at_least = 0x7F0800A1;

  /** @see R.string#list_friends */
  public static final int list_friends = 0x7F0800A2;

  /** @see R.string#share_failed */
  public static final int share_failed = 0x7F0800A3;

  /** @see R.string#shake2share */
  public static final int shake2share = 0x7F0800A4;

  /** @see R.string#select_a_friend */
  public static final int select_a_friend = 0x7F0800A5;

  /** @see R.string#pushmsg_center_no_more_msg */
  public static final int pushmsg_center_no_more_msg = 0x7F0800A6;

  /** @see R.string#pushmsg_center_pull_up_text */
  public static final int pushmsg_center_pull_up_text = 0x7F0800A7;

  /** @see R.string#pushmsg_center_pull_down_text */
  public static final int pushmsg_center_pull_down_text = 0x7F0800A8;

  /** @see R.string#pushmsg_center_pull_release_text */
  public static final int pushmsg_center_pull_release_text = 0x7F0800A9;

  /** @see R.string#pushmsg_center_pull_down_update_time */
  public static final int pushmsg_center_pull_down_update_time = 0x7F0800AA;

  /** @see R.string#pushmsg_center_load_more_ongoing_text */
  public static final int pushmsg_center_load_more_ongoing_text = 0x7F0800AB;

  /** @see R.string#xsearch_loading */
  public static final int xsearch_loading = 0x7F0800AC;

  /** @see R.string#picture_load_image_failed */
  public static final int picture_load_image_failed = 0x7F0800AD;

  /** @see R.string#picture_image_loading */
  public static final int picture_image_loading = 0x7F0800AE;

  /** @see R.string#pull_to_refresh_header_hint_normal */
  public static final int pull_to_refresh_header_hint_normal = 0x7F0800AF;

  /** @see R.string#pull_to_refresh_header_hint_normal2 */
  public static final int pull_to_refresh_header_hint_normal2 = 0x7F0800B0;

  /** @see R.string#pull_to_refresh_header_hint_ready */
  public static final int pull_to_refresh_header_hint_ready = 0x7F0800B1;

  /** @see R.string#pull_to_refresh_header_hint_loading */
  public static final int pull_to_refresh_header_hint_loading = 0x7F0800B2;

  /** @see R.string#pull_to_refresh_header_last_time */
  public static final int pull_to_refresh_header_last_time = 0x7F0800B3;

  /** @see R.string#pull_to_refresh_footer_hint_ready */
  public static final int pull_to_refresh_footer_hint_ready = 0x7F0800B4;

  /** @see R.string#pull_to_refresh_refreshing_label */
  public static final int pull_to_refresh_refreshing_label = 0x7F0800B5;

  /** @see R.string#pull_to_refresh_no_more_data */
  public static final int pull_to_refresh_no_more_data = 0x7F0800B6;

  /** @see R.string#pull_to_refresh_network_error */
  public static final int pull_to_refresh_network_error = 0x7F0800B7;

  /** @see R.string#picture_save_succeed */
  public static final int picture_save_succeed = 0x7F0800B8;

  /** @see R.string#picture_save_fail */
  public static final int picture_save_fail = 0x7F0800B9;

  /** @see R.string#picture_next_album */
  public static final int picture_next_album = 0x7F0800BA;

  /** @see R.string#picture_previous_album */
  public static final int picture_previous_album = 0x7F0800BB;

  /** @see R.string#weibo_oauth_regiseter */
  public static final int weibo_oauth_regiseter = 0x7F0800BC;

  /** @see R.string#website */
  public static final int website = 0x7F0800BD;

  /** @see R.string#weibo_upload_content */
  public static final int weibo_upload_content = 0x7F0800BE;

  /** @see R.string#wechat_client_inavailable */
  public static final int wechat_client_inavailable = 0x7F0800BF;

  /** @see R.string#google_plus_client_inavailable */
  public static final int google_plus_client_inavailable = 0x7F0800C0;

  /** @see R.string#qq_client_inavailable */
  public static final int qq_client_inavailable = 0x7F0800C1;

  /** @see R.string#pinterest_client_inavailable */
  public static final int pinterest_client_inavailable = 0x7F0800C2;

  /** @see R.string#instagram_client_inavailable */
  public static final int instagram_client_inavailable = 0x7F0800C3;

  /** @see R.string#yixin_client_inavailable */
  public static final int yixin_client_inavailable = 0x7F0800C4;

  /** @see R.string#line_client_inavailable */
  public static final int line_client_inavailable = 0x7F0800C5;

  /** @see R.string#kakaotalk_client_inavailable */
  public static final int kakaotalk_client_inavailable = 0x7F0800C6;

  /** @see R.string#kakaostory_client_inavailable */
  public static final int kakaostory_client_inavailable = 0x7F0800C7;

  /** @see R.string#whatsapp_client_inavailable */
  public static final int whatsapp_client_inavailable = 0x7F0800C8;

  /** @see R.string#baidutieba_client_inavailable */
  public static final int baidutieba_client_inavailable = 0x7F0800C9;

  /** @see R.string#laiwang_client_inavailable */
  public static final int laiwang_client_inavailable = 0x7F0800CA;

  /** @see R.string#sinaweibo */
  public static final int sinaweibo = 0x7F0800CB;

  /** @see R.string#tencentweibo */
  public static final int tencentweibo = 0x7F0800CC;

  /** @see R.string#qzone */
  public static final int qzone = 0x7F0800CD;

  /** @see R.string#wechat */
  public static final int wechat = 0x7F0800CE;

  /** @see R.string#wechatmoments */
  public static final int wechatmoments = 0x7F0800CF;

  /** @see R.string#wechatfavorite */
  public static final int wechatfavorite = 0x7F0800D0;

  /** @see R.string#facebook */
  public static final int facebook = 0x7F0800D1;

  /** @see R.string#twitter */
  public static final int twitter = 0x7F0800D2;

  /** @see R.string#renren */
  public static final int renren = 0x7F0800D3;

  /** @see R.string#kaixin */
  public static final int kaixin = 0x7F0800D4;

  /** @see R.string#email */
  public static final int email = 0x7F0800D5;

  /** @see R.string#shortmessage */
  public static final int shortmessage = 0x7F0800D6;

  /** @see R.string#sohumicroblog */
  public static final int sohumicroblog = 0x7F0800D7;

  /** @see R.string#sohusuishenkan */
  public static final int sohusuishenkan = 0x7F0800D8;

  /** @see R.string#neteasemicroblog */
  public static final int neteasemicroblog = 0x7F0800D9;

  /** @see R.string#douban */
  public static final int douban = 0x7F0800DA;

  /** @see R.string#youdao */
  public static final int youdao = 0x7F0800DB;

  /** @see R.string#evernote */
  public static final int evernote = 0x7F0800DC;

  /** @see R.string#linkedin */
  public static final int linkedin = 0x7F0800DD;

  /** @see R.string#googleplus */
  public static final int googleplus = 0x7F0800DE;

  /** @see R.string#foursquare */
  public static final int foursquare = 0x7F0800DF;

  /** @see R.string#qq */
  public static final int qq = 0x7F0800E0;

  /** @see R.string#pinterest */
  public static final int pinterest = 0x7F0800E1;

  /** @see R.string#flickr */
  public static final int flickr = 0x7F0800E2;

  /** @see R.string#tumblr */
  public static final int tumblr = 0x7F0800E3;

  /** @see R.string#dropbox */
  public static final int dropbox = 0x7F0800E4;

  /** @see R.string#vkontakte */
  public static final int vkontakte = 0x7F0800E5;

  /** @see R.string#instagram */
  public static final int instagram = 0x7F0800E6;

  /** @see R.string#yixin */
  public static final int yixin = 0x7F0800E7;

  /** @see R.string#yixinmoments */
  public static final int yixinmoments = 0x7F0800E8;

  /** @see R.string#mingdao */
  public static final int mingdao = 0x7F0800E9;

  /** @see R.string#kakaotalk */
  public static final int kakaotalk = 0x7F0800EA;

  /** @see R.string#kakaostory */
  public static final int kakaostory = 0x7F0800EB;

  /** @see R.string#line */
  public static final int line = 0x7F0800EC;

  /** @see R.string#bluetooth */
  public static final int bluetooth = 0x7F0800ED;

  /** @see R.string#whatsapp */
  public static final int whatsapp = 0x7F0800EE;

  /** @see R.string#pocket */
  public static final int pocket = 0x7F0800EF;

  /** @see R.string#instapaper */
  public static final int instapaper = 0x7F0800F0;

  /** @see R.string#instapaper_email */
  public static final int instapaper_email = 0x7F0800F1;

  /** @see R.string#instapaper_pwd */
  public static final int instapaper_pwd = 0x7F0800F2;

  /** @see R.string#instapaper_login */
  public static final int instapaper_login = 0x7F0800F3;

  /** @see R.string#instapaper_logining */
  public static final int instapaper_logining = 0x7F0800F4;

  /** @see R.string#instapager_email_or_password_incorrect */
  public static final int instapager_email_or_password_incorrect = 0x7F0800F5;

  /** @see R.string#facebookmessenger */
  public static final int facebookmessenger = 0x7F0800F6;

  /** @see R.string#baidutieba */
  public static final int baidutieba = 0x7F0800F7;

  /** @see R.string#laiwang */
  public static final int laiwang = 0x7F0800F8;

  /** @see R.string#laiwangmoments */
  public static final int laiwangmoments = 0x7F0800F9;

  /** @see R.string#share_to_baidutieba */
  public static final int share_to_baidutieba = 0x7F0800FA;

  /** @see R.string#share_to_qzone */
  public static final int share_to_qzone = 0x7F0800FB;

  /** @see R.string#share_to_qq */
  public static final int share_to_qq = 0x7F0800FC;

  /** @see R.string#mingdao_share_content */
  public static final int mingdao_share_content = 0x7F0800FD;

  /** @see R.string#share_to_mingdao */
  public static final int share_to_mingdao = 0x7F0800FE;

  /** @see R.string#share_to_qzone_default */
  public static final int share_to_qzone_default = 0x7F0800FF;

  /** @see R.string#use_login_button */
  public static final int use_login_button = 0x7F080100;

  /** @see R.string#action_settings */
  public static final int action_settings = 0x7F080101;

  /** @see R.string#hello_world */
  public static final int hello_world = 0x7F080102;

  /** @see R.string#request_fail_txt */
  public static final int request_fail_txt = 0x7F080103;

  /** @see R.string#txt_base_hall */
  public static final int txt_base_hall = 0x7F080104;

  /** @see R.string#txt_base_find */
  public static final int txt_base_find = 0x7F080105;

  /** @see R.string#txt_base_message */
  public static final int txt_base_message = 0x7F080106;

  /** @see R.string#txt_base_personal */
  public static final int txt_base_personal = 0x7F080107;

  /** @see R.string#txt_base_contacts */
  public static final int txt_base_contacts = 0x7F080108;

  /** @see R.string#txt_back */
  public static final int txt_back = 0x7F080109;

  /** @see R.string#txt_cancel */
  public static final int txt_cancel = 0x7F08010A;

  /** @see R.string#txt_edit */
  public static final int txt_edit = 0x7F08010B;

  /** @see R.string#txt_hint_not_null */
  public static final int txt_hint_not_null = 0x7F08010C;

  /** @see R.string#txt_send */
  public static final int txt_send = 0x7F08010D;

  /** @see R.string#txt_setting */
  public static final int txt_setting = 0x7F08010E;

  /** @see R.string#txt_shareApp */
  public static final int txt_shareApp = 0x7F08010F;

  /** @see R.string#txt_my_qr_code */
  public static final int txt_my_qr_code = 0x7F080110;

  /** @see R.string#txt_i_know */
  public static final int txt_i_know = 0x7F080111;

  /** @see R.string#scan_text */
  public static final int scan_text = 0x7F080112;

  /** @see R.string#txt_find_sweep */
  public static final int txt_find_sweep = 0x7F080113;

  /** @see R.string#txt_no_record */
  public static final int txt_no_record = 0x7F080114;

  /** @see R.string#txt_no_group */
  public static final int txt_no_group = 0x7F080115;

  /** @see R.string#txt_no_friends */
  public static final int txt_no_friends = 0x7F080116;

  /** @see R.string#txt_no_friends_noadd */
  public static final int txt_no_friends_noadd = 0x7F080117;

  /** @see R.string#txt_group */
  public static final int txt_group = 0x7F080118;

  /** @see R.string#txt_channel */
  public static final int txt_channel = 0x7F080119;

  /** @see R.string#txt_create_group */
  public static final int txt_create_group = 0x7F08011A;

  /** @see R.string#txt_create_group_name */
  public static final int txt_create_group_name = 0x7F08011B;

  /** @see R.string#txt_create_group_name_hint */
  public static final int txt_create_group_name_hint = 0x7F08011C;

  /** @see R.string#txt_number_manager */
  public static final int txt_number_manager = 0x7F08011D;

  /** @see R.string#txt_clear_table_message */
  public static final int txt_clear_table_message = 0x7F08011E;

  /** @see R.string#txt_clear_all_message */
  public static final int txt_clear_all_message = 0x7F08011F;

  /** @see R.string#txt_check_update */
  public static final int txt_check_update = 0x7F080120;

  /** @see R.string#txt_about */
  public static final int txt_about = 0x7F080121;

  /** @see R.string#txt_exit */
  public static final int txt_exit = 0x7F080122;

  /** @see R.string#txt_phone_number */
  public static final int txt_phone_number = 0x7F080123;

  /** @see R.string#txt_update_pwd */
  public static final int txt_update_pwd = 0x7F080124;

  /** @see R.string#txt_feedback */
  public static final int txt_feedback = 0x7F080125;

  /** @see R.string#txt_feedback_hint */
  public static final int txt_feedback_hint = 0x7F080126;

  /** @see R.string#txt_report */
  public static final int txt_report = 0x7F080127;

  /** @see R.string#txt_report_hint */
  public static final int txt_report_hint = 0x7F080128;

  /** @see R.string#txt_edit_info */
  public static final int txt_edit_info = 0x7F080129;

  /** @see R.string#txt_icon */
  public static final int txt_icon = 0x7F08012A;

  /** @see R.string#txt_id */
  public static final int txt_id = 0x7F08012B;

  /** @see R.string#txt_nickname */
  public static final int txt_nickname = 0x7F08012C;

  /** @see R.string#txt_sex */
  public static final int txt_sex = 0x7F08012D;

  /** @see R.string#txt_signature */
  public static final int txt_signature = 0x7F08012E;

  /** @see R.string#txt_bg */
  public static final int txt_bg = 0x7F08012F;

  /** @see R.string#txt_card */
  public static final int txt_card = 0x7F080130;

  /** @see R.string#txt_group_desc */
  public static final int txt_group_desc = 0x7F080131;

  /** @see R.string#txt_group_name */
  public static final int txt_group_name = 0x7F080132;

  /** @see R.string#newtwork_errow */
  public static final int newtwork_errow = 0x7F080133;

  /** @see R.string#txt_share_add_friend */
  public static final int txt_share_add_friend = 0x7F080134;

  /** @see R.string#txt_share_add_ok */
  public static final int txt_share_add_ok = 0x7F080135;

  /** @see R.string#txt_group_qr_code */
  public static final int txt_group_qr_code = 0x7F080136;

  /** @see R.string#txt_group_nickname */
  public static final int txt_group_nickname = 0x7F080137;

  /** @see R.string#txt_hinder_news */
  public static final int txt_hinder_news = 0x7F080138;

  /** @see R.string#txt_group_exit */
  public static final int txt_group_exit = 0x7F080139;

  /** @see R.string#txt_default */
  public static final int txt_default = 0x7F08013A;

  /** @see R.string#txt_dismiss_channel */
  public static final int txt_dismiss_channel = 0x7F08013B;

  /** @see R.string#txt_search */
  public static final int txt_search = 0x7F08013C;

  /** @see R.string#txt_search_notice */
  public static final int txt_search_notice = 0x7F08013D;

  /** @see R.string#txt_search_channel */
  public static final int txt_search_channel = 0x7F08013E;

  /** @see R.string#txt_add_request */
  public static final int txt_add_request = 0x7F08013F;

  /** @see R.string#txt_input_num */
  public static final int txt_input_num = 0x7F080140;

  /** @see R.string#txt_input_id */
  public static final int txt_input_id = 0x7F080141;

  /** @see R.string#txt_input_psw */
  public static final int txt_input_psw = 0x7F080142;

  /** @see R.string#bt_login */
  public static final int bt_login = 0x7F080143;

  /** @see R.string#bt_regist */
  public static final int bt_regist = 0x7F080144;

  /** @see R.string#tv_appname */
  public static final int tv_appname = 0x7F080145;

  /** @see R.string#tv_describe */
  public static final int tv_describe = 0x7F080146;

  /** @see R.string#txt_input_new_psw */
  public static final int txt_input_new_psw = 0x7F080147;

  /** @see R.string#txt_input_verification_code */
  public static final int txt_input_verification_code = 0x7F080148;

  /** @see R.string#txt_regist_now */
  public static final int txt_regist_now = 0x7F080149;

  /** @see R.string#tv_find_psw */
  public static final int tv_find_psw = 0x7F08014A;

  /** @see R.string#tv_qq_login */
  public static final int tv_qq_login = 0x7F08014B;

  /** @see R.string#tv_weibo_login */
  public static final int tv_weibo_login = 0x7F08014C;

  /** @see R.string#bt_send_verification_code */
  public static final int bt_send_verification_code = 0x7F08014D;

  /** @see R.string#tv_upload_icon */
  public static final int tv_upload_icon = 0x7F08014E;

  /** @see R.string#tv_change_name */
  public static final int tv_change_name = 0x7F08014F;

  /** @see R.string#txt_nan */
  public static final int txt_nan = 0x7F080150;

  /** @see R.string#txt_nv */
  public static final int txt_nv = 0x7F080151;

  /** @see R.string#hall_title */
  public static final int hall_title = 0x7F080152;

  /** @see R.string#txt_scan_qrcode */
  public static final int txt_scan_qrcode = 0x7F080153;

  /** @see R.string#txt_scan_qrcode_group */
  public static final int txt_scan_qrcode_group = 0x7F080154;

  /** @see R.string#txt_submit */
  public static final int txt_submit = 0x7F080155;

  /** @see R.string#txt_onwheat */
  public static final int txt_onwheat = 0x7F080156;

  /** @see R.string#txt_offwheat */
  public static final int txt_offwheat = 0x7F080157;

  /** @see R.string#txt_enter_hint */
  public static final int txt_enter_hint = 0x7F080158;

  /** @see R.string#txt_not_group_member */
  public static final int txt_not_group_member = 0x7F080159;

  /** @see R.string#text_kick_out */
  public static final int text_kick_out = 0x7F08015A;

  /** @see R.string#text_speark */
  public static final int text_speark = 0x7F08015B;

  /** @see R.string#text_handset */
  public static final int text_handset = 0x7F08015C;

  /** @see R.string#text_mute */
  public static final int text_mute = 0x7F08015D;

  /** @see R.string#txt_no_chatmsg */
  public static final int txt_no_chatmsg = 0x7F08015E;

  /** @see R.string#txt_no_sdcard */
  public static final int txt_no_sdcard = 0x7F08015F;

  /** @see R.string#txt_please_input */
  public static final int txt_please_input = 0x7F080160;

  /** @see R.string#txt_press_speak */
  public static final int txt_press_speak = 0x7F080161;

  /** @see R.string#release_to_send_voice */
  public static final int release_to_send_voice = 0x7F080162;

  /** @see R.string#voice_send_notice1 */
  public static final int voice_send_notice1 = 0x7F080163;

  /** @see R.string#voice_send_notice2 */
  public static final int voice_send_notice2 = 0x7F080164;

  /** @see R.string#voice_send_notice3 */
  public static final int voice_send_notice3 = 0x7F080165;

  /** @see R.string#txt_voice_msg */
  public static final int txt_voice_msg = 0x7F080166;

  /** @see R.string#voice_time */
  public static final int voice_time = 0x7F080167;

  /** @see R.string#txt_agree */
  public static final int txt_agree = 0x7F080168;

  /** @see R.string#txt_refuse */
  public static final int txt_refuse = 0x7F080169;

  /** @see R.string#txt_refused */
  public static final int txt_refused = 0x7F08016A;

  /** @see R.string#txt_hint_Gag */
  public static final int txt_hint_Gag = 0x7F08016B;

  /** @see R.string#txt_hint_close */
  public static final int txt_hint_close = 0x7F08016C;

  /** @see R.string#txt_hint_del_msg */
  public static final int txt_hint_del_msg = 0x7F08016D;

  /** @see R.string#txt_hint_del_friend */
  public static final int txt_hint_del_friend = 0x7F08016E;

  /** @see R.string#txt_del */
  public static final int txt_del = 0x7F08016F;

  /** @see R.string#text_network_face */
  public static final int text_network_face = 0x7F080170;

  /** @see R.string#text_network_prompt */
  public static final int text_network_prompt = 0x7F080171;

  /** @see R.string#text_report_success */
  public static final int text_report_success = 0x7F080172;

  /** @see R.string#text_connect_error */
  public static final int text_connect_error = 0x7F080173;

  /** @see R.string#bt_back */
  public static final int bt_back = 0x7F080174;

  /** @see R.string#bt_send */
  public static final int bt_send = 0x7F080175;

  /** @see R.string#tv_preview */
  public static final int tv_preview = 0x7F080176;

  /** @see R.string#tv_shoot_pic */
  public static final int tv_shoot_pic = 0x7F080177;

  /** @see R.string#tv_photo */
  public static final int tv_photo = 0x7F080178;

  /** @see R.string#channel_infor */
  public static final int channel_infor = 0x7F080179;

  /** @see R.string#invite_friends */
  public static final int invite_friends = 0x7F08017A;

  /** @see R.string#channel_qr_code */
  public static final int channel_qr_code = 0x7F08017B;

  /** @see R.string#focus_channel */
  public static final int focus_channel = 0x7F08017C;

  /** @see R.string#message_anti_disturb */
  public static final int message_anti_disturb = 0x7F08017D;

  /** @see R.string#my_channel_nickname */
  public static final int my_channel_nickname = 0x7F08017E;

  /** @see R.string#report_channel */
  public static final int report_channel = 0x7F08017F;

  /** @see R.string#txt_channel_bg */
  public static final int txt_channel_bg = 0x7F080180;

  /** @see R.string#txt_channel_name */
  public static final int txt_channel_name = 0x7F080181;

  /** @see R.string#txt_channel_id */
  public static final int txt_channel_id = 0x7F080182;

  /** @see R.string#txt_channel_intro */
  public static final int txt_channel_intro = 0x7F080183;

  /** @see R.string#group_link */
  public static final int group_link = 0x7F080184;

  /** @see R.string#bb_friend */
  public static final int bb_friend = 0x7F080185;

  /** @see R.string#weixin */
  public static final int weixin = 0x7F080186;

  /** @see R.string#weixin_friend */
  public static final int weixin_friend = 0x7F080187;

  /** @see R.string#qq_space */
  public static final int qq_space = 0x7F080188;

  /** @see R.string#weibo */
  public static final int weibo = 0x7F080189;

  /** @see R.string#first_prompt */
  public static final int first_prompt = 0x7F08018A;

  /** @see R.string#later_on */
  public static final int later_on = 0x7F08018B;

  /** @see R.string#at_once_excuted */
  public static final int at_once_excuted = 0x7F08018C;

  /** @see R.string#txt_channel_host */
  public static final int txt_channel_host = 0x7F08018D;

  /** @see R.string#txt_channel_administrator */
  public static final int txt_channel_administrator = 0x7F08018E;

}
