/*
 * Shows the shuttle-car flow page: a single CarFlowFragment inside a ViewPager, under a title
 * passed in through the intent. The radio strip used by the other list screens is hidden, and only
 * its first two buttons are given texts. The settings button opens a PopUtils menu built from
 * StatisticsFragment.getList(), with the intent's index. The pager and radio listeners keep each
 * other in step for indices 0 and 1, though only page 0 exists.
 */
package fensaro.tstcManager.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import fensaro.tstcManager.ActivityEx;
import fensaro.tstcManager.ExitApplication;
import fensaro.tstcManager.R;
import fensaro.tstcManager.annotation.AnnotateUtil;
import fensaro.tstcManager.annotation.BindView;
import fensaro.tstcManager.base.BaseFragmentAdapter;
import fensaro.tstcManager.fragment.CarFlowFragment;
import fensaro.tstcManager.util.PopUtils;
import fensaro.tstcManager.view.CustomViewpager;

import java.util.ArrayList;

/**
 * 接送车辆流量信息页面
 */
public class CarActivity extends ActivityEx implements View.OnClickListener, ViewPager.OnPageChangeListener {
    @BindView(id = R.id.btn_return)
    private ImageView btn_return;
    @BindView(id = R.id.btn_set)
    private ImageView btn_set;
    @BindView(id = R.id.tv_title)
    private TextView tv_title;
    @BindView(id = R.id.rb_statistic_sales)
    private RadioButton rb_sales;
    @BindView(id = R.id.rb_statistic_channel)
    private RadioButton rb_channel;
    @BindView(id = R.id.rb_statistic_origin)
    private RadioButton rb_origin;
    @BindView(id = R.id.rb_statistic_golden)
    private RadioButton rb_golden;
    @BindView(id = R.id.rg_statistic)
    private RadioGroup rg;
    @BindView(id = R.id.viewpager_footfall)
    private CustomViewpager mViewpager;
    /**
     * intent传过来的 title
     */
    private String title;
    private int position;
    private ArrayList<Fragment> fragments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The support library's fragment state is dropped here and again in onSaveInstanceState,
        // so initView always builds the page fresh.
        if (savedInstanceState != null) {
            String FRAGMENTS_TAG = "android:support:fragments";
            savedInstanceState.putParcelable(FRAGMENTS_TAG, null);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entercars);
        ExitApplication.getInstance().addActivity(this);
        // initView uses the @BindView fields, so binding runs first.
        AnnotateUtil.initBindView(this);
        initView();

    }

    /**
     * 初始化View
     */
    private void initView() {
        title = getIntent().getStringExtra("title");
        // position defaults to 0 when the intent has no "index" extra; onClick passes it to the
        // popup.
        position = getIntent().getIntExtra("index", 0);
        // The whole radio group is GONE, so the button texts and the checked-change listener added
        // in addListener stay out of sight while it is hidden.
        rg.setVisibility(View.GONE);
        rb_sales.setText("走势");
        rb_channel.setText("黄金周走势");
        rb_channel.setVisibility(View.GONE);
        rb_golden.setVisibility(View.GONE);
        rb_origin.setVisibility(View.GONE);
        btn_return.setOnClickListener(this);
        btn_set.setOnClickListener(this);
        tv_title.setText(title);
        fragments = new ArrayList<>();
        // The adapter holds exactly one page, so onPageSelected can only report index 0.
        fragments.add(CarFlowFragment.newInstance());
        mViewpager.setOnPageChangeListener(this);
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewpager.setAdapter(adapter);
        mViewpager.setOffscreenPageLimit(3);
        addListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_set:
                // Each tap creates a new PopUtils, anchored to the tapped button and built from
                // StatisticsFragment.getList().
                PopUtils popUtils = new PopUtils(this, StatisticsFragment.getList());
                popUtils.showWindow(v, position);
                break;
            case R.id.btn_return:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                rb_sales.setChecked(true);
                break;
            case 1:
                rb_channel.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    /**
     * Radio index 1 points at a page the adapter does not contain.
     */
    private void addListener() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_statistic_sales:
                        mViewpager.setCurrentItem(0);
                        break;
                    case R.id.rb_statistic_channel:
                        mViewpager.setCurrentItem(1);
                        break;
                    default:
                        break;
                }

            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            String FRAGMENTS_TAG = "android:support:fragments";
            outState.remove(FRAGMENTS_TAG);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
