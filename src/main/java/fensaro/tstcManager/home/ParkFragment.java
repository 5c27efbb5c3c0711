/*
 * Shows parking figures on a pull-to-refresh page by calling VolleyOpenApi requests whose
 * callbacks, on success and on failure, send a message to mHandler that either starts the next
 * request or ends the load with LOAD_DONE. ParkingOnlineAndRemaining fills one or two per-lot
 * panels and the summed totals from the first one or two entries of its result. A load starts when
 * the page is visible and no load has finished yet, and again on every pull-to-refresh. The fields
 * hasLoaded and countCar carry state between the callbacks and the visibility hooks.
 */
package fensaro.tstcManager.home;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.utils.Utils;

import fensaro.tstcManager.ActivityEx;
import fensaro.tstcManager.HomeActiivty;
import fensaro.tstcManager.R;
import fensaro.tstcManager.VolleyOpenApi;
import fensaro.tstcManager.bean.ParkingOnlineAndRemaining;
import fensaro.tstcManager.bean.ScenicMaxNumber;
import fensaro.tstcManager.bean.TodayVehicleGarden;
import fensaro.tstcManager.view.ParkProgressView;
import fensaro.tstcManager.view.RefreshableView;

import java.util.List;

/**
 * 停车场
 */

public class ParkFragment extends Fragment implements RefreshableView.RefreshListener {
    /**
     * Message codes for mHandler: the three request codes name the request to start next, and
     * LOAD_DONE ends a load.
     */
    private static final int GET_VEHICLE_GARDEN = 1;
    private static final int GET_MAX_NUMBER = 2;
    private static final int GET_PARKING = 3;
    private static final int LOAD_DONE = 4;
    /**
     * Summary figures styled by getSpan: tv_park_current_num gets summed stay numbers, tv_park_in
     * gets vehicle numbers, and tv_park_overplus gets remaining spaces.
     */
    TextView tv_park_current_num;
    TextView tv_park_in;
    TextView tv_park_overplus;


    ParkProgressView ppv_1;
    ParkProgressView ppv_2;


    RefreshableView refresh_root;
    LinearLayout ll_park_tingchechang_1;
    LinearLayout ll_park_tingchechang_2;
    private HomeActiivty mActivity;
    /**
     * Set only when LOAD_DONE is handled, and failed requests post LOAD_DONE too, so after any
     * finished load the visibility hooks stop loading and only a refresh reloads.
     */
    boolean hasLoaded = false;
    /**
     * -1 means no car count has arrived yet; ScenicMaxNumber skips the remaining-space figure
     * while it still holds this value.
     */
    int countCar=-1;

    /**
     * Messages drive a chain of requests on the main thread; each callback posts the next step.
     * LOAD_DONE ends the chain, so every request path must reach it or the progress dialog never
     * closes and the pull-to-refresh never finishes.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_VEHICLE_GARDEN:
                    TodayVehicleGarden();
                    break;
                case GET_MAX_NUMBER:
                    ScenicMaxNumber();
                    break;
                case GET_PARKING:
                    ParkingOnlineAndRemaining();
                    break;
                case LOAD_DONE:
                    hasLoaded = true;
                    mActivity.closeProgressDialog();
                    // The pull-to-refresh is finished only while the refresh view is on screen;
                    // the progress dialog is closed in either case.
                    if (refresh_root.isShown()) {
                        refresh_root.finishRefresh();
                    }
                    break;
            }

        }

        ;
    };

    TextView tv_tingchechang_1;
    TextView tv_tingchechang_2;
    TextView tv_tingchechang_1_empty;
    TextView tv_tingchechang_1_not_empty;
    TextView tv_tingchechang_2_empty;
    TextView tv_tingchechang_2_not_empty;


    TextView tv_park_1;
    TextView tv_park_2;
    /**
     * Takes no arguments, so each new fragment starts with hasLoaded false and countCar -1.
     */
    public static Fragment newInstance() {
        return new ParkFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view to its
        // container.
        View view = inflater.inflate(R.layout.fragment_park, null);
        tv_park_current_num = (TextView) view.findViewById(R.id.tv_park_current_num);
        tv_park_in = (TextView) view.findViewById(R.id.tv_park_in);
        tv_park_overplus = (TextView) view.findViewById(R.id.tv_park_overplus);
        tv_tingchechang_1 = (TextView) view.findViewById(R.id.tv_tingchechang_1);
        tv_tingchechang_2 = (TextView) view.findViewById(R.id.tv_tingchechang_2);
        tv_tingchechang_1_empty = (TextView) view.findViewById(R.id.tv_tingchechang_1_empty);
        tv_tingchechang_1_not_empty = (TextView) view.findViewById(R.id.tv_tingchechang_1_not_empty);
        tv_tingchechang_2_empty = (TextView) view.findViewById(R.id.tv_tingchechang_2_empty);
        tv_tingchechang_2_not_empty = (TextView) view.findViewById(R.id.tv_tingchechang_2_not_empty);
        tv_park_1 = (TextView) view.findViewById(R.id.tv_park_1);
        tv_park_2 = (TextView) view.findViewById(R.id.tv_park_2);
        ppv_1 = (ParkProgressView) view.findViewById(R.id.ppv_1);
        ppv_2 = (ParkProgressView) view.findViewById(R.id.ppv_2);
        refresh_root = (RefreshableView) view.findViewById(R.id.refresh_root);
        refresh_root.setRefreshListener(this);
        ll_park_tingchechang_1 = (LinearLayout) view.findViewById(R.id.ll_park_tingchechang_1);
        ll_park_tingchechang_2 = (LinearLayout) view.findViewById(R.id.ll_park_tingchechang_2);
        // Cached for the dialog calls and the requests; setUserVisibleHint can run before
        // onCreateView, while this is still null, so a page already shown loads from here.
        mActivity = (HomeActiivty) getActivity();
        if (getUserVisibleHint() && !hasLoaded) {
            loadData();
        }
        // If the inflated view already has a parent, that parent's children are removed without a
        // layout pass before the view is returned.
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (viewGroup != null) {
            viewGroup.removeAllViewsInLayout();
        }

        return view;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hidden pages, pages that have already finished a load, and pages whose view is not built
        // yet only log; the last case loads from onCreateView instead.
        if (isVisibleToUser && !hasLoaded && mActivity != null) {
            mActivity.showProgressDialog("正在加载中");
            Log.d("wisely", "------parkfragment item---true");
            loadData();
        } else {
            Log.d("wisely", "------parkfragment item---false");
        }
    }

