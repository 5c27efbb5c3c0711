package fensaro.tstcManager;

public final class R {

    public static final class anim {

        public static final int popwindow_enter = 0x7f050000;

        public static final int popwindow_exit = 0x7f050001;

        public static final int test = 0x7f050002;
    }

    public static final class array {
        public static final int filterData = 0x7f090000;
    }

    public static final class attr {
        public static final int colorEdgeEffect = 0x7f010014;

        public static final int colorHint = 0x7f010016;

        public static final int countOfY = 0x7f010018;

        public static final int image = 0x7f010002;

        public static final int indicatorEnable = 0x7f010006;

        public static final int innerRadius = 0x7f010005;

        public static final int name = 0x7f010000;

        public static final int needClickHint = 0x7f010015;

        public static final int needEdgeEffect = 0x7f010013;

        public static final int num = 0x7f010001;

        public static final int outerRadius = 0x7f010004;

        public static final int text_size = 0x7f010009;

        public static final int textcolor_in_ring = 0x7f010008;

        public static final int textsize_in_ring = 0x7f010007;

        public static final int unit = 0x7f010003;

        public static final int unit_name = 0x7f01000a;

        public static final int xyColor = 0x7f010010;

        public static final int xySize = 0x7f01000f;

        public static final int maxOfVisible = 0x7f010017;

        public static final int lineType = 0x7f010011;

        public static final int lineStyle = 0x7f010012;

        public static final int left_text = 0x7f01000b;
        public static final int right_text = 0x7f01000c;

        public static final int left_left_drawable = 0x7f01000d;

        public static final int right_right_drawable = 0x7f01000e;

    }

    public static final class color {

        public static final int TextBlack = 0x7f0a0000;

        public static final int alpha = 0x7f0a0001;

        public static final int black = 0x7f0a0002;

        public static final int black33 = 0x7f0a0003;

        public static final int black99 = 0x7f0a0004;

        public static final int blue = 0x7f0a0005;

        public static final int blue02 = 0x7f0a0006;

        public static final int blue3 = 0x7f0a0007;

        public static final int blueLight = 0x7f0a0008;

        public static final int blue_bg = 0x7f0a0009;

        public static final int colorAccent = 0x7f0a000a;

        public static final int colorPrimary = 0x7f0a000b;

        public static final int colorPrimaryDark = 0x7f0a000c;

        public static final int darkblue = 0x7f0a000d;

        public static final int endcolor = 0x7f0a000e;

        public static final int gray = 0x7f0a000f;

        public static final int gray1 = 0x7f0a0010;

        public static final int green = 0x7f0a0011;

        public static final int grey = 0x7f0a0012;

        public static final int light_gray = 0x7f0a0013;

        public static final int lightgray = 0x7f0a0014;

        public static final int oriange = 0x7f0a0015;

        public static final int pop_blue = 0x7f0a0016;

        public static final int pop_green = 0x7f0a0017;

        public static final int pop_grey = 0x7f0a0018;

        public static final int pop_red = 0x7f0a0019;

        public static final int red = 0x7f0a001a;

        public static final int startcolor = 0x7f0a001b;

        public static final int transparent = 0x7f0a001c;

        public static final int whell_item_bg_select = 0x7f0a001d;

        public static final int white = 0x7f0a001e;

        public static final int withe = 0x7f0a001f;

        public static final int menu_select = 0x7f0a0020;

        public static final int text_selecter = 0x7f0a0021;

        public static final int text_selecter02 = 0x7f0a0022;

    }

    public static final class drawable {

        public static final int address_mes = 0x7f020000;

        public static final int address_search = 0x7f020001;

        public static final int address_tel = 0x7f020002;

        public static final int app_icon80 = 0x7f020003;

        public static final int arrow_down = 0x7f020004;

        public static final int arrow_up = 0x7f020005;

        public static final int bg = 0x7f020006;

        public static final int bg01 = 0x7f020007;

        public static final int bg_blue = 0x7f020008;

        public static final int bg_gray = 0x7f020009;

        public static final int bg_green = 0x7f02000a;

        public static final int bg_grey = 0x7f02000b;

        public static final int bg_line = 0x7f02000c;

        public static final int bg_line_gray = 0x7f02000d;

        public static final int bg_red = 0x7f02000e;

        public static final int bg_select_day_time = 0x7f02000f;

        public static final int btn_bg = 0x7f020010;

        public static final int btn_bg_checked = 0x7f020011;

        public static final int btn_bg_checked_date = 0x7f020012;

        public static final int btn_bg_fast = 0x7f020013;

        public static final int btn_bg_slow = 0x7f020014;

        public static final int btn_selector = 0x7f020015;

        public static final int btn_tab_contact = 0x7f020016;

        public static final int btn_tab_home = 0x7f020017;

        public static final int btn_tab_map = 0x7f020018;

        public static final int btn_tab_statement = 0x7f020019;

        public static final int car_gray = 0x7f02001a;

        public static final int car_green = 0x7f02001b;

        public static final int car_purple = 0x7f02001c;

        public static final int car_red = 0x7f02001d;

        public static final int check_bg = 0x7f02001e;

        public static final int check_se_bg = 0x7f02001f;

        public static final int check_select = 0x7f020020;

        public static final int day_sales_count_bg = 0x7f020021;

        public static final int detail_line2 = 0x7f020022;

        public static final int diagram = 0x7f020023;

        public static final int error = 0x7f020024;

        public static final int icon_arrowgrey24_right = 0x7f020025;

        public static final int icon_blue = 0x7f020026;

        public static final int icon_bus = 0x7f020027;

        public static final int icon_camera = 0x7f020028;

        public static final int icon_close = 0x7f020029;

        public static final int icon_dashline = 0x7f02002a;

        public static final int icon_data_car = 0x7f02002b;

        public static final int icon_data_complaints = 0x7f02002c;

        public static final int icon_data_event = 0x7f02002d;

        public static final int icon_data_tourists = 0x7f02002e;

        public static final int icon_date_1 = 0x7f02002f;

        public static final int icon_date_1_1 = 0x7f020030;

