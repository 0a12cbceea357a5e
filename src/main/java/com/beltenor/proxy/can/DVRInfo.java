/*
 * Models the state of a DVR unit in two forms. One is a raw parameter byte array, from which
 * getDvrExist and getEnableStatus pull bit fields through McuProcotolUtils. The other is a set of
 * typed status fields, filled through setters or the all-fields constructor. Each nested enum
 * binds a one-byte code to a named state, and its getByIndex turns a received byte back into a
 * constant, returning null for codes with no constant. Instances travel as a Parcelable:
 * writeToParcel and readFromParcel walk the typed fields in one fixed order, but the raw array is
 * not written, so a copy rebuilt from a parcel holds the default array.
 */
package com.beltenor.proxy.can;

import android.os.Parcel;
import android.os.Parcelable;

import com.beltenor.proxy.constant.McuProcotolUtils;

import java.util.Arrays;

import unnamed.ExceptionReporter;

/**
 * DVR information
 */
public class DVRInfo implements Parcelable {

    /**
     * Upgrade progress codes 0 to 3; getByIndex returns null for any other byte, so a caller
     * decoding a received status has to handle null.
     */
    public enum DvrUpdateStatus {
        NoAction((byte) 0),
        //In upgrading
        Updating((byte) 1),
        //Upgrade success
        UpdateSuccess((byte) 2),
        //Upgrade failure
        UpdateFail((byte) 3);

        public final byte value;

        DvrUpdateStatus(byte value) {
            this.value = value;
        }

        /**
         * Scans values() in declaration order and returns the first constant whose code equals
         * index; the same lookup is repeated in each enum below. Example: (byte) 2 gives
         * UpdateSuccess, while (byte) 9 matches nothing and gives null.
         */
        public static DvrUpdateStatus getByIndex(byte index) {
            for (DvrUpdateStatus item : values()) {
                if (item.value == index)
                    return item;
            }
            return null;
        }
    }

    /**
     * SD card error codes run 0 to 7 without gaps, so only a byte outside that range decodes to
     * null.
     */
    public enum SDCardErrorStatus {
        NoError((byte) 0),
        NoSDCard((byte) 1),
        SDCardWriteError((byte) 2),
        SDCardFormatError((byte) 3),
        SDCardInsufficient((byte) 4),
        SDCardSpeedLow((byte) 5),
        SDCardRestoring((byte) 6),
        Reserved((byte) 7);

        public final byte value;

        SDCardErrorStatus(byte value) {
            this.value = value;
        }

        public static SDCardErrorStatus getByIndex(byte index) {
            for (SDCardErrorStatus item : values()) {
                if (item.value == index)
                    return item;
            }
            return null;
        }
    }

    /**
     * Space codes 0 to 3, where code 3 names the state in which both the emergency and the photo
     * areas are full at once.
     */
    public enum SDCardSpaceStatus {
        NoFull((byte) 0),
        EmergencySpaceFull((byte) 1),
        PhotoSpaceFull((byte) 2),
        EmergencyAndPhotoSpaceFull((byte) 3);

        public final byte value;

        SDCardSpaceStatus(byte value) {
            this.value = value;
        }

        public static SDCardSpaceStatus getByIndex(byte index) {
            for (SDCardSpaceStatus item : values()) {
                if (item.value == index)
                    return item;
            }
            return null;
        }
    }

    /**
     * Format progress codes 0 to 7 with no gaps; Reserved takes the top code.
     */
    public enum FormatStatus {
        Invalid((byte) 0),
        Normal((byte) 1),
        ReadyFormat((byte) 2),
        Formatting((byte) 3),
        FormatComplete((byte) 4),
        FormatFailure((byte) 5),
        CanNotFormat((byte) 6),
        Reserved((byte) 7);

        public final byte value;

        FormatStatus(byte value) {
            this.value = value;
        }

        public static FormatStatus getByIndex(byte index) {
            for (FormatStatus item : values()) {
                if (item.value == index)
                    return item;
            }
            return null;
        }
    }

