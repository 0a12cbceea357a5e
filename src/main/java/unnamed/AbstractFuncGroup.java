package unnamed;

import android.support.annotation.NonNull;

/**
 * A function module whose table rows are its function ids; the parsed config picks the entry of
 * each row.
 */
public abstract class AbstractFuncGroup extends ModuleFuncGroup {

    @NonNull
    protected abstract FuncItem[][] getFuncTable();

    /**
     * The entry the config names for this function, or null when the config names none or one
     * outside the row.
     */
    public FuncItem getFunc(int funcId) {
        FuncItem[][] table = getFuncTable();
        if (funcId < 0 || funcId >= table.length) {
            return null;
        }
        int index = IntentLauncher.parseIntOrDefault(getValue(funcId, null), -1);
        FuncItem[] row = table[funcId];
        if (row == null || index < 0 || index >= row.length) {
            return null;
        }
        return row[index];
    }
}
