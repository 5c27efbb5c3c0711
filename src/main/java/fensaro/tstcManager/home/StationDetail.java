/*
 * Shows one station, read from the "StationInfo" intent extra, under three tabs: station info,
 * vehicles in the station and entry history. Each tab is a fragment built from the same MyStation
 * and placed in a CustomViewpager. The radio group and the pager keep each other in step: checking
 * a button moves the pager, and selecting a page checks the matching button. View fields are bound
 * by annotation in onCreate, which must happen before initView touches them.
 */
package fensaro.tstcManager.home;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import fensaro.tstcManager.ActivityEx;
import fensaro.tstcManager.ExitApplication;
import fensaro.tstcManager.R;
import fensaro.tstcManager.annotation.AnnotateUtil;
import fensaro.tstcManager.annotation.BindView;
import fensaro.tstcManager.base.BaseFragmentAdapter;
import fensaro.tstcManager.base.MyStation;
import fensaro.tstcManager.util.LogUtil;
import fensaro.tstcManager.view.CustomViewpager;

import java.util.ArrayList;

/**
 * 车站详细信息界面
 */
public class StationDetail extends ActivityEx implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private Activity act;
    private F_StationInfo fOne;
    private F_StationCar fTwo;
    private F_StationHis fThree;

    /**
     * The order of fragments in this list is the page index that the radio buttons and page
     * callbacks map to.
     */
    private ArrayList<Fragment> fragments;
    @BindView(id = R.id.btn_return)
    private ImageView btn_return;
    @BindView(id = R.id.rg_statistic)
    private RadioGroup rg;
    @BindView(id = R.id.tv_title)
    private TextView tv_title;
    @BindView(id = R.id.viewpager_footfall)
    private CustomViewpager mViewpager;
    @BindView(id = R.id.rb_statistic_sales)
    private RadioButton rb_StationInfo;
    @BindView(id = R.id.rb_statistic_channel)
    private RadioButton rb_StationCar;
    @BindView(id = R.id.rb_statistic_origin)
    private RadioButton rb_StationHis;
    /**
     * The layout has a fourth tab button, which this screen hides.
     */
    @BindView(id = R.id.rb_statistic_golden)
    private RadioButton noUse1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_station_detail);
        act = this;
        ExitApplication.getInstance().addActivity(this);
        // Fills every @BindView field. It must follow setContentView so the ids resolve, and
        // precede initView, which uses those fields.
        AnnotateUtil.initBindView(this);
        initView();
        addListener();

    }

    private void initView() {
        rg.setBackgroundColor(Color.parseColor("#f9f9f9"));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rg.getLayoutParams();
        // Sets the tab bar height to 42dp converted to pixels; see dip2px.
        layoutParams.height = dip2px(42);
        rg.setLayoutParams(layoutParams);
        // StationInfo must be in the intent; a missing extra makes station null and the next line
        // throws.
        MyStation station = (MyStation) this.getIntent().getSerializableExtra("StationInfo");
        LogUtil.e("车站内容" + station.toString());
        tv_title.setText(station.getName());
        btn_return.setOnClickListener(this);

        rb_StationInfo.setText("车站信息");
        rb_StationCar.setText("站内车辆");
        rb_StationHis.setText("进站历史");
        noUse1.setVisibility(View.GONE);


        fragments = new ArrayList<Fragment>();
        this.fOne = F_StationInfo.newInstance(station);
        this.fTwo = F_StationCar.newInstance(station);
        this.fThree = F_StationHis.newInstance(station);
        fragments.add(fOne);
        fragments.add(fTwo);
        fragments.add(fThree);
        // Registered before the adapter is set, so page changes from the start reach the radio
        // group.
        mViewpager.setOnPageChangeListener(this);
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewpager.setAdapter(adapter);
        // A limit of 2 with three pages keeps every fragment alive, so none is torn down while
        // switching tabs.
        mViewpager.setOffscreenPageLimit(2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_return:
                finish();
                break;

            default:
                break;
        }
    }

    private void addListener() {

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checked button ids map to pages 0, 1 and 2; any other id is ignored.
                switch (checkedId) {
                    case R.id.rb_statistic_sales:
                        mViewpager.setCurrentItem(0);
                        break;
                    case R.id.rb_statistic_channel:
                        mViewpager.setCurrentItem(1);
                        break;
                    case R.id.rb_statistic_origin:
                        mViewpager.setCurrentItem(2);
                        break;

                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onPageScrollStateChanged(int positon) {

    }

    @Override
    public void onPageScrolled(int positon, float arg1, int arg2) {
        // During a drag, positon is the leftmost visible page, and its button only gets the
        // selected state. The checked state changes in onPageSelected.
        switch (positon) {
            case 0:
                rb_StationInfo.setSelected(true);
                break;
            case 1:
                rb_StationCar.setSelected(true);
                break;
            case 2:
                rb_StationHis.setSelected(true);
                break;
        }
    }

    @Override
    public void onPageSelected(int positon) {
        // Checking a button here also fires the radio group listener, which sets the pager to the
        // page it is already on.
        switch (positon) {
            case 0:
                rb_StationInfo.setChecked(true);
                break;
            case 1:
                rb_StationCar.setChecked(true);
                break;
            case 2:
                rb_StationHis.setChecked(true);
                break;
        }

    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 42dp at density
     * 2.75 gives 115.5 + 0.5 = 116.
     */
    public int dip2px(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
