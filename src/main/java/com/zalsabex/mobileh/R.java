package com.zalsabex.mobileh;

public final class R {

    public static final class anim {

        public static final int alpha = 0x7f040000;

        public static final int push_bottom_in = 0x7f040001;

        public static final int push_bottom_out = 0x7f040002;

        public static final int push_left_in = 0x7f040003;

        public static final int push_left_out = 0x7f040004;

        public static final int push_normal = 0x7f040005;

        public static final int push_right_in = 0x7f040006;

        public static final int push_right_out = 0x7f040007;

        public static final int push_top_in = 0x7f040008;

        public static final int push_top_out = 0x7f040009;

        public static final int share_bottom_in = 0x7f04000a;

        public static final int share_bottom_out = 0x7f04000b;
    }

    public static final class array {

        public static final int citys = 0x7f080000;

        public static final int time_array = 0x7f080001;

        public static final int weeks = 0x7f080002;
    }

    public static final class attr {

        public static final int behindOffset = 0x7f010034;

        public static final int behindScrollScale = 0x7f010036;

        public static final int behindWidth = 0x7f010035;

        public static final int border_color = 0x7f010001;

        public static final int border_inside_color = 0x7f010041;

        public static final int border_outside_color = 0x7f010042;

        public static final int border_thickness = 0x7f010040;

        public static final int border_width = 0x7f010000;

        public static final int cardBackgroundColor = 0x7f010044;

        public static final int cardCornerRadius = 0x7f010045;

        public static final int cardElevation = 0x7f010046;

        public static final int cardMaxElevation = 0x7f010047;

        public static final int cardPreventCornerOverlap = 0x7f010049;

        public static final int cardUseCompatPadding = 0x7f010048;

        public static final int contentPadding = 0x7f01004a;

        public static final int contentPaddingBottom = 0x7f01004e;

        public static final int contentPaddingLeft = 0x7f01004b;

        public static final int contentPaddingRight = 0x7f01004c;

        public static final int contentPaddingTop = 0x7f01004d;

        public static final int fadeDegree = 0x7f01003c;

        public static final int fadeEnabled = 0x7f01003b;

        public static final int header = 0x7f01000c;

        public static final int headerHeight = 0x7f01000d;

        public static final int headerVisibleHeight = 0x7f01000e;

        public static final int internalLayout = 0x7f010057;

        public static final int internalMaxHeight = 0x7f010054;

        public static final int internalMaxWidth = 0x7f010056;

        public static final int internalMinHeight = 0x7f010053;

        public static final int internalMinWidth = 0x7f010055;

        public static final int loadmax = 0x7f010003;

        public static final int max = 0x7f010027;

        public static final int mode = 0x7f010031;

        public static final int numberPickerStyle = 0x7f010043;

        public static final int numberProgressBarStyle = 0x7f01003f;

        public static final int progress = 0x7f010002;

        public static final int progress_reached_bar_height = 0x7f010006;

        public static final int progress_reached_color = 0x7f010005;

        public static final int progress_text_color = 0x7f010009;

        public static final int progress_text_offset = 0x7f01000a;

        public static final int progress_text_size = 0x7f010008;

        public static final int progress_text_visibility = 0x7f01000b;

        public static final int progress_unreached_bar_height = 0x7f010007;

        public static final int progress_unreached_color = 0x7f010004;

        public static final int ptrAdapterViewBackground = 0x7f01001f;

        public static final int ptrAnimationStyle = 0x7f01001b;

        public static final int ptrDrawable = 0x7f010015;

        public static final int ptrDrawableBottom = 0x7f010021;

        public static final int ptrDrawableEnd = 0x7f010017;

        public static final int ptrDrawableStart = 0x7f010016;

        public static final int ptrDrawableTop = 0x7f010020;

        public static final int ptrHeaderBackground = 0x7f010010;

        public static final int ptrHeaderSubTextColor = 0x7f010012;

        public static final int ptrHeaderTextAppearance = 0x7f010019;

        public static final int ptrHeaderTextColor = 0x7f010011;

        public static final int ptrListViewExtrasEnabled = 0x7f01001d;

        public static final int ptrMode = 0x7f010013;

        public static final int ptrOverScroll = 0x7f010018;

        public static final int ptrRefreshableViewBackground = 0x7f01000f;

        public static final int ptrRotateDrawableWhilePulling = 0x7f01001e;

        public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01001c;

        public static final int ptrShowIndicator = 0x7f010014;

        public static final int ptrSubHeaderTextAppearance = 0x7f01001a;

        public static final int roundColor = 0x7f010022;

        public static final int roundProgressColor = 0x7f010023;

        public static final int roundWidth = 0x7f010024;

        public static final int selectionDivider = 0x7f010050;

        public static final int selectionDividerHeight = 0x7f010051;

        public static final int selectionDividersDistance = 0x7f010052;

        public static final int selectorDrawable = 0x7f01003e;

        public static final int selectorEnabled = 0x7f01003d;

        public static final int shadowDrawable = 0x7f010039;

        public static final int shadowWidth = 0x7f01003a;

        public static final int solidColor = 0x7f01004f;

        public static final int sriv_border_color = 0x7f01002f;

        public static final int sriv_border_width = 0x7f01002e;

        public static final int sriv_left_bottom_corner_radius = 0x7f01002c;

        public static final int sriv_left_top_corner_radius = 0x7f01002a;

        public static final int sriv_oval = 0x7f010030;

        public static final int sriv_right_bottom_corner_radius = 0x7f01002d;

        public static final int sriv_right_top_corner_radius = 0x7f01002b;

        public static final int style = 0x7f010029;

        public static final int textColor = 0x7f010025;

        public static final int textIsDisplayable = 0x7f010028;

        public static final int textSize = 0x7f010026;

        public static final int touchModeAbove = 0x7f010037;

        public static final int touchModeBehind = 0x7f010038;

        public static final int viewAbove = 0x7f010032;

        public static final int viewBehind = 0x7f010033;

        public static final int virtualButtonPressedDrawable = 0x7f010058;
    }

    public static final class color {

        public static final int aliceblue = 0x7f090000;

        public static final int antiquewhite = 0x7f090001;

        public static final int aqua = 0x7f090002;

        public static final int aquamarine = 0x7f090003;

        public static final int azure = 0x7f090004;

        public static final int beige = 0x7f090005;

        public static final int bg_color = 0x7f090006;

        public static final int bg_color_list_item = 0x7f090007;

        public static final int bg_color_title = 0x7f090008;

        public static final int bg_color_title_item = 0x7f090009;

        public static final int bill_item_price = 0x7f09000a;

        public static final int bisque = 0x7f09000b;

        public static final int black = 0x7f09000c;

        public static final int blanchedalmond = 0x7f09000d;

        public static final int blue = 0x7f09000e;

        public static final int blue_color_selector = 0x7f0900b9;

        public static final int blueviolet = 0x7f09000f;

        public static final int brown = 0x7f090010;

        public static final int burlywood = 0x7f090011;

        public static final int cadetblue = 0x7f090012;

        public static final int cardview_dark_background = 0x7f090013;

        public static final int cardview_light_background = 0x7f090014;

        public static final int cardview_shadow_end_color = 0x7f090015;

        public static final int cardview_shadow_start_color = 0x7f090016;

        public static final int chart_bg = 0x7f090017;

        public static final int chart_bg_line = 0x7f090018;

        public static final int chartreuse = 0x7f090019;

        public static final int chocolate = 0x7f09001a;

        public static final int coral = 0x7f09001b;

        public static final int cornflowerblue = 0x7f09001c;

        public static final int cornsilk = 0x7f09001d;

        public static final int crimson = 0x7f09001e;

        public static final int cyan = 0x7f09001f;

        public static final int dark_text = 0x7f090020;

        public static final int darkcyan = 0x7f090021;

        public static final int darkgoldenrod = 0x7f090022;

        public static final int darkgray = 0x7f090023;

        public static final int darkgreen = 0x7f090024;

        public static final int darkgrey = 0x7f090025;

        public static final int darkkhaki = 0x7f090026;

        public static final int darkmagenta = 0x7f090027;

        public static final int darkolivegreen = 0x7f090028;

        public static final int darkorange = 0x7f090029;

        public static final int darkorchid = 0x7f09002a;

        public static final int darkred = 0x7f09002b;

        public static final int darksalmon = 0x7f09002c;

        public static final int darkseagreen = 0x7f09002d;

        public static final int darkslateblue = 0x7f09002e;

        public static final int darkslategray = 0x7f09002f;

        public static final int darkslategrey = 0x7f090030;

        public static final int darkturquoise = 0x7f090031;

        public static final int darkviolet = 0x7f090032;

        public static final int deeppink = 0x7f090033;

        public static final int deepskyblue = 0x7f090034;

        public static final int dimgray = 0x7f090035;

        public static final int dimgrey = 0x7f090036;

        public static final int dodgerblue = 0x7f090037;

        public static final int firebrick = 0x7f090038;

        public static final int floralwhite = 0x7f090039;

        public static final int font_color_blue = 0x7f09003a;

        public static final int font_color_highlight = 0x7f09003b;

        public static final int font_color_highlight_level_two = 0x7f09003c;

        public static final int font_color_not_important = 0x7f09003d;

        public static final int font_color_special = 0x7f09003e;

        public static final int font_color_style = 0x7f09003f;

        public static final int font_color_style_on_bg = 0x7f090040;

        public static final int font_color_style_on_bg_pressed = 0x7f090041;

        public static final int font_color_tvprice_blue = 0x7f090042;

        public static final int font_color_tvprice_green = 0x7f090043;

        public static final int font_color_tvprice_yello = 0x7f090044;

        public static final int font_color_week = 0x7f090045;

        public static final int font_color_working = 0x7f090046;

        public static final int font_disable_color = 0x7f090047;

        public static final int forestgreen = 0x7f090048;

        public static final int fuchsia = 0x7f090049;

        public static final int gainsboro = 0x7f09004a;

        public static final int ghostwhite = 0x7f09004b;

        public static final int gold = 0x7f09004c;

        public static final int goldenrod = 0x7f09004d;

        public static final int gray = 0x7f09004e;

        public static final int green = 0x7f09004f;

        public static final int greenyellow = 0x7f090050;

        public static final int grey = 0x7f090051;

        public static final int half_transparent = 0x7f090052;

        public static final int holo_blue_bright = 0x7f090053;

        public static final int holo_green_light = 0x7f090054;

        public static final int holo_orange_light = 0x7f090055;

        public static final int holo_red_light = 0x7f090056;

        public static final int honeydew = 0x7f090057;

        public static final int hotpink = 0x7f090058;

        public static final int indianred = 0x7f090059;

        public static final int indigo = 0x7f09005a;

        public static final int ivory = 0x7f09005b;

        public static final int khaki = 0x7f09005c;

        public static final int lavender = 0x7f09005d;

        public static final int lavenderblush = 0x7f09005e;

        public static final int lawngreen = 0x7f09005f;

        public static final int lemonchiffon = 0x7f090060;

        public static final int lightblack = 0x7f090061;

        public static final int lightblue = 0x7f090062;

        public static final int lightcoral = 0x7f090063;

        public static final int lightcyan = 0x7f090064;

        public static final int lightgoldenrodyellow = 0x7f090065;

        public static final int lightgray = 0x7f090066;

        public static final int lightgreen = 0x7f090067;

        public static final int lightgrey = 0x7f090068;

        public static final int lightpink = 0x7f090069;

        public static final int lightsalmon = 0x7f09006a;

        public static final int lightseagreen = 0x7f09006b;

        public static final int lightskyblue = 0x7f09006c;

        public static final int lightslategray = 0x7f09006d;

        public static final int lightslategrey = 0x7f09006e;

        public static final int lightsteelblue = 0x7f09006f;

        public static final int lightyellow = 0x7f090070;

        public static final int likeblue = 0x7f090071;

        public static final int lime = 0x7f090072;

        public static final int limegreen = 0x7f090073;

        public static final int line_color = 0x7f090074;

        public static final int linen = 0x7f090075;

        public static final int listview_color = 0x7f090076;

        public static final int listview_item_checked_blue = 0x7f090077;

        public static final int listview_item_checked_blue_pressed = 0x7f090078;

        public static final int magenta = 0x7f090079;

        public static final int maroon = 0x7f09007a;

        public static final int mediumaquamarine = 0x7f09007b;

        public static final int mediumblue = 0x7f09007c;

        public static final int mediumorchid = 0x7f09007d;

        public static final int mediumpurple = 0x7f09007e;

        public static final int mediumseagreen = 0x7f09007f;

        public static final int mediumslateblue = 0x7f090080;

        public static final int mediumspringgreen = 0x7f090081;

        public static final int mediumturquoise = 0x7f090082;

        public static final int mediumvioletred = 0x7f090083;

        public static final int midnightblue = 0x7f090084;

        public static final int mintcream = 0x7f090085;

        public static final int mistyrose = 0x7f090086;

        public static final int moccasin = 0x7f090087;

        public static final int navajowhite = 0x7f090088;

        public static final int navy = 0x7f090089;

        public static final int oldlace = 0x7f09008a;

        public static final int olive = 0x7f09008b;

        public static final int olivedrab = 0x7f09008c;

        public static final int orange = 0x7f09008d;

