/*
 * A two-page statistics screen. onCreate discards any saved fragment state, inflates the layout,
 * registers with ExitApplication and binds the annotated views. initView then reads the "title"
 * and "index" extras, relabels two radio buttons, hides the other two, and attaches a pager
 * holding TrendFragment and GoldFragment. The radio group and the pager keep each other in step:
 * selecting a page checks its button in onPageSelected, and checking a button moves the pager
 * through the listener set in addListener. The settings button opens a PopUtils window built from
 * StatisticsFragment.getList().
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
import fensaro.tstcManager.home.statistic.GoldFragment;
import fensaro.tstcManager.home.statistic.TrendFragment;
import fensaro.tstcManager.util.PopUtils;
import fensaro.tstcManager.view.CustomViewpager;

import java.util.ArrayList;

public class GuestActivity extends ActivityEx implements View.OnClickListener,
		ViewPager.OnPageChangeListener {

	/**
	 * The list order is the page index: 0 is TrendFragment and 1 is GoldFragment, which
	 * onPageSelected and the radio listener both rely on.
	 */
	private ArrayList<Fragment> fragments;
	/**
	 * Comes from the "index" extra, or 0 when it is absent, and is only passed to the popup. It
	 * never sets the pager's starting page.
	 */
	private int position;
	private String title;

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

	/** 标题 */
	@BindView(id = R.id.tv_title)
	private TextView tv_title;

	/** 返回 */
	@BindView(id = R.id.btn_return)
	private ImageView btn_return;

	/** 设置 */
	@BindView(id = R.id.btn_set)
	private ImageView btn_set;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Nulling the support fragment-state key before super.onCreate leaves the FragmentManager
		// nothing to restore, so the pager's fragments are built anew in initView.
		if (savedInstanceState != null) {
            /* 不恢复已保存的Fragment状态 */
			savedInstanceState.putParcelable("android:support:fragments", null);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_entercars);
		ExitApplication.getInstance().addActivity(this);
		// initView dereferences the @BindView fields, so binding has to run after setContentView
		// and before initView.
		AnnotateUtil.initBindView(this);
		initView();
	}

	private void initView() {
		btn_set.setVisibility(View.VISIBLE);
		title = getIntent().getStringExtra("title");
		position = getIntent().getIntExtra("index", 0);
		
		rb_sales.setText("走势");
		rb_channel.setText("黄金周走势");
		// Only two pages exist, so only the first two buttons stay visible.
		rb_golden.setVisibility(View.GONE);
		rb_origin.setVisibility(View.GONE);
		
		btn_return.setOnClickListener(this);
		btn_set.setOnClickListener(this);
		tv_title.setText(title);
		// 添加显示的fragment到集合中
		fragments = new ArrayList<Fragment>();
		fragments.add(new TrendFragment());
		fragments.add(new GoldFragment());
		mViewpager.setOnPageChangeListener(this);
		BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
		mViewpager.setAdapter(adapter);
		// A limit of 3 is above the page count of 2, so once created, both fragments are kept
		// rather than destroyed when off screen.
		mViewpager.setOffscreenPageLimit(3);
		addListener();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_set:
			// The popup gets the intent's "index" value, not the page currently shown in the
			// pager.
			PopUtils popUtils = new PopUtils(this, StatisticsFragment.getList());
			popUtils.showWindow(v,position);
			break;
		case R.id.btn_return:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// Any index other than 0 or 1 leaves the buttons unchanged.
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

	/** 监听事件 */
	private void addListener() {
		// Checking a button here moves the pager. When onPageSelected checks a button, this
		// listener asks for the page that is already current.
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
		if(outState != null){
			// This is the same key that onCreate nulls before super.onCreate.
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
