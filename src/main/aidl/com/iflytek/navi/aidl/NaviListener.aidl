package com.iflytek.navi.aidl;

// The voice assistant's listener: POI search results and the map's share state.
interface NaviListener {
    void onSearchPoiResult(int requestCode, int resultCode, String text);

    void onMapShareStateResult(int requestCode, int state);
}
