/*
 * Carries an error as a domain, an int code and four optional strings, serializable and with
 * public fields. Both constructors set domain to a non-null value, defaulting to
 * AIM_ERR_DOMAIN_CLIENT, though the public field can later be set to null. toString joins all six
 * fields into one line.
 */
package com.alibaba.android.ark;

import java.io.Serializable;

public final class AIMError implements Serializable {
    private static final long serialVersionUID = -8353506546816417051L;

    public AIMError() {
        domain = AIMErrDomain.AIM_ERR_DOMAIN_CLIENT;
        code = 0;
    }
    public AIMError(AIMErrDomain domain, int code, String developerMessage,
                    String reason, String extraInfo,
                    String scope) {
        // The client domain is set first as a default and replaced only when a non-null domain is
        // passed, so passing null keeps AIM_ERR_DOMAIN_CLIENT.
        this.domain = AIMErrDomain.AIM_ERR_DOMAIN_CLIENT;
        this.code = 0;
        if (domain != null) {
            this.domain = domain;
        }
        // Unlike domain, code has no fallback: the passed int is stored as is, so the 0 set above
        // is always overwritten.
        this.code = code;
        // The strings are stored without null checks, and toString prints any missing one as null.
        this.developerMessage = developerMessage;
        this.reason = reason;
        this.extraInfo = extraInfo;
        this.scope = scope;
    }

    public AIMErrDomain getDomain() {
        return domain;
    }

    public int getCode() {
        return code;
    }

    public String getDeveloperMessage() {
        return developerMessage;
    }

    public String getReason() {
        return reason;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getScope() {
        return scope;
    }

    public AIMErrDomain domain;
    public int code;
    public String developerMessage;
    public String reason;
    public String extraInfo;
    public String scope;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AIMError{");
        sb.append("domain=");
        sb.append(domain);
        sb.append(",");
        sb.append("code=");
        sb.append(code);
        sb.append(",");
        sb.append("developerMessage=");
        sb.append(developerMessage);
        sb.append(",");
        sb.append("reason=");
        sb.append(reason);
        sb.append(",");
        sb.append("extraInfo=");
        sb.append(extraInfo);
        sb.append(",");
        sb.append("scope=");
        sb.append(scope);
        sb.append("}");
        return sb.toString();
    }
}
