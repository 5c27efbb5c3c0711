/*
 * Shows a date-picker dialog inflated from R.layout.dialog_datepicker and hands the picked year,
 * month and day to a Callback when the user confirms.
 */
package fensaro.tstcManager.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import fensaro.tstcManager.R;

public class DialogUtil {

	public static interface Callback {
		public void yes(int year, int month, int day);
	}

	public static void selectDate(Activity ctx, final Callback callback) {

		// 首先需要一个view
		View view = LayoutInflater.from(ctx).inflate(R.layout.dialog_datepicker,
				null);
		// 获得view中的datepaicker
		final DatePicker picker = (DatePicker) view
				.findViewById(R.id.datePicker);
		// The confirm label sits on the negative button, and that button reads the picker and
		// calls back. The positive button carries the cancel label and only closes the dialog.
		AlertDialog dlg = new AlertDialog.Builder(ctx).setView(view).
			setNegativeButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					int year = picker.getYear();
					int month = picker.getMonth(); // 下标从0开始的，所以实际结果应该+1
					int day = picker.getDayOfMonth(); // 结果是正常的，1-31之间
					Log.d("wisely", year + "年" + month + "月" + day + "日");
					// month is passed on still zero-based, so March arrives as 2.
					callback.yes(year, month, day);
				}

			}).setPositiveButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
				}
			}).setTitle("请选择日期").create();
		dlg.show();
	}
}
