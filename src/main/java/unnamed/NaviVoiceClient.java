/*
 * Serves as the navigation side of a voice service: most overridden request methods either forward
 * a command to the AmapSchemaSender singleton, gated by a VRFunctionSwitch flag, or run
 * PoiSearcher lookups and answer through returnIfly2. startUp builds an instance and registers it
 * with NavigationHelp; the constructor first creates a main-looper Handler and then runs
 * initServices. Keyword searches from searchPoi block the calling thread until the background is
 * loaded, then post to the main Handler. There the parsed SearchPoiBean is stored in the shared
 * field under the object lock before startSearchPoi and isCityOrArea read it. Nearby and
 * along-route searches run on the caller's thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import com.autonavi.amapauto.common.AutoActivityLifecycle;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.ResUtil;
import com.autonavi.amapauto.vr.NaviVoiceCallback;
import com.autonavi.amapauto.vr.NaviVoiceManager;
import com.autonavi.iflytek.bean.Poi;
import com.autonavi.iflytek.bean.ProviderPoi;
import com.autonavi.service.api.adapter.iflytek.IInitFinishCallback;
import com.autonavi.service.api.adapter.internal.model.VRFunctionSwitch;
import com.iflytek.navigationservice.NavigationHelp;
import com.iflytek.navigationservice.NavigationService;

import java.util.List;

/**
 * Adapter between the voice service and navigation. It turns voice requests into AmapSchemaSender
 * and PoiSearcher calls. POI results go back through NavigationService.listener with a result
 * code: 0 for success, and -1, -4, -6 or -7 for the failure cases below.
 */
public class NaviVoiceClient extends VoiceClientBase
{

    /**
     * Read on every gated request. When the matching flag is false, the method returns false or
     * does nothing, without touching naviController.
     */
    private VRFunctionSwitch mVRFunctionSwitch;// 支持开关

    /**
     * Set from the NaviVoiceManager singleton in initServices, so it is filled once the
     * constructor has run.
     */
    public NaviVoiceManager voiceManager;// 语音SDK统一接口管理类
    /**
     * Singleton set in initServices and given the constructor's Context. Every map action in this
     * class goes through it (navigation, view modes, zoom, traffic, sharing), except
     * navigateToDestination in startSearchPoi, which is called statically.
     */
    private AmapSchemaSender naviController;// 导航地图指令管理类

    /**
     * Singleton that initServices sets and initialises with the Context. Its searchPoi and
     * searchCurrentLocation return a list that may be null or empty, and every caller here checks
     * for both.
     */
    private PoiSearcher    poiSearcher;// 搜索请求管理类

    /**
     * Bound to the main looper of the Context passed to the constructor. Runnables posted by
     * searchPoi therefore run on the main thread, after searchPoi itself has returned true.
     */
    private Handler mHandler;// 主线程handler
    /**
     * Shared between calls. The runnable posted by searchPoi and the synchronized
     * searchPoiAlongRoute write it while holding the client's monitor, and startSearchPoi and
     * isCityOrArea read it. startSearchPoi may also overwrite its city with the district. It stays
     * null until the first such write.
     */
    private SearchPoiBean searchPoiBean = null;// 搜索条件Bean

    //搜索类型
    private static final String SEARCH_POI = "0";//普通搜索
    /**
     * Both values go into ProviderPoi.searchType. SEARCH_POI is used for keyword searches and for
     * finding the reference point of a nearby search; SEARCH_AROUND is used for the search for
     * nearName.
     */
    private static final String SEARCH_AROUND = "1";//周边搜索

    /**
     * 初始化完成回调
     */
    private IInitFinishCallback initFinishCallback = new IInitFinishCallback()
    {
        @Override
        public void onFinish()
        {
            // Runs when WakeUpManager invokes this callback, which initWakeUp hands to it. It
            // passes the fixed arguments 0 and 2 to the native layer.
            AndroidProtocolExe.nativeNaviOpera(0, 2);
        }
    };

    /**
     * Checked and cleared by searchPoiNearby. While it is true, the next nearby request is
     * answered with -6 and no search, and the flag drops back to false, so only one request is
     * refused each time it is set.
     */
    private boolean mIsAlongSearchingEnabled = false;// 是否正在搜索沿途标识

    public NaviVoiceClient(Context context)
    {
        Logger.d("NaviVoice", " NaviVoiceClient(Context context)");
        Logger.d("", " [VoiceRecognition] NaviVoiceClient NaviVoiceClient");

        // Created before initServices so the handler already exists for any request that arrives
        // once the client is registered.
        mHandler = new Handler(context.getMainLooper());// 主线程Handler

        // Fills voiceManager, naviController, poiSearcher and mVRFunctionSwitch. Every request
        // method below dereferences these without null checks, so they must be set here before
        // startUp registers the client.
        initServices(context);// 语音coder对接服务层初始化
    }

    /**
     * 把语音传入的路线类型转换为导航使用的路线类型
     * @param route_type_param 语音传入的路线类型
     * @return 路线类型
     */
    private int convertRouteType(int route_type_param)
    {
        Logger.d("", " [VoiceRecognition] NaviVoiceClient getRouteNaviType route_type = {?}",
                route_type_param);

        // Any route type not listed keeps this default, so 0, 1, 2 and 8 all come back as 0.
        int naviType = 0;
        // Maps each voice value to one navigation value. For example, route_type 5 becomes 20, 7
        // becomes 2, 3 becomes 4 and 6 becomes 3.
        switch (route_type_param)
        {
            case 3:
                naviType = 4;
                break;
            case 4:
                naviType = 1;
                break;
            case 5:
                naviType = 20;
                break;
            case 6:
                naviType = 3;
                break;
            case 7:
                naviType = 2;
                break;
            default:
                break;
        }

        return naviType;
    }

    /**
     * 语音coder对接服务层初始化入口方法
     * @param context
     */
    public static void startUp(Context context)
    {
        Logger.d("NaviVoice", " NaviVoice startUp");
        Logger.d("", " [VoiceRecognition] NaviVoiceClient startUp");

        // Every call builds a new client, with its own handler and a fresh voice callback set in
        // AppContextHolder, then hands it to NavigationHelp.
        NaviVoiceClient naviVoiceClient = new NaviVoiceClient(context);// 语音Coder实例
        NavigationHelp.getInstance().setNaviClient(naviVoiceClient);// 语音服务coder层connect service
    }