    /**
     * The codes skip 1: getByIndex((byte) 1) finds no constant and returns null, so a request byte
     * of 1 has no representation here.
     */
    public enum FormatRequest {
        Inactive((byte) 0),
        Format((byte) 2),
        Reserved((byte) 3);

        public final byte value;

        FormatRequest(byte value) {
            this.value = value;
        }

        public static FormatRequest getByIndex(byte index) {
            for (FormatRequest item : values()) {
                if (item.value == index)
                    return item;
            }
            return null;
        }
    }


    /**
     * Only codes 0 and 1 exist; every other byte decodes to null.
     */
    public enum UpdateRequest {
        NoAciton((byte) 0),
        UpdateReq((byte) 1);

        public final byte value;

        UpdateRequest(byte value) {
            this.value = value;
        }

        public static UpdateRequest getByIndex(byte index) {
            for (UpdateRequest item : values()) {
                if (item.value == index)
                    return item;
            }
            return null;
        }
    }

    /**
     * Code 0 is Inactive and codes 1 to 3 pick a cycle, so the code is not the number of minutes:
     * FiveMinute is 3, and getByIndex((byte) 5) returns null.
     */
    public enum RecordingcycleSet {
        Inactive((byte) 0),
        OneMinute((byte) 1),
        ThreeMinute((byte) 2),
        FiveMinute((byte) 3);

        public final byte value;

        RecordingcycleSet(byte value) {
            this.value = value;
        }

        public static RecordingcycleSet getByIndex(byte index) {
            for (RecordingcycleSet item : values()) {
                if (item.value == index)
                    return item;
            }
            return null;
        }
    }

    /**
     * Codes 0 to 3, with 2 mapped to Reserved and 3 to the constant Invaliud.
     */
    public enum EmergencyRecordingSet {
        Inactive((byte) 0),
        Record((byte) 1),
        Reserved((byte) 2),
        Invaliud((byte) 3);

        public final byte value;

        EmergencyRecordingSet(byte value) {
            this.value = value;
        }

        public static EmergencyRecordingSet getByIndex(byte index) {
            for (EmergencyRecordingSet item : values()) {
                if (item.value == index)
                    return item;
            }
            return null;
        }
    }

    /**
     * Result of an emergency recording, codes 0 to 3; here Success is 2.
     */
    public enum EmergencyRecordingStatus {
        Invalid((byte) 0),
        Unsuccessful((byte) 1),
        Success((byte) 2),
        Saving((byte) 3);

        public final byte value;

        EmergencyRecordingStatus(byte value) {
            this.value = value;
        }

        public static EmergencyRecordingStatus getByIndex(byte index) {
            for (EmergencyRecordingStatus item : values()) {
                if (item.value == index)
                    return item;
            }
            return null;
        }
    }

    /**
     * The codes skip 2, so getByIndex((byte) 2) returns null even though Reserved sits at 3.
     */
    public enum PhotoRequest {
        Inactive((byte) 0),
        ShootReq((byte) 1),
        Reserved((byte) 3);

        public final byte value;

        PhotoRequest(byte value) {
            this.value = value;
        }

        public static PhotoRequest getByIndex(byte index) {
            for (PhotoRequest item : values()) {
                if (item.value == index)
                    return item;
            }
            return null;
        }
    }

    /**
     * Shot result codes 0 to 3; Success is 1 here but 2 in EmergencyRecordingStatus, so constants
     * with the same name do not share a code across enums.
     */
    public enum PhotoStatus {
        Invalid((byte) 0),
        Success((byte) 1),
        Fail((byte) 2),
        Reserved((byte) 3);

        public final byte value;

        PhotoStatus(byte value) {
            this.value = value;
        }

        public static PhotoStatus getByIndex(byte index) {
            for (PhotoStatus item : values()) {
                if (item.value == index)
                    return item;
            }
            return null;
        }
    }

