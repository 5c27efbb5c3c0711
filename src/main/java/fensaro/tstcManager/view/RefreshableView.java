/*
 * Tracks one pull gesture with a three-value state, the header height read at first layout and the
 * raw down position. Interception decides when a downward move belongs to the container instead of
 * the content; onTouchEvent then moves the header by changing its top margin and switches states
 * as the distance crosses the header height. Release either starts a refresh or hides the header
 * again. While disabled or refreshing, touches are left to the content until finishRefresh resets
 * the state.
 */
package fensaro.tstcManager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import fensaro.tstcManager.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新容器：第一个子 View 是 refresh_top_item 下拉头，第二个是布局里写的内容。
 * 内容已滚到顶部时向下拖动，下拉头跟着出现；拉过下拉头的高度后松手即进入刷新状态，
 * 在 UI 线程回调 RefreshListener.onRefresh，数据加载完后由调用方 finishRefresh 收起下拉头。
 */
public class RefreshableView extends LinearLayout {

    public interface RefreshListener {
        void onRefresh(RefreshableView view);
    }

    private static final int STATE_PULL = 0;      // 下拉可以刷新
    private static final int STATE_RELEASE = 1;   // 释放立即刷新
    private static final int STATE_REFRESHING = 2; // 正在刷新

    private View header;
    private ImageView indicator;
    private ProgressBar progress;
    private TextView refreshHint;
    private TextView refreshTime;

    private RefreshListener listener;
    private boolean refreshEnabled = true;
    private int state = STATE_PULL;
    /**
     * Header height in pixels, 0 until the first layout that gives the header a size; it is both
     * the margin that hides the header and the pull distance needed to reach release.
     */
    private int headerHeight;
    /**
     * Makes onLayout read the height and hide the header once; without it each layout, including
     * the ones margin changes trigger, would push the header out of sight mid-drag.
     */
    private boolean loaded;
    /**
     * Set once a downward move has passed the slop with the content at its top; only then can
     * lifting the finger start a refresh.
     */
    private boolean dragging;
    /**
     * Screen Y of the last down event, the origin for the pull distance.
     */
    private float downY;
    /**
     * Distance a finger may move before it counts as a drag, so taps and small jitters still reach
     * the content.
     */
    private final int touchSlop;

    public RefreshableView(Context context) {
        this(context, null);
    }

    public RefreshableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = LayoutInflater.from(context).inflate(R.layout.refresh_top_item, this, false);
        indicator = (ImageView) header.findViewById(R.id.indicator);
        progress = (ProgressBar) header.findViewById(R.id.progress);
        refreshHint = (TextView) header.findViewById(R.id.refresh_hint);
        refreshTime = (TextView) header.findViewById(R.id.refresh_time);
        // Added in the constructor at index 0, before any children from XML, so the layout's
        // content becomes child 1.
        addView(header, 0);
        updateHeader(STATE_PULL);
    }

    public void setRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    /**
     * 结束刷新：收起下拉头，并记下这次刷新的时间。
     */
    public void finishRefresh() {
        // The time is set when the refresh ends, so the next pull shows when the last refresh
        // finished.
        refreshTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        updateHeader(STATE_PULL);
        // Works from any state, moving the header back above the top by its full height.
        setHeaderTopMargin(-headerHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The header's height is 0 before a real layout, so the check waits for a sized header.
        if (!loaded && header.getHeight() > 0) {
            loaded = true;
            headerHeight = header.getHeight();
            setHeaderTopMargin(-headerHeight);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Disabled or already refreshing: nothing is intercepted, so a second refresh cannot start
        // during the first.
        if (!refreshEnabled || state == STATE_REFRESHING) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Down is not intercepted, so children still receive taps and start their own
                // scrolling normally.
                downY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move beyond the slop while the content is at its top is taken;
                // upward moves and scrolled content stay with the child.
                if (ev.getRawY() - downY > touchSlop && !contentCanScrollUp()) {
                    dragging = true;
                    // Returning true takes over the rest of the gesture; later moves arrive in
                    // onTouchEvent with dragging already set.
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!refreshEnabled || state == STATE_REFRESHING) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                dragging = false;
                // Reached when no child took the down; returning true keeps the rest of the
                // gesture coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    if (ev.getRawY() - downY > touchSlop && !contentCanScrollUp()) {
                        dragging = true;
                    } else {
                        // Small or upward moves are consumed without moving the header.
                        return true;
                    }
                }
                // 拖动距离减半，拉起来有阻尼感
                int distance = Math.max(0, (int) ((ev.getRawY() - downY) / 2));
                // Example with headerHeight 120: a 300 px pull gives distance 150 and margin 30,
                // and 150 > 120 selects release; a 200 px pull gives 100 and margin -20, which
                // stays in pull.
                setHeaderTopMargin(distance - headerHeight);
                int newState = distance > headerHeight ? STATE_RELEASE : STATE_PULL;
                // The header views are updated only when the state changes, not on every move.
                if (newState != state) {
                    updateHeader(newState);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel is handled like lifting the finger, so a cancelled gesture in release
                // state also starts a refresh.
                if (dragging && state == STATE_RELEASE) {
                    updateHeader(STATE_REFRESHING);
                    // Margin 0 keeps the whole header in view while refreshing.
                    setHeaderTopMargin(0);
                    if (listener != null) {
                        // Runs synchronously in the touch event on the UI thread; the state stays
                        // refreshing until finishRefresh is called.
                        listener.onRefresh(this);
                    }
                } else {
                    // Short pulls and taps hide the header and return to pull.
                    setHeaderTopMargin(-headerHeight);
                    updateHeader(STATE_PULL);
                }
                dragging = false;
                return true;
        }
        // Any other action is consumed as well.
        return true;
    }

    private boolean contentCanScrollUp() {
        View content = getChildAt(1);
        // With no content child, the content counts as being at its top, so pulling is allowed.
        return content != null && content.canScrollVertically(-1);
    }

    private void setHeaderTopMargin(int margin) {
        // The header was inflated with this LinearLayout as parent, which gives it LinearLayout
        // params, so the cast holds.
        LayoutParams params = (LayoutParams) header.getLayoutParams();
        params.topMargin = margin;
        // Setting the params again makes the container lay out with the new margin.
        header.setLayoutParams(params);
    }

    private void updateHeader(int newState) {
        // This is the only place state changes after construction, so the stored state and the
        // header views stay in step.
        state = newState;
        switch (newState) {
            case STATE_PULL:
                indicator.setVisibility(View.VISIBLE);
                indicator.setImageResource(R.drawable.arrow_down);
                progress.setVisibility(View.GONE);
                refreshHint.setText(R.string.refresh_down_text);
                break;
            case STATE_RELEASE:
                indicator.setVisibility(View.VISIBLE);
                indicator.setImageResource(R.drawable.arrow_up);
                progress.setVisibility(View.GONE);
                refreshHint.setText(R.string.refresh_release_text);
                break;
            case STATE_REFRESHING:
                // The arrow is only hidden here; the next pull or release state sets its image
                // again.
                indicator.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
                refreshHint.setText(R.string.refreshing);
                break;
        }
    }
}
