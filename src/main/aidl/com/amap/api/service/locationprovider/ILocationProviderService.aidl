package com.amap.api.service.locationprovider;

import android.os.Bundle;

interface ILocationProviderService {
    int a(in Bundle bundle);
}
