/*
 * Lists schedule entries from FindCarInfoByPhoneResult, one row each with a 1-based index, the
 * comeTime value shown as a plain integer, and the vehicle number. Row views are reused through a
 * myHolder stored as the view tag, and each row's history label opens RunningTrack for that
 * entry's phone.
 */
package fensaro.tstcManager.home;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fensaro.tstcManager.R;
import fensaro.tstcManager.base.FindCarInfoByPhoneResult;

import java.util.List;

// 班次信息  适配器                           Ada_f_StationInfo
public class Ada_f_StationInfo extends BaseAdapter{

	private Activity act;
	private List<FindCarInfoByPhoneResult> data;
	
	public Ada_f_StationInfo(List<FindCarInfoByPhoneResult> data,Activity act){
		this.data=data;
		this.act=act;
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
		
		myHolder h;
		if(convertView==null){
			
			convertView=LayoutInflater.from(act).inflate(R.layout.f_ada_station_info, null);
			
			h=new myHolder();
			h.index=(TextView)convertView.findViewById(R.id.Index);
			h.PlanTime=(TextView)convertView.findViewById(R.id.PlanTime);
			h.CarName=(TextView)convertView.findViewById(R.id.CarName);
			h.ShowHistory=(TextView)convertView.findViewById(R.id.ShowHistory);
			
			convertView.setTag(h);
		}else{
			h=(myHolder)convertView.getTag();
		}
		
		// Data is read after the holder is resolved, so fresh and recycled rows are filled the
		// same way.
		FindCarInfoByPhoneResult base= data.get(position);
		final String phone=base.getPhone();
		int cm=base.getComeTime();
		
		h.index.setText(""+(position+1));
		// comeTime is printed unformatted; a value of 930 appears as "930".
		h.PlanTime.setText(""+cm);
		h.CarName.setText(base.getVehicleNumber());
		h.ShowHistory.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent go2 = new Intent(act,RunningTrack.class);
				// A null phone becomes the string "null"; SINGLE_TOP reuses a RunningTrack already
				// on top.
				go2.putExtra("phone", ""+phone);
				go2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				act.startActivity(go2);
			}
		});
		
		return convertView;
	}
	
	class myHolder{
		
		TextView index;
		TextView PlanTime;
		TextView CarName;
		TextView ShowHistory;
	}

}
