/*
 * Bundles the state of six WindowInfo entries, one per WindowType constant, into one Parcelable
 * for transfer between processes. Each WindowInfo holds its type, a direction, an int opening
 * value and a movement status. Parcelling is nested: CarWindowInfo writes each entry with
 * writeParcelable in a fixed order. Each entry writes its enums as name strings and the opening
 * value as an int, and its readFromParcel restores them in the same order.
 */
package com.beltenor.proxy.carcontrol;

import android.os.Parcel;
import android.os.Parcelable;

public class CarWindowInfo implements Parcelable {
	/**
	 * Each field is pre-built with its own WindowType, so a freshly constructed container holds no
	 * null entries. readFromParcel replaces these objects rather than updating them.
	 */
	public WindowInfo mFLWindowInfo = new WindowInfo(WindowType.FLWindow);
	public WindowInfo mFRWindowInfo =new WindowInfo(WindowType.FRWindow);
	public WindowInfo mRLWindowInfo =new WindowInfo(WindowType.RLWindow);
	public WindowInfo mRRWindowInfo =new WindowInfo(WindowType.RRWindow);
	public WindowInfo mSkyWindowInfo =new WindowInfo(WindowType.SKYWindow);
	public WindowInfo mSunWindowInfo =new WindowInfo(WindowType.SUNWindow);

	public enum WindowType {
		FLWindow, FRWindow, RLWindow, RRWindow, SKYWindow, SUNWindow
	}
	public enum WindowStatus{
		STOPPED,
		OPENING_TILT,
		CLOSING_TILT,
		OPENING_SLIDE,
		CLOSING_SLIDE,
		REVERSING,
		MOVING_UNINITIALIZED,
		RESERVED;
		/**
		 * Compares idx with each constant's ordinal in turn. For example, get(5) returns
		 * REVERSING, while anything outside 0 to 7, such as -1 or 8, falls back to STOPPED rather
		 * than throwing.
		 */
		public static WindowStatus get(int idx) {
			if (idx == STOPPED.ordinal()) {
				return STOPPED;
			}else if (idx ==OPENING_TILT.ordinal()) {
				return OPENING_TILT;
			}else if (idx ==CLOSING_TILT.ordinal()) {
				return CLOSING_TILT;
			}else if (idx ==OPENING_SLIDE.ordinal()) {
				return OPENING_SLIDE;
			}else if (idx ==CLOSING_SLIDE.ordinal()) {
				return CLOSING_SLIDE;
			}else if (idx ==REVERSING.ordinal()) {
				return REVERSING;
			}else if (idx ==MOVING_UNINITIALIZED.ordinal()) {
				return MOVING_UNINITIALIZED;
			}else if (idx ==RESERVED.ordinal()) {
				return RESERVED;
			}else{
				return STOPPED;
			}
		}
	}
	public enum WindowDirection {
		HORIZONTAL, VERTICAL
	}
	public static class WindowInfo implements Parcelable {
		private WindowType type;
		/**
		 * A new WindowInfo reports HORIZONTAL, windowOpen 0 and STOPPED until a setter or
		 * readFromParcel changes them.
		 */
		private WindowDirection windowDirection =WindowDirection.HORIZONTAL;
		private int windowOpen = 0;
		private WindowStatus windowStatus = WindowStatus.STOPPED;

		/**
		 * FLWindow is only a default type here; createFromParcel uses this constructor and then
		 * overwrites type from the parcel.
		 */
		public WindowInfo(){
			type= WindowType.FLWindow;
		}
		public WindowInfo(WindowType type){
			this.type =type;
		}

		public WindowType getType() {
			return type;
		}
		public void setType(WindowType type) {
			this.type = type;
		}
		public WindowDirection getWindowDirection() {
			return windowDirection;
		}
		public void setWindowDirection(WindowDirection windowDirection) {
			this.windowDirection = windowDirection;
		}
		public int getWindowOpen() {
			return windowOpen;
		}
		public void setWindowOpen(int windowOpen) {
			this.windowOpen = windowOpen;
		}
		public WindowStatus getWindowStatus() {
			return windowStatus;
		}
		public void setWindowStatus(WindowStatus windowStatus) {
			this.windowStatus = windowStatus;
		}

