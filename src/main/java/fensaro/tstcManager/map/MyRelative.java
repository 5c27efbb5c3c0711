/*
 * A RelativeLayout that takes every touch event for itself, so none of its child views receive
 * taps or drags.
 */
package fensaro.tstcManager.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MyRelative extends RelativeLayout{

	public MyRelative(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}
	
	public MyRelative(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	
	public MyRelative(Context context){
		super(context);
	}

	/**
	 * Returning true for every event, including the first down, sends the whole gesture to this
	 * layout's own onTouchEvent.
	 */
	public boolean onInterceptTouchEvent(MotionEvent ev) { 
		return true;
	}
}
