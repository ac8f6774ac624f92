package indi.amazing.kit;

public final class R {

	public static final class anim {
		public static final int dialog_scale_in = 2130968582;
		public static final int dialog_scale_out = 2130968583;
		public static final int error_frame_in = 2130968584;
		public static final int error_x_in = 2130968585;
		public static final int reverse_anim = 2130968586;
		public static final int rotating = 2130968587;
		public static final int success_bow_roate = 2130968588;
		public static final int success_mask_layout = 2130968589;
	}

	public static final class attr {
		public static final int actualImageScaleType = 2130771978;
		public static final int backgroundImage = 2130771979;
		public static final int fadeDuration = 2130771968;
		public static final int failureImage = 2130771973;
		public static final int failureImageScaleType = 2130771974;
		public static final int fromDeg = 2130771992;
		public static final int overlayImage = 2130771980;
		public static final int pivotX = 2130771994;
		public static final int pivotY = 2130771995;
		public static final int placeholderImage = 2130771969;
		public static final int placeholderImageScaleType = 2130771970;
		public static final int pressedStateOverlayImage = 2130771981;
		public static final int progressBarAutoRotateInterval = 2130771977;
		public static final int progressBarImage = 2130771975;
		public static final int progressBarImageScaleType = 2130771976;
		public static final int retryImage = 2130771971;
		public static final int retryImageScaleType = 2130771972;
		public static final int rollType = 2130771991;
		public static final int roundAsCircle = 2130771982;
		public static final int roundBottomLeft = 2130771987;
		public static final int roundBottomRight = 2130771986;
		public static final int roundTopLeft = 2130771984;
		public static final int roundTopRight = 2130771985;
		public static final int roundWithOverlayColor = 2130771988;
		public static final int roundedCornerRadius = 2130771983;
		public static final int roundingBorderColor = 2130771990;
		public static final int roundingBorderWidth = 2130771989;
		public static final int toDeg = 2130771993;
	}

