/*
 * Lists vehicles at a station with a 1-based row number and the vehicle number, reusing row views
 * through a Holder kept as the view tag. Each row's history label opens RunningTrack with that
 * vehicle's phone.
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
import fensaro.tstcManager.bean.FindListResultBean;

import java.util.List;

public class Ada_F_station_car extends BaseAdapter{
	private List<FindListResultBean> data;
	private Activity act;
	
	public Ada_F_station_car(List<FindListResultBean> data,Activity act){
		this.data=data;
		this.act=act;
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
		
		FindListResultBean base= data.get(position);
		Holder h;
		
		if(convertView==null){
			
			convertView=LayoutInflater.from(act).inflate(R.layout.ada_station_car,null);
			
			h=new Holder();
			h.index=(TextView)convertView.findViewById(R.id.Index);
			h.name=(TextView)convertView.findViewById(R.id.Name);
			h.history=(TextView)convertView.findViewById(R.id.History);
			
			convertView.setTag(h);
		}else{
			h=(Holder)convertView.getTag();
		}
		
		final String phone=base.getPhone();
		
		// Row number is position+1, so the first row shows 1.
		h.index.setText(""+(position+1));
		h.name.setText(""+base.getVehicleNumber());
		// The listener is replaced on each bind so a recycled row opens the track of the vehicle
		// it now shows.
		h.history.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent go2 = new Intent(act,RunningTrack.class);
				// Concatenation turns a null phone into the text "null", so RunningTrack always
				// receives a string extra.
				go2.putExtra("phone", ""+phone);
				go2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				act.startActivity(go2);
			}
		});
		
		return convertView;
	}
	
	class Holder{
		TextView index;
		TextView name;
		TextView history;
	}

}
