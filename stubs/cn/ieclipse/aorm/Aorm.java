// Stand-in for Aorm (cn.ieclipse.aorm), an annotation-based SQLite mapper that no registry serves.
package cn.ieclipse.aorm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.ieclipse.aorm.annotation.Column;
import cn.ieclipse.aorm.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Creates and upgrades a model's table from its @Table and @Column annotations, and holds the
 * reflection helpers that move a model's fields in and out of rows.
 */
public final class Aorm {

    private Aorm() {
    }

    public static void createTable(SQLiteDatabase db, Class<?> type) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(quote(tableName(type))).append(" (");
        List<Field> fields = columns(type);
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            String sqlType = sqlType(field.getType());
            sql.append(i == 0 ? "" : ", ").append(quote(columnName(field))).append(' ')
                    .append(sqlType);
            if (field.getAnnotation(Column.class).id()) {
                sql.append(sqlType.equals("INTEGER") ? " PRIMARY KEY AUTOINCREMENT"
                        : " PRIMARY KEY");
            }
        }
        db.execSQL(sql.append(')').toString());
    }

    /**
     * Creates the table if it is missing, otherwise adds the columns it lacks; existing rows and
     * columns are kept.
     */
    public static void updateTable(SQLiteDatabase db, Class<?> type) {
        String table = tableName(type);
        Set<String> existing = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null);
        try {
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex).toLowerCase(Locale.ROOT));
            }
        } finally {
            cursor.close();
        }
        if (existing.isEmpty()) {
            createTable(db, type);
            return;
        }
        for (Field field : columns(type)) {
            String column = columnName(field);
            if (!existing.contains(column.toLowerCase(Locale.ROOT))) {
                db.execSQL("ALTER TABLE " + quote(table) + " ADD COLUMN " + quote(column) + " "
                        + sqlType(field.getType()));
            }
        }
    }

    static String quote(String name) {
        return '"' + name.replace("\"", "\"\"") + '"';
    }

    static String tableName(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        if (table == null) {
            throw new IllegalArgumentException(type.getName() + " has no @Table");
        }
        return table.name();
    }

    /** The @Column fields of the class and its superclasses, made accessible. */
    static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static String columnName(Field field) {
        return field.getAnnotation(Column.class).name();
    }

    static Field idField(Class<?> type) {
        for (Field field : columns(type)) {
            if (field.getAnnotation(Column.class).id()) {
                return field;
            }
        }
        throw new IllegalArgumentException(type.getName() + " has no @Column(id = true)");
    }

    /** The column of the Java field with this name, for restrictions written on field names. */
    static String columnOf(Class<?> type, String fieldName) {
        for (Field field : columns(type)) {
            if (field.getName().equals(fieldName)) {
                return columnName(field);
            }
        }
        throw new IllegalArgumentException(type.getName() + " has no @Column field " + fieldName);
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == long.class || t == Long.class || t == int.class || t == Integer.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        throw new IllegalArgumentException("Unsupported column type " + t.getName());
    }

    /** The object's columns; an id of 0 or null is left out so SQLite assigns one. */
    static ContentValues toValues(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(model.getClass())) {
                String name = columnName(field);
                Object v = field.get(model);
                boolean id = field.getAnnotation(Column.class).id();
                if (id && (v == null || (v instanceof Number && ((Number) v).longValue() == 0))) {
                    continue;
                }
                if (v == null) {
                    values.putNull(name);
                } else if (v instanceof String) {
                    values.put(name, (String) v);
                } else if (v instanceof Boolean) {
                    values.put(name, (Boolean) v ? 1 : 0);
                } else if (v instanceof Double || v instanceof Float) {
                    values.put(name, ((Number) v).doubleValue());
                } else {
                    values.put(name, ((Number) v).longValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** Writes the row id SQLite assigned back into the model's integer id field. */
    static void setId(Object model, long rowId) {
        Field field = idField(model.getClass());
        try {
            Class<?> t = field.getType();
            if (t == long.class || t == Long.class) {
                field.set(model, rowId);
            } else if (t == int.class || t == Integer.class) {
                field.set(model, (int) rowId);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new model filled from the cursor's current row; columns the cursor lacks are skipped. */
    static <T> T fromCursor(Cursor cursor, Class<T> type) {
        try {
            T model = type.getDeclaredConstructor().newInstance();
            for (Field field : columns(type)) {
                int i = cursor.getColumnIndex(columnName(field));
                if (i < 0 || (cursor.isNull(i) && field.getType().isPrimitive())) {
                    continue;
                }
                Class<?> t = field.getType();
                Object v;
                if (cursor.isNull(i)) {
                    v = null;
                } else if (t == String.class) {
                    v = cursor.getString(i);
                } else if (t == long.class || t == Long.class) {
                    v = cursor.getLong(i);
                } else if (t == int.class || t == Integer.class) {
                    v = cursor.getInt(i);
                } else if (t == boolean.class || t == Boolean.class) {
                    v = cursor.getInt(i) != 0;
                } else if (t == double.class || t == Double.class) {
                    v = cursor.getDouble(i);
                } else if (t == float.class || t == Float.class) {
                    v = cursor.getFloat(i);
                } else {
                    throw new IllegalArgumentException("Unsupported column type " + t.getName());
                }
                field.set(model, v);
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build " + type.getName() + " from a row", e);
        }
    }
}
