package com.bridetra.bb.ui.activity;

import android.view.View;

import com.bridetra.libs.widget.iosdialog.ActionSheetDialog;

/**
 * Second popup item. It asks for confirmation before deleting a friend. Only friends see this
 * item, and the isFriend check guards it as well.
 */
class OppositeInfoActivity$2 implements View.OnClickListener {
  final OppositeInfoActivity activity;

  OppositeInfoActivity$2(OppositeInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.dismissPopupWindow();
    if (activity.isFriend) {
      new ActionSheetDialog(activity)
          .builder().setCancelable(false).setCanceledOnTouchOutside(false)
          .setTitle("删除好友后，双方将无法再进行对话,同时会将您从对方的好友列表中删除")
          .addSheetItem("删除好友", ActionSheetDialog.SheetItemColor.Red,
              new OppositeInfoActivity$2$1(this)).show();
    }
  }
}
