package com.bridetra.bb.util;

import android.database.ContentObserver;
import android.os.Handler;

class DownloadObserver extends ContentObserver {
	final AppUpdateUtils owner;
	/**
	 * Creates a content observer.
	 * @param owner The update utility to notify on changes
	 * @param handler The handler to run {@link #onChange} on, or null if none.
	 */
	public DownloadObserver(AppUpdateUtils owner,Handler handler) {
		super(handler);
		this.owner = owner;
	}
	/* (non-Javadoc)
	 * @see android.database.ContentObserver#onChange(boolean)
	 */
	@Override
	public void onChange(boolean selfChange) {
		owner.queryDownloadStatus();
	}
}