        public static final int orangered = 0x7f09008e;

        public static final int orchid = 0x7f09008f;

        public static final int palegoldenrod = 0x7f090090;

        public static final int palegreen = 0x7f090091;

        public static final int paleturquoise = 0x7f090092;

        public static final int palevioletred = 0x7f090093;

        public static final int papayawhip = 0x7f090094;

        public static final int peachpuff = 0x7f090095;

        public static final int peru = 0x7f090096;

        public static final int pink = 0x7f090097;

        public static final int plum = 0x7f090098;

        public static final int powderblue = 0x7f090099;

        public static final int purple = 0x7f09009a;

        public static final int red = 0x7f09009b;

        public static final int red_color_selector = 0x7f0900ba;

        public static final int rosybrown = 0x7f09009c;

        public static final int royalblue = 0x7f09009d;

        public static final int saddlebrown = 0x7f09009e;

        public static final int salmon = 0x7f09009f;

        public static final int sandybrown = 0x7f0900a0;

        public static final int seagreen = 0x7f0900a1;

        public static final int seashell = 0x7f0900a2;

        public static final int sienna = 0x7f0900a3;

        public static final int signin_color_selector = 0x7f0900bb;

        public static final int silver = 0x7f0900a4;

        public static final int skyblue = 0x7f0900a5;

        public static final int slateblue = 0x7f0900a6;

        public static final int slategray = 0x7f0900a7;

        public static final int slategrey = 0x7f0900a8;

        public static final int snow = 0x7f0900a9;

        public static final int springgreen = 0x7f0900aa;

        public static final int steelblue = 0x7f0900ab;

        public static final int styleblue = 0x7f0900ac;

        public static final int tan = 0x7f0900ad;

        public static final int teal = 0x7f0900ae;

        public static final int text_color_selector = 0x7f0900bc;

        public static final int text_dark_color = 0x7f0900af;

        public static final int thistle = 0x7f0900b0;

        public static final int tomato = 0x7f0900b1;

        public static final int transparent = 0x7f0900b2;

        public static final int turquoise = 0x7f0900b3;

        public static final int violet = 0x7f0900b4;

        public static final int wheat = 0x7f0900b5;

        public static final int white = 0x7f0900b6;

        public static final int white_color_selector = 0x7f0900bd;

        public static final int whitesmoke = 0x7f0900b7;

        public static final int yellow = 0x7f0900b8;
    }

    public static final class dimen {

        public static final int activity_horizontal_margin = 0x7f070000;

        public static final int activity_vertical_margin = 0x7f070001;

        public static final int cardview_compat_inset_shadow = 0x7f070002;

        public static final int cardview_default_elevation = 0x7f070003;

        public static final int cardview_default_radius = 0x7f070004;

        public static final int chart_base_size = 0x7f070005;

        public static final int chart_line_size = 0x7f070006;

        public static final int font_size_button = 0x7f070007;

        public static final int font_size_button_levle_two = 0x7f070008;

        public static final int font_size_content = 0x7f070009;

        public static final int font_size_des = 0x7f07000a;

        public static final int font_size_highlight = 0x7f07000b;

        public static final int font_size_highlight_level_two = 0x7f07000c;

        public static final int font_size_list = 0x7f07000d;

        public static final int font_size_list_level_three = 0x7f07000e;

        public static final int font_size_list_level_two = 0x7f07000f;

        public static final int font_size_name = 0x7f070010;

        public static final int font_size_tips = 0x7f070011;

        public static final int font_size_tips_level_two = 0x7f070012;

        public static final int font_size_title = 0x7f070013;

        public static final int font_size_title_level_two = 0x7f070014;

        public static final int height_dept_image = 0x7f070015;

        public static final int height_head_image = 0x7f070016;

        public static final int key_height = 0x7f070017;

        public static final int line_height = 0x7f070018;

        public static final int margin_bottom = 0x7f070019;

        public static final int margin_bottom_item_level_two = 0x7f07001a;

        public static final int margin_bottom_list = 0x7f07001b;

        public static final int margin_item = 0x7f07001c;

        public static final int margin_item_level_two = 0x7f07001d;

        public static final int margin_left = 0x7f07001e;

        public static final int margin_left_item_level_two = 0x7f07001f;

        public static final int margin_left_list = 0x7f070020;

        public static final int margin_right = 0x7f070021;

        public static final int margin_right_item_level_two = 0x7f070022;

        public static final int margin_right_list = 0x7f070023;

        public static final int margin_top = 0x7f070024;

        public static final int margin_top_item_level_two = 0x7f070025;

        public static final int margin_top_list = 0x7f070026;

        public static final int margin_top_title = 0x7f070027;

        public static final int padding_bottom = 0x7f070028;

        public static final int padding_bottom_item = 0x7f070029;

        public static final int padding_bottom_item_level_two = 0x7f07002a;

        public static final int padding_bottom_title = 0x7f07002b;

        public static final int padding_item = 0x7f07002c;

        public static final int padding_item_level_two = 0x7f07002d;

        public static final int padding_left = 0x7f07002e;

        public static final int padding_left_item = 0x7f07002f;

        public static final int padding_left_item_level_two = 0x7f070030;

        public static final int padding_left_title = 0x7f070031;

        public static final int padding_right = 0x7f070032;

        public static final int padding_right_item = 0x7f070033;

        public static final int padding_right_item_level_two = 0x7f070034;

        public static final int padding_right_title = 0x7f070035;

        public static final int padding_title = 0x7f070036;

        public static final int padding_top = 0x7f070037;

        public static final int padding_top_item = 0x7f070038;

        public static final int padding_top_item_level_two = 0x7f070039;

        public static final int padding_top_title = 0x7f07003a;

        public static final int space_horizontal_item = 0x7f07003b;

        public static final int space_icon_text = 0x7f07003c;

        public static final int width_dept_image = 0x7f07003d;

        public static final int width_head_image = 0x7f07003e;
    }

    public static final class drawable {

        public static final int add_age = 0x7f020000;

        public static final int add_age_pressed = 0x7f020001;

        public static final int add_image_nor = 0x7f020002;

        public static final int add_image_res = 0x7f020003;

        public static final int add_image_selector = 0x7f020004;

        public static final int add_medicine_normal = 0x7f020005;

        public static final int add_medicine_pressed = 0x7f020006;

        public static final int add_medicine_selector = 0x7f020007;

        public static final int arrow_normal = 0x7f020008;

        public static final int arrow_right = 0x7f020009;

        public static final int arrow_right_checked = 0x7f02000a;

        public static final int arrow_selected = 0x7f02000b;

        public static final int audio_progress_bg = 0x7f02000c;

        public static final int audio_progress_green = 0x7f02000d;

        public static final int back = 0x7f02000e;

        public static final int back_pressed = 0x7f02000f;

        public static final int back_selector = 0x7f020010;

        public static final int bank_card = 0x7f020011;

        public static final int bg_color_selector = 0x7f020012;

        public static final int bill = 0x7f020013;

        public static final int blue_bottom = 0x7f020014;

        public static final int blue_label = 0x7f020015;

        public static final int blue_top = 0x7f020016;

        public static final int blut_top = 0x7f020017;

        public static final int btn_caseclose_selector = 0x7f020018;

        public static final int btn_channel_register_normal = 0x7f020019;

        public static final int btn_channel_register_pressed = 0x7f02001a;

        public static final int btn_keyboard_key_selector = 0x7f02001b;

        public static final int btn_signin_disable = 0x7f02001c;

        public static final int btn_signin_normal = 0x7f02001d;

        public static final int btn_signin_pressed = 0x7f02001e;

        public static final int btn_signin_selector = 0x7f02001f;

        public static final int btn_time = 0x7f020020;

        public static final int case_record = 0x7f020021;

        public static final int cat = 0x7f020022;

        public static final int cb_img_nor = 0x7f020023;

        public static final int cb_photo_selector = 0x7f020024;

        public static final int cb_res = 0x7f020025;

        public static final int channel_reister_btn_selector = 0x7f020026;

        public static final int chat_btn_bg_normal = 0x7f020027;

        public static final int chat_btn_bg_pressed = 0x7f020028;

        public static final int chat_btn_bg_selector = 0x7f020029;

        public static final int chat_dotted_line = 0x7f02002a;

        public static final int chat_frame = 0x7f02002b;

        public static final int chat_me = 0x7f02002c;

        public static final int chat_others = 0x7f02002d;

        public static final int chat_view_add_btn = 0x7f02002e;

        public static final int chat_view_ifly_btn = 0x7f02002f;

        public static final int chat_view_select_pic = 0x7f020030;

        public static final int chat_view_take_photo = 0x7f020031;

        public static final int checkbox_selector = 0x7f020032;

        public static final int checked_selector = 0x7f020033;

        public static final int circle = 0x7f020034;

        public static final int circle_gray = 0x7f020035;

        public static final int circle_red = 0x7f020036;

        public static final int closed = 0x7f020037;

        public static final int common_dialog_bg = 0x7f020038;

        public static final int current_dialog_bg = 0x7f020039;

        public static final int def_channel_register_bg = 0x7f02003a;

        public static final int def_followup_bg = 0x7f02003b;

        public static final int default_bg = 0x7f02003c;

        public static final int del_selector = 0x7f02003d;

        public static final int delete = 0x7f02003e;

        public static final int delete_pressed = 0x7f02003f;

        public static final int demo = 0x7f020040;

        public static final int dept_default = 0x7f020041;

        public static final int details_btn = 0x7f020042;

        public static final int details_btn_pressed = 0x7f020043;

        public static final int details_btn_selector = 0x7f020044;

        public static final int doc_default_img = 0x7f020045;

        public static final int dotted_line = 0x7f020046;

        public static final int down_arrow = 0x7f020047;

        public static final int e_bg = 0x7f020048;

        public static final int e_home_normal = 0x7f020049;

        public static final int e_home_pressed = 0x7f02004a;

        public static final int evaluation = 0x7f02004b;

        public static final int expend = 0x7f02004c;

        public static final int expend_down = 0x7f02004d;

        public static final int expend_up = 0x7f02004e;

        public static final int first_visit = 0x7f02004f;

        public static final int first_visit_pressed = 0x7f020050;

        public static final int first_visit_selector = 0x7f020051;

        public static final int follow_up = 0x7f020052;

        public static final int follow_up_pressed = 0x7f020053;

        public static final int follow_up_selector = 0x7f020054;

        public static final int get_no_normal = 0x7f020055;

        public static final int get_no_pressed = 0x7f020056;

        public static final int get_no_selector = 0x7f020057;

        public static final int go_register_normal = 0x7f020058;

        public static final int go_register_pressed = 0x7f020059;

        public static final int go_register_selector = 0x7f02005a;

        public static final int green_border = 0x7f02005b;

        public static final int green_bottom = 0x7f02005c;

        public static final int green_label = 0x7f02005d;

        public static final int green_top = 0x7f02005e;

        public static final int group_item_line = 0x7f02005f;

        public static final int guide_bg = 0x7f020060;

        public static final int guide_blue_round_bg = 0x7f020061;

        public static final int guide_del_selector = 0x7f020062;

        public static final int guide_delete_normal = 0x7f020063;

        public static final int guide_delete_pressed = 0x7f020064;

        public static final int guide_left_normal = 0x7f020065;

        public static final int guide_left_pressed = 0x7f020066;

        public static final int guide_right_normal = 0x7f020067;

        public static final int guide_right_pressed = 0x7f020068;

        public static final int guide_white_bg = 0x7f020069;

        public static final int half_trans_white_bg = 0x7f02006a;

        public static final int half_transparent = 0x7f02006b;

        public static final int head_behand = 0x7f02006c;

        public static final int head_default = 0x7f02006d;

        public static final int head_front = 0x7f02006e;

        public static final int hospitalization = 0x7f02006f;

        public static final int hp_ic_down_arrow = 0x7f020070;

        public static final int ic_arrow_down = 0x7f020071;

        public static final int ic_arrow_up = 0x7f020072;

        public static final int ic_date = 0x7f020073;

        public static final int ic_default_dept_bg = 0x7f020074;

        public static final int ic_del_normal = 0x7f020075;

        public static final int ic_del_pressed = 0x7f020076;

        public static final int ic_del_selector = 0x7f020077;

        public static final int ic_dept_special = 0x7f020078;

        public static final int ic_expert_dept_up = 0x7f020079;

        public static final int ic_expert_down = 0x7f02007a;

        public static final int ic_expert_treat = 0x7f02007b;

        public static final int ic_feedback = 0x7f02007c;

        public static final int ic_guide_page_one_empty_point = 0x7f02007d;

        public static final int ic_guide_page_one_image = 0x7f02007e;

        public static final int ic_guide_page_one_point = 0x7f02007f;

        public static final int ic_guide_page_one_text = 0x7f020080;

        public static final int ic_guide_page_three_enpty_point = 0x7f020081;

        public static final int ic_guide_page_three_image = 0x7f020082;

        public static final int ic_guide_page_three_point = 0x7f020083;

        public static final int ic_guide_page_three_text = 0x7f020084;

        public static final int ic_guide_page_two_enpty_point = 0x7f020085;

        public static final int ic_guide_page_two_image = 0x7f020086;

        public static final int ic_guide_page_two_point = 0x7f020087;

