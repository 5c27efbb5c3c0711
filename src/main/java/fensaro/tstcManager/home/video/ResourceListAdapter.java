/*
 * Holds a mixed List<Object> from the resource query and picks each row's name and icon by runtime
 * type; regions and control units share one icon. Clicks route by type too: a camera is stored in
 * TempData before LiveActivity starts, and a sub-level opens a new VideoListsActivity with its
 * numeric id and its name as title. Items of any other type get no text or icon set and do nothing
 * on click.
 */
package fensaro.tstcManager.home.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.vmsnetsdk.CameraInfo;
import com.hikvision.vmsnetsdk.ControlUnitInfo;
import com.hikvision.vmsnetsdk.RegionInfo;

import fensaro.tstcManager.R;
import fensaro.tstcManager.util.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the video platform's resources (control units, regions, cameras). A camera opens
 * LiveActivity; a control unit or region opens VideoListsActivity for its sub-resources. On the
 * first level (type 0) a region is handed to the screen's handler as message 24 instead.
 */
public class ResourceListAdapter extends BaseAdapter {
	/** 打开区域（MonitorActivity的handler处理） */
	static final int MSG_OPEN_REGION = 24;

	private Activity act;
	private int type;
	private Handler handler;
	/**
	 * Starts empty so getCount works before setData is called.
	 */
	private List<Object> data = new ArrayList<Object>();

	/**
	 * @param type 0：监控首页，其他：下级页面
	 */
	public ResourceListAdapter(Activity act, int type, Handler handler) {
		this.act = act;
		this.type = type;
		this.handler = handler;
	}

	public void setData(List<Object> data) {
		// Keeps the caller's list itself rather than a copy, so later changes to that list show up
		// at the next notify.
		this.data = data;
		// Makes the ListView query getCount and getView again for the new list.
		notifyDataSetChanged();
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
		ViewHolder holder;
		if (convertView == null) {
			// Inflated without a parent, so the layout params of the row's root from the XML are
			// not applied.
			convertView = LayoutInflater.from(act).inflate(R.layout.item_list, null);
			holder = new ViewHolder();
			holder.text = (TextView) convertView.findViewById(R.id.tv_list);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_list);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// item is final so the listener, rebound on every getView, acts on this position's object
		// rather than on whatever the recycled view showed before.
		final Object item = getItem(position);
		if (item instanceof CameraInfo) {
			holder.text.setText(((CameraInfo) item).getName());
			holder.icon.setImageResource(R.drawable.monitor_cam);
		} else if (item instanceof RegionInfo) {
			holder.text.setText(((RegionInfo) item).getName());
			holder.icon.setImageResource(R.drawable.monitor_view);
		} else if (item instanceof ControlUnitInfo) {
			holder.text.setText(((ControlUnitInfo) item).getName());
			holder.icon.setImageResource(R.drawable.monitor_view);
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClick(item);
			}
		});
		return convertView;
	}

	private void onItemClick(Object item) {
		if (item instanceof CameraInfo) {
			CameraInfo info = (CameraInfo) item;
			// The whole camera goes into the process-wide TempData before LiveActivity starts; the
			// intent carries only its id.
			TempData.getIns().setCameraInfo(info);
			Intent it = new Intent(act, LiveActivity.class);
			it.putExtra(Constants.IntentKey.CAMERA_ID, info.getId());
			act.startActivity(it);
		} else if (item instanceof RegionInfo) {
			RegionInfo info = (RegionInfo) item;
			// Only the first-level screen with a handler gets the region as message 24; a
			// sub-level, or type 0 with a null handler, opens a new list screen instead.
			if (0 == type && null != handler) {
				Message msg = Message.obtain();
				msg.what = MSG_OPEN_REGION;
				msg.obj = info;
				handler.sendMessage(msg);
			} else {
				Intent it = new Intent(act, VideoListsActivity.class);
				// Ids arrive as strings and are parsed to int, so region id "12" goes as the extra
				// region_id = 12; a non-numeric id throws NumberFormatException here.
				it.putExtra("region_id", Integer.parseInt(info.getRegionID()));
				it.putExtra("title", info.getName());
				act.startActivity(it);
			}
		} else if (item instanceof ControlUnitInfo) {
			ControlUnitInfo info = (ControlUnitInfo) item;
			Intent it = new Intent(act, VideoListsActivity.class);
			// Control units use the control_unit_id extra, so the list screen can tell which kind
			// of request to make for the opened level.
			it.putExtra("control_unit_id", Integer.parseInt(info.getControlUnitID()));
			it.putExtra("title", info.getName());
			act.startActivity(it);
		}
	}

	class ViewHolder {
		ImageView icon;
		TextView text;
	}
}
