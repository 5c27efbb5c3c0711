/*
 * Hosts a four-page ViewPager driven by a bottom RadioGroup, where each tab tap is allowed or
 * refused by checking the cached menu list for a matching menu URL. onCreate binds the annotated
 * views, asks the cache for the menu list, builds the fragments and adapter, and only then
 * attaches the click listeners. The menu list comes back through a Handler message, so until that
 * message is handled menuBeans is null and tab taps show the failure toast. Swiping the pager
 * keeps the radio buttons in step through onPageSelected, and pressing back twice leaves the app.
 */
package fensaro.tstcManager;

import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fensaro.tstcManager.annotation.AnnotateUtil;
import fensaro.tstcManager.annotation.BindView;
import fensaro.tstcManager.base.BaseFragmentAdapter;
import fensaro.tstcManager.base.MenuListBean;
import fensaro.tstcManager.home.ContactFragment;
import fensaro.tstcManager.home.HomeFragment;
import fensaro.tstcManager.home.MonitorFragment;
import fensaro.tstcManager.home.StatisticsFragment;
import fensaro.tstcManager.util.LogUtil;
import fensaro.tstcManager.view.CustomViewpager;

import java.util.ArrayList;
import java.util.List;

import org.alraria.sample.util.CacheHelper;

public class HomeActiivty extends ActivityEx implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Static so that setCurrentPage can switch pages without an activity reference; it holds the
     * pager of the most recently created HomeActiivty.
     */
    @BindView(id = R.id.viewpager_main)
    private static CustomViewpager mViewPager;
    @BindView(id = R.id.rg_main)
    private RadioGroup rg;
    @BindView(id = R.id.rg_main_home)
    private RadioButton rbHome;
    @BindView(id = R.id.rg_main_map)
    private RadioButton rbMonitor;
    @BindView(id = R.id.rg_main_contact)
    private RadioButton rbContact;
    @BindView(id = R.id.rg_main_statement)
    private RadioButton rbStatistics;
    private ArrayList<Fragment> fragments;
    private BaseFragmentAdapter adapter;
    private List<MenuListBean> menuBeans;
    private boolean isExit = false;
    /**
     * Scratch flag: a menu scan in onClick sets it, and it is cleared again after a successful
     * page switch so the next tap starts from false.
     */
    private boolean isAllow = false;

    /**
     * These indices must match the order in which initView adds the fragments.
     */
    public static final int PAGE_HOME = 0;
    public static final int PAGE_MONITOR = 1;
    public static final int PAGE_CONTACT = 2;
    public static final int PAGE_STATISTICS = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Clearing the saved support-fragment state before super.onCreate stops the
        // FragmentManager from restoring old fragments, so only the fresh ones built in initView
        // are shown.
        if (savedInstanceState != null) {
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        ExitApplication.getInstance().addActivity(this);
        // Views must be bound before initView and addListeners use the annotated fields, or those
        // fields stay null.
        AnnotateUtil.initBindView(this);
        // Called before initView so the cache lookup starts early; its result only lands in
        // menuBeans when the Handler message arrives.
        getList();
        initView();

        addListeners();
    }

    private void initView() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new MonitorFragment());
        fragments.add(new ContactFragment());
        fragments.add(new StatisticsFragment());
        // Registering this activity means swipes reach onPageSelected, which re-checks the
        // matching radio button.
        mViewPager.setOnPageChangeListener(this);
        adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);

        mViewPager.setAdapter(adapter);
        // A limit of 3 keeps the current page plus three neighbours, so all four fragments stay
        // alive and are not recreated when switching tabs.
        mViewPager.setOffscreenPageLimit(3);

        // The screen size is only logged and is not used elsewhere in this class.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        LogUtil.e("屏幕分辨率宽" + width + "高" + height);
    }

    private void getList() {
        // The cache is read under the key "list"; msg.obj is expected to be the JSON text, and a
        // null value leaves menuBeans unchanged.
        CacheHelper.init(mContext).getJson("list", new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String json = (String) msg.obj;
                if (json != null) {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic element type so Gson
                    // builds MenuListBean objects instead of maps.
                    menuBeans = gson.fromJson(json, new TypeToken<ArrayList<MenuListBean>>() {
                    }.getType());
                    Log.e("CacheHelper", "" + menuBeans);
                }
            }
        });
    }

    private void addListeners() {
        rbHome.setOnClickListener(this);
        rbMonitor.setOnClickListener(this);
        rbContact.setOnClickListener(this);
        rbStatistics.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rg_main_home:
                if (null != menuBeans) {
                    // Any entry whose URL equals "operative" grants access; for example URLs
                    // ["reports", "operative"] set isAllow at i = 1 and the pager jumps to page 0.
                    for (int i = 0; i < menuBeans.size(); i++) {
                        String menuUrl = menuBeans.get(i).getMenuUrl();
                        if (!TextUtils.isEmpty(menuUrl)) {
                            if (menuUrl.equals("operative")) {
                                isAllow = true;
                            }
                        }
                    }

                    if (isAllow == true) {
                        // Passing false switches pages instantly, without the smooth-scroll
                        // animation.
                        mViewPager.setCurrentItem(PAGE_HOME, false);
                        isAllow = false;
                    } else {
                        showToast("暂无权限查看");
                    }

                    LogUtil.d("当前item1=" + mViewPager.getCurrentItem() + "adapter.size()=" + adapter.getCount());
                } else {

                    showToast("获取权限失败");
                }
                break;
            case R.id.rg_main_map:
                if (null != menuBeans) {
                    for (int i = 0; i < menuBeans.size(); i++) {
                        String menuUrl = menuBeans.get(i).getMenuUrl();
                        if (!TextUtils.isEmpty(menuUrl)) {

                            if (menuUrl.equals("monitored/video")) {
                                isAllow = true;
                            }
                        }
                    }

                    if (isAllow == true) {
                        mViewPager.setCurrentItem(PAGE_MONITOR, false);
                        isAllow = false;
                    } else {
                        showToast("暂无权限查看");
                        // When access is refused the selection falls back to the home button, but
                        // the pager itself stays on whatever page it was showing.
                        rbHome.setChecked(true);
                        rbMonitor.setChecked(false);
                    }


                    LogUtil.d("当前item1=" + mViewPager.getCurrentItem() + "adapter.size()=" + adapter.getCount());
                } else {

                    showToast("获取权限失败");
                    rbHome.setChecked(true);
                    rbMonitor.setChecked(false);
                }

                break;
            case R.id.rg_main_contact:
                if (null != menuBeans) {
                    for (int i = 0; i < menuBeans.size(); i++) {
                        String menuUrl = menuBeans.get(i).getMenuUrl();
                        if (!TextUtils.isEmpty(menuUrl)) {
                            if (menuUrl.equals("reports")) {
                                isAllow = true;
                            }
                        }
                    }
                    if (isAllow == true) {
                        mViewPager.setCurrentItem(PAGE_CONTACT, false);
                        isAllow = false;
                    } else {
                        showToast("暂无权限查看");
                        rbHome.setChecked(true);
                        rbContact.setChecked(false);
                    }


                    LogUtil.d("当前item1=" + mViewPager.getCurrentItem() + "adapter.size()=" + adapter.getCount());
                } else {

                    showToast("获取权限失败");
                    rbHome.setChecked(true);
                    rbContact.setChecked(false);
                }

                break;
            case R.id.rg_main_statement:
                // This tab only needs the menu list to be loaded; no menu URL is checked.
                if (null != menuBeans) {

                    mViewPager.setCurrentItem(PAGE_STATISTICS, false);
                    isAllow = false;
                } else {

                    showToast("获取权限失败");
                    rbHome.setChecked(true);
                    rbContact.setChecked(false);
                }
                LogUtil.d("当前item1=" + mViewPager.getCurrentItem() + "adapter.size()=" + adapter.getCount());

                break;
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Calling setChecked on one button inside a RadioGroup unchecks the others, so only the
     * selected page's tab stays highlighted.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case PAGE_HOME:
                rbHome.setChecked(true);
                break;
            case PAGE_MONITOR:
                rbMonitor.setChecked(true);
                break;
            case PAGE_CONTACT:
                rbContact.setChecked(true);
                break;
            case PAGE_STATISTICS:
                rbStatistics.setChecked(true);
                break;
        }
    }

    /**
     * The one-argument setCurrentItem uses ViewPager's default smooth scroll, unlike the instant
     * switches in onClick.
     */
    public static void setCurrentPage(int currentPage) {
        mViewPager.setCurrentItem(currentPage);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is not called for back, so the default handling that would finish the activity is
        // skipped and exit decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void exit() {
        // The first back press only sets isExit and shows a toast; the next press finishes this
        // activity and calls exit on ExitApplication, where onCreate registered it.
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), R.string.quitApp, Toast.LENGTH_SHORT).show();
        } else {
            finish();
            ExitApplication.getInstance().exit();
        }
    }
}
