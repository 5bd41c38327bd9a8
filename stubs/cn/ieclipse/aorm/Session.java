// Stand-in for Aorm's Session (cn.ieclipse.aorm), which no registry serves.
package cn.ieclipse.aorm;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes annotated model objects in the helper's database.
 */
public class Session {
    private final SQLiteOpenHelper helper;
    private final ContentResolver resolver;

    /** The resolver is used to tell observers of a Uri about inserts; it may be null. */
    public Session(SQLiteOpenHelper helper, ContentResolver resolver) {
        this.helper = helper;
        this.resolver = resolver;
    }

    /**
     * Stores the model as a new row and writes the assigned id into its id field. When notifyUri is
     * not null its observers are notified. Returns the row id, or -1 when the insert failed.
     */
    public long insert(Object model, Uri notifyUri) {
        long rowId = helper.getWritableDatabase()
                .insert(Aorm.quote(Aorm.tableName(model.getClass())), null, Aorm.toValues(model));
        if (rowId != -1) {
            Aorm.setId(model, rowId);
            if (notifyUri != null && resolver != null) {
                resolver.notifyChange(notifyUri, null);
            }
        }
        return rowId;
    }

    /** Every row of the class's table as model objects. */
    public <T> List<T> list(Class<T> type) {
        List<T> models = new ArrayList<>();
        for (Object[] row : listAll(Criteria.create(type))) {
            models.add(type.cast(row[0]));
        }
        return models;
    }

    /** The rows matching the criteria, all columns; the caller closes the cursor. */
    public Cursor query(Criteria criteria) {
        return helper.getReadableDatabase().query(Aorm.quote(Aorm.tableName(criteria.type)), null,
                criteria.where(), criteria.args(), null, null, null);
    }

    /** The rows matching the criteria, each an Object[] with the model at index 0. */
    public List<Object[]> listAll(Criteria criteria) {
        return CursorUtils.getFromCursor(query(criteria), new Class<?>[] {criteria.type}, null);
    }

    /** Deletes the row with this id; returns the number of rows deleted. */
    public int deleteById(Class<?> type, long id) {
        return helper.getWritableDatabase().delete(Aorm.quote(Aorm.tableName(type)),
                Aorm.quote(Aorm.columnName(Aorm.idField(type))) + " = ?",
                new String[] {String.valueOf(id)});
    }
}
