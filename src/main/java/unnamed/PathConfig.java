/*
 * Builds relative directory paths under AutoUpdate/run. The constructor fixes basePath once, and
 * each getter appends one folder name plus a trailing separator. A subclass may change the
 * protected names, but basePath uses rootDir and runDir as they stood during construction.
 */
package unnamed;

import java.io.File;

public class PathConfig {
    protected String appName = "AutoUpdate";
    protected String basePath;
    protected String dexDir = "dex";
    protected String gframeDir = "gframe";
    protected String libDir = "lib";
    protected String resDir = "res";
    /**
     * Fields initialise in declaration order, so appName is already set here and rootDir starts as
     * "AutoUpdate".
     */
    protected String rootDir = this.appName;
    protected String runDir = "run";

    public PathConfig() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.rootDir);
        sb.append(File.separator);
        sb.append(this.runDir);
        this.basePath = sb.toString();
    }

    /**
     * With '/' as the separator this returns "AutoUpdate/run/lib/"; the trailing separator lets
     * callers append a file name directly.
     */
    public String getLibPath() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.basePath);
        sb.append(File.separator);
        sb.append(this.libDir);
        sb.append(File.separator);
        return sb.toString();
    }

    public String getResPath() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.basePath);
        sb.append(File.separator);
        sb.append(this.resDir);
        sb.append(File.separator);
        return sb.toString();
    }

    public String getGframePath() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.basePath);
        sb.append(File.separator);
        sb.append(this.gframeDir);
        sb.append(File.separator);
        return sb.toString();
    }


}