        public static final int icon_date_2 = 0x7f020031;

        public static final int icon_date_2_1 = 0x7f020032;

        public static final int icon_down = 0x7f020033;

        public static final int icon_map = 0x7f020034;

        public static final int icon_menpiao = 0x7f020035;

        public static final int icon_menu = 0x7f020036;

        public static final int icon_popup = 0x7f020037;

        public static final int icon_popup2 = 0x7f020038;

        public static final int icon_qujianche = 0x7f020039;

        public static final int icon_red = 0x7f02003a;

        public static final int icon_return = 0x7f02003b;

        public static final int icon_start = 0x7f02003c;

        public static final int icon_station = 0x7f02003d;

        public static final int icon_tingchefei = 0x7f02003e;

        public static final int icon_up = 0x7f02003f;

        public static final int img_cable_cartickets = 0x7f020040;

        public static final int img_ship_tickets = 0x7f020041;

        public static final int img_tickets = 0x7f020042;

        public static final int item_background = 0x7f020043;

        public static final int kuai_blue = 0x7f020044;

        public static final int kuai_white = 0x7f020045;

        public static final int login_input = 0x7f020046;

        public static final int login_logo = 0x7f020047;

        public static final int man_blue = 0x7f020048;

        public static final int man_white = 0x7f020049;

        public static final int monitor_cam = 0x7f02004a;

        public static final int monitor_view = 0x7f02004b;

        public static final int moth_sales_bg = 0x7f02004c;

        public static final int mymap = 0x7f02004d;

        public static final int nav_line = 0x7f02004e;

        public static final int nav_menu_down = 0x7f02004f;

        public static final int operate_car = 0x7f020050;

        public static final int operate_com01 = 0x7f020051;

        public static final int operate_com02 = 0x7f020052;

        public static final int operate_com03 = 0x7f020053;

        public static final int operate_com04 = 0x7f020054;

        public static final int operate_line = 0x7f020055;

        public static final int operate_num01 = 0x7f020056;

        public static final int operate_num010 = 0x7f020057;

        public static final int operate_num02 = 0x7f020058;

        public static final int operate_num03 = 0x7f020059;

        public static final int operate_num04 = 0x7f02005a;

        public static final int operate_num05 = 0x7f02005b;

        public static final int operate_num06 = 0x7f02005c;

        public static final int operate_num07 = 0x7f02005d;

        public static final int operate_num08 = 0x7f02005e;

        public static final int operate_num09 = 0x7f02005f;

        public static final int operate_people = 0x7f020060;

        public static final int operate_sale = 0x7f020061;

        public static final int player_screen_all = 0x7f020062;

        public static final int player_screen_small = 0x7f020063;

        public static final int popup = 0x7f020064;

        public static final int popwindow_zhongjie = 0x7f020065;

        public static final int report_icon01 = 0x7f020066;

        public static final int report_icon02 = 0x7f020067;

        public static final int report_icon03 = 0x7f020068;

        public static final int report_icon04 = 0x7f020069;

        public static final int report_icon05 = 0x7f02006a;

        public static final int road = 0x7f02006b;

        public static final int sales_amount_top_bg = 0x7f02006c;

        public static final int set = 0x7f02006d;

        public static final int tab_contact01 = 0x7f02006e;

        public static final int tab_contact02 = 0x7f02006f;

        public static final int tab_home01 = 0x7f020070;

        public static final int tab_home02 = 0x7f020071;

        public static final int tab_map01 = 0x7f020072;

        public static final int tab_map02 = 0x7f020073;

        public static final int tab_statement01 = 0x7f020074;

        public static final int tab_statement02 = 0x7f020075;

        public static final int transparent = 0x7f020076;

        public static final int vehicle0_32 = 0x7f020077;

        public static final int vehicle1 = 0x7f020078;

        public static final int vehicle2 = 0x7f020079;

        public static final int vehicle3 = 0x7f02007a;

        public static final int vehicle4 = 0x7f02007b;

        public static final int vehicle5 = 0x7f02007c;

        public static final int vehicle6 = 0x7f02007d;

        public static final int vehicle7 = 0x7f02007e;

        public static final int vehicle8 = 0x7f02007f;

        public static final int vehicle_bg = 0x7f020080;

        public static final int waiting = 0x7f020081;

        public static final int warm = 0x7f020082;

        public static final int wheel_val = 0x7f020083;

        public static final int wxlogo = 0x7f020084;

        public static final int wxmap = 0x7f020085;

        public static final int year_sales_bg = 0x7f020086;

    }

    public static final class dimen {

        public static final int activity_horizontal_margin = 0x7f07000a;

        public static final int activity_vertical_margin = 0x7f07000c;

        public static final int bold_textsize = 0x7f070000;

        public static final int btn_cm_padding = 0x7f07000d;

        public static final int btn_cm_textSize = 0x7f07000e;

        public static final int home_textsize = 0x7f070001;

        public static final int home_textsize01 = 0x7f070002;

        public static final int labels_size = 0x7f070003;

        public static final int large_textsize = 0x7f070004;

        public static final int ll_height = 0x7f070005;

        public static final int margin_chart = 0x7f070006;

        public static final int margin_size = 0x7f07000b;

        public static final int passenger_flow_bingtu = 0x7f07000f;

        public static final int rb_textsize = 0x7f070007;

        public static final int textsize = 0x7f070008;

        public static final int view_height = 0x7f070009;

        public static final int ymd_text_size = 0x7f070010;

    }

    public static final class id {

        public static final int BusHistory = 0x7f0c0151;

        public static final int BusName = 0x7f0c014d;

        public static final int BusStatus = 0x7f0c014f;

        public static final int CarListSize = 0x7f0c014b;

        public static final int CarName = 0x7f0c00b1;

        public static final int History = 0x7f0c0077;

        public static final int HotMap_map = 0x7f0c0035;

        public static final int Index = 0x7f0c0075;

        public static final int ItemCarHistory = 0x7f0c0070;

        public static final int ItemCarName = 0x7f0c0071;