    /**
     * 开始搜索
     */
    private void startSearchPoi(String searchType, int requestCode)
    {
        Logger.d("TAG_ADAPTER", "startSearchPoi searchType:" + searchType);
        Logger.d("", " [VoiceRecognition] NaviVoiceClient startSearchPoi searchType = {?} requestCode = {?}",
                searchType,
                requestCode);

        // Collects the search keyword by plain concatenation with no separators. Which fields go
        // in depends on the first matching branch below.
        StringBuilder search = new StringBuilder();
        // The three strings are loaded on each call. currentCity is appended as a suffix in two
        // branches, fullPorv is the ending that lets a district stand in for the city, and the
        // third is the prompt sent with every -4 reply.
        String currentCity = ResUtil.getString(2131296257);
        String fullPorv = ResUtil.getString(2131296256);
        String auto_prompt_tts_search_poi_failed = ResUtil.getString(2131296259);
        // 后台没有加载时，返回-4
        if (!AutoActivityLifecycle.getInstance().isBackgroundLoaded())
        {
            Logger.d("", " [VoiceRecognition] NaviVoiceClient isBackgroudLoaded false");

            try
            {
                // The same load check that searchPoi waits on is repeated here when the runnable
                // executes. When it fails, the client gets -4 with the failure prompt instead of a
                // search.
                NavigationService.listener.onSearchPoiResult(requestCode, -4, auto_prompt_tts_search_poi_failed);
                return;
            }
            catch (RemoteException e)
            {
                Logger.d("TAG_ADAPTER", "RESULT_NO_MATCH error");
                Logger.d("", " [VoiceRecognition] NaviVoiceClient startSearchPoi RemoteException = {?}",
                        e.toString());
            }
        }

        // Branch one: the spoken poi names the same place as province, city and district together,
        // so the keyword is poi plus the currentCity suffix. For example, poi 北京市 with city 北京市
        // gives 北京市 followed by currentCity.
        if (isCityOrArea())
        {
            Logger.d("", " [VoiceRecognition] NaviVoiceClient startSearchPoi isCityOrArea");

            search.append(searchPoiBean.poi);
            if (search.length() > 0)
            {
                search.append(currentCity);
            }
        }
        else if (isValidText(searchPoiBean.poi))
        {
            // Branch two: any other usable poi is searched as spoken, with no region prefix and no
            // suffix.
            search.append(searchPoiBean.poi);
        }
        else if (!isValidText(searchPoiBean.street) && !isValidText(searchPoiBean.name))
        {
            // Branch three, for no street and no name: only the most specific usable region is
            // used, district before city before province, followed by currentCity. When none is
            // usable, the keyword stays empty and no suffix is added.
            if (isValidText(searchPoiBean.district))
            {
                search.append(searchPoiBean.district);
                // When city is unusable, a district that ends with fullPorv is also copied into
                // city, so the ProviderPoi below carries it as the city filter. This write goes
                // into the shared bean.
                if (!isValidText(searchPoiBean.city) && searchPoiBean.district.endsWith(fullPorv))
                {
                    searchPoiBean.city = searchPoiBean.district;
                }
            }
            else if (isValidText(searchPoiBean.city))
            {
                search.append(searchPoiBean.city);
            }
            else if (isValidText(searchPoiBean.province))
            {
                search.append(searchPoiBean.province);
            }
            // Checked so that an empty keyword does not turn into the currentCity suffix alone.
            if (search.length() > 0)
            {
                search.append(currentCity);
            }
        }
        else
        {
            // Branch four joins every usable part in a fixed order: province, city, district,
            // street, name, poiType. For example, city 上海市, district 浦东新区, street 世纪大道 and name
            // 加油站, with province and poiType unusable, give 上海市浦东新区世纪大道加油站.
            if (isValidText(searchPoiBean.province))
            {
                search.append(searchPoiBean.province);
            }
            if (isValidText(searchPoiBean.city))
            {
                search.append(searchPoiBean.city);
            }
            if (isValidText(searchPoiBean.district))
            {
                search.append(searchPoiBean.district);
                if (!isValidText(searchPoiBean.city) && searchPoiBean.district.endsWith(fullPorv))
                {
                    searchPoiBean.city = searchPoiBean.district;
                }
            }
            if (isValidText(searchPoiBean.street))
            {
                search.append(searchPoiBean.street);
            }
            if (isValidText(searchPoiBean.name))
            {
                search.append(searchPoiBean.name);
            }
            if (isValidText(searchPoiBean.poiType))
            {
                search.append(searchPoiBean.poiType);
            }
        }

        Logger.d("TAG_ADAPTER", "getSearchPoi search: " + search.toString());
        Logger.d("", " [VoiceRecognition] NaviVoiceClient startSearchPoi search = {?}",
                search.toString());

        // 设置搜索条件
        ProviderPoi providerPoi = new ProviderPoi();
        providerPoi.keyword = search.toString();
        providerPoi.searchType = searchType;
        // This may be the district copied in above, or null when the bean has no city.
        providerPoi.city = searchPoiBean.city;

        // Runs synchronously. It is reached only from searchPoi's posted runnable, so the lookup
        // runs on the main thread while holding the client's monitor.
        List<Poi> pois = poiSearcher.searchPoi(providerPoi);//搜索poi信息

        if (pois != null && pois.size() != 0)
        {
            try
            {
                // Whenever neither name nor street is usable, whichever branch built the keyword,
                // the first hit is taken as the destination. Navigation starts at once and no
                // result code is sent to the listener.
                if (!isValidText(searchPoiBean.name) && !isValidText(searchPoiBean.street))
                {
                    Logger.d("TAG_ADAPTER", "searchPoi result is city area");
                    Logger.d("", " [VoiceRecognition] NaviVoiceClient startSearchPoi is province city or area");
                    Poi poi = pois.get(0);
                    // Passes getCategory, getTel and getName in that order, the same order
                    // generalNavigate uses for its latitude, longitude and name arguments.
                    AmapSchemaSender.navigateToDestination(AppContextHolder.getInstance().getContext(),
                            poi.getCategory(),
                            poi.getTel(),
                            poi.getName());
                    return;
                }
                // Otherwise the whole hit list, not just the first hit, goes back to the voice
                // side as JSON.
                String result = PoiJsonUtil.poiListToJson(pois);//poi转换成json
                Logger.d("TAG_ADAPTER", "searchPoi result:{?}", result);
                // A null string, or one without both braces, counts as a failed conversion and is
                // answered with -4 instead of 0.
                if (result != null && result.contains("{") && result.contains("}"))
                {
                    Logger.d("", " [VoiceRecognition] NaviVoiceClient startSearchPoi result = {?}",
                            result);
                    NavigationService.listener.onSearchPoiResult(requestCode, 0, result);//成功
                }
                else
                {
                    Logger.d("", " [VoiceRecognition] NaviVoiceClient startSearchPoi result == null");

                    NavigationService.listener.onSearchPoiResult(requestCode,
                            -4,
                            auto_prompt_tts_search_poi_failed);
                }
            }
            catch (RemoteException e)
            {
                Logger.d("TAG_ADAPTER", "searchPoi result error");
                Logger.d("", " [VoiceRecognition] NaviVoiceClient startSearchPoi RemoteException = {?}",
                        e.toString());
            }
        }
        else
        {
            Logger.d("TAG_ADAPTER", "getSearchPoi pois 为空");
            Logger.d("", " [VoiceRecognition] NaviVoiceClient startSearchPoi pois == null || pois.size() == 0");

            try
            {
                // An empty or null hit list also ends in -4 with the same prompt. A
                // RemoteException from any listener call here is only logged.
                NavigationService.listener.onSearchPoiResult(requestCode,
                        -4,
                        auto_prompt_tts_search_poi_failed);
            }
            catch (RemoteException e)
            {
                Logger.d("TAG_ADAPTER", "RESULT_NO_MATCH error");
                Logger.d("", " [VoiceRecognition] NaviVoiceClient startSearchPoi RemoteException = {?}",
                        e.toString());
            }
        }

    }

    /**
     * 判断文字是否有效
     * .null、"null"、""三种情况都视为无效
     * @param text 输入文字
     * @return 文字是否有效
     */
    private boolean isValidText(String text)
    {
        // 判断文字是否有效
        if (text != null && !"null".equalsIgnoreCase(text) && !"".equals(text))
            return true;
        else
            return false;
    }

