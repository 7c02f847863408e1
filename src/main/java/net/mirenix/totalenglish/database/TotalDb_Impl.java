/*
 * Defines the concrete Room database for the lesson content. It creates eight tables: Section,
 * then Lesson keyed to a section, then six per-lesson exercise tables, all linked by cascading
 * foreign keys. After a migration it checks that each table's live shape matches the expected one,
 * and it hands out one shared DAO. Room calls createOpenHelper and createInvalidationTracker while
 * building the database; the open callback creates the tables on a fresh file and turns foreign
 * keys on at every open. clearAllTables and dao then work against that opened database, and
 * clearAllTables must run off the main thread.
 */
package net.mirenix.totalenglish.database;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TotalDb_Impl extends TotalDb {
  // Built lazily by dao(). It is volatile so a thread that sees it non-null in the unlocked check
  // also sees a fully constructed instance.
  private volatile TotalDao _totalDao;

  // Builds the SQLite open helper from Room's configuration. The RoomOpenHelper callback carries
  // schema version 6 and two hashes, which it compares with what the file stores to decide whether
  // to create, migrate or reject the file. The helper comes from the configured factory, so Room's
  // chosen SQLite backend is kept.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Section has no foreign key and is created first, so Lesson's reference has a target. Its
        // id is INTEGER PRIMARY KEY without NOT NULL, so inserting a null id lets SQLite assign
        // one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Section` (`id` INTEGER, `title` TEXT NOT NULL, `orderNumber` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Lesson` (`id` INTEGER, `title` TEXT NOT NULL, `image` INTEGER NOT NULL, `description` TEXT NOT NULL, `largeDescription` TEXT NOT NULL, `progress` INTEGER NOT NULL, `level` INTEGER NOT NULL, `score` INTEGER NOT NULL, `isLocked` INTEGER NOT NULL, `isDownloaded` INTEGER NOT NULL, `lessonNumber` INTEGER NOT NULL, `section_id` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`section_id`) REFERENCES `Section`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Unlike the tables, this statement lacks IF NOT EXISTS, so running it on a file that
        // already has the index throws. The index lets cascades find a section's lessons without
        // scanning Lesson.
        _db.execSQL("CREATE  INDEX `index_Lesson_section_id` ON `Lesson` (`section_id`)");
        // translate_id is a plain integer with no foreign key, so nothing in the schema ties it to
        // an existing TranslateObject row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ListenAndWrite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `text` TEXT NOT NULL, `rawInt` INTEGER, `fileName` TEXT NOT NULL, `translate_id` INTEGER NOT NULL, `lesson_id` INTEGER NOT NULL, FOREIGN KEY(`lesson_id`) REFERENCES `Lesson`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_ListenAndWrite_lesson_id` ON `ListenAndWrite` (`lesson_id`)");
        // The three phrase pairs are stored as six fixed NOT NULL columns, so every row holds
        // exactly three pairs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MatchPhrases` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `firstPhrase0` TEXT NOT NULL, `firstPhrase1` TEXT NOT NULL, `secondPhrase0` TEXT NOT NULL, `secondPhrase1` TEXT NOT NULL, `thirdPhrase0` TEXT NOT NULL, `thirdPhrase1` TEXT NOT NULL, `lesson_id` INTEGER NOT NULL, FOREIGN KEY(`lesson_id`) REFERENCES `Lesson`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_MatchPhrases_lesson_id` ON `MatchPhrases` (`lesson_id`)");
        // option3 is the only nullable option, so a question can be stored with just two choices.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Multichoice` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `titleQuestion` TEXT NOT NULL, `question` TEXT NOT NULL, `option1` TEXT NOT NULL, `option2` TEXT NOT NULL, `option3` TEXT, `correctAnswer` INTEGER NOT NULL, `lesson_id` INTEGER NOT NULL, FOREIGN KEY(`lesson_id`) REFERENCES `Lesson`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_Multichoice_lesson_id` ON `Multichoice` (`lesson_id`)");
        // lesson_id is nullable here, unlike the other child tables. A TranslateObject row with a
        // null lesson_id belongs to no lesson and is never reached by a lesson cascade. image and
        // rawInt may also be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TranslateObject` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `englishString` TEXT NOT NULL, `translatedString` TEXT NOT NULL, `image` INTEGER, `isFavourite` INTEGER NOT NULL, `mp3Link` TEXT NOT NULL, `filePath` TEXT NOT NULL, `rawInt` INTEGER, `inLesson` INTEGER NOT NULL, `lesson_id` INTEGER, FOREIGN KEY(`lesson_id`) REFERENCES `Lesson`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_TranslateObject_lesson_id` ON `TranslateObject` (`lesson_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AdObject` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `lesson_id` INTEGER NOT NULL, FOREIGN KEY(`lesson_id`) REFERENCES `Lesson`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_AdObject_lesson_id` ON `AdObject` (`lesson_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EndObject` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `image` INTEGER NOT NULL, `message` TEXT NOT NULL, `lesson_id` INTEGER NOT NULL, FOREIGN KEY(`lesson_id`) REFERENCES `Lesson`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_EndObject_lesson_id` ON `EndObject` (`lesson_id`)");
        // Room's bookkeeping table holds the schema identity used to recognise this file on later
        // opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the first hash passed to RoomOpenHelper below. If the
        // schema changes, both must change together, or the next open reports a mismatch.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6b03d33059aeae6f2f667d58c163a21c')");
      }

      // Room calls this when it rebuilds the file instead of migrating it. In SQLite, dropping a
      // table also drops its indices, so the indices need no statements of their own.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Section`");
        _db.execSQL("DROP TABLE IF EXISTS `Lesson`");
        _db.execSQL("DROP TABLE IF EXISTS `ListenAndWrite`");
        _db.execSQL("DROP TABLE IF EXISTS `MatchPhrases`");
        _db.execSQL("DROP TABLE IF EXISTS `Multichoice`");
        _db.execSQL("DROP TABLE IF EXISTS `TranslateObject`");
        _db.execSQL("DROP TABLE IF EXISTS `AdObject`");
        _db.execSQL("DROP TABLE IF EXISTS `EndObject`");
      }

      // Runs after createAllTables on a new file and forwards the event to each callback
      // registered on the builder; mCallbacks is null when none were added.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // The order matters here. The handle is stored first, then foreign keys are enabled, then
      // the invalidation tracker is set up on this connection, and only then do builder callbacks
      // run, so they see a fully configured database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // SQLite leaves foreign key enforcement off on each new connection unless asked. Without
        // this line, none of the ON DELETE CASCADE clauses above would ever fire.
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step so the migration starts without Room's full-text-search
      // sync triggers in place.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs after migrations. For each table it builds the expected TableInfo, reads the live one
      // with TableInfo.read, and throws IllegalStateException with both descriptions on the first
      // mismatch, which aborts the open. Each expected entry must stay in step with
      // createAllTables: column type, not-null flag, primary key position, foreign keys and
      // indices.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsSection = new HashMap<String, TableInfo.Column>(3);
        // Column arguments are name, type, notNull and primary key position. id has notNull false
        // and position 1 because it is the single-column key declared without NOT NULL; every
        // other column has position 0.
        _columnsSection.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsSection.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsSection.put("orderNumber", new TableInfo.Column("orderNumber", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSection = new TableInfo("Section", _columnsSection, _foreignKeysSection, _indicesSection);
        final TableInfo _existingSection = TableInfo.read(_db, "Section");
        // The comparison covers the table name, columns, foreign keys and indices. An extra column
        // or a changed nullability left behind by a migration is enough to fail here.
        if (! _infoSection.equals(_existingSection)) {
          throw new IllegalStateException("Migration didn't properly handle Section(net.mirenix.totalenglish.dataclasses.categories.Section).\n"
                  + " Expected:\n" + _infoSection + "\n"
                  + " Found:\n" + _existingSection);
        }
        final HashMap<String, TableInfo.Column> _columnsLesson = new HashMap<String, TableInfo.Column>(12);
        _columnsLesson.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsLesson.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsLesson.put("image", new TableInfo.Column("image", "INTEGER", true, 0));
        _columnsLesson.put("description", new TableInfo.Column("description", "TEXT", true, 0));
        _columnsLesson.put("largeDescription", new TableInfo.Column("largeDescription", "TEXT", true, 0));
        _columnsLesson.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0));
        _columnsLesson.put("level", new TableInfo.Column("level", "INTEGER", true, 0));
        _columnsLesson.put("score", new TableInfo.Column("score", "INTEGER", true, 0));
        _columnsLesson.put("isLocked", new TableInfo.Column("isLocked", "INTEGER", true, 0));
        _columnsLesson.put("isDownloaded", new TableInfo.Column("isDownloaded", "INTEGER", true, 0));
        _columnsLesson.put("lessonNumber", new TableInfo.Column("lessonNumber", "INTEGER", true, 0));
        _columnsLesson.put("section_id", new TableInfo.Column("section_id", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLesson = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are the referenced table, the delete action, the update action, the
        // local columns and the referenced columns. So "CASCADE" here matches ON DELETE CASCADE in
        // the Lesson CREATE statement.
        _foreignKeysLesson.add(new TableInfo.ForeignKey("Section", "CASCADE", "NO ACTION", Arrays.asList("section_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesLesson = new HashSet<TableInfo.Index>(1);
        // false marks the index as non-unique, matching the plain CREATE INDEX above; many lessons
        // share one section_id.
        _indicesLesson.add(new TableInfo.Index("index_Lesson_section_id", false, Arrays.asList("section_id")));
        final TableInfo _infoLesson = new TableInfo("Lesson", _columnsLesson, _foreignKeysLesson, _indicesLesson);
        final TableInfo _existingLesson = TableInfo.read(_db, "Lesson");
        if (! _infoLesson.equals(_existingLesson)) {
          throw new IllegalStateException("Migration didn't properly handle Lesson(net.mirenix.totalenglish.dataclasses.categories.Lesson).\n"
                  + " Expected:\n" + _infoLesson + "\n"
                  + " Found:\n" + _existingLesson);
        }
        final HashMap<String, TableInfo.Column> _columnsListenAndWrite = new HashMap<String, TableInfo.Column>(6);
        _columnsListenAndWrite.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsListenAndWrite.put("text", new TableInfo.Column("text", "TEXT", true, 0));
        // rawInt is nullable (false) because the ListenAndWrite CREATE statement declares it
        // without NOT NULL.
        _columnsListenAndWrite.put("rawInt", new TableInfo.Column("rawInt", "INTEGER", false, 0));
        _columnsListenAndWrite.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0));
        _columnsListenAndWrite.put("translate_id", new TableInfo.Column("translate_id", "INTEGER", true, 0));
        _columnsListenAndWrite.put("lesson_id", new TableInfo.Column("lesson_id", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysListenAndWrite = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysListenAndWrite.add(new TableInfo.ForeignKey("Lesson", "CASCADE", "NO ACTION", Arrays.asList("lesson_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesListenAndWrite = new HashSet<TableInfo.Index>(1);
        _indicesListenAndWrite.add(new TableInfo.Index("index_ListenAndWrite_lesson_id", false, Arrays.asList("lesson_id")));
        final TableInfo _infoListenAndWrite = new TableInfo("ListenAndWrite", _columnsListenAndWrite, _foreignKeysListenAndWrite, _indicesListenAndWrite);
        final TableInfo _existingListenAndWrite = TableInfo.read(_db, "ListenAndWrite");
        if (! _infoListenAndWrite.equals(_existingListenAndWrite)) {
          throw new IllegalStateException("Migration didn't properly handle ListenAndWrite(net.mirenix.totalenglish.dataclasses.categories.ListenAndWrite).\n"
                  + " Expected:\n" + _infoListenAndWrite + "\n"
                  + " Found:\n" + _existingListenAndWrite);
        }
        final HashMap<String, TableInfo.Column> _columnsMatchPhrases = new HashMap<String, TableInfo.Column>(8);
        _columnsMatchPhrases.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsMatchPhrases.put("firstPhrase0", new TableInfo.Column("firstPhrase0", "TEXT", true, 0));
        _columnsMatchPhrases.put("firstPhrase1", new TableInfo.Column("firstPhrase1", "TEXT", true, 0));
        _columnsMatchPhrases.put("secondPhrase0", new TableInfo.Column("secondPhrase0", "TEXT", true, 0));
        _columnsMatchPhrases.put("secondPhrase1", new TableInfo.Column("secondPhrase1", "TEXT", true, 0));
        _columnsMatchPhrases.put("thirdPhrase0", new TableInfo.Column("thirdPhrase0", "TEXT", true, 0));
        _columnsMatchPhrases.put("thirdPhrase1", new TableInfo.Column("thirdPhrase1", "TEXT", true, 0));
        _columnsMatchPhrases.put("lesson_id", new TableInfo.Column("lesson_id", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMatchPhrases = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMatchPhrases.add(new TableInfo.ForeignKey("Lesson", "CASCADE", "NO ACTION", Arrays.asList("lesson_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMatchPhrases = new HashSet<TableInfo.Index>(1);
        _indicesMatchPhrases.add(new TableInfo.Index("index_MatchPhrases_lesson_id", false, Arrays.asList("lesson_id")));
        final TableInfo _infoMatchPhrases = new TableInfo("MatchPhrases", _columnsMatchPhrases, _foreignKeysMatchPhrases, _indicesMatchPhrases);
        final TableInfo _existingMatchPhrases = TableInfo.read(_db, "MatchPhrases");
        if (! _infoMatchPhrases.equals(_existingMatchPhrases)) {
          throw new IllegalStateException("Migration didn't properly handle MatchPhrases(net.mirenix.totalenglish.dataclasses.categories.MatchPhrases).\n"
                  + " Expected:\n" + _infoMatchPhrases + "\n"
                  + " Found:\n" + _existingMatchPhrases);
        }
        final HashMap<String, TableInfo.Column> _columnsMultichoice = new HashMap<String, TableInfo.Column>(8);
        _columnsMultichoice.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsMultichoice.put("titleQuestion", new TableInfo.Column("titleQuestion", "TEXT", true, 0));
        _columnsMultichoice.put("question", new TableInfo.Column("question", "TEXT", true, 0));
        _columnsMultichoice.put("option1", new TableInfo.Column("option1", "TEXT", true, 0));
        _columnsMultichoice.put("option2", new TableInfo.Column("option2", "TEXT", true, 0));
        // false here mirrors the nullable option3 column; marking it true would make every
        // migrated file fail this check.
        _columnsMultichoice.put("option3", new TableInfo.Column("option3", "TEXT", false, 0));
        _columnsMultichoice.put("correctAnswer", new TableInfo.Column("correctAnswer", "INTEGER", true, 0));
        _columnsMultichoice.put("lesson_id", new TableInfo.Column("lesson_id", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMultichoice = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMultichoice.add(new TableInfo.ForeignKey("Lesson", "CASCADE", "NO ACTION", Arrays.asList("lesson_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMultichoice = new HashSet<TableInfo.Index>(1);
        _indicesMultichoice.add(new TableInfo.Index("index_Multichoice_lesson_id", false, Arrays.asList("lesson_id")));
        final TableInfo _infoMultichoice = new TableInfo("Multichoice", _columnsMultichoice, _foreignKeysMultichoice, _indicesMultichoice);
        final TableInfo _existingMultichoice = TableInfo.read(_db, "Multichoice");
        if (! _infoMultichoice.equals(_existingMultichoice)) {
          throw new IllegalStateException("Migration didn't properly handle Multichoice(net.mirenix.totalenglish.dataclasses.categories.Multichoice).\n"
                  + " Expected:\n" + _infoMultichoice + "\n"
                  + " Found:\n" + _existingMultichoice);
        }
        final HashMap<String, TableInfo.Column> _columnsTranslateObject = new HashMap<String, TableInfo.Column>(10);
        _columnsTranslateObject.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsTranslateObject.put("englishString", new TableInfo.Column("englishString", "TEXT", true, 0));
        _columnsTranslateObject.put("translatedString", new TableInfo.Column("translatedString", "TEXT", true, 0));
        _columnsTranslateObject.put("image", new TableInfo.Column("image", "INTEGER", false, 0));
        _columnsTranslateObject.put("isFavourite", new TableInfo.Column("isFavourite", "INTEGER", true, 0));
        _columnsTranslateObject.put("mp3Link", new TableInfo.Column("mp3Link", "TEXT", true, 0));
        _columnsTranslateObject.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0));
        _columnsTranslateObject.put("rawInt", new TableInfo.Column("rawInt", "INTEGER", false, 0));
        _columnsTranslateObject.put("inLesson", new TableInfo.Column("inLesson", "INTEGER", true, 0));
        // The only nullable lesson_id among the child tables; it must stay false to match the
        // TranslateObject CREATE statement.
        _columnsTranslateObject.put("lesson_id", new TableInfo.Column("lesson_id", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTranslateObject = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTranslateObject.add(new TableInfo.ForeignKey("Lesson", "CASCADE", "NO ACTION", Arrays.asList("lesson_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTranslateObject = new HashSet<TableInfo.Index>(1);
        _indicesTranslateObject.add(new TableInfo.Index("index_TranslateObject_lesson_id", false, Arrays.asList("lesson_id")));
        final TableInfo _infoTranslateObject = new TableInfo("TranslateObject", _columnsTranslateObject, _foreignKeysTranslateObject, _indicesTranslateObject);
        final TableInfo _existingTranslateObject = TableInfo.read(_db, "TranslateObject");
        if (! _infoTranslateObject.equals(_existingTranslateObject)) {
          throw new IllegalStateException("Migration didn't properly handle TranslateObject(net.mirenix.totalenglish.dataclasses.categories.lessonelements.TranslateObject).\n"
                  + " Expected:\n" + _infoTranslateObject + "\n"
                  + " Found:\n" + _existingTranslateObject);
        }
        final HashMap<String, TableInfo.Column> _columnsAdObject = new HashMap<String, TableInfo.Column>(2);
        // AdObject carries nothing beyond its own id and lesson link, so its expected shape has
        // just these two columns.
        _columnsAdObject.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsAdObject.put("lesson_id", new TableInfo.Column("lesson_id", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdObject = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAdObject.add(new TableInfo.ForeignKey("Lesson", "CASCADE", "NO ACTION", Arrays.asList("lesson_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAdObject = new HashSet<TableInfo.Index>(1);
        _indicesAdObject.add(new TableInfo.Index("index_AdObject_lesson_id", false, Arrays.asList("lesson_id")));
        final TableInfo _infoAdObject = new TableInfo("AdObject", _columnsAdObject, _foreignKeysAdObject, _indicesAdObject);
        final TableInfo _existingAdObject = TableInfo.read(_db, "AdObject");
        if (! _infoAdObject.equals(_existingAdObject)) {
          throw new IllegalStateException("Migration didn't properly handle AdObject(net.mirenix.totalenglish.dataclasses.categories.lessonelements.AdObject).\n"
                  + " Expected:\n" + _infoAdObject + "\n"
                  + " Found:\n" + _existingAdObject);
        }
        final HashMap<String, TableInfo.Column> _columnsEndObject = new HashMap<String, TableInfo.Column>(4);
        _columnsEndObject.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsEndObject.put("image", new TableInfo.Column("image", "INTEGER", true, 0));
        _columnsEndObject.put("message", new TableInfo.Column("message", "TEXT", true, 0));
        _columnsEndObject.put("lesson_id", new TableInfo.Column("lesson_id", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEndObject = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysEndObject.add(new TableInfo.ForeignKey("Lesson", "CASCADE", "NO ACTION", Arrays.asList("lesson_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesEndObject = new HashSet<TableInfo.Index>(1);
        _indicesEndObject.add(new TableInfo.Index("index_EndObject_lesson_id", false, Arrays.asList("lesson_id")));
        final TableInfo _infoEndObject = new TableInfo("EndObject", _columnsEndObject, _foreignKeysEndObject, _indicesEndObject);
        final TableInfo _existingEndObject = TableInfo.read(_db, "EndObject");
        if (! _infoEndObject.equals(_existingEndObject)) {
          throw new IllegalStateException("Migration didn't properly handle EndObject(net.mirenix.totalenglish.dataclasses.categories.lessonelements.EndObject).\n"
                  + " Expected:\n" + _infoEndObject + "\n"
                  + " Found:\n" + _existingEndObject);
        }
      }
    }, "6b03d33059aeae6f2f667d58c163a21c", "f5812115a34cf9c8d3ec94cb8e0052b3");
    // Wraps the callback with the database name from Room's configuration; a null name gives an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory decides which SQLite implementation backs the helper; the callback above drives
    // creation, migration and opening.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The tracker watches the eight listed tables so observers of queries on them are told after
  // writes. The schema has no FTS shadow tables or views, so both maps are empty.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Section","Lesson","ListenAndWrite","MatchPhrases","Multichoice","TranslateObject","AdObject","EndObject");
  }

  // Empties every table in one transaction, then checkpoints the write-ahead log and compacts the
  // file. The schema and room_master_table are left in place.
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the deletes and VACUUM can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // From API 21 foreign key checks can be deferred inside the transaction. Below that,
    // enforcement is switched off entirely instead.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Section goes first. With enforcement on, its cascade already removes lessons and, through
      // them, their exercise rows. The later DELETEs then clear whatever had no parent link, such
      // as TranslateObject rows with a null lesson_id.
      _db.execSQL("DELETE FROM `Section`");
      _db.execSQL("DELETE FROM `Lesson`");
      _db.execSQL("DELETE FROM `ListenAndWrite`");
      _db.execSQL("DELETE FROM `MatchPhrases`");
      _db.execSQL("DELETE FROM `Multichoice`");
      _db.execSQL("DELETE FROM `TranslateObject`");
      _db.execSQL("DELETE FROM `AdObject`");
      _db.execSQL("DELETE FROM `EndObject`");
      // The success flag is set only after all eight deletes. If any statement throws,
      // endTransaction rolls back and no table is left partly cleared.
      super.setTransactionSuccessful();
    } finally {
      // Ending the transaction in finally keeps a failed delete from leaving the connection stuck
      // inside an open transaction.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Restores enforcement on older platforms even when a delete failed, so later writes on
        // this connection are checked again.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full checkpoint copies committed pages from the write-ahead log into the main file. The
      // cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller still holds an outer transaction,
      // the compaction is skipped rather than failing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Uses double-checked locking. The unlocked read makes repeat calls cheap, and the second check
  // under the lock ensures that two racing first calls build only one TotalDao_Impl.
  @Override
  public TotalDao dao() {
    if (_totalDao != null) {
      return _totalDao;
    } else {
      synchronized(this) {
        if(_totalDao == null) {
          _totalDao = new TotalDao_Impl(this);
        }
        return _totalDao;
      }
    }
  }
}
