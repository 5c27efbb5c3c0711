/*
 * One page of the bus list: the owning screen pushes vehicles in with ShowList at any time, and
 * the list is kept until the ListView exists. Data that arrives before onCreateView or after it is
 * shown either way, and each show builds a fresh adapter.
 */
package fensaro.tstcManager.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import fensaro.tstcManager.R;
import fensaro.tstcManager.base.PointResult;

import java.util.List;

/**
 * 观光车列表的一页 (超速中, 正常行驶, 停泊中, 离线), 由 BusListActivity 填充
 */
public class BusListFragment extends Fragment {

    private ListView lv_bus;
    /**
     * 最近一次 ShowList 的车辆; 视图尚未创建时先保存, onCreateView 再显示
     */
    private List<PointResult> list;

    /**
     * The tag is stored in the arguments bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static BusListFragment getInstance(String tag) {
        BusListFragment fragment = new BusListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buslist, container, false);
        lv_bus = (ListView) view.findViewById(R.id.lv_bus);
        show();
        return view;
    }

    public void ShowList(List<PointResult> list) {
        this.list = list;
        show();
    }

    private void show() {
        // All three checks are needed: ShowList may run before the view exists, onCreateView may
        // run before any data arrives, and a detached fragment has no activity for the adapter.
        if (lv_bus != null && list != null && getActivity() != null) {
            lv_bus.setAdapter(new Ada_BusListFragment(list, getActivity()));
        }
    }
}
