/*
 * Fills a RouteRequestData from intent extras: start, destination and up to three intermediate
 * points, each with latitude, longitude and name, plus options. The object comes from
 * RoutePlanAction's getRequestData, and sending is left to that parent class.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.data.RouteRequestData;

public class RouteRequestAction extends RoutePlanAction {
   public RouteRequestAction() {
   }

   public RouteRequestAction(Intent intent) {
      RouteRequestData data = this.getRequestData();
      // Missing coordinates default to 0.0 and missing names to null; below, dev defaults to 0,
      // strategy to -1 and newStrategy to -100.
      data.slat = intent.getDoubleExtra("EXTRA_SLAT", 0.0);
      data.slon = intent.getDoubleExtra("EXTRA_SLON", 0.0);
      data.sname = intent.getStringExtra("EXTRA_SNAME");
      data.dlat = intent.getDoubleExtra("EXTRA_DLAT", 0.0);
      data.dlon = intent.getDoubleExtra("EXTRA_DLON", 0.0);
      data.dname = intent.getStringExtra("EXTRA_DNAME");
      data.dev = intent.getIntExtra("EXTRA_DEV", 0);
      data.strategy = intent.getIntExtra("EXTRA_M", -1);
      data.newStrategy = intent.getIntExtra("EXTRA_NEWMODE", -100);
      data.fmidlat = intent.getDoubleExtra("EXTRA_FMIDLAT", 0.0);
      data.fmidlon = intent.getDoubleExtra("EXTRA_FMIDLON", 0.0);
      data.fmidname = intent.getStringExtra("EXTRA_FMIDNAME");
      data.smidlat = intent.getDoubleExtra("EXTRA_SMIDLAT", 0.0);
      data.smidlon = intent.getDoubleExtra("EXTRA_SMIDLON", 0.0);
      data.smidname = intent.getStringExtra("EXTRA_SMIDNAME");
      data.tmidlat = intent.getDoubleExtra("EXTRA_TMIDLAT", 0.0);
      data.tmidlon = intent.getDoubleExtra("EXTRA_TMIDLON", 0.0);
      data.tmidname = intent.getStringExtra("EXTRA_TMIDNAME");
      intent.getStringExtra("SOURCE_APP");
      // KEY_RECYLE_SIMUNAVI defaults to true, which gives actionType 5; only an explicit false
      // gives 4.
      boolean recycleSimuNavi = intent.getBooleanExtra("KEY_RECYLE_SIMUNAVI", true);
      int actionType = 4;
      if(recycleSimuNavi) {
         actionType = 5;
      }

      data.actionType = actionType;
   }

   @Override
   public boolean isEnabled() {
      return true;
   }
}
