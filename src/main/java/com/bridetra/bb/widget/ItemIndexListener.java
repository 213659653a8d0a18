/*
 * Callback receiving a string and the position of a changed item.
 */
package com.bridetra.bb.widget;

public interface ItemIndexListener{
	
	public void onItemChanged(String ch, int position);
	
}
