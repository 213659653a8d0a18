/*
 * Marker for views that need only the base loading and Context contract.
 */
package com.bridetra.bb.ui.callback;

public interface SimpleView extends BaseView {

}
