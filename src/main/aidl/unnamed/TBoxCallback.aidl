package unnamed;

/** JSON answer/event of the WT t-box service ({"body":{...}}). */
oneway interface TBoxCallback {
    void onResult(String json);
}
