package com.bridetra.bb.ui.activity;

import com.bridetra.bb.core.BBCoreController;
import com.bridetra.libs.widget.iosdialog.OnSheetItemClickListener;

/**
 * Runs when the delete item is chosen in the sheet. The server reply comes back as event 40.
 */
class OppositeInfoActivity$2$1 implements OnSheetItemClickListener {
  final OppositeInfoActivity$2 parent;

  OppositeInfoActivity$2$1(OppositeInfoActivity$2 parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(int which) {
    BBCoreController.getInstance().dispatchToModules(40, parent.activity.oppositeUserId);
  }
}
