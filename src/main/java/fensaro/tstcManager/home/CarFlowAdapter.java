/*
 * Maps each flow entry to the shared name-and-count row built by EntryAdapter.row, with the
 * vehicle unit appended to the count.
 */
package fensaro.tstcManager.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import fensaro.tstcManager.base.MyAdapter;
import fensaro.tstcManager.bean.CarFlowBean;
import fensaro.tstcManager.home.entry.EntryAdapter;

import java.util.List;

/**
 * 车流量分布的列表: 每行一个地点和它的车次
 */
public class CarFlowAdapter extends MyAdapter<CarFlowBean> {

    public CarFlowAdapter(Context context, List<CarFlowBean> list) {
        super(context, list);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        CarFlowBean bean = mList.get(position);
        // 日报表中没有的值显示为 0
        String value = TextUtils.isEmpty(bean.getValue()) ? "0" : bean.getValue();
        // Reuses EntryAdapter's row layout and holder, so a value of "12" shows as "12辆" in the
        // same row style as the other lists.
        return EntryAdapter.row(mInflater, convertView, parent, bean.getName(), value + "辆");
    }
}
