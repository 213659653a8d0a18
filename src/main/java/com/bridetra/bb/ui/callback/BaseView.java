/*
 * Contract for views that toggle a loading state and supply a Context.
 */
package com.bridetra.bb.ui.callback;

import android.content.Context;

public interface BaseView {

    void showLoading();

    void hideLoading();

    Context getContext();
}
