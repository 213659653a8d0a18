/*
 * Drives a ChatView inside a Robolectric activity and records each call its listener gets as body,
 * flag and type, so the tests can check what was sent. Main-looper time moves only when a test
 * calls idle, so delays the view posts run at known times. touch sends press, move and release
 * events to the record button. The first test covers emoticon codes and sending text, and the
 * other two cover held voice messages and the 60-second limit.
 */
package com.bridetra.bb.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.bridetra.res.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The chat bar's rules: emoticon codes in the text, and how long a held voice message may be. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChatViewTest {

	private ChatView chatView;
	/**
	 * Each entry is {body, flag, type}, in the order the listener was called; the tests read entry
	 * 0 after the first send.
	 */
	private final List<Object[]> events = new ArrayList<Object[]>();

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		chatView = new ChatView(activity);
		chatView.setChatEventListener(new ChatEventListener() {
			public void onChatEvent(String body, long flag, int type) {
				events.add(new Object[] {body, flag, type});
			}
		});
		activity.setContentView(chatView);
		// Runs the main-looper work that is already due, so layout and any posted setup finish
		// before a test touches the view.
		idle(0);
	}

	private void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private void touch(int action, float y) {
		View button = chatView.findViewById(R.id.record_voice_btn);
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now, and x stays at 10, so only y varies; a negative y
		// such as -80 lands above the button's top edge.
		button.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
	}

	@Test
	public void emoticonsGoInAsCodesAndDeleteTakesAWholeCode() {
		EditText text = chatView.getEditText();
		text.setText("好");
		text.setSelection(1);
		// Both codes go in at the cursor, after the one character; every call in this test passes
		// 0 as the first argument.
		chatView.onEmoticonClick(0, "[/012]");
		chatView.onEmoticonClick(0, "[/003]");
		// One delete removes the whole last code "[/003]", not only its closing bracket, which
		// leaves "好[/012]".
		chatView.onEmoticonClick(0, "delete");
		assertEquals("好[/012]", text.getText().toString());
		chatView.onEmoticonClick(0, "delete");
		// Two more deletes remove "[/012]" and then the single character, so the text ends up
		// empty.
		chatView.onEmoticonClick(0, "delete");
		assertEquals("", text.getText().toString());
		chatView.onEmoticonClick(0, "[/104]");

		chatView.findViewById(R.id.send_message_btn).performClick();
		assertEquals(1, events.size());
		assertEquals("[/104]", events.get(0)[0]);
		// A text send has flag 0 and type 1; the voice tests below get type 2, with the length in
		// milliseconds as the flag.
		assertEquals(0L, events.get(0)[1]);
		assertEquals(1, events.get(0)[2]);
		assertEquals("", text.getText().toString());
		assertEquals(View.VISIBLE, chatView.findViewById(R.id.tv_empty).getVisibility());
	}

	@Test
	public void heldVoiceIsSentWithItsLengthUnlessTooShortOrSlidOff() {
		// Switches to voice input so the record button takes the touches.
		chatView.findViewById(R.id.show_voice_btn).performClick();

		touch(MotionEvent.ACTION_DOWN, 10);
		idle(500);
		// Held for only 500 ms, so the recording is too short and nothing is sent.
		touch(MotionEvent.ACTION_UP, 10);
		assertTrue(events.isEmpty());

		touch(MotionEvent.ACTION_DOWN, 10);
		idle(3000);
		// Moving to y -80 slides off the button, and releasing there cancels the recording even
		// after 3 s.
		touch(MotionEvent.ACTION_MOVE, -80);
		touch(MotionEvent.ACTION_UP, -80);
		assertTrue(events.isEmpty());

		touch(MotionEvent.ACTION_DOWN, 10);
		idle(2500);
		touch(MotionEvent.ACTION_UP, 10);
		assertEquals(1, events.size());
		assertTrue(((String) events.get(0)[0]).endsWith(".amr"));
		long ms = (Long) events.get(0)[1];
		// The length runs from press to release: the 2500 ms idle plus up to 100 ms of slack.
		assertTrue(ms >= 2500 && ms < 2600);
		assertEquals(2, events.get(0)[2]);
	}

	@Test
	public void voiceStopsItselfAtSixtySecondsAfterATenSecondCountdown() {
		chatView.findViewById(R.id.show_voice_btn).performClick();
		touch(MotionEvent.ACTION_DOWN, 10);
		// At 48.5 s the countdown is still hidden; at 49.5 s it shows "10", so it appears near 50
		// s, ten seconds before the stop at 60 s.
		idle(48500);
		assertEquals(View.GONE, chatView.countdownText.getVisibility());
		idle(1000);
		assertEquals(View.VISIBLE, chatView.countdownText.getVisibility());
		assertEquals("10", chatView.countdownText.getText().toString());
		// Idling past 60 s lets the view stop the recording and send it by itself.
		idle(11000);
		assertEquals(1, events.size());
		long ms = (Long) events.get(0)[1];
		assertTrue(ms >= 60000 && ms < 60100);
		touch(MotionEvent.ACTION_UP, 10);
		// A release after the automatic stop sends nothing more.
		assertEquals(1, events.size());
	}
}