    /**
     * Colors and resizes every character but the last, so the unit stays plain: for "12 辆" (length
     * 4) both spans cover indices 0 to 3 exclusive, i.e. "12 ". The size argument is converted to
     * pixels as a dp value.
     */
    private SpannableString getSpan(String str, int sp) {
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#00aaff"));
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) Utils.convertDpToPixel(sp));
        SpannableString ss = new SpannableString(str);
        ss.setSpan(span, 0, str.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(sizeSpan, 0, str.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return ss;
    }

    private void loadData() {
        mActivity.showProgressDialog("正在加载中");
        // Only the parking request starts the load; it posts LOAD_DONE directly, so the other
        // two requests are not reached from here.
        ParkingOnlineAndRemaining();
    }


    /**
     * Shows the first result's car count in tv_park_in and keeps it in countCar for
     * ScenicMaxNumber; a null or empty result changes neither, and both outcomes move on to the
     * parking request.
     */
    private void TodayVehicleGarden() {
        VolleyOpenApi.TodayVehicleGarden(mActivity, new VolleyOpenApi.Callback<TodayVehicleGarden>() {
            @Override
            public void onSuccess(TodayVehicleGarden bean) {
                if (bean != null && bean.getTodayVehicleGardenResult() != null && bean.getTodayVehicleGardenResult().size() != 0) {
                    List<TodayVehicleGarden.TodayVehicleGardenResultBean> list = bean.getTodayVehicleGardenResult();
                    TodayVehicleGarden.TodayVehicleGardenResultBean resultBean = list.get(0);
                    countCar = resultBean.getCountCar();
                    String current = countCar + " 辆";
                    tv_park_in.setText(getSpan(current, 20));

                }
                mHandler.sendEmptyMessage(GET_PARKING);


            }

            @Override
            public void onFail(ActivityEx activity) {
                mHandler.sendEmptyMessage(GET_PARKING);
            }
        });

    }

    /**
     * Shows the first result's maxNumber minus countCar as the remaining figure, e.g. 500 - 120 =
     * 380 辆; setParkingData later overwrites this text whenever the parking result has entries.
     */
    private void ScenicMaxNumber() {

        VolleyOpenApi.ScenicMaxNumber(mActivity, new VolleyOpenApi.Callback<ScenicMaxNumber>() {
            @Override
            public void onSuccess(ScenicMaxNumber bean) {
                if (bean != null && bean.getScenicMaxNumberResult() != null && bean.getScenicMaxNumberResult().size() != 0) {
                    List<ScenicMaxNumber.ScenicMaxNumberResultBean> list = bean.getScenicMaxNumberResult();
                    ScenicMaxNumber.ScenicMaxNumberResultBean resultBean = list.get(0);
                    int maxNumber = resultBean.getMaxNumber();
                    if(countCar!=-1){
                        int availableCar = maxNumber - countCar;
                        String available = availableCar + " 辆";
                        tv_park_overplus.setText(getSpan(available, 20));
                    }
                }
                mHandler.sendEmptyMessage(GET_PARKING);
            }

            @Override
            public void onFail(ActivityEx activity) {
                mHandler.sendEmptyMessage(GET_PARKING);
            }
        });
    }

    /**
     * Last request of a load: fills the lot panels only when the result list has entries, then
     * posts LOAD_DONE in every outcome so the dialog and refresh are closed.
     */
    private void ParkingOnlineAndRemaining() {
        VolleyOpenApi.ParkingOnlineAndRemaining(mActivity, new VolleyOpenApi.Callback<ParkingOnlineAndRemaining>() {
            @Override
            public void onSuccess(ParkingOnlineAndRemaining bean) {
                if (bean != null && bean.getParkingOnlineAndRemainingResult() != null && bean.getParkingOnlineAndRemainingResult().size() != 0) {
                    setParkingData(bean);
                }
                mHandler.sendEmptyMessage(LOAD_DONE);


            }

            @Override
            public void onFail(ActivityEx activity) {
                mHandler.sendEmptyMessage(LOAD_DONE);
            }
        });
    }

    /**
     * Shows its argument in tv_park_in at size 20; setParkingData passes vehicle numbers here.
     */
    private void setCurrentStay(int current) {
        String s = current + " 辆";
        tv_park_in.setText(getSpan(s, 20));
    }


    /**
     * Shows its argument in the larger tv_park_current_num at size 28; setParkingData passes stay
     * numbers here.
     */
    private void setTodayInto(int into) {
        String s = into + " 辆";
        tv_park_current_num.setText(getSpan(s, 28));
    }

    /**
     * Expects a non-empty list, which the caller checks; one entry fills only the first panel,
     * while two or more fill both and sum them, ignoring entries past index 1.
     */
    private void setParkingData(ParkingOnlineAndRemaining bean) {

        List<ParkingOnlineAndRemaining.ParkingOnlineAndRemainingResultBean> list = bean.getParkingOnlineAndRemainingResult();
        ParkingOnlineAndRemaining.ParkingOnlineAndRemainingResultBean resultBean_1 = list.get(0);
        int vehicleNum1 = resultBean_1.getVehicleNumber();
        int leftVehicleNum1 = resultBean_1.getRemainingVehicleNumber();
        int carNum1 = resultBean_1.getStayNum();

        // With a single lot, the second panel keeps whatever visibility and text it had before.
        if (list.size() == 1) {
            setChars(resultBean_1,null);
            String remain = leftVehicleNum1 + "个";
            tv_tingchechang_1.setText(vehicleNum1+"");
            tv_park_1.setText(resultBean_1.getNAME());
            tv_tingchechang_1_empty.setText(leftVehicleNum1+"");
            tv_tingchechang_1_not_empty.setText(carNum1+"");
            setTodayInto(carNum1);
            setCurrentStay(vehicleNum1);
            tv_park_overplus.setText(getSpan(remain, 20));

        } else {

            ParkingOnlineAndRemaining.ParkingOnlineAndRemainingResultBean resultBean_2 = list.get(1);
            setChars(resultBean_1, resultBean_2);

            int leftVehicleNum2 = resultBean_2.getRemainingVehicleNumber();
            int vehicleNum2 = resultBean_2.getVehicleNumber();
            int carNum2 = resultBean_2.getStayNum();

            tv_tingchechang_1.setText(vehicleNum1+"");
            tv_park_1.setText(resultBean_1.getNAME());
            tv_tingchechang_1_empty.setText(leftVehicleNum1+"");
            tv_tingchechang_1_not_empty.setText(carNum1+"");

            tv_tingchechang_2.setText(vehicleNum2+"");
            tv_park_2.setText(resultBean_2.getNAME());
            tv_tingchechang_2_empty.setText(leftVehicleNum2+"");
            tv_tingchechang_2_not_empty.setText(carNum2+"");


            // Totals over both lots, e.g. stay numbers 30 and 20 give 50 辆, vehicle numbers 100
            // and 80 give 180 辆, and remaining numbers 40 and 10 give 50个.
            int intoCar = carNum1 + carNum2;
            setTodayInto(intoCar);
            setCurrentStay(vehicleNum1 + vehicleNum2);

            int leftVehicle = leftVehicleNum1 + leftVehicleNum2;
            String remain = leftVehicle + "个";
            tv_park_overplus.setText(getSpan(remain, 20));
        }
    }

    /**
     * Makes each lot's panel visible and passes its progress view the remaining number first, then
     * the vehicle number; a null second bean leaves the second panel untouched.
     */
    private void setChars(ParkingOnlineAndRemaining.ParkingOnlineAndRemainingResultBean resultBean_1  ,
                          ParkingOnlineAndRemaining.ParkingOnlineAndRemainingResultBean resultBean_2) {

        ll_park_tingchechang_1.setVisibility(View.VISIBLE);
        ppv_1.setValues(new float[]{resultBean_1.getRemainingVehicleNumber(), resultBean_1.getVehicleNumber()});

        if(resultBean_2!=null){
            ll_park_tingchechang_2.setVisibility(View.VISIBLE);
            ppv_2.setValues(new float[]{resultBean_2.getRemainingVehicleNumber(), resultBean_2.getVehicleNumber()});
        }

    }

    @Override
    public void onRefresh(RefreshableView view) {
        // This reloads even when hasLoaded is set; a refresh ends when LOAD_DONE is handled.
        loadData();
    }

}
