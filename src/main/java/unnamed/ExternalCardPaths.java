/*
 * Mutable pair of storage card paths, a root path and an external path, with plain accessors; both
 * start null.
 */
package unnamed;

/**
 * Description: sd卡路径信息
 */
public class ExternalCardPaths {
    private String rootPath;
    private String externalPath;

    public String getRootPath() {
        return rootPath;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public String getExternalPath() {
        return externalPath;
    }

    public void setExternalPath(String externalPath) {
        this.externalPath = externalPath;
    }
}
