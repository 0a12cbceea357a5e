/*
 * Builds a crash upload URL for a given prefix and file. The first 50 bytes of the file become a
 * hex string, which is combined with a native key and hashed into an upper-case signature. The
 * signature joins product, type, platform and shared query parameters in one string. That string
 * is passed through GAdaAndroid.AmapEncodeV2, URL-encoded as UTF-8 and appended as the "in"
 * parameter.
 */
package unnamed;

import android.text.TextUtils;

import com.autonavi.amapauto.common.sdk.http.NetworkParamEnum;
import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.jni.NetworkParamNative;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.MD5Generator;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;

public class UploadUrlBuilder {
    private static String getSignatureHex(File crashFile) {
        InputStream fis = null;
        try {
            fis = new FileInputStream(crashFile);
            // A file shorter than 50 bytes only logs a message; the unread tail of buf stays zero
            // and is still hex-encoded. Any exception returns null.
            byte buf[] = new byte[50];
            if (fis.read(buf) != 50) {
                Logger.d("dev.d", "签名读取失败");
            }
            return MD5Generator.toHexString(buf);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                ExceptionReporter.report(e);
            }
        }
        return null;
    }

    private String signToken(String token) {
        StringBuilder builder = new StringBuilder();
        // A null token becomes empty; otherwise it is upper-cased, then "@" and the native key are
        // appended.
        builder.append(token == null ? "" : token.toUpperCase()).append("@")
                .append(NetworkParamNative.getCppNetworkParam(NetworkParamEnum.AOSKEY));
        // Every literal "null" is removed, including one produced by a null key, so a null token
        // and null key leave just "@".
        String buffer = builder.toString().replace("null", "");
        String sign = MD5Generator.generateTokenString(buffer.getBytes());
        // An empty or null sign is returned unchanged; otherwise it is upper-cased and trimmed.
        if (!TextUtils.isEmpty(sign)) {
            sign = sign.toUpperCase().trim();
        }

        return sign;
    }

    public String getUploadUrl(String urlPrefix, File crashFile) {
        StringBuilder builder = new StringBuilder();
        StringBuilder preParams = new StringBuilder();
        // Parameter order is product, type, platform, sign, then whatever
        // NetworkParam.buildQueryString appends.
        preParams.append("product=").append(NetworkParam.getProduct())
                .append("&type=1").append("&platform=1").append("&sign=")
                .append(signToken(getSignatureHex(crashFile))).append(NetworkParam.buildQueryString());

        builder.append(urlPrefix).append("?ent=2&in=");
        try {
            String params = preParams.toString();
            Logger.d("[MapDumpDataSourceControler]", "getUploadUrl getURL={?}", params);
            Logger.d("[MapDumpDataSourceControler]", "getUploadUrl AmapEncodeV2={?}", GAdaAndroid.AmapEncodeV2(params));
            // If encoding throws, the exception is reported and the URL ends at "in=" with no
            // payload.
            builder.append(URLEncoder.encode(
                    GAdaAndroid.AmapEncodeV2(preParams.toString()), "UTF-8"));
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
        Logger.d("[MapDumpDataSourceControler]", "getUploadUrl builder1={?}", builder.toString());
        return builder.toString();
    }
}
