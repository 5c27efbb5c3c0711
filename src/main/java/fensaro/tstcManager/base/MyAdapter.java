/*
 * An abstract BaseAdapter over a list. Count, item and id come straight from the list, and getView
 * passes the row-building work to createView, which subclasses implement.
 */
package fensaro.tstcManager.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类：持有上下文、数据和布局填充器，子类只需实现 createView。
 */
public abstract class MyAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mList;
    protected LayoutInflater mInflater;

    /**
     * The LayoutInflater is obtained once here and reused by subclasses for every row.
     */
    public MyAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.mList = list;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not follow an item when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is passed through unchanged, so createView can reuse a recycled row instead
        // of inflating a new one.
        return createView(position, convertView, parent);
    }

    public abstract View createView(int position, View convertView, ViewGroup parent);
}
