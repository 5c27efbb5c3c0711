/*
 * Renders each Sumforapply as an apply_list row showing the spot name, the statistics date
 * prefixed with 时间：, and the day's entry and exit counts. It supplies only createView; the
 * inflater and the list come from MyAdapter as mInflater and mList. Views are recycled through a
 * ViewHolder kept in each row's tag.
 */
package fensaro.tstcManager.home.entry;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fensaro.tstcManager.R;
import fensaro.tstcManager.annotation.AnnotateUtil;
import fensaro.tstcManager.annotation.BindView;
import fensaro.tstcManager.base.MyAdapter;
import fensaro.tstcManager.bean.Getsumforapply;

import java.util.List;

public class EntryDetailAdapter extends MyAdapter<Getsumforapply.Getsumforapplyspotcode.Sumforapply> {

    /**
     * Hands the context and list to MyAdapter, which exposes them to createView as mInflater and
     * mList.
     */
    public EntryDetailAdapter(Context context, List<Getsumforapply.Getsumforapplyspotcode.Sumforapply> list) {
        super(context, list);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating against the parent without attaching gives the row the parent's layout
            // params while leaving the ListView to add it.
            convertView = mInflater.inflate(R.layout.apply_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_list_spot.setText(mList.get(position).getFullName());//景点名称
        holder.tv_list_time.setText("时间：" + mList.get(position).getStatisDate());//统计时间
        // Each count gets a tab after its label and the 人 suffix, e.g. 35 reads 入园, a tab, then
        // 35人.
        holder.tv_list_entry.setText("入园\t" + mList.get(position).getCheckInNumToday() + "人");
        holder.tv_list_exit.setText("出园\t" + mList.get(position).getCheckOutNumToday() + "人");
        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to the adapter; AnnotateUtil fills its fields from
     * the row view.
     */
    static class ViewHolder {
        @BindView(id = R.id.tv_list_spot)
        private TextView tv_list_spot;

        @BindView(id = R.id.tv_list_time)
        private TextView tv_list_time;

        @BindView(id = R.id.tv_list_entry)
        private TextView tv_list_entry;

        @BindView(id = R.id.tv_list_exit)
        private TextView tv_list_exit;

        public ViewHolder(View view) {
            AnnotateUtil.initBindView(this, view);
        }
    }
}