        public static final int ItemCarSpeed = 0x7f0c0074;

        public static final int ItemIndex = 0x7f0c0078;

        public static final int LEDContent = 0x7f0c00bc;

        public static final int ListBusName = 0x7f0c0079;

        public static final int Look_Chart_Lin = 0x7f0c0041;

        public static final int Name = 0x7f0c0076;

        public static final int NextOneStation = 0x7f0c0150;

        public static final int NextStation = 0x7f0c00b9;

        public static final int NextTime = 0x7f0c00ba;

        public static final int PieChart = 0x7f0c00ee;

        public static final int PlanTime = 0x7f0c00b0;

        public static final int Refresh = 0x7f0c00b6;

        public static final int ShowCarCount = 0x7f0c00b4;

        public static final int ShowCarList = 0x7f0c00b7;

        public static final int ShowHistory = 0x7f0c00b2;

        public static final int StatWinClo = 0x7f0c014a;

        public static final int StationCarHistory = 0x7f0c007a;

        public static final int StationName = 0x7f0c0149;

        public static final int StationShowList = 0x7f0c00bb;

        public static final int SurfaceViewLayout = 0x7f0c0036;

        public static final int VideoList = 0x7f0c000e;

        public static final int VideoName = 0x7f0c007b;

        public static final int WindosClose = 0x7f0c0152;

        public static final int btn_current_bus_change = 0x7f0c009b;

        public static final int btn_current_bus_lock = 0x7f0c0099;

        public static final int btn_current_bus_unlock = 0x7f0c009a;

        public static final int btn_login = 0x7f0c003d;

        public static final int btn_return = 0x7f0c0178;

        public static final int btn_set = 0x7f0c0038;

        public static final int btnsave = 0x7f0c006a;

        public static final int button_play = 0x7f0c0008;

        public static final int button_replay = 0x7f0c0009;

        public static final int button_screenShot = 0x7f0c000a;

        public static final int button_videoSize = 0x7f0c000b;

        public static final int cdcv_1 = 0x7f0c002d;

        public static final int cdcv_2 = 0x7f0c002e;

        public static final int cdcv_3 = 0x7f0c002f;

        public static final int cdcv_4 = 0x7f0c0030;

        public static final int curve = 0x7f0c0000;

        public static final int dashed = 0x7f0c0002;

        public static final int datePicker = 0x7f0c00aa;

        public static final int day = 0x7f0c00a2;

        public static final int ddv = 0x7f0c0023;

        public static final int doughnutChartView_1 = 0x7f0c0025;

        public static final int doughnutchar_2 = 0x7f0c0055;

        public static final int et_contact = 0x7f0c00d2;

        public static final int et_iP = 0x7f0c0069;

        public static final int et_login_pwd = 0x7f0c003c;

        public static final int et_login_user = 0x7f0c003b;

        public static final int fl_line_chart = 0x7f0c00ec;

        public static final int fl_passenger_flow = 0x7f0c0054;

        public static final int gv_entry = 0x7f0c006c;

        public static final int hcView_day = 0x7f0c00bf;

        public static final int head_arrowImageView = 0x7f0c016b;

        public static final int head_contentLayout = 0x7f0c016a;

        public static final int head_lastUpdatedTextView = 0x7f0c016e;

        public static final int head_progressBar = 0x7f0c016c;

        public static final int head_tipsTextView = 0x7f0c016d;

        public static final int histogramCompareView_1 = 0x7f0c004a;

        public static final int histogramCompareView_chunjie = 0x7f0c0110;

        public static final int histogramCompareView_duanwu = 0x7f0c0113;

        public static final int histogramCompareView_guoqing = 0x7f0c0115;

        public static final int histogramCompareView_qingming = 0x7f0c0111;

        public static final int histogramCompareView_wuyi = 0x7f0c0112;

        public static final int histogramCompareView_yuandan = 0x7f0c010f;

        public static final int histogramCompareView_zhongqiu = 0x7f0c0114;

        public static final int home_bottom_tab = 0x7f0c0045;

        public static final int hour = 0x7f0c00a5;

        public static final int huadong = 0x7f0c017c;

        public static final int imageView = 0x7f0c003f;

        public static final int indicator = 0x7f0c0171;

        public static final int iv_contact_msg = 0x7f0c0157;

        public static final int iv_contact_tel = 0x7f0c0158;

        public static final int iv_data_collect = 0x7f0c018d;

        public static final int iv_flow01 = 0x7f0c00d7;

        public static final int iv_list = 0x7f0c015b;

        public static final int iv_menu = 0x7f0c0162;

        public static final int iv_pop = 0x7f0c015e;

        public static final int iv_station_car = 0x7f0c00b5;

        public static final int iv_statistic = 0x7f0c0153;

        public static final int iv_type_img = 0x7f0c0016;

        public static final int layContent = 0x7f0c0068;

        public static final int layout_admin = 0x7f0c0179;

        public static final int layout_center = 0x7f0c003a;

        public static final int layout_chart_day = 0x7f0c0130;

        public static final int layout_chart_month = 0x7f0c0133;

        public static final int layout_chart_year = 0x7f0c0136;

        public static final int layout_chart_year_slow = 0x7f0c0139;

        public static final int layout_gold = 0x7f0c0116;

        public static final int layout_gold_guoqing = 0x7f0c010c;

        public static final int layout_gold_yuandan = 0x7f0c0109;

        public static final int layout_hide_progress = 0x7f0c0059;

        public static final int layout_trend_day = 0x7f0c0143;

        public static final int layout_trend_month = 0x7f0c00c3;

        public static final int layout_trend_year = 0x7f0c00c8;

        public static final int layout_trend_year_slow = 0x7f0c0146;

        public static final int liveProgressBar = 0x7f0c0037;

        public static final int ll_bus_distributed = 0x7f0c0085;

        public static final int ll_channel = 0x7f0c00d0;

        public static final int ll_channel01 = 0x7f0c00d1;

        public static final int ll_click = 0x7f0c0062;

        public static final int ll_data_collect = 0x7f0c002c;

