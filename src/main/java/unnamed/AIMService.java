/*
 * Wraps the IM SDK for one signed-in user and relays what it reports to native code as integer
 * event codes with string payloads. Callers are expected to call setImConfig first and then login,
 * which creates, configures and starts the engine. A successful engine start creates the IM
 * manager for the stored user id. Manager creation registers the conversation, message and group
 * listeners and then logs in. When the SDK asks for a token, the request goes out to native code
 * through onAuthTokenRequest, and native code answers through onAuthTokenGot. The conversation,
 * message, group and media calls need the manager and send their callback results through
 * dispatchEvent; logout takes the chain down again.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.ark.AIMAuthListener;
import com.alibaba.android.ark.AIMAuthService;
import com.alibaba.android.ark.AIMAuthToken;
import com.alibaba.android.ark.AIMAuthTokenCallback;
import com.alibaba.android.ark.AIMAuthTokenGotCallback;
import com.alibaba.android.ark.AIMConnectionStatus;
import com.alibaba.android.ark.AIMConnectionType;
import com.alibaba.android.ark.AIMConvChangeListener;
import com.alibaba.android.ark.AIMConvGetConvListener;
import com.alibaba.android.ark.AIMConvGetSingleConvListener;
import com.alibaba.android.ark.AIMConvListListener;
import com.alibaba.android.ark.AIMConvService;
import com.alibaba.android.ark.AIMConvServiceCompleteListener;
import com.alibaba.android.ark.AIMConvTypingCommand;
import com.alibaba.android.ark.AIMConvTypingMessageContent;
import com.alibaba.android.ark.AIMConversation;
import com.alibaba.android.ark.AIMDownloadFileListener;
import com.alibaba.android.ark.AIMDownloadFileParam;
import com.alibaba.android.ark.AIMEngine;
import com.alibaba.android.ark.AIMEngineListener;
import com.alibaba.android.ark.AIMEngineStartListener;
import com.alibaba.android.ark.AIMErrClientCode;
import com.alibaba.android.ark.AIMErrDomain;
import com.alibaba.android.ark.AIMError;
import com.alibaba.android.ark.AIMGroupChangeListener;
import com.alibaba.android.ark.AIMGroupCreateGroupConvListener;
import com.alibaba.android.ark.AIMGroupCreateGroupConvParam;
import com.alibaba.android.ark.AIMGroupMember;
import com.alibaba.android.ark.AIMGroupMemberChangeListener;
import com.alibaba.android.ark.AIMGroupRoleChangedNotify;
import com.alibaba.android.ark.AIMGroupService;
import com.alibaba.android.ark.AIMLogHandler;
import com.alibaba.android.ark.AIMLogoutListener;
import com.alibaba.android.ark.AIMManager;
import com.alibaba.android.ark.AIMManagerCreateListener;
import com.alibaba.android.ark.AIMMediaHost;
import com.alibaba.android.ark.AIMMediaService;
import com.alibaba.android.ark.AIMMessage;
import com.alibaba.android.ark.AIMMsgAudioContent;
import com.alibaba.android.ark.AIMMsgAudioType;
import com.alibaba.android.ark.AIMMsgChangeListener;
import com.alibaba.android.ark.AIMMsgContent;
import com.alibaba.android.ark.AIMMsgContentType;
import com.alibaba.android.ark.AIMMsgDeleteMsgListener;
import com.alibaba.android.ark.AIMMsgListPreviousMsgsListener;
import com.alibaba.android.ark.AIMMsgListener;
import com.alibaba.android.ark.AIMMsgSendMediaProgress;
import com.alibaba.android.ark.AIMMsgSendMessage;
import com.alibaba.android.ark.AIMMsgSendMsgListener;
import com.alibaba.android.ark.AIMMsgService;
import com.alibaba.android.ark.AIMNewMessage;
import com.alibaba.android.ark.AIMReleaseManagerListener;
import com.alibaba.android.ark.AIMSettingService;
import com.alibaba.android.ark.AIMUserId;
import com.autonavi.amapauto.agroup.aimsdk.AIMAudioMessage;
import com.autonavi.amapauto.agroup.aimsdk.AIMConfig;
import com.autonavi.amapauto.agroup.aimsdk.AIMGroupCreateParam;
import com.autonavi.amapauto.jni.agroup.AIMGroupServiceNative;
import com.autonavi.amapauto.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * One shared instance holds the engine user, the manager and the pending token callback, so every
 * caller works against the same session state.
 */
public class AIMService {

    private static final String TAG = "AIMService";

    /**
     * Volatile so that a thread passing the unsynchronized null check in getInstance sees a fully
     * constructed object.
     */
    private static volatile AIMService instance;

    static {
        // Runs once, when the class is first initialized, so the native libraries are loaded
        // before any engine call. If a library is missing, loadLibrary throws UnsatisfiedLinkError
        // and the class fails to initialize.
        Log.d(TAG, "loadLibrary start");
        System.loadLibrary("GaeaLwp");
        System.loadLibrary("openssl");
        System.loadLibrary("GaeaLwpOverBifrost");
        System.loadLibrary("aim");
        Log.d(TAG, "loadLibrary end");
    }

    /**
     * Set by login before the engine starts. createImManager reads it, and so does releaseManager
     * during logout. logout leaves it set, and the next login replaces it.
     */
    private AIMUserId mCurrentUserId;
    /**
     * Non-null from successful manager creation until the end of logout. Every conversation,
     * message, group and media call checks it first and returns with only a log line while it is
     * null.
     */
    private AIMManager mAIMManager;
    /**
     * Holds the SDK's callback from the most recent token request. Each new request overwrites it,
     * and onAuthTokenGot completes whichever one is stored at that time.
     */
    private AIMAuthTokenGotCallback mAimAuthTokenGotCallback;
    /**
     * Must be set before login, which returns early without it. buildCreateGroupParam also reads
     * its domain for every group member id.
     */
    private AIMConfig mAIMConfig;