        public static final int ic_guide_page_two_text = 0x7f020088;

        public static final int ic_hospital_introduction = 0x7f020089;

        public static final int ic_knowledge = 0x7f02008a;

        public static final int ic_launcher = 0x7f02008b;

        public static final int ic_law_terms = 0x7f02008c;

        public static final int ic_map = 0x7f02008d;

        public static final int ic_nodata = 0x7f02008e;

        public static final int ic_normal_dept_down = 0x7f02008f;

        public static final int ic_normal_dept_up = 0x7f020090;

        public static final int ic_normal_teat = 0x7f020091;

        public static final int ic_say = 0x7f020092;

        public static final int ic_search_white = 0x7f020093;

        public static final int ic_serch_white_pressed = 0x7f020094;

        public static final int ic_serch_white_selector = 0x7f020095;

        public static final int ic_service_plantfrom = 0x7f020096;

        public static final int ic_setting = 0x7f020097;

        public static final int ic_visit_normal = 0x7f020098;

        public static final int ic_visit_pressed = 0x7f020099;

        public static final int ic_voice = 0x7f02009a;

        public static final int icon = 0x7f02009b;

        public static final int input_frame = 0x7f02009c;

        public static final int item_background_holo_dark = 0x7f02009d;

        public static final int item_background_holo_light = 0x7f02009e;

        public static final int item_bg_selector = 0x7f02009f;

        public static final int item_dark_selector = 0x7f0200a0;

        public static final int item_normal = 0x7f0200a1;

        public static final int item_pressed = 0x7f0200a2;

        public static final int item_pressed_dark = 0x7f0200a3;

        public static final int item_pressed_selector = 0x7f0200a4;

        public static final int iv_close_back_res = 0x7f0200a5;

        public static final int iv_xx_nor = 0x7f0200a6;

        public static final int iv_xx_res = 0x7f0200a7;

        public static final int keyboard_backspace = 0x7f0200a8;

        public static final int list_focused_holo = 0x7f0200a9;

        public static final int list_longpressed_holo = 0x7f0200aa;

        public static final int list_pressed_holo_dark = 0x7f0200ab;

        public static final int list_pressed_holo_light = 0x7f0200ac;

        public static final int list_selector_background_transition_holo_dark = 0x7f0200ad;

        public static final int list_selector_background_transition_holo_light = 0x7f0200ae;

        public static final int list_selector_disabled_holo_dark = 0x7f0200af;

        public static final int list_selector_disabled_holo_light = 0x7f0200b0;

        public static final int listview_item_checked_blue_normal = 0x7f0200b1;

        public static final int listview_item_checked_blue_pressed = 0x7f0200b2;

        public static final int listview_item_checked_blue_selector = 0x7f0200b3;

        public static final int load000 = 0x7f0200b4;

        public static final int load001 = 0x7f0200b5;

        public static final int load002 = 0x7f0200b6;

        public static final int load003 = 0x7f0200b7;

        public static final int load004 = 0x7f0200b8;

        public static final int load005 = 0x7f0200b9;

        public static final int load006 = 0x7f0200ba;

        public static final int load007 = 0x7f0200bb;

        public static final int load008 = 0x7f0200bc;

        public static final int load009 = 0x7f0200bd;

        public static final int loading = 0x7f0200be;

        public static final int logo = 0x7f0200bf;

        public static final int mail_normal = 0x7f0200c0;

        public static final int main_bottom_bar = 0x7f0200c1;

        public static final int main_logo = 0x7f0200c2;

        public static final int man = 0x7f0200c3;

        public static final int man_selected = 0x7f0200c4;

        public static final int map = 0x7f0200c5;

        public static final int medical_guide_normal = 0x7f0200c6;

        public static final int medical_guide_pressed = 0x7f0200c7;

        public static final int medical_guide_selector = 0x7f0200c8;

        public static final int mock_bg = 0x7f0200c9;

        public static final int more_head = 0x7f0200ca;

        public static final int more_normal = 0x7f0200cb;

        public static final int more_pressed = 0x7f0200cc;

        public static final int msp_demo_title = 0x7f0200cd;

        public static final int msp_demo_title_bg = 0x7f0200ce;

        public static final int msp_icon = 0x7f0200cf;

        public static final int new_msg = 0x7f0200d0;

        public static final int no_btn = 0x7f0200d1;

        public static final int no_data = 0x7f0200d2;

        public static final int no_pressed_btn = 0x7f0200d3;

        public static final int normal_key_bg = 0x7f0200d4;

        public static final int normal_key_hl_bg = 0x7f0200d5;

        public static final int not_important_btn_bg_normal = 0x7f0200d6;

        public static final int not_important_btn_bg_pressed = 0x7f0200d7;

        public static final int not_important_btn_bg_selector = 0x7f0200d8;

        public static final int np_numberpicker_selection_divider = 0x7f0200d9;

        public static final int ok = 0x7f0200da;

        public static final int online_visit_normal = 0x7f0200db;

        public static final int online_visit_pressed = 0x7f0200dc;

        public static final int online_visit_selector = 0x7f0200dd;

        public static final int open = 0x7f0200de;

        public static final int outpatient_services = 0x7f0200df;

        public static final int person_default_img = 0x7f0200e0;

        public static final int personal_file = 0x7f0200e1;

        public static final int pic_dir = 0x7f0200e2;

        public static final int pic_loading = 0x7f0200e3;

        public static final int picture = 0x7f0200e4;

        public static final int picture_pressed = 0x7f0200e5;

        public static final int point_selected = 0x7f0200e6;

        public static final int push = 0x7f0200e7;

        public static final int push_pressed = 0x7f0200e8;

        public static final int radio_normal = 0x7f0200e9;

        public static final int radio_selected = 0x7f0200ea;

        public static final int radio_selector = 0x7f0200eb;

        public static final int random_visit_normal = 0x7f0200ec;

        public static final int random_visit_pressed = 0x7f0200ed;

        public static final int random_visit_selector = 0x7f0200ee;

        public static final int re_visit = 0x7f0200ef;

        public static final int re_visit_pressed = 0x7f0200f0;

        public static final int re_visit_selector = 0x7f0200f1;

        public static final int repeat_chat_dotted_line = 0x7f0200f2;

        public static final int repeat_dotted_line = 0x7f0200f3;

        public static final int repeat_report_head_center = 0x7f0200f4;

        public static final int report = 0x7f0200f5;

        public static final int report_bg_head_center = 0x7f0200f6;

        public static final int report_bg_head_left = 0x7f0200f7;

        public static final int report_bg_head_right = 0x7f0200f8;

        public static final int report_pressed = 0x7f0200f9;

        public static final int report_selector = 0x7f0200fa;

        public static final int repot_bg_body = 0x7f0200fb;

        public static final int search_frame = 0x7f0200fc;

        public static final int search_normal = 0x7f0200fd;

        public static final int search_pressed = 0x7f0200fe;

        public static final int seekbar_style = 0x7f0200ff;

        public static final int select_checked = 0x7f020100;

        public static final int select_normal = 0x7f020101;

        public static final int selected = 0x7f020102;

        public static final int selected_round = 0x7f020103;

        public static final int spical_head_bg = 0x7f020104;

        public static final int start_bg = 0x7f020105;

        public static final int start_text_bottom = 0x7f020106;

        public static final int sym_keyboard_delete = 0x7f020107;

        public static final int sym_keyboard_done = 0x7f020108;

        public static final int sym_keyboard_left = 0x7f020109;

        public static final int sym_keyboard_right = 0x7f02010a;

        public static final int sym_keyboard_search = 0x7f02010b;

        public static final int sym_keyboard_shift = 0x7f02010c;

        public static final int sym_keyboard_space = 0x7f02010d;

        public static final int symptom_frame = 0x7f02010e;

        public static final int take_photo = 0x7f02010f;

        public static final int take_photo_pressed = 0x7f020110;

        public static final int test = 0x7f020111;

        public static final int test_kefu = 0x7f020112;

        public static final int verification_code = 0x7f020113;

        public static final int verification_code_pressed = 0x7f020114;

        public static final int verification_code_selector = 0x7f020115;

        public static final int vioce = 0x7f020116;

        public static final int vioce_pressed = 0x7f020117;

        public static final int vip_room_default = 0x7f020118;

        public static final int visit_bg = 0x7f020119;

        public static final int voice = 0x7f02011a;

        public static final int voice_pressed = 0x7f02011b;

        public static final int webview_progress_blue = 0x7f02011c;

        public static final int webview_seekbar_style = 0x7f02011d;

        public static final int wechat = 0x7f02011e;

        public static final int women = 0x7f02011f;

        public static final int women_selected = 0x7f020120;

        public static final int xilakuang = 0x7f020121;

        public static final int yellow_label = 0x7f020122;

        public static final int zhifubao = 0x7f020123;
    }

    public static final class id {

        public static final int FILL = 0x7f0a00c7;

        public static final int STROKE = 0x7f0a00c8;

        public static final int action_settings = 0x7f0a02b1;

        public static final int app_logo = 0x7f0a018e;

        public static final int app_logo_province = 0x7f0a018f;

        public static final int app_name = 0x7f0a0190;

        public static final int app_name_title = 0x7f0a018d;

        public static final int app_need_size = 0x7f0a0193;

        public static final int app_progress = 0x7f0a0194;

        public static final int app_size = 0x7f0a0192;

        public static final int app_version = 0x7f0a0191;

        public static final int beginText = 0x7f0a0282;

        public static final int both = 0x7f0a00be;

        public static final int bottom_layout = 0x7f0a00ce;

        public static final int bottom_relayout = 0x7f0a0294;

        public static final int btn_1 = 0x7f0a022c;

        public static final int btn_2 = 0x7f0a022d;

        public static final int btn_3 = 0x7f0a022e;

        public static final int btn_4 = 0x7f0a022f;

        public static final int btn_5 = 0x7f0a0230;

        public static final int btn_6 = 0x7f0a0231;

        public static final int btn_7 = 0x7f0a0232;

        public static final int btn_8 = 0x7f0a0233;

        public static final int btn_add_sth = 0x7f0a0104;

        public static final int btn_apply_authent = 0x7f0a0000;

        public static final int btn_ask_download = 0x7f0a01c9;

        public static final int btn_authent = 0x7f0a0001;

        public static final int btn_back_charges = 0x7f0a00ff;

        public static final int btn_base_view = 0x7f0a0002;

        public static final int btn_bill_list = 0x7f0a0003;

        public static final int btn_book_room = 0x7f0a0295;

        public static final int btn_cancel = 0x7f0a026f;

        public static final int btn_change = 0x7f0a0004;

        public static final int btn_chat_send = 0x7f0a0106;

        public static final int btn_choose_his = 0x7f0a0005;

        public static final int btn_confirm_select_sex = 0x7f0a00f1;

        public static final int btn_del = 0x7f0a010d;

        public static final int btn_done = 0x7f0a0006;

        public static final int btn_feedback = 0x7f0a0007;

        public static final int btn_finnish_select_sex = 0x7f0a011a;

        public static final int btn_followup_instail = 0x7f0a00e2;

        public static final int btn_fragment_four = 0x7f0a0008;

        public static final int btn_fragment_one = 0x7f0a0009;

        public static final int btn_fragment_three = 0x7f0a000a;

        public static final int btn_fragment_two = 0x7f0a000b;

        public static final int btn_get_no = 0x7f0a0223;

        public static final int btn_get_voice = 0x7f0a0105;

        public static final int btn_go = 0x7f0a000c;

        public static final int btn_gohosptial_pay = 0x7f0a02ae;

        public static final int btn_inhos_ntk = 0x7f0a0139;

        public static final int btn_insert = 0x7f0a021f;

        public static final int btn_introd = 0x7f0a000d;

        public static final int btn_jinshan = 0x7f0a000e;

        public static final int btn_left = 0x7f0a000f;

        public static final int btn_list_view = 0x7f0a0010;

        public static final int btn_login_out = 0x7f0a0011;

        public static final int btn_medical_guide = 0x7f0a0221;

        public static final int btn_next = 0x7f0a0012;

        public static final int btn_no_need = 0x7f0a0013;

        public static final int btn_ok = 0x7f0a00dc;

        public static final int btn_online_pay = 0x7f0a02af;

        public static final int btn_order = 0x7f0a0014;

        public static final int btn_person_info = 0x7f0a0015;

        public static final int btn_pick_photo = 0x7f0a026e;

        public static final int btn_refresh = 0x7f0a0220;

        public static final int btn_reget = 0x7f0a0016;

        public static final int btn_right = 0x7f0a0017;

        public static final int btn_say1 = 0x7f0a0018;

        public static final int btn_say2 = 0x7f0a0019;

        public static final int btn_say3 = 0x7f0a001a;

        public static final int btn_select_man = 0x7f0a00eb;

        public static final int btn_select_pic = 0x7f0a0109;

        public static final int btn_select_ur_years = 0x7f0a00f0;

        public static final int btn_select_wonen = 0x7f0a00ec;

        public static final int btn_setting = 0x7f0a001b;

        public static final int btn_shiqu = 0x7f0a001c;

        public static final int btn_show_fragment = 0x7f0a001d;

        public static final int btn_space = 0x7f0a0255;