    /**
     * 回家
     * @param requestCode
     */
    private void goHome(int requestCode)
    {
        Logger.d("", " [VoiceRecognition] NaviVoiceClient goHome requestCode = {?}",
                requestCode);
        // requestCode is only logged and no result is sent to the listener. The controller's
        // primary special destination is used.
        naviController.navigateToSpecialDestPrimary();
    }

    /**
     * 语音coder对接服务层初始化方法
     * @param context Context上下文
     */
    private void initServices(Context context)
    {
        Logger.d("NaviVoice", " init(Context context)");
        Logger.d("", " [VoiceRecognition] NaviVoiceClient init");

        // 获取语音sdk的统一实例对象
        voiceManager = NaviVoiceManager.getInstance();

        // 注册语音sdk的统一回调接口
        AppContextHolder.getInstance().setVoiceCallback(new NaviVoiceCallback()
        {

            // Left empty, so nothing is set up when the SDK calls init.
            @Override
            public void init()
            {
            }

            // Initialises WakeUpManager with the application context from AppContextHolder and
            // with initFinishCallback, whose onFinish makes the native call.
            @Override
            public void initWakeUp()
            {
                // 初始化语音唤醒引擎
                WakeUpManager.getInstance()
                        .init(AppContextHolder.getInstance().getContext(),
                                initFinishCallback);
            }

            @Override
            public void release()
            {
                // 释放唤醒引擎
                WakeUpManager.getInstance().release();
            }

            // showFloatMenu is not used; only the wake words are forwarded.
            @Override
            public void startWakeUp(List<String> wakeWords, boolean showFloatMenu)
            {
                WakeUpManager.getInstance().startWakeUp(wakeWords);// 开启唤醒监听
            }

            @Override
            public void stopWakeUp()
            {
                WakeUpManager.getInstance().stopWakeUp();// 关闭唤醒监听
            }

            // globalCode and localCode are ignored. Every message goes out through returnResult as
            // result code -4 under request code 0.
            @Override
            public void returnIfly(int globalCode, int localCode, String result)
            {
                    returnResult(-4, result);// 返回给语音sdk结果
            }

            @Override
            public void returnShareState(int requestCode, int shareState)
            {
                try
                {
                    Logger.d("TAG_ADAPTER", "navivoice returnShareState");
                    Logger.d("",
                            " [VoiceRecognition] NaviVoiceClient init AmapAutoAdapter.getInstance().setVoiceCallback returnShareState requestCode = {?} resultCode = {?}",
                            requestCode,
                            shareState);
                    // Forwards the share state with the caller's request code unchanged. Unlike
                    // returnIfly, this reply does not go through returnIfly2.
                    NavigationService.listener.onMapShareStateResult(requestCode, shareState);
                }
                catch (RemoteException e)
                {
                    Logger.d("TAG_ADAPTER", "navivoice returnShareState e = " + e.toString());
                    Logger.d("",
                            " [VoiceRecognition] NaviVoiceClient init AmapAutoAdapter.getInstance().setVoiceCallback returnShareState RemoteException = {?}",
                            e.toString());
                    ExceptionReporter.report(e);// 异常信息上报
                }
            }

            // Takes the same path as returnIfly: the message is sent with result code -4 and
            // request code 0.
            @Override
            public void onMessageResult(String message)
            {
                returnResult(-4, message);
            }
        });

        // 设置导航接口管理类实例
        naviController = AmapSchemaSender.getInstance();
        naviController.setContext(context);

        // 创建搜索请求管理类
        poiSearcher = PoiSearcher.getInstance();
        // init runs with the constructor's Context before any search, because getLocation and the
        // search methods use poiSearcher directly.
        poiSearcher.init(context);

        // Taken once. Its flags are read again on every request, so flag changes on this object
        // are seen by later requests.
        mVRFunctionSwitch = VRFunctionSwitch.getInstance();
    }

    /**
     * 去公司
     * @param requestCode
     */
    private void goCompany(int requestCode)
    {
        Logger.d("", " [VoiceRecognition] NaviVoiceClient goCompany requestCode = {?}",
                requestCode);

        // Works like goHome: requestCode is only logged, and the secondary special destination is
        // used without a listener reply.
        naviController.navigateToSpecialDestSecondary();
    }

    /**
     * 判断是否是城市或者区域
     * @return
     */

    private boolean isCityOrArea()
    {
        Logger.d("", " [VoiceRecognition] NaviVoiceClient isCityOrArea");

        // May be null. poi is read straight from the bean, unlike the region parts, which go
        // through isValidText.
        String poiBean = searchPoiBean.poi;
        // Missing or invalid parts are left out, so cityBean is never null. A null poi or an empty
        // cityBean makes the check below fail.
        String cityBean = (isValidText(searchPoiBean.province) ? searchPoiBean.province : "")
                + (isValidText(searchPoiBean.city) ? searchPoiBean.city : "")
                + (isValidText(searchPoiBean.district) ? searchPoiBean.district : "");

        Logger.d("", " [VoiceRecognition] NaviVoiceClient isCityOrArea poiBean = {?} cityBean = {?}",
                poiBean,
                cityBean);

        if (poiBean != null && !TextUtils.isEmpty(cityBean))
        {
            Logger.d("", " [VoiceRecognition] NaviVoiceClient isCityOrArea poiBean != null && cityBean != null");

            // 去掉行政区划后缀后比较
            poiBean = poiBean.replace("市", "").replace("区", "").replace("县", "").replace("省", "");
            // replace removes every occurrence, not just the ending. 北京市 and 北京 both become 北京,
            // and a name with 区 in the middle loses that character too. Both sides are stripped
            // the same way before equals.
            cityBean = cityBean.replace("市", "")
                    .replace("区", "")
                    .replace("县", "")
                    .replace("省", "");
            // Only an exact match after stripping counts. Province 北京 plus city 北京市 gives cityBean
            // 北京北京市, which strips to 北京北京. That does not equal poi 北京, so the result is false.
            if (poiBean.equals(cityBean))
            {
                Logger.d("", " [VoiceRecognition] NaviVoiceClient isCityOrArea return true");

                return true;
            }
        }

        Logger.d("", " [VoiceRecognition] NaviVoiceClient isCityOrArea return false");

        return false;
    }

    /**
     * 把结果通知给语音服务
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param promp 提示语
     */

    public void returnIfly2(int requestCode, int resultCode, String promp)
    {

        Logger.d("NaviVoice requestCode =" + requestCode + "resultCode=" + resultCode + "promp ="
                + promp, "");

        Logger.d("", " [VoiceRecognition] NaviVoiceClient returnIfly requestCode = {?} resultCode = {?} promp ={?}",
                requestCode,
                resultCode,
                promp);

        try
        {
            // Any exception from the listener call, not only RemoteException, is logged and
            // reported here, so callers of returnIfly2 never see it.
            NavigationService.listener.onSearchPoiResult(requestCode, resultCode, promp);
            Logger.d("NaviVoice notify Success", "");
            Logger.d("", " [VoiceRecognition] NaviVoiceClient returnIfly notify Success");
        }
        catch (Exception e)
        {
            Logger.d("NaviVoice notify fail" + e.toString(), "");
            Logger.d("", " [VoiceRecognition] NaviVoiceClient returnIfly notify fail exception = {?}",
                    e.toString());
            ExceptionReporter.report(e);// 异常信息上报
        }

    }

