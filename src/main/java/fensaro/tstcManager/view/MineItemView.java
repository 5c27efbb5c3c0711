/*
 * Builds a settings-style row from one inflated layout that holds a left and a right TextView.
 * Both constructors read two texts and two icons from styled attributes, recycle the TypedArray,
 * and then inflate and fill the row. Every field initView needs is therefore set before it runs.
 * Only the right text can be changed afterwards.
 */
package fensaro.tstcManager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import fensaro.tstcManager.R;

public class MineItemView extends FrameLayout {
	TextView left;
	TextView right;
	Drawable left_left_drawable;
	Drawable right_right_drawable;
	String left_text;
	String right_text;

	public MineItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public MineItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.MineItemView);
		left_text = ta.getString(R.styleable.MineItemView_left_text);
		right_text = ta.getString(R.styleable.MineItemView_right_text);
		left_left_drawable = ta.getDrawable(R.styleable.MineItemView_left_left_drawable);
		right_right_drawable = ta.getDrawable(R.styleable.MineItemView_right_right_drawable);
		ta.recycle();
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated without a parent, then added as this FrameLayout's single child at the end.
		View view = inflater.inflate(R.layout.widget_mine_item, null);
		left = (TextView) view.findViewById(R.id.tv_widget_mine_item_left);
		right = (TextView) view.findViewById(R.id.tv_widget_mine_item_right);
		// 设置左侧文本
		if (!TextUtils.isEmpty(left_text)) {
			left.setText(left_text);
		}
		if (!TextUtils.isEmpty(right_text)) {
			right.setText(right_text);
		}
		// setCompoundDrawables needs bounds, so each icon is sized to its intrinsic width and
		// height first; the left icon goes before the left text and the right icon after the right
		// text.
		if (left_left_drawable != null) {
			left_left_drawable.setBounds(0, 0, left_left_drawable
					.getIntrinsicWidth(), left_left_drawable
					.getIntrinsicHeight());
			left.setCompoundDrawables(left_left_drawable, null, null, null);
		}
		if (right_right_drawable != null) {
			right_right_drawable.setBounds(0, 0, right_right_drawable
					.getIntrinsicWidth(), right_right_drawable
					.getIntrinsicHeight());
			right.setCompoundDrawables(null, null, right_right_drawable, null);
		}
		addView(view);
	}

	public void setRightText(CharSequence text) {
		right.setText(text);
	}
}
