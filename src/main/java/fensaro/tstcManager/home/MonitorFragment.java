/*
 * Shows four monitoring entries built from the static titles and images arrays through a
 * SimpleAdapter, and starts a screen for the tapped row. onCreateView binds the views and asks
 * CacheHelper for the cached "list" JSON, whose Handler fills menuBeans, then sets up the list.
 * Row positions run one above the array indexes: the code reads the title at position - 1, so
 * cases 1 to 4 match titles 0 to 3. A gated row does nothing while menuBeans is null, and isAllow
 * carries the result of one scan into the launch decision.
 */
package fensaro.tstcManager.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fensaro.tstcManager.R;
import fensaro.tstcManager.annotation.AnnotateUtil;
import fensaro.tstcManager.annotation.BindView;
import fensaro.tstcManager.base.MenuListBean;
import fensaro.tstcManager.play.VideoLIstActivity;
import fensaro.tstcManager.view.PullRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.alraria.sample.util.CacheHelper;

/**
 * Monitor tab: list of video monitoring, passenger flow heat map, tour buses and lanes; the first two
 * open only if the cached permission menu holds their menuUrl.
 */
public class MonitorFragment extends Fragment implements AdapterView.OnItemClickListener {
    private Activity mActivity;
    @BindView(id = R.id.lv_state)
    private PullRefreshListView prfListView;

    /**
     * 标题
     */
    @BindView(id = R.id.tv_title)
    private TextView tv_title;

    /**
     * 返回键
     */
    @BindView(id = R.id.btn_return)
    private ImageView btn_return;

    /**
     * The array order is the row order. images must be the same length, because getList indexes
     * both arrays with the same i.
     */
    public static String[] titles = {"视频监控", "客流分布热力图", "观光车实时位置", "交通动态监控"};
    private static int[] images = {R.drawable.icon_camera, R.drawable.diagram, R.drawable.icon_bus, R.drawable.road,

    };

    /**
     * This is static, so it is shared by all instances and replaced by each getList call.
     */
    private static List<Map<String, Object>> list;
    private List<MenuListBean> menuBeans;
    /**
     * Set by the scan in onItemClick and reset after a successful launch.
     */
    private boolean isAllow = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statement, container, false);
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeAllViewsInLayout();
        }
        AnnotateUtil.initBindView(this, view);
        getListData();
        initView(view);

        return view;
    }

    private void initView(View view) {
        btn_return.setVisibility(View.GONE);
        tv_title.setText(R.string.map);
        Drawable drawable = mActivity.getResources().getDrawable(R.color.transparent);
        // A transparent divider 5 pixels high leaves a visible gap between rows.
        prfListView.setDivider(drawable);
        prfListView.setDividerHeight(5);
        prfListView.setBackgroundColor(Color.TRANSPARENT);
        // The "title" key fills tv_statistic. The integer "image" value is shown in iv_statistic
        // as a drawable resource id.
        SimpleAdapter mAdapter = new SimpleAdapter(getActivity(),
                getList(), R.layout.item_camera, new String[]{"title",
                "image"}, new int[]{R.id.tv_statistic,
                R.id.iv_statistic});
        prfListView.setAdapter(mAdapter);
        prfListView.setOnItemClickListener(this);
    }

    // 添加list数据
    public static List<Map<String, Object>> getList() {
        // Each call builds a new list and map objects from the arrays.
        list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = null;
        for (int i = 0; i < titles.length; i++) {
            map = new HashMap<String, Object>();
            map.put("title", titles[i]);
            map.put("image", images[i]);
            list.add(map);
        }
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent();
        // If the target activity already exists in the task, it is brought forward rather than
        // started as a second instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        switch (position) {
            // The video row needs the "monitored/video" menuUrl, and the scan stops at the first
            // match.
            case 1:
                if (menuBeans != null) {
                    for (int i = 0; i < menuBeans.size(); i++) {
                        String menuUrl = menuBeans.get(i).getMenuUrl();
                        if (!TextUtils.isEmpty(menuUrl) && menuUrl.equals("monitored/video")) {
                            isAllow = true;
                            break;
                        }
                    }
                } else {
                    // Before the menu cache has loaded, the tap is ignored with no message.
                    return;
                }
                if (isAllow) {
                    intent.setClass(getActivity(), VideoLIstActivity.class);
                    startActivity(intent);
                    isAllow = false;
                } else {
                    Toast.makeText(mActivity, "暂无权限查看", Toast.LENGTH_LONG).show();
                }
                break;
            case 2:
                if (menuBeans != null) {
                    for (int i = 0; i < menuBeans.size(); i++) {
                        String menuUrl = menuBeans.get(i).getMenuUrl();
                        // The heat map row needs the same "operative/travelling" menuUrl that
                        // gates HomeFragment's passenger flow page.
                        if (!TextUtils.isEmpty(menuUrl) && menuUrl.equals("operative/travelling")) {
                            isAllow = true;
                            break;
                        }
                    }
                } else {
                    return;
                }
                if (isAllow) {
                    intent.setClass(getActivity(), PassengerFlowHeatMap.class);
                    // position 2 reads titles[1]; the + "" turns the map's Object value into a
                    // String.
                    intent.putExtra("title", getList().get(position - 1).get("title") + "");
                    startActivity(intent);
                    isAllow = false;
                } else {
                    Toast.makeText(mActivity, "暂无权限查看", Toast.LENGTH_LONG).show();
                }
                break;
            // The last two rows open without any permission check.
            case 3:
                intent.setClass(getActivity(), ShowTourBus.class);
                startActivity(intent);
                break;
            case 4:
                intent.setClass(getActivity(), CurrentBus.class);
                intent.putExtra("title", getList().get(position - 1).get("title") + "");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 列表数据请求
     */
    private void getListData() {
        // This works the same way as in HomeFragment: non-null JSON replaces menuBeans with the
        // parsed list, and a null message leaves it as it was.
        CacheHelper.init(mActivity).getJson("list", new Handler() {
            public void handleMessage(android.os.Message msg) {
                String json = (String) msg.obj;
                if (json != null) {
                    Gson gson = new Gson();
                    menuBeans = gson.fromJson(json,
                            new TypeToken<ArrayList<MenuListBean>>() {
                            }.getType());
                }
            }

            ;
        });
    }
}
