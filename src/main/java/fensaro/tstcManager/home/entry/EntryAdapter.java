/*
 * Shows one customer type per row and also provides the static row builder that CarFlowAdapter and
 * EntryAdapter2 call, so they share one row layout and one ViewHolder. Callers pass the text
 * already formatted; the builder only inflates or reuses the view and sets the two labels.
 */
package fensaro.tstcManager.home.entry;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fensaro.tstcManager.R;
import fensaro.tstcManager.base.MyAdapter;
import fensaro.tstcManager.bean.Getcustomernum;

import java.util.List;

/**
 * List adapter showing each customer type with its head count.
 */
public class EntryAdapter extends MyAdapter<Getcustomernum.Getcustomernumfortype.CustomerNum> {

    public EntryAdapter(Activity context, List<Getcustomernum.Getcustomernumfortype.CustomerNum> list) {
        super(context, list);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        // The sum is joined with "人" by string concatenation, so a sum of 35 shows as "35人".
        return row(mInflater, convertView, parent, mList.get(position).getType(), mList.get(position).getSum() + "人");
    }

    /**
     * One entry_list row, a name and its count, for this adapter and the others that show that row.
     */
    public static View row(LayoutInflater inflater, View convertView, ViewGroup parent, String type, String sum) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with parent and false gives the row the list's layout params without
            // adding it to the parent, which the ListView does itself.
            convertView = inflater.inflate(R.layout.entry_list, parent, false);
            holder = new ViewHolder();
            holder.tv_list_type = (TextView) convertView.findViewById(R.id.tv_list_type);
            holder.tv_list_sum = (TextView) convertView.findViewById(R.id.tv_list_sum);
            convertView.setTag(holder);
        } else {
            // The cast assumes every recycled view was built by this method, so its tag holds a
            // ViewHolder.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_list_type.setText(type);
        holder.tv_list_sum.setText(sum);
        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to an adapter instance, which the static row method
     * could not supply.
     */
    static class ViewHolder {
        TextView tv_list_type;
        TextView tv_list_sum;
    }
}
