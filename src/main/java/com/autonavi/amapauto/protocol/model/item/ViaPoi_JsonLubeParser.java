/*
 * Builds a ViaPoi from the mid-prefixed keys of a JSONObject. Null input yields null.
 */
package com.autonavi.amapauto.protocol.model.item;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class ViaPoi_JsonLubeParser implements Serializable {
    public static ViaPoi parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        ViaPoi model = new ViaPoi();
        model.setMidName(json.optString("midName", model.getMidName()));
        model.setMidAddr(json.optString("midAddr", model.getMidAddr()));
        // A missing or non-numeric coordinate falls back to the fresh instance's 0.0, which cannot
        // be told apart from a real zero.
        model.setMidLat(json.optDouble("midLat", model.getMidLat()));
        model.setMidLon(json.optDouble("midLon", model.getMidLon()));

        return model;
    }
}
