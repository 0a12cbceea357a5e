package com.autonavi.amapauto.business.factory;

import java.util.ArrayList;
import java.util.List;

import unnamed.DefaultChannelImpl;

/**
 * Base of the car makers' channels: the default channel plus the broadcast actions a channel
 * wants registered at run time (none by default).
 */
public class BaseAssembleDelegateImpl extends DefaultChannelImpl {

    public List<String> getDynamicReceiverActionList() {
        return new ArrayList<>();
    }
}
