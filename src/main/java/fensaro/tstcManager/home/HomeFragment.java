/*
 * The home screen shows four pages (passenger flow, sales, parking and daily data report) in a
 * pager run by the child fragment manager, switched by four radio buttons. onCreateView binds the
 * views, asks CacheHelper for the cached permission menu "list", whose Handler fills menuBeans,
 * then builds the pager and adds click listeners. Each button click scans menuBeans for the
 * menuUrl tied to its page. The pager moves only on a match; otherwise the button of the current
 * page is checked again and a toast shows. isAllow is the flag the scan sets, and it is reset
 * after each successful move.
 */
package fensaro.tstcManager.home;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fensaro.tstcManager.R;
import fensaro.tstcManager.annotation.AnnotateUtil;
import fensaro.tstcManager.annotation.BindView;
import fensaro.tstcManager.base.BaseFragmentAdapter;
import fensaro.tstcManager.base.MenuListBean;
import fensaro.tstcManager.fragment.PassengerFlowFragment;
import fensaro.tstcManager.fragment.SaledAmountFragment;
import fensaro.tstcManager.view.CustomViewpager;

import java.util.ArrayList;
import java.util.List;

import org.alraria.sample.util.CacheHelper;

/**
 *         首页可视化
 */
public class HomeFragment extends Fragment implements ViewPager.OnPageChangeListener,
		View.OnClickListener {
	/**
	 * Captured in onCreate and used for the cache helper and the toasts.
	 */
	private Activity mActivity;
	private View view;
	@BindView(id = R.id.viewpager_home)
	private CustomViewpager mViewpager;

	private ArrayList<Fragment> fragments;
	private List<MenuListBean> menuBeans;
	/**
	 * Set to true by the scan in onClick and reset to false right after the pager moves, so every
	 * click starts from false.
	 */
	private boolean isAllow = false;

	/** 标题 */
	@BindView(id = R.id.tv_title)
	private TextView tv_title;

	/** 返回键 */
	@BindView(id = R.id.btn_return)
	private ImageView btn_return;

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

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this.getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_new_home, container, false);
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeAllViewsInLayout();
		}
		// Fields must be bound before getListData and initView touch them.
		AnnotateUtil.initBindView(this, view);
		//获取权限菜单数据
		getListData();
		initView(view);
		addListener();
		return view;
	}

	private void initView(View view) {
		btn_return.setVisibility(View.GONE);
		tv_title.setText(R.string.home);
		rb_sales.setText("客流量");
		rb_channel.setText("销售额");
		rb_origin.setText("停车场");
		rb_golden.setText("数据日报表");
		fragments = new ArrayList<Fragment>();
		fragments.add(PassengerFlowFragment.newInstance());
		fragments.add(SaledAmountFragment.newInstance());
		fragments.add(ParkFragment.newInstance());
		// The add order fixes the page indexes 0 to 3 that onPageSelected and onClick rely on.
		fragments.add(DataCollectFragment.newInstance());
		mViewpager.setOnPageChangeListener(this);
		// The child fragment manager is used because the pages are nested inside this fragment.
		BaseFragmentAdapter adapter = new BaseFragmentAdapter(
				getChildFragmentManager(), fragments);
		mViewpager.setAdapter(adapter);
		// With four pages, no page is ever more than 3 away from the current one, so a limit of 3
		// keeps all four alive.
		mViewpager.setOffscreenPageLimit(3);

	}

	/**
	 * Click listeners are used instead of a checked-change listener, so the permission scan runs
	 * on each tap. The group has already checked the tapped button by then, which is why a denial
	 * re-checks the current page's button.
	 */
	private void addListener() {
		rb_sales.setOnClickListener(this);
		rb_channel.setOnClickListener(this);
		rb_origin.setOnClickListener(this);
		rb_golden.setOnClickListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// This keeps the button row matched to the page. onClick also calls it to undo a denied
		// tap.
		switch (position) {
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
		default:
			break;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 列表数据请求
	 */
	private void getListData() {
		// A null message object leaves menuBeans unchanged. Gson parses the text as a JSON array
		// of MenuListBean and throws JsonSyntaxException on malformed input.
		CacheHelper.init(mActivity).getJson("list", new Handler() {
			public void handleMessage(android.os.Message msg) {
				String json = (String) msg.obj;
				if (json != null) {
					Gson gson = new Gson();
					menuBeans = gson.fromJson(json,
							new TypeToken<ArrayList<MenuListBean>>() {
							}.getType());
				}
			};
		});
	}

	/**
	 * Returns the shown page index, from 0 to 3.
	 */
	public int getCurrentItem(){
		return mViewpager.getCurrentItem();
	}

	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rb_statistic_sales:
				// With menuBeans null, the method returns before the pager moves or any toast
				// shows.
				if (menuBeans != null) {
					for (int i = 0; i < menuBeans.size(); i++) {
						String menuUrl = menuBeans.get(i).getMenuUrl();
						Log.d("test", "4登录测试menuUrl=" + menuUrl);
						// For example, one entry whose menuUrl is "operative/travelling" sets
						// isAllow, and the pager goes to page 0. The loop keeps scanning after a
						// match, but the outcome is the same.
						if (!TextUtils.isEmpty(menuUrl) && menuUrl.equals("operative/travelling")) {
							isAllow = true;
						}
					}
				}else {
					return;
				}
				if (isAllow) {
					mViewpager.setCurrentItem(0);
					isAllow = false;
				} else {
					// Denied: this re-checks the button of the page still shown, then tells the
					// user they have no permission.
					onPageSelected(mViewpager.getCurrentItem());
					Toast.makeText(mActivity, "暂无权限查看", Toast.LENGTH_SHORT).show();
				}
				break;
			// The sales page (index 1) needs the "operative/sales" menuUrl.
			case R.id.rb_statistic_channel:
				if (menuBeans != null) {
					for (int i = 0; i < menuBeans.size(); i++) {
						String menuUrl = menuBeans.get(i).getMenuUrl();
						if (!TextUtils.isEmpty(menuUrl) && menuUrl.equals("operative/sales")) {
							isAllow = true;
						}
					}
				} else {
					return;
				}
				if (isAllow) {
					mViewpager.setCurrentItem(1);
					isAllow = false;
				} else {
					onPageSelected(mViewpager.getCurrentItem());
					Toast.makeText(mActivity, "暂无权限查看", Toast.LENGTH_SHORT).show();
				}
				break;
			// The parking page (index 2) needs the "operative/traffic" menuUrl.
			case R.id.rb_statistic_origin:
				if (menuBeans != null) {
					for (int i = 0; i < menuBeans.size(); i++) {
						String menuUrl = menuBeans.get(i).getMenuUrl();
						if (!TextUtils.isEmpty(menuUrl) && menuUrl.equals("operative/traffic")) {
							isAllow = true;
						}
					}
				}else {
					return;
				}
				if (isAllow) {
					mViewpager.setCurrentItem(2);
					isAllow = false;
				} else {
					onPageSelected(mViewpager.getCurrentItem());
					Toast.makeText(mActivity, "暂无权限查看", Toast.LENGTH_SHORT).show();
				}
				break;
			// The daily report page (index 3) needs the "operative/daydata" menuUrl.
			case R.id.rb_statistic_golden:
				if (menuBeans != null) {
					for (int i = 0; i < menuBeans.size(); i++) {
						String menuUrl = menuBeans.get(i).getMenuUrl();
						if (!TextUtils.isEmpty(menuUrl) && menuUrl.equals("operative/daydata")) {
							isAllow = true;
						}
					}
				}else {
					return;
				}
				if (isAllow) {
					mViewpager.setCurrentItem(3);
					isAllow = false;
				} else {
					onPageSelected(mViewpager.getCurrentItem());
					Toast.makeText(mActivity, "暂无权限查看", Toast.LENGTH_SHORT).show();
				}
				break;

			default:
				break;
		}
	}

	private void checkButton(int position) {
		
	}
}
