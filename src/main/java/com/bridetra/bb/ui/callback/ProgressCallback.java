package com.bridetra.bb.ui.callback;

/**
 * Receives progress updates as a whole-number percentage.
 */
public interface ProgressCallback {
    void setProgress(int percentage);
}
