/*
 * A date bar that shows one day as yyyy-MM-dd between previous and next buttons. currentDate, in
 * milliseconds, is the selected moment. preDate and nextDate move it one day at a time, and
 * setCenterText jumps to a given time. Each of these sets hasNext: the next button is enabled and
 * highlighted while the shown day is before today, and greyed out on reaching today. Day changes
 * are sent to OnTextChangeListener, and a tap on the date goes to OnCenterClick.
 */
package fensaro.tstcManager.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import fensaro.tstcManager.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateDisplayView extends FrameLayout implements View.OnClickListener {

	TextView tv_date_current,tv_date_pre,tv_date_next;
	long currentDate=System.currentTimeMillis();
	String currentDate_str,today;
	/**
	 * hasNext starts false because the view opens on today. hasPre is never changed in this class,
	 * so going back has no lower limit.
	 */
	boolean hasNext=false,hasPre=true;

	OnTextChangeListener onTextChangeListener;
	OnCenterClick onCenterClick;
	public DateDisplayView(Context context) {
		// Goes through the three-argument constructor so the layout is inflated here too.
		this(context, null);
	}

	public DateDisplayView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public DateDisplayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		View view = LayoutInflater.from(context).inflate(
				R.layout.widget_date_display,null);
		initView(view);
		addView(view);
	}

	private void initView(View view) {
		currentDate_str=getDate(new Date().getTime());
		// today is taken once, when the view is built, and every next-button check compares
		// against this string.
		today=currentDate_str;

		tv_date_current=(TextView)view.findViewById(R.id.tv_date_current);
		tv_date_current.setText(currentDate_str);
		tv_date_current.setOnClickListener(this);

		tv_date_pre=(TextView)view.findViewById(R.id.tv_date_pre);
		tv_date_pre.setOnClickListener(this);
		tv_date_next=(TextView)view.findViewById(R.id.tv_date_next);
		tv_date_next.setOnClickListener(this);
  	}

 	private String getDate(long date){
		SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		return format.format(new Date(date));
	}

  	private String preDate(){
   		// Goes back 24*60*60*1000 = 86,400,000 ms, one day, computed in int arithmetic.
   		currentDate-=24*60*60*1000;


		String day=getDate(currentDate);
		// Any day other than today enables the next button with the highlight colour and icon.
		if (!TextUtils.isEmpty(day)&&!day.equals(today)){
			hasNext=true;
			tv_date_next.setTextColor(Color.parseColor("#00aaff"));
			Drawable drawable= getResources().getDrawable(R.drawable.icon_date_1_1);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			tv_date_next.setCompoundDrawables(null, null, drawable, null );
		}

		currentDate_str=getDate(currentDate);
   		return currentDate_str;
	}

	private String nextDate(){
 		currentDate+=24*60*60*1000;
		String day=getDate(currentDate);
		// On reaching today, currentDate is set to the current time rather than kept at the
		// stepped value, and the next button is greyed out.
		if (!TextUtils.isEmpty(day)&&day.equals(today)){
    		currentDate=System.currentTimeMillis();
    		hasNext=false;
    		tv_date_next.setTextColor(Color.parseColor("#999999"));
    		Drawable drawable= getResources().getDrawable(R.drawable.icon_date_2);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			tv_date_next.setCompoundDrawables(null, null, drawable, null );
		}

 		currentDate_str=getDate(currentDate);
 		return currentDate_str;
	}

	public void setOnCenterClick(OnCenterClick onCenterClick){
		this.onCenterClick=onCenterClick;
	}
	
	public void addOnTextChangeListener(OnTextChangeListener l){
		onTextChangeListener=l;
	}
	
	public interface OnTextChangeListener{
		 void onTextChange(long time);
	}
	
	public interface OnCenterClick{
		public void onClick();
	}
	
	public void setCenterText(long time){
		String date=getDate(time);
		// Does nothing for the day already shown (the listener is not called) or for any time
		// later than now.
		if (TextUtils.equals(date, currentDate_str)||time>System.currentTimeMillis()){
			return;
		}

		currentDate=time;
		currentDate_str=date;

		// hasNext and the button style follow whether the new day is today.
		if (TextUtils.equals(date, today)){
			hasNext=false;
			tv_date_next.setTextColor(Color.parseColor("#999999"));
			Drawable drawable= getResources().getDrawable(R.drawable.icon_date_2);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			tv_date_next.setCompoundDrawables(null, null, drawable, null );  
		}else{
			hasNext=true;
			tv_date_next.setTextColor(Color.parseColor("#00aaff"));
			Drawable drawable= getResources().getDrawable(R.drawable.icon_date_1_1);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			tv_date_next.setCompoundDrawables(null, null, drawable, null );
		}

		tv_date_current.setText(date);
		if (onTextChangeListener!=null){
			onTextChangeListener.onTextChange(time);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_date_pre:
			if (hasPre){
				// The label is updated first, and then the listener gets the new currentDate in
				// milliseconds.
				tv_date_current.setText(preDate());
				if (onTextChangeListener!=null){
					onTextChangeListener.onTextChange(currentDate);
				}
			}
			break;
		case R.id.tv_date_current:
            if (onCenterClick!=null){
            	onCenterClick.onClick();
            }
            
			break;
		case R.id.tv_date_next:
			// While the shown day is today, hasNext is false and taps on the next button are
			// ignored.
			if (hasNext){
		  		tv_date_current.setText(nextDate());
				if (onTextChangeListener!=null){
					onTextChangeListener.onTextChange(currentDate);
				}
			}
			
			break;

		default:
			break;
		}
	}
}
