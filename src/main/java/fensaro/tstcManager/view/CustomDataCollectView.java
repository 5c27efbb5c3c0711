/*
 * A framed widget that shows an image, a name, a number and a unit taken from XML attributes.
 * setNum and setUnit later change the number and unit text.
 */
package fensaro.tstcManager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import fensaro.tstcManager.R;

public class CustomDataCollectView extends FrameLayout{
	TextView tv_num;
	TextView tv_unit;
	String num,unit,name;
	Drawable drawable;
	
	public CustomDataCollectView(Context context) {
		super(context);
	}  
	
	public CustomDataCollectView(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs,defStyle);
	}
	
	public CustomDataCollectView(Context context, AttributeSet attrs) {
		// Only this constructor reads the attributes and inflates the layout. With the other two,
		// tv_num and tv_unit stay null, so setNum and setUnit need an instance built from XML.
		super(context, attrs);
		TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.CustomDataCollectView);
		name=typedArray.getString(R.styleable.CustomDataCollectView_name);
		num=typedArray.getString(R.styleable.CustomDataCollectView_num);
		unit=typedArray.getString(R.styleable.CustomDataCollectView_unit);
		drawable=typedArray.getDrawable(R.styleable.CustomDataCollectView_image);
		
		Log.d("wisely", "-----name:"+name);
		Log.d("wisely", "-----num:"+num);
		Log.d("wisely", "-----unit:"+unit);
		// 注意在回收，属性所占的空间
		typedArray.recycle();
		 
		// The layout is inflated with no parent and then added as this frame's only child.
		View view = LayoutInflater.from(context).inflate(
				R.layout.widget_data_collect,null);
		ImageView imageView=(ImageView)view.findViewById(R.id.iv_data_collect);
		TextView tv_name=(TextView)view.findViewById(R.id.tv_data_collect_name);
		tv_num=(TextView)view.findViewById(R.id.tv_data_collect_num);
		tv_unit=(TextView)view.findViewById(R.id.tv_data_collect_unit);
		imageView.setBackgroundDrawable(drawable);
		tv_name.setText(name);
		tv_num.setText(num);
		tv_unit.setText(unit);
		addView(view); 
	}
	
	
	/**
	 * Changes only the shown text; the num field keeps the value from the attributes.
	 */
	public void setNum(String num){
		tv_num.setText(num);
	}
	
	public void setUnit(String unit){
		tv_unit.setText(unit);
	}
}
