/*
 * Stand-in for the litesuits-orm LiteOrm, which no registry serves. A small working replacement on
 * android.database.sqlite: a table per @Table class, a column per non-static field (named by
 * @Column or the field), an auto-increment @PrimaryKey filled in on save; values always go to
 * SQLite as parameters.
 */
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LiteOrm {

    private static final Map<String, LiteOrm> INSTANCES = new HashMap<String, LiteOrm>();

    private final SQLiteDatabase db;
    private final Set<Class<?>> createdTables = new HashSet<Class<?>>();

    private LiteOrm(Context context, String dbName) {
        db = context.getApplicationContext().openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
    }

    public static synchronized LiteOrm newSingleInstance(Context context, String dbName) {
        String path = context.getDatabasePath(dbName).getPath();
        LiteOrm orm = INSTANCES.get(path);
        if (orm == null || !orm.db.isOpen()) {
            orm = new LiteOrm(context, dbName);
            INSTANCES.put(path, orm);
        }
        return orm;
    }

    public <T> ArrayList<T> query(Class<T> claxx) {
        return query(claxx, null, null);
    }

    @SuppressWarnings("unchecked")
    public <T> ArrayList<T> query(QueryBuilder qb) {
        WhereBuilder where = qb.getWhereBuilder();
        return query((Class<T>) qb.getQueryClass(), where == null ? null : where.getWhere(),
                where == null ? null : where.getWhereArgs());
    }

    public long save(Object entity) {
        ensureTable(entity.getClass());
        Field key = keyField(entity.getClass());
        ContentValues values = values(entity, key != null && isAutoKey(key) && keyValue(entity, key) == 0);
        long rowId = db.insertWithOnConflict(tableName(entity.getClass()), null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        if (key != null && isAutoKey(key) && rowId != -1) {
            setField(entity, key, rowId);
        }
        return rowId;
    }

    public int update(Object entity) {
        ensureTable(entity.getClass());
        Field key = keyField(entity.getClass());
        return db.update(tableName(entity.getClass()), values(entity, false), quote(columnName(key)) + "=?",
                new String[] { String.valueOf(getField(entity, key)) });
    }

    public int delete(Object entity) {
        ensureTable(entity.getClass());
        Field key = keyField(entity.getClass());
        return db.delete(tableName(entity.getClass()), quote(columnName(key)) + "=?",
                new String[] { String.valueOf(getField(entity, key)) });
    }

    public int delete(List<?> entities) {
        int count = 0;
        db.beginTransaction();
        try {
            for (Object entity : entities) {
                count += delete(entity);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    public int deleteAll(Class<?> claxx) {
        ensureTable(claxx);
        return db.delete(tableName(claxx), null, null);
    }

    private <T> ArrayList<T> query(Class<T> claxx, String where, String[] args) {
        ensureTable(claxx);
        ArrayList<T> list = new ArrayList<T>();
        Cursor cursor = db.query(tableName(claxx), null, where, args, null, null, null);
        try {
            List<Field> fields = fields(claxx);
            while (cursor.moveToNext()) {
                T entity = claxx.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(columnName(field));
                    if (index >= 0 && !cursor.isNull(index)) {
                        setField(entity, field, read(cursor, index, field.getType()));
                    }
                }
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private void ensureTable(Class<?> claxx) {
        if (createdTables.contains(claxx)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(tableName(claxx))).append(" (");
        boolean first = true;
        for (Field field : fields(claxx)) {
            sql.append(first ? "" : ", ").append(quote(columnName(field))).append(' ').append(sqlType(field.getType()));
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                sql.append(isAutoKey(field) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
            first = false;
        }
        db.execSQL(sql.append(')').toString());
        createdTables.add(claxx);
    }

    private static String tableName(Class<?> claxx) {
        Table table = claxx.getAnnotation(Table.class);
        return table != null ? table.value() : claxx.getSimpleName();
    }

    private static String columnName(Field field) {
        Column column = field.getAnnotation(Column.class);
        return column != null ? column.value() : field.getName();
    }

    private static String quote(String name) {
        return '"' + name + '"';
    }

    private static List<Field> fields(Class<?> claxx) {
        List<Field> list = new ArrayList<Field>();
        for (Field field : claxx.getDeclaredFields()) {
            int mod = field.getModifiers();
            if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !field.isSynthetic()
                    && sqlType(field.getType()) != null) {
                field.setAccessible(true);
                list.add(field);
            }
        }
        return list;
    }

    private static Field keyField(Class<?> claxx) {
        for (Field field : fields(claxx)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static boolean isAutoKey(Field field) {
        return field.getAnnotation(PrimaryKey.class).value() == PrimaryKey.AssignType.AUTO_INCREMENT;
    }

    private static long keyValue(Object entity, Field key) {
        return ((Number) getField(entity, key)).longValue();
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == long.class || type == short.class || type == byte.class
                || type == boolean.class || type == Integer.class || type == Long.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return "REAL";
        }
        return null;
    }

    private static ContentValues values(Object entity, boolean skipKey) {
        ContentValues values = new ContentValues();
        for (Field field : fields(entity.getClass())) {
            if (skipKey && field.isAnnotationPresent(PrimaryKey.class)) {
                continue;
            }
            Object value = getField(entity, field);
            String column = columnName(field);
            if (value == null) {
                values.putNull(column);
            } else if (value instanceof Boolean) {
                values.put(column, (Boolean) value ? 1 : 0);
            } else if (value instanceof Number && !(value instanceof Float || value instanceof Double)) {
                values.put(column, ((Number) value).longValue());
            } else if (value instanceof Number) {
                values.put(column, ((Number) value).doubleValue());
            } else {
                values.put(column, value.toString());
            }
        }
        return values;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(index);
        }
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        }
        if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        }
        if (type == short.class) {
            return cursor.getShort(index);
        }
        if (type == byte.class) {
            return (byte) cursor.getInt(index);
        }
        if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        }
        if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        }
        return cursor.getDouble(index);
    }

    private static Object getField(Object entity, Field field) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setField(Object entity, Field field, Object value) {
        try {
            if (field.getType() == int.class && value instanceof Long) {
                value = ((Long) value).intValue();
            }
            field.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
