/*
 * Recolours and resizes one character range of a TextView by swapping its text for a styled copy.
 */
package fensaro.tstcManager.util;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

public class TextStyleUtils {
	/*
	 * 设置TextView 的fromIndex 到endIndex 之间字体的颜色以及字体的大小
	 */
	public static void setTextStyle(TextView tv, int fromIndex, int endIndex,
			int textColor, int size) {
		// Converting to String drops any spans already on the text, so earlier styling is lost.
		String s=tv.getText().toString();
		SpannableStringBuilder ssb = new SpannableStringBuilder(s);
		ColorStateList ss = ColorStateList.valueOf(textColor);
		
		// size is in pixels.
		TextAppearanceSpan ts = new TextAppearanceSpan(null, Typeface.NORMAL, size, ss, null);
		// endIndex is exclusive, so styling "Price 25" from 6 to 8 affects "25"; the indices must
		// lie within the text.
		ssb.setSpan(ts, fromIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(ssb);
	}
}