        public static final int btn_submit = 0x7f0a001e;

        public static final int btn_take_photo = 0x7f0a010a;

        public static final int btn_trems = 0x7f0a001f;

        public static final int btn_wait = 0x7f0a0020;

        public static final int catalog = 0x7f0a010e;

        public static final int cbFollowupAgree = 0x7f0a011f;

        public static final int cb_head_item = 0x7f0a0114;

        public static final int cb_notify_setting = 0x7f0a0021;

        public static final int cb_read = 0x7f0a0022;

        public static final int cb_read1 = 0x7f0a020a;

        public static final int cb_read2 = 0x7f0a020d;

        public static final int cb_show_pw = 0x7f0a0023;

        public static final int cb_sub_body_item = 0x7f0a0115;

        public static final int cbfollowupAgree = 0x7f0a00e4;

        public static final int chance_photo_lv = 0x7f0a00d2;

        public static final int check = 0x7f0a0252;

        public static final int click_down = 0x7f0a01a0;

        public static final int click_down_img = 0x7f0a01a1;

        public static final int click_upload = 0x7f0a0195;

        public static final int close = 0x7f0a01bc;

        public static final int country_lvcountry = 0x7f0a0110;

        public static final int dialog = 0x7f0a0111;

        public static final int dialog_layout = 0x7f0a026d;

        public static final int disabled = 0x7f0a00bf;

        public static final int down_click_linearLayout = 0x7f0a019b;

        public static final int downlaod_progress_horizontal = 0x7f0a0247;

        public static final int download_app_name = 0x7f0a0245;

        public static final int download_app_version = 0x7f0a0246;

        public static final int download_layout = 0x7f0a0241;

        public static final int durationText = 0x7f0a0283;

        public static final int ed_hassomething = 0x7f0a0277;

        public static final int ed_other_docsay = 0x7f0a027b;

        public static final int et_address = 0x7f0a0024;

        public static final int et_chat_content = 0x7f0a0107;

        public static final int et_content = 0x7f0a0025;

        public static final int et_dept_code = 0x7f0a021c;

        public static final int et_dept_name = 0x7f0a021d;

        public static final int et_id_card = 0x7f0a0026;

        public static final int et_identifying_code = 0x7f0a0027;

        public static final int et_login_name = 0x7f0a0028;

        public static final int et_login_password = 0x7f0a0029;

        public static final int et_new_password = 0x7f0a002a;

        public static final int et_no = 0x7f0a0219;

        public static final int et_old_password = 0x7f0a002b;

        public static final int et_password = 0x7f0a002c;

        public static final int et_phone_no = 0x7f0a002d;

        public static final int et_repeat_password = 0x7f0a002e;

        public static final int et_say1 = 0x7f0a002f;

        public static final int et_say2 = 0x7f0a0030;

        public static final int et_say3 = 0x7f0a0031;

        public static final int et_search = 0x7f0a0032;

        public static final int et_task_detail_code = 0x7f0a021e;

        public static final int et_test = 0x7f0a021a;

        public static final int et_test2 = 0x7f0a021b;

        public static final int fl_add_card_view1 = 0x7f0a0209;

        public static final int fl_add_card_view2 = 0x7f0a020c;

        public static final int fl_content = 0x7f0a0033;

        public static final int fl_main = 0x7f0a0034;

        public static final int flip = 0x7f0a00c5;

        public static final int fragment = 0x7f0a0253;

        public static final int fullscreen = 0x7f0a00cb;

        public static final int getui_big_bigtext_defaultView = 0x7f0a016f;

        public static final int getui_big_bigview_defaultView = 0x7f0a016e;

        public static final int getui_big_defaultView = 0x7f0a0166;

        public static final int getui_big_default_Content = 0x7f0a0165;

        public static final int getui_big_imageView_headsup = 0x7f0a0163;

        public static final int getui_big_imageView_headsup2 = 0x7f0a015e;

        public static final int getui_big_notification = 0x7f0a016a;

        public static final int getui_big_notification_content = 0x7f0a016d;

        public static final int getui_big_notification_date = 0x7f0a0168;

        public static final int getui_big_notification_icon = 0x7f0a0167;

        public static final int getui_big_notification_icon2 = 0x7f0a0169;

        public static final int getui_big_notification_title = 0x7f0a016b;

        public static final int getui_big_notification_title_center = 0x7f0a016c;

        public static final int getui_big_text_headsup = 0x7f0a0164;

        public static final int getui_bigview_banner = 0x7f0a015b;

        public static final int getui_bigview_expanded = 0x7f0a015a;

        public static final int getui_headsup_banner = 0x7f0a015d;

        public static final int getui_icon_headsup = 0x7f0a015f;

        public static final int getui_message_headsup = 0x7f0a0162;

        public static final int getui_notification__style2_title = 0x7f0a0154;

        public static final int getui_notification_bg = 0x7f0a014c;

        public static final int getui_notification_date = 0x7f0a014e;

        public static final int getui_notification_download_content = 0x7f0a0158;

        public static final int getui_notification_download_progressbar = 0x7f0a0159;

        public static final int getui_notification_headsup = 0x7f0a015c;

        public static final int getui_notification_icon = 0x7f0a014d;

        public static final int getui_notification_icon2 = 0x7f0a014f;

        public static final int getui_notification_style1 = 0x7f0a0150;

        public static final int getui_notification_style1_content = 0x7f0a0152;

        public static final int getui_notification_style1_title = 0x7f0a0151;

        public static final int getui_notification_style2 = 0x7f0a0153;

        public static final int getui_notification_style3 = 0x7f0a0155;

        public static final int getui_notification_style3_content = 0x7f0a0156;

        public static final int getui_notification_style4 = 0x7f0a0157;

        public static final int getui_time_headsup = 0x7f0a0161;

        public static final int getui_title_headsup = 0x7f0a0160;

        public static final int hs_checks = 0x7f0a01d5;

        public static final int hsclv = 0x7f0a01da;

        public static final int ib_close_dialog = 0x7f0a011d;

        public static final int im_self_check_item = 0x7f0a0274;

        public static final int image_view = 0x7f0a026b;

        public static final int include = 0x7f0a00cd;

        public static final int invisible = 0x7f0a00bc;

        public static final int item_album_iv = 0x7f0a01be;

        public static final int item_album_tv = 0x7f0a01bf;

        public static final int item_disease_check_tv = 0x7f0a01e5;

        public static final int ivPageOneImage = 0x7f0a017a;

        public static final int ivPageOneText = 0x7f0a017c;

        public static final int ivPageThreeImage = 0x7f0a017f;

        public static final int ivPageThreeText = 0x7f0a0181;

        public static final int ivPageTwoImage = 0x7f0a0184;

        public static final int ivPageTwoText = 0x7f0a0186;

        public static final int iv_add_medical = 0x7f0a0035;

        public static final int iv_arrow_right = 0x7f0a00f8;

        public static final int iv_ask_head = 0x7f0a01c6;

        public static final int iv_bg = 0x7f0a0036;

        public static final int iv_del = 0x7f0a0037;

        public static final int iv_del1 = 0x7f0a020b;

        public static final int iv_del2 = 0x7f0a020e;

        public static final int iv_delete_photo = 0x7f0a0259;

        public static final int iv_dept_img = 0x7f0a0038;

        public static final int iv_disease_knowledge = 0x7f0a01e6;

        public static final int iv_first = 0x7f0a0039;

        public static final int iv_go_register = 0x7f0a003a;

        public static final int iv_head_img = 0x7f0a003b;

        public static final int iv_his_type = 0x7f0a01fa;

        public static final int iv_home_page = 0x7f0a003c;

        public static final int iv_lab_expend = 0x7f0a0204;

        public static final int iv_mail = 0x7f0a0224;

        public static final int iv_me_content = 0x7f0a01ce;

        public static final int iv_me_head = 0x7f0a01cc;

        public static final int iv_medical_records = 0x7f0a003d;

        public static final int iv_model = 0x7f0a01e0;

        public static final int iv_more = 0x7f0a003e;

        public static final int iv_others = 0x7f0a01d8;

        public static final int iv_others_content = 0x7f0a01c4;

        public static final int iv_others_head = 0x7f0a01c2;

        public static final int iv_overlay = 0x7f0a003f;

        public static final int iv_pay_icon = 0x7f0a01ed;

        public static final int iv_person_center = 0x7f0a0040;

        public static final int iv_picture = 0x7f0a00d8;

        public static final int iv_project = 0x7f0a0258;

        public static final int iv_random_visit = 0x7f0a010c;

        public static final int iv_revisit = 0x7f0a0041;

        public static final int iv_right = 0x7f0a0118;

        public static final int iv_room_head = 0x7f0a0264;

        public static final int iv_samll_sex = 0x7f0a00ea;

        public static final int iv_say = 0x7f0a0042;

        public static final int iv_sayone = 0x7f0a0279;

        public static final int iv_saytwo = 0x7f0a027d;

        public static final int iv_self_check_tx = 0x7f0a028a;

        public static final int iv_show = 0x7f0a0043;

        public static final int iv_spical_head_bg = 0x7f0a01f0;

        public static final int iv_symptom_query = 0x7f0a0044;

        public static final int iv_visit = 0x7f0a0045;

        public static final int ivb_is_read = 0x7f0a0046;

        public static final int kefu_btn = 0x7f0a028e;

        public static final int keyboard_view = 0x7f0a0256;

        public static final int lay_bottom = 0x7f0a0298;

        public static final int lay_deptinfo = 0x7f0a011b;

        public static final int left = 0x7f0a00c9;

        public static final int linear = 0x7f0a00fa;

        public static final int linearlayout_triage_tmp = 0x7f0a028f;

        public static final int llData = 0x7f0a00f9;

        public static final int llNoData = 0x7f0a00fe;

        public static final int ll_add_card = 0x7f0a020f;

        public static final int ll_add_medical = 0x7f0a0047;

        public static final int ll_address = 0x7f0a0048;

        public static final int ll_again = 0x7f0a0049;

        public static final int ll_apply_authent = 0x7f0a004a;

        public static final int ll_ask_doc = 0x7f0a01c5;

        public static final int ll_back_charges = 0x7f0a004b;

        public static final int ll_bed_des = 0x7f0a0144;

        public static final int ll_bed_no = 0x7f0a0145;

        public static final int ll_btm_top = 0x7f0a0103;

        public static final int ll_btn_container = 0x7f0a0121;

        public static final int ll_can_use = 0x7f0a004c;

        public static final int ll_cancel = 0x7f0a004d;

        public static final int ll_card = 0x7f0a02a9;

        public static final int ll_cat_me_frame = 0x7f0a01dd;

        public static final int ll_charges = 0x7f0a004e;

        public static final int ll_chat_hidden_item = 0x7f0a0108;

        public static final int ll_chat_lv_container = 0x7f0a0100;

        public static final int ll_chat_model_send_pic = 0x7f0a01e4;

        public static final int ll_chat_my_send_pic = 0x7f0a01d6;

        public static final int ll_chat_other_send_pic = 0x7f0a01db;

        public static final int ll_chat_view_btm = 0x7f0a0102;

        public static final int ll_choosed_room = 0x7f0a0147;

        public static final int ll_come_from = 0x7f0a004f;

        public static final int ll_dept = 0x7f0a0050;

        public static final int ll_depts = 0x7f0a0051;

        public static final int ll_detail_items = 0x7f0a0205;

        public static final int ll_doc = 0x7f0a0052;

        public static final int ll_doc_say = 0x7f0a01d1;

        public static final int ll_docs = 0x7f0a0053;

        public static final int ll_drugs = 0x7f0a00f2;

        public static final int ll_drugs_head = 0x7f0a00f7;

        public static final int ll_drugs_parent = 0x7f0a00f5;

        public static final int ll_email = 0x7f0a0054;

        public static final int ll_entry_his = 0x7f0a01fe;

        public static final int ll_feedback = 0x7f0a0055;

        public static final int ll_first = 0x7f0a0056;

        public static final int ll_go_register = 0x7f0a0057;

        public static final int ll_guide = 0x7f0a0222;

        public static final int ll_has_day = 0x7f0a01f5;

        public static final int ll_head = 0x7f0a0058;

        public static final int ll_his_doc = 0x7f0a0141;

        public static final int ll_home_page = 0x7f0a0059;

        public static final int ll_introd = 0x7f0a005a;

        public static final int ll_knowledge = 0x7f0a005b;

        public static final int ll_labs = 0x7f0a0201;

        public static final int ll_line = 0x7f0a0170;

        public static final int ll_login = 0x7f0a005c;

        public static final int ll_main_doc = 0x7f0a0142;

        public static final int ll_me = 0x7f0a01ca;

        public static final int ll_medical_card = 0x7f0a0257;

        public static final int ll_medical_records = 0x7f0a005d;

        public static final int ll_model = 0x7f0a01cf;

        public static final int ll_model_pic_container = 0x7f0a01e3;

        public static final int ll_modify_password = 0x7f0a005e;

        public static final int ll_more = 0x7f0a005f;

        public static final int ll_more_depts = 0x7f0a0060;

        public static final int ll_more_docs = 0x7f0a0061;

        public static final int ll_no_day = 0x7f0a01f9;

        public static final int ll_normal_dept = 0x7f0a0062;

