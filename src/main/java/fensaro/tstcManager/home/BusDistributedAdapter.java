/*
 * Builds the list rows of a daily passenger and ticket breakdown, one row per GetTodayCarPassenger
 * item, picking one of two layouts by the item's project name. Items titled "车站换乘分流统计" get the
 * footer layout. Every other item gets the station layout, which shows two or three station counts
 * depending on its title. Each row shows a total, a "name + count + unit" line per station with
 * the count styled through TextStyleUtils, and truncated percentages. The percentages are shown as
 * labels and are also used as LinearLayout weights, so the bars split the width in proportion.
 * View holders are stored as view tags, so recycled rows reuse their bound views, and
 * getItemViewType must agree with getViewTypeCount for that reuse to work.
 */
package fensaro.tstcManager.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import fensaro.tstcManager.R;
import fensaro.tstcManager.annotation.AnnotateUtil;
import fensaro.tstcManager.annotation.BindView;
import fensaro.tstcManager.base.MyAdapter;
import fensaro.tstcManager.bean.GetTodayCarPassenger;
import fensaro.tstcManager.bean.GetTodayCarPassenger.CarPerson;
import fensaro.tstcManager.util.TextStyleUtils;

import java.util.List;

public class BusDistributedAdapter extends MyAdapter<GetTodayCarPassenger> {
	
	/**
	 * Type 0 selects the footer layout. Both type values must stay within 0 to getViewTypeCount()
	 * - 1 for the list's per-type view recycling.
	 */
	private static final int TYPE_FOOTER = 0;        
	private static final int TYPE_STATIONS = 1;        
	/**
	 * Holds the type last computed by getItemViewType, which overwrites it on every call and then
	 * returns it. Being static, it is shared by all instances of the adapter.
	 */
	private static int item = TYPE_FOOTER;
	
	public BusDistributedAdapter(Context mContext, List<GetTodayCarPassenger> mList) {
		super(mContext, mList);
	}
	
