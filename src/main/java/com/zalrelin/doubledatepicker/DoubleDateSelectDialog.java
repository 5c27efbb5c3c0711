/*
 * A dialog docked to the bottom of the screen edits a start date and an end date, both kept as
 * "yyyy-MM-dd" strings, through one shared DatePicker. Tapping either label sets editingStart, and
 * that flag decides which of the two strings the picker's change listener overwrites. Each change
 * also refreshes both labels. To give the end date its own first value, call setmSelectEndTime
 * before the dialog is first shown, because the constructor gives both dates the same default.
 * Pressing OK compares the two strings and only hands them to the callback when start is not later
 * than end.
 */
package com.zalrelin.doubledatepicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 底部弹出的起止日期选择框：点“开始”或“结束”选定要改的日期，在日期滚轮上选择，
 * 可选范围为 allowedSmallestTime 到 allowedBiggestTime。确定时开始日期晚于结束日期则提示并不关闭，
 * 否则以 "yyyy-MM-dd" 回调 OnDateSelectFinished。
 */
public class DoubleDateSelectDialog extends Dialog implements View.OnClickListener {

    /**
     * Receives the final pair in the same "yyyy-MM-dd" form used for display.
     */
    public interface OnDateSelectFinished {
        void onSelectFinished(String startTime, String endTime);
    }

    /**
     * One format serves parsing, formatting and ordering. Year, month and day are zero-padded to a
     * fixed width, so comparing two results as strings gives date order: month 09 sorts before 10
     * character by character.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private String allowedSmallestTime;
    private String allowedBiggestTime;
    private String mSelectStartTime;
    private String mSelectEndTime;
    /**
     * True while the start label is selected. The picker listener writes to mSelectStartTime when
     * it is true and to mSelectEndTime when it is false.
     */
    private boolean editingStart = true;
    private OnDateSelectFinished onDateSelectFinished;

    private TextView tv_tclBeginTime;
    private TextView tv_tclEndTime;
    private DatePicker datePicker;

    public DoubleDateSelectDialog(Context context, String allowedSmallestTime, String allowedBiggestTime,
                                  String defaultChooseDate) {
        super(context, R.style.PopBottomDialogStyle);
        this.allowedSmallestTime = allowedSmallestTime;
        this.allowedBiggestTime = allowedBiggestTime;
        // Both dates start equal, so a dialog that is confirmed without changes passes the
        // start-not-after-end check.
        this.mSelectStartTime = defaultChooseDate;
        this.mSelectEndTime = defaultChooseDate;
    }

    /**
     * Only the stored string changes. If the dialog has already been created, the labels and the
     * picker show the new value after the next selectEditing call or the next picker change.
     */
    public void setmSelectEndTime(String endTime) {
        this.mSelectEndTime = endTime;
    }

    public void setOnDateSelectFinished(OnDateSelectFinished onDateSelectFinished) {
        this.onDateSelectFinished = onDateSelectFinished;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popwindow_bottom_layout);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        tv_tclBeginTime = (TextView) findViewById(R.id.tv_tclBeginTime);
        tv_tclEndTime = (TextView) findViewById(R.id.tv_tclEndTime);
        datePicker = (DatePicker) findViewById(R.id.view_dataSelect);
        tv_tclBeginTime.setOnClickListener(this);
        tv_tclEndTime.setOnClickListener(this);
        findViewById(R.id.tv_tclCancel).setOnClickListener(this);
        findViewById(R.id.tv_tclOk).setOnClickListener(this);

        // parse falls back to the current time when a string does not match the format, so an
        // unparsable bound becomes today.
        datePicker.setMinDate(parse(allowedSmallestTime).getTimeInMillis());
        datePicker.setMaxDate(parse(allowedBiggestTime).getTimeInMillis());
        Calendar start = parse(mSelectStartTime);
        // Calendar.MONTH is zero-based, which is the month numbering that init and updateDate
        // expect.
        datePicker.init(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The calendar keeps the current time of day. Formatting to "yyyy-MM-dd"
                        // drops it again.
                        Calendar c = Calendar.getInstance();
                        c.set(year, monthOfYear, dayOfMonth);
                        if (editingStart) {
                            mSelectStartTime = format.format(c.getTime());
                        } else {
                            mSelectEndTime = format.format(c.getTime());
                        }
                        showTimes();
                    }
                });
        // Starts in start-editing mode. This also moves the picker to the start date and fills in
        // both labels.
        selectEditing(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_tclBeginTime) {
            selectEditing(true);
        } else if (id == R.id.tv_tclEndTime) {
            selectEditing(false);
        } else if (id == R.id.tv_tclCancel) {
            dismiss();
        } else if (id == R.id.tv_tclOk) {
            // Equal dates are accepted. When start is later, the toast is shown and the dialog
            // stays open so the user can correct it.
            if (mSelectStartTime.compareTo(mSelectEndTime) > 0) {
                Toast.makeText(getContext(), R.string.time_start_larger_end_not_allowed, Toast.LENGTH_SHORT).show();
                return;
            }
            // The callback is optional. Without one, OK just closes the dialog.
            if (onDateSelectFinished != null) {
                onDateSelectFinished.onSelectFinished(mSelectStartTime, mSelectEndTime);
            }
            dismiss();
        }
    }

    /**
     * 切换正在修改的日期，日期滚轮跳到它的值。
     */
    private void selectEditing(boolean start) {
        // editingStart is set before updateDate, so a change callback fired by the jump is written
        // into the date being switched to, not the one being left.
        editingStart = start;
        tv_tclBeginTime.setSelected(start);
        tv_tclEndTime.setSelected(!start);
        Calendar c = parse(start ? mSelectStartTime : mSelectEndTime);
        datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        showTimes();
    }

    private void showTimes() {
        // Each label shows its caption on one line and the date on the next.
        tv_tclBeginTime.setText(getContext().getString(R.string.begin_at) + "\n" + mSelectStartTime);
        tv_tclEndTime.setText(getContext().getString(R.string.end_at) + "\n" + mSelectEndTime);
    }

    /**
     * Returns a calendar that starts at the current time. If parsing fails, the stack trace is
     * printed and that current time is what comes back.
     */
    private Calendar parse(String date) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return c;
    }
}
