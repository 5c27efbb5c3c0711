/*
 * Lists hourly visitor counts for a scenic spot, one row per result bean. Each row shows the hour
 * followed by "点" and the person count followed by "人". It uses the same row layout, view-holder
 * reuse and position-based index colour as TodayTrafficListAdapter.
 */
package fensaro.tstcManager.home.video;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fensaro.tstcManager.R;
import fensaro.tstcManager.bean.GetScenicPotData;
import fensaro.tstcManager.util.Constants;

import java.util.List;

public class TodayTrafficListAdapter2 extends BaseAdapter {
	private List<GetScenicPotData.GetScenicPotDataResultBean> data;
	private Activity act;

	public TodayTrafficListAdapter2(List<GetScenicPotData.GetScenicPotDataResultBean> data, Activity act) {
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
		GetScenicPotData.GetScenicPotDataResultBean base = data.get(position);
		StationHolder holder;
		// A new row is inflated only when convertView is null; otherwise the cached holder from
		// the tag is reused.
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
		// The index background must be a GradientDrawable; its colour is Constants.colors at this
		// row's position.
		GradientDrawable myGrad = (GradientDrawable) holder.index.getBackground();
		myGrad.setColor(Constants.colors[position]);
		// The hour is trimmed before display, so " 9 " shows as "9点". When the hour is null or
		// empty, the name text is not written.
		String time = base.getSpotHour();
		if( !TextUtils.isEmpty(time)) {
			time = time.trim();
			holder.name.setText(time + "点");
		}
		holder.history.setText(base.getPersonNum() + "人");
		return convertView;
	}

	class StationHolder {
		ImageView index;
		TextView name, history;

	}
}
