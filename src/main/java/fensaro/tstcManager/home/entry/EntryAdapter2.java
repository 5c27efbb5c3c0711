/*
 * Shows each ticket model's name and ticket count per row through EntryAdapter.row, sharing that
 * adapter's layout and view reuse.
 */
package fensaro.tstcManager.home.entry;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import fensaro.tstcManager.base.MyAdapter;

import java.util.List;

/**
 * List adapter showing each ticket model of the detail list with its ticket count.
 */
public class EntryAdapter2 extends MyAdapter<ToalTicketDetail.GetTicketTypeDataDetailResultBean> {

    public EntryAdapter2(Activity context, List<ToalTicketDetail.GetTicketTypeDataDetailResultBean> list) {
        super(context, list);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        // The count is concatenated with "人"; a count of 8 shows as "8人".
        return EntryAdapter.row(mInflater, convertView, parent, mList.get(position).getTicketModelName(),
                mList.get(position).getTicketCount() + "人");
    }
}
