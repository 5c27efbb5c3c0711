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

    public VideoLIstAdapter(Activity act, String[] dt) {
        this.act = act;
        this.data = dt;
    }

    @Override
    public int getCount() {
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
        mViewHlder mholder;
        LayoutInflater factory = LayoutInflater.from(act);
        if (convertView == null) {
            convertView = factory.inflate(R.layout.item_list, null);
            mholder = new mViewHlder();
            mholder.text = (TextView) convertView.findViewById(R.id.tv_list);
            mholder.ima = (ImageView) convertView.findViewById(R.id.iv_list);
            convertView.setTag(mholder);
        } else {
            mholder = (mViewHlder) convertView.getTag();
        }
        // each entry is "name,playUrl"
        String[] NameAndAddress = getItem(position).toString().split(",");
        String name = NameAndAddress[0];
        final String playUrl = NameAndAddress[1];
        Log.d("wisely", "----playUrl:" + playUrl);
        Log.d("wisely", "-----address:" + name);

        mholder.text.setText("" + name);
        mholder.ima.setImageResource(R.drawable.monitor_cam);
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent go2 = new Intent(act, AlraRiaActivity.class);
                go2.putExtra("url", playUrl);
                act.startActivity(go2);

            }
        });
        return convertView;
    }

    class mViewHlder {
        ImageView ima;
        TextView text;
    }

}
