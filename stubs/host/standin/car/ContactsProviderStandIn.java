// Stand-in for: the car's Bluetooth phone contacts provider (content://com.coagent.contacts on the
// Incall head units, content://com.car.contacts on the "com.car" ones: the synced phone book).
// Answers a query with the contacts a test or the launcher adds, in the columns asked for (display
// name and number), or in both providers' names when none are asked for.
package standin.car;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ContactsProviderStandIn extends ContentProvider {
    public static final String AUTHORITY = "com.coagent.contacts";
    public static final String CAR_AUTHORITY = "com.car.contacts";
    /** Name and number of each synced contact. */
    public static final List<String[]> CONTACTS = new CopyOnWriteArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection : new String[] {Phone.DISPLAY_NAME, Phone.NUMBER, "name", "number"};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (String[] contact : CONTACTS) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                row[i] = Phone.NUMBER.equals(columns[i]) || "number".equals(columns[i]) ? contact[1] : contact[0];
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
