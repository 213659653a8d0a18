package com.bridetra.bb.ui.fragment;

/**
 * Sends an empty message to the hall fragment's handler.
 */
public class HallFragmentNotifier implements Runnable {

    final HallFragment fragment;

    public HallFragmentNotifier(HallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Sends an empty message, which is handled on the handler's own looper thread rather than
        // the caller's.
        fragment.scrollHandler.obtainMessage().sendToTarget();
    }
}
