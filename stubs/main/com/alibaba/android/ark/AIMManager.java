// Stand-in for the IM SDK (com.alibaba.android.ark), which no registry serves: one user's manager, holding that user's services.
package com.alibaba.android.ark;

public final class AIMManager {
    final AIMEngine engine;
    final AIMUserId userId;
    final AIMAuthService authService = new AIMAuthService(this);
    final AIMConvService convService = new AIMConvService(this);
    final AIMMsgService msgService = new AIMMsgService(this);
    final AIMGroupService groupService = new AIMGroupService(this);
    final AIMMediaService mediaService = new AIMMediaService(this);

    AIMManager(AIMEngine engine, AIMUserId userId) {
        this.engine = engine;
        this.userId = userId;
    }

    public AIMAuthService GetAuthService() {
        return authService;
    }

    public AIMConvService GetConvService() {
        return convService;
    }

    public AIMMsgService GetMsgService() {
        return msgService;
    }

    public AIMGroupService GetGroupService() {
        return groupService;
    }

    public AIMMediaService GetMediaService() {
        return mediaService;
    }
}
