/*
 * Lists the cars currently at one station. newInstance stores the station in the arguments,
 * onCreate reads it back, and onCreateView shows the size of its car list and binds that list to
 * Ada_F_station_car. Nothing is fetched: the list is whatever the station object carried, and
 * pull-to-refresh is switched off.
 */
package fensaro.tstcManager.home;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import fensaro.tstcManager.R;
import fensaro.tstcManager.base.MyStation;
import fensaro.tstcManager.view.RefreshableView;

public class F_StationCar extends Fragment implements RefreshableView.RefreshListener {

    /**
     * Host activity captured in onAttach; used as the context for inflating and for the adapter,
     * so onAttach must run before onCreateView.
     */
    private Activity act;
    private View view;

    private ListView lv_bus;
    private RefreshableView mRefreshableView;

    private TextView tv_empty;
    private TextView ShowCarCount;
    /**
     * This instance's station, read from the arguments newInstance sets, so the system restores it
     * when it recreates the fragment.
     */
    private MyStation info;


    public static F_StationCar newInstance(MyStation sta) {
        F_StationCar newFragment = new F_StationCar();
        Bundle args = new Bundle();
        args.putSerializable("info", sta);
        newFragment.setArguments(args);
        return newFragment;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        act = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        info = (MyStation) getArguments().getSerializable("info");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = LayoutInflater.from(act).inflate(R.layout.f_station_car, null);

        lv_bus = (ListView) view.findViewById(R.id.ShowCarList);
        tv_empty = (TextView) view.findViewById(R.id.tvEmpty);
        ShowCarCount = (TextView) view.findViewById(R.id.ShowCarCount);
        // Requires the fragment to have been made by newInstance; info and its car list must be
        // non-null here.
        ShowCarCount.setText("站内车辆数:" + info.getCarList().size());
        // The refresh view's listener is set but refresh is disabled just after.
        mRefreshableView = (RefreshableView) view.findViewById(R.id.Refresh);
        mRefreshableView.setRefreshListener(this);
        mRefreshableView.setRefreshEnabled(false);
        initView();


        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeAllViewsInLayout();
        }

        return view;
    }

    private void initView() {
        // The adapter receives the station's own list object, so the rows show the cars as they
        // were when newInstance was called.
        Ada_F_station_car adapter = new Ada_F_station_car(info.getCarList(),
                act);
        lv_bus.setAdapter(adapter);

    }

    // 下拉刷新回调
    @Override
    public void onRefresh(RefreshableView view) {
        // Only ends the refresh animation after two seconds, on a handler bound to the calling
        // thread's looper; no data is reloaded.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                mRefreshableView.finishRefresh();
            }
        }, 2000);

    }


}
