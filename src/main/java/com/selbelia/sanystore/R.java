package com.selbelia.sanystore;

public final class R {

	private R() {
	}

	public static final class attr {
		public static final int buttonCornerRadius = 2130903155;
		public static final int buttonNormalColor = 2130903158;
		public static final int buttonPressedColor = 2130903160;
		public static final int imageChecked = 2130903466;
		public static final int imageColor = 2130903467;
		public static final int progressBgColor = 2130903739;
		public static final int progressColor = 2130903740;
		public static final int showProgressNum = 2130903784;

		private attr() {
		}
	}

	public static final class color {
		public static final int black = 2131034145;
		public static final int button_gray = 2131034152;
		public static final int gray = 2131034206;
		public static final int purple_200 = 2131034304;
		public static final int purple_500 = 2131034305;
		public static final int purple_700 = 2131034306;
		public static final int sany_color = 2131034310;
		public static final int teal_200 = 2131034321;
		public static final int teal_700 = 2131034322;
		public static final int white = 2131034327;

		private color() {
		}
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 2131099730;
		public static final int activity_vertical_margin = 2131099731;
		public static final int button_radus_dimen = 2131099733;
		public static final int button_text_size = 2131099734;
		public static final int detail_platform_icon_size = 2131099795;
		public static final int list_item_desc_height = 2131099811;
		public static final int list_item_desc_size = 2131099812;
		public static final int list_item_height = 2131099813;
		public static final int list_item_icon_size = 2131099814;
		public static final int list_item_title_height = 2131099815;
		public static final int list_item_title_size = 2131099816;
		public static final int page_margin = 2131100062;

		private dimen() {
		}
	}

	public static final class drawable {
		public static final int ic_about = 2131165285;
		public static final int ic_about_select = 2131165286;
		public static final int ic_about_unselect = 2131165287;
		public static final int ic_home = 2131165289;
		public static final int ic_home_select = 2131165290;
		public static final int ic_home_unselect = 2131165291;
		public static final int ic_launcher_background = 2131165293;
		public static final int ic_launcher_foreground = 2131165294;
		public static final int ic_more = 2131165295;
		public static final int ic_recommend = 2131165300;
		public static final int ic_recommend_select = 2131165301;
		public static final int ic_recommend_unselect = 2131165302;
		public static final int ic_search = 2131165303;
		public static final int ic_search_select = 2131165304;
		public static final int ic_search_unselect = 2131165305;
		public static final int icon_copy = 2131165306;
		public static final int icon_download = 2131165307;
		public static final int icon_platform_android = 2131165308;
		public static final int icon_platform_apple = 2131165309;
		public static final int icon_platform_mac = 2131165310;
		public static final int icon_platform_windows = 2131165311;
		public static final int icon_star_halfselect = 2131165312;
		public static final int icon_star_select = 2131165313;
		public static final int icon_star_unselect = 2131165314;
		public static final int launcher = 2131165315;
		public static final int rect_normal = 2131165349;
		public static final int rect_pressed = 2131165350;
		public static final int rect_progress = 2131165351;
		public static final int rect_progressbg = 2131165352;

		private drawable() {
		}
	}

	public static final class id {
		public static final int about_recommend = 2131230734;
		public static final int about_update = 2131230735;
		public static final int about_upload_app = 2131230736;
		public static final int about_version = 2131230737;
		public static final int app_click_star_1 = 2131230799;
		public static final int app_click_star_2 = 2131230800;
		public static final int app_click_star_3 = 2131230801;
		public static final int app_click_star_4 = 2131230802;
		public static final int app_click_star_5 = 2131230803;
		public static final int app_detail = 2131230804;
		public static final int app_history_version = 2131230805;
		public static final int app_info_desc = 2131230806;
		public static final int app_info_download = 2131230807;
		public static final int app_info_icon = 2131230808;
		public static final int app_info_name = 2131230809;
		public static final int app_info_num = 2131230810;
		public static final int app_info_title = 2131230811;
		public static final int app_last_version = 2131230812;
		public static final int app_last_version_detail = 2131230813;
		public static final int app_last_version_update_time = 2131230814;
		public static final int app_list = 2131230815;
		public static final int app_submit_score = 2131230816;
		public static final int container = 2131230854;
		public static final int detail_app_android = 2131230876;
		public static final int detail_app_desc = 2131230877;
		public static final int detail_app_download = 2131230878;
		public static final int detail_app_download_counts = 2131230879;
		public static final int detail_app_icon = 2131230880;
		public static final int detail_app_ios = 2131230881;
		public static final int detail_app_mac = 2131230882;
		public static final int detail_app_manager = 2131230883;
		public static final int detail_app_name = 2131230884;
		public static final int detail_app_star_1 = 2131230885;
		public static final int detail_app_star_2 = 2131230886;
		public static final int detail_app_star_3 = 2131230887;
		public static final int detail_app_star_4 = 2131230888;
		public static final int detail_app_star_5 = 2131230889;
		public static final int detail_app_stars = 2131230890;
		public static final int detail_app_windows = 2131230891;
		public static final int history_version_list = 2131230941;
		public static final int history_word_list = 2131230942;
		public static final int home_list = 2131230945;
		public static final int hot_word_list = 2131230947;
		public static final int mobile_navigation = 2131230998;
		public static final int nav_host_fragment_activity_main = 2131231031;
		public static final int nav_view = 2131231033;
		public static final int navigation_about = 2131231034;
		public static final int navigation_home = 2131231040;
		public static final int navigation_recommend = 2131231041;
		public static final int navigation_search = 2131231042;
		public static final int platform_name = 2131231066;
		public static final int platform_type = 2131231067;
		public static final int platform_type_icon = 2131231068;
		public static final int recommend_copy_url = 2131231075;
		public static final int recommend_item_list = 2131231076;
		public static final int recommend_item_title = 2131231077;
		public static final int recommend_list = 2131231078;
		public static final int recommend_qr_code = 2131231079;
		public static final int recommend_url = 2131231080;
		public static final int search_history_layout = 2131231105;
		public static final int search_hot_layout = 2131231106;
		public static final int search_list_layout = 2131231107;
		public static final int search_view = 2131231111;
		public static final int share_qrcode = 2131231116;
		public static final int tab_layout = 2131231150;
		public static final int textView = 2131231175;
		public static final int version_detail = 2131231206;
		public static final int version_name = 2131231207;
		public static final int version_publish_time = 2131231208;
		public static final int viewPager = 2131231209;

