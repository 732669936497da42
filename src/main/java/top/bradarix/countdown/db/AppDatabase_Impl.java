/*
 * Describes the app's SQLite schema of five tables (CountDown, Category, Notes, Attachments,
 * NoteCategory) and hands out one lazily built DAO object per entity group. The open-helper path
 * starts in e(): it wraps an anonymous callback whose a() runs the CREATE statements and whose b()
 * rebuilds an expected description of every table and compares it with the one read back from the
 * open database. The four DAO getters share this instance as their database, and each caches its
 * DAO in a volatile field under a lock on this object. d(), f(), g() and h() return fixed values
 * built from the same table and DAO lists.
 */
package top.bradarix.countdown.db;

import a1.e_2;
import a1.l_2;
import a1.t_2;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import countdown.CategoryDao;
import countdown.CategoryDaoImpl;
import countdown.CountDownDao;
import countdown.CountDownDaoImpl;
import app.attachment.AttachmentDao;
import app.attachment.AttachmentDaoImpl;
import app.attachment.NoteDao;
import app.attachment.NoteDaoImpl;

/**
 * The four DAO fields are the only mutable state; everything else is rebuilt on each call.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each field stays null until its getter first runs and then holds that one instance; volatile
     * lets the unlocked null check in the getters see a fully built DAO.
     */
    public volatile CategoryDaoImpl categoryDao;
    public volatile CountDownDaoImpl countDownDao;
    public volatile AttachmentDaoImpl attachmentDao;
    public volatile NoteDaoImpl notesDao;

    /**
     * Hands l_2 this database, two empty maps and the five table names, the same names that a()
     * creates.
     */
    @Override
    public final l_2 d() {
        // Both maps are empty because the schema declares no shadow tables and no views.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new l_2(this, shadowTablesMap, viewTables, "CountDown", "Category", "Notes", "Attachments", "NoteCategory");
    }

    /**
     * Returns an empty list, since the array passed to Arrays.asList has zero elements.
     */
    @Override
    public final List<b1.b_2> f() {
        return Arrays.asList(new b1.b_2[0]);
    }

    /**
     * Returns a new empty set on every call.
     */
    @Override
    public final Set<Class<? extends b1.a_2>> g() {
        return new HashSet();
    }

    /**
     * Keys every DAO interface this class exposes (four in all) to an empty list, so none of them
     * has a type converter class attached.
     */
    @Override
    public final Map<Class<?>, List<Class<?>>> h() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(CountDownDao.class, Collections.emptyList());
        _typeConvertersMap.put(CategoryDao.class, Collections.emptyList());
        _typeConvertersMap.put(NoteDao.class, Collections.emptyList());
        _typeConvertersMap.put(AttachmentDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    /**
     * Builds the open callback first and only then checks the context, so a null context throws
     * after the callback exists but before anything is opened.
     */
    @Override
    public final e1.b_2 e(e_2 configuration) {
        // The anonymous class supplies two steps: a() issues the schema DDL and b() checks an
        // existing database against the expected layout.
        t_2 _openCallback = new t_2(configuration, new t_2.a_2() {
            // The statements use IF NOT EXISTS, so running this on a database that already has
            // some of the tables leaves those tables unchanged.
            @Override
            public final void a(e1.a_2 _db) {
                f1.a_2 _frameworkDb = (f1.a_2) _db;
                // CountDown refers to Category before Category is created; SQLite accepts a
                // foreign key to a table that does not exist yet, so this order works. Deleting a
                // Category row removes its CountDown rows through ON DELETE CASCADE.
                _frameworkDb.u("CREATE TABLE IF NOT EXISTS `CountDown` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `timeUnit` INTEGER NOT NULL, `endTimeUnit` INTEGER NOT NULL, `caption` TEXT, `categoryId` INTEGER NOT NULL, `background` TEXT, `fontColor` INTEGER NOT NULL, `lunar` INTEGER NOT NULL, `type` INTEGER NOT NULL, `remarks` TEXT, `show` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `remind` INTEGER NOT NULL, `calEventId` INTEGER NOT NULL, `calRemindId` INTEGER NOT NULL, FOREIGN KEY(`categoryId`) REFERENCES `Category`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // This index backs the categoryId foreign-key column and must match the index
                // entry expected in b().
                _frameworkDb.u("CREATE INDEX IF NOT EXISTS `index_CountDown_categoryId` ON `CountDown` (`categoryId`)");
                _frameworkDb.u("CREATE TABLE IF NOT EXISTS `Category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `isDefault` INTEGER NOT NULL, `remarks` TEXT)");
                _frameworkDb.u("CREATE TABLE IF NOT EXISTS `Notes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `creation` INTEGER NOT NULL, `lastModification` INTEGER NOT NULL, `title` TEXT, `content` TEXT, `subContent` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `address` TEXT, `categoryId` INTEGER NOT NULL, `background` TEXT, `weatherKey` TEXT)");
                _frameworkDb.u("CREATE TABLE IF NOT EXISTS `Attachments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uri` TEXT, `name` TEXT, `size` INTEGER NOT NULL, `length` INTEGER NOT NULL, `mimeType` TEXT, `noteId` INTEGER NOT NULL)");
                _frameworkDb.u("CREATE TABLE IF NOT EXISTS `NoteCategory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `color` INTEGER NOT NULL)");
                // The bookkeeping table holds one row keyed by id and the identity hash text
                // written below.
                _frameworkDb.u("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE overwrites the row with the same id instead of adding a second
                // one, so rerunning this keeps exactly one row.
                _frameworkDb.u("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f86c6164cfb4ecbabbf6902628c351ac')");
            }

            // Checks the tables in a fixed order (CountDown, Category, Notes, Attachments,
            // NoteCategory) and returns at the first mismatch, so later tables are not checked
            // when an earlier one fails; success returns true with a null message.
            @Override
            public final t_2.b_2 b(e1.a_2 _db) {
                // The capacity equals the column count (17 here, then 4, 12, 7 and 3 for the other
                // tables). The boolean argument is true exactly for the NOT NULL columns of the
                // CREATE statement, and only id gets 1 in the fourth argument.
                HashMap<String, c1.d.a_2> _columnsCountDown = new HashMap<>(17);
                _columnsCountDown.put("id", new c1.d.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsCountDown.put("time", new c1.d.a_2("time", "INTEGER", true, 0, null, 1));
                _columnsCountDown.put("endTime", new c1.d.a_2("endTime", "INTEGER", true, 0, null, 1));
                _columnsCountDown.put("timeUnit", new c1.d.a_2("timeUnit", "INTEGER", true, 0, null, 1));
                _columnsCountDown.put("endTimeUnit", new c1.d.a_2("endTimeUnit", "INTEGER", true, 0, null, 1));
                _columnsCountDown.put("caption", new c1.d.a_2("caption", "TEXT", false, 0, null, 1));
                _columnsCountDown.put("categoryId", new c1.d.a_2("categoryId", "INTEGER", true, 0, null, 1));
                _columnsCountDown.put("background", new c1.d.a_2("background", "TEXT", false, 0, null, 1));
                _columnsCountDown.put("fontColor", new c1.d.a_2("fontColor", "INTEGER", true, 0, null, 1));
                _columnsCountDown.put("lunar", new c1.d.a_2("lunar", "INTEGER", true, 0, null, 1));
                _columnsCountDown.put("type", new c1.d.a_2("type", "INTEGER", true, 0, null, 1));
                _columnsCountDown.put("remarks", new c1.d.a_2("remarks", "TEXT", false, 0, null, 1));
                _columnsCountDown.put("show", new c1.d.a_2("show", "INTEGER", true, 0, null, 1));
                _columnsCountDown.put("sort", new c1.d.a_2("sort", "INTEGER", true, 0, null, 1));
                _columnsCountDown.put("remind", new c1.d.a_2("remind", "INTEGER", true, 0, null, 1));
                _columnsCountDown.put("calEventId", new c1.d.a_2("calEventId", "INTEGER", true, 0, null, 1));
                _columnsCountDown.put("calRemindId", new c1.d.a_2("calRemindId", "INTEGER", true, 0, null, 1));
                // Only CountDown declares a foreign key and an index, so every other table is
                // compared with two empty sets.
                HashSet<c1.d.b_2> _foreignKeysCountDown = new HashSet<>(1);
                // Mirrors the CREATE statement's reference from categoryId to Category.id with its
                // CASCADE and NO ACTION rules; changing one without the other makes the comparison
                // fail.
                _foreignKeysCountDown.add(new c1.d.b_2("Category", "CASCADE", "NO ACTION", Arrays.asList(new String[]{"categoryId"}), Arrays.asList(new String[]{"id"})));
                HashSet<c1.d.d_2> _indicesCountDown = new HashSet<>(1);
                // Matches index_CountDown_categoryId as created in a(): not unique, one column,
                // ascending.
                _indicesCountDown.add(new c1.d.d_2("index_CountDown_categoryId", false, Arrays.asList(new String[]{"categoryId"}), Arrays.asList(new String[]{"ASC"})));
                c1.d _infoCountDown = new c1.d("CountDown", _columnsCountDown, _foreignKeysCountDown, _indicesCountDown);
                // Reads the table layout back from the open database by name, so the equality
                // below compares the declared shape with what is actually on disk.
                c1.d _existingCountDown = c1.d.a(_db, "CountDown");
                // A mismatch returns false with a message holding both descriptions, "Expected:"
                // then "Found:", which shows which column or key differs.
                if (!_infoCountDown.equals(_existingCountDown)) {
                    return new t_2.b_2(false, "CountDown(top.bradarix.countdown.db.CountDown).\n Expected:\n" + _infoCountDown + "\n" + " Found:\n" + _existingCountDown);
                }
                HashMap<String, c1.d.a_2> _columnsCategory = new HashMap<>(4);
                _columnsCategory.put("id", new c1.d.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsCategory.put("name", new c1.d.a_2("name", "TEXT", false, 0, null, 1));
                _columnsCategory.put("isDefault", new c1.d.a_2("isDefault", "INTEGER", true, 0, null, 1));
                _columnsCategory.put("remarks", new c1.d.a_2("remarks", "TEXT", false, 0, null, 1));
                c1.d _expectedCategory = new c1.d("Category", _columnsCategory, new HashSet<c1.d.b_2>(0), new HashSet<c1.d.d_2>(0));
                c1.d _infoCategory = c1.d.a(_db, "Category");
                if (!_expectedCategory.equals(_infoCategory)) {
                    return new t_2.b_2(false, "Category(top.bradarix.countdown.db.Category).\n Expected:\n" + _expectedCategory + "\n" + " Found:\n" + _infoCategory);
                }
                // Notes.categoryId is a plain NOT NULL integer here, with no foreign key, unlike
                // CountDown.categoryId.
                HashMap<String, c1.d.a_2> _columnsNotes = new HashMap<>(12);
                _columnsNotes.put("id", new c1.d.a_2("id", "INTEGER", true, 1, null, 1));
                c1.d.a_2 _columnCreation = new c1.d.a_2("creation", "INTEGER", true, 0, null, 1);
                _columnsNotes.put("creation", _columnCreation);
                c1.d.a_2 _columnLastModification = new c1.d.a_2("lastModification", "INTEGER", true, 0, null, 1);
                _columnsNotes.put("lastModification", _columnLastModification);
                c1.d.a_2 _columnTitle = new c1.d.a_2("title", "TEXT", false, 0, null, 1);
                _columnsNotes.put("title", _columnTitle);
                c1.d.a_2 _columnContent = new c1.d.a_2("content", "TEXT", false, 0, null, 1);
                _columnsNotes.put("content", _columnContent);
                c1.d.a_2 _columnSubContent = new c1.d.a_2("subContent", "TEXT", false, 0, null, 1);
                _columnsNotes.put("subContent", _columnSubContent);
                _columnsNotes.put("latitude", new c1.d.a_2("latitude", "REAL", true, 0, null, 1));
                _columnsNotes.put("longitude", new c1.d.a_2("longitude", "REAL", true, 0, null, 1));
                c1.d.a_2 _columnAddress = new c1.d.a_2("address", "TEXT", false, 0, null, 1);
                _columnsNotes.put("address", _columnAddress);
                c1.d.a_2 _columnCategoryId = new c1.d.a_2("categoryId", "INTEGER", true, 0, null, 1);
                _columnsNotes.put("categoryId", _columnCategoryId);
                c1.d.a_2 _columnBackground = new c1.d.a_2("background", "TEXT", false, 0, null, 1);
                _columnsNotes.put("background", _columnBackground);
                c1.d.a_2 _columnWeatherKey = new c1.d.a_2("weatherKey", "TEXT", false, 0, null, 1);
                _columnsNotes.put("weatherKey", _columnWeatherKey);
                // The two empty sets record that Notes has no foreign keys and no indices,
                // matching its CREATE TABLE statement.
                c1.d _infoNotes = new c1.d("Notes", _columnsNotes, new HashSet<c1.d.b_2>(0), new HashSet<c1.d.d_2>(0));
                c1.d _existingNotes = c1.d.a(_db, "Notes");
                if (!_infoNotes.equals(_existingNotes)) {
                    return new t_2.b_2(false, "Notes(top.bradarix.countdown.note.db.Notes).\n Expected:\n" + _infoNotes + "\n" + " Found:\n" + _existingNotes);
                }
                HashMap<String, c1.d.a_2> _columnsAttachments = new HashMap<>(7);
                _columnsAttachments.put("id", new c1.d.a_2("id", "INTEGER", true, 1, null, 1));
                c1.d.a_2 _columnUri = new c1.d.a_2("uri", "TEXT", false, 0, null, 1);
                _columnsAttachments.put("uri", _columnUri);
                c1.d.a_2 _columnName = new c1.d.a_2("name", "TEXT", false, 0, null, 1);
                _columnsAttachments.put("name", _columnName);
                c1.d.a_2 _columnSize = new c1.d.a_2("size", "INTEGER", true, 0, null, 1);
                _columnsAttachments.put("size", _columnSize);
                c1.d.a_2 _columnLength = new c1.d.a_2("length", "INTEGER", true, 0, null, 1);
                _columnsAttachments.put("length", _columnLength);
                c1.d.a_2 _columnMimeType = new c1.d.a_2("mimeType", "TEXT", false, 0, null, 1);
                _columnsAttachments.put("mimeType", _columnMimeType);
                c1.d.a_2 _columnNoteId = new c1.d.a_2("noteId", "INTEGER", true, 0, null, 1);
                _columnsAttachments.put("noteId", _columnNoteId);
                // Attachments.noteId likewise carries no foreign key, so the database does not tie
                // attachments to Notes rows.
                c1.d _infoAttachments = new c1.d("Attachments", _columnsAttachments, new HashSet<c1.d.b_2>(0), new HashSet<c1.d.d_2>(0));
                c1.d _existingAttachments = c1.d.a(_db, "Attachments");
                if (!_infoAttachments.equals(_existingAttachments)) {
                    return new t_2.b_2(false, "Attachments(top.bradarix.countdown.note.db.Attachments).\n Expected:\n" + _infoAttachments + "\n" + " Found:\n" + _existingAttachments);
                }
                HashMap<String, c1.d.a_2> _columnsNoteCategory = new HashMap<>(3);
                _columnsNoteCategory.put("id", new c1.d.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsNoteCategory.put("name", new c1.d.a_2("name", "TEXT", false, 0, null, 1));
                c1.d.a_2 _columnColor = new c1.d.a_2("color", "INTEGER", true, 0, null, 1);
                _columnsNoteCategory.put("color", _columnColor);
                c1.d _infoNoteCategory = new c1.d("NoteCategory", _columnsNoteCategory, new HashSet<c1.d.b_2>(0), new HashSet<c1.d.d_2>(0));
                c1.d _existingNoteCategory = c1.d.a(_db, "NoteCategory");
                if (!_infoNoteCategory.equals(_existingNoteCategory)) {
                    return new t_2.b_2(false, "NoteCategory(top.bradarix.countdown.note.db.NoteCategory).\n Expected:\n" + _infoNoteCategory + "\n" + " Found:\n" + _existingNoteCategory);
                }
                // Reached only after all five tables match their expected descriptions.
                return new t_2.b_2(true, null);
            }
        });
        // Context and name come from fields b and c of the configuration passed in.
        Context context = configuration.b;
        String name = configuration.c;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The final false is passed as-is to f1.b_2 together with the name.
        return new f1.b_2(context, name, _openCallback, false);
    }

    /**
     * Double-checked locking: the unlocked read returns a cached DAO without taking the lock, and
     * the locked re-check makes sure only one instance is ever stored. For example, if two threads
     * both see null, the first inside the lock creates the DAO, and the second then finds it set
     * and returns that same object.
     */
    @Override
    public final CountDownDao getCountDownDao() {
        if (this.countDownDao != null) {
            return this.countDownDao;
        }
        // Locks on this database object, which the other three getters also use, so concurrent
        // first calls to different getters wait on each other.
        synchronized (this) {
            if (this.countDownDao == null) {
                // The DAO receives this database, so every DAO from one AppDatabase_Impl works on
                // the same database.
                this.countDownDao = new CountDownDaoImpl(this);
            }
            return this.countDownDao;
        }
    }

    /**
     * Same lazy, locked creation as the other getters, backed by categoryDao.
     */
    @Override
    public final CategoryDao getCategoryDao() {
        if (this.categoryDao != null) {
            return this.categoryDao;
        }
        synchronized (this) {
            if (this.categoryDao == null) {
                this.categoryDao = new CategoryDaoImpl(this);
            }
            return this.categoryDao;
        }
    }

    /**
     * Backed by the field notesDao and created with the same double-checked pattern.
     */
    @Override
    public final NoteDao getNoteDao() {
        if (this.notesDao != null) {
            return this.notesDao;
        }
        synchronized (this) {
            if (this.notesDao == null) {
                this.notesDao = new NoteDaoImpl(this);
            }
            return this.notesDao;
        }
    }

    /**
     * Backed by attachmentDao and created once per database object in the same way.
     */
    @Override
    public final AttachmentDao getAttachmentDao() {
        if (this.attachmentDao != null) {
            return this.attachmentDao;
        }
        synchronized (this) {
            if (this.attachmentDao == null) {
                this.attachmentDao = new AttachmentDaoImpl(this);
            }
            return this.attachmentDao;
        }
    }
}
