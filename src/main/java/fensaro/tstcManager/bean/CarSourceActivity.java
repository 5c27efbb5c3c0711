/*
 * Shows pie charts of statistics, with the "index" intent extra picking the data set. Index 2
 * requests TopTenIdentity and draws one chart into ll_look_month. Index 3 sends two requests one
 * after the other: the JN result goes into ll_look_month, then the JW result into ll_look_month_2.
 * Every builder turns its counts into percentage shares rounded to two decimals. It passes those
 * shares, with labels and colors from Constants.colors, through ModuleChart to
 * ChartFactory.getPieChartView, then adds the view to a container. A progress dialog opened before
 * the first request is closed by the last callback, whether it succeeds or fails.
 */
package fensaro.tstcManager.bean;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import fensaro.tstcManager.ActivityEx;
import fensaro.tstcManager.R;
import fensaro.tstcManager.VolleyOpenApi;
import fensaro.tstcManager.base.ModuleChart;
import fensaro.tstcManager.util.Constants;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;

public class CarSourceActivity extends ActivityEx implements View.OnClickListener{


	/**
	 * Builds an intent with no extras, so initView finds no index and binds views without loading
	 * anything.
	 */
	public static void show(Context context) {
		Intent intent = new Intent(context, CarSourceActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Indices other than 2 or 3 leave the title text as the layout set it. The return button gets
	 * its listener only here, so it reacts only when a valid index was passed.
	 */
	private void setTitleSetting(int index) {
		tv_title=(TextView)findViewById(R.id.tv_title);
		if(index==2)
		{
			tv_title.setText("客源地统计");
		}
		else if(index==3)
		{
			tv_title.setText("车源地统计");
		}
		findViewById(R.id.btn_return).setOnClickListener(this);
	}

	LinearLayout ll_look_month;
	LinearLayout ll_look_month_2;
	TextView tv_month;
	TextView tv_month_2;
	TextView tv_title;
    /**
     * Shared by all three chart builders; US symbols keep '.' as the separator that Double.valueOf
     * expects.
     */
    DecimalFormat decimalFormat=new DecimalFormat(".00", new DecimalFormatSymbols(Locale.US));
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_source);
		initView();
	}

	private void initView() {
		ll_look_month = (LinearLayout) findViewById(R.id.ll_look_month);
		ll_look_month_2 = (LinearLayout) findViewById(R.id.ll_look_month_2);
		tv_month = (TextView) findViewById(R.id.tv_month);
		tv_month_2 = (TextView) findViewById(R.id.tv_month_2);
		// getIntExtra returns the default -1 when the extra is absent, so a missing extra and an
		// explicit -1 both skip setup. Title and labels are set before the request starts.
		if(getIntent()!=null&&getIntent().getIntExtra("index",-1)!=-1)
		{
			int index=getIntent().getIntExtra("index", -1);
			setTitleSetting(index);
			displayView(index);
			loadData(index);
		}

	}

	/**
	 * Index 2 needs only one chart, so the second container is hidden; index 3 labels both
	 * containers.
	 */
	private void displayView(int index) {
		if(index==2)
		{
			tv_month.setText("客源分布");
			ll_look_month_2.setVisibility(View.GONE);
		}
		else if(index==3)
		{
			tv_month.setText("疆内各城市统计");
			tv_month_2.setText("疆外各省份统计");
		}

	}

	/**
	 * Values other than 2 and 3 start no request.
	 */
	private void loadData(int index) {
		if(index==2)
		{
			loadPassengerData();
		}
		else if(index==3)
		{
			FindCarGroupByAreaWhereDateJN();
		}

	}
	/**
	 * Opens the dialog that FindCarGroupByAreaWhereDateJW later closes. Both callbacks continue to
	 * the JW request, so a failed or empty JN result skips only the first chart.
	 */
	public void FindCarGroupByAreaWhereDateJN() {
		showProgressDialog("正在加载中");
		VolleyOpenApi.FindCarGroupByAreaWhereDateJN(this, new VolleyOpenApi.Callback<FindCarGroupByAreaWhereDateJN>() {
			@Override
			public void onSuccess(FindCarGroupByAreaWhereDateJN bean) {
				if (bean != null) {
					if(bean.getFindCarGroupByAreaWhereDateJNResult()!= null && bean.getFindCarGroupByAreaWhereDateJNResult().size() != 0) {
						List<FindCarGroupByAreaWhereDateJN.FindCarGroupByAreaWhereDateJNResultBean> list = bean.getFindCarGroupByAreaWhereDateJNResult();
						setJN(list);
					}
				}
				// The JW request starts only after the JN callback, so the two never run at once
				// and the dialog spans both.
				FindCarGroupByAreaWhereDateJW();

			}

			@Override
			public void onFail(ActivityEx activity) {
				FindCarGroupByAreaWhereDateJW();
			}
		});
	}
	/**
	 * Both callbacks close the dialog that FindCarGroupByAreaWhereDateJN opened.
	 */
	private void FindCarGroupByAreaWhereDateJW()
	{
		VolleyOpenApi.FindCarGroupByAreaWhereDateJW(this, new VolleyOpenApi.Callback<FindCarGroupByAreaWhereDateJW>() {

			@Override
			public void onSuccess(FindCarGroupByAreaWhereDateJW bean) {
				if (bean != null) {
					if(bean.getFindCarGroupByAreaWhereDateJWResult()!= null && bean.getFindCarGroupByAreaWhereDateJWResult().size() != 0) {
						List<FindCarGroupByAreaWhereDateJW.FindCarGroupByAreaWhereDateJWResultBean> list = bean.getFindCarGroupByAreaWhereDateJWResult();
						setJW(list);
					}
				}
				closeProgressDialog();
			}

			@Override
			public void onFail(ActivityEx activity) {
				closeProgressDialog();

			}
		});
	}

