/*
 * Wraps a given content view in a PopupWindow with a transparent background. The constructor
 * builds the window, so sizing and showing can follow at once. It can appear at a gravity position
 * inside the parent view, optionally offset, or as a dropdown below the parent.
 */
package fensaro.tstcManager.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

public class ShowMenuUtil {

	private View content;
	private View parent;
	private Context context;

	private PopupWindow pop;

	/**
	 * Gravity flags passed to showAtLocation; ShowAsDropDown ignores them.
	 */
	private int position;

	public ShowMenuUtil(View content, int position, View parent,
			Context context) {
		this.content = content;
		this.position = position;
		this.parent = parent;
		this.context = context;

		init();
	}

	private void init() {
		pop = new PopupWindow(context);
		pop.setContentView(content);

		pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	/**
	 * Note the argument order is height first, then width.
	 */
	public void setHeightAndWidth(int height, int width) {
		pop.setHeight(height);
		pop.setWidth(width);
	}

	/**
	 * 省略参数 的显示
	 */
	public void Show() {
		pop.showAtLocation(parent, position, 0, 0);
	}
	
	public void ShowAsDropDown(){
		pop.showAsDropDown(parent, 0, 0);
	}

	/**
	 * 弹出
	 */
	public void Show(int x, int y) {
		pop.showAtLocation(parent, position, x, y);
	}

	public boolean isShow() {
		return pop.isShowing();
	}

	/**
	 * 消失
	 */
	public void dismiss() {
		// Only a NullPointerException is caught and logged; other failures still propagate.
		try {
			if (pop.isShowing()) {
				pop.dismiss();
			}
		} catch (NullPointerException e) {
			Log.e("MyErrorLog", "pop是空");
			e.printStackTrace();
		}
	}

}