	public static final class color {
		public static final int aliceblue = 2131034186;
		public static final int all_bg = 2131034290;
		public static final int antiquewhite = 2131034176;
		public static final int aqua = 2131034272;
		public static final int aquamarine = 2131034241;
		public static final int azure = 2131034184;
		public static final int beige = 2131034181;
		public static final int bisque = 2131034155;
		public static final int black = 2131034127;
		public static final int black_default = 2131034128;
		public static final int black_half_translucent = 2131034126;
		public static final int blanchedalmond = 2131034153;
		public static final int blue = 2131034282;
		public static final int blue_btn_bg_color = 2131034117;
		public static final int blue_btn_bg_pressed_color = 2131034118;
		public static final int blue_classic = 2131034134;
		public static final int blue_light = 2131034135;
		public static final int blueviolet = 2131034233;
		public static final int brown = 2131034222;
		public static final int burlywood = 2131034194;
		public static final int button_text_color = 2131034114;
		public static final int cadetblue = 2131034255;
		public static final int chartreuse = 2131034242;
		public static final int chocolate = 2131034205;
		public static final int coral = 2131034165;
		public static final int cornflowerblue = 2131034254;
		public static final int cornk = 2131034149;
		public static final int crimson = 2131034197;
		public static final int cyan = 2131034273;
		public static final int darkblue = 2131034284;
		public static final int darkcyan = 2131034279;
		public static final int darkgoldenrod = 2131034213;
		public static final int darkgray = 2131034220;
		public static final int darkgreen = 2131034281;
		public static final int darkgrey = 2131034221;
		public static final int darkkhaki = 2131034210;
		public static final int darkmagenta = 2131034231;
		public static final int darkolivegreen = 2131034256;
		public static final int darkorange = 2131034164;
		public static final int darkorchid = 2131034224;
		public static final int darkred = 2131034232;
		public static final int darksalmon = 2131034191;
		public static final int darkseagreen = 2131034229;
		public static final int darkslateblue = 2131034259;
		public static final int darkslategray = 2131034265;
		public static final int darkslategrey = 2131034266;
		public static final int darkturquoise = 2131034277;
		public static final int darkviolet = 2131034226;
		public static final int deeppink = 2131034169;
		public static final int deepskyblue = 2131034278;
		public static final int defaultTextColor = 2131034287;
		public static final int detail_bgColor = 2131034286;
		public static final int dimgray = 2131034251;
		public static final int dimgrey = 2131034252;
		public static final int dodgerblue = 2131034270;
		public static final int error_stroke_color = 2131034121;
		public static final int finder_mask = 2131034295;
		public static final int firebrick = 2131034214;
		public static final int float_transparent = 2131034112;
		public static final int floralwhite = 2131034147;
		public static final int forestgreen = 2131034268;
		public static final int fuchsia = 2131034170;
		public static final int gainsboro = 2131034196;
		public static final int ghostwhite = 2131034178;
		public static final int gold = 2131034159;
		public static final int golden = 2131034141;
		public static final int goldenrod = 2131034199;
		public static final int goldyellow = 2131034162;
		public static final int gray = 2131034236;
		public static final int gray_btn_bg_color = 2131034115;
		public static final int gray_btn_bg_pressed_color = 2131034116;
		public static final int green = 2131034139;
		public static final int green_light = 2131034140;
		public static final int greenyellow = 2131034218;
		public static final int grey = 2131034131;
		public static final int grey_black = 2131034132;
		public static final int grey_light_black = 2131034133;
		public static final int grey_white = 2131034237;
		public static final int honeydew = 2131034185;
		public static final int hotpink = 2131034166;
		public static final int indianred = 2131034207;
		public static final int indigo = 2131034257;
		public static final int ivory = 2131034143;
		public static final int khaki = 2131034187;
		public static final int lavender = 2131034192;
		public static final int lavenderblush = 2131034151;
		public static final int lawngreen = 2131034243;
		public static final int lemonchiffon = 2131034148;
		public static final int lightblue = 2131034219;
		public static final int lightcoral = 2131034188;
		public static final int lightcyan = 2131034193;
		public static final int lightgoldenrodyellow = 2131034174;
		public static final int lightgray = 2131034202;
		public static final int lightgreen = 2131034228;
		public static final int lightgrey = 2131034203;
		public static final int lightpink = 2131034161;
		public static final int lightsalmon = 2131034163;
		public static final int lightseagreen = 2131034269;
		public static final int lightskyblue = 2131034234;
		public static final int lightslategray = 2131034245;
		public static final int lightslategrey = 2131034246;
		public static final int lightsteelblue = 2131034216;
		public static final int lightyellow = 2131034144;
		public static final int lime = 2131034275;
		public static final int limegreen = 2131034264;
		public static final int linen = 2131034175;
		public static final int magenta = 2131034171;
		public static final int maroon = 2131034240;
		public static final int mediumaquamarine = 2131034253;
		public static final int mediumblue = 2131034283;
		public static final int mediumorchid = 2131034212;
		public static final int mediumpurple = 2131034227;
		public static final int mediumseagreen = 2131034263;
		public static final int mediumslateblue = 2131034244;
		public static final int mediumspringgreen = 2131034276;
		public static final int mediumturquoise = 2131034258;
		public static final int mediumvioletred = 2131034208;
		public static final int midnightblue = 2131034271;
		public static final int mintcream = 2131034179;
		public static final int mistyrose = 2131034154;
		public static final int moccasin = 2131034156;
		public static final int navajowhite = 2131034157;
		public static final int navy = 2131034285;
		public static final int off_item_bg = 2131034291;
		public static final int oldlace = 2131034173;
		public static final int olive = 2131034238;
		public static final int olivedrab = 2131034249;
		public static final int on_item_bg = 2131034292;
		public static final int orange = 2131034136;
		public static final int orange_light = 2131034138;
		public static final int orange_red = 2131034137;
		public static final int orangered = 2131034168;
		public static final int orchid = 2131034200;
		public static final int palegoldenrod = 2131034189;
		public static final int palegreen = 2131034225;
		public static final int paleturquoise = 2131034217;
		public static final int palevioletred = 2131034198;
		public static final int papayawhip = 2131034152;
		public static final int peachpuff = 2131034158;
		public static final int peru = 2131034206;
		public static final int pink = 2131034160;
		public static final int plum = 2131034195;
		public static final int powderblue = 2131034215;
		public static final int purple = 2131034239;
		public static final int rea = 2131034296;
		public static final int red = 2131034172;
		public static final int red_btn_bg_color = 2131034119;
		public static final int red_btn_bg_pressed_color = 2131034120;
		public static final int rose_red = 2131034142;
		public static final int rosybrown = 2131034211;
		public static final int royalblue = 2131034261;
		public static final int saddlebrown = 2131034230;
		public static final int salmon = 2131034177;
		public static final int sandybrown = 2131034183;
		public static final int seaShell = 2131034150;
		public static final int seagreen = 2131034267;
		public static final int serach_transparent = 2131034294;
		public static final int sienna = 2131034223;
		public static final int silver = 2131034209;
		public static final int skyblue = 2131034235;
		public static final int slateblue = 2131034250;
		public static final int slategray = 2131034247;
		public static final int slategrey = 2131034248;
		public static final int snow = 2131034146;
		public static final int springgreen = 2131034274;
		public static final int steelblue = 2131034260;
		public static final int success_stroke_color = 2131034122;
		public static final int sweet_dialog_bg_color = 2131034113;
		public static final int tan = 2131034204;
		public static final int teal = 2131034280;
		public static final int text_color = 2131034293;
		public static final int thistle = 2131034201;
		public static final int title_bg = 2131034289;
		public static final int toast_color = 2131034288;
		public static final int tomato = 2131034167;
		public static final int trans_success_stroke_color = 2131034123;
		public static final int transparent = 2131034125;
		public static final int turquoise = 2131034262;
		public static final int violet = 2131034190;
		public static final int warning_stroke_color = 2131034124;
		public static final int wheat = 2131034182;
		public static final int white = 2131034129;
		public static final int white_default = 2131034130;
		public static final int whitesmoke = 2131034180;
		public static final int yellow = 2131034145;
	}

