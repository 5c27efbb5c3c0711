package com.zalrelin.doubledatepicker;

public final class R {
    public static final class anim {
        public static final int popwindow_enter = 0x7f050000;
        public static final int popwindow_exit = 0x7f050001;
    }

    public static final class attr {
    }

    public static final class bool {
    }

    public static final class color {
        public static final int black33 = 0x7f0a0003;
        public static final int black99 = 0x7f0a0004;
        public static final int blueLight = 0x7f0a0008;
        public static final int blue_bg = 0x7f0a0009;
        public static final int colorAccent = 0x7f0a000a;
        public static final int colorPrimary = 0x7f0a000b;
        public static final int colorPrimaryDark = 0x7f0a000c;
        public static final int whell_item_bg_select = 0x7f0a001d;
        public static final int withe = 0x7f0a001f;
    }

    public static final class dimen {
        public static final int btn_cm_padding = 0x7f07000d;
        public static final int btn_cm_textSize = 0x7f07000e;
        public static final int ymd_text_size = 0x7f070010;
    }

    public static final class drawable {
        public static final int btn_selector = 0x7f020015;
        public static final int wheel_val = 0x7f020083;
    }

    public static final class id {
        public static final int day = 0x7f0c00a2;
        public static final int hour = 0x7f0c00a5;
        public static final int ll_tclTimeToTime = 0x7f0c0166;
        public static final int minute = 0x7f0c00a8;
        public static final int month = 0x7f0c009f;
        public static final int tv_dayUnit = 0x7f0c00a3;
        public static final int tv_hourUnit = 0x7f0c00a6;
        public static final int tv_minuteUnit = 0x7f0c00a9;
        public static final int tv_monthUnit = 0x7f0c00a0;
        public static final int tv_tclBeginTime = 0x7f0c0167;
        public static final int tv_tclCancel = 0x7f0c0164;
        public static final int tv_tclEndTime = 0x7f0c0168;
        public static final int tv_tclOk = 0x7f0c0165;
        public static final int tv_time_title = 0x7f0c009c;
        public static final int tv_yearUnit = 0x7f0c009e;
        public static final int v_dayAndHour = 0x7f0c00a4;
        public static final int v_dayAndMinute = 0x7f0c00a7;
        public static final int v_monthAndDay = 0x7f0c00a1;
        public static final int view_dataSelect = 0x7f0c0169;
        public static final int year = 0x7f0c009d;
    }

    public static final class integer {
    }

    public static final class layout {
        public static final int data_time_layout = 0x7f040025;
        public static final int popwindow_bottom_layout = 0x7f040048;
    }

    public static final class mipmap {
        public static final int begin_time_bg = 0x7f030000;
        public static final int end_time_bg = 0x7f030005;
    }

    public static final class string {
        public static final int app_name = 0x7f0b000d;
        public static final int begin_at = 0x7f0b000e;
        public static final int cancel = 0x7f0b000f;
        public static final int end_at = 0x7f0b0018;
        public static final int ok = 0x7f0b002b;
        public static final int query_time_select_title = 0x7f0b002d;
        public static final int time_start_larger_end_not_allowed = 0x7f0b003d;
    }

    public static final class style {
        public static final int ActionSheetDialogAnimation = 0x7f080001;
        public static final int AppTheme = 0x7f080002;
        public static final int DialogTheme = 0x7f080003;
        public static final int PopBottomDialogStyle = 0x7f080004;
        public static final int btn_common = 0x7f080008;
    }

    public static final class styleable {
    }
}
