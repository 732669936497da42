/*
 * Reads and writes Note rows in the Notes table through three adapters built in the constructor.
 * Each adapter pairs one SQL statement with a binder. insert and update run their adapter at once,
 * between database.c() and database.k(). delete and getAll instead return objects that wrap a
 * Callable, so their SQL runs only inside call(). bind and read hold the single pairing of Note
 * fields to columns, which the insert and update adapters and both queries share.
 */
package app.attachment;

import a1.h_2;
import a1.s_2;
import a1.v_2;

import android.database.Cursor;

import e4.u_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the Notes table, in the same shape as AttachmentDaoImpl. Every read maps all 12 columns
 * by name, and every write binds them in the column order of its SQL.
 */
public final class NoteDaoImpl implements NoteDao {
    /**
     * Every method and all three adapters use this one instance.
     */
    public final s_2 database;
    public final h_2 insertionAdapter;
    public final h_2 updateAdapter;
    public final h_2 deletionAdapter;

    public NoteDaoImpl(final s_2 db) {
        this.database = db;
        this.insertionAdapter = new h_2(db) {
            @Override
            public String c() {
                // nullif binds an id of 0 as NULL instead of 0. INSERT OR REPLACE replaces any row
                // whose key already matches.
                return "INSERT OR REPLACE INTO `Notes` (`id`,`creation`,`lastModification`,`title`,`content`,`subContent`,`latitude`,`longitude`,`address`,`categoryId`,`background`,`weatherKey`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(final e1.e_2 statement, final Object item) {
                bind(statement, (Note) item);
            }
        };
        this.updateAdapter = new h_2(db) {
            @Override
            public String c() {
                // SET `id` = ? gets the note's own id from bind, so the row keeps its key.
                return "UPDATE OR ABORT `Notes` SET `id` = ?,`creation` = ?,`lastModification` = ?,`title` = ?,`content` = ?,`subContent` = ?,`latitude` = ?,`longitude` = ?,`address` = ?,`categoryId` = ?,`background` = ?,`weatherKey` = ? WHERE `id` = ?";
            }

            @Override
            public void e(final e1.e_2 statement, final Object item) {
                // Fills placeholders 1 to 12 in the same order as the INSERT, which is why both
                // adapters can share bind.
                bind(statement, (Note) item);
                // Index 13 is the WHERE id.
                statement.i(13, ((Note) item).id);
            }
        };
        this.deletionAdapter = new h_2(db) {
            @Override
            public String c() {
                return "DELETE FROM `Notes` WHERE `id` = ?";
            }

            @Override
            public void e(final e1.e_2 statement, final Object item) {
                // Only the id is read; the note's other fields play no part in deleting.
                statement.i(1, ((Note) item).id);
            }
        };
    }

    /**
     * Indexes follow the column order written in both the INSERT and the UPDATE SQL. Several
     * fields go to differently named columns: createTime to creation, updateTime to
     * lastModification, summary to subContent, locationName to address and bgImagePath to
     * background. A new column needs a matching index here and in both SQL strings.
     */
    static void bind(final e1.e_2 statement, final Note note) {
        statement.i(1, note.id);
        statement.i(2, note.createTime);
        statement.i(3, note.updateTime);
        bindText(statement, 4, note.title);
        bindText(statement, 5, note.content);
        bindText(statement, 6, note.summary);
        statement.bindDouble(7, note.latitude);
        statement.bindDouble(8, note.longitude);
        bindText(statement, 9, note.locationName);
        statement.i(10, note.categoryId);
        bindText(statement, 11, note.bgImagePath);
        bindText(statement, 12, note.weatherKey);
    }

    /**
     * Null strings take the C path and never reach h.
     */
    static void bindText(final e1.e_2 statement, final int index, final String value) {
        if (value == null) {
            statement.C(index);
        } else {
            statement.h(index, value);
        }
    }