        public static final int ll_entry = 0x7f0c00d8;

        public static final int ll_flow_park01 = 0x7f0c00ff;

        public static final int ll_flow_park02 = 0x7f0c0104;

        public static final int ll_guest = 0x7f0c012e;

        public static final int ll_history = 0x7f0c0073;

        public static final int ll_into_passger = 0x7f0c00e8;

        public static final int ll_item = 0x7f0c00f6;

        public static final int ll_lengend = 0x7f0c0056;

        public static final int ll_look_month = 0x7f0c001b;

        public static final int ll_look_month_2 = 0x7f0c001d;

        public static final int ll_look_year = 0x7f0c0042;

        public static final int ll_park_tingchechang_1 = 0x7f0c0125;

        public static final int ll_park_tingchechang_2 = 0x7f0c011c;

        public static final int ll_safe = 0x7f0c005b;

        public static final int ll_state = 0x7f0c0140;

        public static final int ll_station_car = 0x7f0c00b3;

        public static final int ll_tclTimeToTime = 0x7f0c0166;

        public static final int ll_title = 0x7f0c001a;

        public static final int ll_track = 0x7f0c018a;

        public static final int logo_foot = 0x7f0c006b;

        public static final int lv = 0x7f0c006f;

        public static final int lv_bus = 0x7f0c00c0;

        public static final int lv_contact = 0x7f0c00d5;

        public static final int lv_current_bus = 0x7f0c0014;

        public static final int lv_entry = 0x7f0c0032;

        public static final int lv_list = 0x7f0c00ef;

        public static final int lv_pop = 0x7f0c0161;

        public static final int lv_state = 0x7f0c0141;

        public static final int mBusSpeed = 0x7f0c014e;

        public static final int mapview = 0x7f0c0004;

        public static final int menu = 0x7f0c017b;

        public static final int minute = 0x7f0c00a8;

        public static final int miv_cheliang = 0x7f0c005d;

        public static final int miv_dahuojishuliang = 0x7f0c0060;

        public static final int miv_nocardshuliang = 0x7f0c0061;

        public static final int miv_xinglishuliang = 0x7f0c005f;

        public static final int miv_youkeliang = 0x7f0c005e;

        public static final int month = 0x7f0c009f;

        public static final int playerModifyScreen = 0x7f0c005a;

        public static final int playerView = 0x7f0c0058;

        public static final int player_container = 0x7f0c0057;

        public static final int ppv_1 = 0x7f0c012d;

        public static final int ppv_2 = 0x7f0c0124;

        public static final int progress = 0x7f0c0172;

        public static final int progressBar = 0x7f0c0007;

        public static final int pulldown_footer_loading = 0x7f0c0170;

        public static final int pulldown_footer_text = 0x7f0c016f;

        public static final int rb_statistic_channel = 0x7f0c017f;

        public static final int rb_statistic_golden = 0x7f0c0181;

        public static final int rb_statistic_holiday = 0x7f0c0182;

        public static final int rb_statistic_origin = 0x7f0c0180;

        public static final int rb_statistic_sales = 0x7f0c017e;

        public static final int rb_track_fast = 0x7f0c0188;

        public static final int rb_track_slow = 0x7f0c0189;

        public static final int refresh = 0x7f0c00c2;

        public static final int refresh_bus = 0x7f0c0015;

        public static final int refresh_bus_distributed = 0x7f0c000f;

        public static final int refresh_channel = 0x7f0c00cf;

        public static final int refresh_contact = 0x7f0c00d4;

        public static final int refresh_current_bus = 0x7f0c0022;

        public static final int refresh_entry = 0x7f0c0031;

        public static final int refresh_gold = 0x7f0c0108;

        public static final int refresh_hint = 0x7f0c0173;

        public static final int refresh_look = 0x7f0c0040;

        public static final int refresh_root = 0x7f0c00d6;

        public static final int refresh_sales = 0x7f0c012f;

        public static final int refresh_time = 0x7f0c0176;

        public static final int refresh_time_layout = 0x7f0c0174;

        public static final int refresh_trend = 0x7f0c0142;

        public static final int rg_main = 0x7f0c0080;

        public static final int rg_main_contact = 0x7f0c0083;

        public static final int rg_main_home = 0x7f0c0081;

        public static final int rg_main_map = 0x7f0c0082;

        public static final int rg_main_statement = 0x7f0c0084;

        public static final int rg_statistic = 0x7f0c017d;

        public static final int rg_track = 0x7f0c0187;

        public static final int rl_bottom_item = 0x7f0c0017;

        public static final int rl_contact = 0x7f0c015d;

        public static final int rl_park_1 = 0x7f0c011e;

        public static final int rl_park_2 = 0x7f0c0127;

        public static final int rl_passenger_flow_person = 0x7f0c0049;

        public static final int rl_pie_data_collect = 0x7f0c0024;

        public static final int rl_today_traffic = 0x7f0c00e9;

        public static final int scroll_view_root = 0x7f0c0010;

        public static final int seekbar = 0x7f0c000d;

        public static final int segment = 0x7f0c0001;

        public static final int showList = 0x7f0c014c;

        public static final int sl = 0x7f0c00ed;

        public static final int sl_moth = 0x7f0c00c7;

        public static final int sl_year = 0x7f0c00ca;

        public static final int sl_year_solw = 0x7f0c013c;

        public static final int solid = 0x7f0c0003;

        public static final int surfaceView = 0x7f0c0006;

        public static final int textView = 0x7f0c00e1;

        public static final int textView1 = 0x7f0c0175;

        public static final int textView2 = 0x7f0c0177;

        public static final int textView_showTime = 0x7f0c000c;

        public static final int title_bar = 0x7f0c006d;

        public static final int track_map = 0x7f0c006e;

        public static final int tv = 0x7f0c0039;

        public static final int tvEmpty = 0x7f0c00b8;

        public static final int tv_bus_distributed_buyticket = 0x7f0c0086;

        public static final int tv_bus_distributed_donghu = 0x7f0c008d;

        public static final int tv_bus_distributed_percent_donghu = 0x7f0c008c;