    /**
     * 返回结果给语音
     * @param localCode
     * @param promp
     */
    public void returnResult(int localCode, String promp)
    {
        // Replies under request code 0 instead of a caller's code. The voice callback uses it for
        // free-form messages.
        returnIfly2(0, localCode, promp);
    }

    /**
     * 把当前位置添加到收藏夹
     */

    public boolean addCurrentPositionToFavorite()
    {
        Logger.d("", " [VoiceRecognition] NaviVoiceClient addCurrentPositionToFavorite");

        // Returns whether the action was sent. settingOption passes this value straight back for
        // 收藏当前点.
        if (mVRFunctionSwitch.addCurrentPositionToFavorite)
        {
            Logger.d("",
                    " [VoiceRecognition] NaviVoiceClient addCurrentPositionToFavorite mVRFunctionSwitch.addCurrentPositionToFavorite == true");

            naviController.addCurrentPositionToFavorite();

            Logger.d("", " [VoiceRecognition] NaviVoiceClient addCurrentPositionToFavorite return true");

            return true;
        }
        else
        {
            Logger.d("", " [VoiceRecognition] NaviVoiceClient addCurrentPositionToFavorite return false");
            return false;
        }
    }

    /**
     * 语音代码切换到Map界面
     */
    public void backToMap()
    {
        Logger.d("", " [VoiceRecognition] NaviVoiceClient backToMap");

        // settingOption also checks this flag before calling here, so that path tests backToMap
        // twice.
        if (mVRFunctionSwitch.backToMap)
        {
            Logger.d("", " [VoiceRecognition] NaviVoiceClient backToMap mVRFunctionSwitch.backToMap == true");
            naviController.backToMap();
        }
    }

    /**
     * 展示我的位置界面
     */

    public boolean showMyPosition()
    {
        Logger.d("", " [VoiceRecognition] NaviVoiceClient showMyPosition");
        // showLocation returns this result directly.
        if (mVRFunctionSwitch.showMyPosition)
        {
            Logger.d("", " [VoiceRecognition] NaviVoiceClient showMyPosition mVRFunctionSwitch.showMyPosition == true");
            naviController.showMyPosition();

            Logger.d("", " [VoiceRecognition] NaviVoiceClient showMyPosition return true");
            return true;
        }
        else
        {
            Logger.d("", " [VoiceRecognition] NaviVoiceClient showMyPosition return false");
            return false;
        }
    }

    /**
     * 获取剩余距离的接口
     */
    public void getRemainderDistanceInfo()
    {
        Logger.d("", " [VoiceRecognition] NaviVoiceClient getRemainderDistanceInfo");
        // Returns nothing. settingOption therefore checks the same flag itself first so that it
        // can answer false.
        if (mVRFunctionSwitch.remainderDistanceInfo)
        {
            Logger.d("",
                    " [VoiceRecognition] NaviVoiceClient getRemainderDistanceInfo mVRFunctionSwitch.remainderDistanceInfo == true");
            naviController.getRemainderInfo();
        }
    }

    /**
     * Returns false only when parameters do not give a Poi. route_type is converted with
     * convertRouteType, and coord_type is only logged.
     */
    @Override
    public boolean generalNavigate(String parameters, int route_type, int coord_type)
    {

        Logger.d("TAG_ADAPTER", "NaviVoice navigate parameters:" + parameters + " route_type:" + route_type);
        Logger.d("",
                " [VoiceRecognition] NaviVoiceClient generalNavigate parameters = {?} route_type = {?} coord_type = {?}",
                parameters,
                route_type,
                coord_type);

        // 根据类型返回相对应的类型
        int routeNaviType = convertRouteType(route_type);
        // A null Poi ends the request with false before anything reaches the map.
        Poi endPoi = PoiJsonUtil.parsePoi(parameters);
        if (endPoi == null)
        {
            Logger.d("", " [VoiceRecognition] NaviVoiceClient generalNavigate poi == null");

            return false;
        }
        else
        {
            // getTel feeds the value named endLongitude and getCategory the one named endLatitude.
            // The same pairing is used in navigate, showOnMap and the nearby search.
            String endLongitude = endPoi.getTel();
            String endLatitude = endPoi.getCategory();

            Logger.d("TAG_ADAPTER", "NaviVoice" + "endLatitude: " + endLatitude + " endLongitude:"
                    + endLongitude + " endPoi.getName():" + endPoi.getName() + routeNaviType);

            Logger.d("",
                    " [VoiceRecognition] NaviVoiceClient generalNavigate endLatitude = {?} endLongitude = {?} getName = {?} routeNaviType = {?}",
                    endLatitude,
                    endLongitude,
                    endPoi.getName(),
                    routeNaviType);

            // Differs from navigate only in calling navigateWithNaviInfo instead of
            // navigateForVoice; the argument list is the same.
            naviController.navigateWithNaviInfo(endLatitude,
                    endLongitude,
                    endPoi.getName(),
                    routeNaviType,
                    endPoi.getDescription(),
                    endPoi.getImageUrl(),
                    endPoi.getCode(),
                    endPoi.getExtra(),
                    endPoi.getSource());
            return true;
        }

    }

    /**
     * 获取现在的位置信息的
     * @return 返回位置信息
     */
    @Override
    public String getLocation()
    {
        Logger.d("TAG_ADAPTER", "NaviVoice getLastLocation");
        Logger.d("", " [VoiceRecognition] NaviVoiceClient getLocation");

        // 设置搜索请求条件
        ProviderPoi providerPoi = new ProviderPoi();
        // The request carries no fields set here. A null or empty result makes the method return
        // null rather than JSON.
        List<Poi> pois = poiSearcher.searchCurrentLocation(providerPoi);// 执行搜素请求
        // 搜索结果为空
        if (pois == null || pois.size() == 0)
        {
            Logger.d("", " [VoiceRecognition] NaviVoiceClient getLocation pois == null || pois.size() == 0");
            return null;
        }
        else
        {
            // 名字设置
            Poi poi = pois.get(0);
            // Copies the name into the website field of the first hit before conversion, so the
            // JSON carries the name twice. Only that first Poi is returned, even when more came
            // back.
            poi.setWebsite(poi.getName());
            Logger.d("TAG_ADAPTER", "NaviVoice" + "pois size" + pois.size());
            Logger.d("", " [VoiceRecognition] NaviVoiceClient getLocation  pois.size() = {?}",
                    pois.size());

            String result = PoiJsonUtil.poiToJson(poi);// poi转换为json字符串
            Logger.d("TAG_ADAPTER", "NaviVoice" + "result=" + result);
            Logger.d("", " [VoiceRecognition] NaviVoiceClient getLocation  result = {?}",
                    result);
            return result;
        }
    }

