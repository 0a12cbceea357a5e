package com.autonavi.amapauto.location.model;

import java.util.List;

/** The engine's map-matching feedback at one tick. */
public class LocMMFeedbackInfo {
    public long ticktime;
    public List<LocFeedbackNode> feedbackNodes;
}
