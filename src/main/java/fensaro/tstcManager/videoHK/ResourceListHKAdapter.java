package fensaro.tstcManager.videoHK;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hikvision.vmsnetsdk.CameraInfo;
import com.hikvision.vmsnetsdk.ControlUnitInfo;
import com.hikvision.vmsnetsdk.RegionInfo;

import fensaro.tstcManager.R;

import java.util.List;

/**
 * Shows the names of the video platform's resources (control units, regions, cameras); the screen
 * handles the clicks.
 */
@SuppressWarnings({"rawtypes"})
public class ResourceListHKAdapter extends BaseAdapter {
	private Context context;
	private List data;

	public ResourceListHKAdapter(Context context, List data) {
		this.context = context;
		this.data = data;
	}

	public void setData(List data) {
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return null == data ? 0 : data.size();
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
		TextView name;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.ada_video_list, parent, false);
			name = (TextView) convertView.findViewById(R.id.VideoName);
			convertView.setTag(name);
		} else {
			name = (TextView) convertView.getTag();
		}
		Object item = getItem(position);
		if (item instanceof ControlUnitInfo) {
			name.setText(((ControlUnitInfo) item).getName());
		} else if (item instanceof RegionInfo) {
			name.setText(((RegionInfo) item).getName());
		} else if (item instanceof CameraInfo) {
			name.setText(((CameraInfo) item).getName());
		}
		return convertView;
	}
}
