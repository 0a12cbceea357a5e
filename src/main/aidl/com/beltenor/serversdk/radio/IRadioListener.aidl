package com.beltenor.serversdk.radio;

interface IRadioListener {
}