    /**
     * passPoi is only logged and not passed on; everything else matches generalNavigate.
     */
    @Override
    public boolean navigate(String parameters, int route_type, String passPoi)
    {

        Logger.d("TAG_ADAPTER", "NaviVoice navigate parameters:" + parameters + " route_type:" + route_type
                + " passPoi:" + passPoi);

        Logger.d("", " [VoiceRecognition] NaviVoiceClient navigate parameters = {?} route_type = {?} passPoi = {?}",
                parameters,
                route_type,
                passPoi);

        // 根据类型返回相对应的类型
        int routeNaviType = convertRouteType(route_type);

        Poi endPoi = PoiJsonUtil.parsePoi(parameters);
        if (endPoi == null)
        {
            Logger.d("", " [VoiceRecognition] NaviVoiceClient navigate poi == null");

            return false;
        }

        String endLongitude = endPoi.getTel();
        String endLatitude = endPoi.getCategory();
        Logger.d("TAG_ADAPTER", "NaviVoice" + "endLatitude: " + endLatitude + " endLongitude:" + endLongitude
                + " endPoi.getName():" + endPoi.getName() + routeNaviType);

        Logger.d("",
                " [VoiceRecognition] NaviVoiceClient navigate endLatitude = {?} endLongitude = {?} endPoi.getName() = {?} routeNaviType = {?}",
                endLatitude,
                endLongitude,
                endPoi.getName(),
                routeNaviType);

        naviController.navigateForVoice(endLatitude,
                endLongitude,
                endPoi.getName(),
                routeNaviType,
                endPoi.getDescription(),
                endPoi.getImageUrl(),
                endPoi.getCode(),
                endPoi.getExtra(),
                endPoi.getSource());

        return true;
    }

    @Override
    public void onGetMapShareState(int requestCode)
    {
        // The base class handles the request first. The map share is requested only when
        // shareByMap is on, and requestCode is sent as a decimal string, for example 12 as "12".
        super.onGetMapShareState(requestCode);
        Logger.d("", " [VoiceRecognition] NaviVoiceClient onGetMapShareState requestCode = {?}",
                requestCode);

        if (mVRFunctionSwitch.shareByMap)
        {
            Logger.d("", " [VoiceRecognition] NaviVoiceClient onGetMapShareState mVRFunctionSwitch.shareByMap");
            // 通过地图分享
            naviController.shareState(String.valueOf(requestCode));
        }
    }

    @Override
    public boolean searchPoi(String parameters, final int requestCode)
    {
        super.searchPoi(parameters, requestCode);
        Logger.d("TAG_ADAPTER", "searchPoi parameters: " + parameters + " requestCode: " + requestCode);

        Logger.d("", " [VoiceRecognition] NaviVoiceClient searchPoi parameters = {?} requestCode = {?}",
                parameters,
                requestCode);

        // requestCode为4时不处理
        if (requestCode == 4)
        {
            Logger.d("", " [VoiceRecognition] NaviVoiceClient searchPoi requestCode == 4");

            // Request code 4 is refused with false before the background is started or any reply
            // is sent.
            return false;
        }

        if (!AutoActivityLifecycle.getInstance().isBackgroundLoaded())// 后台未加载
        {
            // Starts the background service and then polls from the calling thread, which stays
            // blocked for up to 10 seconds.
            AutoServiceManager.startAutoBackgroundService(AppContextHolder.getInstance().getContext());// 启动后台服务

            // 阻塞等待后台加载，最多10秒
            long oldTime = SystemClock.elapsedRealtime();
            long newTime = oldTime;
            // Polls every 100 ms against elapsedRealtime, which keeps counting in deep sleep and
            // ignores wall-clock changes. Once 10000 ms or more have passed, the request fails
            // with false and no listener reply, which allows roughly 100 polls.
            while (!AutoActivityLifecycle.getInstance().isBackgroundLoaded())
            {
                try
                {
                    // An interrupt only ends one sleep early. It is swallowed, and polling goes on
                    // until the load state or the timeout ends the loop.
                    Thread.sleep(100);
                }
                catch (InterruptedException e)
                {
                }
                newTime = SystemClock.elapsedRealtime();
                if (newTime - oldTime >= 10000)
                {
                    Logger.d("NaviVoice", "init time out");
                    return false;
                }
            }
        }
        // Parsed into a local so that a failed parse cannot leave the bean from an earlier
        // request in place. The posted runnable hands this bean to startSearchPoi under the
        // client lock.
        SearchPoiBean searchPoiBean = null;
        if (!TextUtils.isEmpty(parameters))
        {
            Logger.d("", " [VoiceRecognition] NaviVoiceClient searchPoi parameters is not empty");

            searchPoiBean = (SearchPoiBean) (PoiJsonUtil.fromJson(parameters, SearchPoiBean.class));
            if (searchPoiBean != null)
            {
                Logger.d("", " [VoiceRecognition] NaviVoiceClient searchPoi searchPoiBean = {?}",
                        searchPoiBean.toString());
                Logger.d("TAG_ADAPTER", searchPoiBean.toString());
            }

            if (searchPoiBean == null)
            {
                Logger.d("", " [VoiceRecognition] NaviVoiceClient searchPoi searchPoiBean == null");

                // Sent at once on the calling thread, not through mHandler, and the method still
                // returns true.
                returnIfly2(requestCode, -7, null);
                return true;
            }

            if (!TextUtils.isEmpty(searchPoiBean.poi))
            {
                Logger.d("", " [VoiceRecognition] NaviVoiceClient searchPoi searchPoiBean.poi is not empty");

                // Every 四s in poi becomes 4S and the search continues with the new text. The home
                // and company checks apply only to exact whole-text matches.
                if (searchPoiBean.poi.contains("四s"))
                {
                    Logger.d("", " [VoiceRecognition] NaviVoiceClient searchPoi searchPoiBean.poi contains 四s");

                    searchPoiBean.poi = searchPoiBean.poi.replace("四s", "4S");
                }
                else if ("家".equals(searchPoiBean.poi))
                {// 家
                    Logger.d("", " [VoiceRecognition] NaviVoiceClient searchPoi searchPoiBean.poi equals 家");

                    // Exact matches 家 and 公司 start navigation to the controller's special
                    // destinations at once. They return true without posting a search or replying
                    // through the listener.
                    goHome(requestCode);
                    return true;
                }
                else if ("公司".equals(searchPoiBean.poi))
                {// 公司
                    Logger.d("", " [VoiceRecognition] NaviVoiceClient searchPoi searchPoiBean.poi equals 公司");

                    goCompany(requestCode);
                    return true;
                }

            }

            Logger.d("", " [VoiceRecognition] NaviVoiceClient searchPoi before startSearchPoi");
            // Copied to a final local so the anonymous runnable can capture it.
            final SearchPoiBean bean = searchPoiBean;
            // Posted rather than run here, so the search and its listener reply happen on the main
            // thread after this method has returned true.
            mHandler.post(new Runnable()
            {

                @Override
                public void run()
                {
                    Logger.d("", " [VoiceRecognition] NaviVoiceClient searchPoi mHandler.post run");

                    // Uses the same monitor as the synchronized searchPoiAlongRoute, so that
                    // method cannot replace the field between this write and the reads in
                    // startSearchPoi and isCityOrArea.
                    synchronized (NaviVoiceClient.this)
                    {
                        NaviVoiceClient.this.searchPoiBean = bean;
                        startSearchPoi(SEARCH_POI, requestCode);
                    }
                }
            });
        }
        else
        {
            Logger.d("", " [VoiceRecognition] NaviVoiceClient searchPoi parameters is empty");
            // Empty parameters still get an answer: -1 with no prompt, posted to the main thread
            // like a real search.
            mHandler.post(new Runnable()
            {

                @Override
                public void run()
                {
                    returnIfly2(requestCode, -1, null);
                }
            });
        }
        // true means only that the request was taken. The real outcome arrives later through the
        // listener.
        return true;
    }