    private AIMService() {
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet, and the second
     * check stops two racing threads from each constructing one.
     */
    public static AIMService getInstance() {
        if (instance == null) {
            synchronized (AIMService.class) {
                if (instance == null) {
                    instance = new AIMService();
                }
            }
        }
        return instance;
    }

    // Forwards an event code and its payload to the native layer.
    private void dispatchEvent(int type, String msg) {
        Logger.d(TAG, "onAIMEventListener. type:{?}, msg:{?}", type, msg);
        // No thread switch happens here. The native handler runs on whichever thread the SDK
        // delivered its callback.
        AIMGroupServiceNative.onAIMEventListener(type, msg);
    }

    /**
     * 与初始化相关方法 BEGIN
     */
    private AIMManagerCreateListener managerCreateListener = new AIMManagerCreateListener() {
        @Override
        public void onSuccess(AIMManager manager) {
            Logger.d(TAG, "Succeed to create manager");
            // onManagerCreated stores the manager, registers listeners and starts login before
            // event 3 is dispatched. Native code therefore sees the manager as ready only after
            // calls made on this instance can already use it.
            onManagerCreated(manager);
            dispatchEvent(3, "");
        }

        @Override
        public void onFailure(AIMError error) {
            Logger.d(TAG, "Failed to create manager:" + error.toString());
            // On failure, mAIMManager stays null, so later public operations return early until a
            // new login succeeds.
            dispatchEvent(4, "");
        }
    };

    /**
     * Native code calls this to answer the token request raised through onAuthTokenRequest. A
     * result of 0 passes the token to the stored SDK callback; any other value is handed on as the
     * failure code with the error text. If no request is pending, the answer is only logged and
     * dropped.
     */
    public void onAuthTokenGot(int getTokenResult, AIMAuthToken token, String error) {
        Logger.d(TAG, "onAuthTokenGot. getTokenResult:{?}, error:{?}",
                getTokenResult, error);
        if (mAimAuthTokenGotCallback == null) {
            Logger.d(TAG, "onAuthTokenGot error. mAimAuthTokenGotCallback == null");
            return;
        }
        // For example, a result of 0 calls OnSuccess(token), while a result of 5 calls
        // OnFailure(5, error) and ignores the token.
        if (getTokenResult == 0) {
            mAimAuthTokenGotCallback.OnSuccess(token);
        } else {
            mAimAuthTokenGotCallback.OnFailure(getTokenResult, error);
        }
    }

    /**
     * Only stores the reference, which login and group creation read later. A null config throws
     * at the toString call in the log line.
     */
    public void setImConfig(AIMConfig config) {
        Logger.d(TAG, "setImConfig. {?}", config.toString());
        mAIMConfig = config;
    }

    /**
     * Applies the config and device details to the engine's setting service before the engine
     * starts. If the setting service is null, nothing is configured, and no token callback is
     * installed either.
     */
    private void configureSettings(AIMEngine engine, AIMConfig config) {
        AIMSettingService service = engine.GetSettingService();
        if (service != null) {
            service.SetDataPath(config.dataPath);

            // File.mkdir creates only the final directory, not missing parents. The data path is
            // handed to the SDK before this check runs.
            File file = new File(config.dataPath);
            if (!file.exists()) {
                file.mkdir();
            }

            service.SetAppKey(config.appKey);
            service.SetAppName("AmapAuto");
            service.SetAppVersion(AppContextHolder.getInstance().getAppVersion());
            service.SetDeviceId(config.deviceId);
            // Device model and brand come from android.os.Build; the locale is sent as the bare
            // language code, such as "en".
            service.SetDeviceName(Build.MODEL);
            service.SetDeviceType(Build.BRAND);
            service.SetDeviceLocale(Locale.getDefault().getLanguage());
            service.SetOSName("Android");
            // The OS version is the numeric API level as text, for example "29", not the release
            // name.
            service.SetOSVersion(String.valueOf(Build.VERSION.SDK_INT));
            service.SetLongLinkConnectionType(AIMConnectionType.CONNECTION_TYPE_BIFROST);
            service.SetLonglinkServerAddress(config.longLinkServiceAddress);
            service.SetFileUploadServerAddress(config.fileUploadServerAddress);

            // A single media host is configured, with null as its first constructor argument and
            // the host from the config as its second.
            ArrayList<AIMMediaHost> mediaHosts = new ArrayList<>();
            AIMMediaHost mediaHost = new AIMMediaHost(null, config.mediaHost);
            mediaHosts.add(mediaHost);
            service.SetMediaHost(mediaHosts);

            // The SDK invokes this when it needs a token for a user. The SDK's completion callback
            // is kept in mAimAuthTokenGotCallback, and only the uid is forwarded to native code.
            // The request stays open until native code calls onAuthTokenGot.
            AIMAuthTokenCallback authTokenCallback = new AIMAuthTokenCallback() {
                @Override
                public void OnCallback(AIMUserId aimUserId,
                                       AIMAuthTokenGotCallback aimAuthTokenGotCallback) {
                    mAimAuthTokenGotCallback = aimAuthTokenGotCallback;
                    onAuthTokenRequest(aimUserId);
                }
            };

            service.SetAuthTokenCallback(authTokenCallback);
        }
    }

    /**
     * Listeners are registered before startLogin, so connection and message events produced by the
     * login are already observed.
     */
    private void onManagerCreated(AIMManager manager) {
        mAIMManager = manager;
        registerConvListeners(mAIMManager);
        registerMsgListeners(mAIMManager);
        registerGroupListeners(mAIMManager);
        startLogin();
    }

    private void onAuthTokenRequest(AIMUserId aimUserId) {
        Logger.d(TAG, "onAuthTokenRequest for user:{?}", aimUserId.toString());
        // Only the uid string crosses to native code; the domain part of the AIMUserId is not
        // passed.
        AIMGroupServiceNative.onAuthTokenRequest(aimUserId.uid);
    }

    /**
     * Returns null when the uid list is null or empty, and createGroupConversation turns that null
     * into a 402 event. Each uid is paired with the config's domain, so uids ["a","b"] with domain
     * d become (a,d) and (b,d), in the same order.
     */
    private AIMGroupCreateGroupConvParam buildCreateGroupParam(AIMGroupCreateParam createGroupParam) {
        if (createGroupParam.uids == null || createGroupParam.uids.size() == 0) {
            Logger.d(TAG, "uidList is empty!");
            return null;
        }
        ArrayList<AIMUserId> userIds = new ArrayList<>(createGroupParam.uids.size());
        for (int i = 0, n = createGroupParam.uids.size(); i < n; i++) {
            AIMUserId userId = new AIMUserId(createGroupParam.uids.get(i), this.mAIMConfig.domain);
            userIds.add(userId);
        }
        // The same title fills two constructor positions; the nulls leave the remaining optional
        // fields unset.
        return new AIMGroupCreateGroupConvParam(userIds, createGroupParam.title,
                createGroupParam.title, createGroupParam.bizType, null, null,
                createGroupParam.operatorNick, null);
    }

    /**
     * Does nothing unless both the manager and its auth service exist.
     */
    private void startLogin() {
        if (mAIMManager == null) {
            Logger.d(TAG, "startLogin mAIMManager is null");
            return;
        }
        AIMAuthService authService = mAIMManager.GetAuthService();
        if (authService == null) {
            Logger.d(TAG, "authService is null");
            return;
        }
        // Removing before adding keeps a single registration of authListener, so repeated calls do
        // not produce duplicate 101–106 events.
        authService.RemoveListener(authListener);
        authService.AddListener(authListener);
        // Login is skipped when the connection is already CS_AUTHED. In that case, no new
        // connection event is triggered here.
        if (authService.GetConnectionStatus() != AIMConnectionStatus.CS_AUTHED) {
            Logger.d(TAG, "start login.");
            authService.Login();
        } else {
            Logger.d(TAG, "Already authed, no need login");
        }
    }

    /**
     * Installs the engine listener and the log handler, then starts the engine. The start result
     * drives the rest of the chain: success leads to manager creation, and failure stops there
     * with event 2.
     */
    private void initEngine(AIMEngine engine) {
        Logger.d(TAG, "initEngine");
        AIMEngineListener mEngineListener = new AIMEngineListener() {
            @Override
            public void OnDBUpgradeStart(AIMUserId from) {
                Logger.d(TAG, "DB upgrade start for user:{?}", from.toString());
            }

            @Override
            public void OnDBUpgradeProgress(AIMUserId from, double progress) {
                Logger.d(TAG, "DB upgrade progress:{?}", progress);
            }

            @Override
            public void OnDBError(AIMUserId from, AIMError error) {
                Logger.d(TAG, "DB error" + error.toString());
            }
        };
        engine.SetListener(mEngineListener);

        AIMLogHandler logHandler = new AIMLogHandler() {

            @Override
            public void OnLog(int log_level, String msg) {
                // SDK log levels 3 and 4 are written through Logger.e; every other level goes to
                // Logger.d, all under the "AIMSDK" tag.
                switch (log_level) {
                    case 3:
                    case 4:
                        Logger.e("AIMSDK", msg, null);
                        break;
                    default:
                        Logger.d("AIMSDK", msg);
                        break;
                }
            }
        };
        // A static call, so the handler is set on the engine class rather than on this engine
        // instance.
        AIMEngine.SetLogHandler(0, logHandler);

        AIMEngineStartListener mEngineStartListener = new AIMEngineStartListener() {
            @Override
            public void onSuccess() {
                Logger.d(TAG, "Succeed to start engine");
                // createImManager only starts manager creation, so event 1 reaches native code
                // before the manager exists. Calls made right after event 1 still see a null
                // manager.
                createImManager(engine);
                dispatchEvent(1, "");
            }

            @Override
            public void onFailure(AIMError error) {
                Logger.d(TAG, "Failed to start engine:" + error.toString());
                // After a start failure, no manager is ever created for this login, so later
                // operations keep returning early.
                dispatchEvent(2, "");
            }
        };
        engine.Start(mEngineStartListener);
    }
    /**
     * 与初始化相关方法 END
     */

    private void createImManager(final AIMEngine engine) {
        // If login has not set the user id, nothing happens and no event is dispatched.
        if (mCurrentUserId != null) {
            engine.CreateIMManager(mCurrentUserId, null, managerCreateListener);
        }
    }

    /**
     * 与消息相关方法 BEGIN
     */
    private AIMMsgChangeListener mMsgChangeListener = new AIMMsgChangeListener() {

        // Of this listener's callbacks, only OnMsgRecalled reaches native code, as event 204 with
        // the messages serialized. The others only log how many messages changed.
        @Override
        public void OnMsgExtensionChanged(ArrayList<AIMMessage> msgs) {
            Logger.d(TAG, "OnMsgExtensionChanged msgs: " + msgs.size());
        }

        @Override
        public void OnMsgLocalExtensionChanged(ArrayList<AIMMessage> msgs) {
            Logger.d(TAG, "OnMsgLocalExtensionChanged msgs: " + msgs.size());
        }

        @Override
        public void OnMsgRecalled(ArrayList<AIMMessage> msgs) {
            Logger.d(TAG, "OnMsgRecalled msgs: " + msgs.size());
            String msg = AimJsonUtils.messagesToJson(msgs);
            dispatchEvent(204, msg);
        }

        @Override
        public void OnMsgReadStatusChanged(ArrayList<AIMMessage> msgs) {
            Logger.d(TAG, "OnMsgReadStatusChanged msgs: " + msgs.size());
        }

        @Override
        public void OnMsgStatusChanged(ArrayList<AIMMessage> msgs) {
            Logger.d(TAG, "OnMsgStatusChanged msgs: " + msgs.size());
        }

        @Override
        public void OnMsgUnreadCountChanged(ArrayList<AIMMessage> msgs) {
            Logger.d(TAG, "OnMsgUnreadCountChanged msgs: " + msgs.size());
        }

        @Override
        public void OnMsgUserExtensionChanged(ArrayList<AIMMessage> msgs) {
            Logger.d(TAG, "OnMsgUserExtensionChanged msgs: " + msgs.size());
        }

        @Override
        public void OnMsgSendMediaProgressChanged(AIMMsgSendMediaProgress aimMsgSendMediaProgress) {
            Logger.d(TAG, "OnMsgSendMediaProgressChanged progress: " + aimMsgSendMediaProgress);
        }
    };

    private AIMMsgListener mMsgListener = new AIMMsgListener() {

        // Each callback of this listener forwards its messages as JSON: added messages go as event
        // 201 through newMessagesToJson, removed messages as 202 and stored messages as 203.
        @Override
        public void OnAddedMessages(ArrayList<AIMNewMessage> msgs) {
            // 这个回调是新消息到了
            Logger.d(TAG, "OnAddedMessages msgs: " + msgs.size());
            String msg = AimJsonUtils.newMessagesToJson(msgs);
            dispatchEvent(201, msg);
        }

        @Override
        public void OnRemovedMessages(ArrayList<AIMMessage> msgs) {
            Logger.d(TAG, "OnRemovedMessages msgs: " + msgs.size());
            String msg = AimJsonUtils.messagesToJson(msgs);
            dispatchEvent(202, msg);
        }

        @Override
        public void OnStoredMessages(ArrayList<AIMMessage> msgs) {
            Logger.d(TAG, "OnStoredMessages msgs: " + msgs.size());
            String msg = AimJsonUtils.messagesToJson(msgs);
            dispatchEvent(203, msg);
        }
    };

    /**
     * Returns silently if there is no message service. The listeners are fields, so
     * unregisterMsgListeners removes the same instances it added.
     */
    private void registerMsgListeners(AIMManager manager) {
        Logger.d(TAG, "Register msg events");
        AIMMsgService mAIMMsgService = manager.GetMsgService();
        if (mAIMMsgService == null) {
            return;
        }
        mAIMMsgService.AddMsgChangeListener(mMsgChangeListener);
        mAIMMsgService.AddMsgListener(mMsgListener);
    }

    /**
     * Mirrors registerMsgListeners and is called from logout while the manager is still
     * referenced.
     */
    private void unregisterMsgListeners(AIMManager manager) {
        Logger.d(TAG, "unRegisterMessageListener");
        AIMMsgService mAIMMsgService = manager.GetMsgService();
        if (mAIMMsgService == null) {
            return;
        }
        mAIMMsgService.RemoveMsgChangeListener(mMsgChangeListener);
        mAIMMsgService.RemoveMsgListener(mMsgListener);
    }
    /**
     * 与消息相关方法 END
     */

    /**
     * 与会话相关方法 BEGIN
     */
    private AIMConvListListener mConvListListener = new AIMConvListListener() {
        // Conversation list changes are only logged; nothing from this listener reaches native
        // code.
        @Override
        public void OnAddedConversations(ArrayList<AIMConversation> convs) {
            Logger.d(TAG, "OnConvUTagsChanged: convs:" + convs.size());
        }

        @Override
        public void OnRefreshedConversations(ArrayList<AIMConversation> convs) {
            Logger.d(TAG, "OnRefreshedConversations: convs:" + convs.size());
        }

        @Override
        public void OnRemovedConversations(ArrayList<String> cids) {
            Logger.d(TAG, "OnRemovedConversations: cids:" + cids);
        }
    };

    /**
     * Conversation property changes, including typing events, are only logged and never
     * dispatched.
     */
    private AIMConvChangeListener mConvChangeListener = new AIMConvChangeListener() {
        @Override
        public void OnConvUnreadCountChanged(ArrayList<AIMConversation> convs) {
            Logger.d(TAG, "OnConvUnreadCountChanged: convs:" + convs.size());
        }

        @Override
        public void OnConvLastMessageChanged(ArrayList<AIMConversation> convs) {
            Logger.d(TAG, "OnConvLastMessageChanged: convs:" + convs.size());
        }

        @Override
        public void OnConvStatusChanged(ArrayList<AIMConversation> convs) {
            Logger.d(TAG, "OnConvStatusChanged: convs:" + convs.size());
        }

        @Override
        public void OnConvDraftChanged(ArrayList<AIMConversation> convs) {
            Logger.d(TAG, "OnConvDraftChanged: convs:" + convs.size());
        }

        @Override
        public void OnConvBizTypeChanged(ArrayList<AIMConversation> convs) {
            Logger.d(TAG, "OnConvBizTypeChanged: convs:" + convs.size());
        }

        @Override
        public void OnConvUserExtensionChanged(ArrayList<AIMConversation> convs) {
            Logger.d(TAG, "OnConvUserExtensionChanged: convs:" + convs.size());
        }

        @Override
        public void OnConvExtensionChanged(ArrayList<AIMConversation> convs) {
            Logger.d(TAG, "OnConvExtensionChanged: convs:" + convs.size());
        }

        @Override
        public void OnConvLocalExtensionChanged(ArrayList<AIMConversation> convs) {
            Logger.d(TAG, "OnConvLocalExtensionChanged: convs:" + convs.size());
        }

        @Override
        public void OnConvNotificationChanged(ArrayList<AIMConversation> convs) {
            Logger.d(TAG, "OnConvNotificationChanged: convs:" + convs.size());
        }

        @Override
        public void OnConvUTagsChanged(ArrayList<AIMConversation> convs) {
            Logger.d(TAG, "OnConvUTagsChanged: convs:" + convs.size());
        }

        @Override
        public void OnConvTopChanged(ArrayList<AIMConversation> convs) {
            Logger.d(TAG, "OnConvTopChanged: convs:" + convs.size());
        }

        @Override
        public void OnConvTypingEvent(String cid, AIMConvTypingCommand aimConvTypingCommand, AIMConvTypingMessageContent content) {
            Logger.d(TAG, "OnConvTypingEvent: convs:" + cid + " command:" + aimConvTypingCommand + " " + content);
        }

        @Override
        public void OnConvClearMessage(ArrayList<AIMConversation> convs) {
            Logger.d(TAG, "OnConvClearMessage: convs:" + convs.size());
        }
    };

    /**
     * Adds the two conversation listener fields that unregisterConvListeners later removes by the
     * same references.
     */
    private void registerConvListeners(AIMManager manager) {
        Logger.d(TAG, "Register conv events");
        AIMConvService convService = manager.GetConvService();
        convService.AddConvChangeListener(mConvChangeListener);
        convService.AddConvListListener(mConvListListener);
    }

    private void unregisterConvListeners(AIMManager manager) {
        Logger.d(TAG, "unRegisterConversationListener");
        AIMConvService convService = manager.GetConvService();
        convService.RemoveConvChangeListener(mConvChangeListener);
        convService.RemoveConvListListener(mConvListListener);
    }
    /**
     * 与会话相关方法 END
     */

    /**
     * 与群组相关方法 BEGIN
     */
    private AIMGroupChangeListener mGroupChangeListener = new AIMGroupChangeListener() {
        @Override
        public void OnGroupMemberRoleChanged(AIMGroupRoleChangedNotify aimGroupRoleChangedNotify) {

        }

        @Override
        public void OnGroupDismissed(ArrayList<String> cids) {

        }

        @Override
        public void OnGroupKicked(ArrayList<String> cids) {

        }

        @Override
        public void OnGroupTitleChanged(ArrayList<AIMConversation> convs) {

        }

        @Override
        public void OnGroupIconChanged(ArrayList<AIMConversation> convs) {

        }

        @Override
        public void OnGroupMemberCountChanged(ArrayList<AIMConversation> convs) {

        }

        @Override
        public void OnGroupOwnerChanged(ArrayList<AIMConversation> convs) {

        }

        @Override
        public void OnGroupAdminChanged(ArrayList<AIMConversation> convs) {

        }

        @Override
        public void OnGroupMemberPermissionsChanged(ArrayList<AIMConversation> convs) {

        }

        @Override
        public void OnGroupSilenceAllChanged(ArrayList<AIMConversation> convs) {

        }

        @Override
        public void OnGroupSilencedStatusChanged(ArrayList<AIMConversation> convs) {

        }

        @Override
        public void OnGroupSilencedEndtimeChanged(ArrayList<AIMConversation> convs) {

        }
    };

    private AIMGroupMemberChangeListener mGroupMemberChangeListener = new AIMGroupMemberChangeListener() {
        @Override
        public void OnAddedMembers(ArrayList<AIMGroupMember> members) {

        }

        @Override
        public void OnRemovedMembers(ArrayList<AIMGroupMember> members) {

        }

        @Override
        public void OnUpdatedMembers(ArrayList<AIMGroupMember> members) {

        }
    };

    /**
     * Registers the group listener fields; unregisterGroupListeners removes the same instances
     * during logout.
     */
    private void registerGroupListeners(AIMManager manager) {
        Logger.d(TAG, "registerGroupListener");

        AIMGroupService groupService = manager.GetGroupService();

        groupService.AddGroupChangeListener(mGroupChangeListener);
        groupService.AddGroupMemberChangeListener(mGroupMemberChangeListener);
    }

    private void unregisterGroupListeners(AIMManager manager) {
        Logger.d(TAG, "unRegisterGroupListener");

        AIMGroupService groupService = manager.GetGroupService();

        groupService.RemoveGroupChangeListener(mGroupChangeListener);
        groupService.RemoveGroupMemberChangeListener(mGroupMemberChangeListener);
    }
    /**
     * 与群组相关方法 END
     */

    /**
     * 与认证相关方法 BEGIN
     */
    private AIMAuthListener authListener = new AIMAuthListener() {
        // Each auth callback maps to its own event code in the 101–106 range. Connection changes
        // send the status enum's getValue as decimal text. Kick-out and auth-code failures send
        // their error message, and cookie refreshes send the cookie string unchanged.
        @Override
        public void OnConnectionStatusChanged(AIMConnectionStatus connStatus) {
            Logger.d(TAG, "OnConnectionStatusChanged " + connStatus.toString());
            int status = connStatus.getValue();
            dispatchEvent(101, String.valueOf(status));
        }

        @Override
        public void OnDeviceStatus(int deviceType, int isAppActive, int isScreenOn, long idleSeconds) {
            Logger.d(TAG, "OnDeviceStatus changed:");
            dispatchEvent(105, "");
        }

        @Override
        public void OnMainServerCookieRefresh(String serverCookie) {
            Logger.d(TAG, "Cookie refreshed");
            dispatchEvent(106, serverCookie);
        }

        @Override
        public void OnKickout(String errorMsg) {
            Logger.d(TAG, "OnKickout:{?}", errorMsg);
            dispatchEvent(104, errorMsg);
        }

        @Override
        public void OnLocalLogin() {
            Logger.d(TAG, "local login succeed");
            dispatchEvent(103, "");
        }

        @Override
        public void OnGetAuthCodeFailed(int errorCode, String errorMsg) {
            Logger.d(TAG, "OnGetAuthCodeFailed. errorCode:{?}, errorMsg:{?}", errorCode, errorMsg);

            dispatchEvent(102, errorMsg);
        }
    };
    /**
     * 与认证相关方法 END
     */

    /**
     * 与agroup 相关接口 BEGIN
     */
    public void createGroupConversation(AIMGroupCreateParam createGroupParam) {
        // Builds the SDK parameter from the caller's uid list and creates the group
        // asynchronously. Event 401 carries the new conversation as text; 402 carries the error as
        // JSON.
        Logger.d(TAG, "createGroupConversation param:{?}", createGroupParam);

        if (mAIMManager == null) {
            Logger.d(TAG, "createGroupConversation error." + "mAIMManager == null");
            return;
        }
        AIMGroupService aimGroupService = mAIMManager.GetGroupService();
        if (aimGroupService == null) {
            Logger.d(TAG, "createGroupConversation error." + "aimGroupService == null");
            return;
        }
        // An empty uid list yields a locally built client error with AIM_ERR_INVALIDARG. It is
        // sent as the same 402 event as an SDK failure, so native code handles one failure path.
        AIMGroupCreateGroupConvParam tmp = buildCreateGroupParam(createGroupParam);
        if (tmp == null) {
            Logger.d(TAG, "createGroupConversation error." + "param == null");
            dispatchEvent(402, AimJsonUtils.errorToJson(new AIMError(AIMErrDomain.AIM_ERR_DOMAIN_CLIENT,
                    AIMErrClientCode.AIM_ERR_INVALIDARG.getValue(), "uidList is empty", "uidList is empty", null, null)).toString());
            return;
        }
        aimGroupService.CreateGroupConversation(tmp, new AIMGroupCreateGroupConvListener() {

            @Override
            public void OnSuccess(AIMConversation conv) {
                dispatchEvent(401,
                        AimJsonUtils.conversationToString(conv));
            }

            @Override
            public void OnFailure(AIMError err) {
                dispatchEvent(402,
                        AimJsonUtils.errorToJson(err).toString());
            }
        });
    }

    /**
     * Starts the whole session chain and returns before any of it completes. Progress arrives as
     * events 1/2, then 3/4, then the auth events. The uid is paired with the config's domain.
     */
    public void login(String uid) {
        Logger.d(TAG, "login. uid:{?}", uid);

        if (mAIMConfig == null) {
            Logger.d(TAG, "login error." + "mAIMConfig == null");
            return;
        }

        AIMEngine.CreateAIMEngine();
        final AIMEngine engine = AIMEngine.GetAIMEngine();
        if (engine != null) {
            // Settings are applied before initEngine, because initEngine calls Start and the SDK
            // may request a token during login.
            configureSettings(engine, mAIMConfig);
            // Set before initEngine, because the start callback reads it in createImManager.
            mCurrentUserId = new AIMUserId(uid, mAIMConfig.domain);
            initEngine(engine);
        } else {
            Logger.d(TAG, "Engine create failed");
        }
    }

    /**
     * Lists locally stored conversations, starting from fromCid and returning up to count of them.
     * Event 410 carries them as JSON, and 411 carries the error.
     */
    public void loadConversationsWithCid(String fromCid, int count) {
        Logger.d(TAG, "loadConversationsWithCid fromCid:{?},count:{?}", fromCid, count);

        if (mAIMManager == null) {
            Logger.d(TAG, "loadConversationsWithCid error." + "mAIMManager == null");
            return;
        }
        AIMConvService aimConvService = mAIMManager.GetConvService();
        if (aimConvService == null) {
            Logger.d(TAG, "loadConversationsWithCid error." + "aimConvService == null");
            return;
        }
        aimConvService.ListLocalConversationsWithCid(fromCid, count, new AIMConvGetConvListener() {

            @Override
            public void OnSuccess(ArrayList<AIMConversation> convs) {
                dispatchEvent(410,
                        AimJsonUtils.conversationsToJson(convs));
            }

            @Override
            public void OnFailure(AIMError error) {
                dispatchEvent(411,
                        AimJsonUtils.errorToJson(error).toString());
            }
        });
    }

    public void loadListPreviousMsgs(String cid, long createdTime, int count) {
        Logger.d(TAG, "loadListPreviousMsgs cid:{?},createdTime:{?},count:{?}", cid, createdTime, count);

        if (mAIMManager == null) {
            Logger.d(TAG, "loadListPreviousMsgs error." + "mAIMManager == null");
            return;
        }
        AIMMsgService aimMsgService = mAIMManager.GetMsgService();
        if (aimMsgService == null) {
            Logger.d(TAG, "loadListPreviousMsgs error." + "aimMsgService == null");
            return;
        }
        // Any non-positive time is passed as -1. For example, 0 and -5 both become -1, while a
        // positive timestamp is passed unchanged.
        if (createdTime <= 0) {
            Logger.d(TAG, "loadListPreviousMsgs: fix createTs to -1.");
            createdTime = -1;
        }
        aimMsgService.ListPreviousMsgs(cid, createdTime, count,
                new AIMMsgListPreviousMsgsListener() {

                    @Override
                    public void OnSuccess(ArrayList<AIMMessage> msgs, boolean hasMore) {
                        // The payload combines the messages with the hasMore flag so that native
                        // code can decide whether to page further.
                        dispatchEvent(460,
                                AimJsonUtils.previousMessagesJson(msgs, hasMore));
                    }

                    @Override
                    public void OnFailure(ArrayList<ArrayList<AIMMessage>> missings, AIMError error) {
                        // Only the error is serialized; the missing-message lists supplied with
                        // the failure are not forwarded.
                        dispatchEvent(461,
                                AimJsonUtils.errorToJson(error).toString());
                    }
                });
    }

    public void getConversation(String cid) {
        Logger.d(TAG, "getConversation cid:{?}", cid);

        if (mAIMManager == null) {
            Logger.d(TAG, "getConversation error." + "mAIMManager == null");
            return;
        }
        AIMConvService aimConvService = mAIMManager.GetConvService();
        if (aimConvService == null) {
            Logger.d(TAG, "getConversation error." + "aimConvService == null");
            return;
        }
        // The conversation arrives as event 420, serialized with conversationToString; errors
        // arrive as event 421.
        aimConvService.GetConversation(cid, new AIMConvGetSingleConvListener() {

            @Override
            public void OnSuccess(AIMConversation conv) {
                dispatchEvent(420,
                        AimJsonUtils.conversationToString(conv));
            }

            @Override
            public void OnFailure(AIMError error) {
                dispatchEvent(421,
                        AimJsonUtils.errorToJson(error).toString());
            }
        });
    }

    public void setConversationActive(String cid) {
        Logger.d(TAG, "setConversationActive cid:{?}", cid);

        if (mAIMManager == null) {
            Logger.d(TAG, "setConversationActive error." + "mAIMManager == null");
            return;
        }
        AIMConvService aimConvService = mAIMManager.GetConvService();
        if (aimConvService == null) {
            Logger.d(TAG, "setConversationActive error." + "aimConvService == null");
            return;
        }
        // Fire-and-forget: no callback is passed, and no event follows this call.
        aimConvService.SetActiveCid(cid);
    }

    public void hideConversation(String cid) {
        Logger.d(TAG, "hideConversation cid:{?}", cid);
        if (mAIMManager == null) {
            Logger.d(TAG, "hideConversation error." + "mAIMManager == null");
            return;
        }
        AIMConvService aimConvService = mAIMManager.GetConvService();
        if (aimConvService == null) {
            Logger.d(TAG, "hideConversation error." + "aimConvService == null");
            return;
        }
        // Success is event 430 with an empty payload; failure is 431 with the error JSON.
        aimConvService.Hide(cid, new AIMConvServiceCompleteListener() {

            @Override
            public void OnSuccess() {
                dispatchEvent(430, "");
            }

            @Override
            public void OnFailure(AIMError error) {
                dispatchEvent(431,
                        AimJsonUtils.errorToJson(error).toString());
            }
        });
    }

    public void getConversationUnreadMessageCount(String cid) {
        Logger.d(TAG, "getConversationUnreadMessageCount cid:{?}", cid);

        if (mAIMManager == null) {
            Logger.d(TAG, "getConversationUnreadMessageCount error." + "mAIMManager == null");
            return;
        }
        AIMConvService convService = mAIMManager.GetConvService();
        if (convService == null) {
            Logger.d(TAG, "getConversationUnreadMessageCount error." + "aimConvService == null");
            return;
        }
        // Fetches the whole conversation but forwards only its red-point count as decimal text in
        // event 440. For example, a count of 3 is sent as "3".
        convService.GetConversation(cid, new AIMConvGetSingleConvListener() {

            @Override
            public void OnSuccess(AIMConversation conv) {
                dispatchEvent(440,
                        String.valueOf(conv.getRedPoint()));
            }

            @Override
            public void OnFailure(AIMError error) {
                dispatchEvent(441,
                        AimJsonUtils.errorToJson(error).toString());
            }
        });
    }

    public void clearConversationUnreadMessageCount(String cid, String msgId) {
        Logger.d(TAG, "clearConversationUnreadMessageCount cid:{?}, mid:{?}", cid, msgId);

        if (mAIMManager == null) {
            Logger.d(TAG, "clearConversationUnreadMessageCount error." + "mAIMManager == null");
            return;
        }
        AIMConvService convService = mAIMManager.GetConvService();
        if (convService == null) {
            Logger.d(TAG, "clearConversationUnreadMessageCount error." + "aimConvService == null");
            return;
        }
        // Clears the red point for the conversation up to msgId. Success is event 450 with an
        // empty payload; failure is 451.
        convService.ClearRedPoint(cid, msgId, new AIMConvServiceCompleteListener() {

            @Override
            public void OnSuccess() {
                dispatchEvent(450, "");
            }

            @Override
            public void OnFailure(AIMError error) {
                dispatchEvent(451,
                        AimJsonUtils.errorToJson(error).toString());
            }
        });
    }

    public void updateMessageToRead(String cid, ArrayList<String> messageIdList) {
        Logger.d(TAG, "updateMessageToRead cid:{?},messageIdList:{?}", cid, messageIdList);

        if (mAIMManager == null) {
            Logger.d(TAG, "updateMessageToRead error." + "mAIMManager == null");
            return;
        }
        AIMMsgService aimMsgService = mAIMManager.GetMsgService();
        if (aimMsgService == null) {
            Logger.d(TAG, "updateMessageToRead error." + "aimMsgService == null");
            return;
        }

        // No callback is taken, so native code gets no confirmation event for this call.
        aimMsgService.UpdateMessageToRead(cid, messageIdList);
    }

    public void deleteMessages(String cid, ArrayList<String> messageIdList) {
        Logger.d(TAG, "deleteMessages cid:{?},messageIdList:{?}", cid, messageIdList);

        if (mAIMManager == null) {
            Logger.d(TAG, "deleteMessages error." + "mAIMManager == null");
            return;
        }
        AIMMsgService aimMsgService = mAIMManager.GetMsgService();
        if (aimMsgService == null) {
            Logger.d(TAG, "deleteMessages error." + "aimMsgService == null");
            return;
        }
        // Success is event 470 with an empty payload; failure is 471 with the error JSON.
        aimMsgService.DeleteMessage(cid, messageIdList, new AIMMsgDeleteMsgListener() {

            @Override
            public void OnSuccess() {
                dispatchEvent(470, "");
            }

            @Override
            public void OnFailure(AIMError error) {
                dispatchEvent(471,
                        AimJsonUtils.errorToJson(error).toString());
            }
        });
    }

    /**
     * The uid argument is only logged; logout always acts on the current manager. All auth
     * listeners are removed first, so authListener no longer forwards connection events produced
     * while logging out. The logout outcome is only logged, and no event is sent to native code.
     */
    public void logout(String uid) {
        Logger.d(TAG, "logout uid:{?}", uid);

        if (mAIMManager == null) {
            Logger.d(TAG, "logout error." + "mAIMManager == null");
            return;
        }
        AIMAuthService authService = mAIMManager.GetAuthService();
        if (authService == null) {
            Logger.d(TAG, "authService is null");
            return;
        }
        authService.RemoveAllListeners();
        authService.Logout(new AIMLogoutListener() {

            @Override
            public void OnSuccess() {
                Logger.d(TAG, "logout succeed");
            }

            @Override
            public void OnFailure(AIMError error) {
                Logger.d(TAG, "Logout failed " + error.toString());
            }
        });
        // These calls read mAIMManager, so they must stay ahead of the line that clears it.
        unregisterConvListeners(mAIMManager);
        unregisterMsgListeners(mAIMManager);
        unregisterGroupListeners(mAIMManager);
        // releaseManager looks up the engine through GetAIMEngine, so it runs before stopEngine
        // releases the engine.
        releaseManager();
        stopEngine();
        // From here on, every manager-dependent call returns early until a later login creates a
        // new manager.
        mAIMManager = null;
    }

    private void stopEngine() {
        Logger.d(TAG, "Start stop engine");
        AIMEngine.ReleaseAIMEngine();
        Logger.d(TAG, "End  stop engine");
    }

    /**
     * Releases the manager created for mCurrentUserId. It needs both that id and a live engine,
     * and it returns with a log line if either is missing. The asynchronous result is only logged.
     */
    private void releaseManager() {
        Logger.d(TAG, "Start releaseManager");
        if (mCurrentUserId == null) {
            Logger.d(TAG, "releaseManager error. mCurrentUserId is null");
            return;
        }

        AIMEngine aimEngine = AIMEngine.GetAIMEngine();
        if (aimEngine == null) {
            Logger.d(TAG, "releaseManager error. engine is null");
            return;
        }
        aimEngine.ReleaseIMManager(mCurrentUserId, new AIMReleaseManagerListener() {
            @Override
            public void onSuccess() {
                Logger.d(TAG, "Release manager succeed for" + mCurrentUserId.toString());
            }

            @Override
            public void onFailure(AIMError aimError) {
                Logger.d(TAG, "Failed to release manager " + aimError.toString());
            }
        });

        Logger.d(TAG, "End  releaseManager");
    }

    /**
     * Downloads the file at url to localPath. Callbacks map to 510 (file created), 511 (started),
     * 512 (progress JSON from current and total), 513 (finished file) and 514 (failure).
     */
    public void downloadAudio(String url, final String localPath) {
        Logger.d(TAG, "downloadAudio url:{?},path:{?}", url, localPath);

        if (mAIMManager == null) {
            Logger.d(TAG, "downloadAudio error." + "mAIMManager == null");
            return;
        }
        AIMMediaService aimMediaService = mAIMManager.GetMediaService();
        if (aimMediaService == null) {
            Logger.d(TAG, "downloadAudio error." + "aimMediaService == null");
            return;
        }

        AIMDownloadFileParam downloadFileParam = new AIMDownloadFileParam();
        downloadFileParam.downloadUrl = url;
        downloadFileParam.path = localPath;

        aimMediaService.DownloadFile(downloadFileParam, new AIMDownloadFileListener() {
            @Override
            public void OnStart() {
                dispatchEvent(511, "");
            }

            @Override
            public void OnProgress(long current, long total) {
                dispatchEvent(512,
                        AimJsonUtils.downloadProgressJson(current, total));
            }

            @Override
            public void OnCreate(String file) {
                dispatchEvent(510, file);
            }

            @Override
            public void OnSuccess(String file) {
                dispatchEvent(513, file);
            }

            @Override
            public void OnFailure(AIMError err) {
                // The failure payload is built from the localPath captured by this method together
                // with the SDK error.
                dispatchEvent(514,
                        AimJsonUtils.downloadFailedJson(localPath, err));
            }
        });
    }

    /**
     * Sends an audio file as a message in conversation cid. Event 500 signals success, 501 failure
     * and 502 upload progress.
     */
    public void sendAudio(String cid, AIMAudioMessage audioMessage) {
        Logger.d(TAG, "sendAudio cid:{?},audioMessage:{?}", cid, audioMessage);

        if (mAIMManager == null) {
            Logger.d(TAG, "sendAudio error." + "mAIMManager == null");
            return;
        }
        AIMMsgService aimMsgService = mAIMManager.GetMsgService();
        if (aimMsgService == null) {
            Logger.d(TAG, "sendAudio error." + "aimMsgService == null");
            return;
        }
        final String localPath = audioMessage.localPath;
        long duration = audioMessage.duration;
        String mimeType = audioMessage.mimeType;
        // The caller's integer encode type is converted through forValue and is kept unless the
        // MIME type below is empty.
        AIMMsgAudioType encodeType = AIMMsgAudioType.forValue(audioMessage.encodeType);
        // An empty or null MIME type replaces both fields. For example, mimeType "" with any
        // encodeType becomes "audio/amr" with AUDIO_TYPE_AMR, while a non-empty mimeType keeps the
        // caller's encodeType unchanged.
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = "audio/amr";
            encodeType = AIMMsgAudioType.AUDIO_TYPE_AMR;
        }
        // The local path is supplied in two constructor positions, and the duration is passed
        // unchanged from the caller.
        AIMMsgAudioContent audioContent = new AIMMsgAudioContent(localPath, localPath,
                mimeType, null,
                null, null, encodeType, duration);
        AIMMsgContent content = new AIMMsgContent();
        content.contentType = AIMMsgContentType.CONTENT_TYPE_AUDIO;
        content.audioContent = audioContent;
        AIMMsgSendMessage sendMessage = new AIMMsgSendMessage();
        sendMessage.content = content;
        sendMessage.cid = cid;
        HashMap<String, String> extension = new HashMap<>();
        // When AutoVersionGate.isVersionAtLeast490() is true, the caller's extension text is
        // parsed into the map. Otherwise, the map holds a single "uid" entry taken from autoUid.
        if (AutoVersionGate.isVersionAtLeast490()) {
            extension = AimJsonUtils.parseExtension(audioMessage.extension);
        } else {
            extension.put("uid", audioMessage.autoUid);
        }
        sendMessage.extension = extension;
        aimMsgService.SendMessage(sendMessage, new AIMMsgSendMsgListener() {
            @Override
            public void OnSuccess(AIMMessage msg) {
                // The success payload is the local file path rather than anything from the sent
                // message, so native code matches results by file.
                dispatchEvent(500, localPath);
            }

            @Override
            public void OnFailure(AIMError err) {
                // Failures reuse the download-failure JSON builder, keyed by the same local path.
                dispatchEvent(501,
                        AimJsonUtils.downloadFailedJson(localPath, err));
            }

            @Override
            public void OnProgress(double progress) {
                // Progress is sent as the double's decimal text, for example "0.5".
                dispatchEvent(502, String.valueOf(progress));
            }
        }, null);
    }

    /**
     * 与agroup相关接口 END
     */
}
