/*
 * Two static registrations set state that later calls need: register(RestAdapter) fills settings
 * for getSettings, and register(Context) builds the helper that getDefaultInstance dereferences,
 * so it must run before any store is opened. Each instance wraps its own SQLite connection to the
 * Warning table, which the caller must close. copyToDatabase inserts rows, and Query.findAll turns
 * matching rows into Warning objects collected in a Results list.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * What the app registers at start: its REST settings (register(RestAdapter)) and its local object
 * store (register(Context)), a database on the device that keeps the warnings across restarts.
 * getDefaultInstance() opens the store; queries read like where(Warning.class).equalTo("shown",
 * true).and().sort("date", SortOrder.DESCENDING).findAll().
 */
public class RestAdapterRegistry {

    public static final String DATABASE_NAME = "oclock.db";
    public static final String WARNING_TABLE = "Warning";

    /**
     * Null until register(RestAdapter) runs, so getSettings returns null before that.
     */
    public static RestAdapter settings;
    /**
     * Null until register(Context) runs; getDefaultInstance throws NullPointerException if it is
     * called earlier.
     */
    public static SQLiteOpenHelper helper;

    public final SQLiteDatabase database;

    public RestAdapterRegistry(SQLiteDatabase database) {
        this.database = database;
    }

    public static void register(RestAdapter restAdapter) {
        settings = restAdapter;
    }

    public static RestAdapter getSettings() {
        return settings;
    }

    public static void register(Context context) {
        // Schema version 1. onCreate runs only when the database file is first created and builds
        // the single Warning table, with shown stored as 0/1 and date as a long.
        helper = new SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + WARNING_TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, shown INTEGER NOT NULL, date INTEGER NOT NULL, timestamp TEXT NOT NULL, message TEXT NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** A connection of its own to the store (the helper creates the database on first use). */
    public static RestAdapterRegistry getDefaultInstance() {
        // The helper's connection creates the file if needed, but only its path is used. A second
        // connection is opened on that path, so close() on this instance leaves the helper's
        // connection open.
        String path = helper.getWritableDatabase().getPath();
        return new RestAdapterRegistry(SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE));
    }

    /**
     * The query always reads the Warning table; the class argument only fixes the generic type of
     * the results.
     */
    public <T> Query<T> where(Class<T> type) {
        return new Query<>(this);
    }

    /** Detached copies of stored objects, which stay usable after close(). */
    public <T> List<T> copyFromDatabase(List<T> results) {
        return new ArrayList<>(results);
    }

    public void copyToDatabase(Warning warning) {
        ContentValues values = new ContentValues();
        // shown is written as 1 or 0, and findAll maps only 1 back to true.
        values.put("shown", warning.shown ? 1 : 0);
        values.put("date", warning.date);
        values.put("timestamp", warning.timestamp);
        values.put("message", warning.message);
        // id is left out so that AUTOINCREMENT assigns it.
        database.insert(WARNING_TABLE, null, values);
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void commitTransaction() {
        // setTransactionSuccessful must come before endTransaction, or endTransaction rolls back
        // every insert made since beginTransaction.
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    public void close() {
        // Results returned earlier stay readable after this, since findAll copies each row into a
        // Warning before its cursor closes.
        database.close();
    }

    /**
     * A query on the warnings: conditions joined with and(), an optional order.
     */
    public static class Query<T> {

        public final RestAdapterRegistry store;
        public final StringBuilder selection = new StringBuilder();
        public final List<String> arguments = new ArrayList<>();
        /**
         * Null means no ORDER BY; a later sort call replaces an earlier one.
         */
        public String orderBy;

        public Query(RestAdapterRegistry store) {
            this.store = store;
        }

        public Query<T> equalTo(String field, boolean value) {
            selection.append(field).append(" = ?");
            // equalTo("shown", true) appends "shown = ?" and binds the argument "1".
            arguments.add(value ? "1" : "0");
            return this;
        }

        public Query<T> and() {
            return this;
        }

        public Query<T> sort(String field, SortOrder order) {
            // sort("date", DESCENDING) gives "date DESC", which puts the largest millisecond
            // timestamp first.
            orderBy = field + (order == SortOrder.DESCENDING ? " DESC" : " ASC");
            return this;
        }

        @SuppressWarnings("unchecked")
        public Results<T> findAll() {
            Results<T> results = new Results<>(this);
            String[] args = arguments.toArray(new String[0]);
            // With no equalTo the selection is empty and every row is read. try-with-resources
            // closes the cursor even when a column lookup throws.
            try (Cursor cursor = store.database.query(WARNING_TABLE, null, selection.toString(), args, null, null, orderBy)) {
                while (cursor.moveToNext()) {
                    Warning warning = new Warning();
                    // The row id is not read, so a Warning holds no link back to its row.
                    warning.shown = cursor.getInt(cursor.getColumnIndexOrThrow("shown")) == 1;
                    warning.date = cursor.getLong(cursor.getColumnIndexOrThrow("date"));
                    warning.timestamp = cursor.getString(cursor.getColumnIndexOrThrow("timestamp"));
                    warning.message = cursor.getString(cursor.getColumnIndexOrThrow("message"));
                    // Each element is a Warning whatever T is. Erasure lets the cast pass here; a
                    // mismatched T fails only where the caller reads an element.
                    results.add((T) warning);
                }
            }
            return results;
        }
    }

    /**
     * The objects a query found; deleteAll() removes them from the store.
     */
    public static class Results<T> extends ArrayList<T> {

        /**
         * Kept so deleteAll can reuse the query's selection and arguments.
         */
        public final Query<T> query;

        public Results(Query<T> query) {
            this.query = query;
        }

        public void deleteAll() {
            // Deletes by re-running the query's conditions, not by row id, so matching rows
            // inserted after findAll also go. With no conditions the where clause is empty and
            // every warning is removed.
            query.store.database.delete(WARNING_TABLE, query.selection.toString(), query.arguments.toArray(new String[0]));
            // Empties this list to match the store.
            clear();
        }
    }
}
