package com.bridetra.bb.ui.activity;

import com.bridetra.bb.util.AppPrefs;
import com.bridetra.libs.widget.iosdialog.OnItemClickListener;

import java.util.HashMap;

/**
 * Runs when the exit sheet's confirm item is tapped. The index is not read because the sheet has
 * only one item.
 */
class GroupInfoActivity$2
        implements OnItemClickListener {
    final GroupInfoActivity activity;

    GroupInfoActivity$2(GroupInfoActivity groupinfoactivity) {
        super();
        activity = groupinfoactivity;
    }

    public void onItemClick(int index) {
        HashMap hashmap = new HashMap();
        hashmap.put("groupId", activity.groupInfo.getGId());
        // "userIds" holds only the current user's id.
        hashmap.put("userIds", AppPrefs.getUserId());
        // With memberStatus 2 nothing is sent and exitRequested stays false, so no type-36 reply
        // is handled.
        if (activity.groupInfo.getMemberStatus() != 2) {
            activity.exitRequested = true;
            activity.eventBus.dispatchToModules(36, hashmap);
        }
    }
}