        public static final int ll_othe_room = 0x7f0a0148;

        public static final int ll_others = 0x7f0a01c0;

        public static final int ll_parent = 0x7f0a0063;

        public static final int ll_pay_bank_card = 0x7f0a0064;

        public static final int ll_pay_weixin = 0x7f0a0065;

        public static final int ll_pay_zhifubao = 0x7f0a0066;

        public static final int ll_person_center = 0x7f0a0067;

        public static final int ll_person_info = 0x7f0a022b;

        public static final int ll_phone = 0x7f0a0068;

        public static final int ll_professional_doc = 0x7f0a0069;

        public static final int ll_random_visit = 0x7f0a010b;

        public static final int ll_real_search = 0x7f0a006a;

        public static final int ll_reg_code = 0x7f0a006b;

        public static final int ll_reg_password = 0x7f0a006c;

        public static final int ll_reg_tel = 0x7f0a006d;

        public static final int ll_reports = 0x7f0a0207;

        public static final int ll_search = 0x7f0a006e;

        public static final int ll_select_card = 0x7f0a0212;

        public static final int ll_select_date = 0x7f0a0267;

        public static final int ll_setting = 0x7f0a006f;

        public static final int ll_show_card = 0x7f0a0216;

        public static final int ll_show_card_parent = 0x7f0a0211;

        public static final int ll_show_date = 0x7f0a026a;

        public static final int ll_sp_circle = 0x7f0a012c;

        public static final int ll_symptom_query = 0x7f0a0070;

        public static final int ll_temp = 0x7f0a0071;

        public static final int ll_terms = 0x7f0a0072;

        public static final int ll_to_see_room = 0x7f0a0263;

        public static final int ll_trems = 0x7f0a0073;

        public static final int ll_version_refresh = 0x7f0a0074;

        public static final int ll_visit_list = 0x7f0a022a;

        public static final int ll_visit_record = 0x7f0a0229;

        public static final int ll_visiting = 0x7f0a0208;

        public static final int lvService = 0x7f0a014a;

        public static final int lv_bill = 0x7f0a00fb;

        public static final int lv_chat = 0x7f0a0101;

        public static final int lv_date = 0x7f0a0217;

        public static final int lv_dept = 0x7f0a0075;

        public static final int lv_disease_check1 = 0x7f0a0125;

        public static final int lv_disease_check2 = 0x7f0a0126;

        public static final int lv_disease_knowledge = 0x7f0a012d;

        public static final int lv_doc = 0x7f0a0076;

        public static final int lv_his = 0x7f0a0077;

        public static final int lv_history = 0x7f0a0206;

        public static final int lv_horeport = 0x7f0a0281;

        public static final int lv_images = 0x7f0a0078;

        public static final int lv_medical_guide = 0x7f0a01f4;

        public static final int lv_msg = 0x7f0a0226;

        public static final int lv_pay_view = 0x7f0a0254;

        public static final int lv_reports = 0x7f0a0262;

        public static final int lv_revisit = 0x7f0a0079;

        public static final int lv_rooms = 0x7f0a0149;

        public static final int lv_self_check = 0x7f0a0270;

        public static final int lv_show_list = 0x7f0a007a;

        public static final int lv_sub_dept = 0x7f0a007b;

        public static final int lv_time = 0x7f0a007c;

        public static final int lv_treattime = 0x7f0a02a0;

        public static final int m_background = 0x7f0a018c;

        public static final int manage_app = 0x7f0a019d;

        public static final int manualOnly = 0x7f0a00c0;

        public static final int margin = 0x7f0a00cc;

        public static final int maybe = 0x7f0a01a2;

        public static final int maybe_list = 0x7f0a01a3;

        public static final int myGrid = 0x7f0a00d1;

        public static final int next_time = 0x7f0a019f;

        public static final int notification_background = 0x7f0a0234;

        public static final int notification_diffsize = 0x7f0a023e;

        public static final int notification_fullsize = 0x7f0a023d;

        public static final int notification_icon = 0x7f0a0236;

        public static final int notification_layout = 0x7f0a0235;

        public static final int notification_name = 0x7f0a023a;

        public static final int notification_right = 0x7f0a0237;

        public static final int notification_right_left = 0x7f0a0238;

        public static final int notification_right_top_left = 0x7f0a0239;

        public static final int notification_right_under_left = 0x7f0a023c;

        public static final int notification_update_icon = 0x7f0a023f;

        public static final int notification_update_text = 0x7f0a0240;

        public static final int notification_version = 0x7f0a023b;

        public static final int np__decrement = 0x7f0a007d;

        public static final int np__increment = 0x7f0a007e;

        public static final int np__numberpicker_input = 0x7f0a024e;

        public static final int ok_button = 0x7f0a00cf;

        public static final int other_operation = 0x7f0a019c;

        public static final int pay = 0x7f0a0251;

        public static final int pb_image = 0x7f0a007f;

        public static final int product_price = 0x7f0a0250;

        public static final int product_subject = 0x7f0a024f;

        public static final int progressBar = 0x7f0a02b0;

        public static final int pullDownFromTop = 0x7f0a00c1;

        public static final int pullFromEnd = 0x7f0a00c2;

        public static final int pullFromStart = 0x7f0a00c3;

        public static final int pullUpFromBottom = 0x7f0a00c4;

        public static final int rec_install1 = 0x7f0a01a6;

        public static final int rec_install2 = 0x7f0a01ac;

        public static final int rec_install3 = 0x7f0a01b2;

        public static final int rec_install4 = 0x7f0a01b8;

        public static final int recommend1 = 0x7f0a01a9;

        public static final int recommend2 = 0x7f0a01af;

        public static final int recommend3 = 0x7f0a01b5;

        public static final int recommend4 = 0x7f0a01bb;

        public static final int recommend_lin1 = 0x7f0a01a4;

        public static final int recommend_lin2 = 0x7f0a01aa;

        public static final int recommend_lin3 = 0x7f0a01b0;

        public static final int recommend_lin4 = 0x7f0a01b6;

        public static final int recommend_logo1 = 0x7f0a01a5;

        public static final int recommend_logo2 = 0x7f0a01ab;

        public static final int recommend_logo3 = 0x7f0a01b1;

        public static final int recommend_logo4 = 0x7f0a01b7;

        public static final int recommend_pro1 = 0x7f0a01a7;

        public static final int recommend_pro2 = 0x7f0a01ad;

        public static final int recommend_pro3 = 0x7f0a01b3;

        public static final int recommend_pro4 = 0x7f0a01b9;

        public static final int recycler_report = 0x7f0a0260;

        public static final int relative_layout_select_sex = 0x7f0a00ed;

        public static final int right = 0x7f0a00ca;

        public static final int rl_img = 0x7f0a0280;

        public static final int rl_item = 0x7f0a01bd;

        public static final int rl_showDoc = 0x7f0a02a5;

        public static final int rl_top = 0x7f0a0299;

        public static final int rotate = 0x7f0a00c6;

        public static final int row_gridview_imageview = 0x7f0a01ea;

        public static final int scrollview = 0x7f0a0080;

        public static final int select_number_picker = 0x7f0a0119;

        public static final int select_pic_check = 0x7f0a026c;

        public static final int selected_image_layout = 0x7f0a00d0;

        public static final int self_check_btn = 0x7f0a028d;

        public static final int self_list_item_container = 0x7f0a0272;

        public static final int setup_app_name = 0x7f0a0249;

        public static final int setup_app_version = 0x7f0a024a;

        public static final int setup_icon = 0x7f0a024c;

        public static final int setup_layout = 0x7f0a0248;

        public static final int setup_message = 0x7f0a024b;

        public static final int setup_text = 0x7f0a024d;

        public static final int sidrbar = 0x7f0a0112;

        public static final int space_a = 0x7f0a00d3;

        public static final int space_b = 0x7f0a00d5;

        public static final int space_c = 0x7f0a00d7;

        public static final int space_d = 0x7f0a00d9;

        public static final int space_e = 0x7f0a00db;

        public static final int status = 0x7f0a0242;

        public static final int status1 = 0x7f0a01a8;

        public static final int status2 = 0x7f0a01ae;

        public static final int status3 = 0x7f0a01b4;

        public static final int status4 = 0x7f0a01ba;

        public static final int status_img = 0x7f0a0243;

        public static final int status_txt = 0x7f0a0244;

        public static final int sv_parent = 0x7f0a0081;

        public static final int swipe_container = 0x7f0a00fc;

        public static final int tab_head = 0x7f0a0082;

        public static final int tabs_main = 0x7f0a0083;

        public static final int temp = 0x7f0a0276;

        public static final int temp_view1 = 0x7f0a0292;

        public static final int testInsertList = 0x7f0a0286;

        public static final int testInsertOne = 0x7f0a0285;

        public static final int testQueryOne = 0x7f0a0287;

        public static final int test_del_list = 0x7f0a0084;

        public static final int test_del_one = 0x7f0a0085;

        public static final int test_insert_list = 0x7f0a0086;

        public static final int test_insert_one = 0x7f0a0087;

        public static final int test_query_list = 0x7f0a0088;

        public static final int test_query_one = 0x7f0a0089;

        public static final int test_recycler = 0x7f0a00fd;

        public static final int textView1 = 0x7f0a00ee;

        public static final int title = 0x7f0a010f;

        public static final int triage_confirm_btn = 0x7f0a0271;

        public static final int triage_out_container = 0x7f0a0288;

        public static final int trigae_btn_layout = 0x7f0a028c;

        public static final int trigae_fargment_linearlayout = 0x7f0a0289;

        public static final int trigae_framelayout = 0x7f0a0293;

        public static final int tvDoNotnext = 0x7f0a0124;

        public static final int tvFollowupAgree = 0x7f0a0120;

        public static final int tvInfo = 0x7f0a01f2;

        public static final int tvIsTodayFull = 0x7f0a0132;

        public static final int tvName = 0x7f0a01f1;

        public static final int tvNext = 0x7f0a0122;

        public static final int tvTime = 0x7f0a01f3;

        public static final int tvTitle = 0x7f0a011e;

        public static final int tv_add_medical = 0x7f0a008a;

        public static final int tv_address = 0x7f0a008b;

        public static final int tv_again_treat = 0x7f0a02a3;

        public static final int tv_age = 0x7f0a0138;

        public static final int tv_article_date = 0x7f0a01e9;

        public static final int tv_article_title = 0x7f0a01e7;

        public static final int tv_article_writer = 0x7f0a01e8;

        public static final int tv_ask_content = 0x7f0a01c8;

        public static final int tv_ask_title = 0x7f0a01c7;

        public static final int tv_authent_card = 0x7f0a0218;

        public static final int tv_backbill = 0x7f0a00f4;

        public static final int tv_base_bed = 0x7f0a013e;

        public static final int tv_bed_no = 0x7f0a0146;

        public static final int tv_bg = 0x7f0a008c;

        public static final int tv_branch_his = 0x7f0a0202;

        public static final int tv_cancel = 0x7f0a008d;

        public static final int tv_card = 0x7f0a02aa;

        public static final int tv_channel_prompt = 0x7f0a00d6;

        public static final int tv_channel_title = 0x7f0a00d4;

        public static final int tv_charges_name = 0x7f0a00f3;

        public static final int tv_chat_me_content = 0x7f0a01de;

        public static final int tv_chat_model_content = 0x7f0a01e1;

        public static final int tv_chat_model_docsay = 0x7f0a01e2;

        public static final int tv_chat_others_content = 0x7f0a01d9;

        public static final int tv_check_conclusion = 0x7f0a025d;

        public static final int tv_check_method = 0x7f0a025a;

        public static final int tv_check_point = 0x7f0a025b;

        public static final int tv_check_see = 0x7f0a025c;

        public static final int tv_check_time_type = 0x7f0a0261;

        public static final int tv_checks = 0x7f0a01d4;

        public static final int tv_choose_card = 0x7f0a0213;

        public static final int tv_choose_card_des = 0x7f0a0210;

        public static final int tv_come_frome = 0x7f0a008e;

        public static final int tv_comment = 0x7f0a0178;

        public static final int tv_content = 0x7f0a008f;

        public static final int tv_count_down = 0x7f0a0090;

        public static final int tv_date = 0x7f0a0091;

        public static final int tv_day = 0x7f0a01f6;

        public static final int tv_dept = 0x7f0a0092;

        public static final int tv_dept_name = 0x7f0a013c;

        public static final int tv_dept_type = 0x7f0a011c;

        public static final int tv_des = 0x7f0a0093;

        public static final int tv_disease_knowledge = 0x7f0a012b;

        public static final int tv_disease_knowledge_sum = 0x7f0a0227;

        public static final int tv_disease_name = 0x7f0a018a;

        public static final int tv_docs_idea = 0x7f0a018b;

        public static final int tv_doc = 0x7f0a0094;

        public static final int tv_doc_detail_intro = 0x7f0a0131;

        public static final int tv_doc_goodat = 0x7f0a0130;

        public static final int tv_doc_jobtitle = 0x7f0a012f;

        public static final int tv_doc_name = 0x7f0a01fc;

        public static final int tv_doc_say = 0x7f0a01d2;

        public static final int tv_doc_title = 0x7f0a0095;

        public static final int tv_doc_type = 0x7f0a012e;