	public static final class drawable {
		public static final int allview_load_failed = 2130837516;
		public static final int allview_load_succeed = 2130837517;
		public static final int allview_loading = 2130837518;
		public static final int allview_pull_icon_big = 2130837519;
		public static final int allview_pullup_icon_big = 2130837520;
		public static final int allview_refresh_failed = 2130837521;
		public static final int allview_refresh_succeed = 2130837522;
		public static final int allview_refreshing = 2130837523;
		public static final int blue_button_background = 2130837557;
		public static final int dialog_background = 2130837578;
		public static final int error_center_x = 2130837585;
		public static final int error_circle = 2130837586;
		public static final int goods_add_btn = 2130837592;
		public static final int goods_sub_btn = 2130837593;
		public static final int gray_button_background = 2130837594;
		public static final int img_loading = 2130837630;
		public static final int img_loading_banner = 2130837631;
		public static final int red_button_background = 2130837653;
		public static final int success_bow = 2130837687;
		public static final int success_circle = 2130837688;
		public static final int warning_circle = 2130837713;
		public static final int warning_sigh = 2130837714;
	}

	public static final class id {
		public static final int add_btn_id = 2131296397;
		public static final int cancel_button = 2131296413;
		public static final int confirm_button = 2131296414;
		public static final int content_text = 2131296412;
		public static final int custom_image = 2131296403;
		public static final int error_frame = 2131296404;
		public static final int error_x = 2131296405;
		public static final int head_view = 2131296420;
		public static final int loading = 2131296402;
		public static final int loading_icon = 2131296417;
		public static final int loadmore_view = 2131296415;
		public static final int loadstate_iv = 2131296419;
		public static final int loadstate_tv = 2131296418;
		public static final int mask_left = 2131296408;
		public static final int mask_right = 2131296407;
		public static final int num_text_id = 2131296396;
		public static final int pull_icon = 2131296421;
		public static final int pullup_icon = 2131296416;
		public static final int refreshing_icon = 2131296422;
		public static final int state_iv = 2131296424;
		public static final int state_tv = 2131296423;
		public static final int sub_btn_id = 2131296395;
		public static final int success_frame = 2131296406;
		public static final int success_tick = 2131296409;
		public static final int title_text = 2131296411;
		public static final int warning_frame = 2131296410;
		public static final int x = 2131296259;
		public static final int y = 2131296260;
		public static final int z = 2131296261;
	}

	public static final class layout {
		public static final int add_sub_view = 2130903074;
		public static final int alert_dialog = 2130903076;
		public static final int allview_load_more = 2130903077;
		public static final int allview_refresh_head = 2130903078;
	}

