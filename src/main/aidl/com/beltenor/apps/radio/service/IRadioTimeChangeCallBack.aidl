package com.beltenor.apps.radio.service;

interface IRadioTimeChangeCallBack {
}
