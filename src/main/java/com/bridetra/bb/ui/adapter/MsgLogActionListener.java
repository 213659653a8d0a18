/*
 * Callback receiving a message log and an int action code.
 */
package com.bridetra.bb.ui.adapter;

import com.bridetra.bb.data.model.MsgLog;

public interface MsgLogActionListener {

    void onMsgLogAction(MsgLog msgLog, int action);

}
