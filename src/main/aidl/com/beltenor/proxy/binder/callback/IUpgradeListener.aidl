package com.beltenor.proxy.binder.callback;

interface IUpgradeListener {
    void onCheckStart(String id);
    void onCheckSuccess(String id);
    void onInstallProgress(String id, int progress);
    void onInstallSuccess(String id);
    void onRollbackException(String id, int ecode, String edesc);
    void onRollbackProgrerss(String id, int progress);
    void onRollbackSuccess(String id);
    void onTransProgress(String id, int progress);
    void onTransSuccess(String id);
    void onUpgradeException(String id, int ecode, String edesc);
    void onUpgradeStart(String id);
}
