package com.bridetra.bb.widget;

import android.os.CountDownTimer;
import android.view.View;

import com.bridetra.res.R;

/**
 * Counts down a voice recording in ChatView and stops the recording when time runs out.
 */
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
        // Rounds to whole seconds left; for example, 10600 ms gives 11.
        chatView. pageIndex = Math.round(millisUntilFinished / 1000f);
        // If recording stopped elsewhere, the timer is cancelled. onFinish then does nothing,
        // because voiceRecording is false.
        if (!chatView.voiceRecording) {
            chatView.voiceCountdown.cancel();
            chatView.voiceCountdown. onFinish();
            return;
        }
        if (chatView.pageIndex <= 11) {
            // At 11 seconds left, the view switches to the countdown and shows "10". After that it
            // shows the seconds left minus one, and 2 and 1 both show "1".
            if (chatView.pageIndex == 11) {
                chatView.currentMsg.setVisibility(View.GONE);
                chatView. imCore.setBackgroundResource(R.drawable.voice_bg);
                chatView. proximityHelper.setVisibility(View.VISIBLE);
                chatView. proximityHelper.setText("10");
                return;
            }
            if (chatView.pageIndex == 2 || chatView.pageIndex == 1) {
                chatView.proximityHelper.setText("1");
                return;
            }
            chatView.proximityHelper.setText(chatView. pageIndex - 1 + "");
        }
    }
}
