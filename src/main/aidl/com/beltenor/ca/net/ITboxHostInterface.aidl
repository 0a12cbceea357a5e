package com.beltenor.ca.net;

/** The "coagent.tbox" host as the Incall SDK sees it: it hands out the t-box client binder. */
interface ITboxHostInterface {
    IBinder getTboxServiceClient();
}
