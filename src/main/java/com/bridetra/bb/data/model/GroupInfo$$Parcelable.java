/*
 * Parcelable form of GroupInfo. It extends GroupInfo and leaves the reading, writing and copying
 * of fields to PGUtils, while CREATOR supplies instances when Android unparcels one.
 */
package com.bridetra.bb.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class GroupInfo$$Parcelable extends GroupInfo implements Parcelable {

	public static final Parcelable.Creator<GroupInfo$$Parcelable> CREATOR = new GroupInfoParcelableCreator();

	public GroupInfo$$Parcelable(Parcel in) {
		super();
		PGUtils.read(this, in);
	}

	/**
	 * Copies a plain GroupInfo's fields into a new parcelable instance through PGUtils.clone.
	 */
	public GroupInfo$$Parcelable(GroupInfo info) {
		super();
		PGUtils.clone(info, this);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		PGUtils.write(this, dest);
	}

}
