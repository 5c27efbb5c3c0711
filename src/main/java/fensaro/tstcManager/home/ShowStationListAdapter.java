/*
 * List adapter that shows one row per PointResult with its one-based position and vehicle number.
 * Tapping a row's history view opens RunningTrack for that row's phone. Rows are recycled through
 * a StationHolder kept in the view tag.
 */
package fensaro.tstcManager.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fensaro.tstcManager.R;
import fensaro.tstcManager.base.PointResult;

import java.util.List;

public class ShowStationListAdapter extends BaseAdapter {
    /**
     * Must be non-null, because getCount reads its size.
     */
    private List<PointResult> data;
    private Activity act;

    public ShowStationListAdapter(List<PointResult> data, Activity act) {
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
        final PointResult base = data.get(position);
        StationHolder holder;
        // On the first use of a row view, inflate it and cache its three TextViews in the tag, so
        // later binds skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(act, R.layout.ada_station_list_item, null);
            holder = new StationHolder();
            holder.index = (TextView) convertView.findViewById(R.id.ItemIndex);
            holder.name = (TextView) convertView.findViewById(R.id.ListBusName);
            holder.history = (TextView) convertView.findViewById(R.id.StationCarHistory);
            convertView.setTag(holder);
        } else {
            holder = (StationHolder) convertView.getTag();
        }
        // Positions are zero-based, so the first row shows "1".
        holder.index.setText(position + 1 + "");
        holder.name.setText(base.getVehicleNumber());
        // The listener is replaced on every bind, so a recycled view opens the track of its
        // current item rather than the one it showed before.
        holder.history.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent go2 = new Intent(act, RunningTrack.class);
                go2.putExtra("phone", base.getPhone());
                // Brings an already running RunningTrack to the front instead of stacking a new
                // copy; that instance receives this intent, with its phone extra, through
                // onNewIntent.
                go2.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                act.startActivity(go2);
            }
        });
        return convertView;
    }

    class StationHolder {
        TextView index;
        TextView name;
        TextView history;
    }

}
