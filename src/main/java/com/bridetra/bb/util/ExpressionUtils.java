package com.bridetra.bb.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情文本处理：把 "[/NNN]" 换成表情图片
 */
public class ExpressionUtils {

	/**
	 * Every match of regex whose digits name an entry of EmoticonResources.emoticonIcons becomes
	 * an image span of the text's line height (20 dp). A code beyond the table, such as "[/999]",
	 * stays as plain text.
	 */
	public static CharSequence buildExpressionText(Context context, String text, String regex) {
		SpannableString spannable = new SpannableString(text);
		Matcher matcher = Pattern.compile(regex).matcher(spannable);
		int size = (int) (20 * context.getResources().getDisplayMetrics().density);
		while (matcher.find()) {
			String code = matcher.group();
			// "[/012]" gives 12
			int index = Integer.parseInt(code.substring(2, code.length() - 1));
			if (index < 0 || index >= EmoticonResources.emoticonIcons.length) {
				continue;
			}
			Drawable drawable = context.getResources().getDrawable(
					EmoticonResources.emoticonIcons[index]);
			drawable.setBounds(0, 0, size, size);
			spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannable;
	}
}
