/*
 * Callback for action sheet item clicks, given an int for the chosen item.
 */
package com.bridetra.libs.widget.iosdialog;

public interface OnItemClickListener {

    void onItemClick(int which);

}
