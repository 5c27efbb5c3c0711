/*
 * Supplies the camera list rows from an array of "name,playUrl" strings, splitting each entry as
 * its row is drawn. Each row shows the name and a camera icon, and tapping a row opens
 * AlraRiaActivity with the URL as the "url" extra. Rows are recycled through a ViewHolder kept as
 * the view's tag.
 */
package fensaro.tstcManager.play;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fensaro.tstcManager.R;

import org.alraria.sample.activity.AlraRiaActivity;

public class VideoLIstAdapter extends BaseAdapter {
    private Activity act;
    private String[] data;

    public VideoLIstAdapter(Activity act, String[] data) {
        this.act = act;
        this.data = data;
    }

    @Override
    public int getCount() {
        // data must be non-null; its length is the row count.
        return data.length;
    }

    @Override
    public Object getItem(int position) {
        return data[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(act);
        // A row is inflated only when there is no recycled view; otherwise the cached holder saves
        // the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list, null);
            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.tv_list);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_list);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // each entry is "name,playUrl"
        String[] nameAndUrl = getItem(position).toString().split(",");
        String name = nameAndUrl[0];
        final String playUrl = nameAndUrl[1];
        Log.d("wisely", "----playUrl:" + playUrl);
        Log.d("wisely", "-----address:" + name);

        holder.text.setText("" + name);
        holder.image.setImageResource(R.drawable.monitor_cam);
        // The listener is set again on every bind, so a recycled row opens the URL of the entry it
        // shows now. playUrl is final so that the listener can capture it.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(act, AlraRiaActivity.class);
                intent.putExtra("url", playUrl);
                act.startActivity(intent);

            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView image;
        TextView text;
    }

}
