/*
 * Adapter over a mixed list of control units, regions and cameras from the video platform SDK,
 * showing each item's name in a single-row layout. The list and inflater come from the MyAdapter
 * base; setData replaces the list and redraws.
 */
package fensaro.tstcManager.videoHK;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hikvision.vmsnetsdk.CameraInfo;
import com.hikvision.vmsnetsdk.ControlUnitInfo;
import com.hikvision.vmsnetsdk.RegionInfo;

import fensaro.tstcManager.R;
import fensaro.tstcManager.base.MyAdapter;

import java.util.List;

/**
 * Shows the names of the video platform's resources (control units, regions, cameras); the screen
 * handles the clicks.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ResourceListHKAdapter extends MyAdapter {

	public ResourceListHKAdapter(Context context, List data) {
		super(context, data);
	}

	public void setData(List data) {
		// The given list object is used directly, not copied.
		mList = data;
		notifyDataSetChanged();
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		TextView name;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ada_video_list, parent, false);
			name = (TextView) convertView.findViewById(R.id.VideoName);
			// The row's TextView is kept as the tag so recycled rows skip findViewById.
			convertView.setTag(name);
		} else {
			name = (TextView) convertView.getTag();
		}
		Object item = getItem(position);
		// Rows are matched by the item's runtime type; an item of any other type gets no text set.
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
