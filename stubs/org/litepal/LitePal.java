// Replacement for LitePal (not served by the registry): real persistence in SQLite through Android's own
// SQLite API, one table for each model that assets/litepal.xml lists.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import org.litepal.crud.LitePalSupport;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public final class LitePal {
    static Context context;
    private static SQLiteOpenHelper helper;

    private LitePal() {
    }

    /** Reads assets/litepal.xml: the database name, its version and the model classes that get a table. */
    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext();
        // This stub reads and parses litepal.xml here and throws IllegalStateException if the file
        // cannot be read; LitePal's initialize only keeps the context and reads the configuration
        // when the database is first used.
        try (InputStream in = LitePal.context.getAssets().open("litepal.xml")) {
            Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
            String name = ((org.w3c.dom.Element) xml.getElementsByTagName("dbname").item(0)).getAttribute("value");
            int version = Integer.parseInt(((org.w3c.dom.Element) xml.getElementsByTagName("version").item(0)).getAttribute("value"));
            NodeList mappings = xml.getElementsByTagName("mapping");
            List<Class<?>> models = new ArrayList<>();
            for (int i = 0; i < mappings.getLength(); i++) {
                models.add(Class.forName(((org.w3c.dom.Element) mappings.item(i)).getAttribute("class")));
            }
            helper = new SQLiteOpenHelper(LitePal.context, name + ".db", null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    for (Class<?> model : models) {
                        db.execSQL(createTable(model));
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    // On a version change this stub drops every listed model's table and recreates
                    // it empty, so all stored rows are lost; LitePal instead alters existing
                    // tables to match the models and keeps their data.
                    for (Class<?> model : models) {
                        db.execSQL("DROP TABLE IF EXISTS " + table(model));
                    }
                    onCreate(db);
                }
            };
        } catch (Exception e) {
            throw new IllegalStateException("assets/litepal.xml cannot be read", e);
        }
    }

    public static SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        StringBuilder where = new StringBuilder();
        for (long id : ids) {
            where.append(where.length() == 0 ? "id IN (" : ",").append(id);
        }
        String selection = ids.length == 0 ? null : where.append(')').toString();
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = getDatabase().query(table(modelClass), null, selection, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                T row = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : columns(modelClass)) {
                    readColumn(cursor, field, row);
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    public static int delete(Class<?> modelClass, long id) {
        return getDatabase().delete(table(modelClass), "id = ?", new String[]{String.valueOf(id)});
    }

    /** Inserts the model, or replaces the row with its id; returns whether it was stored. */
    public static boolean save(LitePalSupport model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(model.getClass())) {
                Object value = field.get(model);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof byte[]) {
                    values.put(field.getName(), (byte[]) value);
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(field.getName(), ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(field.getName(), ((Number) value).longValue());
                } else {
                    values.put(field.getName(), value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // Unlike LitePal, which assigns the generated id to the saved model, this stub never
        // writes the row id back into the model; the row key is whatever the id field held when
        // save was called.
        return getDatabase().insertWithOnConflict(table(model.getClass()), null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    static String table(Class<?> model) {
        return model.getSimpleName().toLowerCase();
    }

    static List<Field> columns(Class<?> model) {
        List<Field> fields = new ArrayList<>();
        for (Field field : model.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    static String createTable(Class<?> model) {
        StringBuilder sql = new StringBuilder("CREATE TABLE ").append(table(model)).append(" (");
        for (Field field : columns(model)) {
            Class<?> type = field.getType();
            String column = type == byte[].class ? "BLOB"
                    : type == String.class ? "TEXT"
                    : type == double.class || type == float.class || type == Double.class || type == Float.class ? "REAL"
                    : "INTEGER";
            sql.append(field.getName()).append(' ').append(column);
            if (field.getName().equals("id")) {
                sql.append(" PRIMARY KEY");
            }
            sql.append(", ");
        }
        return sql.substring(0, sql.length() - 2) + ")";
    }

    private static void readColumn(Cursor cursor, Field field, Object row) throws IllegalAccessException {
        int index = cursor.getColumnIndex(field.getName());
        if (index < 0 || cursor.isNull(index)) {
            return;
        }
        Class<?> type = field.getType();
        if (type == String.class) {
            field.set(row, cursor.getString(index));
        } else if (type == byte[].class) {
            field.set(row, cursor.getBlob(index));
        } else if (type == long.class || type == Long.class) {
            field.set(row, cursor.getLong(index));
        } else if (type == int.class || type == Integer.class) {
            field.set(row, cursor.getInt(index));
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(row, cursor.getInt(index) != 0);
        } else if (type == double.class || type == Double.class) {
            field.set(row, cursor.getDouble(index));
        } else if (type == float.class || type == Float.class) {
            field.set(row, cursor.getFloat(index));
        }
    }
}