    /**
     * Used by four DVRInfo fields (real-time display, version search, capacity search and fault
     * search), each holding one of codes 0 to 3.
     */
    public enum DisPlayStatus {
        Invalid((byte) 0),
        EnterDisplay((byte) 1),
        QuitDisplay((byte) 2),
        Reserved((byte) 3);

        public final byte value;

        DisPlayStatus(byte value) {
            this.value = value;
        }

        public static DisPlayStatus getByIndex(byte index) {
            for (DisPlayStatus item : values()) {
                if (item.value == index)
                    return item;
            }
            return null;
        }
    }

    /**
     * Three codes only: 1 for 1080 and 2 for 720; code 3 and above decode to null.
     */
    public enum ResolutionSet {
        Invalid((byte) 0),
        Resolution_1080((byte) 1),
        Resolution_720((byte) 2);

        public final byte value;

        ResolutionSet(byte value) {
            this.value = value;
        }

        public static ResolutionSet getByIndex(byte index) {
            for (ResolutionSet item : values()) {
                if (item.value == index)
                    return item;
            }
            return null;
        }
    }

    /**
     * Same layout as SwitchStatus: 1 is OFF and 2 is ON, so 0 means Inactive, not off.
     */
    public enum DVROnOff {
        Inactive((byte) 0),
        OFF((byte) 1),
        ON((byte) 2),
        Reserved((byte) 3);

        public final byte value;

        DVROnOff(byte value) {
            this.value = value;
        }

        public static DVROnOff getByIndex(byte index) {
            for (DVROnOff item : values()) {
                if (item.value == index)
                    return item;
            }
            return null;
        }
    }

    /**
     * Codes 0 to 3; Normal is 0 here, whereas several other enums give 0 to Invalid or Inactive.
     */
    public enum StorageStatus {
        Normal((byte) 0),
        Error((byte) 1),
        Full((byte) 2),
        Reserved((byte) 3);

        public final byte value;

        StorageStatus(byte value) {
            this.value = value;
        }

        public static StorageStatus getByIndex(byte index) {
            for (StorageStatus item : values()) {
                if (item.value == index)
                    return item;
            }
            return null;
        }
    }

    /**
     * Three codes only, 0 to 2; any higher byte decodes to null.
     */
    public enum DVRWorkStatus {
        Normal((byte) 0),
        ERROR((byte) 1),
        Reserved((byte) 2);

        public final byte value;

        DVRWorkStatus(byte value) {
            this.value = value;
        }

        public static DVRWorkStatus getByIndex(byte index) {
            for (DVRWorkStatus item : values()) {
                if (item.value == index)
                    return item;
            }
            return null;
        }
    }

    /**
     * Playback codes 0 to 3, with 0 as Invalid.
     */
    public enum PlaybackStatus {
        Invalid((byte) 0),
        ReadyEnter((byte) 1),
        AlreadyOut((byte) 2),
        RequestOut((byte) 3);

        public final byte value;

        PlaybackStatus(byte value) {
            this.value = value;
        }

        public static PlaybackStatus getByIndex(byte index) {
            for (PlaybackStatus item : values()) {
                if (item.value == index)
                    return item;
            }
            return null;
        }
    }

    /**
     * OFF is 1 and ON is 2, so code 0 (Invalid) must not be read as off. This is the type of the
     * record and enable status fields.
     */
    public enum SwitchStatus {
        Invalid((byte) 0),
        OFF((byte) 1),
        ON((byte) 2),
        Reserved((byte) 3);

        public final byte value;

        SwitchStatus(byte value) {
            this.value = value;
        }

        public static SwitchStatus getByIndex(byte index) {
            for (SwitchStatus item : values()) {
                if (item.value == index)
                    return item;
            }
            return null;
        }
    }

    /**
     * Quit is 1 and Enter_Display is 2. This is the value class for the display, playback and
     * search options of DVRSettingOption.
     */
    public enum Request {
        Invalid((byte) 0),
        Quit((byte) 1),
        Enter_Display((byte) 2),
        Reserved((byte) 3);

        public final byte value;