        public static final int tv_drug_name = 0x7f0a0133;

        public static final int tv_drug_no = 0x7f0a0135;

        public static final int tv_drug_price = 0x7f0a0134;

        public static final int tv_email = 0x7f0a0096;

        public static final int tv_entry_date = 0x7f0a0143;

        public static final int tv_entry_time = 0x7f0a013b;

        public static final int tv_experts = 0x7f0a0097;

        public static final int tv_floor = 0x7f0a0297;

        public static final int tv_followup_title_a = 0x7f0a00de;

        public static final int tv_followup_title_b = 0x7f0a00df;

        public static final int tv_forget_password = 0x7f0a0098;

        public static final int tv_go_register = 0x7f0a0099;

        public static final int tv_good_at = 0x7f0a009a;

        public static final int tv_his = 0x7f0a009b;

        public static final int tv_his_no = 0x7f0a013a;

        public static final int tv_his_type = 0x7f0a01fb;

        public static final int tv_home_page = 0x7f0a009c;

        public static final int tv_id_card = 0x7f0a009d;

        public static final int tv_img_count = 0x7f0a00e8;

        public static final int tv_install = 0x7f0a00da;

        public static final int tv_item_detail = 0x7f0a0200;

        public static final int tv_item_name = 0x7f0a01ff;

        public static final int tv_line_date = 0x7f0a0171;

        public static final int tv_location = 0x7f0a009e;

        public static final int tv_location_name = 0x7f0a0266;

        public static final int tv_main_title = 0x7f0a009f;

        public static final int tv_map = 0x7f0a0177;

        public static final int tv_me_chat_item_time = 0x7f0a01dc;

        public static final int tv_me_content = 0x7f0a01cd;

        public static final int tv_me_time = 0x7f0a01cb;

        public static final int tv_medical_card = 0x7f0a00a0;

        public static final int tv_medical_records = 0x7f0a00a1;

        public static final int tv_model_chat_item_time = 0x7f0a01df;

        public static final int tv_money = 0x7f0a00a2;

        public static final int tv_more = 0x7f0a00a3;

        public static final int tv_msg_content = 0x7f0a0129;

        public static final int tv_msg_time = 0x7f0a0128;

        public static final int tv_msg_title = 0x7f0a0127;

        public static final int tv_my_state = 0x7f0a01d0;

        public static final int tv_name = 0x7f0a00a4;

        public static final int tv_normal_dept = 0x7f0a00a5;

        public static final int tv_order = 0x7f0a00a6;

        public static final int tv_others_chat_item_time = 0x7f0a01d7;

        public static final int tv_others_content = 0x7f0a01c3;

        public static final int tv_others_time = 0x7f0a01c1;

        public static final int tv_pay_zhifubao = 0x7f0a01ee;

        public static final int tv_person_center = 0x7f0a00a7;

        public static final int tv_phone = 0x7f0a00a8;

        public static final int tv_price = 0x7f0a00a9;

        public static final int tv_report_doctor = 0x7f0a025e;

        public static final int tv_result = 0x7f0a013f;

        public static final int tv_result_choose = 0x7f0a0268;

        public static final int tv_result_time = 0x7f0a0140;

        public static final int tv_review_doctor = 0x7f0a025f;

        public static final int tv_room_level = 0x7f0a013d;

        public static final int tv_room_name = 0x7f0a0265;

        public static final int tv_search = 0x7f0a0269;

        public static final int tv_self_check_item = 0x7f0a0273;

        public static final int tv_self_macthing = 0x7f0a01ef;

        public static final int tv_sex = 0x7f0a0137;

        public static final int tv_sizecount_one = 0x7f0a0278;

        public static final int tv_sizecount_two = 0x7f0a027c;

        public static final int tv_state = 0x7f0a0228;

        public static final int tv_sub_title = 0x7f0a0116;

        public static final int tv_symptom_query = 0x7f0a00aa;

        public static final int tv_sys_messages = 0x7f0a01eb;

        public static final int tv_sys_messages_time = 0x7f0a01ec;

        public static final int tv_terms = 0x7f0a00ab;

        public static final int tv_text_count = 0x7f0a00ac;

        public static final int tv_time = 0x7f0a00ad;

        public static final int tv_tip_modify_phone_no = 0x7f0a00ae;

        public static final int tv_tips = 0x7f0a00af;

        public static final int tv_tips_input_password = 0x7f0a00b0;

        public static final int tv_tips_tel = 0x7f0a00b1;

        public static final int tv_title = 0x7f0a00b2;

        public static final int tv_total_price = 0x7f0a00f6;

        public static final int tv_treat_date = 0x7f0a029e;

        public static final int tv_treat_dept = 0x7f0a029b;

        public static final int tv_treat_doc = 0x7f0a02a7;

        public static final int tv_treat_price = 0x7f0a02ad;

        public static final int tv_treat_time = 0x7f0a029f;

        public static final int tv_triage_color1 = 0x7f0a0290;

        public static final int tv_triage_color2 = 0x7f0a0291;

        public static final int tv_use_method = 0x7f0a0136;

        public static final int tv_version_name = 0x7f0a00b3;

        public static final int tv_vip_name = 0x7f0a0188;

        public static final int tv_vip_sex = 0x7f0a0189;

        public static final int tv_visit_state = 0x7f0a0173;

        public static final int tv_visit_time = 0x7f0a0203;

        public static final int tv_visit_type = 0x7f0a0172;

        public static final int tv_visiting_card = 0x7f0a00b4;

        public static final int tv_week = 0x7f0a00b5;

        public static final int tvfollowUpAgree = 0x7f0a00e5;

        public static final int txt_again_treat = 0x7f0a02a2;

        public static final int txt_dept = 0x7f0a029a;

        public static final int txt_easy = 0x7f0a0275;

        public static final int txt_price = 0x7f0a02ac;

        public static final int txt_select_how_old = 0x7f0a00ef;

        public static final int txt_select_sex = 0x7f0a00e9;

        public static final int txt_self_check_years = 0x7f0a028b;

        public static final int txt_three = 0x7f0a027f;

        public static final int txt_time = 0x7f0a029d;

        public static final int txt_treat_doc = 0x7f0a02a6;

        public static final int update = 0x7f0a0197;

        public static final int update_msg = 0x7f0a0198;

        public static final int update_msg1 = 0x7f0a0199;

        public static final int update_msg2 = 0x7f0a019a;

        public static final int upload_status = 0x7f0a0196;

        public static final int vLine = 0x7f0a0123;

        public static final int vPager = 0x7f0a00e6;

        public static final int vSpacePageOne1 = 0x7f0a0179;

        public static final int vSpacePageOne2 = 0x7f0a017b;

        public static final int vSpacePageOne3 = 0x7f0a017d;

        public static final int vSpacePageThree1 = 0x7f0a017e;

        public static final int vSpacePageThree2 = 0x7f0a0180;

        public static final int vSpacePageThree3 = 0x7f0a0182;

        public static final int vSpacePageTwo1 = 0x7f0a0183;

        public static final int vSpacePageTwo2 = 0x7f0a0185;

        public static final int vSpacePageTwo3 = 0x7f0a0187;

        public static final int v_body = 0x7f0a0113;

        public static final int v_bottom = 0x7f0a01fd;

        public static final int v_bottom_line = 0x7f0a00b6;

        public static final int v_checks_line = 0x7f0a01d3;

        public static final int v_dotted_line = 0x7f0a0176;

        public static final int v_half_transparent = 0x7f0a0215;

        public static final int v_head = 0x7f0a0117;

        public static final int v_height = 0x7f0a0214;

        public static final int v_line_left = 0x7f0a01f7;

        public static final int v_line_right = 0x7f0a01f8;

        public static final int v_long_width = 0x7f0a0174;

        public static final int v_parent = 0x7f0a00b7;

        public static final int v_right_line = 0x7f0a00b8;

        public static final int v_short_width = 0x7f0a0175;

        public static final int v_top_line = 0x7f0a00b9;

        public static final int view_a = 0x7f0a00dd;

        public static final int view_b = 0x7f0a00e0;

        public static final int view_c = 0x7f0a00e1;

        public static final int view_card_line = 0x7f0a02ab;

        public static final int view_d = 0x7f0a00e3;

        public static final int view_pager = 0x7f0a00ba;

        public static final int viewer = 0x7f0a014b;

        public static final int viewfive = 0x7f0a027a;

        public static final int viewfour = 0x7f0a02a8;

        public static final int viewone = 0x7f0a029c;

        public static final int viewpager = 0x7f0a00e7;

        public static final int viewsix = 0x7f0a027e;

        public static final int viewthree = 0x7f0a02a4;

        public static final int viewtwo = 0x7f0a02a1;

        public static final int visible = 0x7f0a00bd;

        public static final int vp_disease_knowledge = 0x7f0a012a;

        public static final int vp_main = 0x7f0a00bb;

        public static final int vp_sp_dept = 0x7f0a0284;

        public static final int vp_vip_room = 0x7f0a0296;

        public static final int webview = 0x7f0a0225;

        public static final int wifi_download = 0x7f0a019e;
    }

    public static final class layout {

        public static final int activity_album = 0x7f030000;

        public static final int activity_album_chance = 0x7f030001;

        public static final int activity_channel_reister_succeed = 0x7f030002;

        public static final int activity_follow_up = 0x7f030003;

        public static final int activity_guide = 0x7f030004;

        public static final int activity_photo = 0x7f030005;

        public static final int activity_select_sex = 0x7f030006;

        public static final int activity_welcome = 0x7f030007;

        public static final int authent_view = 0x7f030008;

        public static final int back_bill_view = 0x7f030009;

        public static final int back_charges_item = 0x7f03000a;

        public static final int base_id_card_view = 0x7f03000b;

        public static final int base_login_view = 0x7f03000c;

        public static final int bill_details_dept = 0x7f03000d;

        public static final int bill_details_view = 0x7f03000e;

        public static final int bill_item = 0x7f03000f;

        public static final int bill_list_view = 0x7f030010;

        public static final int change_password_view = 0x7f030011;

        public static final int charges_item = 0x7f030012;

        public static final int chat_list_view = 0x7f030013;

        public static final int choose_branch_his_dialot = 0x7f030014;

        public static final int choose_goregister_type_dialog = 0x7f030015;

        public static final int choose_imageview = 0x7f030016;

        public static final int city_selector_item = 0x7f030017;

        public static final int city_selector_view = 0x7f030018;

        public static final int comment_body_item_view = 0x7f030019;

        public static final int comment_head_item_view = 0x7f03001a;

        public static final int comment_sec_sub_body_item_view = 0x7f03001b;

        public static final int comment_sub_body_item_view = 0x7f03001c;

        public static final int comment_view = 0x7f03001d;

        public static final int common_title = 0x7f03001e;

        public static final int custom_serivce_view = 0x7f03001f;

        public static final int daliog_number_picker = 0x7f030020;

        public static final int dept_info = 0x7f030021;

        public static final int dept_item = 0x7f030022;

        public static final int dept_list_view = 0x7f030023;

        public static final int dialog_followup = 0x7f030024;

        public static final int disease_check_view = 0x7f030025;

        public static final int disease_knowledge_detail_view = 0x7f030026;

        public static final int disease_knowledge_view = 0x7f030027;

        public static final int doc_info = 0x7f030028;

        public static final int doc_item = 0x7f030029;

        public static final int doc_list_view = 0x7f03002a;

        public static final int drop_down_item = 0x7f03002b;

        public static final int drug_item = 0x7f03002c;

        public static final int drug_list_item = 0x7f03002d;

        public static final int entry_area_view = 0x7f03002e;

        public static final int entry_his_view = 0x7f03002f;

        public static final int feedback_view = 0x7f030030;

        public static final int fill_default_info_dialog = 0x7f030031;

        public static final int fragment_show_custominfo = 0x7f030032;

        public static final int gallery_uri_view = 0x7f030033;

        public static final int getui_notification = 0x7f030034;

        public static final int go_register = 0x7f030035;

        public static final int go_register_item = 0x7f030036;

        public static final int guide_item = 0x7f030037;

        public static final int guide_item_mult = 0x7f030038;

        public static final int guide_item_mult_pay = 0x7f030039;

        public static final int guide_page_one = 0x7f03003a;

        public static final int guide_page_three = 0x7f03003b;

        public static final int guide_page_two = 0x7f03003c;

        public static final int his_item = 0x7f03003d;

        public static final int image_show_view = 0x7f03003e;

        public static final int imageview_item = 0x7f03003f;

        public static final int in_hospital_view = 0x7f030040;

        public static final int increment_popup_dialog = 0x7f030041;

        public static final int item_album_chance = 0x7f030042;

        public static final int item_book_time = 0x7f030043;

        public static final int item_chat = 0x7f030044;

        public static final int item_chat_kefu = 0x7f030045;

        public static final int item_chat_me = 0x7f030046;

        public static final int item_chat_model = 0x7f030047;

        public static final int item_disease_check = 0x7f030048;

        public static final int item_disease_knowledge = 0x7f030049;

        public static final int item_grid_img = 0x7f03004a;

        public static final int item_messages_view = 0x7f03004b;

        public static final int item_pay_view = 0x7f03004c;

        public static final int item_self_check_matching = 0x7f03004d;

