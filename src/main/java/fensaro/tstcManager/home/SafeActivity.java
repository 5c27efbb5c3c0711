/*
 * Shows a daily production-safety report, passed in as a serialized
 * DayReport.GetDayReportResultBean, in one of two modes picked by the "index" extra. show() builds
 * the launching intent. onCreate binds the title bar, then initView binds each view, hides the
 * panel that does not belong to the mode and calls loadData. loadData reads the bean once from the
 * intent and fills the views. It slices the security-check text into per-item counts, copies two
 * free-text fields with a fallback, and shows month and year totals with a growth figure from
 * CommonUtils.growth.
 */
package fensaro.tstcManager.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.utils.Utils;

import fensaro.tstcManager.ActivityEx;
import fensaro.tstcManager.R;
import fensaro.tstcManager.bean.DayReport;
import fensaro.tstcManager.util.CommonUtils;
import fensaro.tstcManager.view.MineItemView;

/**
 * 生产安全报表
 */
public class SafeActivity extends ActivityEx implements View.OnClickListener {
    /**
     * Panel that is hidden in complaint mode (index 1).
     */
    private LinearLayout ll_safe;
    /**
     * Panel that is hidden in every mode other than complaint mode.
     */
    private LinearLayout ll_click;
    TextView tv_title;
    /**
     * Mode read from the intent: 1 selects complaint handling, and any other value selects safety
     * management.
     */
    private int index;


    /**
     * Must run before initView, because initView writes the title into the tv_title bound here.
     */
    private void setTitleSetting() {
        tv_title = findViewById(R.id.tv_title);
        findViewById(R.id.btn_return).setOnClickListener(this);
    }


    MineItemView miv_cheliang;
    MineItemView miv_youkeliang;
    MineItemView miv_xinglishuliang;
    MineItemView miv_dahuojishuliang;
    MineItemView miv_nocardshuliang;
    TextView tv_safe_import_data;
    TextView tv_safe_complain_event;
    TextView tv_safe_month_ratio;
    TextView tv_safe_year_ratio;

    // 月
    TextView tv_safe_month_pre;
    TextView tv_safe_month_current;
    //年
    TextView tv_safe_year_pre;
    TextView tv_safe_year_current;

    TextView tv_weiwenanquan_anjian;

