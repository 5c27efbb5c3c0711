/*
 * Hosts five statistics pages in a ViewPager kept in step with a five-button RadioGroup: checking
 * a button moves the pager, and selecting a page checks the matching button. The title and an
 * index come from the launching intent, and the settings button passes that index to a popup.
 * Fragment state is removed when saving and again before restoring, so every start builds fresh
 * pages in initView.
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
import fensaro.tstcManager.fragment.PassengerDaysFragment;
import fensaro.tstcManager.fragment.PassengerMothFragment;
import fensaro.tstcManager.fragment.PassengerYearFragment;
import fensaro.tstcManager.fragment.PassengertimesFragment;
import fensaro.tstcManager.util.PopUtils;
import fensaro.tstcManager.view.CustomViewpager;

import java.util.ArrayList;

public class PassengerComparisonActivity extends ActivityEx implements View.OnClickListener , ViewPager.OnPageChangeListener {

	@BindView(id = R.id.tv_title)
	private TextView tv_title;

	@BindView(id = R.id.rg_statistic)
	private RadioGroup rg;

	@BindView(id = R.id.rb_statistic_sales)
	private RadioButton rb_sales;

	@BindView(id = R.id.rb_statistic_channel)
	private RadioButton rb_channel;

	@BindView(id = R.id.rb_statistic_origin)
	private RadioButton rb_origin;

	@BindView(id = R.id.rb_statistic_golden)
	private RadioButton rb_golden;

	@BindView(id = R.id.rb_statistic_holiday)
	private RadioButton rb_holiday;

	@BindView(id = R.id.viewpager_footfall)
	private CustomViewpager mViewpager;

	@BindView(id = R.id.btn_return)
	private ImageView btn_return;

	@BindView(id = R.id.btn_set)
	private ImageView btn_set;


	/**
	 * Page order must match the button order, since both listeners use the same indices 0 to 4.
	 */
	private ArrayList<Fragment> fragments;

	private String title;
	
	private int position;
	public void onCreate(Bundle savedInstanceState) {
		
		// Removing the saved fragment bundle before super.onCreate stops the support fragment
		// manager from restoring earlier pages, so only the ones built in initView are used.
		if (savedInstanceState != null) {
			savedInstanceState.putParcelable("android:support:fragments", null);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_entercars);
		ExitApplication.getInstance().addActivity(this);
		// initView and addListener use the BindView fields, so they come after this call.
		AnnotateUtil.initBindView(this);
		initView();
		addListener();
	}
	
	private void initView() {
		title = getIntent().getStringExtra("title");
		// Defaults to 0 when the intent has no index; it is only passed to PopUtils.showWindow.
		position = getIntent().getIntExtra("index", 0);
		// Labels are daily, monthly, yearly and time range; the fifth button is made visible so
		// all five pages have a button.
		rb_sales.setText("每日");
		rb_channel.setText("月度");
		rb_origin.setText("年度");
		rb_golden.setText("时间段");
		rb_holiday.setVisibility(View.VISIBLE);
		btn_return.setOnClickListener(this);
		btn_set.setOnClickListener(this);
		tv_title.setText(title);
		
		fragments = new ArrayList<>();
		fragments.add(new PassengerDaysFragment());
		fragments.add(new PassengerMothFragment());
		fragments.add(new PassengerYearFragment());
		fragments.add(new PassengertimesFragment());
		fragments.add(new GoldWeekTrendActivity());
		
		mViewpager.setOnPageChangeListener(this);
		// Keeps up to three pages on each side of the current one, so with five pages only the
		// page at the far end can be dropped.
		mViewpager.setOffscreenPageLimit(3);
		
		BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
		mViewpager.setAdapter(adapter);
		mViewpager.setOffscreenPageLimit(3);
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_set:
			// The popup lists StatisticsFragment.getList(), is anchored to the settings button,
			// and gets the intent index as its position.
			PopUtils popUtils = new PopUtils(this, StatisticsFragment.getList());
			popUtils.showWindow(view, position);
			break;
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
			public void onCheckedChanged(RadioGroup arg0, int id) {
				// Each button id maps to its page index; the resulting page change checks that
				// same button again through onPageSelected.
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
					
				case R.id.rb_statistic_holiday:
					mViewpager.setCurrentItem(4);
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
		// Keeps the buttons in step when a page is swiped; indices outside 0 to 4 are ignored.
		switch (positin) {
		case 0:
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
			
		case 4:
			rb_holiday.setChecked(true);
			break;

		default:
			break;
		}
	}

	/** 不保存 Fragment 状态 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Removing the support fragment key keeps the pages out of the saved bundle, matching the
		// removal in onCreate on restore.
		if (outState != null) {
			String FRAGMENTS_TAG = "android:support:fragments";
			outState.remove(FRAGMENTS_TAG);
		}
		super.onSaveInstanceState(outState);
	}

}
