/*
 * Shows sales totals on a page hosted in HomeActiivty, loading them through five requests made one
 * after another. The first load starts when the page first becomes visible, and pull-to-refresh
 * starts it again. Each VolleyOpenApi callback, whether it succeeds or fails, sends the next
 * INTERFACE_ code to mHandler, which then makes the next request. Results are written straight
 * into the bound TextViews and the channel block. The last step ends the refresh animation, sets
 * hasLoad and closes the host's progress dialog.
 */
package fensaro.tstcManager.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import fensaro.tstcManager.ActivityEx;
import fensaro.tstcManager.HomeActiivty;
import fensaro.tstcManager.R;
import fensaro.tstcManager.VolleyOpenApi;
import fensaro.tstcManager.annotation.AnnotateUtil;
import fensaro.tstcManager.annotation.BindView;
import fensaro.tstcManager.bean.GetAllChannelData;
import fensaro.tstcManager.bean.GetMonthAndYearData;
import fensaro.tstcManager.bean.TicketMoneySalesSeam;
import fensaro.tstcManager.bean.TodayTicketSumMoney;
import fensaro.tstcManager.bean.TotalTicketTypeDaya;
import fensaro.tstcManager.util.CommonUtils;
import fensaro.tstcManager.util.LogUtil;
import fensaro.tstcManager.view.CustomLayout2;
import fensaro.tstcManager.view.RefreshableView;

import java.util.Collections;
import java.util.List;

/**
 * 已售额
 */
public class SaledAmountFragment extends Fragment implements RefreshableView.RefreshListener {

    /**
     * Message codes for the five-step load chain; each callback posts the next code, so step n's
     * request starts only after step n-1 has answered.
     */
    private static final int INTERFACE_1 = 1;
    private static final int INTERFACE_2 = 2;
    private static final int INTERFACE_3 = 3;
    private static final int INTERFACE_4 = 4;
    private static final int INTERFACE_5 = 5;

    /**
     * These fields are filled by AnnotateUtil.initBindView in onCreateView from each annotation's
     * id; they stay null until then, and the network callbacks below write to them.
     */
    @BindView(id = R.id.tv_flow02_sales)
    private TextView tv_flow02_sales;
    @BindView(id = R.id.tv_flow02_teamsales)
    private TextView tv_flow02_teamsales;
    @BindView(id = R.id.ll_item)
    private LinearLayout mLayout;
    @BindView(id = R.id.refresh_root)
    private RefreshableView mRefreshableView;


	@BindView(id = R.id.tv_flow02_blondimsales)
	TextView tv_flow02_blondimsales;
	@BindView(id = R.id.tv_flow02_local_trainsales)
	TextView tv_flow02_local_trainsales;
	@BindView(id = R.id.tv_flow02_month)
	TextView tv_flow02_month;
	@BindView(id = R.id.tv_flow02_year)
	TextView tv_flow02_year;
	@BindView(id = R.id.tv_flow02_sightseeing_bus)
	TextView tv_flow02_sightseeing_bus;

    /**
     *  数据在fragment首次可见时加载，加载完成后置为true
     */
    boolean hasLoad=false;
    public static Fragment newInstance(){
        SaledAmountFragment fragment = new SaledAmountFragment();
        return fragment;
    }


