package fensaro.tstcManager.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fensaro.tstcManager.R;
import fensaro.tstcManager.bean.CarFlowBean;

import java.util.List;

/**
 * 车流量分布的列表: 每行一个地点和它的车次
 */
public class CarFlowAdapter extends BaseAdapter {
    private List<CarFlowBean> list;
    private Context context;

    public CarFlowAdapter(Context context, List<CarFlowBean> list) {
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
        CarFlowBean bean = list.get(position);
        holder.tv_list_type.setText(bean.getName());
        // 日报表中没有的值显示为 0
        String value = TextUtils.isEmpty(bean.getValue()) ? "0" : bean.getValue();
        holder.tv_list_sum.setText(value + "辆");
        return convertView;
    }

    static class ViewHolder {
        TextView tv_list_type;
        TextView tv_list_sum;
    }
}
