/*
 * Checks that protocol models keep their fields across the two ways they travel. One is JSON,
 * written by toJsonObject and read back by JsonLube.fromJson. The other is a Parcel, written and
 * read through the ProtocolModel wrapper. A client route request with a start, an end and one via
 * point covers nested items, and an oil-volume response covers a service model. Two more tests pin
 * down how fromJson fails: it throws for a class it cannot parse and returns null for truncated
 * input.
 */
package com.autonavi.amapauto.protocol.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Parcel;

import com.alibaba.android.jsonlube.JsonLube;
import com.alibaba.android.jsonlube.JsonLubeParseException;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.base.ProtocolModel;
import com.autonavi.amapauto.protocol.model.client.RequestRouteExModel;
import com.autonavi.amapauto.protocol.model.item.ProtocolPoi;
import com.autonavi.amapauto.protocol.model.service.ResponseOilVolume;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProtocolModelBindingTest {

    /**
     * Derives the poi id from the name, so "via" gives "id-via"; this lets assertSameRoute check
     * the id on its own.
     */
    private static ProtocolPoi poi(String name, double lat, double lon) {
        ProtocolPoi poi = new ProtocolPoi();
        poi.setName(name);
        poi.setPoiId("id-" + name);
        poi.setLatitude(lat);
        poi.setLongitude(lon);
        poi.setMidType(2);
        return poi;
    }

    /** A client's route request with nested points, as a client submits it. */
    private static RequestRouteExModel routeRequest() {
        RequestRouteExModel model = new RequestRouteExModel();
        model.setPackageName("com.example.client");
        model.setCallbackId(7);
        model.setTimeStamp(1234L);
        model.setStrategy(4);
        model.setNewStrategy(3);
        model.setStartProtocolPoi(poi("start", 39.9, 116.3));
        model.setEndProtocolPoi(poi("end", 31.2, 121.4));
        model.setMidProtocolPois(Arrays.asList(poi("via", 35.0, 118.0)));
        return model;
    }

    private static void assertSameRoute(RequestRouteExModel expected, RequestRouteExModel actual) {
        // routeRequest never sets 30402, so this checks the id the model class supplies itself.
        assertEquals(30402, actual.getProtocolID());
        assertEquals(expected.getPackageName(), actual.getPackageName());
        assertEquals(expected.getCallbackId(), actual.getCallbackId());
        assertEquals(expected.getTimeStamp(), actual.getTimeStamp());
        assertEquals(expected.getStrategy(), actual.getStrategy());
        assertEquals("start", actual.getStartProtocolPoi().getName());
        // A delta of 0 requires exactly 121.4 to come back.
        assertEquals(121.4, actual.getEndProtocolPoi().getLongitude(), 0);
        assertEquals(1, actual.getMidProtocolPois().size());
        assertEquals("id-via", actual.getMidProtocolPois().get(0).getPoiId());
        assertEquals(2, actual.getMidProtocolPois().get(0).getMidType());
    }

    /**
     * Wraps the model so its concrete class travels with it, which is why the result can be cast
     * back to the subclass.
     */
    private static ProtocolBaseModel throughBinder(ProtocolBaseModel model) {
        ProtocolModel sent = new ProtocolModel();
        sent.setBaseModel(model);
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // Rewinds to the start; without this, createFromParcel would begin reading at the end of
        // the written data.
        parcel.setDataPosition(0);
        ProtocolModel received = ProtocolModel.CREATOR.createFromParcel(parcel);
        // Recycled only after the model has been read out of it.
        parcel.recycle();
        return received.getBaseModel();
    }

    @Test
    public void clientModelWithNestedItemsSurvivesJson() throws Exception {
        RequestRouteExModel sent = routeRequest();
        JSONObject json = sent.toJsonObject();
        // Going through toString and back makes the model cross as text rather than as the same
        // JSONObject.
        RequestRouteExModel received = JsonLube.fromJson(new JSONObject(json.toString()), RequestRouteExModel.class);
        assertSameRoute(sent, received);
    }

    @Test
    public void clientModelWithNestedItemsSurvivesParcel() {
        RequestRouteExModel sent = routeRequest();
        ProtocolBaseModel received = throughBinder(sent);
        assertTrue(received instanceof RequestRouteExModel);
        assertSameRoute(sent, (RequestRouteExModel) received);
        // newStrategy is checked only on the parcel path.
        assertEquals(3, ((RequestRouteExModel) received).getNewStrategy());
    }

    @Test
    public void serviceModelSurvivesJsonAndParcel() throws Exception {
        ResponseOilVolume sent = new ResponseOilVolume();
        sent.setPackageName("com.example.client");
        sent.setOilPct(42.5f);
        sent.setOilMileage(310f);
        sent.setCustomState(1);

        // No text step here: the JSONObject goes straight to fromJson.
        ResponseOilVolume fromJson = JsonLube.fromJson(sent.toJsonObject(), ResponseOilVolume.class);
        assertEquals(42.5f, fromJson.getOilPct(), 0);
        assertEquals(310f, fromJson.getOilMileage(), 0);
        assertEquals("com.example.client", fromJson.getPackageName());

        ResponseOilVolume fromParcel = (ResponseOilVolume) throughBinder(sent);
        // 30601 is not set above, so it comes from ResponseOilVolume itself.
        assertEquals(30601, fromParcel.getProtocolID());
        assertEquals(42.5f, fromParcel.getOilPct(), 0);
        // customState rides in the version-1 block, which the data version carried by the parcel opens
        assertEquals(1, fromParcel.getCustomState());
    }

    @Test
    public void fromJsonRejectsAClassWithoutParser() {
        try {
            // ProtocolBaseModel has no parser, so fromJson throws instead of returning an empty
            // model.
            JsonLube.fromJson(new JSONObject(), ProtocolBaseModel.class);
            fail("expected JsonLubeParseException");
        } catch (JsonLubeParseException expected) {
            // the callers catch this and drop the request
        }
    }

    @Test
    public void fromJsonGivesNullForMalformedText() throws Exception {
        // the callers parse the engine's text first and hand the object over as it comes
        assertNull(JsonLube.fromJson(JsonHeader.parseJsonToJsonObj("{\"protocolId\":30402,"), RequestRouteExModel.class));
    }
}
