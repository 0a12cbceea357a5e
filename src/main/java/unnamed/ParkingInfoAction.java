/*
 * Converts parking results held in NaviParkingData into two outgoing forms: a ParkInfoModel for
 * the protocol channel and an Intent carrying a JSON array string. Both conversions walk the same
 * parking list item by item. Both round every coordinate to six decimal places with BigDecimal
 * before export. The data object is supplied once at construction and is only read afterwards.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.data.NaviParkingData;
import com.autonavi.amapauto.jni.protocol.data.NaviParkingItemData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.ProtocolParkInfo;
import com.autonavi.amapauto.protocol.model.service.ParkInfoModel;
import com.autonavi.amapauto.utils.Logger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParkingInfoAction extends BaseAction implements ProtocolModelProvider, IntentProvider {
    private NaviParkingData parkingData;

    public ParkingInfoAction(NaviParkingData parkingData) {
        this.parkingData = parkingData;
    }

    /**
     * Returns null for a null or empty list, so callers must handle a missing model. Otherwise
     * parkCount equals the list size, and each item maps to one ProtocolParkInfo in the same
     * order.
     */
    public static ParkInfoModel buildParkInfoModel(List<NaviParkingItemData> parkingList) {
        ParkInfoModel parkInfoModel = null;
        if ((parkingList != null) && (parkingList.size() != 0)) {
            parkInfoModel = new ParkInfoModel();
            parkInfoModel.setParkCount(parkingList.size());
            List<ProtocolParkInfo> list = new ArrayList<>();
            for (NaviParkingItemData itemData : parkingList) {
                ProtocolParkInfo parkInfo = new ProtocolParkInfo();
                parkInfo.setIndex(itemData.index);
                parkInfo.setName(itemData.name);
                parkInfo.setDistance(itemData.distance);
                parkInfo.setPrice(itemData.price);

                // new BigDecimal(double) keeps the exact binary value, and setScale(6, 4) rounds
                // with mode 4, half-up. For example, 39.9087654 becomes 39.908765 and 116.3974127
                // becomes 116.397413.
                BigDecimal latitude = new BigDecimal(itemData.latitude);
                BigDecimal longitude = new BigDecimal(itemData.longitude);
                BigDecimal entryLatitude = new BigDecimal(itemData.entrylat);
                BigDecimal entryLongiude = new BigDecimal(itemData.entrylon);
                latitude = latitude.setScale(6, 4);
                longitude = longitude.setScale(6, 4);
                entryLatitude = entryLatitude.setScale(6, 4);
                entryLongiude = entryLongiude.setScale(6, 4);
                parkInfo.setLatitude(latitude.doubleValue());
                parkInfo.setLongitude(longitude.doubleValue());
                parkInfo.setEntryLatitude(entryLatitude.doubleValue());
                parkInfo.setEntryLongitude(entryLongiude.doubleValue());
                parkInfo.setCategory(itemData.category);
                parkInfo.setSpaceNum(itemData.spaceNum);
                list.add(parkInfo);
            }
            parkInfoModel.setParkInfos(list);
        }
        return parkInfoModel;
    }


    /**
     * Serializes the list under the broadcast key names, such as parkIndex, parkName, tag_category
     * and num_space_f. A null data object or list gives "[]". The finally block returns the array
     * built so far, so an exception partway through gives only the items added before it, and the
     * exception does not propagate.
     */
    private String buildParkJson() {
        JSONArray arr = new JSONArray();
        try {
            if (parkingData != null && parkingData.getParkingList() != null) {
                List<NaviParkingItemData> parkList = parkingData.getParkingList();
                JSONObject parkJson = null;
                for (NaviParkingItemData item : parkList) {
                    parkJson = new JSONObject();
                    parkJson.put("parkIndex", item.index);
                    parkJson.put("parkName", item.name);
                    parkJson.put("parkDistance", item.distance);
                    parkJson.put("parkPrice", item.price);

                    BigDecimal latitude = new BigDecimal(item.latitude);
                    BigDecimal longitude = new BigDecimal(item.longitude);
                    BigDecimal entrylat = new BigDecimal(item.entrylat);
                    BigDecimal entrylon = new BigDecimal(item.entrylon);
                    latitude = latitude.setScale(6, 4);
                    longitude = longitude.setScale(6, 4);
                    entrylat = entrylat.setScale(6, 4);
                    entrylon = entrylon.setScale(6, 4);
                    parkJson.put("latitude", latitude.doubleValue());
                    parkJson.put("longitude", longitude.doubleValue());
                    parkJson.put("tag_category", item.category);
                    // The space count is sent as a string, unlike the other numeric fields.
                    parkJson.put("num_space_f", String.valueOf(item.spaceNum));
                    parkJson.put("latitude", latitude.doubleValue());
                    parkJson.put("longitude", longitude.doubleValue());
                    parkJson.put("entry_longitude", entrylon.doubleValue());
                    parkJson.put("entry_latitude", entrylat.doubleValue());
                    arr.put(parkJson);
                }
                return arr.toString();
            }
        } catch (Exception e) {
            Logger.d("ParkingInfoDisAction", e.getMessage(), e);
        } finally {
            return arr.toString();
        }
    }

    @Override
    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 10052);
        // The extra is never null, since buildParkJson returns at least an empty JSON array.
        intent.putExtra("EXTRA_PARK_DATA", buildParkJson());
        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        // Returns null when the data or its list is missing, and also for an empty list through
        // buildParkInfoModel.
        ParkInfoModel parkInfoModel = null;
        if (parkingData != null && parkingData.getParkingList() != null) {
            parkInfoModel = buildParkInfoModel(parkingData.getParkingList());
        }
        return parkInfoModel;
    }
}
