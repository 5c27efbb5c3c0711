/*
 * A LinearLayout that rebuilds its children from a ranking list. Each entry becomes an inflated
 * channel_item row with an icon, the name, the ticket count and the sum. ViewHolder binds the
 * three text views of each row.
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
import fensaro.tstcManager.bean.GetTicketNum;
import fensaro.tstcManager.util.Constants;

import java.util.List;

public class CustomLayout  extends LinearLayout{
	private LayoutInflater mInflater;
	public CustomLayout(Context context) {
		this(context,null);
	}

	public CustomLayout(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public CustomLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mInflater=LayoutInflater.from(context);

	}


	/**
	 * All old rows are removed first, so each call replaces the rows instead of adding to them.
	 * Row i takes its icon from Constants.images[i], so the list can hold at most as many entries
	 * as that array; for example, the third entry uses images[2].
	 */
	public void CreateView(Context context,List<GetTicketNum.GetTicketNumForChannel.RankBean> list){
		removeAllViews();
		for (int i=0;i<list.size();i++){
		 	String name=list.get(i).getName();
		   	int ticketNum=list.get(i).getTicketNum();
		  	String sum=list.get(i).getSum();

          	View view=mInflater.inflate(R.layout.channel_item, null);
          	ViewHolder holder=new ViewHolder(view);
			Drawable drawable=context.getResources().getDrawable(Constants.images[i]);
			// setCompoundDrawables draws nothing without bounds, so the bounds are set to the
			// drawable's minimum size.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
		  	holder.tv_flow02_name01.setCompoundDrawables(drawable, null, null, null );
          	holder.tv_flow02_name01.setText(name);
          	holder.tv_flow02_TicketNum01.setText(ticketNum+"");
          	holder.tv_flow02_num01.setText(sum);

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
