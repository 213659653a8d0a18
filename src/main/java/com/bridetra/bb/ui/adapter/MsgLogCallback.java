/*
 * Callback fired when the message log at a list position is selected.
 */
package com.bridetra.bb.ui.adapter;

import com.bridetra.bb.data.model.MsgLog;

public interface MsgLogCallback {

    void onMsgLogSelected(MsgLog msgLog, int position);
}
