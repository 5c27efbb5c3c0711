/*
 * Both constructors run init, which inflates the head, hides it with negative top padding and adds
 * it as the list's only header.
 */
package fensaro.tstcManager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import fensaro.tstcManager.R;

/**
 * 带下拉头的 ListView。下拉头 (pull_refresh_head) 是列表唯一的表头行，平时收起不显示，
 * 所以数据行的点击位置从 1 开始，调用方按 position - 1 取数据。
 */
public class PullRefreshListView extends ListView {
    public PullRefreshListView(Context context) {
        super(context);
        init(context);
    }

    public PullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        View headView = LayoutInflater.from(context).inflate(R.layout.pull_refresh_head, this, false);
        // UNSPECIFIED specs let the head report its natural height before the list has been laid
        // out.
        headView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // 负的上边距把下拉头藏在列表顶端之外
        headView.setPadding(0, -headView.getMeasuredHeight(), 0, 0);
        // false makes the head unselectable, but it still takes position 0.
        addHeaderView(headView, null, false);
    }
}
