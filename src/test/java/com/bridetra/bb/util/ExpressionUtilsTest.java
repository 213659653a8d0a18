/*
 * Checks ExpressionUtils.buildExpressionText on a plain Application. Codes matching the given
 * pattern become ImageSpans over exactly their characters, and the returned text keeps every
 * original character. A code with no matching emoticon gets no span.
 */
package com.bridetra.bb.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ImageSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.bridetra.res.R;

/** Emoticon codes in chat text become images; the text itself stays. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExpressionUtilsTest {

	@Test
	public void knownCodesBecomeEmoticonImages() {
		Context context = RuntimeEnvironment.getApplication();
		// "[/001]" starts after "hi", so its span runs from index 2 to index 8, covering its six
		// characters.
		String text = "hi[/001]x[/999]";
		Spanned spanned = (Spanned) ExpressionUtils.buildExpressionText(context, text,
				"\\[/\\d{3}\\]");
		assertEquals(text, spanned.toString());
		ImageSpan[] spans = spanned.getSpans(0, spanned.length(), ImageSpan.class);
		// "[/999]" is beyond the 105 emoticons and stays plain text
		assertEquals(1, spans.length);
		assertEquals(2, spanned.getSpanStart(spans[0]));
		assertEquals(8, spanned.getSpanEnd(spans[0]));
		// The span's drawable was created from the emoticon_001 resource.
		assertEquals(R.drawable.emoticon_001,
				org.robolectric.Shadows.shadowOf(spans[0].getDrawable()).getCreatedFromResId());
	}
}
