/*
 * Reads and writes rows of the Attachments table through the database handle s_2. Writes run on
 * the caller's thread. insertAll hands the whole list to the insertion adapter, and deleteByNoteId
 * borrows the shared delete statement, binds the note id, runs it and hands the statement back.
 * Both bracket their work with c() before the try, n() only after the work succeeds, and k() in
 * finally, so k() runs even when the write throws. Reads build a query and pass v_2.a a Callable
 * that opens a cursor, maps each row to a NoteImage and closes the cursor.
 */
package app.attachment;

import a1.s_2;
import a1.v_2;

import android.database.Cursor;

import e4.u_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AttachmentDaoImpl implements AttachmentDao {
    /**
     * Shared by both writes and by the Callables, which reach it through AttachmentDaoImpl.this.
     */
    public final s_2 database;
    public final AttachmentInsertionAdapter insertionAdapter;

    /**
     * Its a() hands out one cached statement while no other caller holds it, and compiles a fresh
     * one otherwise.
     */
    public final AttachmentDeleteStatement deleteStatement;

    public AttachmentDaoImpl(final s_2 db) {
        this.database = db;
        new AtomicBoolean(false);
        this.insertionAdapter = new AttachmentInsertionAdapter(db);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteStatement = new AttachmentDeleteStatement(db);
    }

    @Override
    public void insertAll(final List<NoteImage> list) {
        // If the list throws inside g(), n() is skipped but k() in finally still runs.
        this.database.b();
        final s_2 db = this.database;
        db.c();
        try {
            this.insertionAdapter.g(list);
            this.database.n();
        } finally {
            this.database.k();
        }
    }

    @Override
    public void deleteByNoteId(final int noteId) {
        this.database.b();
        // If an earlier caller still holds the cached statement, this is a freshly compiled one
        // instead.
        final e1.e_2 statement = this.deleteStatement.a();
        // Position 1 is the single ? in "delete from Attachments where noteId = ?".
        statement.i(1, noteId);
        final s_2 db = this.database;
        db.c();
        try {
            statement.x();
            this.database.n();
        } finally {
            this.database.k();
            // Runs after k() and even when x() throws, so the cached statement's in-use flag is
            // cleared. For a fresh statement the identity check in d() fails and nothing changes.
            // Example: two overlapping deletes get the cached and a fresh statement; only the
            // first one's release frees the cache.
            this.deleteStatement.d(statement);
        }
    }

    @Override
    public u_2 getAll() {
        // The second argument matches the count of ? in the SQL: 0 here and 1 in getByNoteId.
        final a1.u_2 query = a1.u_2.e("SELECT * FROM Attachments", 0);
        return v_2.a(new Callable() {
            @Override
            public final Object call() {
                // The cursor is opened only inside call(), so when the rows are read depends on
                // how v_2.a's result runs the Callable.
                final Cursor cursor = AttachmentDaoImpl.this.database.m(query);
                try {
                    final int idIndex = c1.b_2.a(cursor, "id");
                    final int uriIndex = c1.b_2.a(cursor, "uri");
                    final int nameIndex = c1.b_2.a(cursor, "name");
                    final int sizeIndex = c1.b_2.a(cursor, "size");
                    final int lengthIndex = c1.b_2.a(cursor, "length");
                    final int mimeTypeIndex = c1.b_2.a(cursor, "mimeType");
                    final int noteIdIndex = c1.b_2.a(cursor, "noteId");
                    // The list is sized to the row count so it does not grow while filling.
                    final ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final NoteImage noteImage = new NoteImage();
                        noteImage.id = cursor.getInt(idIndex);
                        String uri;
                        // Text columns are checked with isNull first, so a NULL uri, name or
                        // mimeType stays null on the NoteImage; numeric columns are read without
                        // that check.
                        if (cursor.isNull(uriIndex)) {
                            uri = null;
                        } else {
                            uri = cursor.getString(uriIndex);
                        }
                        noteImage.uri = uri;
                        String name;
                        if (cursor.isNull(nameIndex)) {
                            name = null;
                        } else {
                            name = cursor.getString(nameIndex);
                        }
                        noteImage.name = name;
                        noteImage.size = cursor.getLong(sizeIndex);
                        noteImage.length = cursor.getLong(lengthIndex);
                        String mimeType;
                        if (cursor.isNull(mimeTypeIndex)) {
                            mimeType = null;
                        } else {
                            mimeType = cursor.getString(mimeTypeIndex);
                        }
                        noteImage.mimeType = mimeType;
                        noteImage.noteId = cursor.getInt(noteIdIndex);
                        list.add(noteImage);
                    }
                    return list;
                } finally {
                    // Closing in finally releases the cursor even if reading a row throws.
                    cursor.close();
                }
            }

            @Override
            public final void finalize() {
                // query stays captured by the Callable and reaches g() only when the Callable
                // itself is finalized.
                query.g();
            }
        });
    }

    @Override
    public u_2 getByNoteId(final int noteId) {
        final a1.u_2 query = a1.u_2.e("select * from Attachments where noteId = ?", 1);
        // Binds the noteId filter before the Callable exists, so every run of call() uses the same
        // id.
        query.i(1, noteId);
        return v_2.a(new Callable() {
            @Override
            public final Object call() {
                final Cursor cursor = AttachmentDaoImpl.this.database.m(query);
                try {
                    final int idIndex = c1.b_2.a(cursor, "id");
                    final int uriIndex = c1.b_2.a(cursor, "uri");
                    final int nameIndex = c1.b_2.a(cursor, "name");
                    final int sizeIndex = c1.b_2.a(cursor, "size");
                    final int lengthIndex = c1.b_2.a(cursor, "length");
                    final int mimeTypeIndex = c1.b_2.a(cursor, "mimeType");
                    final int noteIdIndex = c1.b_2.a(cursor, "noteId");
                    final ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final NoteImage noteImage = new NoteImage();
                        noteImage.id = cursor.getInt(idIndex);
                        String uri;
                        if (cursor.isNull(uriIndex)) {
                            uri = null;
                        } else {
                            uri = cursor.getString(uriIndex);
                        }
                        noteImage.uri = uri;
                        String name;
                        if (cursor.isNull(nameIndex)) {
                            name = null;
                        } else {
                            name = cursor.getString(nameIndex);
                        }
                        noteImage.name = name;
                        noteImage.size = cursor.getLong(sizeIndex);
                        noteImage.length = cursor.getLong(lengthIndex);
                        String mimeType;
                        if (cursor.isNull(mimeTypeIndex)) {
                            mimeType = null;
                        } else {
                            mimeType = cursor.getString(mimeTypeIndex);
                        }
                        noteImage.mimeType = mimeType;
                        noteImage.noteId = cursor.getInt(noteIdIndex);
                        list.add(noteImage);
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public final void finalize() {
                query.g();
            }
        });
    }
}
