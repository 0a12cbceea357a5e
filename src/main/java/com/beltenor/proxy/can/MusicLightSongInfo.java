/*
 * Describes one music-light song entry and moves it across Android Parcels. The entry holds its
 * name, download and cover locations, progress counters, a selection flag and a light type.
 * writeToParcel and readFromParcel must list the ten fields in the same order with the same types.
 * The protected Parcel constructor, which CREATOR calls, delegates to readFromParcel. Equality and
 * hashing look only at the song name.
 */
package com.beltenor.proxy.can;

import android.os.Parcel;
import android.os.Parcelable;

public class MusicLightSongInfo implements Parcelable {

	private int mId;
	private String mSongName;// 歌曲名
	private String mSongUrl;// 歌曲下载url
	private String mSongPath;// 歌曲保存路径
	private int mSongLoadProgress;// 歌曲下载进度
	private String mSongSurfaceUrl;// 封面图下载url
	private String mSongSurfacePath;// 封面图保存路径
	private int mSongSurfaceProgress;// 灯效下载进度
	private boolean mIsSelected;// 是否被选中
	private int mLightType;

	public MusicLightSongInfo() {
		super();
	}

	public MusicLightSongInfo(int mId, String mSongName, String mSongUrl, String mSongPath,
							  int mSongLoadProgress, String mSongSurfaceUrl,
							  String mSongSurfacePath, int mSongSurfaceProgress,
							  boolean mIsSelected, int mLightType) {
		super();
		this.mId = mId;
		this.mSongName = mSongName;
		this.mSongUrl = mSongUrl;
		this.mSongPath = mSongPath;
		this.mSongLoadProgress = mSongLoadProgress;
		this.mSongSurfaceUrl = mSongSurfaceUrl;
		this.mSongSurfacePath = mSongSurfacePath;
		this.mSongSurfaceProgress = mSongSurfaceProgress;
		this.mIsSelected = mIsSelected;
		this.mLightType = mLightType;
	}

	/**
	 * Instances are rebuilt from a Parcel through CREATOR. readFromParcel is public, so a caller
	 * can also reuse it to overwrite all ten fields of an existing object.
	 */
	protected MusicLightSongInfo(Parcel in) {
		readFromParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mId);
		// Parcel.writeString accepts null and readString gives null back, so a null name, URL or
		// path survives the round trip.
		dest.writeString(mSongName);
		dest.writeString(mSongUrl);
		dest.writeString(mSongPath);
		dest.writeInt(mSongLoadProgress);
		dest.writeString(mSongSurfaceUrl);
		dest.writeString(mSongSurfacePath);
		dest.writeInt(mSongSurfaceProgress);
		// The boolean travels as an int, with true written as 1 and false as 0.
		dest.writeInt(mIsSelected ? 1 : 0);
		dest.writeInt(mLightType);
	}

	public static final Parcelable.Creator<MusicLightSongInfo> CREATOR = new Parcelable.Creator<MusicLightSongInfo>() {
		@Override
		public MusicLightSongInfo createFromParcel(Parcel in) {
			return new MusicLightSongInfo(in);
		}

		@Override
		public MusicLightSongInfo[] newArray(int size) {
			return new MusicLightSongInfo[size];
		}
	};

	/**
	 * Reads in exactly the writeToParcel order. A mismatch shifts every later field: reading
	 * mSongName before mId, for example, would treat mId's int slot as a string.
	 */
	public void readFromParcel(Parcel in) {
		this.mId = in.readInt();
		this.mSongName = in.readString();
		this.mSongUrl = in.readString();
		this.mSongPath = in.readString();
		this.mSongLoadProgress = in.readInt();
		this.mSongSurfaceUrl = in.readString();
		this.mSongSurfacePath = in.readString();
		this.mSongSurfaceProgress = in.readInt();
		// Only 1 counts as true, so any other int read back gives false.
		this.mIsSelected = in.readInt() == 1;
		this.mLightType = in.readInt();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// An exact class match is used rather than instanceof, so an instance of a subclass never
		// equals an instance of this class.
		if (getClass() != obj.getClass()) {
			return false;
		}
		// From here only mSongName is compared. Two entries with the same name are equal even if
		// their id, paths, progress or selection differ, and two null names also compare equal.
		MusicLightSongInfo other = (MusicLightSongInfo) obj;
		if (mSongName == null) {
			if (other.mSongName != null) {
				return false;
			}
		} else if (!mSongName.equals(other.mSongName)) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes only mSongName to match equals, so equal entries share a hash. A null name
		// contributes 0, giving 31 * 1 + 0 = 31.
		result = prime * result + ((mSongName == null) ? 0 : mSongName.hashCode());
		return result;
	}

	public int getmId() {
		return mId;
	}

	public void setmId(int mId) {
		this.mId = mId;
	}

	public String getmSongName() {
		return mSongName;
	}

	public void setmSongName(String mSongName) {
		this.mSongName = mSongName;
	}

	public String getmSongUrl() {
		return mSongUrl;
	}

	public void setmSongUrl(String mSongUrl) {
		this.mSongUrl = mSongUrl;
	}

	public String getmSongPath() {
		return mSongPath;
	}

	public void setmSongPath(String mSongPath) {
		this.mSongPath = mSongPath;
	}

	public int getmSongLoadProgress() {
		return mSongLoadProgress;
	}

	public void setmSongLoadProgress(int mSongLoadProgress) {
		this.mSongLoadProgress = mSongLoadProgress;
	}

	public String getmSongSurfaceUrl() {
		return mSongSurfaceUrl;
	}

	public void setmSongSurfaceUrl(String mSongSurfaceUrl) {
		this.mSongSurfaceUrl = mSongSurfaceUrl;
	}

	public String getmSongSurfacePath() {
		return mSongSurfacePath;
	}

	public void setmSongSurfacePath(String mSongSurfacePath) {
		this.mSongSurfacePath = mSongSurfacePath;
	}

	public int getmSongSurfaceProgress() {
		return mSongSurfaceProgress;
	}

	public void setmSongSurfaceProgress(int mSongSurfaceProgress) {
		this.mSongSurfaceProgress = mSongSurfaceProgress;
	}

	public boolean ismIsSelected() {
		return mIsSelected;
	}

	public void setmIsSelected(boolean mIsSelected) {
		this.mIsSelected = mIsSelected;
	}

	public int getmLightType() {
		return mLightType;
	}

	public void setmLightType(int mLightType) {
		this.mLightType = mLightType;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Every field appears here, including the URLs and save paths, so the output shows the
		// full download state of the entry.
		builder.append("MusicLightSongInfo [mId=").append(mId)
				.append(", mSongName=").append(mSongName).append(", mSongUrl=")
				.append(mSongUrl).append(", mSongPath=").append(mSongPath)
				.append(", mSongLoadProgress=").append(mSongLoadProgress)
				.append(", mSongSurfaceUrl=").append(mSongSurfaceUrl)
				.append(", mSongSurfacePath=").append(mSongSurfacePath)
				.append(", mSongSurfaceProgress=").append(mSongSurfaceProgress)
				.append(", mIsSelected=").append(mIsSelected)
				.append(", mLightType=").append(mLightType).append("]");
		return builder.toString();
	}

}