    /**
     * Synchronized because it writes the shared searchPoiBean field. It waits for any search
     * running in searchPoi's posted runnable to finish.
     */
    @Override
    public synchronized boolean searchPoiAlongRoute(String parameters, int requestCode)
    {
        super.searchPoiAlongRoute(parameters, requestCode);

        Logger.d("", " [VoiceRecognition] NaviVoiceClient searchPoiAlongRoute parameters = {?} requestCode = {?}",
                parameters,
                requestCode);

        // With the switch off, false is returned before parameters are parsed, and the field is
        // left untouched.
        if (!mVRFunctionSwitch.aloneSearch)
        {
            Logger.d("", " [VoiceRecognition] NaviVoiceClient searchPoiAlongRoute ! mVRFunctionSwitch.aloneSearch");
            return false;
        }
        Logger.d("TAG_ADAPTER", "searchPoiAlongRoute parameters:" + parameters + " requestCode:" + requestCode);

        if (!TextUtils.isEmpty(parameters))
        {
            Logger.d("", " [VoiceRecognition] NaviVoiceClient searchPoiAlongRoute parameters is not empty");
            // Writes to the shared field. A null parse result replaces any earlier bean. Empty
            // parameters leave the earlier bean, if any, in place, and its name is used below.
            searchPoiBean = (SearchPoiBean) (PoiJsonUtil.fromJson(parameters, SearchPoiBean.class));
        }

        String searchName = "";
        if (searchPoiBean != null)
        {
            // searchName is never null, because a switch on a null string would throw
            // NullPointerException. A missing bean or name falls to the default case.
            searchName = searchPoiBean.name != null ? searchPoiBean.name : "";
        }

        Logger.d("", " [VoiceRecognition] NaviVoiceClient searchPoiAlongRoute searchPoiBean.name = {?}",
                searchName);

        String searchType;

        // Matches the whole name exactly and case-sensitively: atm maps to 2, but ATM goes to
        // default. Both 充电桩 and 充电站 map to 5.
        switch (searchName)
        {
            // 加油站
            case "加油站":
                searchType = "4";
                break;
            // ATM机
            case "atm":
                searchType = "2";
                break;
            // 厕所
            case "厕所":
                searchType = "1";
                break;
            // 维修站
            case "维修站":
                searchType = "3";
                break;
            // 充电站，充电桩
            case "充电桩":
            case "充电站":
                searchType = "5";
                break;
            default:
                // Unsupported names get -4 with a fixed prompt, and the method still returns true,
                // so only a disabled switch yields false.
                returnIfly2(requestCode, -4, "暂不支持的沿途搜类型");
                return true;
        }

        if (TextUtils.isEmpty(searchType))
        {
            Logger.d("", " [VoiceRecognition] NaviVoiceClient searchPoiAlongRoute searchType is empty}");
        }
        else
        {
            // No listener reply is sent here; only the controller call is made.
            naviController.searchAlone(AppContextHolder.getInstance().getContext(), searchType);// 执行沿途搜索
        }

        return true;
    }

