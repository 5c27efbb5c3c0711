/*
 * Lists vehicles for a ListView, one row per PointResult, showing the vehicle number and a speed
 * whose colour and side view depend on the vehicle's status and speed. Rows reuse their views
 * through an ItemHolder stored as the view tag, and tapping a row's history area opens
 * RunningTrack for that vehicle's phone.
 */
package fensaro.tstcManager.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import fensaro.tstcManager.R;
import fensaro.tstcManager.base.PointResult;

import java.util.List;

// 运行车次  适配器                           Ada_BusListFragment
public class Ada_BusListFragment extends BaseAdapter {
	/**
	 * Held by reference, so changes to the caller's list show after notifyDataSetChanged.
	 */
	private List<PointResult> data;
	private Activity act;

	public Ada_BusListFragment(List<PointResult> data, Activity act) {
		this.data = data;
		this.act = act;
	}

	public int getCount() { 
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}


	public View getView(int position, View convertView, ViewGroup parent) {

		final PointResult base = data.get(position);
		ItemHolder holder;

		if (convertView == null) {
			convertView = View.inflate(act, R.layout.ada_carlist_item, null);
			holder = new ItemHolder();
			holder.name = (TextView) convertView.findViewById(R.id.ItemCarName);
			holder.speed = (TextView) convertView.findViewById(R.id.ItemCarSpeed);
			holder.history = (LinearLayout) convertView.findViewById(R.id.ItemCarHistory);
			holder.ll_history=(LinearLayout)convertView.findViewById(R.id.ll_history);
			holder.tv_history=(TextView)convertView.findViewById(R.id.tv_history);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}

		holder.name.setText("" + base.getVehicleNumber());
		int speed=base.getSpeed();
		// Raw speed is divided by ten with integer division before display and colouring: 355
		// gives 35 (red), 250 gives 25 (green), 9 gives 0 (grey, with tv_history shown).
		int mSpeed=speed/10;

		//当前车辆状态为1的时候，速度小于30，绿色   速度大于30，红色  如果速度等于0，显示tv_history，速度为灰色
		if(Integer.valueOf(base.getStatus())==1){
			if(mSpeed==0){
				holder.ll_history.setVisibility(View.GONE);
				holder.tv_history.setVisibility(View.VISIBLE);
				holder.speed.setTextColor(Color.parseColor("#666666"));
			}
			if(mSpeed>0&&mSpeed<=30){
				holder.ll_history.setVisibility(View.VISIBLE);
				holder.tv_history.setVisibility(View.GONE);
				holder.speed.setTextColor(act.getResources().getColor(R.color.green));
			}
			if(mSpeed>30){
				holder.ll_history.setVisibility(View.VISIBLE);
				holder.tv_history.setVisibility(View.GONE);
				holder.speed.setTextColor(act.getResources().getColor(R.color.red));
			}
		}

		//当前车辆状态为0的时候，显示tv_history，速度为灰色
		if(Integer.valueOf(base.getStatus())==0){
			holder.ll_history.setVisibility(View.GONE);
			holder.tv_history.setVisibility(View.VISIBLE);
			//灰色
				holder.speed.setTextColor(Color.parseColor("#666666"));
		}


		holder.speed.setText(""+mSpeed);
		// A new listener is set on every bind so a recycled row opens the track of the vehicle now
		// at this position; nothing opens when the phone is null or empty.
		holder.history.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				if(base!=null){
					String phone = base.getPhone();
					if(!TextUtils.isEmpty(phone)){
						Intent go2 = new Intent(act, RunningTrack.class);
						// SINGLE_TOP makes a RunningTrack already on top receive the intent
						// instead of stacking a new copy.
						go2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						go2.putExtra("phone", phone);
						act.startActivity(go2);
					}
				}
			}
		});
		return convertView;
	}


	class ItemHolder {
		TextView name;
		TextView speed;
		LinearLayout history,ll_history;
		TextView tv_history;
	}

}
