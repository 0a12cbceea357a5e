package unnamed;

import android.net.Uri;
import android.util.SparseArray;

/**
 * A '|'-joined string of values, parsed into values by key.
 */
public abstract class ValueGroup {
    protected String raw;
    protected SparseArray<String> values = new SparseArray<>();

    public void setRaw(String raw) {
        this.raw = raw;
        values.clear();
        parse();
    }

    public String getRaw() {
        return raw;
    }

    protected abstract void parse();

    /**
     * A value may carry '|', '^' or '#' percent-escaped.
     */
    protected String decodeValue(String value) {
        return Uri.decode(value);
    }

    public String getValue(int key, String def) {
        return values.get(key, def);
    }
}
