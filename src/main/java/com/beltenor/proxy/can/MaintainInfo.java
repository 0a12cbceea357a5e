/*
 * Holds four integer maintenance figures and carries them across Android Parcels. writeToParcel
 * writes the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order, so the two must change together.
 */
package com.beltenor.proxy.can;

import android.os.Parcel;
import android.os.Parcelable;

public class MaintainInfo implements Parcelable{
	private int totalMaintainMileage;
	private int leaveMaintainDay;
	/**
	 * Both getLeaveMaintainMileage and getRemainderMaintainMileageInformation return this value,
	 * and setLeaveMaintainMileage and setMaintainRemindReq both overwrite it, so the last of those
	 * setters called decides what both getters return.
	 */
	private int maintainRemindReq;
	/**
	 * No setter writes this field, so it is filled only from a Parcel and stays 0 on an instance
	 * made with the no-argument constructor.
	 */
	private int remainderMileage;

	public MaintainInfo() {
		super();
	}

	/**
	 * Reads the ints in the order writeToParcel writes them; reading them in any other order would
	 * put each value into a different field.
	 */
	public MaintainInfo(Parcel p) {
		totalMaintainMileage = p.readInt();
		leaveMaintainDay = p.readInt();
		maintainRemindReq = p.readInt();
		remainderMileage = p.readInt();
	}

	public int getLeaveMaintainDay() {
		return leaveMaintainDay;
	}

	public void setLeaveMaintainDay(int leaveMaintainDay) {
		this.leaveMaintainDay = leaveMaintainDay;
	}

	public int getLeaveMaintainMileage() {
		return maintainRemindReq;
	}

	public void setLeaveMaintainMileage(int leaveMaintainMileage) {
		maintainRemindReq = leaveMaintainMileage;
	}

	public void setTotalMaintainMileage(int maintainTotalMileage) {
		totalMaintainMileage = maintainTotalMileage;
	}

	public void setMaintainRemindReq(int maintainRemindReq) {
		this.maintainRemindReq = maintainRemindReq;
	}

	public int getTotalityMileageInformation() {
		return totalMaintainMileage;
	}

	public int getRemainderMaintainMileageInformation() {
		return maintainRemindReq;
	}

	public int getRemainderMileageInformation() {
		return remainderMileage;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(totalMaintainMileage);
		dest.writeInt(leaveMaintainDay);
		dest.writeInt(maintainRemindReq);
		dest.writeInt(remainderMileage);
	}

	public static final Parcelable.Creator<MaintainInfo> CREATOR = new Parcelable.Creator<MaintainInfo>() {
		@Override
		public MaintainInfo createFromParcel(Parcel p) {
			return new MaintainInfo(p);
		}

		@Override
		public MaintainInfo[] newArray(int size) {
			return new MaintainInfo[size];
		}
	};

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("MaintainInfo [totalMaintainMileage=")
				.append(totalMaintainMileage).append(", leaveMaintainDay=")
				.append(leaveMaintainDay).append(", maintainRemindReq=")
				.append(maintainRemindReq).append("]");
		return builder.toString();
	}

}