        public static final int item_triage_chat = 0x7f03004e;

        public static final int item_vp_sp_detp = 0x7f03004f;

        public static final int line_margin_left = 0x7f030050;

        public static final int line_match_parent = 0x7f030051;

        public static final int listitem_custominfo = 0x7f030052;

        public static final int loading_dialog = 0x7f030053;

        public static final int login_or_register = 0x7f030054;

        public static final int login_view = 0x7f030055;

        public static final int main = 0x7f030056;

        public static final int medical_guide_view = 0x7f030057;

        public static final int medical_history_child_view = 0x7f030058;

        public static final int medical_history_detail_item_view = 0x7f030059;

        public static final int medical_history_detail_view = 0x7f03005a;

        public static final int medical_history_group_view = 0x7f03005b;

        public static final int medical_history_view = 0x7f03005c;

        public static final int medical_record_card_item_view = 0x7f03005d;

        public static final int medical_record_card_view = 0x7f03005e;

        public static final int medical_record_view = 0x7f03005f;

        public static final int message_detail_view = 0x7f030060;

        public static final int messages_view = 0x7f030061;

        public static final int modify_success_view = 0x7f030062;

        public static final int modify_user_address_view = 0x7f030063;

        public static final int modify_user_email_view = 0x7f030064;

        public static final int modify_username_view = 0x7f030065;

        public static final int more = 0x7f030066;

        public static final int my_his_view = 0x7f030067;

        public static final int new_phone_no_view = 0x7f030068;

        public static final int notification_inc = 0x7f030069;

        public static final int number_picker_with_selector_wheel = 0x7f03006a;

        public static final int out_hospital_view = 0x7f03006b;

        public static final int pay_external = 0x7f03006c;

        public static final int pay_main = 0x7f03006d;

        public static final int pay_result = 0x7f03006e;

        public static final int pay_view = 0x7f03006f;

        public static final int person_center = 0x7f030070;

        public static final int person_doc_complete_sub_view = 0x7f030071;

        public static final int person_doc_complete_view = 0x7f030072;

        public static final int person_doc_view = 0x7f030073;

        public static final int project_image_item = 0x7f030074;

        public static final int reg_code_view = 0x7f030075;

        public static final int reg_password_view = 0x7f030076;

        public static final int reg_tel_view = 0x7f030077;

        public static final int report_detail_check_item_view = 0x7f030078;

        public static final int report_detail_test_item_view = 0x7f030079;

        public static final int report_detail_view = 0x7f03007a;

        public static final int report_list_child_view = 0x7f03007b;

        public static final int report_list_view = 0x7f03007c;

        public static final int report_test_item = 0x7f03007d;

        public static final int revisit_item = 0x7f03007e;

        public static final int revisit_view = 0x7f03007f;

        public static final int room_item_view = 0x7f030080;

        public static final int search_date_item = 0x7f030081;

        public static final int search_medical_history_view = 0x7f030082;

        public static final int search_view = 0x7f030083;

        public static final int select_imageview = 0x7f030084;

        public static final int select_pic_layout = 0x7f030085;

        public static final int self_check_fragment = 0x7f030086;

        public static final int self_list_item = 0x7f030087;

        public static final int service_model_view = 0x7f030088;

        public static final int setting_view = 0x7f030089;

        public static final int silent_setting = 0x7f03008a;

        public static final int simple_login_view = 0x7f03008b;

        public static final int special_dept_view = 0x7f03008c;

        public static final int submit_success_view = 0x7f03008d;

        public static final int test_model = 0x7f03008e;

        public static final int text_show_view = 0x7f03008f;

        public static final int triage_fragment_actitvity = 0x7f030090;

        public static final int version_check_dialog = 0x7f030091;

        public static final int vip_room_view = 0x7f030092;

        public static final int visit_confirm = 0x7f030093;

        public static final int visit_time = 0x7f030094;

        public static final int visit_time_item = 0x7f030095;

        public static final int webview = 0x7f030096;

        public static final int welcome = 0x7f030097;
    }

    public static final class menu {

        public static final int menu_login = 0x7f0c0000;
    }

    public static final class string {

        public static final int Tips_welcome_mobile_his = 0x7f0b0000;

        public static final int action_settings = 0x7f0b0001;

        public static final int add_medical = 0x7f0b0002;

        public static final int address = 0x7f0b0003;

        public static final int album_all = 0x7f0b0004;

        public static final int app_name = 0x7f0b0005;

        public static final int apply_authent = 0x7f0b0006;

        public static final int area = 0x7f0b0007;

        public static final int authent = 0x7f0b0008;

        public static final int authent_success = 0x7f0b0009;

        public static final int begin = 0x7f0b000a;

        public static final int bill_details = 0x7f0b000b;

        public static final int bind_alias = 0x7f0b000c;

        public static final int bindcell = 0x7f0b000d;

        public static final int book = 0x7f0b000e;

        public static final int bookfull = 0x7f0b000f;

        public static final int can_go_register = 0x7f0b0010;

        public static final int cancel = 0x7f0b0011;

        public static final int channel_install = 0x7f0b0012;

        public static final int choose = 0x7f0b0013;

        public static final int choose_city = 0x7f0b0014;

        public static final int chu = 0x7f0b0015;

        public static final int chuzhen = 0x7f0b0016;

        public static final int clear = 0x7f0b0017;

        public static final int come_frome = 0x7f0b0018;

        public static final int comment = 0x7f0b0019;

        public static final int comp_info = 0x7f0b001a;

        public static final int comp_info_en = 0x7f0b001b;

        public static final int crash_toast_text = 0x7f0b001c;

        public static final int current_phone_no = 0x7f0b001d;

        public static final int deptName = 0x7f0b001e;

        public static final int dept_good_at = 0x7f0b001f;

        public static final int dept_introduce = 0x7f0b0020;

        public static final int dept_professional = 0x7f0b0021;

        public static final int dept_professional_of_this = 0x7f0b0022;

        public static final int des_1 = 0x7f0b0023;

        public static final int des_can_use_all = 0x7f0b0024;

        public static final int des_complete_info = 0x7f0b0025;

        public static final int des_feedback = 0x7f0b0026;

        public static final int des_feedback_hint = 0x7f0b0027;

        public static final int des_fill_self_info_is_userful = 0x7f0b0028;

        public static final int des_first_create_account = 0x7f0b0029;

        public static final int des_forget_input_account = 0x7f0b002a;

        public static final int des_forget_set_new_account = 0x7f0b002b;

        public static final int des_have_a_look_at_identifying_code = 0x7f0b002c;

        public static final int des_i_read_and_agree = 0x7f0b002d;

        public static final int des_if_you_want_see_all_medical_please = 0x7f0b002e;

        public static final int des_input_id_card = 0x7f0b002f;

        public static final int des_modify_phone_no = 0x7f0b0030;

        public static final int des_modify_phone_no_and_renzheng = 0x7f0b0031;

        public static final int des_password_standard = 0x7f0b0032;

        public static final int des_search_dept_doc = 0x7f0b0033;

        public static final int des_set_password_keep_safety = 0x7f0b0034;

        public static final int des_temp_2015_6 = 0x7f0b0035;

        public static final int des_temp_dates = 0x7f0b0036;

        public static final int des_temp_dept_name = 0x7f0b0037;

        public static final int des_temp_doc_name = 0x7f0b0038;

        public static final int des_temp_doc_title = 0x7f0b0039;

        public static final int des_temp_good_at_des = 0x7f0b003a;

        public static final int des_temp_location = 0x7f0b003b;

        public static final int des_temp_mondy = 0x7f0b003c;

        public static final int des_temp_money = 0x7f0b003d;

        public static final int des_temp_one = 0x7f0b003e;

        public static final int des_temp_six_month = 0x7f0b003f;

        public static final int des_use_terms_and_secret = 0x7f0b0040;

        public static final int disease_knowledge = 0x7f0b0041;

        public static final int doc_detail_introduces = 0x7f0b0042;

        public static final int doc_introduces = 0x7f0b0043;

        public static final int done = 0x7f0b0044;

        public static final int down = 0x7f0b0045;

        public static final int duration = 0x7f0b0046;

        public static final int email = 0x7f0b0047;

        public static final int enablelog = 0x7f0b0048;

        public static final int end = 0x7f0b0049;

        public static final int feedback = 0x7f0b004a;

        public static final int fill_data_self_info = 0x7f0b004b;

        public static final int first_setup_default_his = 0x7f0b004c;

        public static final int follow_up_visit = 0x7f0b004d;

        public static final int followup_Agreetitle = 0x7f0b004e;

        public static final int followup_agree = 0x7f0b004f;

        public static final int followup_agree_detail = 0x7f0b0050;

        public static final int followup_donotnext = 0x7f0b0051;

        public static final int followup_next = 0x7f0b0052;

        public static final int followup_title = 0x7f0b0053;

        public static final int followup_title_a = 0x7f0b0054;

        public static final int followup_title_b = 0x7f0b0055;

        public static final int forget_password = 0x7f0b0056;

        public static final int four_word = 0x7f0b0057;

        public static final int fu = 0x7f0b0058;

        public static final int fuzhen = 0x7f0b0059;

        public static final int get_no = 0x7f0b005a;

        public static final int go = 0x7f0b005b;

        public static final int go_register = 0x7f0b005c;

        public static final int guahaofei = 0x7f0b005d;

        public static final int guide_tip = 0x7f0b005e;

        public static final int head = 0x7f0b005f;

        public static final int hello = 0x7f0b0060;

        public static final int hello_world = 0x7f0b0061;

        public static final int his_introduction = 0x7f0b0062;

        public static final int his_name = 0x7f0b0063;

        public static final int home_page = 0x7f0b0064;

        public static final int id_card = 0x7f0b0065;

        public static final int id_card_not_null = 0x7f0b0066;

        public static final int id_card_not_right = 0x7f0b0067;

        public static final int identifying_code = 0x7f0b0068;

        public static final int identifying_code_not_empty = 0x7f0b0069;

        public static final int identifying_code_not_right = 0x7f0b006a;

        public static final int jinshan = 0x7f0b006b;

        public static final int legal_terns = 0x7f0b006c;

        public static final int login = 0x7f0b006d;

        public static final int login_name = 0x7f0b006e;

        public static final int login_password = 0x7f0b006f;

        public static final int login_success = 0x7f0b0070;

        public static final int logout = 0x7f0b0071;

        public static final int map = 0x7f0b0072;

        public static final int medical_card = 0x7f0b0073;

        public static final int modify_password = 0x7f0b0074;

        public static final int modify_success = 0x7f0b0075;

        public static final int monetary_unit = 0x7f0b0076;

        public static final int more = 0x7f0b0077;

        public static final int name = 0x7f0b0078;

        public static final int new_password = 0x7f0b0079;

        public static final int new_password_not_null = 0x7f0b007a;

        public static final int next_step = 0x7f0b007b;

        public static final int no_clientid = 0x7f0b007c;

        public static final int no_need = 0x7f0b007d;

        public static final int normal_dept = 0x7f0b007e;

        public static final int notify_setting = 0x7f0b007f;

        public static final int old_password = 0x7f0b0080;

        public static final int order = 0x7f0b0081;

        public static final int password = 0x7f0b0082;

        public static final int password_not_null = 0x7f0b0083;

        public static final int password_not_right = 0x7f0b0084;

        public static final int pay_bank_card = 0x7f0b0085;

        public static final int pay_result_callback_msg = 0x7f0b0086;

        public static final int pay_weixin = 0x7f0b0087;

        public static final int pay_zhifubao = 0x7f0b0088;

        public static final int person_center = 0x7f0b0089;

        public static final int person_info = 0x7f0b008a;

        public static final int phone = 0x7f0b008b;

        public static final int phone_no = 0x7f0b008c;

        public static final int phone_no_not_null = 0x7f0b008d;

        public static final int phone_no_not_right = 0x7f0b008e;

        public static final int please_choose_register_type_this_time = 0x7f0b008f;

        public static final int please_input_back_bill_info = 0x7f0b0090;

        public static final int pmsg = 0x7f0b0091;

        public static final int professional = 0x7f0b0092;

        public static final int professional_dept = 0x7f0b0093;

        public static final int psmsg = 0x7f0b0094;

        public static final int random_visit = 0x7f0b0095;

        public static final int refund = 0x7f0b0096;

        public static final int reget = 0x7f0b0097;

        public static final int register = 0x7f0b0098;

        public static final int register_no = 0x7f0b0099;

        public static final int reister_succeed = 0x7f0b009a;

        public static final int reister_succeed_detail_a = 0x7f0b009b;

        public static final int reister_succeed_detail_b = 0x7f0b009c;

        public static final int reister_succeed_title = 0x7f0b009d;

        public static final int repeat_password = 0x7f0b009e;

        public static final int repeat_password_not_null = 0x7f0b009f;

        public static final int repeat_password_not_same = 0x7f0b00a0;

        public static final int save = 0x7f0b00a1;

        public static final int search = 0x7f0b00a2;

        public static final int see_more_depts = 0x7f0b00a3;

        public static final int see_more_docs = 0x7f0b00a4;

        public static final int send = 0x7f0b00a5;

        public static final int send_msg = 0x7f0b00a6;

        public static final int set_default = 0x7f0b00a7;