        public static final int tv_bus_distributed_percent_shanbei = 0x7f0c008a;

        public static final int tv_bus_distributed_percent_shannan = 0x7f0c008b;

        public static final int tv_bus_distributed_shanbei = 0x7f0c0088;

        public static final int tv_bus_distributed_shannan = 0x7f0c0089;

        public static final int tv_bus_distributed_ticketnum = 0x7f0c0087;

        public static final int tv_chart_day = 0x7f0c0131;

        public static final int tv_chart_month = 0x7f0c0134;

        public static final int tv_chart_year = 0x7f0c0137;

        public static final int tv_chart_year_slow = 0x7f0c013a;

        public static final int tv_contact_name = 0x7f0c0155;

        public static final int tv_contact_refresh = 0x7f0c00d3;

        public static final int tv_contact_tel = 0x7f0c0156;

        public static final int tv_currTime = 0x7f0c017a;

        public static final int tv_current_bus_entry = 0x7f0c0013;

        public static final int tv_current_bus_exit = 0x7f0c0012;

        public static final int tv_current_bus_item_directy = 0x7f0c0096;

        public static final int tv_current_bus_item_entry = 0x7f0c0098;

        public static final int tv_current_bus_item_exit = 0x7f0c0097;

        public static final int tv_current_bus_item_road = 0x7f0c0095;

        public static final int tv_current_bus_num = 0x7f0c0011;

        public static final int tv_data_collect_add_ratio = 0x7f0c002b;

        public static final int tv_data_collect_name = 0x7f0c018e;

        public static final int tv_data_collect_num = 0x7f0c018f;

        public static final int tv_data_collect_sum = 0x7f0c0026;

        public static final int tv_data_collect_unit = 0x7f0c0190;

        public static final int tv_date_current = 0x7f0c0192;

        public static final int tv_date_next = 0x7f0c0193;

        public static final int tv_date_pre = 0x7f0c0191;

        public static final int tv_dayUnit = 0x7f0c00a3;

        public static final int tv_dialog_cancel = 0x7f0c00ad;

        public static final int tv_dialog_confirm = 0x7f0c00ac;

        public static final int tv_dialog_road = 0x7f0c00ab;

        public static final int tv_empty = 0x7f0c00c1;

        public static final int tv_entry_empty = 0x7f0c0033;

        public static final int tv_flow01 = 0x7f0c00f0;

        public static final int tv_flow01_com01 = 0x7f0c00db;

        public static final int tv_flow01_com02 = 0x7f0c00dc;

        public static final int tv_flow01_com03 = 0x7f0c00dd;

        public static final int tv_flow01_com04 = 0x7f0c00de;

        public static final int tv_flow01_currpeoples = 0x7f0c00da;

        public static final int tv_flow01_month = 0x7f0c00e4;

        public static final int tv_flow01_month_unit = 0x7f0c00e5;

        public static final int tv_flow01_peoples = 0x7f0c00d9;

        public static final int tv_flow01_pre01 = 0x7f0c00df;

        public static final int tv_flow01_pre02 = 0x7f0c00e2;

        public static final int tv_flow01_year = 0x7f0c00e6;

        public static final int tv_flow01_year_unit = 0x7f0c00e7;

        public static final int tv_flow02_00 = 0x7f0c0092;

        public static final int tv_flow02_TicketNum01 = 0x7f0c0093;

        public static final int tv_flow02_blondimsales = 0x7f0c00f4;

        public static final int tv_flow02_local_trainsales = 0x7f0c00f3;

        public static final int tv_flow02_month = 0x7f0c00f7;

        public static final int tv_flow02_month_unit = 0x7f0c00f8;

        public static final int tv_flow02_name01 = 0x7f0c0090;

        public static final int tv_flow02_num01 = 0x7f0c0091;

        public static final int tv_flow02_sales = 0x7f0c00f1;

        public static final int tv_flow02_sightseeing_bus = 0x7f0c00f5;

        public static final int tv_flow02_teamsales = 0x7f0c00f2;

        public static final int tv_flow02_ticket00 = 0x7f0c0094;

        public static final int tv_flow02_year = 0x7f0c00f9;

        public static final int tv_flow02_year_unit = 0x7f0c00fa;

        public static final int tv_flow03_cars = 0x7f0c00fb;

        public static final int tv_flow03_currrest = 0x7f0c00fc;

        public static final int tv_flow03_paring01 = 0x7f0c0100;

        public static final int tv_flow03_parking02 = 0x7f0c0105;

        public static final int tv_flow03_rest01 = 0x7f0c0101;

        public static final int tv_flow03_rest02 = 0x7f0c0106;

        public static final int tv_flow03_sum = 0x7f0c00fd;

        public static final int tv_flow03_sum01 = 0x7f0c0102;

        public static final int tv_flow03_sum02 = 0x7f0c0107;

        public static final int tv_footfall = 0x7f0c00c4;

        public static final int tv_gold = 0x7f0c0117;

        public static final int tv_guoqing = 0x7f0c010d;

        public static final int tv_history = 0x7f0c0072;

        public static final int tv_hourUnit = 0x7f0c00a6;

        public static final int tv_item_lengend = 0x7f0c015a;

        public static final int tv_jinnian = 0x7f0c0029;

        public static final int tv_list = 0x7f0c015c;

        public static final int tv_list_entry = 0x7f0c007e;

        public static final int tv_list_exit = 0x7f0c007f;

        public static final int tv_list_spot = 0x7f0c007c;

        public static final int tv_list_sum = 0x7f0c00af;

        public static final int tv_list_time = 0x7f0c007d;

        public static final int tv_list_type = 0x7f0c00ae;

        public static final int tv_mMonth = 0x7f0c00c5;

        public static final int tv_menu = 0x7f0c0163;

        public static final int tv_minuteUnit = 0x7f0c00a9;

        public static final int tv_month = 0x7f0c001c;

        public static final int tv_monthUnit = 0x7f0c00a0;

        public static final int tv_month_2 = 0x7f0c001e;

