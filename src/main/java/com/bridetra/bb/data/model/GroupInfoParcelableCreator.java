/*
 * Creator behind GroupInfo$$Parcelable.CREATOR: createFromParcel calls the Parcel constructor,
 * which reads fields through PGUtils, and newArray allocates an empty typed array of the requested
 * size.
 */
package com.bridetra.bb.data.model;

import android.os.Parcel;
import android.os.Parcelable;

class GroupInfoParcelableCreator implements
		Parcelable.Creator<GroupInfo$$Parcelable> {

	public GroupInfoParcelableCreator() {
	}

	@Override
	public GroupInfo$$Parcelable createFromParcel(Parcel in) {
		return new GroupInfo$$Parcelable(in);
	}

	@Override
	public GroupInfo$$Parcelable[] newArray(int size) {
		return new GroupInfo$$Parcelable[size];
	}

}