        public static final int set_heartbeat = 0x7f0b00a8;

        public static final int setting = 0x7f0b00a9;

        public static final int shiqu = 0x7f0b00aa;

        public static final int show_password = 0x7f0b00ab;

        public static final int start = 0x7f0b00ac;

        public static final int stop = 0x7f0b00ad;

        public static final int stop_order = 0x7f0b00ae;

        public static final int stopbook = 0x7f0b00af;

        public static final int submit = 0x7f0b00b0;

        public static final int submit_success = 0x7f0b00b1;

        public static final int support = 0x7f0b00b2;

        public static final int symptom_query = 0x7f0b00b3;

        public static final int system_setting = 0x7f0b00b4;

        public static final int tel_no = 0x7f0b00b5;

        public static final int temp_address = 0x7f0b00b6;

        public static final int temp_come_frome = 0x7f0b00b7;

        public static final int temp_email = 0x7f0b00b8;

        public static final int temp_id_card = 0x7f0b00b9;

        public static final int temp_medical_card = 0x7f0b00ba;

        public static final int temp_name = 0x7f0b00bb;

        public static final int temp_visiting_card = 0x7f0b00bc;

        public static final int test_del_all = 0x7f0b00bd;

        public static final int test_del_item = 0x7f0b00be;

        public static final int test_insert_item = 0x7f0b00bf;

        public static final int test_insert_list = 0x7f0b00c0;

        public static final int test_query_all = 0x7f0b00c1;

        public static final int test_query_item = 0x7f0b00c2;

        public static final int tip_choose_come_frome = 0x7f0b00c3;

        public static final int tip_input_address = 0x7f0b00c4;

        public static final int tip_input_emial = 0x7f0b00c5;

        public static final int tip_input_identifying_code = 0x7f0b00c6;

        public static final int tip_input_new_password = 0x7f0b00c7;

        public static final int tip_input_new_phone_no = 0x7f0b00c8;

        public static final int tip_input_old_password = 0x7f0b00c9;

        public static final int tip_input_password = 0x7f0b00ca;

        public static final int tip_input_phone_no = 0x7f0b00cb;

        public static final int tip_input_real_name = 0x7f0b00cc;

        public static final int tip_input_repeat_password = 0x7f0b00cd;

        public static final int tip_input_your_address = 0x7f0b00ce;

        public static final int tip_login_failed = 0x7f0b00cf;

        public static final int tip_login_success = 0x7f0b00d0;

        public static final int tip_passwrod_terms = 0x7f0b00d1;

        public static final int tips_read_terms = 0x7f0b00d2;

        public static final int title_activity_follow_up_acitivity = 0x7f0b00d3;

        public static final int title_activity_login = 0x7f0b00d4;

        public static final int title_forget_password = 0x7f0b00d5;

        public static final int todo = 0x7f0b00d6;

        public static final int unbind_alias = 0x7f0b00d7;

        public static final int up = 0x7f0b00d8;

        public static final int update = 0x7f0b00d9;

        public static final int username_not_null = 0x7f0b00da;

        public static final int version_name = 0x7f0b00db;

        public static final int version_refresh = 0x7f0b00dc;

        public static final int version_update = 0x7f0b00dd;

        public static final int visit = 0x7f0b00de;

        public static final int visit_list = 0x7f0b00df;

        public static final int visit_noty = 0x7f0b00e0;

        public static final int visit_record = 0x7f0b00e1;

        public static final int visit_time = 0x7f0b00e2;

        public static final int visiting_card = 0x7f0b00e3;

        public static final int wait_for = 0x7f0b00e4;

        public static final int zhen = 0x7f0b00e5;
    }

    public static final class style {

        public static final int AnimBottom = 0x7f060003;

        public static final int AppBaseTheme = 0x7f060000;

        public static final int AppTheme = 0x7f060004;

        public static final int CardView = 0x7f060005;

        public static final int CardView_Dark = 0x7f060006;

        public static final int CardView_Light = 0x7f060007;

        public static final int CheckboxTheme = 0x7f060008;

        public static final int LoginStyleBottom = 0x7f060009;

        public static final int NPWidget = 0x7f06000a;

        public static final int NPWidget_Holo_Light_NumberPicker = 0x7f06000b;

        public static final int NPWidget_Holo_NumberPicker = 0x7f06000c;

        public static final int NPWidget_NumberPicker = 0x7f06000d;

        public static final int NoTitle = 0x7f06000e;

        public static final int PushBottom = 0x7f06000f;

        public static final int RoundCheckboxTheme = 0x7f060010;

        public static final int SampleTheme = 0x7f060001;

        public static final int SampleTheme_Light = 0x7f060002;

        public static final int SetPicCheck = 0x7f060011;

        public static final int dialog = 0x7f060012;

        public static final int dialogNoBg = 0x7f060013;

        public static final int dialogStyleBottom = 0x7f060014;

        public static final int dialogStyleBottomNoAnim = 0x7f060015;

        public static final int dialog_followup = 0x7f060016;

        public static final int dialog_nofloat = 0x7f060017;

        public static final int textview_des = 0x7f060018;

        public static final int textview_highlight = 0x7f060019;

        public static final int textview_name_style = 0x7f06001a;

        public static final int textview_name_style_on_bg = 0x7f06001b;
    }

    public static final class styleable {

        public static final int[] CardView = new int[]{0x7f010044, 0x7f010045, 0x7f010046, 0x7f010047, 0x7f010048, 0x7f010049, 0x7f01004a, 0x7f01004b, 0x7f01004c, 0x7f01004d, 0x7f01004e};

        public static final int CardView_cardBackgroundColor = 0;

        public static final int CardView_cardCornerRadius = 1;

        public static final int CardView_cardElevation = 2;

        public static final int CardView_cardMaxElevation = 3;

        public static final int CardView_cardPreventCornerOverlap = 5;

        public static final int CardView_cardUseCompatPadding = 4;

        public static final int CardView_contentPadding = 6;

        public static final int CardView_contentPaddingBottom = 10;

        public static final int CardView_contentPaddingLeft = 7;

        public static final int CardView_contentPaddingRight = 8;

        public static final int CardView_contentPaddingTop = 9;

        public static final int[] CircleImageView = new int[]{0x7f010000, 0x7f010001};

        public static final int CircleImageView_border_color = 1;

        public static final int CircleImageView_border_width = 0;

        public static final int[] ListView = new int[]{0x10100b2, 0x1010129, 0x101012a, 0x101022e, 0x101022f, 0x10102c2, 0x10102c3};

        public static final int ListView_android_divider = 1;

        public static final int ListView_android_dividerHeight = 2;

        public static final int ListView_android_entries = 0;

        public static final int ListView_android_footerDividersEnabled = 4;

        public static final int ListView_android_headerDividersEnabled = 3;

        public static final int ListView_android_overScrollFooter = 6;

        public static final int ListView_android_overScrollHeader = 5;

        public static final int[] NumberPicker = new int[]{0x7f01004f, 0x7f010050, 0x7f010051, 0x7f010052, 0x7f010053, 0x7f010054, 0x7f010055, 0x7f010056, 0x7f010057, 0x7f010058};

        public static final int NumberPicker_internalLayout = 8;

        public static final int NumberPicker_internalMaxHeight = 5;

        public static final int NumberPicker_internalMaxWidth = 7;

        public static final int NumberPicker_internalMinHeight = 4;

        public static final int NumberPicker_internalMinWidth = 6;

        public static final int NumberPicker_selectionDivider = 1;

        public static final int NumberPicker_selectionDividerHeight = 2;

        public static final int NumberPicker_selectionDividersDistance = 3;

        public static final int NumberPicker_solidColor = 0;

        public static final int NumberPicker_virtualButtonPressedDrawable = 9;

        public static final int[] NumberProgressBar = new int[]{0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b};

        public static final int NumberProgressBar_loadmax = 1;

        public static final int NumberProgressBar_progress = 0;

        public static final int NumberProgressBar_progress_reached_bar_height = 4;

        public static final int NumberProgressBar_progress_reached_color = 3;

        public static final int NumberProgressBar_progress_text_color = 7;

        public static final int NumberProgressBar_progress_text_offset = 8;

        public static final int NumberProgressBar_progress_text_size = 6;

        public static final int NumberProgressBar_progress_text_visibility = 9;

        public static final int NumberProgressBar_progress_unreached_bar_height = 5;

        public static final int NumberProgressBar_progress_unreached_color = 2;

        public static final int[] PullScrollView = new int[]{0x7f01000c, 0x7f01000d, 0x7f01000e};

        public static final int PullScrollView_header = 0;

        public static final int PullScrollView_headerHeight = 1;

        public static final int PullScrollView_headerVisibleHeight = 2;

        public static final int[] PullToRefresh = new int[]{0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021};

        public static final int PullToRefresh_ptrAdapterViewBackground = 16;

        public static final int PullToRefresh_ptrAnimationStyle = 12;

        public static final int PullToRefresh_ptrDrawable = 6;

        public static final int PullToRefresh_ptrDrawableBottom = 18;

        public static final int PullToRefresh_ptrDrawableEnd = 8;

        public static final int PullToRefresh_ptrDrawableStart = 7;

        public static final int PullToRefresh_ptrDrawableTop = 17;

        public static final int PullToRefresh_ptrHeaderBackground = 1;

        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;

        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;

        public static final int PullToRefresh_ptrHeaderTextColor = 2;

        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;

        public static final int PullToRefresh_ptrMode = 4;

        public static final int PullToRefresh_ptrOverScroll = 9;

        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;

        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;

        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;

        public static final int PullToRefresh_ptrShowIndicator = 5;

        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;

        public static final int[] RoundProgressBar = new int[]{0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029};

        public static final int RoundProgressBar_max = 5;

        public static final int RoundProgressBar_roundColor = 0;

        public static final int RoundProgressBar_roundProgressColor = 1;

        public static final int RoundProgressBar_roundWidth = 2;

        public static final int RoundProgressBar_style = 7;

        public static final int RoundProgressBar_textColor = 3;

        public static final int RoundProgressBar_textIsDisplayable = 6;

        public static final int RoundProgressBar_textSize = 4;

        public static final int[] SelectableRoundedImageView = new int[]{0x101011d, 0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030};

        public static final int SelectableRoundedImageView_android_scaleType = 0;

        public static final int SelectableRoundedImageView_sriv_border_color = 6;

        public static final int SelectableRoundedImageView_sriv_border_width = 5;

        public static final int SelectableRoundedImageView_sriv_left_bottom_corner_radius = 3;

        public static final int SelectableRoundedImageView_sriv_left_top_corner_radius = 1;

        public static final int SelectableRoundedImageView_sriv_oval = 7;

        public static final int SelectableRoundedImageView_sriv_right_bottom_corner_radius = 4;

        public static final int SelectableRoundedImageView_sriv_right_top_corner_radius = 2;

        public static final int[] SlidingMenu = new int[]{0x7f010031, 0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036, 0x7f010037, 0x7f010038, 0x7f010039, 0x7f01003a, 0x7f01003b, 0x7f01003c, 0x7f01003d, 0x7f01003e};

        public static final int SlidingMenu_behindOffset = 3;

        public static final int SlidingMenu_behindScrollScale = 5;

        public static final int SlidingMenu_behindWidth = 4;

        public static final int SlidingMenu_fadeDegree = 11;

        public static final int SlidingMenu_fadeEnabled = 10;

        public static final int SlidingMenu_mode = 0;

        public static final int SlidingMenu_selectorDrawable = 13;

        public static final int SlidingMenu_selectorEnabled = 12;

        public static final int SlidingMenu_shadowDrawable = 8;

        public static final int SlidingMenu_shadowWidth = 9;

        public static final int SlidingMenu_touchModeAbove = 6;

        public static final int SlidingMenu_touchModeBehind = 7;

        public static final int SlidingMenu_viewAbove = 1;

        public static final int SlidingMenu_viewBehind = 2;

        public static final int[] Themes = new int[]{0x7f01003f};

        public static final int Themes_numberProgressBarStyle = 0;

        public static final int[] ZrcAbsListView = new int[]{0x10100fb, 0x10100fc, 0x10100fd, 0x10100fe, 0x1010100, 0x1010101, 0x101012b, 0x1010231};

        public static final int ZrcAbsListView_android_cacheColorHint = 5;

        public static final int ZrcAbsListView_android_choiceMode = 6;

        public static final int ZrcAbsListView_android_drawSelectorOnTop = 1;

        public static final int ZrcAbsListView_android_listSelector = 0;

        public static final int ZrcAbsListView_android_scrollingCache = 3;

        public static final int ZrcAbsListView_android_smoothScrollbar = 7;

        public static final int ZrcAbsListView_android_stackFromBottom = 2;

        public static final int ZrcAbsListView_android_transcriptMode = 4;

        public static final int[] roundedimageview = new int[]{0x7f010040, 0x7f010041, 0x7f010042};

        public static final int roundedimageview_border_inside_color = 1;

        public static final int roundedimageview_border_outside_color = 2;

        public static final int roundedimageview_border_thickness = 0;
    }

    public static final class xml {

        public static final int idcard = 0x7f050000;

        public static final int qwerty = 0x7f050001;

        public static final int symbols = 0x7f050002;
    }
}
