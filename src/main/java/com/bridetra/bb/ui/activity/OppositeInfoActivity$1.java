package com.bridetra.bb.ui.activity;

import android.content.Intent;
import android.view.View;

import com.bridetra.res.R;

/**
 * First popup item. Friends edit their remark, and the result comes back as request 86 in
 * onActivityResult. Everyone else goes to the report page. The label is set in initPopupView.
 */
class OppositeInfoActivity$1 implements View.OnClickListener {
  final OppositeInfoActivity activity;

  OppositeInfoActivity$1(OppositeInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.dismissPopupWindow();
    if (activity.isFriend) {
      Intent i = new Intent(activity, ChangeTextActivity.class);
      i.putExtra("requestCode", 86);
      i.putExtra("second_parameter", activity.oppositeUserId);
      i.putExtra("requestText", activity.remark);
      activity.startIntentForResult(i, 86);
      activity.overridePendingTransition(R.anim.tran_in, R.anim.tran_no);
    } else {
      Intent i = new Intent(activity, ReportActivity.class);
      i.putExtra("USER_ID", activity.oppositeUserId);
      activity.startIntent(i);
    }
  }
}