	@Override
	public int getItemViewType(int position) { 
		// The match is exact string equality on the project name, and every other name falls
		// through to the station type. A null project name throws NullPointerException here.
		if(mList.get(position).getProjectJsonName().equals("车站换乘分流统计")){
			item = TYPE_FOOTER;
		}else{
			item = TYPE_STATIONS;
		}
		return item;
	} 
	@Override
	public int getViewTypeCount() { 
		// Matches the two layouts used by createView, so convertView is only ever recycled from a
		// row of the same type.
		return 2;
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		ViewHolder02 holder02 = null;
		// The type is computed once, before inflation, so the holder that is created and the
		// holder that is cast from the tag refer to the same layout.
		int type = getItemViewType(position);
		 if (convertView == null) {
			switch (type) {
			case TYPE_FOOTER:
				convertView = mInflater.inflate(R.layout.bus_distributed_footer, parent, false);
				holder02 = new ViewHolder02(convertView);
				// The holder is kept as the view's tag so later calls for this recycled view skip
				// the binding step.
				convertView.setTag(holder02);;
				break;
			case TYPE_STATIONS:
				convertView = mInflater.inflate(R.layout.bus_distributed, parent, false);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
				break;
			default:
				break;
			}
		}else {
			// Casting the tag relies on convertView having been built for the same type, which
			// per-type recycling supplies when getItemViewType and getViewTypeCount are kept
			// consistent.
			switch (type) {
			case TYPE_FOOTER:
				holder02 = (ViewHolder02)convertView.getTag();
				break;
			case TYPE_STATIONS:
				holder = (ViewHolder)convertView.getTag();
				break;
			default:
				break;
			}
		}
		if(type == TYPE_STATIONS){
			String title = mList.get(position).getProjectJsonName();
			holder.tv_bus_distributed_buyticket.setText(title);
			List<CarPerson> list = mList.get(position).getCarPersonData();
			// shanbei_num01 holds the first entry's count. shanbei_num02 holds the second entry's
			// count only in lists of three or more. shanNan holds the last count used: index 1 in
			// short lists and index 2 otherwise. These values live for one call, so a reused row
			// starts from zeros and empty names.
			int shanbei_num01 = 0 ,shanbei_num02=0,shanNan =0,sum_num = 0;
			String station01="",station02 ="", station03="";
			String p_shanbei_num01="0" ,p_shanbei_num02="0" ,p_shannan_num="0" ;
			int lenght_shanbei_station01 = 0 ,lenght_shanbei_station02 = 0 ,lenght_shannan_station03 = 0 ;
			int size = list.size();
			// An empty list is filled like a short one, so a recycled row shows these defaults and
			// keeps nothing from its previous item.
				// Fewer than three entries uses the two-station layout. A single entry makes
				// get(1) throw; the catch leaves the remaining fields at their defaults, so only
				// the first station's count and name survive. The sum and percentages then stay 0
				// and "0".
				if(size < 3){
					try {
						// With exactly one entry, get(1) throws before personNum is copied into
						// shanbei_num01. Every count, name, sum and percentage then keeps its
						// default, and the row shows "0" for each.
						int personNum = list.get(0).getPersonNum();
						shanNan = list.get(1).getPersonNum();
						shanbei_num01 = personNum;
						station01 = list.get(0).getStationName();
						station02 = list.get(1).getStationName();
						lenght_shanbei_station01 = station01.length();
						lenght_shanbei_station02 = station02.length();
						sum_num = shanbei_num01 + shanNan;
						// Shares are truncated, not rounded: 1 of 3 gives 33.33 and becomes "33".
						// When the sum is 0, the float division yields NaN and (int)NaN is 0, so
						// the share is "0" rather than an exception.
						p_shanbei_num01 = ((int)(shanbei_num01/(float)(sum_num)*100))+"";
						p_shannan_num = ((int)(shanNan/(float)(sum_num)*100))+"";
					} catch (IndexOutOfBoundsException e) {
						e.printStackTrace();
					}
				}else{
					try{
						// Only the first three entries are read, and any entries past index 2 are
						// ignored in both the sum and the shares.
						shanbei_num01 =list.get(0).getPersonNum();
						shanbei_num02 =list.get(1).getPersonNum();
						shanNan = list.get(2).getPersonNum();
						station01 = list.get(0).getStationName();
						station02 = list.get(1).getStationName();
						station03 = list.get(2).getStationName();
						lenght_shanbei_station01 = station01.length();
						lenght_shanbei_station02 = station02.length();
						lenght_shannan_station03 = station03.length();
						sum_num = shanbei_num01 + shanbei_num02 + shanNan;
						// Truncation means the shares need not add to 100: counts 1, 1 and 1 give
						// "33" three times, which totals 99.
						p_shanbei_num01 = ((int)(shanbei_num01/(float)(sum_num)*100))+"";
						p_shanbei_num02 = ((int)(shanbei_num02/(float)(sum_num)*100))+"";
						p_shannan_num = ((int)(shanNan/(float)(sum_num)*100))+"";
					}catch (IndexOutOfBoundsException e) {
						e.printStackTrace();
					}
				}
				// The title chooses both how many columns are shown and which unit follows the
				// counts: "人" for the two passenger titles and "张" for the others.
				if(title.equals("上山乘客")){
					// The third column is hidden here because a recycled row may have left it
					// visible from a three-station item.
					holder.tv_bus_distributed_donghu.setVisibility(View.GONE);
					holder.tv_bus_distributed_percent_donghu.setVisibility(View.GONE);
					holder.tv_bus_distributed_ticketnum.setText(sum_num + "人");
					holder.tv_bus_distributed_shanbei.setText(station01+shanbei_num01+"人");
					holder.tv_bus_distributed_shannan.setText(station02+shanNan+"人");
					//获取字符串的长度
					int t_sum_lenght = holder.tv_bus_distributed_ticketnum.getText().toString().length();
					int t_shanbei_lenght = holder.tv_bus_distributed_shanbei.getText().toString().length();
					int t_shannan_length = holder.tv_bus_distributed_shannan.getText().toString().length();
					//设置人数字体颜色以及大小
					TextStyleUtils.setTextStyle(
							holder.tv_bus_distributed_ticketnum, 0, t_sum_lenght -1, 
							mContext.getResources().getColor(R.color.blue),
							(int)mContext.getResources().getDimension(R.dimen.large_textsize));
					//山北设置字体颜色
					TextStyleUtils.setTextStyle(
							holder.tv_bus_distributed_shanbei, lenght_shanbei_station01, t_shanbei_lenght -1, 
							mContext.getResources().getColor(R.color.blue),
							(int)mContext.getResources().getDimension(R.dimen.home_textsize));
					//山南设置字体颜色
					TextStyleUtils.setTextStyle(
							holder.tv_bus_distributed_shannan, lenght_shanbei_station02, t_shannan_length -1, 
							mContext.getResources().getColor(R.color.blue),
							(int)mContext.getResources().getDimension(R.dimen.home_textsize));
					
					// The labels are set before the equal-split fallback below, so an all-zero row
					// still reads "0%" while its bars get equal weights.
					holder.tv_bus_distributed_percent_shanbei.setText(p_shanbei_num01+"%");
					holder.tv_bus_distributed_percent_shannan.setText(p_shannan_num+"%");
					// Both shares being "0" happens only for a zero total. Weights of 50 and 50
					// then give the two bars equal width instead of two zero weights.
					if(p_shanbei_num01.equals("0") && p_shannan_num.equals("0")){
						p_shanbei_num01="50";
						p_shannan_num="50";
					}
					
					// The share string is parsed back into a float and used as the LinearLayout
					// weight, so shares of 30 and 70 split the width 3 to 7.
					holder.tv_bus_distributed_percent_shanbei.setLayoutParams(
							new LayoutParams(LayoutParams.WRAP_CONTENT, 
									LayoutParams.WRAP_CONTENT, 
									Float.parseFloat(p_shanbei_num01)));
					holder.tv_bus_distributed_percent_shannan.setLayoutParams(
							new LayoutParams(LayoutParams.WRAP_CONTENT, 
									LayoutParams.WRAP_CONTENT, 
									Float.parseFloat(p_shannan_num)));
					
				}else if(title.equals("下山乘客")){
					// Made visible again because a recycled row may have hidden it in a
					// two-station branch.
					holder.tv_bus_distributed_donghu.setVisibility(View.VISIBLE);
					holder.tv_bus_distributed_percent_donghu.setVisibility(View.VISIBLE);
					holder.tv_bus_distributed_ticketnum.setText(sum_num + "人");
					holder.tv_bus_distributed_shanbei.setText(station01+shanbei_num01+"人");
					holder.tv_bus_distributed_shannan.setText(station02+shanbei_num02+"人");
					// In the three-column branches the third text pairs station03 with shanNan,
					// which here is the third entry's count.
					holder.tv_bus_distributed_donghu.setText(station03+shanNan+"人");
					//获取字符串的长度
					int t_sum_lenght = holder.tv_bus_distributed_ticketnum.getText().toString().length();
					int t_shanbei_lenght = holder.tv_bus_distributed_shanbei.getText().toString().length();
					int t_shannan_length = holder.tv_bus_distributed_shannan.getText().toString().length();
					int t_cardong_length = holder.tv_bus_distributed_donghu.getText().toString().length();
					//设置人数字体颜色以及大小
					TextStyleUtils.setTextStyle(
							holder.tv_bus_distributed_ticketnum, 0, t_sum_lenght -1, 
							mContext.getResources().getColor(R.color.blue),
							(int)mContext.getResources().getDimension(R.dimen.large_textsize));
					//山北设置字体颜色
					TextStyleUtils.setTextStyle(
							holder.tv_bus_distributed_shanbei, lenght_shanbei_station01, t_shanbei_lenght -1, 
							mContext.getResources().getColor(R.color.blue),
							(int)mContext.getResources().getDimension(R.dimen.home_textsize));
					//山南设置字体颜色
					TextStyleUtils.setTextStyle(
							holder.tv_bus_distributed_shannan, lenght_shanbei_station02, t_shannan_length -1, 
							mContext.getResources().getColor(R.color.blue),
							(int)mContext.getResources().getDimension(R.dimen.home_textsize));
					//东湖设置字体颜色
					TextStyleUtils.setTextStyle(
							holder.tv_bus_distributed_donghu, lenght_shannan_station03, t_cardong_length -1, 
							mContext.getResources().getColor(R.color.blue),
							(int)mContext.getResources().getDimension(R.dimen.home_textsize));
					
					holder.tv_bus_distributed_percent_shanbei.setText(p_shanbei_num01+"%");
					holder.tv_bus_distributed_percent_shannan.setText(p_shanbei_num02+"%");
					holder.tv_bus_distributed_percent_donghu.setText(p_shannan_num+"%");
					// With all three shares at "0", equal weights of 33 keep the three bars the
					// same width.
					if(p_shanbei_num01.equals("0") && p_shannan_num.equals("0") && p_shanbei_num02.equals("0")){
						p_shanbei_num01="33";
						p_shannan_num="33";
						p_shanbei_num02="33";
					}
					
					holder.tv_bus_distributed_percent_shanbei.setLayoutParams(
							new LayoutParams(LayoutParams.WRAP_CONTENT, 
									LayoutParams.WRAP_CONTENT, 
									Float.parseFloat(p_shanbei_num01)));
					holder.tv_bus_distributed_percent_shannan.setLayoutParams(
							new LayoutParams(LayoutParams.WRAP_CONTENT, 
									LayoutParams.WRAP_CONTENT, 
									Float.parseFloat(p_shanbei_num02)));
					holder.tv_bus_distributed_percent_donghu.setLayoutParams(
							new LayoutParams(LayoutParams.WRAP_CONTENT, 
									LayoutParams.WRAP_CONTENT, 
									Float.parseFloat(p_shannan_num)));
				}
				else if(title.equals("车票购票")){
					// Same layout logic as the "下山乘客" branch, but counts carry the unit "张".
					holder.tv_bus_distributed_donghu.setVisibility(View.VISIBLE);
					holder.tv_bus_distributed_percent_donghu.setVisibility(View.VISIBLE);
					holder.tv_bus_distributed_ticketnum.setText(sum_num + "张");
					holder.tv_bus_distributed_shanbei.setText(station01+shanbei_num01+"张");
					holder.tv_bus_distributed_shannan.setText(station02+shanbei_num02+"张");
					holder.tv_bus_distributed_donghu.setText(station03+shanNan+"张");
					//获取字符串的长度
					int t_sum_lenght = holder.tv_bus_distributed_ticketnum.getText().toString().length();
					int t_shanbei_lenght = holder.tv_bus_distributed_shanbei.getText().toString().length();
					int t_shannan_length = holder.tv_bus_distributed_shannan.getText().toString().length();
					int t_cardong_length = holder.tv_bus_distributed_donghu.getText().toString().length();
					//设置人数字体颜色以及大小
					TextStyleUtils.setTextStyle(
							holder.tv_bus_distributed_ticketnum, 0, t_sum_lenght -1, 
							mContext.getResources().getColor(R.color.blue),
							(int)mContext.getResources().getDimension(R.dimen.large_textsize));
					//山北设置字体颜色
					TextStyleUtils.setTextStyle(
							holder.tv_bus_distributed_shanbei, lenght_shanbei_station01, t_shanbei_lenght -1, 
							mContext.getResources().getColor(R.color.blue),
							(int)mContext.getResources().getDimension(R.dimen.home_textsize));
					//山南设置字体颜色
					TextStyleUtils.setTextStyle(
							holder.tv_bus_distributed_shannan, lenght_shanbei_station02, t_shannan_length -1, 
							mContext.getResources().getColor(R.color.blue),
							(int)mContext.getResources().getDimension(R.dimen.home_textsize));
					//东湖设置字体颜色
					TextStyleUtils.setTextStyle(
							holder.tv_bus_distributed_donghu, lenght_shannan_station03, t_cardong_length -1, 
							mContext.getResources().getColor(R.color.blue),
							(int)mContext.getResources().getDimension(R.dimen.home_textsize));
					
					holder.tv_bus_distributed_percent_shanbei.setText(p_shanbei_num01+"%");
					holder.tv_bus_distributed_percent_shannan.setText(p_shanbei_num02+"%");
					holder.tv_bus_distributed_percent_donghu.setText(p_shannan_num+"%");
					if(p_shanbei_num01.equals("0") && p_shannan_num.equals("0") && p_shanbei_num02.equals("0")){
						p_shanbei_num01="33";
						p_shannan_num="33";
						p_shanbei_num02="33";
					}
					
					holder.tv_bus_distributed_percent_shanbei.setLayoutParams(
							new LayoutParams(LayoutParams.WRAP_CONTENT, 
									LayoutParams.WRAP_CONTENT, 
									Float.parseFloat(p_shanbei_num01)));
					holder.tv_bus_distributed_percent_shannan.setLayoutParams(
							new LayoutParams(LayoutParams.WRAP_CONTENT, 
									LayoutParams.WRAP_CONTENT, 
									Float.parseFloat(p_shanbei_num02)));
					holder.tv_bus_distributed_percent_donghu.setLayoutParams(
							new LayoutParams(LayoutParams.WRAP_CONTENT, 
									LayoutParams.WRAP_CONTENT, 
									Float.parseFloat(p_shannan_num)));
				}else{
					// Any title not matched above falls back to two columns with the unit "张",
					// showing the first entry's count and shanNan.
					holder.tv_bus_distributed_donghu.setVisibility(View.GONE);
					holder.tv_bus_distributed_percent_donghu.setVisibility(View.GONE);
					holder.tv_bus_distributed_ticketnum.setText(sum_num + "张");
					holder.tv_bus_distributed_shanbei.setText(station01+shanbei_num01+"张");
					holder.tv_bus_distributed_shannan.setText(station02+shanNan+"张");
					//获取字符串的长度
					int t_sum_lenght = holder.tv_bus_distributed_ticketnum.getText().toString().length();
					int t_shanbei_lenght = holder.tv_bus_distributed_shanbei.getText().toString().length();
					int t_shannan_length = holder.tv_bus_distributed_shannan.getText().toString().length();
					//设置人数字体颜色以及大小
					TextStyleUtils.setTextStyle(
							holder.tv_bus_distributed_ticketnum, 0, t_sum_lenght -1, 
							mContext.getResources().getColor(R.color.blue),
							(int)mContext.getResources().getDimension(R.dimen.large_textsize));
					//山北设置字体颜色
					TextStyleUtils.setTextStyle(
							holder.tv_bus_distributed_shanbei, lenght_shanbei_station01, t_shanbei_lenght -1, 
							mContext.getResources().getColor(R.color.blue),
							(int)mContext.getResources().getDimension(R.dimen.home_textsize));
					//山南设置字体颜色
					TextStyleUtils.setTextStyle(
							holder.tv_bus_distributed_shannan, lenght_shanbei_station02, t_shannan_length -1, 
							mContext.getResources().getColor(R.color.blue),
							(int)mContext.getResources().getDimension(R.dimen.home_textsize));
						
					holder.tv_bus_distributed_percent_shanbei.setText(p_shanbei_num01+"%");
					holder.tv_bus_distributed_percent_shannan.setText(p_shannan_num+"%");
						
					if(p_shanbei_num01.equals("0") && p_shannan_num.equals("0")){
						p_shanbei_num01="50";
						p_shannan_num="50";
					}
						
					holder.tv_bus_distributed_percent_shanbei.setLayoutParams(
							new LayoutParams(LayoutParams.WRAP_CONTENT, 
								LayoutParams.WRAP_CONTENT, 
								Float.parseFloat(p_shanbei_num01)));
					holder.tv_bus_distributed_percent_shannan.setLayoutParams(
							new LayoutParams(LayoutParams.WRAP_CONTENT, 
								LayoutParams.WRAP_CONTENT, 
								Float.parseFloat(p_shannan_num)));	
				}
		}else if(type == TYPE_FOOTER){
			// Footer rows show two figures from the first two entries, and the first entry's count
			// is subtracted from the second.
			GetTodayCarPassenger getTodayCarPassenger = mList.get(position);
			String title = getTodayCarPassenger.getProjectJsonName();
			holder02.tv_bus_distributed_buyticket.setText(title);
			List<CarPerson> list = getTodayCarPassenger.getCarPersonData();
				
			String station01="",station02 ="",p_shanbei_num01="0",p_shannan_num="0";
			int lenght_shanbei_station01 = 0 ,lenght_shanbei_station02 = 0;
			int shanbei_num01=0,shannan_sub_num=0;		
				
			try {
				// Nothing is read when the list is empty. In that case only the title is set in
				// this call.
				if(list.size() != 0){
					shanbei_num01 = list.get(0).getPersonNum();
					shannan_sub_num = list.get(1).getPersonNum();
					station01 = list.get(0).getStationName();
					station02 = list.get(1).getStationName();
					lenght_shanbei_station01 = station01.length();
					lenght_shanbei_station02 = station02.length();
					// The second figure is taken as a remainder: entries of 40 and 100 give 100 -
					// 40 = 60 for the second station.
					shannan_sub_num = shannan_sub_num - shanbei_num01;
						
					holder02.tv_runbus_distributed_shanbei.setText(station01 + shanbei_num01 + "人");
					holder02.tv_runbus_distributed_shannan.setText(station02 + shannan_sub_num + "人");
					//获取字符串的长度
					int shanbei_lenght = holder02.tv_runbus_distributed_shanbei.getText().toString().length();
					int shannan_lenght = holder02.tv_runbus_distributed_shannan.getText().toString().length();
						
					//山北设置字体颜色
					TextStyleUtils.setTextStyle(
							holder02.tv_runbus_distributed_shanbei, lenght_shanbei_station01, shanbei_lenght -1, 
							mContext.getResources().getColor(R.color.blue),
							(int)mContext.getResources().getDimension(R.dimen.home_textsize));
					//山南设置字体颜色
					TextStyleUtils.setTextStyle(
							holder02.tv_runbus_distributed_shannan, lenght_shanbei_station02, shannan_lenght -1, 
							mContext.getResources().getColor(R.color.blue),
							(int)mContext.getResources().getDimension(R.dimen.home_textsize));
						
						
					// The sum works back to the second entry's original count: 40 + 60 = 100, so
					// the shares are "40" and "60".
					int sum_num = shanbei_num01 + shannan_sub_num;
					p_shanbei_num01 = ((int)(shanbei_num01/(float)(sum_num)*100)) + "";
					p_shannan_num = ((int)(shannan_sub_num/(float)(sum_num)*100)) + "";
						
					holder02.tv_bus_distributed_percent_shanbei.setText(p_shanbei_num01 + "%");
					// In the footer layout, percent_donghu shows the second station's share.
					holder02.tv_bus_distributed_percent_donghu.setText(p_shannan_num + "%");
					if(p_shanbei_num01.equals("0") && p_shannan_num.equals("0")){
						p_shanbei_num01="50";
						p_shannan_num="50";
					}	
						
					// As in the station rows, the shares are also used as weights, and a zero
					// total falls back to 50 and 50.
					holder02.tv_bus_distributed_percent_shanbei.setLayoutParams(new LayoutParams(
							LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,Float.parseFloat(p_shanbei_num01)));
					holder02.tv_bus_distributed_percent_donghu.setLayoutParams(new LayoutParams(
							LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,Float.parseFloat(p_shannan_num)));
				}	
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (IndexOutOfBoundsException e) {
					e.printStackTrace();
				}
		}
		return convertView;
	}
	/**
	 * Holds the station layout's views. All three count and percent columns exist here, and the
	 * two-station branches hide the third column.
	 */
	static class ViewHolder {
		
		@BindView(id = R.id.tv_bus_distributed_buyticket)
		TextView tv_bus_distributed_buyticket;
		@BindView(id = R.id.tv_bus_distributed_ticketnum)
		TextView tv_bus_distributed_ticketnum;
		@BindView(id = R.id.tv_bus_distributed_shanbei)
		TextView tv_bus_distributed_shanbei;
		@BindView(id = R.id.tv_bus_distributed_shannan)
		TextView tv_bus_distributed_shannan;
		@BindView(id = R.id.tv_bus_distributed_donghu)
		TextView tv_bus_distributed_donghu;
		@BindView(id = R.id.ll_bus_distributed)
		LinearLayout ll_bus_distributed;
		@BindView(id = R.id.tv_bus_distributed_percent_shanbei)
		TextView tv_bus_distributed_percent_shanbei;
		@BindView(id = R.id.tv_bus_distributed_percent_shannan)
		TextView tv_bus_distributed_percent_shannan;
		@BindView(id = R.id.tv_bus_distributed_percent_donghu)
		TextView tv_bus_distributed_percent_donghu;
		
		public ViewHolder(View view) {
			// The @BindView ids name the view each field should take from the inflated row.
			AnnotateUtil.initBindView(this, view);
		}
	}
	/**
	 * Holds the footer layout's views: a title, two station lines and two percent bars.
	 */
	static class ViewHolder02 {
		@BindView(id = R.id.tv_bus_distributed_buyticket)
		TextView tv_bus_distributed_buyticket;
		@BindView(id = R.id.tv_runbus_distributed_shanbei)
		TextView tv_runbus_distributed_shanbei;
		@BindView(id = R.id.tv_runbus_distributed_shannan)
		TextView tv_runbus_distributed_shannan;
		@BindView(id = R.id.tv_bus_distributed_percent_shanbei	)
		TextView tv_bus_distributed_percent_shanbei;
		@BindView(id = R.id.tv_bus_distributed_percent_donghu)
		TextView tv_bus_distributed_percent_donghu;
		public ViewHolder02(View view) {
			AnnotateUtil.initBindView(this, view);
		}
	}
}
