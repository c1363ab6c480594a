package com.branenor.secureshieldvpn;

public final class R {
private R() {
}
public static final class color {
private color() {
}
public static final int background_menu = 2131099696;
public static final int background_primary = 2131099697;
public static final int background_secondary = 2131099698;
public static final int black = 2131099700;
public static final int circleBorder = 2131099718;
public static final int circleMiddle = 2131099719;
public static final int mTextPrimary = 2131100100;
public static final int mTextSecondary = 2131100101;
public static final int purple_200 = 2131100266;
public static final int purple_500 = 2131100267;
public static final int purple_700 = 2131100268;
public static final int teal_200 = 2131100287;
public static final int teal_700 = 2131100288;
public static final int white = 2131100348;
}
public static final class dimen {
private dimen() {
}
public static final int banner_height = 2131165277;
}
public static final class drawable {
private drawable() {
}
public static final int background_pattern = 2131230857;
public static final int background_server = 2131230858;
public static final int background_server_on = 2131230859;
public static final int backround_blur = 2131230860;
public static final int ic_download = 2131230899;
public static final int ic_exit = 2131230900;
public static final int ic_launcher_background = 2131230902;
public static final int ic_launcher_foreground = 2131230903;
public static final int ic_launcher_playstore = 2131230904;
public static final int ic_menu = 2131230908;
public static final int ic_on = 2131230920;
public static final int ic_premium = 2131230921;
public static final int ic_upload = 2131230927;
public static final int ic_web_close = 2131230928;
public static final int ic_web_home = 2131230929;
public static final int ic_world_flag = 2131230930;
public static final int web_search_background = 2131231129;
}
public static final class font {
private font() {
}
public static final int bold = 2131296256;
public static final int medium = 2131296257;
public static final int medium_italic = 2131296258;
public static final int regular = 2131296259;
}
public static final class id {
private id() {
}
public static final int adsView = 2131361871;
public static final int backgroundLayout = 2131361889;
public static final int btnMenu = 2131361911;
public static final int buttonBack = 2131361912;
public static final int buttonConnect = 2131361913;
public static final int buttonServer = 2131361915;
public static final int cardView = 2131361919;
public static final int circleBlur = 2131361936;
public static final int dialogButtonNegative = 2131361974;
public static final int dialogButtonPositive = 2131361975;
public static final int dialogDescription = 2131361976;
public static final int dialogTitle = 2131361977;
public static final int email = 2131362001;
public static final int flag = 2131362016;
public static final int flagView = 2131362017;
public static final int layoutIp = 2131362069;
public static final int menuHome = 2131362103;
public static final int menuMore = 2131362104;
public static final int menuPrivacy = 2131362105;
public static final int menuRate = 2131362106;
public static final int menuShare = 2131362107;
public static final int name = 2131362146;
public static final int nonVideoLayout = 2131362172;
public static final int recyclerViewFree = 2131362212;
public static final int swipeRefresh = 2131362299;
public static final int textStatusTop = 2131362325;
public static final int toolbar = 2131362341;
public static final int videoLayout = 2131362603;
public static final int webView = 2131362618;
}
public static final class layout {
private layout() {
}
public static final int activity_main = 2131558431;
public static final int activity_server = 2131558432;
public static final int activity_splash = 2131558433;
public static final int activity_web = 2131558434;
public static final int dialog_base = 2131558455;
public static final int dialog_progress = 2131558456;
public static final int item_server = 2131558460;
public static final int layout_menu = 2131558462;
}
public static final class mipmap {
private mipmap() {
}
public static final int ic_launcher = 2131689473;
public static final int ic_launcher_foreground = 2131689474;
public static final int ic_launcher_round = 2131689475;
}
public static final class string {
private string() {
}
public static final int about = 2131886129;
public static final int admob_app_id = 2131886137;
public static final int agree_button = 2131886140;
public static final int app_description = 2131886147;
public static final int app_name = 2131886148;
public static final int applovin_sdk_key = 2131886156;
public static final int connect = 2131886246;
public static final int connecting = 2131886248;
public static final int default_web_client_id = 2131886284;
public static final int developer = 2131886293;
public static final int developer_email = 2131886294;
public static final int dialog_disconnect_button1 = 2131886296;
public static final int dialog_disconnect_button2 = 2131886297;
public static final int dialog_disconnect_desc = 2131886298;
public static final int dialog_disconnect_title = 2131886299;
public static final int disconnect = 2131886301;
public static final int gcm_defaultSenderId = 2131886370;
public static final int google_api_key = 2131886375;
public static final int google_app_id = 2131886376;
public static final int google_crash_reporting_api_key = 2131886377;
public static final int google_storage_bucket = 2131886378;
public static final int help_to_improve_us_body = 2131886380;
public static final int help_to_improve_us_email_subject = 2131886381;
public static final int location_settings_confirm = 2131886452;
public static final int location_settings_snackbar = 2131886453;
public static final int menu_about = 2131886508;
public static final int menu_email = 2131886510;
public static final int menu_home = 2131886511;
public static final int menu_more = 2131886514;
public static final int menu_privacy = 2131886515;
public static final int menu_rate = 2131886516;
public static final int menu_share = 2131886517;
public static final int privacy_policy = 2131886635;
public static final int project_id = 2131886638;
public static final int server = 2131886707;
public static final int server_free = 2131886708;
public static final int server_premium = 2131886710;
public static final int server_title = 2131886711;
public static final int share_text = 2131886718;
public static final int upgrade_button = 2131886931;
public static final int upgrade_description = 2131886932;
public static final int upgrade_disclaimer = 2131886933;
public static final int upgrade_title = 2131886934;
public static final int vip_price_12month = 2131886950;
public static final int vip_price_3month = 2131886951;
public static final int vip_price_6month = 2131886952;
public static final int vip_price_month = 2131886953;
public static final int you_are_connected = 2131886974;
public static final int you_are_disconnected = 2131886975;
}
public static final class style {
private style() {
}
public static final int AlertDialog = 2131951616;
public static final int Theme_AndretyVpn = 2131952124;
}
public static final class xml {
private xml() {
}
public static final int network_security_config = 2132082689;
}
}