    @Override
    public boolean searchPoiNearby(String parameters, int requestCode)
    {
        super.searchPoiNearby(parameters, requestCode);

        Logger.d("", " [VoiceRecognition] NaviVoiceClient searchPoiNearby parameters = {?} requestCode = {?}",
                parameters,
                requestCode);

        // Checked before the background is started, so a refused request starts nothing.
        if (mIsAlongSearchingEnabled)
        {
            Logger.d("", " [VoiceRecognition] NaviVoiceClient searchPoiNearby mIsAlongSearchingEnabled");
            mIsAlongSearchingEnabled = false;
            returnIfly2(requestCode, -6, null);
            return true;
        }

        // Unlike searchPoi, this starts the background service without waiting for it. The
        // searches below run whether or not it is loaded.
        if (!AutoActivityLifecycle.getInstance().isBackgroundLoaded())// 后台未加载
        {
            AutoServiceManager.startAutoBackgroundService(AppContextHolder.getInstance().getContext());// 启动后台服务
        }

        Logger.d("", " [VoiceRecognition] NaviVoiceClient searchPoiNearby ! mIsAlongSearchingEnabled");

        SearchPoiBean nearbyBean;
        if (!TextUtils.isEmpty(parameters))
        {
            Logger.d("", " [VoiceRecognition] NaviVoiceClient searchPoiNearby parameters is not empty");

            // A null parse result is answered with -6, not the -7 that searchPoi uses.
            nearbyBean = (SearchPoiBean) (PoiJsonUtil.fromJson(parameters, SearchPoiBean.class));
            if (nearbyBean == null)
            {
                Logger.d("TAG_ADAPTER", "searchPoiNearby searchPoiBean is null");
                Logger.d("", " [VoiceRecognition] NaviVoiceClient searchPoiNearby searchPoiBean == null");

                returnIfly2(requestCode, -6, null);
                return true;
            }

            Logger.d("TAG_ADAPTER", "searchPoiNearby searchPoiBean " + nearbyBean.toString());
            Logger.d("", " [VoiceRecognition] NaviVoiceClient searchPoiNearby searchPoiBean = {?}",
                    nearbyBean.toString());

            if (!TextUtils.isEmpty(nearbyBean.nearName))
            {
                Logger.d("", " [VoiceRecognition] NaviVoiceClient searchPoiNearby searchPoiBean nearname is not empty");

                // Only nearName is rewritten from 四s to 4S; nearby is searched as given.
                if (nearbyBean.nearName.contains("四s"))
                {
                    Logger.d("",
                            " [VoiceRecognition] NaviVoiceClient searchPoiNearby searchPoiBean nearname contains 四s");

                    nearbyBean.nearName = nearbyBean.nearName.replace("四s", "4S");
                }
            }
        }
        else
        {
            nearbyBean = null;
        }

        if (nearbyBean == null)
        {
            Logger.d("TAG_ADAPTER", "searchPoiBean == null");
            Logger.d("", " [VoiceRecognition] NaviVoiceClient searchPoiNearby searchPoiBean == null");

            // Empty parameters end here with true and no reply of any kind, unlike searchPoi,
            // which replies -1.
            return true;
        }

        Logger.d("TAG_ADAPTER", "searchPoiNearby: " + nearbyBean.toString());
        Logger.d("", " [VoiceRecognition] NaviVoiceClient searchPoiNearby searchPoiBean = {?}",
                nearbyBean.toString());

        // With no usable reference point, nearName is searched with SEARCH_AROUND and no
        // coordinates are given. The whole block returns true, and an exception is reported as -4.
        if (!isValidText(nearbyBean.nearby))// 没有周边参照点时直接搜索周边
        {
            Logger.d("", " [VoiceRecognition] NaviVoiceClient searchPoiNearby searchPoiBean.nearby == null");

            try
            {
                Logger.d("TAG_ADAPTER", "searchPoiNearby nearname keyword:" + nearbyBean.nearName);
                Logger.d("", " [VoiceRecognition] NaviVoiceClient searchPoiNearby searchPoiBean.nearname = {?}",
                        nearbyBean.nearName);

                ProviderPoi providerPoi = new ProviderPoi();
                // Only keyword, type and city are set. No latitude or longitude is given, so this
                // code supplies no explicit centre for the around search.
                providerPoi.keyword = nearbyBean.nearName;
                providerPoi.searchType = SEARCH_AROUND;
                providerPoi.city = nearbyBean.city;
                List<Poi> pois = poiSearcher.searchPoi(providerPoi);
                if (pois != null && pois.size() >= 1)
                {
                    String result = PoiJsonUtil.poiListToJson(pois);
                    Logger.d("TAG_ADAPTER", "searchPoiNearby result:" + result);
                    if (result.contains("{") && result.contains("}"))
                    {
                        Logger.d("", " [VoiceRecognition] NaviVoiceClient searchPoiNearby result = {?}",
                                result);
                        returnIfly2(requestCode, 0, result);
                    }
                    else
                    {
                        Logger.d("", " [VoiceRecognition] NaviVoiceClient searchPoiNearby result == null");
                        returnIfly2(requestCode,
                                -4,
                                ResUtil.getString(2131296259));
                    }
                }
                else
                {
                    Logger.d("", " [VoiceRecognition] NaviVoiceClient searchPoiNearby pois == null || pois.size() < 1");
                    returnIfly2(requestCode,
                            -4,
                            ResUtil.getString(2131296259));
                }
                return true;
            }
            catch (Exception e)
            {
                returnIfly2(requestCode,
                        -4,
                        ResUtil.getString(2131296259));
                return true;
            }
        }

        // Two-step search. The nearby reference is looked up with SEARCH_POI, and its first hit's
        // coordinates then centre a SEARCH_AROUND for nearName. Any failure in either step is
        // reported as -4. An exception is logged and also reported as -4.
        try
        {

            Logger.d("TAG_ADAPTER", "searchPoiNearby nearby:" + nearbyBean.nearby);
            Logger.d("", " [VoiceRecognition] NaviVoiceClient searchPoiNearby searchPoiBean.nearby = {?}",
                    nearbyBean.nearby);

            // 设置搜索条件
            ProviderPoi providerPoi = new ProviderPoi();
            providerPoi.keyword = nearbyBean.nearby;
            providerPoi.searchType = SEARCH_POI;
            providerPoi.city = nearbyBean.city;
            // Step one looks up the reference place as an ordinary keyword search in the bean's
            // city.
            List<Poi> pois = poiSearcher.searchPoi(providerPoi);

            if (pois != null && pois.size() > 0)
            {
                Logger.d("", " [VoiceRecognition] NaviVoiceClient searchPoiNearby pois != null && pois.size() > 0");
                // Only the first hit is used as the centre, even when several places share the
                // name.
                Poi poi = pois.get(0);

                Logger.d("TAG_ADAPTER",
                        "getName: " + poi.getName() + " getLat: " + poi.getCategory() + " getLong: "
                                + poi.getTel());

                Logger.d("",
                        " [VoiceRecognition] NaviVoiceClient searchPoiNearby searchPoiBean.nearname = {?} getName = {?} getLatitude = {?} getLongitude = {?}",
                        nearbyBean.nearName,
                        poi.getName(),
                        poi.getCategory(),
                        poi.getTel());

                Logger.d("TAG_ADAPTER", "searchPoiNearby nearname around:" + nearbyBean.nearName);

                // 在搜索到的周边位置附近搜索周边
                providerPoi = new ProviderPoi();
                providerPoi.keyword = nearbyBean.nearName;
                providerPoi.searchType = SEARCH_AROUND;
                // latitude comes from getCategory and longitude from getTel, the same pairing used
                // for navigation above.
                providerPoi.latitude = poi.getCategory();
                providerPoi.longitude = poi.getTel();
                providerPoi.city = nearbyBean.city;
                // Step two. A failure here and a failure in step one give the same -4 reply, so
                // the voice side cannot tell which step found nothing.
                List<Poi> resultPois = poiSearcher.searchPoi(providerPoi);

                if (resultPois != null && resultPois.size() >= 1)
                {
                    String result = PoiJsonUtil.poiListToJson(resultPois);
                    Logger.d("TAG_ADAPTER", "searchPoiNearby result:" + result);
                    if (result.contains("{") && result.contains("}"))
                    {
                        Logger.d("", " [VoiceRecognition] NaviVoiceClient searchPoiNearby result = {?}",
                                result);
                        returnIfly2(requestCode, 0, result);
                    }
                    else
                    {
                        Logger.d("", " [VoiceRecognition] NaviVoiceClient searchPoiNearby result == null");
                        returnIfly2(requestCode,
                                -4,
                                ResUtil.getString(2131296259));
                    }
                }
                else
                {
                    Logger.d("",
                            " [VoiceRecognition] NaviVoiceClient searchPoiNearby resultPois == null || resultPois.size() < 1");
                    returnIfly2(requestCode,
                            -4,
                            ResUtil.getString(2131296259));
                }
            }
            else
            {
                Logger.d("", " [VoiceRecognition] NaviVoiceClient searchPoiNearby pois == null || pois.size() <= 0");
                returnIfly2(requestCode,
                        -4,
                        ResUtil.getString(2131296259));

            }
        }
        catch (Exception e)
        {
            Logger.d("", " [VoiceRecognition] NaviVoiceClient searchPoiNearby Exception = {?}",
                    e.toString());
            returnIfly2(requestCode,
                    -4,
                    ResUtil.getString(2131296259));
        }

        return true;
    }

    @Override
    public boolean setPassPlace(String passByCityName)
    {
        Logger.d("", " [VoiceRecognition] NaviVoiceClient setPassPlace parameters = {?}",
                passByCityName);

        // passByCityName goes to the controller unchanged. true means only that the switch allowed
        // the call.
        if (mVRFunctionSwitch.setPassPlace)
        {
            Logger.d("", " [VoiceRecognition] NaviVoiceClient setPassPlace mVRFunctionSwitch.setPassPlace == true");
            naviController.setPassPlace(passByCityName);

            Logger.d("", " [VoiceRecognition] NaviVoiceClient setPassPlace return true");
            return true;
        }
        else
        {
            Logger.d("", " [VoiceRecognition] NaviVoiceClient setPassPlace return false");
            return false;
        }
    }

