package com.bridetra.bb.ui.callback;

/**
 * Receives the number of selected entries whenever it changes.
 */
public interface ProgressCallback {
    void onCountChanged(int count);
}