    /**
     * Starts this screen. A null result adds no "data" extra, so loadData later shows its
     * empty-data toast and leaves every view untouched. Callers pass index 1 for the complaint
     * view.
     */
    public static void show(Context context, DayReport.GetDayReportResultBean result, int index) {
        Intent intent = new Intent(context, SafeActivity.class);
        if (result != null) {
            intent.putExtra("data", result);
        }
        intent.putExtra("index", index);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe);
        setTitleSetting();
        initView();
    }

    private void initView() {

        // Defaults to 0, which means safety mode, when the extra is absent.
        index = getIntent().getIntExtra("index", 0);
        miv_cheliang = findViewById(R.id.miv_cheliang);
        miv_youkeliang = findViewById(R.id.miv_youkeliang);
        miv_xinglishuliang = findViewById(R.id.miv_xinglishuliang);
        miv_dahuojishuliang = findViewById(R.id.miv_dahuojishuliang);
        miv_nocardshuliang = findViewById(R.id.miv_nocardshuliang);
        tv_safe_import_data = findViewById(R.id.tv_safe_import_data);
        tv_safe_complain_event = findViewById(R.id.tv_safe_complain_event);
        tv_safe_month_pre = findViewById(R.id.tv_safe_month_pre);
        tv_safe_month_current = findViewById(R.id.tv_safe_month_current);
        tv_safe_month_ratio = findViewById(R.id.tv_safe_month_ratio);
        tv_safe_year_pre = findViewById(R.id.tv_safe_year_pre);
        tv_safe_year_current = findViewById(R.id.tv_safe_year_current);
        tv_safe_year_ratio = findViewById(R.id.tv_safe_year_ratio);

        tv_weiwenanquan_anjian = findViewById(R.id.tv_weiwenanquan_anjian);
        ll_safe = findViewById(R.id.ll_safe);
        ll_click = findViewById(R.id.ll_click);
        if (index == 1) { // 进投诉受理
            ll_safe.setVisibility(View.GONE);
            tv_title.setText("投诉受理");
        } else { //安全管理
            ll_click.setVisibility(View.GONE);
            tv_title.setText("安全管理");
        }
        loadData();

    }


    /**
     * 替换颜色
     */
    private SpannableString getSpan(String str) {

        // Styles all but the last character in blue at 18dp, so the count and the space stand out
        // while the unit stays plain. For "12 车" the span covers "12 " and leaves "车". Every
        // caller appends a space and a unit, so the string always has at least two characters and
        // the end index is never negative.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#00aaff"));
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int) Utils.convertDpToPixel(18));
        SpannableString content = new SpannableString(str);
        content.setSpan(foregroundColorSpan, 0, str.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        content.setSpan(absoluteSizeSpan, 0, str.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return content;
    }

    private void loadData() {
        // Without a bean there is nothing to show, and returning here leaves all views at their
        // layout defaults.
        if (getIntent() == null || getIntent().getSerializableExtra("data") == null) {
            showToast("暂无数据");
            return;
        }
        DayReport.GetDayReportResultBean result = (DayReport.GetDayReportResultBean) getIntent().getSerializableExtra("data");

        // ajsj holds the whole security-check summary, and the blocks below cut it at its marker
        // words. For example, "12车30人5包2打火机1未携带身份证" gives 12 vehicles, 30 people, 5 bags, 2
        // lighters and 1 person without an ID card. Each slice runs from just after the previous
        // marker to the next one, so the parsing relies on the markers appearing in that order.
        String ajsj = result.getAjsj();

        if (!TextUtils.isEmpty(ajsj)) {
            tv_weiwenanquan_anjian.setText(ajsj);
            //车辆数
            if (ajsj.contains("车")) {
                int cheliang_index = ajsj.indexOf("车");
                String cheliang = ajsj.substring(0, cheliang_index) + " 车";
                miv_cheliang.setRightText(getSpan(cheliang));
            }
            //游客数量
            if (ajsj.contains("车") && ajsj.contains("人")) {
                // Starts one character past "车", so only the count between the vehicle and people
                // markers is taken.
                int youkeliang_index_start = ajsj.indexOf("车") + 1;
                int youkeliang_index_end = ajsj.indexOf("人");
                String youkeliang = ajsj.substring(youkeliang_index_start, youkeliang_index_end) + " 人";
                miv_youkeliang.setRightText(getSpan(youkeliang));

            }
            //行李数量
            if (ajsj.contains("包") && ajsj.contains("人")) {
                int xingli_index_start = ajsj.indexOf("人") + 1;
                int xingli_index_end = ajsj.indexOf("包");
                String xingli = ajsj.substring(xingli_index_start, xingli_index_end) + " 个";
                miv_xinglishuliang.setRightText(getSpan(xingli));

            }
            //打火机数量
            if (ajsj.contains("包") && ajsj.contains("打火机")) {
                int dahuoji_index_start = ajsj.indexOf("包") + 1;
                int dahuoji_index_end = ajsj.indexOf("打火机");
                String dahuoji = ajsj.substring(dahuoji_index_start, dahuoji_index_end) + " 个";
                miv_dahuojishuliang.setRightText(getSpan(dahuoji));

            }
            //未带身份证数
            if (ajsj.contains("未携带身份证") && ajsj.contains("打火机")) {
                // Skips the full length of the three-character "打火机" marker, not just one
                // character as with the single-character markers above.
                int nocards_index_start = ajsj.indexOf("打火机") + "打火机".length();
                int nocards_index_end = ajsj.indexOf("未携带身份证");
                String weidaishenfenzheng = ajsj.substring(nocards_index_start, nocards_index_end) + " 个";
                miv_nocardshuliang.setRightText(getSpan(weidaishenfenzheng));

            }


        }
        //进站股导入数据
        String zdsj = result.getZdsj();
        // Empty or null text is shown as "无", so the field never stays blank.
        if (TextUtils.isEmpty(zdsj)) {
            zdsj = "无";
        }
        tv_safe_import_data.setText(zdsj);
        //投诉受理事件
        String tsslsm = result.getTsslsm();
        if (TextUtils.isEmpty(tsslsm)) {
            tsslsm = "无";
        }
        tv_safe_complain_event.setText(tsslsm);
        //月累计
        String yljqunian = result.getYljqunian();
        String yljjinnian = result.getYljjinnian();


        // Both month totals must be present; otherwise the three month views keep their layout
        // text. Each value is parsed with Integer.valueOf, which throws NumberFormatException for
        // non-numeric text.
        if (!TextUtils.isEmpty(yljqunian) && !TextUtils.isEmpty(yljjinnian)) {
            Integer yljjinnian_int = Integer.valueOf(yljjinnian);
            Integer yljqunian_int = Integer.valueOf(yljqunian);
            // The current-year total is passed first and the previous year's second.
            String growth = CommonUtils.growth(yljjinnian_int, yljqunian_int);
            tv_safe_month_ratio.setText(growth);
            tv_safe_month_pre.setText(yljqunian);
            tv_safe_month_current.setText(yljjinnian);

        }
        //年累计
        String nljqunian = result.getNljqunian();
        String nljjinnian = result.getNljjinnian();


        // Same rule as the month block, applied to the year totals.
        if (!TextUtils.isEmpty(nljqunian) && !TextUtils.isEmpty(nljjinnian)) {
            Integer nljjinnian_int = Integer.valueOf(nljjinnian);
            Integer nljqunian_int = Integer.valueOf(nljqunian);
            String growth = CommonUtils.growth(nljjinnian_int, nljqunian_int);
            tv_safe_year_pre.setText(nljqunian);
            tv_safe_year_current.setText(nljjinnian);
            tv_safe_year_ratio.setText(growth);
        }
    }

    @Override
    public void onClick(View v) {

        // Only the title-bar return button is registered with this listener, and it closes the
        // screen.
        switch (v.getId()) {

            case R.id.btn_return:
                finish();
                break;

            default:
                break;
        }
    }
}
