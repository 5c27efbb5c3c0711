/*
 * Turns ticket-type beans into grid cells built from activity_buy_ticket. Each cell shows the type
 * name, its count with a 人 suffix, and an icon chosen by matching the name. getCount and getItem
 * read the stored list directly. getView inflates a cell only when it has no view to recycle, and
 * keeps the bound views in a ViewHolder stored in the view's tag.
 */
package fensaro.tstcManager.home.entry;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fensaro.tstcManager.R;
import fensaro.tstcManager.annotation.AnnotateUtil;
import fensaro.tstcManager.annotation.BindView;
import fensaro.tstcManager.bean.TotalTicketTypeDaya;

import java.util.List;

public class EntryAdapter3 extends BaseAdapter {

    public List<TotalTicketTypeDaya.GetTicketTypeDataResultBean> getTicketTypeDataResult;
    public Context context;

    /**
     * Keeps the caller's list reference rather than a copy, so getCount and getItem read that same
     * list; it must not be null.
     */
    public EntryAdapter3(Activity mActivity, List<TotalTicketTypeDaya.GetTicketTypeDataResultBean> getTicketTypeDataResult) {
        this.context=mActivity;
        this.getTicketTypeDataResult=getTicketTypeDataResult;
    }

    @Override
    public int getCount() {
        return getTicketTypeDataResult.size();
    }

    @Override
    public Object getItem(int position) {
        return getTicketTypeDataResult.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated and its bound views cached in the tag only when there is no view
        // to recycle; a recycled view reuses the cached holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_buy_ticket, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String name = getTicketTypeDataResult.get(position).getTicketTypeName();
        int count=getTicketTypeDataResult.get(position).getTicketCount();
        holder.typeName.setText(name);
        // The count gets the 人 suffix, e.g. 12 becomes "12人".
        holder.typeSum.setText(count+"人");

        // name must be non-null, or equals throws. "门票" selects img_tickets and "游艇" selects
        // img_ship_tickets; any other name falls back to img_cable_cartickets.
        if(name.equals("门票")){
            holder.typeImg.setImageResource(R.drawable.img_tickets);
        }else if(name.equals("游艇")){
            holder.typeImg.setImageResource(R.drawable.img_ship_tickets);
        }else{
            holder.typeImg.setImageResource(R.drawable.img_cable_cartickets);
        }

        // Alpha runs from 0 to 255, so 100 makes the bottom strip's background about 39% opaque.
        // rl_bottom_item must have a background, or getBackground() returns null.
        holder.rl_bottom_item.getBackground().setAlpha(100);

        return convertView;
    }

    class ViewHolder {
        @BindView(id = R.id.tv_type_name)
        private TextView typeName;//类型名称

        @BindView(id = R.id.tv_tickes_num)
        private TextView typeSum;//人数

        @BindView(id = R.id.iv_type_img)
        private ImageView typeImg;//类型图片

        @BindView(id = R.id.rl_bottom_item)
        private RelativeLayout rl_bottom_item;

        public ViewHolder(View view) {
            AnnotateUtil.initBindView(this, view);
        }
    }
}
