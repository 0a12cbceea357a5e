package unnamed;

/**
 * The voice assistant's search request, parsed from its JSON (keys as the field names).
 */
public class SearchPoiBean {
    public String poi;
    public String province;
    public String city;
    public String district;
    public String street;
    public String name;
    public String poiType;
    public String nearName;
    public String nearby;

    @Override
    public String toString() {
        return "SearchPoiBean{poi=" + poi + ", province=" + province + ", city=" + city + ", district="
                + district + ", street=" + street + ", name=" + name + ", poiType=" + poiType
                + ", nearName=" + nearName + ", nearby=" + nearby + "}";
    }
}
