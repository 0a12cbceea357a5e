// Stand-in for the IM SDK (com.alibaba.android.ark), which no registry serves: media download: writes the bytes the in-memory
// AIMLocalServer stored under the URL to the given path.
package com.alibaba.android.ark;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class AIMMediaService {
    private static final int CHUNK = 16 * 1024;

    private final AIMManager manager;

    AIMMediaService(AIMManager manager) {
        this.manager = manager;
    }

    public void DownloadFile(AIMDownloadFileParam param, AIMDownloadFileListener listener) {
        if (!manager.authService.isAuthed()) {
            listener.OnFailure(AIMLocalServer.clientError(AIMErrClientCode.AUTH_NOT_AUTH_YET, "not logged in"));
            return;
        }
        byte[] bytes = AIMLocalServer.media(param.downloadUrl);
        if (bytes == null) {
            listener.OnFailure(AIMLocalServer.error(AIMErrDomain.AIM_ERR_DOMAIN_SERVER, 404, "no media at " + param.downloadUrl));
            return;
        }
        listener.OnStart();
        File file = new File(param.path);
        try (FileOutputStream out = new FileOutputStream(file)) {
            int done = 0;
            do {
                int n = Math.min(CHUNK, bytes.length - done);
                out.write(bytes, done, n);
                done += n;
                listener.OnProgress(done, bytes.length);
            } while (done < bytes.length);
        } catch (IOException e) {
            listener.OnFailure(AIMLocalServer.clientError(AIMErrClientCode.AIM_ERR_INVALIDARG, "cannot write " + param.path + ": " + e.getMessage()));
            return;
        }
        listener.OnCreate(file.getPath());
        listener.OnSuccess(file.getPath());
    }
}