        public static final int tv_monthly_cumulative_num_unit = 0x7f0c00e0;

        public static final int tv_name = 0x7f0c00cb;

        public static final int tv_name_1 = 0x7f0c00cc;

        public static final int tv_name_2 = 0x7f0c00cd;

        public static final int tv_name_3 = 0x7f0c00ce;

        public static final int tv_num = 0x7f0c0160;

        public static final int tv_park_1 = 0x7f0c0126;

        public static final int tv_park_2 = 0x7f0c011d;

        public static final int tv_park_current_num = 0x7f0c0119;

        public static final int tv_park_in = 0x7f0c011a;

        public static final int tv_park_overplus = 0x7f0c011b;

        public static final int tv_passenger_flow_auto_ticket = 0x7f0c0051;

        public static final int tv_passenger_flow_jiedai = 0x7f0c004e;

        public static final int tv_passenger_flow_jiedai2 = 0x7f0c004f;

        public static final int tv_passenger_flow_online = 0x7f0c0053;

        public static final int tv_passenger_flow_unit = 0x7f0c00eb;

        public static final int tv_pop = 0x7f0c015f;

        public static final int tv_qujianche = 0x7f0c0027;

        public static final int tv_qunian = 0x7f0c002a;

        public static final int tv_runbus_date_end = 0x7f0c0020;

        public static final int tv_runbus_date_start = 0x7f0c001f;

        public static final int tv_runbus_distributed_shanbei = 0x7f0c008e;

        public static final int tv_runbus_distributed_shannan = 0x7f0c008f;

        public static final int tv_runbus_statictis = 0x7f0c0021;

        public static final int tv_safe_complain_event = 0x7f0c0063;

        public static final int tv_safe_import_data = 0x7f0c0064;

        public static final int tv_safe_month_current = 0x7f0c0066;

        public static final int tv_safe_month_pre = 0x7f0c0065;

        public static final int tv_safe_month_ratio = 0x7f0c0067;

        public static final int tv_safe_single = 0x7f0c004c;

        public static final int tv_safe_year_current = 0x7f0c0047;

        public static final int tv_safe_year_pre = 0x7f0c0046;

        public static final int tv_safe_year_ratio = 0x7f0c0048;

        public static final int tv_safe_year_team = 0x7f0c004b;

        public static final int tv_sales_unit01 = 0x7f0c0132;

        public static final int tv_sales_unit02 = 0x7f0c0135;

        public static final int tv_sales_unit03 = 0x7f0c0138;

        public static final int tv_sales_unit04 = 0x7f0c013b;

        public static final int tv_statistic = 0x7f0c0154;

        public static final int tv_tclBeginTime = 0x7f0c0167;

        public static final int tv_tclCancel = 0x7f0c0164;

        public static final int tv_tclEndTime = 0x7f0c0168;

        public static final int tv_tclOk = 0x7f0c0165;

        public static final int tv_tickes_num = 0x7f0c0019;

        public static final int tv_time = 0x7f0c00bd;

        public static final int tv_time_title = 0x7f0c009c;

        public static final int tv_tingchechang_1 = 0x7f0c0128;

        public static final int tv_tingchechang_1_empty = 0x7f0c012a;

        public static final int tv_tingchechang_1_empty_notice = 0x7f0c0129;

        public static final int tv_tingchechang_1_not_empty = 0x7f0c012b;

        public static final int tv_tingchechang_1_not_empty_notice = 0x7f0c012c;

        public static final int tv_tingchechang_2 = 0x7f0c011f;

        public static final int tv_tingchechang_2_empty = 0x7f0c0121;

        public static final int tv_tingchechang_2_empty_notice = 0x7f0c0120;

        public static final int tv_tingchechang_2_not_empty = 0x7f0c0122;

        public static final int tv_tingchechang_2_not_empty_notice = 0x7f0c0123;

        public static final int tv_tingchefei = 0x7f0c0028;

        public static final int tv_title = 0x7f0c00be;

        public static final int tv_today = 0x7f0c0144;

        public static final int tv_today_t = 0x7f0c00ea;

        public static final int tv_track_begin = 0x7f0c0184;

        public static final int tv_track_date = 0x7f0c0183;

        public static final int tv_track_end = 0x7f0c0185;

        public static final int tv_track_look = 0x7f0c0186;

        public static final int tv_track_rate = 0x7f0c018c;

        public static final int tv_track_time = 0x7f0c018b;

        public static final int tv_type_name = 0x7f0c0018;

        public static final int tv_unit01 = 0x7f0c0145;

        public static final int tv_unit02 = 0x7f0c00c6;

        public static final int tv_unit03 = 0x7f0c00c9;

        public static final int tv_unit04 = 0x7f0c0148;

        public static final int tv_unit05 = 0x7f0c010b;

        public static final int tv_unit06 = 0x7f0c010e;

        public static final int tv_version = 0x7f0c003e;

        public static final int tv_weiwenanquan_anjian = 0x7f0c005c;

        public static final int tv_widget_mine_item_left = 0x7f0c0194;

        public static final int tv_widget_mine_item_right = 0x7f0c0195;

        public static final int tv_year = 0x7f0c0043;

        public static final int tv_yearUnit = 0x7f0c009e;

        public static final int tv_year_cumulative_num_unit = 0x7f0c00e3;

        public static final int tv_years = 0x7f0c0147;

        public static final int tv_yuandan = 0x7f0c010a;

        public static final int v_dayAndHour = 0x7f0c00a4;

        public static final int v_dayAndMinute = 0x7f0c00a7;

        public static final int v_flow_park01 = 0x7f0c00fe;

        public static final int v_flow_park02 = 0x7f0c0103;

        public static final int v_monthAndDay = 0x7f0c00a1;

        public static final int view_dataSelect = 0x7f0c0169;

        public static final int view_item_lengend = 0x7f0c0159;

        public static final int view_jiedairenci = 0x7f0c004d;

        public static final int view_jiedairenci_2 = 0x7f0c0050;

        public static final int view_jiedairenci_3 = 0x7f0c0052;

        public static final int viewpager_footfall = 0x7f0c0005;

