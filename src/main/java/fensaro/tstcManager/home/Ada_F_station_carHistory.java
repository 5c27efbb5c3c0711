/*
 * Binds each of today's in-station records to a list row, numbering rows from 1, and makes the
 * row's track link open RunningTrack with the car's GPS number passed as the phone extra. Row
 * views are recycled: the child views are looked up once and kept in a Holder stored in the view's
 * tag.
 */
package fensaro.tstcManager.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fensaro.tstcManager.R;
import fensaro.tstcManager.base.MyAdapter;
import fensaro.tstcManager.bean.InStationInfo;

import java.util.List;

/**
 * 今日进站历史记录: 序号, 进站时间, 车牌, 查看轨迹
 */
public class Ada_F_station_carHistory extends MyAdapter<InStationInfo.TodayInStationInfo> {

	public Ada_F_station_carHistory(List<InStationInfo.TodayInStationInfo> data, Activity act) {
		super(act, data);
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {

		InStationInfo.TodayInStationInfo base = getItem(position);
		Holder h;

		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.f_ada_station_info, null);

			h = new Holder();
			h.index = (TextView) convertView.findViewById(R.id.Index);
			h.time = (TextView) convertView.findViewById(R.id.PlanTime);
			h.name = (TextView) convertView.findViewById(R.id.CarName);
			h.history = (TextView) convertView.findViewById(R.id.ShowHistory);

			convertView.setTag(h);
		} else {
			h = (Holder) convertView.getTag();
		}

		// 车载 GPS 的号码即 RunningTrack 查询轨迹用的 phone
		final String phone = base.getGpsNo();

		// Concatenation turns the int into a String, because passing the bare int to setText would
		// pick the resource-id overload; position 0 shows "1".
		h.index.setText("" + (position + 1));
		h.time.setText(base.getStrInTime());
		h.name.setText(base.getCarNo());
		// A new listener is set on every bind, because a recycled row must open the track of its
		// current record, not the record it showed first.
		h.history.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent go2 = new Intent(mContext, RunningTrack.class);
				// Prefixing "" turns a null GPS number into the text "null" rather than a null
				// extra.
				go2.putExtra("phone", "" + phone);
				// With SINGLE_TOP, a RunningTrack already on top of the stack is reused instead of
				// a second copy being started.
				go2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				mContext.startActivity(go2);
			}
		});

		return convertView;
	}

	class Holder {
		TextView index;
		TextView time;
		TextView name;
		TextView history;
	}

}