        Request(byte value) {
            this.value = value;
        }

        public static Request getByIndex(byte index) {
            for (Request item : values()) {
                if (item.value == index)
                    return item;
            }
            return null;
        }
    }


    /**
     * Language codes 0 to 3, where 0 is Inactive.
     */
    public enum DVRLanguage {
        Inactive((byte) 0),
        Chinese((byte) 1),
        English((byte) 2),
        Reserved((byte) 3);

        public final byte value;

        DVRLanguage(byte value) {
            this.value = value;
        }

        public static DVRLanguage getByIndex(byte index) {
            for (DVRLanguage item : values()) {
                if (item.value == index)
                    return item;
            }
            return null;
        }
    }

    /**
     * Mode codes 0 to 3; this is the value class of Option_ModeRequest.
     */
    public enum RequestMode {
        Inactive((byte) 0),
        RealTimeMode((byte) 1),
        ReplayMode((byte) 2),
        SettingMode((byte) 3);

        public final byte value;

        RequestMode(byte value) {
            this.value = value;
        }

        public static RequestMode getByIndex(byte index) {
            for (RequestMode item : values()) {
                if (item.value == index)
                    return item;
            }
            return null;
        }
    }

    /**
     * Pairs each setting with the enum class whose constants are its valid values, e.g.
     * Option_Language takes DVRLanguage and Option_RecordSet takes DVROnOff. The four display,
     * playback and search options share the Request class.
     */
    public enum DVRSettingOption {
        Option_ModeRequest(RequestMode.class),
        Option_RealTimeDisplay(Request.class),
        Option_Playback(Request.class),
        Option_VersionSearch(Request.class),
        Option_CapacitySearch(Request.class),
        Option_FaultSearch(Request.class),
        Option_ResolutionSet(ResolutionSet.class),
        Option_Language(DVRLanguage.class),
        Option_RecordSet(DVROnOff.class),
        Option_EnabledSet(DVROnOff.class),
        Option_PhotoRequest(PhotoRequest.class),
        Option_FormatRequest(FormatRequest.class),
        Option_RecordingcycleSet(RecordingcycleSet.class),
        Option_EmergencyRecordingSet(EmergencyRecordingSet.class),
        Option_UpdateRequest(UpdateRequest.class);
        public Class<?> ret_class;

        DVRSettingOption(Class<?> _class) {
            this.ret_class = _class;
        }
    }


    /**
     * Raw parameter bytes, ten zeros unless the DVRInfo(byte[]) constructor replaces the array
     * with the caller's. Only indexes 1 and 2 are read in this class, and the array is never
     * written to a parcel.
     */
    private byte[] mParam = new byte[10]; // real parameter

    /**
     * Held as plain ints, not enums: the value given to the setter, constructor or parcel is
     * stored and parcelled as is.
     */
    private int mRecordTimesSetStatus;
    private int mResolutionSetStatus;
    private SwitchStatus mRecordSetStatus;
    private SwitchStatus mEnableSetStatus;

    private PhotoStatus mPhotoStatus;

    private PlaybackStatus mPlaybackStatus;

    private DVRWorkStatus mWorkStatus;
    private StorageStatus mStorageStatus;
    private DisPlayStatus mRealTimeDisPlayStatus;
    private DisPlayStatus mVersionSearchStatus;
    private DisPlayStatus mSdCapacitySearchStatus;
    private DisPlayStatus mFaultRecordSearchStatus;

    private EmergencyRecordingStatus mEmergencyRecordingStatus;
    private FormatStatus mFormatStatus;
    private SDCardErrorStatus mSDCardErrorStatus;
    private SDCardSpaceStatus mSDCardSpaceStatus;
    private DvrUpdateStatus mDvrUpdateStatus;
    private int mDvrVersion;

    /**
     * Parcelled as 0 for true and any other int for false.
     */
    private boolean mIsDvrConnected;

