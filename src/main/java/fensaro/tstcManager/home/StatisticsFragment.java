/*
 * Shows the report menu as a list of six fixed rows and opens a report screen for the tapped row
 * once that row's permission is found. onCreateView inflates the layout, binds the annotated views
 * and fills the list from getList. It also asks CacheHelper for the cached "list" JSON, whose
 * reply comes through a Handler and fills menuBeans. onItemClick checks menuBeans for the row's
 * required menuUrl, then builds an intent carrying the row title and an index; it starts only an
 * intent marked isStart. A tap before menuBeans is filled gets the permission-fetch failure toast.
 */
package fensaro.tstcManager.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fensaro.tstcManager.HomeActiivty;
import fensaro.tstcManager.R;
import fensaro.tstcManager.annotation.AnnotateUtil;
import fensaro.tstcManager.annotation.BindView;
import fensaro.tstcManager.base.MenuListBean;
import fensaro.tstcManager.bean.CarSourceActivity;
import fensaro.tstcManager.view.PullRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.alraria.sample.util.CacheHelper;

/**
 * 报表
 *
 */
public class StatisticsFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * The list shows one row per entry here, so this array's length decides how many rows exist;
     * onItemClick's cases 1 to 6 map to rows through position - 1.
     */
    public static String[] titles = {"客流量同比统计", "门票销售统计", "客源地统计", "车源地统计", "车流量统计", "接站运营"};
    /**
     * Indexed in step with titles; it must hold at least titles.length entries.
     */
    private static int[] images = {R.drawable.report_icon01, R.drawable.report_icon02, R.drawable.report_icon05,
            R.drawable.report_icon04, R.drawable.report_icon03, R.drawable.report_icon03};
    @BindView(id = R.id.tv_title)
    private TextView tv_title;
    @BindView(id = R.id.lv_state)
    private PullRefreshListView prfListView;
    @BindView(id = R.id.btn_return)
    private ImageView btn_return;
    /**
     * Static, so every instance and every caller of getList share the field; each getList call
     * replaces it with a newly built list.
     */
    private static List<Map<String, Object>> list;
    /**
     * Parsed from the cached "list" JSON. It stays null until the CacheHelper reply brings a
     * non-null string, and onItemClick treats null as a failed permission fetch.
     */
    private List<MenuListBean> menuBeans;
    HomeActiivty actiivty;
    /**
     * Scratch flag for one click: set when a matching menuUrl is found and cleared once the intent
     * is filled, so the next check starts from false.
     */
    private boolean isAllow = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statement, container, false);
        ViewGroup group = (ViewGroup) view.getParent();
        if (group != null) {
            group.removeAllViewsInLayout();
        }
        // The host must be a HomeActiivty; the reference is kept for its showToast calls in
        // onItemClick.
        actiivty = (HomeActiivty) getActivity();
        // initView reads tv_title, btn_return and prfListView, so the @BindView fields must be
        // bound from the inflated view first.
        AnnotateUtil.initBindView(this, view);
        initView(view);
        //加载menulist
        getMenuList();
        return view;
    }

    private void getMenuList() {
        // Requests the JSON cached under the key "list"; the Handler receives it as msg.obj, and a
        // null string leaves menuBeans unchanged.
        CacheHelper.init(getActivity()).getJson("list", new Handler() {
            public void handleMessage(Message msg) {
                String json = (String) msg.obj;
                if (json != null) {
                    Gson gson = new Gson();
                    // The TypeToken subclass keeps the generic ArrayList<MenuListBean> type at
                    // runtime, so Gson builds MenuListBean elements rather than plain maps.
                    menuBeans = gson.fromJson(json, new TypeToken<ArrayList<MenuListBean>>() {
                    }.getType());
                    Log.e("CacheHelper", "" + menuBeans);
                }
            }
        });
    }

    private void initView(View view) {
        btn_return.setVisibility(View.GONE);
        tv_title.setText(R.string.statement);
        // Each row map's "title" goes to R.id.tv_statistic and its "image" resource id to
        // R.id.iv_statistic, pairing the two arrays by position.
        SimpleAdapter mAdapter = new SimpleAdapter(getActivity(), getList(), R.layout.item_statistic, new String[]{
                "title", "image"}, new int[]{R.id.tv_statistic, R.id.iv_statistic});
        prfListView.setAdapter(mAdapter);
        prfListView.setPadding(20, 0, 20, 0);
        prfListView.setOnItemClickListener(this);
    }

    //获取要跳转的界面适配器
    public static List<Map<String, Object>> getList() {
        // Builds one map per titles entry, pairing titles[i] with images[i]; for i = 2 the map
        // holds "客源地统计" and R.drawable.report_icon05. onItemClick calls this again to read a row's
        // title, so the order must match the adapter's.
        list = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < titles.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("title", titles[i]);
            map.put("image", images[i]);
            list.add(map);
        }
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // REORDER_TO_FRONT brings an already running instance of the target activity to the front
        // of the task instead of stacking another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        switch (position) {
            // Positions are matched as 1 to 6 and titles are read at position - 1, so position 0
            // and any unmatched position start nothing.
            case 1:
                if (menuBeans != null) {
                    // Scans the whole list, and any single entry whose menuUrl equals the required
                    // path grants the row; TextUtils.isEmpty skips null or empty menuUrl values.
                    for (int i = 0; i < menuBeans.size(); i++) {
                        String menuUrl = menuBeans.get(i).getMenuUrl();
                        if (!TextUtils.isEmpty(menuUrl) && menuUrl.equals("operative/passengervolume")) {
                            isAllow = true;
                        }
                    }
                    if (isAllow) {
                        intent.setClass(getActivity(), PassengerComparisonActivity.class);
                        // The title is read from a rebuilt list at position - 1, so position 1
                        // reads index 0, "客流量同比统计".
                        intent.putExtra("title", "" + getList().get(position - 1).get("title"));
                        intent.putExtra("index", 0);
                        intent.putExtra("isStart", true);
                        isAllow = false;
                    } else {
                        // With no match isAllow stays false and no isStart extra is put, so the
                        // intent is not started.
                        actiivty.showToast("暂无权限查看");
                    }
                } else {
                    actiivty.showToast("获取权限失败");
                }
                break;
            case 2:
                if (menuBeans != null) {
                    for (int i = 0; i < menuBeans.size(); i++) {
                        String menuUrl = menuBeans.get(i).getMenuUrl();
                        if (!TextUtils.isEmpty(menuUrl) && menuUrl.equals("operative/ticketssales")) {
                            isAllow = true;
                        }
                    }
                    if (isAllow) {
                        intent.setClass(getActivity(), FootfallActivity.class);
                        intent.putExtra("title", "" + getList().get(position - 1).get("title"));
                        intent.putExtra("index", 1);
                        intent.putExtra("isStart", true);
                        isAllow = false;
                    } else {
                        actiivty.showToast("暂无权限查看");
                    }
                } else {
                    actiivty.showToast("获取权限失败");
                }
                break;
            case 3:
                if (menuBeans != null) {
                    for (int i = 0; i < menuBeans.size(); i++) {
                        String menuUrl = menuBeans.get(i).getMenuUrl();
                        if (!TextUtils.isEmpty(menuUrl) && menuUrl.equals("operative/touristssource")) {
                            isAllow = true;
                        }
                    }
                    if (isAllow) {
                        // Rows 3 and 4 both open CarSourceActivity; the index extra, 2 here and 3
                        // in the next case, is all that tells the two reports apart.
                        intent.setClass(getActivity(), CarSourceActivity.class);
                        intent.putExtra("title", "" + getList().get(position - 1).get("title"));
                        intent.putExtra("index", 2);
                        intent.putExtra("isStart", true);
                        isAllow = false;
                    } else {
                        actiivty.showToast("暂无权限查看");
                    }
                } else {
                    actiivty.showToast("获取权限失败");
                }
                break;
            case 4:
                if (menuBeans != null) {
                    for (int i = 0; i < menuBeans.size(); i++) {
                        String menuUrl = menuBeans.get(i).getMenuUrl();
                        if (!TextUtils.isEmpty(menuUrl) && menuUrl.equals("operative/vehiclesource")) {
                            isAllow = true;
                        }
                    }
                    if (isAllow) {
                        intent.setClass(getActivity(), CarSourceActivity.class);
                        intent.putExtra("title", "" + getList().get(position - 1).get("title"));
                        intent.putExtra("index", 3);
                        intent.putExtra("isStart", true);
                        isAllow = false;
                    } else {
                        actiivty.showToast("暂无权限查看");
                    }
                } else {
                    actiivty.showToast("获取权限失败");
                }
                break;
            case 5:
                if (menuBeans != null) {
                    for (int i = 0; i < menuBeans.size(); i++) {
                        String menuUrl = menuBeans.get(i).getMenuUrl();
                        if (!TextUtils.isEmpty(menuUrl) && menuUrl.equals("operative/vehicleflow")) {
                            isAllow = true;
                        }
                    }
                    if (isAllow) {
                        // The vehicle-flow row opens CarActivity and, like the tourist-source row,
                        // passes index 2.
                        intent.setClass(getActivity(), CarActivity.class);
                        intent.putExtra("title", "" + getList().get(position - 1).get("title"));
                        intent.putExtra("index", 2);
                        intent.putExtra("isStart", true);
                        isAllow = false;
                    } else {
                        actiivty.showToast("暂无权限查看");
                    }
                } else {
                    actiivty.showToast("获取权限失败");
                }
                break;
            case 6:
                // Row 6 has no menuUrl check, so it opens RunbusDisbritued on every tap, even
                // while menuBeans is null.
                intent.setClass(getActivity(), RunbusDisbritued.class);
                intent.putExtra("title", "" + getList().get(position - 1).get("title"));
                intent.putExtra("index", 5);
                intent.putExtra("isStart", true);
                break;
        }
        // The intent doubles as the success flag: only branches that passed their permission check,
        // and the pick-up row, which has none, put "isStart" true.
        boolean isStart = intent.getBooleanExtra("isStart", false);
        if (isStart) {
            startActivity(intent);
        }
    }

}