		private id() {
		}
	}

	public static final class layout {
		public static final int activity_detail = 2131427357;
		public static final int activity_history_version = 2131427358;
		public static final int activity_main = 2131427359;
		public static final int activity_recommend = 2131427360;
		public static final int detail_fragment_connect = 2131427377;
		public static final int detail_fragment_detail = 2131427378;
		public static final int detail_fragment_fadeback = 2131427379;
		public static final int detail_fragment_share = 2131427380;
		public static final int fragment_about = 2131427381;
		public static final int fragment_home = 2131427382;
		public static final int fragment_recommend = 2131427383;
		public static final int fragment_search = 2131427384;
		public static final int history_version_item = 2131427385;
		public static final int hot_word_item = 2131427386;
		public static final int list_item = 2131427387;
		public static final int recommen_item_item = 2131427437;
		public static final int recomment_item = 2131427438;

		private layout() {
		}
	}

	public static final class menu {
		public static final int bottom_nav_menu = 2131492864;

		private menu() {
		}
	}

	public static final class mipmap {
		public static final int ic_launcher = 2131558400;
		public static final int ic_launcher_round = 2131558401;

		private mipmap() {
		}
	}

	public static final class navigation {
		public static final int mobile_navigation = 2131623936;

		private navigation() {
		}
	}

	public static final class string {
		public static final int about_recommend = 2131755035;
		public static final int about_version = 2131755036;
		public static final int app_manager = 2131755038;
		public static final int app_name = 2131755039;
		public static final int app_url = 2131755040;
		public static final int click_qr_share = 2131755049;
		public static final int click_to_score = 2131755050;
		public static final int detail = 2131755051;
		public static final int download = 2131755052;
		public static final int download_url = 2131755053;
		public static final int historical_version = 2131755059;
		public static final int install = 2131755061;
		public static final int new_function = 2131755120;
		public static final int retry = 2131755126;
		public static final int search_app = 2131755127;
		public static final int search_history_word = 2131755128;
		public static final int search_hot_word = 2131755129;
		public static final int submit_to_score = 2131755132;
		public static final int title_about = 2131755133;
		public static final int title_home = 2131755134;
		public static final int title_recommend = 2131755135;
		public static final int title_search = 2131755136;
		public static final int upload_app = 2131755137;
		public static final int version = 2131755138;

		private string() {
		}
	}

	public static final class style {
		public static final int Theme_SanyAppStore = 2131821010;

		private style() {
		}
	}

	public static final class styleable {
		public static final int[] image_check_box = {2130903466, 2130903467};
		public static final int image_check_box_imageChecked = 0;
		public static final int image_check_box_imageColor = 1;
		public static final int[] progressbutton = {2130903155, 2130903158, 2130903160, 2130903739, 2130903740, 2130903784};
		public static final int progressbutton_buttonCornerRadius = 0;
		public static final int progressbutton_buttonNormalColor = 1;
		public static final int progressbutton_buttonPressedColor = 2;
		public static final int progressbutton_progressBgColor = 3;
		public static final int progressbutton_progressColor = 4;
		public static final int progressbutton_showProgressNum = 5;

		private styleable() {
		}
	}

	public static final class xml {
		public static final int backup_rules = 2131951616;
		public static final int data_extraction_rules = 2131951617;
		public static final int file_paths = 2131951618;
		public static final int network_security_config = 2131951619;

		private xml() {
		}
	}
}
