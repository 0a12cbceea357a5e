/*
 * Runs a blocking POI search through ProviderUtils and turns the reply into at most 20 Poi beans.
 * searchPois waits up to 10 s for the background to load, builds a SearchData from its string
 * arguments, marks the shared status as searching and bumps searchSeq under sLock, starts the
 * search, then polls every 100 ms until the reply arrives or 30 s pass. The per-search listener
 * forwards a reply to searchListener, which fills the static pois and cityList and sets status,
 * only while its sequence number is current. One search runs at a time; a caller arriving
 * meanwhile gets null.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.autonavi.amapauto.common.AutoActivityLifecycle;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.CitysuggestionData;
import com.autonavi.amapauto.jni.protocol.data.EnteryData;
import com.autonavi.amapauto.jni.protocol.data.HomeOrCopInfoData;
import com.autonavi.amapauto.jni.protocol.data.PoiData;
import com.autonavi.amapauto.jni.protocol.data.SearchData;
import com.autonavi.amapauto.jni.protocol.data.SearchResultData;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.ProviderUtils;
import com.autonavi.iflytek.bean.Poi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class VrSearchUtils {

    /**
     * Only STATUS_SEARCHING blocks a new search; the other three values all let searchPois start
     * one.
     */
    enum SearchStatus{
        STATUS_NONE,
        STATUS_SEARCHING,
        STATUS_SEARCH_SUCCESS,
        STATUS_SEARCH_FAIL
    }

    /**
     * Written by the callback thread and polled by the searching thread, hence volatile.
     */
    private static volatile SearchStatus status = SearchStatus.STATUS_NONE;

    private static volatile List<PoiData> pois = null;

    private static final Object sLock = new Object();
    /**
     * Incremented once per started search; each listener and wait loop keeps its own copy to tell
     * whether it is still the current search.
     */
    private static volatile int searchSeq = 0;
    /**
     * Set only from SearchResultData replies and left as it was by other replies.
     */
    static List<CitysuggestionData> cityList = null;

    /**
     * Assigns pois before changing status. searchPois hands each reply to it under sLock and keeps
     * the pois of its own search.
     */
    static ProviderUtils.ThirdPartSearchListener searchListener = new ProviderUtils.ThirdPartSearchListener() {
        @Override
        public void onSearchCallBack(ALResponeData alResponeData) {
            Logger.d("VRSearchUtils", "onSearchCallBack,isSuccessed={?}" + alResponeData.isSuccessed);
            if (alResponeData instanceof SearchResultData) {
                SearchResultData searchResultData = (SearchResultData) alResponeData;
                pois = searchResultData.getPois();
                cityList = searchResultData.getCityList();
            }else if (alResponeData instanceof HomeOrCopInfoData) {
                HomeOrCopInfoData homeOrCopInfoData = (HomeOrCopInfoData) alResponeData;
                pois = homeOrCopInfoData.getPoiDatas();
            }

            // A reply of neither type leaves pois unchanged, so status then follows whatever pois
            // held before.
            if (pois != null && pois.size() > 0) {
                status = SearchStatus.STATUS_SEARCH_SUCCESS;
            } else {
                status = SearchStatus.STATUS_SEARCH_FAIL;
            }
        }
    };

    /**
     * Null or unparsable input gives -1: "39.9" gives 39.9, "abc" gives -1, and that -1 is passed
     * on as a coordinate.
     */
    public static double toDouble(String value) {
        if (value == null) {
            return -1;
        } else {
            double result = -1;
            try {
                result = Double.parseDouble(value);
            } catch (Exception ignored) {

            }
            return result;
        }

    }

    /**
     * 搜索poi
     *
     * @param keyword 查询keyword
     * @param centerLat  搜索中心点纬度
     * @param centerLon  搜索中心点经度
     * @param city  搜索城市名称
     * @param maxSize 返回服务检索最大数目
     * @param searchType 请求检索类型
     *
     * @return ArrayList<Poi>，搜索中、keyword为空或超时返回null
     */
    public static ArrayList<Poi> searchPois(final String keyword, String centerLat, String centerLon, String city, String maxSize,
    String searchType, String isnCode, String needClassify, String needSort, String needChildPoi, String classify, String sort) {
        // Quick check without the lock; the deciding check is repeated under sLock before the
        // search starts.
        if(status != SearchStatus.STATUS_SEARCHING){
            // The literal text "null" is rejected like an empty keyword.
            if (TextUtils.isEmpty(keyword) || (keyword != null && keyword.equals("null"))) {
                return null;
            }
            // Retries every 100 ms until the background is loaded. If that doesn't happen within 10 s,
            // the method returns null.
            final long waitStart = SystemClock.elapsedRealtime();
            // 最多等待10秒
            do {
                // Once loaded, this branch always returns, so the retry loop runs only while
                // loading is pending.
                if(AutoActivityLifecycle.getInstance().isBackgroundLoaded()) {
                    ArrayList<Poi> poiInfos = new ArrayList<Poi>();
                    SearchData searchData = new SearchData();
                    searchData.keyword = keyword;
                    searchData.centerLat = toDouble(centerLat);
                    searchData.centerLon = toDouble(centerLon);
                    // maxSize and searchType both become 0 when null or not an integer.
                    searchData.maxCount = toIntOrZero(maxSize);
                    searchData.city = city;
                    searchData.searchType = toInt(searchType);
                    searchData.requestId = 5102;

                    searchData.needClassify = parseClassifyFlag(needClassify);
                    searchData.needSort = parseSortFlag(needSort);
                    searchData.needChildPoi = parseChildPoiFlag(needChildPoi);
                    searchData.classify = classify;
                    searchData.sort = sort;
                    // sortOrder is 1 only for the text "1"; null or any other value gives 0.
                    if (String.valueOf(1).equalsIgnoreCase(sort)) {
                        searchData.sortOrder = 1;
                    } else {
                        searchData.sortOrder = 0;
                    }

                    searchData.requestType = 1;
                    final int seq;
                    // Checking and setting status in one locked block means that of two callers
                    // passing the first check, only one starts a search and the other returns
                    // null.
                    synchronized (sLock) {
                        if (status == SearchStatus.STATUS_SEARCHING) {
                            return null;
                        }
                        status = SearchStatus.STATUS_SEARCHING;
                        seq = ++searchSeq;
                    }
                    // Holds this search's own result, since the static pois can be overwritten by
                    // a later search.
                    final AtomicReference<List<PoiData>> result = new AtomicReference<List<PoiData>>();
                    Logger.d("VRSearchUtils", "startSearch,mSearchData.keyword={?}", searchData.keyword);
                    ProviderUtils.getInstance().startSearch(searchData, new ProviderUtils.ThirdPartSearchListener() {
                        @Override
                        public void onSearchCallBack(ALResponeData alResponeData) {
                            synchronized (sLock) {
                                // A reply is dropped if a newer search has started or this one has
                                // timed out and reset status.
                                if (seq == searchSeq && status == SearchStatus.STATUS_SEARCHING) {
                                    searchListener.onSearchCallBack(alResponeData);
                                    // pois is read while still holding sLock, so no other reply
                                    // can replace it between the assignment and this copy.
                                    result.set(pois);
                                }
                            }
                        }
                    });

                    final long searchStart = SystemClock.elapsedRealtime();
                    while (status == SearchStatus.STATUS_SEARCHING && searchSeq == seq) {
                        try {
                            // An interrupt is only logged; the wait goes on until the status
                            // changes or the timeout passes.
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            Logger.e("VRSearchUtils", "Exception={?}", e);
                        }
                        if (status != SearchStatus.STATUS_SEARCHING || searchSeq != seq) {
                            break;
                        }
                        // Resetting to NONE lets later calls start a new search after a 30 s
                        // timeout. A late callback reaching this search's listener is then ignored;
                        // once a new search has started, ProviderUtils hands it to the new one.
                        if (SystemClock.elapsedRealtime() - searchStart >= 30_000) {
                            synchronized (sLock) {
                                // Rechecked under the lock: a reply that got in first has already
                                // changed status, so the loop exits normally and its result is
                                // read instead.
                                if (status == SearchStatus.STATUS_SEARCHING && searchSeq == seq) {
                                    status = SearchStatus.STATUS_NONE;
                                    return null;
                                }
                            }
                        }
                    }
                    // The callback sets status before result, both under sLock: taking the lock waits for it.
                    final List<PoiData> found;
                    synchronized (sLock) {
                        found = result.get();
                    }
                    // A finished search with no results returns an empty list, while busy, empty
                    // keyword and timeout return null.
                    if (found != null && found.size() > 0) {
                        for (PoiData poiData : found) {
                            Poi poi = new Poi();
                            poi.setName(poiData.name);//名称
                            poi.setAddress(poiData.address);//地址

                            String gLat = String.valueOf(poiData.latitude);
                            String gLon = String.valueOf(poiData.longitude);

                            poi.setCategory(gLat);//vr纬度
                            poi.setTel(gLon);//vr经度
                            poi.setDescription(String.valueOf(poiData.poitype));//类别
                            poi.setDistance(poiData.distance);
                            poi.setWebsite(poiData.tel);//电话
                            poi.setImageUrl(poiData.poiid);//poiId
                            poi.setCode(String.valueOf(poiData.poitype));

                            //取第0个入口坐标
                            double enterLon = 0;
                            // Entrance coordinates stay 0 when the POI has no entrance entries,
                            // giving "0.0" in both fields.
                            double enterLat = 0;
                            List<EnteryData> enteryDatas = poiData.getEnteryList();
                            if(enteryDatas!=null && enteryDatas.size()>0){
                                enterLon = enteryDatas.get(0).longitude;
                                enterLat = enteryDatas.get(0).latitude;
                            }

                            poi.setExtra(String.valueOf(enterLon));//入口经度
                            poi.setSource(String.valueOf(enterLat));//入口纬度
                            // Checked before adding, so the list stops at 20 whatever maxCount
                            // was: 25 results give 20.
                            if (poiInfos.size() >= 20) {
                                break;
                            }
                            poiInfos.add(poi);
                        }

                    }
                    return poiInfos;
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ignored) {
                }
            } while (SystemClock.elapsedRealtime() - waitStart < 10000);
        }
        // Reached when another search was running at entry or when the background did not load
        // within 10 s.
        return null;
    }

    /**
     * Same results as toIntOrZero: 0 for null or unparsable text.
     */
    public static int toInt(String value) {
        if (value == null) {
            return 0;
        } else {
            int result = 0;
            try {
                result = Integer.parseInt(value);
            } catch (Exception ignored) {

            }
            return result;
        }
    }

    public static int toIntOrZero(String value) {
        // 空判断
        if (value == null) {
            return 0;
        } else {
            try {
                return Integer.parseInt(value);
            } catch (Exception exception) {
                return 0;
            }
        }
    }

    /**
     * Null or non-integer text gives 0; any integer passes through, so "5" gives 5 rather than a
     * 0/1 flag.
     */
    public static int parseClassifyFlag(String strFlag) {
        int result = 0;
        if (strFlag != null) {
            result = parseIntOrZero(strFlag);
        }
        return result;
    }

    public static int parseSortFlag(String strFlag) {
        int result = 0;
        if (strFlag != null) {
            result = parseIntOrZero(strFlag);
        }
        return result;
    }

    public static int parseChildPoiFlag(String strFlag) {
        int result = 0;
        if (strFlag != null) {
            result = parseIntOrZero(strFlag);
        }
        return result;
    }

    /**
     * Only NumberFormatException is caught; the three flag parsers call it after their own null
     * check.
     */
    private static int parseIntOrZero(String str) {
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

}
