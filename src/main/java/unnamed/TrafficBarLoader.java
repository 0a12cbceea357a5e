/*
 * Draws a horizontal traffic bar for a route in an AsyncTask and hands it to a TrafficBarCallback
 * on the main thread. Each segment's width is its share of the total distance times barWidth,
 * coloured by its traffic status. Distance without data and pixels lost to rounding are filled in
 * the free-flow colour. The segment bitmaps are copied side by side into one bitmap barWidth wide
 * and then recycled. load creates one task per call, and that task reads the data passed to its
 * constructor, not the execute arguments.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;

import com.autonavi.amapauto.jni.protocol.data.HomeCompanyDispatchData;
import com.autonavi.amapauto.jni.protocol.data.TmcInfoData;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.widget.framework.utils.AutoUiUtil;
import com.autonavi.amapauto.widget.jni.LightBarItem;
import com.autonavi.amapauto.widget.messages.WidgetTmcColor;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class TrafficBarLoader {

    private final int barHeight;
    private final int barWidth;

    public TrafficBarLoader(Context context) {
        // 280 by 6 dp converted to pixels for this context's display density.
        this.barWidth = AutoUiUtil.dipToPixel(context, 280);
        this.barHeight = AutoUiUtil.dipToPixel(context, 6);
    }

    class TrafficBarTask extends AsyncTask<HomeCompanyDispatchData, Void, Bitmap> {
        private final HomeCompanyChecker.TrafficBarCallback callback;
        private final HomeCompanyDispatchData dispatchData;

        private final ArrayList<Bitmap> segmentBitmaps = new ArrayList<>();
        private final ReentrantLock bitmapLock = new ReentrantLock();
        /**
         * Total pixel width drawn so far by this task; renderBar uses it to fill the gap, so each
         * task must render only once.
         */
        private int drawnWidth = 0;

        public TrafficBarTask(HomeCompanyChecker.TrafficBarCallback trafficBarCallback, HomeCompanyDispatchData homeCompanyDispatchData) {
            this.callback = trafficBarCallback;
            this.dispatchData = homeCompanyDispatchData;
        }

        /**
         * Also adds to drawnWidth. Both sizes must be positive or createBitmap throws, and
         * buildBitmap turns that into null.
         */
        private Bitmap drawSegment(int width, int height, WidgetTmcColor tmcColor) {
            drawnWidth += width;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            new Canvas(bitmap).drawARGB(255, tmcColor.R(), tmcColor.G(), tmcColor.B());
            return bitmap;
        }

        /**
         * Requires a non-empty list, which renderBar guarantees; segments are recycled after
         * copying and must not be used again.
         */
        private Bitmap mergeBitmaps(ArrayList<Bitmap> segmentBitmaps) {
            int width = 0;
            int height = segmentBitmaps.get(0).getHeight();
            Bitmap bitmap = Bitmap.createBitmap(barWidth, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            int size = segmentBitmaps.size() - 1;
            int i = 0;
            while (i <= size) {
                Bitmap segmentBitmap = segmentBitmaps.get(i);
                if (!(segmentBitmap == null || segmentBitmap.isRecycled())) {
                    canvas.drawBitmap(segmentBitmap, width, 0.0f, null);
                    width += segmentBitmap.getWidth();
                    segmentBitmap.recycle();
                }
                i++;
            }
            // Segments can total more than barWidth because each has a minimum of one pixel; the
            // canvas already clipped the excess, and the result is then scaled to 90 percent of
            // its width.
            if (width > barWidth) {
                return Bitmap.createScaledBitmap(bitmap, (int) (((double) bitmap.getWidth()) * 0.9d), bitmap.getHeight(), true);
            }
            return bitmap;
        }

        /**
         * Null input gives null, which buildBitmap treats as failure; each distance becomes the
         * item's length.
         */
        private LightBarItem[] toLightBarItems(TmcInfoData[] tmcInfoDataArr) {
            LightBarItem[] lightBarItemArr = null;
            if (tmcInfoDataArr != null) {
                int length = tmcInfoDataArr.length;
                lightBarItemArr = new LightBarItem[length];
                for (int i = 0; i < length; i++) {
                    LightBarItem lightBarItem = new LightBarItem();
                    lightBarItem.status = tmcInfoDataArr[i].status;
                    lightBarItem.length = tmcInfoDataArr[i].distance;
                    lightBarItemArr[i] = lightBarItem;
                }
            }
            return lightBarItemArr;
        }

        /**
         * The varargs argument is ignored in favour of dispatchData; any exception, including a
         * failed bitmap allocation, yields null and so onFailure.
         */
        protected Bitmap buildBitmap(HomeCompanyDispatchData... homeCompanyDispatchDataArr) {
            Bitmap renderBar;
            try {
                this.bitmapLock.lock();
                if (dispatchData != null) {
                    int totalDistance = this.dispatchData.totaldistance;
                    LightBarItem[] lightBarItems = toLightBarItems(this.dispatchData.routeTMCSegmentData);
                    // A positive totalDistance is required because renderBar divides by it.
                    if (lightBarItems != null && totalDistance > 0 && (renderBar = renderBar(lightBarItems, totalDistance)) != null) {
                        return renderBar;
                    }
                }
                return null;
            } catch (Exception e) {
                return null;
            } finally {
                this.bitmapLock.unlock();
            }
        }

        public Bitmap renderBar(LightBarItem[] lightBarItemArr, int totalDistance) {
            ArrayList<Bitmap> segmentBitmaps = new ArrayList<>();
            if (lightBarItemArr == null) {
                return null;
            }
            WidgetTmcColor segmentColor;
            int index = 0;
            int length = lightBarItemArr.length - 1;
            int coveredDistance = 0;
            while (index <= length) {
                int nextCoveredDistance = coveredDistance + ((int) lightBarItemArr[index].length);
                // Example: barWidth 280 and totalDistance 10000 give a 2500 m segment 70 px. A 10
                // m segment computes to 0 px and is widened to 1 px so it stays visible.
                int segmentWidth = (((int) lightBarItemArr[index].length) * barWidth) / totalDistance;
                if (segmentWidth <= 0) {
                    segmentWidth = 1;
                }
                // Statuses 0 to 4 map to colours; any other value is drawn like 0.
                switch (lightBarItemArr[index].status) {
                    case 0:
                        segmentColor = WidgetTmcColor.UNKNOWN;
                        break;
                    case 1:
                        segmentColor = WidgetTmcColor.UNBLOCK;
                        break;
                    case 2:
                        segmentColor = WidgetTmcColor.SLOW;
                        break;
                    case 3:
                        segmentColor = WidgetTmcColor.BLOCK;
                        break;
                    case 4:
                        segmentColor = WidgetTmcColor.GRIDLOCKED;
                        break;
                    default:
                        segmentColor = WidgetTmcColor.UNKNOWN;
                        break;
                }
                segmentBitmaps.add(drawSegment(segmentWidth, barHeight, segmentColor));
                index++;
                coveredDistance = nextCoveredDistance;
            }
            // The part of the route without traffic data is drawn as free flow.
            if (coveredDistance < totalDistance) {
                // Example: 9000 of 10000 m covered on a 280 px bar leaves 1000 * 280 / 10000 = 28
                // px.
                int restWidth = (((totalDistance - coveredDistance) * barWidth) / totalDistance);
                if (restWidth <= 0) {
                    restWidth = 1;
                }
                segmentBitmaps.add(drawSegment(restWidth, barHeight, WidgetTmcColor.UNBLOCK));
            }
            // Fill any rounding gap up to the full bar width.
            if (drawnWidth < barWidth) {
                // Example: three 93 px segments on a 280 px bar draw 279 px, so a 1 px free-flow
                // strip is added.
                int fillWidth = (barWidth - drawnWidth);
                if (fillWidth <= 0) {
                    fillWidth = 1;
                }
                segmentBitmaps.add(drawSegment(fillWidth, barHeight, WidgetTmcColor.UNBLOCK));
            }
            return mergeBitmaps(segmentBitmaps);
        }

        /**
         * Runs on the main thread; a cancelled task reports failure, and an exception thrown by
         * onSuccess also leads to onFailure.
         */
        protected void deliverResult(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            try {
                if (isCancelled()) {
                    bitmap = null;
                }
                if (bitmap != null) {
                    if (this.callback != null) {
                        this.callback.onSuccess(bitmap);
                    }
                } else if (this.callback != null) {
                    this.callback.onFailure();
                }
            } catch (Exception e) {
                if (this.callback != null) {
                    this.callback.onFailure();
                }
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            deliverResult(bitmap);
        }

		@Override
		protected Bitmap doInBackground(HomeCompanyDispatchData... params) {
			return buildBitmap(params);
		}
    }

    public void load(HomeCompanyDispatchData homeCompanyDispatchData, HomeCompanyChecker.TrafficBarCallback trafficBarCallback) {
        // An empty array is passed because the task takes its data from the constructor.
        new TrafficBarTask(trafficBarCallback, homeCompanyDispatchData).execute(new HomeCompanyDispatchData[0]);
        Logger.d("WidgetAsyncTrafficBarLoader", "load execute homeCompanyDispatchData:{?} trafficBarLoaderCallback:{?}", homeCompanyDispatchData, trafficBarCallback);
    }
}
