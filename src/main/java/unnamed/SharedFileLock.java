/*
 * Holds an exclusive lock on a file for as long as the object is open. open creates a stream on
 * the file and takes a lock on its channel, trying up to three times. close releases the lock and
 * then the stream. Construction either sets both fields or throws, so a caller gets a held lock or
 * an exception.
 */
package unnamed;

import android.support.annotation.RequiresApi;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileLock;

public class SharedFileLock implements Closeable {
    /**
     * Opening the stream creates or truncates the lock file. It must stay open while the lock is
     * held, because closing its channel releases the lock.
     */
    private final FileOutputStream stream;
    private final FileLock lock;

    @RequiresApi(
            api = 9
    )
    public static SharedFileLock open(File lockFile) {
        return new SharedFileLock(lockFile);
    }

    @RequiresApi(
            api = 9
    )
    private SharedFileLock(File lockFile) {
        try {
            this.stream = new FileOutputStream(lockFile);
            FileLock lockEntity = null;
            Exception exception = null;
            int i = 0;

            // lock() blocks until the lock is granted, so a further pass happens only after an
            // exception. The finally block counts every pass, including the one that breaks.
            while(i < 3) {
                try {
                    lockEntity = this.stream.getChannel().lock();
                    if(lockEntity != null) {
                        break;
                    }

                    Thread.sleep(10L);
                } catch (Exception e) {
                    exception = e;
                    StringBuilder errorLog = (new StringBuilder()).append("saveException ");
                    errorLog.append("Thread failed").append(" time:").append(10);
                    Log.e("ShareFileLockHelper", errorLog.toString());
                } finally {
                    ++i;
                }
            }

            // After three failures the stream is closed so the descriptor does not leak. The last
            // caught exception, possibly null, becomes the cause of the IOException.
            if(lockEntity == null) {
                try {
                    this.stream.close();
                } catch (IOException ignored) {
                }
                StringBuilder hintBuilder = new StringBuilder();
                hintBuilder.append("Exception:localFileLock failed: ").append(lockFile.getAbsolutePath());
                throw new IOException(hintBuilder.toString(), exception);
            }
            else {
                this.lock = lockEntity;
            }
        } catch (Throwable throwable) {
            // Rethrows any failure, including that checked IOException, although the constructor
            // declares none. Callers of open therefore see an undeclared exception.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void close() throws IOException {
        // The lock is released before the stream is closed, and the finally block closes the
        // stream even if release throws.
        try {
            if(this.lock != null) {
                this.lock.release();
            }
        }
        finally {
            if(this.stream != null) {
                this.stream.close();
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked at runtime. The RuntimeException return type
        // only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
