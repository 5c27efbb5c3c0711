package fensaro.tstcManager.home.entry;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fensaro.tstcManager.R;
import fensaro.tstcManager.bean.Getcustomernum;

import java.util.List;

/**
 * List adapter showing each customer type with its head count.
 */
public class EntryAdapter extends BaseAdapter {

    private List<Getcustomernum.Getcustomernumfortype.CustomerNum> list;
    private Activity context;

    public EntryAdapter(Activity context, List<Getcustomernum.Getcustomernumfortype.CustomerNum> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.entry_list, parent, false);
            holder = new ViewHolder();
            holder.tv_list_type = (TextView) convertView.findViewById(R.id.tv_list_type);
            holder.tv_list_sum = (TextView) convertView.findViewById(R.id.tv_list_sum);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_list_type.setText(list.get(position).getType());
        holder.tv_list_sum.setText(list.get(position).getSum() + "人");
        return convertView;
    }

    static class ViewHolder {
        TextView tv_list_type;
        TextView tv_list_sum;
    }
}