    /**
     * Uses the same field-to-column pairs as bind, so a field added to one must be added to the
     * other. It reads the row the cursor is already on and never moves the cursor.
     */
    static Note read(final Cursor cursor) {
        final Note note = new Note();
        note.id = cursor.getInt(c1.b_2.a(cursor, "id"));
        note.createTime = cursor.getLong(c1.b_2.a(cursor, "creation"));
        note.updateTime = cursor.getLong(c1.b_2.a(cursor, "lastModification"));
        note.title = cursor.getString(c1.b_2.a(cursor, "title"));
        note.content = cursor.getString(c1.b_2.a(cursor, "content"));
        note.summary = cursor.getString(c1.b_2.a(cursor, "subContent"));
        note.latitude = cursor.getDouble(c1.b_2.a(cursor, "latitude"));
        note.longitude = cursor.getDouble(c1.b_2.a(cursor, "longitude"));
        note.locationName = cursor.getString(c1.b_2.a(cursor, "address"));
        note.categoryId = cursor.getInt(c1.b_2.a(cursor, "categoryId"));
        note.bgImagePath = cursor.getString(c1.b_2.a(cursor, "background"));
        note.weatherKey = cursor.getString(c1.b_2.a(cursor, "weatherKey"));
        return note;
    }

    /**
     * Returns the new row id.
     */
    @Override
    public long insert(final Note note) {
        // database.b() runs before c(). k() sits in finally, so it runs even when the adapter
        // throws, and n() is reached only after a write that returned normally.
        this.database.b();
        this.database.c();
        try {
            // The row id is kept in a local so it can be returned after finally has run k().
            final long rowId = this.insertionAdapter.h(note);
            this.database.n();
            return rowId;
        } finally {
            this.database.k();
        }
    }

    @Override
    public void update(final Note... notes) {
        // Same b, c, n, k sequence as insert, applied to every note passed.
        this.database.b();
        this.database.c();
        try {
            this.updateAdapter.f(notes);
            this.database.n();
        } finally {
            this.database.k();
        }
    }

    /**
     * Deletes the notes when subscribed; completes with no value.
     */
    @Override
    public u_2 delete(final Note... notes) {
        // Nothing touches the database here. The body, with the same c, n, k sequence as update,
        // runs only inside call(), and its null result is the no-value outcome.
        return new t5.a_2<>(new Callable<Object>() {
            @Override
            public Object call() {
                NoteDaoImpl.this.database.c();
                try {
                    NoteDaoImpl.this.deletionAdapter.f(notes);
                    NoteDaoImpl.this.database.n();
                    return null;
                } finally {
                    NoteDaoImpl.this.database.k();
                }
            }
        });
    }

    /**
     * Newest first.
     */
    @Override
    public u_2 getAll() {
        // Built once per getAll call, with no arguments, and reused by every run of call(). It
        // reaches g() only in finalize, when the Callable is collected.
        final a1.u_2 query = a1.u_2.e("SELECT * FROM Notes ORDER BY creation DESC", 0);
        return v_2.a(new Callable<List<Note>>() {
            @Override
            public List<Note> call() {
                final Cursor cursor = NoteDaoImpl.this.database.m(query);
                try {
                    // Presized to the row count; an empty table yields an empty list, not null.
                    final List<Note> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        list.add(read(cursor));
                    }
                    return list;
                } finally {
                    // Closing in finally frees the cursor even if read throws on a row.
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.g();
            }
        });
    }

    /**
     * Returns null when no row has this id.
     */
    @Override
    public Note findById(final int id) {
        // One placeholder, filled with the id on the next line before the query runs.
        final a1.u_2 query = a1.u_2.e("select * from Notes where id = ?", 1);
        query.i(1, id);
        this.database.b();
        final Cursor cursor = this.database.m(query);
        try {
            // Only the first matching row is read.
            return cursor.moveToFirst() ? read(cursor) : null;
        } finally {
            cursor.close();
            // g() follows the cursor close and runs on every path, including a throw from read.
            query.g();
        }
    }
}
