package com.bridetra.bb.ui.activity;

import com.bridetra.bb.core.BBCoreController;
import com.bridetra.libs.widget.iosdialog.OnItemClickListener;

/**
 * Runs when the delete item is chosen in the sheet. The server reply comes back as event 40.
 */
class OppositeInfoActivity$2$1 implements OnItemClickListener {
  final OppositeInfoActivity$2 parent;

  OppositeInfoActivity$2$1(OppositeInfoActivity$2 parent) {
    this.parent = parent;
  }

  @Override
  public void onItemClick(int which) {
    BBCoreController.getInstance().dispatchToModules(40, parent.activity.oppositeUserId);
  }
}
