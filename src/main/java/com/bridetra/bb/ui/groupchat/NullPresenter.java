package com.bridetra.bb.ui.groupchat;

/**
 * Presenter entry class for GroupChatActivity class
 *
 */
public class NullPresenter implements GroupChatListener {

	@Override
	public void onStart() {
		// do nothing here
	}

	/**
	 * Every event mode is dropped, so no view is ever updated.
	 */
	@Override
	public void onEvent(Object src, int mode, Object obj) {
		// do nothing here
	}

	@Override
	public void onStop() {
		// do nothing here
	}

}