		public static final Creator<WindowInfo> CREATOR = new Creator<WindowInfo>() {

			public WindowInfo createFromParcel(Parcel source) {
				WindowInfo wInfo = new WindowInfo();
				wInfo.readFromParcel(source);
				return wInfo;
			}

			public WindowInfo[] newArray(int size) {
				return new WindowInfo[size];
			}
		};

		public int describeContents() {
			return 0;
		}

		/**
		 * Enums travel by name, so renaming a constant breaks reading data written under the old
		 * name, because valueOf throws IllegalArgumentException for an unknown name. The read
		 * order must mirror writeToParcel.
		 */
		public void readFromParcel(Parcel source) {
			type = WindowType.valueOf(source.readString());
			windowDirection =WindowDirection.valueOf(source.readString());
			windowOpen =source.readInt();
			windowStatus =WindowStatus.valueOf(source.readString());
		}

		/**
		 * type, windowDirection and windowStatus must be non-null, since name() is called on each;
		 * flags is ignored.
		 */
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(type.name());
			dest.writeString(windowDirection.name());
			dest.writeInt(windowOpen);
			dest.writeString(windowStatus.name());
		}
	}

	public static final Creator<CarWindowInfo> CREATOR = new Creator<CarWindowInfo>() {

		public CarWindowInfo createFromParcel(Parcel source) {
			CarWindowInfo carWindowInfo = new CarWindowInfo();
			carWindowInfo.readFromParcel(source);
			return carWindowInfo;
		}

		public CarWindowInfo[] newArray(int size) {
			return new CarWindowInfo[size];
		}
	};

	public int describeContents() {
		return 0;
	}

	/**
	 * Reads six nested entries in the same order as writeToParcel. The WindowInfo class loader
	 * lets readParcelable resolve the class name stored before each entry and reach
	 * WindowInfo.CREATOR.
	 */
	public void readFromParcel(Parcel source) {
		mFLWindowInfo = source.readParcelable(WindowInfo.class.getClassLoader());
		mFRWindowInfo = source.readParcelable(WindowInfo.class.getClassLoader());
		mRLWindowInfo = source.readParcelable(WindowInfo.class.getClassLoader());
		mRRWindowInfo = source.readParcelable(WindowInfo.class.getClassLoader());
		mSkyWindowInfo = source.readParcelable(WindowInfo.class.getClassLoader());
		mSunWindowInfo = source.readParcelable(WindowInfo.class.getClassLoader());
	}

	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("CarWindowInfo [mFLWindowInfo=");
		builder.append(this.mFLWindowInfo);
		builder.append(", mFRWindowInfo=");
		builder.append(this.mFRWindowInfo);
		builder.append(", mRLWindowInfo=");
		builder.append(this.mRLWindowInfo);
		builder.append(", mRRWindowInfo=");
		builder.append(this.mRRWindowInfo);
		builder.append(", mSkyWindowInfo=");
		builder.append(this.mSkyWindowInfo);
		builder.append(", mSunWindowInfo=");
		builder.append(this.mSunWindowInfo);
		builder.append("]");
		return builder.toString();
	}

	/**
	 * writeParcelable stores each entry's class name followed by that entry's own writeToParcel
	 * output. readFromParcel relies on the fixed FL, FR, RL, RR, Sky, Sun order.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(mFLWindowInfo, 0);
		dest.writeParcelable(mFRWindowInfo, 0);
		dest.writeParcelable(mRLWindowInfo, 0);
		dest.writeParcelable(mRRWindowInfo, 0);
		dest.writeParcelable(mSkyWindowInfo, 0);
		dest.writeParcelable(mSunWindowInfo, 0);
	}
}