        public static final int viewpager_home = 0x7f0c0118;

        public static final int viewpager_main = 0x7f0c0044;

        public static final int wv_chart = 0x7f0c013d;

        public static final int wv_chart_2 = 0x7f0c013e;

        public static final int wv_chart_3 = 0x7f0c013f;

        public static final int wv_heatmaps = 0x7f0c0034;

        public static final int year = 0x7f0c009d;

    }
    public static final class layout {

        public static final int act_passenger_flow_heat_map = 0x7f040000;

        public static final int act_station_detail = 0x7f040001;

        public static final int act_surface_play = 0x7f040002;

        public static final int act_video_list = 0x7f040003;

        public static final int activity_busdistributed = 0x7f040004;

        public static final int activity_buslist = 0x7f040005;

        public static final int activity_buy_ticket = 0x7f040006;

        public static final int activity_car_source = 0x7f040007;

        public static final int activity_currentbus = 0x7f040008;

        public static final int activity_data_collect = 0x7f040009;

        public static final int activity_entercars = 0x7f04000a;

        public static final int activity_entry = 0x7f04000b;

        public static final int activity_heatmaps = 0x7f04000c;

        public static final int activity_hotmap = 0x7f04000d;

        public static final int activity_live = 0x7f04000e;

        public static final int activity_login = 0x7f04000f;

        public static final int activity_look = 0x7f040010;

        public static final int activity_main = 0x7f040011;

        public static final int activity_passenger_flow = 0x7f040012;

        public static final int activity_rtsp = 0x7f040013;

        public static final int activity_safe = 0x7f040014;

        public static final int activity_set = 0x7f040015;

        public static final int activity_text = 0x7f040016;

        public static final int activity_ticket_entry = 0x7f040017;

        public static final int activity_track = 0x7f040018;

        public static final int activity_train_number = 0x7f040019;

        public static final int activity_videos = 0x7f04001a;

        public static final int ada_carlist_item = 0x7f04001b;

        public static final int ada_station_car = 0x7f04001c;

        public static final int ada_station_list_item = 0x7f04001d;

        public static final int ada_video_list = 0x7f04001e;

        public static final int apply_list = 0x7f04001f;

        public static final int bottom_tab = 0x7f040020;

        public static final int bus_distributed = 0x7f040021;

        public static final int bus_distributed_footer = 0x7f040022;

        public static final int channel_item = 0x7f040023;

        public static final int current_bus_item = 0x7f040024;

        public static final int data_time_layout = 0x7f040025;

        public static final int dialog_datepicker = 0x7f040026;

        public static final int dialog_item = 0x7f040027;

        public static final int entry_list = 0x7f040028;

        public static final int f_ada_station_info = 0x7f040029;

        public static final int f_station_car = 0x7f04002a;

        public static final int f_station_info = 0x7f04002b;

        public static final int fragemnt_days = 0x7f04002c;

        public static final int fragment_buslist = 0x7f04002d;

        public static final int fragment_car_flow_trend = 0x7f04002e;

        public static final int fragment_car_flow_trend_2 = 0x7f04002f;

        public static final int fragment_channel = 0x7f040030;

        public static final int fragment_contact = 0x7f040031;

        public static final int fragment_flow01 = 0x7f040032;

        public static final int fragment_flow02 = 0x7f040033;

        public static final int fragment_flow03 = 0x7f040034;

        public static final int fragment_gold = 0x7f040035;

        public static final int fragment_gold_week_trend = 0x7f040036;

        public static final int fragment_golden = 0x7f040037;

        public static final int fragment_new_home = 0x7f040038;

        public static final int fragment_park = 0x7f040039;

        public static final int fragment_sales = 0x7f04003a;

        public static final int fragment_sales_2 = 0x7f04003b;

        public static final int fragment_statement = 0x7f04003c;

        public static final int fragment_trend = 0x7f04003d;

        public static final int info_station_window = 0x7f04003e;

        public static final int info_window = 0x7f04003f;

        public static final int item_camera = 0x7f040040;

        public static final int item_contact = 0x7f040041;

        public static final int item_legend = 0x7f040042;

        public static final int item_list = 0x7f040043;

        public static final int item_statistic = 0x7f040044;

        public static final int pop_list = 0x7f040045;

        public static final int pop_listview = 0x7f040046;

        public static final int pop_menu = 0x7f040047;

        public static final int popwindow_bottom_layout = 0x7f040048;

        public static final int pull_refresh_head = 0x7f040049;

        public static final int pulldown_footer = 0x7f04004a;

        public static final int refresh_top_item = 0x7f04004b;

        public static final int title_bar = 0x7f04004c;

        public static final int today_trafftic_list_item = 0x7f04004d;

        public static final int top_group = 0x7f04004e;

        public static final int track_choice = 0x7f04004f;

        public static final int track_info = 0x7f040050;

        public static final int widget_data_collect = 0x7f040051;

        public static final int widget_date_display = 0x7f040052;

        public static final int widget_mine_item = 0x7f040053;

    }

    public static final class mipmap {

        public static final int begin_time_bg = 0x7f030000;

        public static final int bg_aftertomorrow_ticket_num = 0x7f030001;

        public static final int bg_monthly_cumulative_num = 0x7f030002;

        public static final int bg_tomorrow_ticket_num = 0x7f030003;

        public static final int bg_year_cumulative_num = 0x7f030004;

        public static final int end_time_bg = 0x7f030005;

        public static final int home_sale_top_bg = 0x7f030006;

        public static final int icon_into_passeger = 0x7f030007;

        public static final int icon_into_passger_right = 0x7f030008;

        public static final int icon_select_time_down = 0x7f030009;


    }

    public static final class raw {
        public static final int locations = 0x7f060000;
    }




    public static final class string {

        public static final int CheckUpDataFill = 0x7f0b0000;

        public static final int Login = 0x7f0b0001;

        public static final int OK = 0x7f0b0002;

        public static final int Prompt = 0x7f0b0003;

        public static final int ReturnEmpty = 0x7f0b0004;