    @Override
    public boolean settingOption(String options)
    {
        super.settingOption(options);

        Logger.d("", " [VoiceRecognition] NaviVoiceClient settingOption parameters = {?}", options);

        // Matches the spoken option exactly. Route preferences need no switch, and each sends four
        // flags with a single 0 at the position of the chosen preference; for example, 不走高速 sends
        // 1,1,0,1. Options with a switch return false when it is off, and unknown options return
        // true with no action.
        switch (options)
        {
        // 路线偏好
        case "规避拥堵路线":
        case "躲避拥堵":
            naviController.setRoutePrefer("0", "1", "1", "1");
            break;
        case "省钱路线":
        case "避免收费":
            naviController.setRoutePrefer("1", "0", "1", "1");
            break;
        case "规避高速路线":
        case "不走高速":
            naviController.setRoutePrefer("1", "1", "0", "1");
            break;
        case "高速优先路线":
        case "高速优先":
            naviController.setRoutePrefer("1", "1", "1", "0");
            break;
        // North-up, head-up and 3D views all depend on mapMode, while 2D view has its own
        // mapMode2d flag.
        case "地图正北":
            if (!mVRFunctionSwitch.mapMode)
            {
                Logger.d("", " [VoiceRecognition] NaviVoiceClient settingOption !mVRFunctionSwitch.mapMode");
                return false;
            }
            naviController.setNorth2dView();
            break;
        case "车头向上":
        case "车头朝前":
            if (!mVRFunctionSwitch.mapMode)
            {
                Logger.d("", " [VoiceRecognition] NaviVoiceClient settingOption !mVRFunctionSwitch.mapMode");
                return false;
            }
            naviController.setHead2dView();
            break;
        case "视图切换":
            if (!mVRFunctionSwitch.switchMode)
            {
                return false;
            }
            naviController.switchMode();
            break;
        case "2d视图":
        case "2D视图":
            if (!mVRFunctionSwitch.mapMode2d)
            {
                return false;
            }
            naviController.switch2dMode();
            break;
        case "3d视图":
        case "3D视图":
            if (!mVRFunctionSwitch.mapMode)
            {
                return false;
            }
            naviController.setHead3dView();
            break;
        case "地图放大":
            if (!mVRFunctionSwitch.inOutZoom)
            {
                return false;
            }
            naviController.zoomIn();
            break;
        case "地图缩小":
            if (!mVRFunctionSwitch.inOutZoom)
            {
                return false;
            }
            naviController.zoomOut();
            break;
        // These options are accepted and return true but send nothing.
        case "导航路线":
        case "简洁播报":
        case "详细播报":
        case "推荐路线":
        case "最快路线":
        case "规避红灯路线":
            break;
        case "删除路线":
        case "取消导航":
            if (!mVRFunctionSwitch.cancleNavigation)
            {
                Logger.d("", " [VoiceRecognition] NaviVoiceClient settingOption !mVRFunctionSwitch.cancleNavigation");
                return false;
            }
            naviController.cancelNavi();
            break;
        case "收藏当前点":
            // Returns the favourite call's own result, so a disabled switch gives false here as
            // well.
            return addCurrentPositionToFavorite();
        case "路况开启":
            if (!mVRFunctionSwitch.realTimeTraffic)
            {
                Logger.d("", " [VoiceRecognition] NaviVoiceClient settingOption !mVRFunctionSwitch.realTimeTraffic");
                return false;
            }
            // openTraffic gets 0 for 路况开启 and 1 for 路况关闭, and both depend on realTimeTraffic.
            naviController.openTraffic(0);
            break;
        case "路况关闭":
            if (!mVRFunctionSwitch.realTimeTraffic)
            {
                return false;
            }
            naviController.openTraffic(1);
            break;
        case "剩余里程":
        case "剩余时间":
            // The flag is tested here and again inside getRemainderDistanceInfo. Testing it here
            // lets this path answer false, which that method cannot do.
            if (!mVRFunctionSwitch.remainderDistanceInfo)
            {
                Logger.d("", " [VoiceRecognition] NaviVoiceClient settingOption !mVRFunctionSwitch.remainderDistanceInfo");
                return false;
            }
            getRemainderDistanceInfo();
            break;
        case "高速出口":
            if (!mVRFunctionSwitch.nextETA)
            {
                Logger.d("", " [VoiceRecognition] NaviVoiceClient settingOption !mVRFunctionSwitch.nextETA");
                return false;
            }
            naviController.requestEtaInfo();
            break;
        case "回地图":
            if (!mVRFunctionSwitch.backToMap)
            {
                Logger.d("", " [VoiceRecognition] NaviVoiceClient settingOption !mVRFunctionSwitch.backToMap");
                return false;
            }
            backToMap();
            break;
        default:
            return true;
        }
        return true;
    }

    @Override
    public boolean shareByMap(String phoneNumber)
    {
        super.shareByMap(phoneNumber);
        Logger.d("", " [VoiceRecognition] NaviVoiceClient shareByMap parameters = {?}",
                phoneNumber);
        // The switch is checked first. With it on, the phone number must parse to a non-empty tel;
        // a parse exception or an empty tel returns false without calling the map.
        if (mVRFunctionSwitch.shareByMap)
        {
            String tel;
            try
            {
                tel = PoiJsonUtil.parseTel(phoneNumber);
                if (TextUtils.isEmpty(tel))
                {
                    Logger.d("NaviVoice", "shareSafe tel == null");
                    Logger.d("", " [VoiceRecognition] AmapSchma shareSafe tel is empty");
                    return false;
                }
            }
            catch (Exception e)
            {
                Logger.d("NaviVoice", "shareSafe Exception:" + e.toString());
                Logger.d("", " [VoiceRecognition] AmapSchma shareSafe Exception = {?}",
                        e.toString());
                return false;
            }
            naviController.shareSafe(tel);// 直接调地图的平安见接口
            return true;
        }
        else
        {
            Logger.d("", " [VoiceRecognition] NaviVoiceClient shareByMap ! mVRFunctionSwitch.shareByMap");
            return false;
        }
    }

    @Override
    public boolean showLocation()
    {
        Logger.d("", " [VoiceRecognition] NaviVoiceClient showLocation");
        // Gives the same result as showMyPosition, including false when showMyPosition is
        // disabled.
        return showMyPosition();
    }

    @Override
    public boolean showOnMap(String parameters)
    {
        super.showOnMap(parameters);

        Logger.d("", " [VoiceRecognition] NaviVoiceClient showOnMap parameters = {?}", parameters);

        if (mVRFunctionSwitch.showOnMap)
        {
            // The Poi is parsed only when showOnMap is on, and a null Poi gives false.
            Poi poi = PoiJsonUtil.parsePoi(parameters);
            if (poi != null)
            {
                // Passes name, getCategory, getTel and address, keeping the
                // getCategory-then-getTel order used throughout.
                naviController.showOnMap(poi.getName(), poi.getCategory(), poi.getTel(),
                        poi.getAddress());
                return true;
            }
            Logger.d("", " [VoiceRecognition] AutoIntentController doShowOnMap poi == null");
            return false;
        }
        else
        {
            Logger.d("", " [VoiceRecognition] NaviVoiceClient showOnMap !mVRFunctionSwitch.showOnMap");
            return false;
        }
    }

    @Override
    public boolean showTraffic(String parameters)
    {
        Logger.d("TAG_ADAPTER", "showTraffic parameters: " + parameters);
        Logger.d("", " [VoiceRecognition] NaviVoiceClient showTraffic parameters = {?}", parameters);

        // Parsed before the switch is read, so a null Poi returns false whether the switch is on
        // or off.
        Poi poi = PoiJsonUtil.parsePoi(parameters);
        if (poi != null)
        {
            Logger.d("NaviVoice", "doShowTraffic poi != null getPoi = " + poi.getShortName());
            Logger.d("", " [VoiceRecognition] AutoIntentController doShowTraffic poi != null");

            // The title is the string resource formatted with the Poi's short name as its
            // argument. It is built even when the switch turns out to be off.
            String title = String.format(ResUtil.getString(2131296268), poi.getShortName());
            if (mVRFunctionSwitch.showTraffic)
            {
                Logger.d("", " [VoiceRecognition] NaviVoiceClient showTraffic mVRFunctionSwitch.showTraffic == true");
                naviController.showTraffic(title);

                Logger.d("", " [VoiceRecognition] NaviVoiceClient showTraffic return true");

                return true;
            }
            else
            {
                Logger.d("", " [VoiceRecognition] NaviVoiceClient showTraffic return false");

                return false;
            }
        }
        else
        {
            Logger.d("NaviVoice", "doShowTraffic poi == null");
            Logger.d("", " [VoiceRecognition] AutoIntentController doShowTraffic poi == null");
            return false;
        }
    }
}
