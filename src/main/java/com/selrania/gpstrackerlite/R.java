package com.selrania.gpstrackerlite;

public final class R {
    public static final class array {
        public static final int DayValues = 0x7f070008;
        public static final int Days = 0x7f070009;
        public static final int DebugLogSize = 0x7f070005;
        public static final int DebugLogSizeValues = 0x7f070004;
        public static final int FiletypeValues = 0x7f070002;
        public static final int Filetypes = 0x7f070003;
        public static final int Time = 0x7f070007;
        public static final int TimeValues = 0x7f070006;
        public static final int ns_menu_items = 0x7f070000;
        public static final int ns_menu_items_icon = 0x7f070001;
    }
    public static final class attr {
        public static final int cameraBearing = 0x7f010001;
        public static final int cameraTargetLat = 0x7f010002;
        public static final int cameraTargetLng = 0x7f010003;
        public static final int cameraTilt = 0x7f010004;
        public static final int cameraZoom = 0x7f010005;
        public static final int mapType = 0x7f010000;
        public static final int uiCompass = 0x7f010006;
        public static final int uiRotateGestures = 0x7f010007;
        public static final int uiScrollGestures = 0x7f010008;
        public static final int uiTiltGestures = 0x7f010009;
        public static final int uiZoomControls = 0x7f01000a;
        public static final int uiZoomGestures = 0x7f01000b;
        public static final int useViewLifecycle = 0x7f01000c;
        public static final int zOrderOnTop = 0x7f01000d;
    }
    public static final class color {
        public static final int common_action_bar_splitter = 0x7f050009;
        public static final int common_signin_btn_dark_text_default = 0x7f050000;
        public static final int common_signin_btn_dark_text_disabled = 0x7f050002;
        public static final int common_signin_btn_dark_text_focused = 0x7f050003;
        public static final int common_signin_btn_dark_text_pressed = 0x7f050001;
        public static final int common_signin_btn_default_background = 0x7f050008;
        public static final int common_signin_btn_light_text_default = 0x7f050004;
        public static final int common_signin_btn_light_text_disabled = 0x7f050006;
        public static final int common_signin_btn_light_text_focused = 0x7f050007;
        public static final int common_signin_btn_light_text_pressed = 0x7f050005;
        public static final int common_signin_btn_text_dark = 0x7f05000a;
        public static final int common_signin_btn_text_light = 0x7f05000b;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f080000;
        public static final int activity_vertical_margin = 0x7f080001;
    }
    public static final class drawable {
        public static final int bg = 0x7f020000;
        public static final int common_signin_btn_icon_dark = 0x7f020001;
        public static final int common_signin_btn_icon_disabled_dark = 0x7f020002;
        public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f020003;
        public static final int common_signin_btn_icon_disabled_focus_light = 0x7f020004;
        public static final int common_signin_btn_icon_disabled_light = 0x7f020005;
        public static final int common_signin_btn_icon_focus_dark = 0x7f020006;
        public static final int common_signin_btn_icon_focus_light = 0x7f020007;
        public static final int common_signin_btn_icon_light = 0x7f020008;
        public static final int common_signin_btn_icon_normal_dark = 0x7f020009;
        public static final int common_signin_btn_icon_normal_light = 0x7f02000a;
        public static final int common_signin_btn_icon_pressed_dark = 0x7f02000b;
        public static final int common_signin_btn_icon_pressed_light = 0x7f02000c;
        public static final int common_signin_btn_text_dark = 0x7f02000d;
        public static final int common_signin_btn_text_disabled_dark = 0x7f02000e;
        public static final int common_signin_btn_text_disabled_focus_dark = 0x7f02000f;
        public static final int common_signin_btn_text_disabled_focus_light = 0x7f020010;
        public static final int common_signin_btn_text_disabled_light = 0x7f020011;
        public static final int common_signin_btn_text_focus_dark = 0x7f020012;
        public static final int common_signin_btn_text_focus_light = 0x7f020013;
        public static final int common_signin_btn_text_light = 0x7f020014;
        public static final int common_signin_btn_text_normal_dark = 0x7f020015;
        public static final int common_signin_btn_text_normal_light = 0x7f020016;
        public static final int common_signin_btn_text_pressed_dark = 0x7f020017;
        public static final int common_signin_btn_text_pressed_light = 0x7f020018;
        public static final int data = 0x7f020019;
        public static final int devices = 0x7f02001a;
        /**
         * Drawable used for the shadow of the sliding drawer
         */
        public static final int drawer_shadow_9 = 0x7f02001b;
        public static final int ic_about = 0x7f02001c;
        public static final int ic_action_settings = 0x7f02001d;
        public static final int ic_delete = 0x7f02001e;
        public static final int ic_dialog_map = 0x7f02001f;
        public static final int ic_drawer = 0x7f020020;
        public static final int ic_help = 0x7f020021;
        public static final int ic_info = 0x7f020022;
        public static final int ic_launcher_ = 0x7f020023;
        public static final int ic_locationdata = 0x7f020024;
        public static final int ic_logging = 0x7f020025;
        public static final int ic_maps = 0x7f020026;
        public static final int ic_menu_myplaces = 0x7f020027;
        public static final int ic_menu_revert = 0x7f020028;
        public static final int ic_menu_set_as = 0x7f020029;
        public static final int ic_menu_view = 0x7f02002a;
        public static final int ic_status = 0x7f02002b;
        public static final int icon = 0x7f02002c;
        public static final int network = 0x7f02002d;
        public static final int uploaddata = 0x7f02002e;
    }
    public static final class id {
        public static final int ClearMap = 0x7f090067;
        public static final int Date = 0x7f09005b;
        public static final int DrawCustomLocations = 0x7f090066;
        public static final int DrawDayLocations = 0x7f090065;
        public static final int Home = 0x7f090040;
        public static final int MapNormal = 0x7f090068;
        public static final int MapSatellite = 0x7f090069;
        public static final int MapTerrain = 0x7f09006a;
        public static final int Notsent = 0x7f09005e;
        public static final int PB = 0x7f090036;
        public static final int Sent = 0x7f09005d;
        public static final int Total = 0x7f09005c;
        public static final int action_settings = 0x7f090064;
        public static final int btnDelLog = 0x7f09003c;
        public static final int btnReadLog = 0x7f09003d;
        public static final int btn_Back = 0x7f090042;
        public static final int btn_DelAll = 0x7f090033;
        public static final int btn_DelSubscription = 0x7f090050;
        public static final int btn_DeleteOlderThan = 0x7f090035;
        public static final int btn_GetData = 0x7f090046;
        public static final int btn_GetDevices = 0x7f09000b;
        public static final int btn_GetDevicesBack = 0x7f09000f;
        public static final int btn_Layers = 0x7f090048;
        public static final int btn_MapType = 0x7f090049;
        public static final int btn_SendLog = 0x7f09003b;
        public static final int btn_SendPosToServer = 0x7f090034;
        public static final int btn_StartLogging = 0x7f090012;
        public static final int btn_StopLogging = 0x7f090032;
        public static final int btn_VeriftServer = 0x7f090011;
        public static final int btn_Verify = 0x7f090045;
        public static final int cnt_mnu_ShowOnMap = 0x7f09006b;
        public static final int content = 0x7f090000;
        public static final int dpEndDate = 0x7f09004b;
        public static final int dpStartDate = 0x7f09004a;
        public static final int drawer = 0x7f090041;
        public static final int drawer_layout = 0x7f09003f;
        public static final int etCommand = 0x7f09003a;
        public static final int etResponse = 0x7f090043;
        public static final int full_widget = 0x7f090051;
        public static final int hybrid = 0x7f090001;
        public static final int imageView1 = 0x7f090006;
        public static final int label1 = 0x7f090053;
        public static final int label2 = 0x7f090055;
        public static final int label3 = 0x7f090057;
        public static final int lblAccuracy = 0x7f090023;
        public static final int lblAccuracyValue = 0x7f090020;
        public static final int lblAltitude = 0x7f09001d;
        public static final int lblAltitudeValue = 0x7f09001c;
        public static final int lblDBNrValue = 0x7f090016;
        public static final int lblDebug = 0x7f090037;
        public static final int lblDebugSize = 0x7f090039;
        public static final int lblDebugSizeValue = 0x7f09003e;
        public static final int lblDebugValue = 0x7f090038;
        public static final int lblDevices = 0x7f09000d;
        public static final int lblGPSInfo = 0x7f090028;
        public static final int lblInfo = 0x7f09002a;
        public static final int lblLatitude = 0x7f090022;
        public static final int lblLatitudeValue = 0x7f090018;
        public static final int lblLocationDate = 0x7f09001a;
        public static final int lblLocationDateValue = 0x7f090026;
        public static final int lblLocationsSaved = 0x7f090015;
        public static final int lblLocationsSentToServer = 0x7f090013;
        public static final int lblLoggingInfo = 0x7f09002c;
        public static final int lblLoggingTo = 0x7f090029;
        public static final int lblLoggingToValue = 0x7f090027;
        public static final int lblLongitude = 0x7f090019;
        public static final int lblLongitudeValue = 0x7f09001b;
        public static final int lblNotSend = 0x7f090021;
        public static final int lblNotSendValues = 0x7f090017;
        public static final int lblPollIntervall = 0x7f090030;
        public static final int lblPollValue = 0x7f09002f;
        public static final int lblPositionInfo = 0x7f090007;
        public static final int lblResponse = 0x7f090044;
        public static final int lblSatellites = 0x7f09002e;
        public static final int lblSatellitesValue = 0x7f09002d;
        public static final int lblSentToServerValue = 0x7f090024;
        public static final int lblServerCommunication = 0x7f090014;
        public static final int lblServerCommunicationValue = 0x7f09002b;
        public static final int lblServiceRunningValue = 0x7f090025;
        public static final int lblSpeed = 0x7f09001f;
        public static final int lblSpeedValue = 0x7f09001e;
        public static final int lblUpdate = 0x7f090031;
        public static final int logo = 0x7f090052;
        public static final int lvDevices = 0x7f09000c;
        public static final int map = 0x7f090047;
        public static final int menu_divider = 0x7f090063;
        public static final int menurow_counter = 0x7f090062;
        public static final int menurow_icon = 0x7f090060;
        public static final int menurow_title = 0x7f090061;
        public static final int none = 0x7f090002;
        public static final int normal = 0x7f090003;
        public static final int ns_menu_row = 0x7f09005f;
        public static final int pgbar = 0x7f09000e;
        public static final int satellite = 0x7f090004;
        public static final int terrain = 0x7f090005;
        public static final int textView3 = 0x7f09000a;
        public static final int textView4 = 0x7f090009;
        public static final int title1 = 0x7f090054;
        public static final int title2 = 0x7f090056;
        public static final int title3 = 0x7f090058;
        public static final int title4 = 0x7f090059;
        public static final int title5 = 0x7f09005a;
        public static final int tvVersion = 0x7f090008;
        public static final int tv_DeviceName = 0x7f09004c;
        public static final int tv_LatestGet = 0x7f09004f;
        public static final int tv_LatestPositionDate = 0x7f09004e;
        public static final int tv_NumberOfLocations = 0x7f09004d;
        public static final int webViewHelp = 0x7f090010;
    }
    public static final class layout {
        public static final int activity_main = 0x7f030000;
        public static final int activity_main_about = 0x7f030001;
        public static final int activity_main_devices = 0x7f030002;
        public static final int activity_main_getdevices = 0x7f030003;
        public static final int activity_main_help = 0x7f030004;
        public static final int activity_main_home = 0x7f030005;
        public static final int activity_main_locationdata = 0x7f030006;
        public static final int activity_main_logging = 0x7f030007;
        public static final int activity_main_start = 0x7f030008;
        public static final int activity_main_verifyserver = 0x7f030009;
        public static final int activity_map_map = 0x7f03000a;
        public static final int custom_date_picker = 0x7f03000b;
        public static final int devicesitem = 0x7f03000c;
        public static final int gpstrackerwidget_layout = 0x7f03000d;
        public static final int locationdataitem = 0x7f03000e;
        public static final int ns_menu_row = 0x7f03000f;
        public static final int ns_menu_row_counter = 0x7f030010;
        public static final int ns_menu_row_header = 0x7f030011;
        public static final int simple_list_item_multiple_choice = 0x7f030012;
    }
    public static final class menu {
        public static final int main = 0x7f0b0000;
        public static final int map = 0x7f0b0001;
        public static final int maplayers = 0x7f0b0002;
        public static final int maptype = 0x7f0b0003;
        public static final int positiondatamenu = 0x7f0b0004;
    }
    public static final class string {
        public static final int About = 0x7f06001a;
        public static final int ClearMarkers = 0x7f060033;
        public static final int DrawMarkers = 0x7f060032;
        public static final int Fill_In_Parameter_Name = 0x7f0600f4;
        public static final int GPSStatus = 0x7f06001b;
        public static final int Help = 0x7f06002d;
        public static final int Latitude = 0x7f060021;
        public static final int Longitude = 0x7f060020;
        public static final int Map = 0x7f060023;
        public static final int Off = 0x7f06001d;
        public static final int On = 0x7f06001e;
        public static final int PositionNotFound = 0x7f06001f;
        public static final int _0 = 0x7f060039;
        public static final int _1_get_data_to_verify = 0x7f0600d1;
        public static final int _2_send_command_to_server = 0x7f0600d2;
        public static final int _accuracy_ = 0x7f060069;
        public static final int _day = 0x7f060097;
        public static final int _days = 0x7f060098;
        public static final int _longitude = 0x7f06006a;
        public static final int _minute = 0x7f0600bd;
        public static final int _speed_ = 0x7f0600c3;
        public static final int account_name = 0x7f0600de;
        public static final int accuracy = 0x7f060040;
        public static final int accuracy_ = 0x7f060057;
        public static final int action_save = 0x7f060022;
        public static final int action_settings = 0x7f060017;
        public static final int activity = 0x7f0600f7;
        public static final int advanced_settings = 0x7f06010a;
        public static final int altitude = 0x7f06003e;
        public static final int altitude_ = 0x7f060058;
        public static final int app_name = 0x7f060016;
        public static final int are_you_sure_you_want_delete_file = 0x7f060067;
        public static final int are_you_sure_you_want_delete_local_location_data = 0x7f060061;
        public static final int are_you_sure_you_want_to_delete_older_location_data_than_ = 0x7f060096;
        public static final int are_you_sure_you_want_to_send_locations_to_server = 0x7f06009b;
        public static final int are_you_sure_you_want_to_send_locations_to_server_will_use_any_connected_network_ = 0x7f06009a;
        public static final int auth_client_availability_notification_title = 0x7f06000f;
        public static final int auth_client_play_services_err_notification_msg = 0x7f060010;
        public static final int auth_client_requested_by_msg = 0x7f060011;
        public static final int autostart_gps_service = 0x7f060088;
        public static final int back = 0x7f0600d0;
        public static final int bicycle = 0x7f0600fa;
        public static final int cancel = 0x7f06005d;
        public static final int clear_map = 0x7f060051;
        public static final int common_google_play_services_enable_button = 0x7f060006;
        public static final int common_google_play_services_enable_text = 0x7f060005;
        public static final int common_google_play_services_enable_title = 0x7f060004;
        public static final int common_google_play_services_install_button = 0x7f060003;
        public static final int common_google_play_services_install_text_phone = 0x7f060001;
        public static final int common_google_play_services_install_text_tablet = 0x7f060002;
        public static final int common_google_play_services_install_title = 0x7f060000;
        public static final int common_google_play_services_unknown_issue = 0x7f060009;
        public static final int common_google_play_services_unsupported_text = 0x7f06000b;
        public static final int common_google_play_services_unsupported_title = 0x7f06000a;
        public static final int common_google_play_services_update_button = 0x7f06000c;
        public static final int common_google_play_services_update_text = 0x7f060008;
        public static final int common_google_play_services_update_title = 0x7f060007;
        public static final int common_signin_button_text = 0x7f06000d;
        public static final int common_signin_button_text_long = 0x7f06000e;
        public static final int confirm_delete_file = 0x7f060066;
        public static final int confirm_delete_location_data = 0x7f060060;
        public static final int confirm_delete_location_data_older_than_ = 0x7f060095;
        public static final int copyright_selrania = 0x7f060035;
        public static final int data_to_send = 0x7f0600d3;
        public static final int database_cleaning_has_been_run = 0x7f0600b5;
        public static final int database_notification = 0x7f060101;
        public static final int date_ = 0x7f0600c8;
        public static final int debug_log_size = 0x7f060049;
        public static final int debug_logging = 0x7f060047;
        public static final int debug_logging_will_generate_a_large_amount_of_data = 0x7f060094;
        public static final int delete_all_local_locations_data = 0x7f060044;
        public static final int delete_debug_log = 0x7f06004c;
        public static final int delete_locations_older_ = 0x7f060045;
        public static final int delete_this_subscription = 0x7f0600ec;
        public static final int deleted_older_locations = 0x7f0600b6;
        public static final int device_id = 0x7f060084;
        public static final int display_units_in_feet_and_mph = 0x7f0600af;
        public static final int do_not_log_locations_when_on_battery = 0x7f0600a3;
        public static final int do_not_save_locations_when_phone_do_not_have_external_power = 0x7f0600a4;
        public static final int email_gpstrackerlite_selrania_com = 0x7f060036;
        public static final int enable_incomming_sms_to_start_or_stop_logging_positions_and_reply_with_sms_containing_this_device_latest_position = 0x7f0600cb;
        public static final int enable_sms_control = 0x7f0600ca;
        public static final int end_date_can_t_be_before_start_date = 0x7f0600c1;
        public static final int failed_to_send_to_server = 0x7f0600d5;
        public static final int fill_in_a_personal_code_that_must_be_included_in_the_sms_message_sms_command_gpstrackerlite_command_code_ = 0x7f0600db;
        public static final int fill_in_account_name_used_in_web_portal = 0x7f0600df;
        public static final int fill_in_adress_to_opengts_server = 0x7f06007a;
        public static final int fill_in_adress_to_opengts_server_ip_or_domain_ = 0x7f060079;
        public static final int fill_in_device_id = 0x7f060086;
        public static final int fill_in_device_id_device_id_registerd_in_webportal_ = 0x7f060085;
        public static final int fill_in_meters_of_accuracy_requiered_before_location_update = 0x7f060090;
        public static final int fill_in_meters_requiered_for_location_update = 0x7f06008d;
        public static final int fill_in_network_id_ssid_to_use_for_upload = 0x7f060076;
        public static final int fill_in_password_used_to_access_webportal = 0x7f0600e1;
        public static final int fill_in_path_to_opengts_server_gprmc_data_ = 0x7f06007d;
        public static final int fill_in_ssid_to_use_for_upload = 0x7f060077;
        public static final int fill_in_tcp_port_to_opengts_server = 0x7f060080;
        public static final int fill_in_username = 0x7f060083;
        public static final int fill_in_username_username_registerd_in_webportal_ = 0x7f060082;
        public static final int get_devices = 0x7f0600dd;
        public static final int get_devices_to_subscribe_on = 0x7f0600e8;
        public static final int get_location_on_subscripted_devices_every = 0x7f0600e5;
        public static final int get_new_gps_position_every = 0x7f06008a;
        public static final int get_position_every = 0x7f0600bc;
        public static final int gps_information = 0x7f0600b7;
        public static final int gps_is_not_enabled_do_you_want_to_go_to_settings_menu_ = 0x7f06005b;
        public static final int gps_is_settings = 0x7f06005a;
        public static final int gpstrackerlite = 0x7f060034;
        public static final int http_www_selrania_com_help_index_htm = 0x7f06005e;
        public static final int icon = 0x7f06009e;
        public static final int important_settings = 0x7f060100;
        public static final int information_updated_at_ = 0x7f0600ba;
        public static final int keep_local_data_number_of_days = 0x7f060092;
        public static final int latest_collection = 0x7f0600eb;
        public static final int latest_position_date = 0x7f0600ea;
        public static final int latest_server_communication = 0x7f06009f;
        public static final int latitude = 0x7f06003c;
        public static final int latitude_ = 0x7f060055;
        public static final int layers = 0x7f0600a8;
        public static final int lblGPSStatus = 0x7f06001c;
        public static final int local_db = 0x7f06006e;
        public static final int local_db_and_server = 0x7f06006d;
        public static final int local_location_data = 0x7f060091;
        public static final int local_server = 0x7f06003b;
        public static final int location_accuracy = 0x7f06008e;
        public static final int location_change = 0x7f06008b;
        public static final int location_client_ulr_inactive_age_under_13 = 0x7f060012;
        public static final int location_client_ulr_inactive_age_unknown = 0x7f060013;
        public static final int location_client_ulr_inactive_unknown_restriction = 0x7f060014;
        public static final int location_date = 0x7f0600aa;
        public static final int locations_not_sent = 0x7f06003a;
        public static final int locations_saved_to_db = 0x7f060037;
        public static final int locations_sent_to_server = 0x7f060038;
        public static final int logging = 0x7f0600b9;
        public static final int logging_started = 0x7f0600a5;
        public static final int logging_stopped = 0x7f0600a6;
        public static final int logging_to = 0x7f060042;
        public static final int longitude = 0x7f06003d;
        public static final int longitude_ = 0x7f060056;
        public static final int map_normal = 0x7f060052;
        public static final int map_satellite = 0x7f060053;
        public static final int map_terrain = 0x7f060054;
        public static final int maptype = 0x7f0600a9;
        public static final int menu_settings = 0x7f060018;
        public static final int missing_data_to_build_url_verify_opengts_settings = 0x7f0600e6;
        public static final int never_delete_unsent_locations = 0x7f06009c;
        public static final int never_delete_unsent_to_server_locations = 0x7f06009d;
        public static final int new_debug_log_file_at_size = 0x7f0600ce;
        public static final int no = 0x7f060048;
        public static final int no_data_to_send_to_server = 0x7f0600d7;
        public static final int no_location_found_please_try_later = 0x7f0600c9;
        public static final int no_locations_to_send_to_server = 0x7f0600a0;
        public static final int no_log_file_found_debug_logging_may_be_off_in_settings_ = 0x7f060064;
        public static final int ns_menu_close = 0x7f060026;
        public static final int ns_menu_main_header = 0x7f060024;
        public static final int ns_menu_open = 0x7f060025;
        public static final int ns_menu_snippet1 = 0x7f060027;
        public static final int ns_menu_snippet2 = 0x7f060028;
        public static final int ns_menu_snippet3 = 0x7f060029;
        public static final int ns_menu_snippet4 = 0x7f06002a;
        public static final int ns_menu_snippet5 = 0x7f06002b;
        public static final int ns_menu_snippet6 = 0x7f06002c;
        public static final int number_of_locations = 0x7f0600e9;
        public static final int number_of_positions_ = 0x7f0600be;
        public static final int off = 0x7f060063;
        public static final int ok = 0x7f0600ac;
        public static final int on = 0x7f060062;
        public static final int only_allow_sms_from = 0x7f0600cc;
        public static final int only_allow_sms_from_the_following_phone_number_to_control_gpstrackerlite = 0x7f0600cd;
        public static final int opengts_device_group = 0x7f0600e3;
        public static final int opengts_device_group_to_get_devices_from_all_is_the_default_group_ = 0x7f0600e4;
        public static final int opengts_server = 0x7f060078;
        public static final int opengts_server_path = 0x7f06007b;
        public static final int opengts_server_port = 0x7f06007e;
        public static final int password = 0x7f0600e0;
        public static final int path_to_opengts_server = 0x7f06007c;
        public static final int position = 0x7f060031;
        public static final int position_information = 0x7f0600b8;
        public static final int position_settings = 0x7f060087;
        public static final int positions_not_sent_to_server = 0x7f0600c0;
        public static final int positions_sent_to_server_ = 0x7f0600bf;
        public static final int provider = 0x7f060041;
        public static final int read_debug_log = 0x7f06004b;
        public static final int require_changes_on_server = 0x7f0600f0;
        public static final int require_code_in_sms_before_accepted = 0x7f0600da;
        public static final int response_ = 0x7f0600d6;
        public static final int response_from_server = 0x7f0600d4;
        public static final int satellite_image = 0x7f060043;
        public static final int satellites_in_fix = 0x7f0600ed;
        public static final int save_location_to_database_if_accuracy_of_location_is_smaller_than_x_meters = 0x7f06008f;
        public static final int save_location_to_database_if_previews_location_diffrence_more_then_x_meters = 0x7f06008c;
        public static final int save_positions_based_on_activities = 0x7f060103;
        public static final int save_positions_when_device_is_still = 0x7f060108;
        public static final int save_positions_when_in_vehicle = 0x7f060105;
        public static final int save_positions_when_on_bicycle = 0x7f060106;
        public static final int save_positions_when_tilting = 0x7f060107;
        public static final int save_positions_when_unknown_state = 0x7f060109;
        public static final int save_positions_when_walking = 0x7f060104;
        public static final int select_devices_to_subscribe_locations_from = 0x7f0600e7;
        public static final int select_start_and_end_date = 0x7f0600ab;
        public static final int send_Activity_Dialog = 0x7f0600ff;
        public static final int send_Activity_Title = 0x7f0600fe;
        public static final int send_Bat_Dialog = 0x7f0600f3;
        public static final int send_Bat_Title = 0x7f0600f2;
        public static final int send_Sat_Dialog = 0x7f0600f6;
        public static final int send_Sat_Title = 0x7f0600f5;
        public static final int send_battery = 0x7f0600ef;
        public static final int send_location_data_to_server = 0x7f060046;
        public static final int send_or_share_debug_log = 0x7f06004a;
        public static final int send_position_data_to_webportal = 0x7f0600c2;
        public static final int send_satellites = 0x7f0600f1;
        public static final int sent_to_server_ = 0x7f060059;
        public static final int service_is_allways_started_if_service_is_stoped_no_locations_is_collected_ = 0x7f060089;
        public static final int service_running = 0x7f0600a7;
        public static final int service_started = 0x7f06006b;
        public static final int service_stoped = 0x7f06006c;
        public static final int settings = 0x7f06005c;
        public static final int show_database_maintenance_notifications = 0x7f060102;
        public static final int show_notification_when_uploading_positions_on_wifi = 0x7f0600b1;
        public static final int show_notification_when_upploading_data_on_wifi = 0x7f060074;
        public static final int show_other_device_locations = 0x7f06004f;
        public static final int show_selected_locations = 0x7f06004e;
        public static final int show_todays_locations = 0x7f06004d;
        public static final int show_traffic = 0x7f060050;
        public static final int sms_control = 0x7f0600dc;
        public static final int special_data_info = 0x7f0600ee;
        public static final int speed = 0x7f06003f;
        public static final int start_and_end_date_can_t_be_the_same = 0x7f0600bb;
        public static final int start_logging = 0x7f0600a1;
        public static final int still = 0x7f0600fc;
        public static final int stop_logging = 0x7f0600a2;
        public static final int str_normal = 0x7f06002e;
        public static final int str_satellite = 0x7f06002f;
        public static final int str_terrain = 0x7f060030;
        public static final int tcp_port_to_opengts_server = 0x7f06007f;
        public static final int there_are_no_email_clients_installed_ = 0x7f060065;
        public static final int tilting = 0x7f0600fb;
        public static final int time_ = 0x7f060068;
        public static final int title_activity_main = 0x7f060019;
        public static final int trust_all = 0x7f0600c6;
        public static final int trust_all_certificates_warning_this_is_very_unsafe_ = 0x7f0600c7;
        public static final int turn_on_debug_logging = 0x7f060093;
        public static final int units = 0x7f0600ad;
        public static final int unknown = 0x7f0600fd;
        public static final int upcoming_release_to_see_other_devices_locations_ = 0x7f0600e2;
        public static final int upload_data_to_be_displayed_on_the_web_only_when_on_wifi = 0x7f060072;
        public static final int upload_location_data_to_be_displayed_on_the_web = 0x7f060070;
        public static final int upload_location_data_to_webportal = 0x7f06006f;
        public static final int upload_only_on_the_following_wifi_network = 0x7f060075;
        public static final int upload_only_when_on_wifi = 0x7f060071;
        public static final int uploaded_ = 0x7f060099;
        public static final int uploaded_positions_to_server = 0x7f0600b2;
        public static final int uploaded_positions_using_mobile_data_network = 0x7f0600b4;
        public static final int uploaded_positions_using_wifi = 0x7f0600b3;
        public static final int use_imperial_units = 0x7f0600ae;
        public static final int use_mobil_network_instead_of_gps_to_get_a_position_less_accuracy_but_saves_power_ = 0x7f0600d9;
        public static final int use_mobile_network_position = 0x7f0600d8;
        public static final int use_ssl_https_ = 0x7f0600c4;
        public static final int use_ssl_when_sending_data_to_server_encryption_ = 0x7f0600c5;
        public static final int username = 0x7f060081;
        public static final int vehicle = 0x7f0600f8;
        public static final int verify_server_communication = 0x7f0600cf;
        public static final int version_1_0 = 0x7f060015;
        public static final int vibrate_when_uploading_positions_on_wifi = 0x7f0600b0;
        public static final int vibrate_when_upploading_data_on_wifi = 0x7f060073;
        public static final int walking = 0x7f0600f9;
        public static final int yes = 0x7f06005f;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f0a0000;
        public static final int AppTheme = 0x7f0a0001;
    }
    public static final class styleable {
        public static final int[] MapAttrs = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d
        };
        /**
          <p>This symbol is the offset where the {@link com.selrania.gpstrackerlite.R.attr#cameraBearing}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_cameraBearing = 1;
        /**
          <p>This symbol is the offset where the {@link com.selrania.gpstrackerlite.R.attr#cameraTargetLat}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_cameraTargetLat = 2;
        /**
          <p>This symbol is the offset where the {@link com.selrania.gpstrackerlite.R.attr#cameraTargetLng}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_cameraTargetLng = 3;
        /**
          <p>This symbol is the offset where the {@link com.selrania.gpstrackerlite.R.attr#cameraTilt}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_cameraTilt = 4;
        /**
          <p>This symbol is the offset where the {@link com.selrania.gpstrackerlite.R.attr#cameraZoom}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_cameraZoom = 5;
        /**
          <p>This symbol is the offset where the {@link com.selrania.gpstrackerlite.R.attr#mapType}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_mapType = 0;
        /**
          <p>This symbol is the offset where the {@link com.selrania.gpstrackerlite.R.attr#uiCompass}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_uiCompass = 6;
        /**
          <p>This symbol is the offset where the {@link com.selrania.gpstrackerlite.R.attr#uiRotateGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_uiRotateGestures = 7;
        /**
          <p>This symbol is the offset where the {@link com.selrania.gpstrackerlite.R.attr#uiScrollGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_uiScrollGestures = 8;
        /**
          <p>This symbol is the offset where the {@link com.selrania.gpstrackerlite.R.attr#uiTiltGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_uiTiltGestures = 9;
        /**
          <p>This symbol is the offset where the {@link com.selrania.gpstrackerlite.R.attr#uiZoomControls}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_uiZoomControls = 10;
        /**
          <p>This symbol is the offset where the {@link com.selrania.gpstrackerlite.R.attr#uiZoomGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_uiZoomGestures = 11;
        /**
          <p>This symbol is the offset where the {@link com.selrania.gpstrackerlite.R.attr#useViewLifecycle}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_useViewLifecycle = 12;
        /**
          <p>This symbol is the offset where the {@link com.selrania.gpstrackerlite.R.attr#zOrderOnTop}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_zOrderOnTop = 13;
    };
    public static final class xml {
        public static final int gpstrackerwidget = 0x7f040000;
        public static final int preferences = 0x7f040001;
    }
}