    /**
     * Written to the parcel only when mUpdateCount is above zero, and its length must equal
     * mUpdateCount. readFromParcel allocates exactly mUpdateCount bytes, and Parcel.readByteArray
     * throws when that length differs from the written one.
     */
    private byte[] mUpdateIndex;

    /**
     * Written ahead of the update bytes, and used on read as their length.
     */
    private int mUpdateCount;

    /**
     * Returns the stored array itself, so changes the caller makes to it show in this object.
     */
    public byte[] getmUpdateIndex() {
        return mUpdateIndex;
    }

    public int getmUpdateCount() {
        return mUpdateCount;
    }

    //############################# Interfaces#############################
    public int getDvrExist() {
        // Passes byte 2 of mParam with arguments 7 and 1 to
        // McuProcotolUtils.getIntFromByteWithBit. Any exception is reported through
        // ExceptionReporter and the method returns 0. That covers an index error when the array
        // given to DVRInfo(byte[]) is shorter than three bytes, or a NullPointerException when it
        // is null. A failure therefore looks the same as a decoded 0.
        try {
            return McuProcotolUtils.getIntFromByteWithBit(mParam[2], 7, 1);
        } catch (Exception e) {
            ExceptionReporter.report(e);
            return 0;
        }
    }

    /**
     * Reads byte 1 of mParam with arguments 0 and 2. ret starts at 0 and stays so when the helper
     * throws, so a reported failure returns 0, as in getDvrExist.
     */
    public int getEnableStatus() {
        int ret = 0;
        try {
            ret = McuProcotolUtils.getIntFromByteWithBit(mParam[1], 0, 2);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
        return ret;
    }

    public int getmRecordTimesSetStatus() {
        return mRecordTimesSetStatus;
    }

    /**
     * Stores any int without range checks; no enum mapping is applied.
     */
    public void setmRecordTimesSetStatus(int mRecordTimesSetStatus) {
        this.mRecordTimesSetStatus = mRecordTimesSetStatus;
    }

    public SwitchStatus getmRecordSetStatus() {
        return mRecordSetStatus;
    }

    public void setmRecordSetStatus(SwitchStatus mRecordSetStatus) {
        this.mRecordSetStatus = mRecordSetStatus;
    }

    public SwitchStatus getmEnableSetStatus() {
        return mEnableSetStatus;
    }

    public void setmEnableSetStatus(SwitchStatus mEnableSetStatus) {
        this.mEnableSetStatus = mEnableSetStatus;
    }

    public void setmResolutionSetStatus(int mResolutionSetStatus) {
        this.mResolutionSetStatus = mResolutionSetStatus;
    }

    public PhotoStatus getmPhotoStatus() {
        return mPhotoStatus;
    }

    public void setmPhotoStatus(PhotoStatus mPhotoStatus) {
        this.mPhotoStatus = mPhotoStatus;
    }

    public PlaybackStatus getmPlaybackStatus() {
        return mPlaybackStatus;
    }

    public void setmPlaybackStatus(PlaybackStatus mPlaybackStatus) {
        this.mPlaybackStatus = mPlaybackStatus;
    }

    public DVRWorkStatus getmWorkStatus() {
        return mWorkStatus;
    }

    public void setmWorkStatus(DVRWorkStatus mWorkStatus) {
        this.mWorkStatus = mWorkStatus;
    }

    public StorageStatus getmStorageStatus() {
        return mStorageStatus;
    }

    public void setmStorageStatus(StorageStatus mStorageStatus) {
        this.mStorageStatus = mStorageStatus;
    }

    public DisPlayStatus getmRealTimeDisPlayStatus() {
        return mRealTimeDisPlayStatus;
    }

    public void setmRealTimeDisPlayStatus(DisPlayStatus mRealTimeDisPlayStatus) {
        this.mRealTimeDisPlayStatus = mRealTimeDisPlayStatus;
    }

    public DisPlayStatus getmVersionSearchStatus() {
        return mVersionSearchStatus;
    }

    public void setmVersionSearchStatus(DisPlayStatus mVersionSearchStatus) {
        this.mVersionSearchStatus = mVersionSearchStatus;
    }

    public DisPlayStatus getmSdCapacitySearchStatus() {
        return mSdCapacitySearchStatus;
    }

    public void setmSdCapacitySearchStatus(DisPlayStatus mSdCapacitySearchStatus) {
        this.mSdCapacitySearchStatus = mSdCapacitySearchStatus;
    }

    public DisPlayStatus getmFaultRecordSearchStatus() {
        return mFaultRecordSearchStatus;
    }

    public void setmFaultRecordSearchStatus(DisPlayStatus mFaultRecordSearchStatus) {
        this.mFaultRecordSearchStatus = mFaultRecordSearchStatus;
    }

    public EmergencyRecordingStatus getmEmergencyRecordingStatus() {
        return mEmergencyRecordingStatus;
    }

    public void setmEmergencyRecordingStatus(EmergencyRecordingStatus mEmergencyRecordingStatus) {
        this.mEmergencyRecordingStatus = mEmergencyRecordingStatus;
    }

    public FormatStatus getmFormatStatus() {
        return mFormatStatus;
    }

    public void setmFormatStatus(FormatStatus mFormatStatus) {
        this.mFormatStatus = mFormatStatus;
    }

    public SDCardErrorStatus getmSDCardErrorStatus() {
        return mSDCardErrorStatus;
    }

    public void setmSDCardErrorStatus(SDCardErrorStatus mSDCardErrorStatus) {
        this.mSDCardErrorStatus = mSDCardErrorStatus;
    }

    public SDCardSpaceStatus getmSDCardSpaceStatus() {
        return mSDCardSpaceStatus;
    }

    public void setmSDCardSpaceStatus(SDCardSpaceStatus mSDCardSpaceStatus) {
        this.mSDCardSpaceStatus = mSDCardSpaceStatus;
    }

    /**
     * Stores the caller's array without copying; keep its length equal to the count passed to
     * setmUpdateCount, or the parcel round trip fails on read.
     */
    public void setmUpdateIndex(byte[] updateIndex) {
        mUpdateIndex = updateIndex;
    }

    /**
     * Sets how many update bytes writeToParcel sends; zero or a negative count sends none and
     * leaves mUpdateIndex out of the parcel.
     */
    public void setmUpdateCount(int updateCount) {
        mUpdateCount = updateCount;
    }

    public int getmResolutionSetStatus() {
        return mResolutionSetStatus;
    }

    public int getmDvrVersion() {
        return mDvrVersion;
    }

    public void setmDvrVersion(int mDvrVersion) {
        this.mDvrVersion = mDvrVersion;
    }

    public DvrUpdateStatus getmDvrUpdateStatus() {
        return mDvrUpdateStatus;
    }

    public void setmDvrUpdateStatus(DvrUpdateStatus mDvrUpdateStatus) {
        this.mDvrUpdateStatus = mDvrUpdateStatus;
    }

    public boolean ismIsDvrConnected() {
        return mIsDvrConnected;
    }

    /**
     * Only this flag's value is kept; it is not derived from mParam or getDvrExist.
     */
    public void setmIsDvrConnected(boolean mIsDvrConnected) {
        this.mIsDvrConnected = mIsDvrConnected;
    }

    @Override
    public String toString() {
        // Lists the typed fields and the update bytes but not mParam, so the values behind
        // getDvrExist and getEnableStatus do not appear. Arrays.toString prints null when
        // mUpdateIndex is null.
        return "DVRInfo [mRecordTimesSetStatus=" + mRecordTimesSetStatus + ", mResolutionSetStatus=" + mResolutionSetStatus + ", mRecordSetStatus=" + mRecordSetStatus + ", mEnableSetStatus=" + mEnableSetStatus + ", mPhotoStatus=" + mPhotoStatus + ", mPlaybackStatus=" + mPlaybackStatus + ", mWorkStatus=" + mWorkStatus + ", mStorageStatus=" + mStorageStatus + ", mRealTimeDisPlayStatus=" + mRealTimeDisPlayStatus + ", mVersionSearchStatus=" + mVersionSearchStatus + ", mSdCapacitySearchStatus=" + mSdCapacitySearchStatus + ", mFaultRecordSearchStatus=" + mFaultRecordSearchStatus + ", mEmergencyRecordingStatus=" + mEmergencyRecordingStatus + ", mFormatStatus=" + mFormatStatus + ", mSDCardErrorStatus=" + mSDCardErrorStatus + ", mSDCardSpaceStatus=" + mSDCardSpaceStatus + ", mDvrUpdateStatus=" + mDvrUpdateStatus + ", mDvrVersion=" + mDvrVersion + ", mIsDvrConnected=" + mIsDvrConnected + ", mUpdateIndex=" + Arrays.toString(mUpdateIndex) + ", mUpdateCount=" + mUpdateCount + "]";
    }


    //### PARCELABLE SUPPORT AND SERIALIZATION %%%%%%%%%%%%%%%%
    public DVRInfo() {
    }

    /**
     * Keeps a reference to param, not a copy, so later writes to that array change what
     * getDvrExist and getEnableStatus return. A null or short array is accepted here and makes
     * those getters fall back to 0.
     */
    public DVRInfo(byte[] param) {
        mParam = param;
    }

    /**
     * Sets every typed status but not mParam, mUpdateIndex or mUpdateCount. mParam stays the
     * ten-byte default and the count stays 0, so writeToParcel sends no update bytes for such an
     * object.
     */
    public DVRInfo(int mRecordTimesSetStatus, int mResolutionSetStatus, SwitchStatus mRecordSetStatus, SwitchStatus mEnableSetStatus, PhotoStatus mPhotoStatus, PlaybackStatus mPlaybackStatus, DVRWorkStatus mWorkStatus, StorageStatus mStorageStatus, DisPlayStatus mRealTimeDisPlayStatus, DisPlayStatus mVersionSearchStatus, DisPlayStatus mSdCapacitySearchStatus, DisPlayStatus mFaultRecordSearchStatus, EmergencyRecordingStatus mEmergencyRecordingStatus, FormatStatus mFormatStatus, SDCardErrorStatus mSDCardErrorStatus, SDCardSpaceStatus mSDCardSpaceStatus, DvrUpdateStatus mDvrUpdateStatus, int mDvrVersion, boolean mIsDvrConnected) {
        super();
        this.mRecordTimesSetStatus = mRecordTimesSetStatus;
        this.mResolutionSetStatus = mResolutionSetStatus;
        this.mRecordSetStatus = mRecordSetStatus;
        this.mEnableSetStatus = mEnableSetStatus;
        this.mPhotoStatus = mPhotoStatus;
        this.mPlaybackStatus = mPlaybackStatus;
        this.mWorkStatus = mWorkStatus;
        this.mStorageStatus = mStorageStatus;
        this.mRealTimeDisPlayStatus = mRealTimeDisPlayStatus;
        this.mVersionSearchStatus = mVersionSearchStatus;
        this.mSdCapacitySearchStatus = mSdCapacitySearchStatus;
        this.mFaultRecordSearchStatus = mFaultRecordSearchStatus;
        this.mEmergencyRecordingStatus = mEmergencyRecordingStatus;
        this.mFormatStatus = mFormatStatus;
        this.mSDCardErrorStatus = mSDCardErrorStatus;
        this.mSDCardSpaceStatus = mSDCardSpaceStatus;
        this.mDvrUpdateStatus = mDvrUpdateStatus;
        this.mDvrVersion = mDvrVersion;
        this.mIsDvrConnected = mIsDvrConnected;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format: readFromParcel must read the same fields, in the
        // same order and with the same types, or every later field is read from the wrong
        // position. An enum field left null is written as a null serializable and reads back as
        // null.
        dest.writeInt(mRecordTimesSetStatus);
        dest.writeInt(mResolutionSetStatus);
        dest.writeSerializable(mRecordSetStatus);
        dest.writeSerializable(mEnableSetStatus);
        dest.writeSerializable(mPhotoStatus);
        dest.writeSerializable(mPlaybackStatus);
        dest.writeSerializable(mWorkStatus);
        dest.writeSerializable(mStorageStatus);
        dest.writeSerializable(mRealTimeDisPlayStatus);
        dest.writeSerializable(mVersionSearchStatus);
        dest.writeSerializable(mSdCapacitySearchStatus);
        dest.writeSerializable(mFaultRecordSearchStatus);
        dest.writeSerializable(mEmergencyRecordingStatus);
        dest.writeSerializable(mFormatStatus);
        dest.writeSerializable(mSDCardErrorStatus);
        dest.writeSerializable(mSDCardSpaceStatus);
        dest.writeSerializable(mDvrUpdateStatus);
        dest.writeInt(mDvrVersion);
        // connected is encoded as 0, disconnected as 1
        dest.writeInt(mIsDvrConnected ? 0 : 1);
        dest.writeInt(mUpdateCount);
        // The array is written only for a positive count, matching the guard in readFromParcel;
        // writeByteArray puts the array's length ahead of its bytes.
        if (mUpdateCount > 0) {
            dest.writeByteArray(mUpdateIndex);
        }
    }

    public void readFromParcel(Parcel src) {
        // Mirrors writeToParcel field by field and casts each enum back to its own type. Swapping
        // two writes of different enum types would throw ClassCastException here.
        mRecordTimesSetStatus = src.readInt();
        mResolutionSetStatus = src.readInt();
        mRecordSetStatus = (SwitchStatus) src.readSerializable();
        mEnableSetStatus = (SwitchStatus) src.readSerializable();
        mPhotoStatus = (PhotoStatus) src.readSerializable();
        mPlaybackStatus = (PlaybackStatus) src.readSerializable();
        mWorkStatus = (DVRWorkStatus) src.readSerializable();
        mStorageStatus = (StorageStatus) src.readSerializable();
        mRealTimeDisPlayStatus = (DisPlayStatus) src.readSerializable();
        mVersionSearchStatus = (DisPlayStatus) src.readSerializable();
        mSdCapacitySearchStatus = (DisPlayStatus) src.readSerializable();
        mFaultRecordSearchStatus = (DisPlayStatus) src.readSerializable();
        mEmergencyRecordingStatus = (EmergencyRecordingStatus) src.readSerializable();
        mFormatStatus = (FormatStatus) src.readSerializable();
        mSDCardErrorStatus = (SDCardErrorStatus) src.readSerializable();
        mSDCardSpaceStatus = (SDCardSpaceStatus) src.readSerializable();
        mDvrUpdateStatus = (DvrUpdateStatus) src.readSerializable();
        mDvrVersion = src.readInt();
        // 0 means connected
        mIsDvrConnected = (src.readInt() == 0);
        mUpdateCount = src.readInt();
        // With a count of 0 or less nothing more is read and mUpdateIndex keeps its prior value,
        // which is null for an object built from a parcel. Example: a count of 3 allocates three
        // bytes and fills them from the parcel.
        if (mUpdateCount > 0) {
            mUpdateIndex = new byte[mUpdateCount];
            src.readByteArray(mUpdateIndex);
        }
    }

    /** Creator. */
    public static final Parcelable.Creator<DVRInfo> CREATOR = new Creator<DVRInfo>() {

        @Override
        public DVRInfo[] newArray(int size) {
            // Lets the framework allocate arrays of this type when unparcelling lists; the slots
            // start null.
            return new DVRInfo[size];
        }

        @Override
        public DVRInfo createFromParcel(Parcel source) {
            // Builds a fresh object whose mParam is the default array and whose typed fields come
            // from readFromParcel.
            return new DVRInfo(source);
        }
    };

    /**
     * Field initializers run before this body, so mParam is already the ten-zero array and only
     * the parcelled fields are filled in.
     */
    protected DVRInfo(Parcel src) {
        readFromParcel(src);
    }

}