    private HomeActiivty mActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_flow02,container,false);
        // The cast requires the host to be HomeActiivty; every request is made with it and its
        // progress dialog is shown and closed around the load chain.
        mActivity = (HomeActiivty) getActivity();
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (viewGroup != null) {
            viewGroup.removeAllViewsInLayout();
        }
        // Must run before initView, which uses the bound mRefreshableView.
        AnnotateUtil.initBindView(this,view);

        initView(view);

        return view;
    }

    private void initView(View view) {
        mRefreshableView.setRefreshListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a visible page not yet loaded starts the chain; hasLoad turns true only at step 5,
        // so becoming visible again before the chain ends starts another one.
        if(isVisibleToUser&&!hasLoad){
            Log.d("wisely","------saleAmountFragment item---true");
            mActivity.showProgressDialog("正在加载中");
            loadData();
        }else {
            Log.d("wisely","------saleAmountFragment item---false");
        }
    }

    /**
     * Step 1: only the first result entry is used, formatted by CommonUtils.transferNumber into
     * tv_flow02_sales; a null or empty response leaves the old text and still moves on to step 2.
     */
    private void loadData() {
        VolleyOpenApi.TodayTicketSumMoney(mActivity, new VolleyOpenApi.Callback<TodayTicketSumMoney>() {
            @Override
            public void onSuccess(TodayTicketSumMoney bean) {
                if(bean!=null){
                    if(bean.getTodayTicketSumMoneyResult()!=null){
                        List<TodayTicketSumMoney.TodayTicketSumMoneyResultBean> list = bean.getTodayTicketSumMoneyResult();
                        if(list!=null&&list.size()>0){
                            TodayTicketSumMoney.TodayTicketSumMoneyResultBean result = list.get(0);
                            double ticketSum = result.getTicketSum();
                            String s = CommonUtils.transferNumber(ticketSum);
                            tv_flow02_sales.setText(""+s);
                        }
                    }
                }
                mHandler.sendEmptyMessage(INTERFACE_1);
            }

            @Override
            public void onFail(ActivityEx activity) {
                mHandler.sendEmptyMessage(INTERFACE_1);
            }
        });

    }

    /**
     * Created without an explicit looper, so it runs on the looper of the thread that constructs
     * the fragment; it turns each finished request into the next one: 1 to TicketMoneySalesSeam, 2
     * to channel data, 3 to month and year totals, 4 to ticket types, 5 to finishing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case INTERFACE_1:

                    TicketMoneySalesSeam();
                    break;
                case INTERFACE_2:

                    GetAllChannelData();
                    break;
                case INTERFACE_3:

                    GetMonthAndYearData();
                    break;
                case INTERFACE_4:
                    getTicketTypeData();
                    break;
                case INTERFACE_5:
                    // Final step: ends the pull-to-refresh animation only when the view is on
                    // screen, marks the page loaded and closes the dialog even if earlier steps
                    // failed.
                    Log.d("wisely", "------isShown:" + mRefreshableView.isShown());
                    if (mRefreshableView.isShown()) {
                        mRefreshableView.finishRefresh();
                    }
                    hasLoad=true;
                    mActivity.closeProgressDialog();
                    break;
            }
        }
    };

    /**
     * Step 2; success or failure alike hands over to step 3 through INTERFACE_2.
     */
    private void TicketMoneySalesSeam() {
        VolleyOpenApi.TicketMoneySalesSeam(mActivity, new VolleyOpenApi.Callback<TicketMoneySalesSeam>() {
            @Override
            public void onSuccess(TicketMoneySalesSeam bean) {
                if(bean!=null){
                    if(bean.getTicketMoneySalesSeamResult()!=null){
                        List<TicketMoneySalesSeam.TicketMoneySalesSeamResultBean> list = bean.getTicketMoneySalesSeamResult();
                        if(list!=null&&list.size()>0){
                            TicketMoneySalesSeam.TicketMoneySalesSeamResultBean result = list.get(0);
                            double tuanDuiMoney = result.getTuanDuiMoney();
                            result.getTuanDuiNumber();
                            String s = CommonUtils.transferNumber(tuanDuiMoney);
                        }
                    }
                }
                mHandler.sendEmptyMessage(INTERFACE_2);
            }

            @Override
            public void onFail(ActivityEx activity) {
                mHandler.sendEmptyMessage(INTERFACE_2);
            }
        });

    }

    /**
     * Step 3: a non-empty channel list replaces the channel block through setChannelData; an empty
     * or failed response keeps the previous block.
     */
    private void GetAllChannelData() {
        VolleyOpenApi.GetAllChannelData(mActivity, new VolleyOpenApi.Callback<GetAllChannelData>() {

            @Override
            public void onSuccess(GetAllChannelData bean) {

                if(bean!=null){
                    if(bean.getGetAllChannelDataResult()!=null){
                        List<GetAllChannelData.GetAllChannelDataResultBean> list = bean.getGetAllChannelDataResult();
                        if(list!=null&&list.size()!=0){
                            setChannelData(list);
                        }
                    }
                }
                mHandler.sendEmptyMessage(INTERFACE_3);
            }

            @Override
            public void onFail(ActivityEx activity) {

                mHandler.sendEmptyMessage(INTERFACE_3);

            }
        });
    }




    /**
     * Step 4: month and year totals, written only when the result object is present.
     */
    private void GetMonthAndYearData() {
        VolleyOpenApi.GetMonthAndYearData(mActivity, new VolleyOpenApi.Callback<GetMonthAndYearData>() {
            @Override
            public void onSuccess(GetMonthAndYearData bean) {

                if(bean!=null){
                    if(bean.getGetMonthAndYearDataResult()!=null){
                       setTotalData(bean);
                    }
                }
                mHandler.sendEmptyMessage(INTERFACE_4);
            }

            @Override
            public void onFail(ActivityEx activity) {
                mHandler.sendEmptyMessage(INTERFACE_4);
            }
        });
    }

	/**
	 * Step 5: each result row goes to a view by exact code match, 101 to tv_flow02_teamsales, 102
	 * to tv_flow02_blondimsales, 103 to tv_flow02_local_trainsales and 104 to
	 * tv_flow02_sightseeing_bus; other or empty codes are skipped, and a later row with the same
	 * code overwrites an earlier one.
	 */
	private void getTicketTypeData() {
		VolleyOpenApi.TotalTicketTypeData(mActivity, new VolleyOpenApi.Callback<TotalTicketTypeDaya>() {
			@Override
			public void onSuccess(TotalTicketTypeDaya bean) {
				// Runs before the null check below; String.valueOf logs a null bean as "null".
				LogUtil.d(String.valueOf(bean));
				if(bean!=null){
					if(bean.getGetTicketTypeDataResult()!=null){
						List<TotalTicketTypeDaya.GetTicketTypeDataResultBean> list = bean.getGetTicketTypeDataResult();
						if(list!=null&&list.size()>0){
							for (int i = 0; i < list.size(); i++) {
								String code = list.get(i).getTicketTypeCode();
								double paySum = list.get(i).getPaySum();
								// If transferNumber throws, s stays empty, so the matched view is
								// blanked instead of keeping its previous figure.
								String s = "";
								try {
									s = CommonUtils.transferNumber(paySum);
								} catch (Exception e) {
									e.printStackTrace();
								}
								if(!TextUtils.isEmpty(code)){
									if(code.equals("101")){
										tv_flow02_teamsales.setText(s);
									}else if(code.equals("102")){
										tv_flow02_blondimsales.setText(""+s);
									}else if(code.equals("103")){
										tv_flow02_local_trainsales.setText(s);
									}else if(code.equals("104")){
										tv_flow02_sightseeing_bus.setText(s);
									}
								}
							}

						}
					}
				}

				mHandler.sendEmptyMessage(INTERFACE_5);
			}

			@Override
			public void onFail(ActivityEx activity) {
				mHandler.sendEmptyMessage(INTERFACE_5);
			}
		});
	}

	/**
	 * Needs a non-null result bean, which the caller checks; the month and year counts arrive as
	 * strings and go through the String overload of transferNumber.
	 */
	private void setTotalData(GetMonthAndYearData bean) {
		GetMonthAndYearData.GetMonthAndYearDataResultBean result = bean.getGetMonthAndYearDataResult();
		String monthTicketNumTotal = result.getMonthTicketNumTotal();
		String yearTicketNumTotal = result.getYearTicketNumTotal();
		String monthText = CommonUtils.transferNumber(monthTicketNumTotal);
		String yearText = CommonUtils.transferNumber(yearTicketNumTotal);
		tv_flow02_month.setText(monthText);
		tv_flow02_year.setText(yearText);
	}

	private void setChannelData(List<GetAllChannelData.GetAllChannelDataResultBean> list) {
		// Sorts the caller's list in place by the bean's natural ordering before display.
		Collections.sort(list);
		// Clearing first makes each refresh replace the previous CustomLayout2 instead of adding
		// another one below it.
		mLayout.removeAllViews();
		CustomLayout2 mCustomLayout = new CustomLayout2(mActivity);
		mCustomLayout.setOrientation(LinearLayout.VERTICAL);
		mCustomLayout.CreateView(mActivity,list);
		mLayout.addView(mCustomLayout);
	}

    /**
     * Pull-to-refresh restarts the chain at step 1 without checking hasLoad or showing the dialog;
     * step 5 ends the refresh animation.
     */
    @Override
    public void onRefresh(RefreshableView view) {

        loadData();
    }
}
