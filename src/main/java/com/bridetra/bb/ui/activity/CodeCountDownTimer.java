/*
 * Drives the resend countdown on the verification-code button. Each tick shows the whole seconds
 * left. On finish it restores the send label and makes the button clickable again.
 */
package com.bridetra.bb.ui.activity;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 验证码重发倒计时
 */
class CodeCountDownTimer extends CountDownTimer{

	final Button bt_verification_code ;
	public CodeCountDownTimer(Button bt_verification_code,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.bt_verification_code = bt_verification_code;
	}

	@Override
	public void onFinish() {
		bt_verification_code.setText("发送验证码");
		bt_verification_code.setClickable(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// The count is rounded and then reduced by one: 59,990 ms left rounds to 60 and shows 59
		// seconds.
		bt_verification_code.setText(Math.round(millisUntilFinished/1000.0f)-1 +"秒后可重发");
	}

}
