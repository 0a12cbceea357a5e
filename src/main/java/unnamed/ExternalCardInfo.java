/*
 * Describes an external storage card's path, root path and access flags, and renders them as one
 * Chinese-labelled line; only the path and the read and write flags have setters.
 */
package unnamed;

public class ExternalCardInfo {
    private String sdPath;
    private boolean hasDetailList;
    private boolean rootPathReadable;
    private String rootPath;
    private boolean readable;
    private boolean writable;

    public String getSdPath() {
        return sdPath;
    }

    public void setSdPath(String sdPath) {
        this.sdPath = sdPath;
    }

    public void setReadable(boolean readable) {
        this.readable = readable;
    }

    public void setWritable(boolean writable) {
        this.writable = writable;
    }

    @Override
    public String toString() {
        // Labelled parts are separated by commas, but the three access flags are appended with no
        // separator, e.g. 根路径可读可读不可写, and a null path prints as null.
        StringBuilder result = new StringBuilder();
        result.append("外卡路径：");
        result.append(sdPath);
        result.append(", ");
        result.append("外卡根路径：");
        result.append(rootPath);
        result.append(", ");
        result.append("detail_list：");
        result.append(hasDetailList ? "有" : "无");
        result.append(", ");
        result.append(rootPathReadable ? "根路径可读" : "根路径不可读");
        result.append(readable ? "可读" : "不可读");
        result.append(writable ? "可写" : "不可写");
        return result.toString();
    }
}
