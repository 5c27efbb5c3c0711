/*
 * Lists today's facility entries, one row per Facility, showing its category name and its person
 * count followed by "人". getView reuses each row's views through a StationHolder kept in the
 * view's tag. Each row's index background is coloured from Constants.colors by row position.
 */
package fensaro.tstcManager.home.video;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fensaro.tstcManager.R;
import fensaro.tstcManager.bean.GetTodayTraffic;
import fensaro.tstcManager.util.Constants;

import java.util.List;

public class TodayTrafficListAdapter extends BaseAdapter {
	private List<GetTodayTraffic.GetDaySpotCheckPersonResult.Facility> data;
	private Activity act;

	public TodayTrafficListAdapter(List<GetTodayTraffic.GetDaySpotCheckPersonResult.Facility> data, Activity act) {
		this.data = data;
		this.act = act;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GetTodayTraffic.GetDaySpotCheckPersonResult.Facility base = data.get(position);
		StationHolder holder;
		// A row is inflated only when there is no view to recycle; its three child views are
		// looked up once and cached in the tag.
		if (convertView == null) {
			convertView = View.inflate(act, R.layout.today_trafftic_list_item, null);
			holder = new StationHolder();
			holder.index = (ImageView) convertView.findViewById(R.id.ItemIndex);
			holder.name = (TextView) convertView.findViewById(R.id.ListBusName);
			holder.history = (TextView) convertView.findViewById(R.id.StationCarHistory);
			convertView.setTag(holder);
		} else {
			holder = (StationHolder) convertView.getTag();
		}
		// The index view's background is cast to GradientDrawable, so the layout must give it a
		// gradient shape. Row 0 gets Constants.colors[0], row 1 gets colors[1], and so on.
		GradientDrawable myGrad = (GradientDrawable) holder.index.getBackground();
		myGrad.setColor(Constants.colors[position]);
		holder.name.setText("" + base.getCatorgName());

		holder.history.setText(base.getPersonNums() + "人");
		return convertView;
	}

	class StationHolder {
		ImageView index;
		TextView name, history;

	}
}
