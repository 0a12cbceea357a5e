/*
 * Holds the text and numeric details of one place result so it can be passed across Android
 * Parcels. writeToParcel writes seventeen strings and two ints in a fixed sequence. The Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence. The getters and
 * setters give plain access to the same package-private fields. The no-argument constructor leaves
 * every string null and both ints zero, and the setters can fill them afterwards.
 */
package com.autonavi.iflytek.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.Parcelable.Creator;

public class Poi implements Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them, because the parcel carries no
     * field names. Swapping two reads, for instance distance and rank, silently gives each value
     * to the other field. Changing a string read to an int read misaligns every field after it.
     */
    protected Poi(Parcel in) {
        name = in.readString();
        address = in.readString();
        poiId = in.readString();
        tel = in.readString();
        category = in.readString();
        district = in.readString();
        city = in.readString();
        province = in.readString();
        zipCode = in.readString();
        website = in.readString();
        // distance and rank are written as two ints right after website, so these reads must stay
        // readInt or the strings that follow are misread.
        distance = in.readInt();
        rank = in.readInt();
        description = in.readString();
        shortName = in.readString();
        openTime = in.readString();
        imageUrl = in.readString();
        code = in.readString();
        extra = in.readString();
        source = in.readString();
    }

    public String getShortName() {
        return shortName;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /**
     * Android finds this static field by name to rebuild Poi objects. createFromParcel delegates
     * to the protected constructor, and newArray only allocates an empty array of the requested
     * size for typed array reads.
     */
    public static final Creator<Poi> CREATOR = new Creator<Poi>() {
        @Override
        public Poi createFromParcel(Parcel in) {
            return new Poi(in);
        }

        @Override
        public Poi[] newArray(int size) {
            return new Poi[size];
        }
    };

    public String getImageUrl() {
        return imageUrl;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    String code;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    String extra;

    /**
     * Returns 0 because only strings and ints are written and none of them is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    String source;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    String city;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    String province;

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    String zipCode;

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    String website;

    public String getDescription() {
        return description;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getDistance() {
        return distance;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getRank() {
        return rank;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTel() {
        return tel;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getName() {
        return name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDistrict() {
        return district;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getPoiId() {
        return poiId;
    }

    String name;
    String address;
    String poiId;
    String tel;
    String category;
    String district;

    public Poi() {
    }

    int distance;
    int rank;
    String description;
    String shortName;

    String openTime;
    String imageUrl;


    /**
     * This write sequence is the parcel layout that the constructor mirrors: ten strings, then
     * distance and rank, then seven more strings. A new field needs a matching call at the same
     * position in both methods. writeString accepts null, and readString returns it as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(poiId);
        dest.writeString(tel);
        dest.writeString(category);
        dest.writeString(district);
        dest.writeString(city);
        dest.writeString(province);
        dest.writeString(zipCode);
        dest.writeString(website);
        dest.writeInt(distance);
        dest.writeInt(rank);
        dest.writeString(description);
        dest.writeString(shortName);
        dest.writeString(openTime);
        dest.writeString(imageUrl);
        dest.writeString(code);
        dest.writeString(extra);
        dest.writeString(source);
    }
}
