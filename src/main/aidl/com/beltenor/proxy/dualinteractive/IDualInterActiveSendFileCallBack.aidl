package com.beltenor.proxy.dualinteractive;

interface IDualInterActiveSendFileCallBack {
}