	/**
	 * JW data goes to the second container.
	 */
	private void setJW(List<FindCarGroupByAreaWhereDateJW.FindCarGroupByAreaWhereDateJWResultBean> list) {
		setJNJW(list, null, ll_look_month_2);
	}

	/**
	 * JN data goes to the first container; the loop in setJNJW also hides ll_look_month_2 when
	 * this list is non-empty.
	 */
	private void setJN(List<FindCarGroupByAreaWhereDateJN.FindCarGroupByAreaWhereDateJNResultBean> list) {
		setJNJW(null, list, ll_look_month);
	}

	/**
	 * Exactly one of jwList or jnList is expected to be non-null; if both were given, size and every
	 * slot would come from jnList.
	 */
	private void setJNJW(List<FindCarGroupByAreaWhereDateJW.FindCarGroupByAreaWhereDateJWResultBean> jwList,List<FindCarGroupByAreaWhereDateJN.FindCarGroupByAreaWhereDateJNResultBean> jnList,LinearLayout ll)
	{
		// Size comes from whichever list is non-null.
		int size = 0;
		if (jwList != null) {
			size = jwList.size();
		}
		if(jnList!=null){
			size = jnList.size();
		}

		// Parallel arrays: index i holds one area's color, label, rounded percentage and raw
		// count.
		int[] colors = new int[size];
		String[] types = new String[size];
		double[] values = new double[size];
		int[] sums=new int[size];
		// A float, so sums[i] / sum below divides in floating point instead of truncating to zero
		// as int division would.
		float sum=0;
		// Shows or hides the second container on each pass, so calling with jnList hides it only
		// when the list is non-empty; with size zero the loop never runs and visibility is left
		// unchanged.
		for (int i = 0; i < size; i++) {
			// 所有点数相加
			if (jwList!= null && jwList.size() != 0) {
				ll_look_month_2.setVisibility(View.VISIBLE);
				FindCarGroupByAreaWhereDateJW.FindCarGroupByAreaWhereDateJWResultBean bean = jwList.get(i);
				sum += bean.getCount();
				sums[i]=bean.getCount();
				types[i] = bean.getArea();
			} else {
				ll_look_month_2.setVisibility(View.GONE);
			}

			if (jnList != null) {
				FindCarGroupByAreaWhereDateJN.FindCarGroupByAreaWhereDateJNResultBean bean = jnList.get(i);
				sum += bean.getCount();
				sums[i] = bean.getCount();
				types[i] = bean.getArea();
			}

			// Expects no more entries than Constants.colors holds, since i indexes it directly.
			colors[i] = Constants.colors[i];

		}
		for (int i = 0; i < size; i++) {
			// Example: counts 3 and 1 give sum 4, so v is 75.0 and 25.0, formatted as "75.00" and
			// "25.00".
			float v = sums[i] / sum * 100;
			String s = String.valueOf(v);
			try {
				// Pattern ".00" prints no leading zero, so 0.5 becomes ".50", which Double.valueOf
				// still parses as 0.5; US symbols keep the decimal point whatever the device locale.
				s = decimalFormat.format(v);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// If formatting threw, s is still String.valueOf(v), for example "75.0", which parses
			// the same.
			values[i] = Double.valueOf(s);
		}
		// Area names become the chart categories. Values and colors are turned into a dataset and
		// a renderer for the AChartEngine pie view.
		ModuleChart pieModel = new ModuleChart(this, types, null, null, 0, null);
		GraphicalView pieChart = ChartFactory.getPieChartView(this,
				pieModel.buildCategoryDataset("统计", values),
				pieModel.buildCategoryRenderer(colors));
		// addView appends, so drawing into the same container again adds a second chart and keeps
		// the first.
		ll.addView(pieChart);
		ll.invalidate();

	}
	/*
	* 客源统计数据
	* */
	private void loadPassengerData()
	{
		// Both callbacks close the dialog. A null or empty result draws no chart.
		showProgressDialog("正在加载中");
		VolleyOpenApi.TopTenIdentity(this, new VolleyOpenApi.Callback<TopTenIdentity>() {
			@Override
			public void onSuccess(TopTenIdentity bean) {
				if(bean!=null)
				{
					if(bean.getTopTenIdentityResult()!=null&&bean.getTopTenIdentityResult().size()>0)
					{
						List<TopTenIdentity.TopTenIdentityResultBean> list=bean.getTopTenIdentityResult();
						setPassengerData(list);
					}
				}
				closeProgressDialog();
			}

			@Override
			public void onFail(ActivityEx activity) {
				closeProgressDialog();

			}
		});
	}

	/**
	 * Same share computation as setJNJW, using name and identity count per entry, always drawn
	 * into ll_look_month.
	 */
	private void setPassengerData(List<TopTenIdentity.TopTenIdentityResultBean> list) {
		int[] colors = new int[list.size()];
		String[] types = new String[list.size()];
		double[] values = new double[list.size()];
		int[] sums=new int[list.size()];
		float sum=0;
		for (int i = 0; i < list.size(); i++) {
			TopTenIdentity.TopTenIdentityResultBean bean=list.get(i);
			sum+=bean.getCountIdentity();
			sums[i]=bean.getCountIdentity();
			types[i]=bean.getName();
			colors[i]=Constants.colors[i];
		}
		for (int i = 0; i < list.size(); i++) {
			float v = sums[i] / sum * 100;
			// Not guarded like setJNJW: an exception from format or parsing propagates to the
			// callback.
			values[i] = Double.valueOf(decimalFormat.format(v));
		}
		ModuleChart pieModel = new ModuleChart(this, types, null, null, 0, null);
		GraphicalView pieChart = ChartFactory.getPieChartView(this,
				pieModel.buildCategoryDataset("统计", values),
				pieModel.buildCategoryRenderer(colors));
		ll_look_month.addView(pieChart);
		ll_look_month.invalidate();

	}

	/*
	* 车源统计数据
	* */
	private void loadCarData_in()
	{
		// Checks only that the list is non-null, then draws the same list into both containers
		// with the same dialog handling.
		showProgressDialog("正在加载中");
		 VolleyOpenApi.CarFromPlace(this,new VolleyOpenApi.Callback<CarFromPlace>() {
			@Override
			public void onSuccess(CarFromPlace bean) {
				if(bean!=null)
				{
					if(bean.getCarFromPlaceResult()!=null)
					{
						List<CarFromPlace.CarFromPlaceResultBean> list=bean.getCarFromPlaceResult();
						setCardData(list,ll_look_month);
						setCardData(list,ll_look_month_2);
					}
				}
				closeProgressDialog();
			}

			@Override
			public void onFail(ActivityEx activity) {
				closeProgressDialog();

			}
		});
	}

	/**
	 * Same percentage and chart steps as setPassengerData, but the caller picks the target
	 * container.
	 */
	private void setCardData(List<CarFromPlace.CarFromPlaceResultBean> list,LinearLayout ll)
	{
		int[] colors = new int[list.size()];
		String[] types = new String[list.size()];
		double[] values = new double[list.size()];
		int[] sums=new int[list.size()];
		float sum=0;
		for (int i = 0; i < list.size(); i++) {
			CarFromPlace.CarFromPlaceResultBean  bean=list.get(i);
			sum+=bean.getCarFromPlaceSum();
			sums[i]=bean.getCarFromPlaceSum();
			types[i]=bean.getCarFromPlaceName();
			colors[i]=Constants.colors[i];
		}
		for (int i = 0; i < list.size(); i++) {
			float v = sums[i] / sum * 100;
			values[i] = Double.valueOf(decimalFormat.format(v));
		}
		ModuleChart pieModel = new ModuleChart(this, types, null, null, 0, null);
		GraphicalView pieChart = ChartFactory.getPieChartView(this,
				pieModel.buildCategoryDataset("统计", values),
				pieModel.buildCategoryRenderer(colors));
		ll.addView(pieChart);
		ll.invalidate();
	}



	@Override
	public void onClick(View v) {
		// Only the return button is handled; it closes the activity.
		switch (v.getId()){
			case R.id.btn_return:
				finish();
				break;
		}
	}
}
