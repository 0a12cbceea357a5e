// Stand-in for the IM SDK (com.alibaba.android.ark), which no registry serves: error domains.
package com.alibaba.android.ark;

public enum AIMErrDomain {
    AIM_ERR_DOMAIN_CLIENT(0),
    AIM_ERR_DOMAIN_SERVER(1),
    AIM_ERR_DOMAIN_NETWORK(2);

    private final int value;

    AIMErrDomain(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
