/*
 * Enforces the recording time limit for a ChatView by reading and writing its fields directly.
 * Each tick stores the rounded seconds left. While recording, the tick at 11 seconds switches the
 * dialog from the volume image to a countdown starting at 10. Finishing while still recording
 * stops the voice. If recording has already ended, a tick cancels the timer and runs onFinish
 * itself.
 */
package com.bridetra.bb.widget;

import android.os.CountDownTimer;
import android.view.View;

import com.bridetra.res.R;

class VoiceCountdownTimer extends CountDownTimer {

    final ChatView chatView;

    public VoiceCountdownTimer(ChatView chatView, long millisInFuture,
                               long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.chatView = chatView;
    }

    @Override
    public void onFinish() {
        if (chatView.voiceRecording) {
            chatView.countingDown = false;
            chatView.stopVoice();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds instead of truncating so a tick just under a whole second, e.g. 10980 ms, reads
        // as 11.
        chatView. secondsLeft = Math.round(millisUntilFinished / 1000f);
        if (!chatView.voiceRecording) {
            chatView.voiceCountdown.cancel();
            // cancel does not call onFinish, so it is called here; with recording already off it
            // does nothing.
            chatView.voiceCountdown. onFinish();
            return;
        }
        // The digit shown is one less than the seconds left: 11 shows 10, 5 shows 4, and both 2
        // and 1 show 1, so it never reaches 0.
        if (chatView.secondsLeft <= 11) {
            if (chatView.secondsLeft == 11) {
                chatView.volumeImage.setVisibility(View.GONE);
                chatView. voiceDialogBackground.setBackgroundResource(R.drawable.voice_bg);
                chatView. countdownText.setVisibility(View.VISIBLE);
                chatView. countdownText.setText("10");
                return;
            }
            if (chatView.secondsLeft == 2 || chatView.secondsLeft == 1) {
                chatView.countdownText.setText("1");
                return;
            }
            chatView.countdownText.setText(chatView. secondsLeft - 1 + "");
        }
    }
}
