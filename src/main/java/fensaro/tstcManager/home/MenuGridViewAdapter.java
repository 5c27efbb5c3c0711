/*
 * This adapter draws a grid of vehicle plates as checkable CheckBox cells and allows one choice at
 * a time. resultList supplies the labels and checkList the checked flags by index, so the two
 * lists must run in parallel and checkList must be at least as long. Tapping a cell calls select,
 * which checks only that index and stores its Result in showCarList, then dismisses the
 * ShowMenuUtil given through closeWindow and sends RunningTrack.refresh to the handler.
 */
package fensaro.tstcManager.home;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import fensaro.tstcManager.R;
import fensaro.tstcManager.base.Result;
import fensaro.tstcManager.util.ShowMenuUtil;

import java.util.ArrayList;
import java.util.List;

public class MenuGridViewAdapter extends BaseAdapter {
	private List<Result> resultList;
	/**
	 * The constructor keeps the caller's list object, so select's in-place writes change that list
	 * too.
	 */
	private List<Boolean> checkList;
	private Activity act;
	private List<Result> showCarList;
	/**
	 * The cell width in pixels; each cell is half as tall.
	 */
	private int NumWidth;
	private Handler handler;
	private ShowMenuUtil util;
	private int flag;

	public MenuGridViewAdapter(List<Result> resultList,
			List<Boolean> checkList, Activity act, int NumWidth, Handler handler) {
		super();
		this.resultList = resultList;
		this.checkList = checkList;
		this.act = act;
		this.NumWidth = NumWidth;
		this.handler = handler;
		this.showCarList = new ArrayList<Result>();
	}

	@Override
	public int getCount() {
		// A null resultList gives an empty grid.
		return resultList == null ? 0 : resultList.size();
	}

	public void setFlag(int Flag) {
		this.flag = Flag;
	}

	@Override
	public Object getItem(int position) {
		// Returns the plate text, not the Result object.
		return resultList.get(position).getVehicleNumber();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	/**
	 * Returns the live list, which select clears and refills, so callers see later changes.
	 */
	public List<Result> getSelect() {
		return showCarList;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CheckBox item;
		// New cells are styled once. Recycled cells keep that styling and only get their text and
		// checked state reset below. The transparent button drawable leaves the check_select
		// background as the only visible state.
		if (convertView == null) {
			item = new CheckBox(act);
			item.setBackgroundResource(R.drawable.check_select);
			item.setTextColor(act.getResources().getColorStateList(
					R.color.menu_select));
			item.setTextSize(10);
			item.setGravity(Gravity.CENTER);
			item.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
			item.setWidth(NumWidth);
			// For example, a NumWidth of 120 gives a 120 by 60 cell.
			item.setHeight(NumWidth / 2);
		} else {
			item = (CheckBox) convertView;
		}
		item.setText(resultList.get(position).getVehicleNumber());
		item.setChecked(checkList.get(position));
		boolean ischeck = item.isChecked();
		Log.e("MyErrorLog", "是否选中" + ischeck + "下标" + position);

		// A fresh listener is set on every bind, so the captured position always matches the row
		// this cell now shows.
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				select(position);
				// util is null until closeWindow has been called, so a tap before then throws a
				// NullPointerException here.
				util.dismiss();
				handler.sendEmptyMessage(RunningTrack.refresh);
				
			}

		});
		return item;
	}

	private void Check(int position, int flag) {

	}

	/**
	 * For example, with three flags and position 1, checkList becomes false, true, false and
	 * showCarList holds resultList.get(1). A position outside checkList leaves every flag false
	 * and showCarList empty.
	 */
	public void select(int position) {
		showCarList.clear();
		for (int i = 0; i < checkList.size(); i++) {
			if (i == position) {
				checkList.set(i, true);
				Result res = resultList.get(i);
				showCarList.add(res);
			} else {
				checkList.set(i, false);
			}
		}

		Log.e("MyErrorLog", "选中集合的大小->" + showCarList.size() + "list:"
				+ showCarList.toString());
		// This redraws the visible cells with the new flags.
		notifyDataSetChanged();
	}

	public void closeWindow(ShowMenuUtil util) {
		this.util = util;
	}

}
