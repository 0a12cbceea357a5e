package unnamed;

import android.text.TextUtils;

/**
 * The config of one function module: for each function id, at its position in the '|'-joined
 * string, the index of the table entry this head unit uses.
 */
public abstract class ModuleFuncGroup extends ValueGroup {

    @Override
    protected void parse() {
        if (TextUtils.isEmpty(raw)) {
            return;
        }
        String[] items = raw.split("\\|", -1);
        for (int i = 0; i < items.length; ++i) {
            if (items[i].length() > 0) {
                values.put(i, decodeValue(items[i]));
            }
        }
    }

    public abstract String getGroupName();
}
