/*
 * Provides two formatters that turn map-match feedback into a string. The first builds the JSON
 * itself: a ticktime, a count fixed at 1 and a feedbackNodes array holding just the first node. It
 * does so only when that node has type 2 and returns null in every other case. The second
 * formatter hands the whole conversion to LocationUtils.
 */
package unnamed;

import android.os.SystemClock;

import com.autonavi.amapauto.business.deviceadapter.functionmodule.location.LocationModuleFuncGroup;
import com.autonavi.amapauto.business.utils.LocationUtils;
import com.autonavi.amapauto.common.Coord3DDouble;
import com.autonavi.amapauto.location.model.LocFeedbackNode;
import com.autonavi.amapauto.location.model.LocMMFeedbackInfo;
import com.autonavi.amapauto.utils.Logger;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapMatchFeedbackFuncRepository {
    public static final LocationModuleFuncGroup.FeedbackInfoFormatter[] mapMatchFuncs =
            new LocationModuleFuncGroup.FeedbackInfoFormatter[] {
            new LocationModuleFuncGroup.FeedbackInfoFormatter() {
                @Override
                public String format(LocMMFeedbackInfo locMMFeedbackInfo) {
                    // The null check must come before the log call, because the log reads
                    // ticktime.
                    if(locMMFeedbackInfo == null) {
                        return null;
                    }
                    Logger.d("GetMapMatchFeedbackInfoFuncRepository", "DRS Globex sendMapMatchFeedback elapsedRealtime = {?} ticktime = {?}", SystemClock.elapsedRealtime(), locMMFeedbackInfo.ticktime);
                    String feedbackInfo = null;
                    try {
                        JSONObject parentJsonObject = new JSONObject();
                        // ticktime is stored as a string, not a number, so 123456 is written as
                        // "123456".
                        parentJsonObject.put("ticktime", String.valueOf(locMMFeedbackInfo.ticktime));

                        JSONArray feedbackNodesArray = new JSONArray();
                        JSONObject beanJson;
                        List<LocFeedbackNode> feedbackNodes = locMMFeedbackInfo.feedbackNodes;
                        // feedbackInfo is still null at this point, so several inputs all end in a
                        // null result: a null list, a null first node, an empty list, or a first
                        // node whose type is not 2.
                        if (feedbackNodes == null) {
                            return feedbackInfo;
                        }
                        int nodesCount = feedbackNodes.size();
                        // Only element 0 is read and any later nodes are dropped, which is why
                        // count is written below as the constant 1.
                        if (nodesCount > 0) {
                            LocFeedbackNode node = feedbackNodes.get(0);
                            if (node == null) {
                                return feedbackInfo;
                            }
                            if (node.type != 2) {
                                return null;
                            }
                            beanJson = new JSONObject();
                            Coord3DDouble deltaPos = node.deltaPoint;
                            if (deltaPos != null) {
                                // The cast to int truncates toward zero, so lon 12.9 becomes 12
                                // and lat -3.7 becomes -3, while z keeps its fraction. When
                                // deltaPoint is null the three position keys are left out, but the
                                // node is still emitted.
                                int nLon = (int)deltaPos.lon;
                                int nLat = (int)deltaPos.lat;

                                beanJson.put("lon", nLon);
                                beanJson.put("lat", nLat);
                                beanJson.put("zLevel", deltaPos.z);
                            }

                            beanJson.put("roadAzi", node.roadAzi);
                            beanJson.put("probability", node.probability);
                            beanJson.put("feedBackType", node.type);
                            beanJson.put("roadWidth", node.roadWidth);
                            // Both accuracy fields are always written as 0, whatever the node
                            // holds.
                            beanJson.put("headAccMM", 0);
                            beanJson.put("posAccMM", 0);

                            feedbackNodesArray.put(0, beanJson);
                        } else {
                            return null;
                        }

                        parentJsonObject.put("count", 1);
                        parentJsonObject.put("feedbackNodes", feedbackNodesArray);
                        feedbackInfo = parentJsonObject.toString();
                        Logger.D("DRS Globex ====dev LocationFrontEndFusion sendMapMatchFeedback json = {?}", feedbackInfo);
                    } catch (JSONException e) {
                        // A JSONException from any put arrives here before feedbackInfo is
                        // assigned, so the method logs it and returns null.
                        ExceptionLogger.log(e);
                    }

                    return feedbackInfo;
                }
            },
            new LocationModuleFuncGroup.FeedbackInfoFormatter() {
                @Override
                public String format(LocMMFeedbackInfo locMMFeedbackInfo) {
                    // Hands the input on unchanged, null included, so the result depends entirely
                    // on LocationUtils.
                    return LocationUtils.getMapMatchFeedbackInfo(locMMFeedbackInfo);
                }
            }
    };
}
