/*
 * Holds the metadata for one song (ids, several cover URLs and an optional cover bitmap, play URL,
 * artist and publishing details, a playing flag and a pinyin initial) and lets it be passed
 * through a Parcel as a Parcelable. The Parcel constructor and writeToParcel must handle the
 * fields in the same order with matching types, starting with fileType, and CREATOR rebuilds
 * instances through that constructor. Equality and hash code depend only on songId, so instances
 * with the same id count as the same song in sets and maps whatever their other fields hold.
 */
package com.beltenor.serversdk.music;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class SongInfo implements Parcelable{
    /**
     * The only field compared by equals and hashed by hashCode; setSongId accepts null, and both
     * methods handle a null id.
     */
    private String songId = "";    //唯一标识
    private String songName = "";

    private String songCover = "";      //歌曲专辑封面
    private String songHDCover = "";    //歌曲专辑封面 高清
    private String songSquareCover = ""; //正方形封面
    private String songRectCover = "";   //长方形封面
    private String songRoundCover = "";  //圆形封面

    /**
     * Written with writeParcelable, so a null bitmap comes back as null after a parcel round trip;
     * this class has a setter for it but no getter.
     */
    private Bitmap songCoverBitmap;

    private String songUrl = "";
    private String genre = "";          //曲风
    private String type = "";
    /**
     * Kept as a String, defaulting to "0", and parcelled with writeString rather than as a number.
     */
    private String size = "0";          //歌曲大小

    private long duration = 0;           //歌曲播放时长

    private String artist = "";         //歌手名字
    private String artistId = "";       //歌手id

    private String downloadUrl = "";   //下载地址
    private String site = "";
    private int favorites = 0;          //收藏数
    private int playCount = 0;         //播放次数
    private int trackNumber = 0;      //专辑音轨
    private String language = "";       //语言
    private String country = "";        //地区
    private String proxyCompany = "";   //发行公司
    private String publishTime = "";    //发行时间
    private String description = "";    //歌曲描述介绍
    private String versions = "";       //歌曲版本号
    private String composer = "";       //作曲者

    /**
     * Has no initializer, so it stays 0 until setFileType is called; it is the first value in the
     * parcel layout.
     */
    private long fileType;
    private String title = "";

    /**
     * Parcelled as one byte, 1 for true and 0 for false.
     */
    private boolean isPlaying = false;

    // 拼音首字母
    private String pinyinInitial = "";

    public SongInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side only shifts every later read and corrupts the rebuilt object. A string
     * written as null is read back as null, replacing the field's "" default.
     */
    protected SongInfo(Parcel in) {
        fileType = in.readLong();
        songId = in.readString();
        songName = in.readString();
        songCover = in.readString();
        songHDCover = in.readString();
        songSquareCover = in.readString();
        songRectCover = in.readString();
        songRoundCover = in.readString();
        // Bitmap's class loader is used to find the creator for the parcelled bitmap.
        songCoverBitmap = in.readParcelable(Bitmap.class.getClassLoader());
        songUrl = in.readString();
        genre = in.readString();
        type = in.readString();
        size = in.readString();
        duration = in.readLong();
        artist = in.readString();
        artistId = in.readString();
        downloadUrl = in.readString();
        site = in.readString();
        favorites = in.readInt();
        playCount = in.readInt();
        trackNumber = in.readInt();
        language = in.readString();
        country = in.readString();
        proxyCompany = in.readString();
        publishTime = in.readString();
        description = in.readString();
        versions = in.readString();
        composer = in.readString();
        title = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 written for isPlaying.
        isPlaying = in.readByte() != 0;
        pinyinInitial = in.readString();
    }

    /**
     * The platform looks up this static field to unmarshal SongInfo objects and to allocate typed
     * arrays of them.
     */
    public static final Creator<SongInfo> CREATOR = new Creator<SongInfo>() {
        @Override
        public SongInfo createFromParcel(Parcel in) {
            return new SongInfo(in);
        }

        @Override
        public SongInfo[] newArray(int size) {
            return new SongInfo[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (this == null && obj == null)
            return true;
        if (this == null)
            return false;
        if (obj == null)
            return false;
        if (obj.getClass() != this.getClass())
            return false;
        SongInfo tabSongBag = (SongInfo) obj;
        // Null-aware comparison: two null ids are equal, and a null id never equals a non-null
        // one.
        if (songId == null ? tabSongBag.songId != null : !songId.equals(tabSongBag.songId))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        return songId == null ? 0 : songId.hashCode();
    }

    public String getArtist() {
        return artist;
    }

    public String getComposer() {
        return composer;
    }

    public long getDuration() {
        return duration;
    }

    public long getFileType() {
        return fileType;
    }

    public String getGenre() {
        return genre;
    }

    public String getPinyinInitial() {
        return pinyinInitial;
    }

    public String getSite() {
        return site;
    }

    public String getSize() {
        return size;
    }

    public String getSongCover() {
        return songCover;
    }

    public String getSongId() {
        return songId;
    }

    public String getSongName() {
        return songName;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setComposer(String composer) {
        this.composer = composer;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFileType(long fileType) {
        this.fileType = fileType;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setPinyinInitial(String pinyinInitial) {
        this.pinyinInitial = pinyinInitial;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSongCover(String songCover) {
        this.songCover = songCover;
    }

    public void setSongCoverBitmap(Bitmap songCoverBitmap) {
        this.songCoverBitmap = songCoverBitmap;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(fileType);
        dest.writeString(songId);
        dest.writeString(songName);
        dest.writeString(songCover);
        dest.writeString(songHDCover);
        dest.writeString(songSquareCover);
        dest.writeString(songRectCover);
        dest.writeString(songRoundCover);
        // flags is forwarded unchanged to the bitmap's own parcel writing.
        dest.writeParcelable(songCoverBitmap, flags);
        dest.writeString(songUrl);
        dest.writeString(genre);
        dest.writeString(type);
        dest.writeString(size);
        dest.writeLong(duration);
        dest.writeString(artist);
        dest.writeString(artistId);
        dest.writeString(downloadUrl);
        dest.writeString(site);
        dest.writeInt(favorites);
        dest.writeInt(playCount);
        dest.writeInt(trackNumber);
        dest.writeString(language);
        dest.writeString(country);
        dest.writeString(proxyCompany);
        dest.writeString(publishTime);
        dest.writeString(description);
        dest.writeString(versions);
        dest.writeString(composer);
        dest.writeString(title);
        dest.writeByte((byte) (isPlaying ? 1 : 0));
        dest.writeString(pinyinInitial);
    }
}
