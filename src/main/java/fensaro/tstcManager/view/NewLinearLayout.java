/*
 * LinearLayout subclass that adds no behavior; both constructors only pass their arguments on, for
 * creation in code and from XML.
 */
package fensaro.tstcManager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 放置折线图的容器。
 */
public class NewLinearLayout extends LinearLayout {

    public NewLinearLayout(Context context) {
        super(context);
    }

    public NewLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
