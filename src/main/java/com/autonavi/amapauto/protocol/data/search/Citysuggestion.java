package com.autonavi.amapauto.protocol.data.search;

import java.util.List;

/**
 * Cities suggested when a search hits in other cities.
 */
public class Citysuggestion {
    public List<SuggestionCityDetail> SuggestionCityDetail;
}
