/*
 * Shows a dropdown list of menu entries under an anchor view and switches screens from it. The
 * list comes from maps of "title" and "image". The popup is half the display wide and a fifth of
 * it high. On a tap, the chosen row is compared with the position of the current screen. If it is
 * another screen, the matching activity starts with the row's title and index as extras, the
 * current activity finishes and the popup closes.
 */
package fensaro.tstcManager.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import fensaro.tstcManager.Chart.LookTouristFromWhereInfo;
import fensaro.tstcManager.R;
import fensaro.tstcManager.home.FootfallActivity;
import fensaro.tstcManager.home.GuestActivity;

import java.util.List;
import java.util.Map;

public class PopUtils {

	/**
	 * Replaced on every showWindow call and set to null after a tap that leaves the current
	 * screen.
	 */
	private PopupWindow popupWindow; // popupWindow 用于显示将要呈现的界面
	private Context mContext; // 上下文
	private LayoutInflater mInflater;
	private List<Map<String, Object>> list; // 数据源
	private Activity act;
	private ListView lv;

	// 构造方法
	public PopUtils(Context context, List<Map<String, Object>> list) {
		mContext = context;
		// The context is cast to Activity, so passing any other Context throws ClassCastException.
		act = (Activity) mContext;
		this.list = list;
		mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * position is the row index of the screen that owns the menu; tapping that same row does
	 * nothing.
	 */
	public void showWindow(View view, final int position) {

		// 加载下拉列表布局
		View popView = mInflater.inflate(R.layout.pop_listview , null );

		lv = (ListView) popView.findViewById(R.id.lv_pop);

		SimpleAdapter mAdapter = new SimpleAdapter(mContext, list,
				R.layout.pop_menu, new String[] { "title", "image" },
				new int[] { R.id.tv_menu, R.id.iv_menu });
		lv.setAdapter(mAdapter);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int chosen,
					long id) {

				// The tapped row's title is passed to the next screen as the "title" extra.
				String name = (String) list.get(chosen).get("title");
				Intent intent = new Intent();
				// REORDER_TO_FRONT brings an existing instance of the target activity forward
				// instead of stacking a new one.
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				switch (position) {
				case 0:

					// Tapping the row of the current screen returns at once, so the activity stays
					// and the popup stays open.
					if (position != chosen) {
						switch (chosen) {
						case 1:
							intent.setClass(act, FootfallActivity.class);
							intent.putExtra("title", name);
							intent.putExtra("index", 1);
							act.startActivity(intent);
							break;
						case 2:
							intent.setClass(mContext,
									LookTouristFromWhereInfo.class);
							intent.putExtra("title", name);
							intent.putExtra("index", 2);
							act.startActivity(intent);
							break;
						default:
							break;
						}
					} else {
						return;
					}

					break;

				case 1:
					if (position != chosen) {
						switch (chosen) {
						case 0:
							intent.setClass(act, GuestActivity.class);
							intent.putExtra("title", name);
							intent.putExtra("index", 0);
							act.startActivity(intent);

							break;
						case 2:
							intent.setClass(mContext,
									LookTouristFromWhereInfo.class);
							intent.putExtra("title", name);
							intent.putExtra("index", 2);
							act.startActivity(intent);
							break;
						default:
							break;
						}
					} else {
						return;
					}
					break;
				}
				// Also reached for a chosen row without a case, or a position other than 0 or 1,
				// so the activity finishes even when nothing was started.
				act.finish();
				if (popupWindow != null) {
					popupWindow.dismiss();
					popupWindow = null;
				}
			}
		});

		WindowManager windowManager = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		int w = display.getWidth();
		int h = display.getHeight();
		// On a 1080x1920 display this gives a 540x384 popup; the last argument makes it focusable.
		popupWindow = new PopupWindow(popView, w / 2, h / 5, true);
		popupWindow.setFocusable(true);
		// Outside touches, together with the background drawable, let a tap outside the list close
		// the popup.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(  
                R.drawable.nav_menu_down));  
		popupWindow.showAsDropDown(view);
	}
}
