/*
 * A LinearLayout that rebuilds its children from channel totals. Each entry becomes a channel_item
 * row with an icon, the channel name, the ticket count and the money sum. Missing sums show as
 * "0", and other sums are formatted by CommonUtils. ViewHolder binds the three text views of each
 * row.
 */
package fensaro.tstcManager.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import fensaro.tstcManager.R;
import fensaro.tstcManager.annotation.AnnotateUtil;
import fensaro.tstcManager.annotation.BindView;
import fensaro.tstcManager.bean.GetAllChannelData;
import fensaro.tstcManager.util.CommonUtils;
import fensaro.tstcManager.util.Constants;

import java.util.List;

public class CustomLayout2  extends LinearLayout{
	private LayoutInflater mInflater;
	public CustomLayout2(Context context) {
		this(context,null);
	}

	public CustomLayout2(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public CustomLayout2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mInflater=LayoutInflater.from(context);

	}


	/**
	 * Clears the old rows first, so each call replaces them. Row i uses Constants.images[i] as its
	 * icon, so the list can be no longer than that array.
	 */
	public void CreateView(Context context, List<GetAllChannelData.GetAllChannelDataResultBean> list){
		removeAllViews();
		for (int i=0;i<list.size();i++){
		 	String name=list.get(i).getChannelName();
		   	int ticketNum=list.get(i).getTicketCount();
		  	String sum=list.get(i).getSumMoney();

          	View view=mInflater.inflate(R.layout.channel_item, null);
          	ViewHolder holder=new ViewHolder(view);
			Drawable drawable=context.getResources().getDrawable(Constants.images[i]);
			// Bounds are needed for setCompoundDrawables; they are set to the drawable's minimum
			// size.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
		  	holder.tv_flow02_name01.setCompoundDrawables(drawable, null, null, null );
          	holder.tv_flow02_name01.setText(name);
          	// Both branches show "0" for a zero count.
          	if (ticketNum!=0){
				holder.tv_flow02_TicketNum01.setText(ticketNum+"");
			}else{
				holder.tv_flow02_TicketNum01.setText("0");
			}

 		  	// A null or empty sum shows "0". Any other sum is shown through
 		  	// CommonUtils.transferNumber.
 		  	if (sum==null||sum.equals("")){
				holder.tv_flow02_num01.setText("0");
			}else{
				holder.tv_flow02_num01.setText(CommonUtils.transferNumber(sum));
			}

			addView(view,i);
		}
		postInvalidate();
	}

	static class ViewHolder{
	 	@BindView(id = R.id.tv_flow02_TicketNum01)
		TextView tv_flow02_TicketNum01;
     	@BindView(id = R.id.tv_flow02_num01)
     	TextView tv_flow02_num01;

       	@BindView(id = R.id.tv_flow02_name01)
        TextView tv_flow02_name01;

		public ViewHolder(View view) {
			AnnotateUtil.initBindView(this, view);
		}
	}

}