	public static final class string {
		public static final int app_name = 2131099649;
		public static final int dialog_cancel = 2131099652;
		public static final int dialog_default_title = 2131099650;
		public static final int dialog_ok = 2131099651;
		public static final int hello_world = 2131099648;
		public static final int head = 2131099674;
		public static final int load_fail = 2131099671;
		public static final int load_no_more = 2131099673;
		public static final int load_succeed = 2131099670;
		public static final int loaded = 2131099672;
		public static final int loading = 2131099669;
		public static final int pull_to_refresh = 2131099659;
		public static final int pull_to_refresh_from_bottom_pull_label = 2131099656;
		public static final int pull_to_refresh_from_bottom_refreshing_label = 2131099658;
		public static final int pull_to_refresh_from_bottom_release_label = 2131099657;
		public static final int pull_to_refresh_pull_label = 2131099653;
		public static final int pull_to_refresh_refreshing_label = 2131099655;
		public static final int pull_to_refresh_release_label = 2131099654;
		public static final int pullup_to_load = 2131099667;
		public static final int push_to_load = 2131099662;
		public static final int refresh_fail = 2131099666;
		public static final int refresh_no_uptate_now = 2131099663;
		public static final int refresh_succeed = 2131099665;
		public static final int refreshed = 2131099661;
		public static final int refreshing = 2131099664;
		public static final int release_to_load = 2131099668;
		public static final int release_to_refresh = 2131099660;
	}

	public static final class style {
		public static final int AppBaseTheme = 2131165184;
		public static final int AppTheme = 2131165185;
		public static final int alert_dialog = 2131165186;
		public static final int dialog_blue_button = 2131165187;
	}

	public static final class styleable {
		public static final int GenericDraweeView_actualImageScaleType = 10;
		public static final int GenericDraweeView_backgroundImage = 11;
		public static final int GenericDraweeView_fadeDuration = 0;
		public static final int GenericDraweeView_failureImage = 5;
		public static final int GenericDraweeView_failureImageScaleType = 6;
		public static final int GenericDraweeView_overlayImage = 12;
		public static final int GenericDraweeView_placeholderImage = 1;
		public static final int GenericDraweeView_placeholderImageScaleType = 2;
		public static final int GenericDraweeView_pressedStateOverlayImage = 13;
		public static final int GenericDraweeView_progressBarAutoRotateInterval = 9;
		public static final int GenericDraweeView_progressBarImage = 7;
		public static final int GenericDraweeView_progressBarImageScaleType = 8;
		public static final int GenericDraweeView_retryImage = 3;
		public static final int GenericDraweeView_retryImageScaleType = 4;
		public static final int GenericDraweeView_roundAsCircle = 14;
		public static final int GenericDraweeView_roundBottomLeft = 19;
		public static final int GenericDraweeView_roundBottomRight = 18;
		public static final int GenericDraweeView_roundTopLeft = 16;
		public static final int GenericDraweeView_roundTopRight = 17;
		public static final int GenericDraweeView_roundWithOverlayColor = 20;
		public static final int GenericDraweeView_roundedCornerRadius = 15;
		public static final int GenericDraweeView_roundingBorderColor = 22;
		public static final int GenericDraweeView_roundingBorderWidth = 21;
		public static final int Rotate3dAnimation_fromDeg = 1;
		public static final int Rotate3dAnimation_pivotX = 3;
		public static final int Rotate3dAnimation_pivotY = 4;
		public static final int Rotate3dAnimation_rollType = 0;
		public static final int Rotate3dAnimation_toDeg = 2;
		public static final int[] GenericDraweeView = {R.attr.fadeDuration, R.attr.placeholderImage,
				R.attr.placeholderImageScaleType, R.attr.retryImage, R.attr.retryImageScaleType,
				R.attr.failureImage, R.attr.failureImageScaleType, R.attr.progressBarImage,
				R.attr.progressBarImageScaleType, R.attr.progressBarAutoRotateInterval, R.attr.actualImageScaleType,
				R.attr.backgroundImage, R.attr.overlayImage, R.attr.pressedStateOverlayImage, R.attr.roundAsCircle,
				R.attr.roundedCornerRadius, R.attr.roundTopLeft, R.attr.roundTopRight, R.attr.roundBottomRight,
				R.attr.roundBottomLeft, R.attr.roundWithOverlayColor, R.attr.roundingBorderWidth,
				R.attr.roundingBorderColor };
		public static final int[] Rotate3dAnimation = { R.attr.rollType, R.attr.fromDeg, R.attr.toDeg, R.attr.pivotX,
				R.attr.pivotY };
	}
}
