/*
 * Hosts four statistics fragments in a pager, with a radio group acting as tabs, a title and an
 * index read from the launching Intent, a back button, and a settings button that opens a popup.
 * Checking a radio button moves the pager to a fixed index, and selecting a page checks the button
 * mapped to that same index, so the two controls follow each other. onCreate and
 * onSaveInstanceState both deal with the support library's saved fragment state under one key, so
 * that a recreated activity only keeps the fragments built in initView.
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
import fensaro.tstcManager.home.statistic.ChannelFragment;
import fensaro.tstcManager.home.statistic.GoldenFragment;
import fensaro.tstcManager.home.statistic.OriginFragment;
import fensaro.tstcManager.home.statistic.SalesFragment;
import fensaro.tstcManager.util.PopUtils;
import fensaro.tstcManager.view.CustomViewpager;

import java.util.ArrayList;

public class FootfallActivity extends ActivityEx implements
        View.OnClickListener, ViewPager.OnPageChangeListener {

    @BindView(id = R.id.btn_return)
    private ImageView btn_return;
    @BindView(id = R.id.btn_set)
    private ImageView btn_set;
    @BindView(id = R.id.rb_statistic_sales)
    private RadioButton rb_sales;
    @BindView(id = R.id.rb_statistic_channel)
    private RadioButton rb_channel;
    @BindView(id = R.id.rb_statistic_golden)
    private RadioButton rb_golden;
    @BindView(id = R.id.rb_statistic_origin)
    private RadioButton rb_origin;
    @BindView(id = R.id.viewpager_footfall)
    private CustomViewpager mViewpager;
    @BindView(id = R.id.rg_statistic)
    private RadioGroup rg;
    @BindView(id = R.id.tv_title)
    private TextView tv_title;

    private ArrayList<Fragment> fragments;
    private String title;
    private int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Nulling the saved fragment state before super.onCreate stops the previous fragments from
        // being restored next to the new ones that initView always creates.
        if (savedInstanceState != null) {
            //清除原有状态的fragment,避免重新生成多个fragment
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entercars);
        ExitApplication.getInstance().addActivity(this);
        // Binding has to happen before initView and addListener, because both dereference the
        // annotated view fields.
        AnnotateUtil.initBindView(this);
        initView();
        addListener();
    }

    private void initView() {
        title = getIntent().getStringExtra("title");
        // Defaults to 0 when the Intent has no "index" extra. It is only passed to the popup and
        // does not choose the first page shown.
        position = getIntent().getIntExtra("index", 0);
        btn_return.setOnClickListener(this);
        btn_set.setOnClickListener(this);
        tv_title.setText(title);
        fragments = new ArrayList<>();
        fragments.add(new SalesFragment());
        fragments.add(new OriginFragment());
        fragments.add(new ChannelFragment());
        fragments.add(new GoldenFragment());
        mViewpager.setOnPageChangeListener(this);
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(),
                fragments);
        mViewpager.setAdapter(adapter);
        // With four pages, a limit of 3 keeps every page's fragment alive, so swiping never
        // rebuilds one.
        mViewpager.setOffscreenPageLimit(3);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_set:
                // The popup lists the entries from StatisticsFragment.getList() and receives the
                // index taken from the Intent.
                PopUtils popUtils = new PopUtils(this, StatisticsFragment.getList());
                popUtils.showWindow(view, position);
                break;
            case R.id.btn_return:
                finish();
                break;
        }
    }

    private void addListener() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup arg0, int id) {
                // Each button maps to the same index that onPageSelected uses for it, so a button
                // check and a page change always lead to the same pair.
                switch (id) {
                    case R.id.rb_statistic_sales:
                        mViewpager.setCurrentItem(0);
                        break;
                    case R.id.rb_statistic_channel:
                        mViewpager.setCurrentItem(1);
                        break;
                    case R.id.rb_statistic_origin:
                        mViewpager.setCurrentItem(2);
                        break;
                    case R.id.rb_statistic_golden:
                        mViewpager.setCurrentItem(3);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int positin) {
        switch (positin) {
            case 0:
                // setChecked fires the group's listener, which calls setCurrentItem with the page
                // that is already selected.
                rb_sales.setChecked(true);
                break;
            case 1:
                rb_channel.setChecked(true);
                break;
            case 2:
                rb_origin.setChecked(true);
                break;
            case 3:
                rb_golden.setChecked(true);
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // This is the same key that onCreate clears on restore.
        String FRAGMENTS_TAG = "android:support:fragments";
        if (outState != null) {
            //清除原有状态的fragment,避免重新生成多个fragment
            outState.remove(FRAGMENTS_TAG);
        }
        super.onSaveInstanceState(outState);
    }
}
