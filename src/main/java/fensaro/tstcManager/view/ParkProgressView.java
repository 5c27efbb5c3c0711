/*
 * Draws a horizontal bar split into consecutive segments over a gray background, each segment as
 * wide as its share of the total and alternating green and red.
 */
package fensaro.tstcManager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ParkProgressView extends View {
	Paint paint;
	float[] values;
	String[] colors={"#008000","#ff0000"};
	int width,height;
	float sum=0;

	public ParkProgressView(Context context) {
		super(context);
		init();
	}

	public ParkProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ParkProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.parseColor(colors[0]));
	}

	public void setValues(float[] values) {
		sum=0;
		this.values = values;
		for (float f : values) {
			sum+=f;
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Size is cached on the first draw that has it.
		if(width==0||height==0){
			width=getMeasuredWidth();
			height=getMeasuredHeight();
		}
		int last=0;
		paint.setColor(Color.GRAY);
		canvas.drawRect(0,0,getWidth(),getHeight(), paint);
		if(values!=null){
			int w=0;
			for (int i=0;i<values.length;i++) {
				float f=values[i];
				// w accumulates as an int, so each step truncates. With values {1, 2} and width
				// 300, the segments run 0 to 100 and 100 to 300; fractional shares can leave a
				// gray sliver on the right.
				w+=f/sum*width;
				paint.setColor(Color.parseColor(colors[i%colors.length]));
				canvas.drawRect(last, 0, w, height, paint);
				last=w;
			}
		}
	}

}
