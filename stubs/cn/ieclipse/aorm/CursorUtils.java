// Stand-in for Aorm's CursorUtils (cn.ieclipse.aorm), which no registry serves.
package cn.ieclipse.aorm;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns query cursors into model objects.
 */
public final class CursorUtils {

    private CursorUtils() {
    }

    /**
     * Reads every row of the cursor, then closes it. Each row becomes an Object[] holding one new
     * instance of each class, in order, filled from the columns named by its @Column annotations.
     * The aliases name the classes in a joined query; the one-table queries of Session carry none
     * in their column names, so they are not needed to read the rows.
     */
    public static List<Object[]> getFromCursor(Cursor cursor, Class<?>[] classes,
                                               String[] aliases) {
        List<Object[]> rows = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                Object[] row = new Object[classes.length];
                for (int i = 0; i < classes.length; i++) {
                    row[i] = Aorm.fromCursor(cursor, classes[i]);
                }
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }
}