        public static final int Tfootfall_7day = 0x7f0b0005;

        public static final int Tfootfall_7weeks = 0x7f0b0006;

        public static final int Tfootfall_day = 0x7f0b0007;

        public static final int Tfootfall_month = 0x7f0b0008;

        public static final int Tfootfall_year = 0x7f0b0009;

        public static final int Tfootfall_year_percent = 0x7f0b000a;

        public static final int Tfootfall_year_slow = 0x7f0b000b;

        public static final int WaitForDownload = 0x7f0b000c;

        public static final int app_name = 0x7f0b000d;

        public static final int begin_at = 0x7f0b000e;

        public static final int cancel = 0x7f0b000f;

        public static final int channel = 0x7f0b0010;

        public static final int com_name = 0x7f0b0011;

        public static final int config_attach_dir = 0x7f0b0012;

        public static final int contact = 0x7f0b0013;

        public static final int copyright01 = 0x7f0b0014;

        public static final int copyright02 = 0x7f0b0015;

        public static final int detail = 0x7f0b0016;

        public static final int empty = 0x7f0b0017;

        public static final int end_at =0x7f0b0018;

        public static final int entered = 0x7f0b0019;

        public static final int exp_update = 0x7f0b001a;

        public static final int fail = 0x7f0b001b;

        public static final int fetch_reslist_failed = 0x7f0b001c;

        public static final int fetch_resource_suc = 0x7f0b001d;

        public static final int finishrefresh = 0x7f0b001e;

        public static final int golden = 0x7f0b001f;

        public static final int home = 0x7f0b0020;

        public static final int hotmap = 0x7f0b0021;

        public static final int loading = 0x7f0b0022;

        public static final int map = 0x7f0b0023;

        public static final int maxnum = 0x7f0b0024;

        public static final int menu_checkupdate =0x7f0b0025;

        public static final int msg_lastestrefresh = 0x7f0b0026;

        public static final int msg_pullrefresh = 0x7f0b0027;

        public static final int needupdate = 0x7f0b0028;

        public static final int no_data_tip = 0x7f0b0029;

        public static final int notneedupdate = 0x7f0b002a;

        public static final int ok = 0x7f0b002b;

        public static final int origin = 0x7f0b002c;

        public static final int query_time_select_title = 0x7f0b002d;

        public static final int quitApp = 0x7f0b002e;

        public static final int refresh_down_text = 0x7f0b002f;

        public static final int refresh_release_text = 0x7f0b0030;

        public static final int refreshing = 0x7f0b0031;

        public static final int release_refresh = 0x7f0b0032;

        public static final int runbus = 0x7f0b0033;

        public static final int sales = 0x7f0b0034;

        public static final int server_ip = 0x7f0b0035;

        public static final int spot = 0x7f0b0036;

        public static final int spot_detail = 0x7f0b0037;

        public static final int statement = 0x7f0b0038;

        public static final int sum = 0x7f0b0039;

        public static final int teamsum = 0x7f0b003a;

        public static final int theme_name = 0x7f0b003b;

        public static final int ticketsum = 0x7f0b003c;

        public static final int time_start_larger_end_not_allowed = 0x7f0b003d;

        public static final int updatenexttime = 0x7f0b003e;

        public static final int updatenow = 0x7f0b003f;

    }

    public static final class style {

        public static final int ActionSheetDialogAnimation = 0x7f080001;

        
        public static final int AppBaseTheme = 0x7f080000;

        public static final int AppTheme = 0x7f080002;

        public static final int DialogTheme = 0x7f080003;

        public static final int PopBottomDialogStyle = 0x7f080004;

        public static final int Text = 0x7f080005;

        public static final int app_name = 0x7f080006;

        public static final int blodText = 0x7f080007;

        public static final int btn_common = 0x7f080008;

        public static final int edittext = 0x7f080009;

        public static final int llstyle = 0x7f08000a;

        public static final int llstyle02 = 0x7f08000b;

        public static final int notitle = 0x7f08000c;

        public static final int radiobutton = 0x7f08000d;

        public static final int radiobutton02 = 0x7f08000e;

        public static final int textview = 0x7f08000f;

        public static final int title_bar_title_text = 0x7f080010;

        public static final int title_bar_titlestation_text = 0x7f080011;

        public static final int view = 0x7f080012;

        public static final int view_short = 0x7f080013;

    }

    public static final class styleable {

        public static final int[] CustomDataCollectView = {
                0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
        };

        public static final int CustomDataCollectView_image = 2;

        public static final int CustomDataCollectView_name = 0;

        public static final int CustomDataCollectView_num = 1;

        public static final int CustomDataCollectView_unit = 3;

        public static final int[] DoughnutChartView = {
                0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008
        };

        public static final int DoughnutChartView_indicatorEnable = 2;

        public static final int DoughnutChartView_innerRadius = 1;

        public static final int DoughnutChartView_outerRadius = 0;

        public static final int DoughnutChartView_textcolor_in_ring = 4;

        public static final int DoughnutChartView_textsize_in_ring = 3;

        public static final int[] HistogramCompareView = {
                0x7f010009, 0x7f01000a
        };

        public static final int HistogramCompareView_text_size = 0;

        public static final int HistogramCompareView_unit_name = 1;
        public static final int[] MineItemView = {
                0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e
        };

        public static final int MineItemView_left_left_drawable = 2;

        public static final int MineItemView_left_text = 0;

        public static final int MineItemView_right_right_drawable = 3;

        public static final int MineItemView_right_text = 1;

        public static final int[] suitlines = {
                0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018
        };
        public static final int suitlines_xySize = 0;
        public static final int suitlines_xyColor = 1;
        public static final int suitlines_lineType = 2;
        public static final int suitlines_lineStyle = 3;
        public static final int suitlines_needEdgeEffect = 4;
        public static final int suitlines_colorEdgeEffect = 5;
        public static final int suitlines_needClickHint = 6;
        public static final int suitlines_colorHint = 7;
        public static final int suitlines_maxOfVisible = 8;
        public static final int suitlines_countOfY = 9;

    }
}
