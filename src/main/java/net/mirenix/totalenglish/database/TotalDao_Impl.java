/*
 * Implements TotalDao on Room for the course database. It turns entity objects into parameterized
 * SQL and cursor rows back into entities. The constructor builds one statement holder per entity
 * and operation, all on the same RoomDatabase, and each method below only picks the right holder.
 * Every write method runs in its own transaction, so a varargs call stores all of its entities or,
 * if one statement throws, none of them. Every read method acquires a pooled query and fills
 * entities through their setters. It then closes the cursor and releases the query in finally.
 */
package net.mirenix.totalenglish.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import net.mirenix.totalenglish.dataclasses.categories.Lesson;
import net.mirenix.totalenglish.dataclasses.categories.ListenAndWrite;
import net.mirenix.totalenglish.dataclasses.categories.MatchPhrases;
import net.mirenix.totalenglish.dataclasses.categories.Multichoice;
import net.mirenix.totalenglish.dataclasses.categories.Section;
import net.mirenix.totalenglish.dataclasses.categories.lessonelements.AdObject;
import net.mirenix.totalenglish.dataclasses.categories.lessonelements.EndObject;
import net.mirenix.totalenglish.dataclasses.categories.lessonelements.TranslateObject;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TotalDao_Impl implements TotalDao {
  // Every holder below is created against this database, and every method goes through it. It is
  // the only connection state the class keeps.
  private final RoomDatabase __db;

  // Insert holders, one per entity table. Each compiles its INSERT on first use and reuses that
  // statement for every entity in a batch.
  private final EntityInsertionAdapter __insertionAdapterOfLesson;

  private final EntityInsertionAdapter __insertionAdapterOfTranslateObject;

  private final EntityInsertionAdapter __insertionAdapterOfMultichoice;

  private final EntityInsertionAdapter __insertionAdapterOfListenAndWrite;

  private final EntityInsertionAdapter __insertionAdapterOfAdObject;

  private final EntityInsertionAdapter __insertionAdapterOfSection;

  private final EntityInsertionAdapter __insertionAdapterOfEndObject;

  private final EntityInsertionAdapter __insertionAdapterOfMatchPhrases;

  // Delete holders match on id alone, so the other fields of a passed entity play no part.
  // AdObject, Section and EndObject have no delete or update holder here.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTranslateObject;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLesson;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMultichoice;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfListenAndWrite;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMatchPhrases;

  // Update holders rewrite every column of the row whose id matches the entity's id, using the
  // values currently held by the passed object.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTranslateObject;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfLesson;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMultichoice;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfListenAndWrite;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMatchPhrases;

  // Single-column updates that take plain values instead of entities. Each shares one compiled
  // statement that is acquired and released around each call.
  private final SharedSQLiteStatement __preparedStmtOfUpdateTranslateObject;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLessonLock;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLessonDownloadStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLessonProgress;

  private final SharedSQLiteStatement __preparedStmtOfUpdateListenAndWriteFilePath;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTranslateObjectFilePath;

  // Only builds the holders. No SQL is compiled or run until a method first uses one, so building
  // the DAO does not touch the database file.
  public TotalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLesson = new EntityInsertionAdapter<Lesson>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the bind positions in bind(): 1 is id, 12 is section_id. Unlike
        // the tables with nullif, id here is bound as given, so a Lesson with id 0 is written with
        // id 0 rather than NULL.
        return "INSERT OR ABORT INTO `Lesson`(`id`,`title`,`image`,`description`,`largeDescription`,`progress`,`level`,`score`,`isLocked`,`isDownloaded`,`lessonNumber`,`section_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Lesson value) {
        // A null id binds NULL. Under INSERT OR ABORT, any constraint failure throws, and
        // insertLesson's transaction then undoes the whole batch.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        // image, progress, level, score, lessonNumber and section_id are primitives on Lesson.
        // They are always bound, with no null branch.
        stmt.bindLong(3, value.getImage());
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getLargeDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLargeDescription());
        }
        stmt.bindLong(6, value.getProgress());
        stmt.bindLong(7, value.getLevel());
        stmt.bindLong(8, value.getScore());
        // Booleans are stored as 1 for true and 0 for false. The read methods turn any nonzero
        // value back into true.
        final int _tmp;
        _tmp = value.isLocked() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDownloaded() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        stmt.bindLong(11, value.getLessonNumber());
        stmt.bindLong(12, value.getSection_id());
      }
    };
    this.__insertionAdapterOfTranslateObject = new EntityInsertionAdapter<TranslateObject>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an entity with id 0 is inserted as if
        // it had none. An id of 5 stays 5.
        return "INSERT OR ABORT INTO `TranslateObject`(`id`,`englishString`,`translatedString`,`image`,`isFavourite`,`mp3Link`,`filePath`,`rawInt`,`inLesson`,`lesson_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TranslateObject value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getEnglishString() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEnglishString());
        }
        if (value.getTranslatedString() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTranslatedString());
        }
        // image is nullable on TranslateObject, unlike Lesson, so a missing image is kept as NULL
        // rather than 0.
        if (value.getImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getImage());
        }
        final int _tmp;
        _tmp = value.isFavourite() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getMp3Link() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMp3Link());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFilePath());
        }
        // rawInt and filePath are both nullable. SetupTranslateObjectMpRunnable plays rawInt when
        // it is set and falls back to filePath only when rawInt is null.
        if (value.getRawInt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getRawInt());
        }
        // inLesson is a primitive and always bound. lesson_id binds NULL when the object has none.
        stmt.bindLong(9, value.getInLesson());
        if (value.getLesson_id() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getLesson_id());
        }
      }
    };
    this.__insertionAdapterOfMultichoice = new EntityInsertionAdapter<Multichoice>(__db) {
      @Override
      public String createQuery() {
        // Multichoice follows the same nullif rule for id. correctAnswer and lesson_id are
        // primitives, so every question row gets a value for both.
        return "INSERT OR ABORT INTO `Multichoice`(`id`,`titleQuestion`,`question`,`option1`,`option2`,`option3`,`correctAnswer`,`lesson_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Multichoice value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTitleQuestion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitleQuestion());
        }
        if (value.getQuestion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getQuestion());
        }
        if (value.getOption1() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOption1());
        }
        if (value.getOption2() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOption2());
        }
        if (value.getOption3() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOption3());
        }
        // correctAnswer is stored as the integer the object holds, with no range applied here.
        stmt.bindLong(7, value.getCorrectAnswer());
        stmt.bindLong(8, value.getLesson_id());
      }
    };
    this.__insertionAdapterOfListenAndWrite = new EntityInsertionAdapter<ListenAndWrite>(__db) {
      @Override
      public String createQuery() {
        // translate_id and lesson_id are primitives and always bound. rawInt and fileName may be
        // NULL, as on the read side.
        return "INSERT OR ABORT INTO `ListenAndWrite`(`id`,`text`,`rawInt`,`fileName`,`translate_id`,`lesson_id`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ListenAndWrite value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getText());
        }
        if (value.getRawInt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getRawInt());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileName());
        }
        stmt.bindLong(5, value.getTranslate_id());
        stmt.bindLong(6, value.getLesson_id());
      }
    };
    this.__insertionAdapterOfAdObject = new EntityInsertionAdapter<AdObject>(__db) {
      @Override
      public String createQuery() {
        // An ad slot carries only its id and lesson_id. The id follows the nullif rule, so 0
        // becomes NULL.
        return "INSERT OR ABORT INTO `AdObject`(`id`,`lesson_id`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdObject value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getLesson_id());
      }
    };
    this.__insertionAdapterOfSection = new EntityInsertionAdapter<Section>(__db) {
      @Override
      public String createQuery() {
        // Section, like Lesson, binds its id without nullif, so an id of 0 is stored as 0.
        // orderNumber is a primitive and always bound.
        return "INSERT OR ABORT INTO `Section`(`id`,`title`,`orderNumber`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Section value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.getOrderNumber());
      }
    };
    this.__insertionAdapterOfEndObject = new EntityInsertionAdapter<EndObject>(__db) {
      @Override
      public String createQuery() {
        // EndObject binds image and lesson_id as primitives and message as NULL when absent. The
        // id follows the nullif rule.
        return "INSERT OR ABORT INTO `EndObject`(`id`,`image`,`message`,`lesson_id`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EndObject value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getImage());
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
        stmt.bindLong(4, value.getLesson_id());
      }
    };
    this.__insertionAdapterOfMatchPhrases = new EntityInsertionAdapter<MatchPhrases>(__db) {
      @Override
      public String createQuery() {
        // Three phrase pairs are stored in six string columns, each NULL when unset, followed by
        // lesson_id at position 8.
        return "INSERT OR ABORT INTO `MatchPhrases`(`id`,`firstPhrase0`,`firstPhrase1`,`secondPhrase0`,`secondPhrase1`,`thirdPhrase0`,`thirdPhrase1`,`lesson_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MatchPhrases value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getFirstPhrase0() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirstPhrase0());
        }
        if (value.getFirstPhrase1() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstPhrase1());
        }
        if (value.getSecondPhrase0() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSecondPhrase0());
        }
        if (value.getSecondPhrase1() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSecondPhrase1());
        }
        if (value.getThirdPhrase0() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getThirdPhrase0());
        }
        if (value.getThirdPhrase1() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getThirdPhrase1());
        }
        stmt.bindLong(8, value.getLesson_id());
      }
    };
    this.__deletionAdapterOfTranslateObject = new EntityDeletionOrUpdateAdapter<TranslateObject>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound. A null id binds NULL, and id = NULL is never true in SQL, so such
        // an entity deletes nothing and raises no error.
        return "DELETE FROM `TranslateObject` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TranslateObject value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__deletionAdapterOfLesson = new EntityDeletionOrUpdateAdapter<Lesson>(__db) {
      @Override
      public String createQuery() {
        // Deletes by id. This statement touches no table other than Lesson.
        return "DELETE FROM `Lesson` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Lesson value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__deletionAdapterOfMultichoice = new EntityDeletionOrUpdateAdapter<Multichoice>(__db) {
      @Override
      public String createQuery() {
        // Same id-only delete for Multichoice rows, with the same null-id rule.
        return "DELETE FROM `Multichoice` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Multichoice value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__deletionAdapterOfListenAndWrite = new EntityDeletionOrUpdateAdapter<ListenAndWrite>(__db) {
      @Override
      public String createQuery() {
        // Same id-only delete for ListenAndWrite rows.
        return "DELETE FROM `ListenAndWrite` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ListenAndWrite value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__deletionAdapterOfMatchPhrases = new EntityDeletionOrUpdateAdapter<MatchPhrases>(__db) {
      @Override
      public String createQuery() {
        // Same id-only delete for MatchPhrases rows.
        return "DELETE FROM `MatchPhrases` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MatchPhrases value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfTranslateObject = new EntityDeletionOrUpdateAdapter<TranslateObject>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice: as the new value at position 1 and as the WHERE key at position
        // 11. The row therefore keeps its id, and a null id matches no row, so nothing changes.
        return "UPDATE OR ABORT `TranslateObject` SET `id` = ?,`englishString` = ?,`translatedString` = ?,`image` = ?,`isFavourite` = ?,`mp3Link` = ?,`filePath` = ?,`rawInt` = ?,`inLesson` = ?,`lesson_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TranslateObject value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getEnglishString() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEnglishString());
        }
        if (value.getTranslatedString() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTranslatedString());
        }
        if (value.getImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getImage());
        }
        final int _tmp;
        _tmp = value.isFavourite() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getMp3Link() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMp3Link());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFilePath());
        }
        if (value.getRawInt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getRawInt());
        }
        stmt.bindLong(9, value.getInLesson());
        if (value.getLesson_id() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getLesson_id());
        }
        // Must repeat the id bound at position 1. If the two ever differed, the row whose id is
        // this second value would receive the first as its new id.
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getId());
        }
      }
    };
    this.__updateAdapterOfLesson = new EntityDeletionOrUpdateAdapter<Lesson>(__db) {
      @Override
      public String createQuery() {
        // Writes all twelve columns. An update from a Lesson object holding older progress, lock
        // or download values overwrites what the single-column updates below have stored since.
        return "UPDATE OR ABORT `Lesson` SET `id` = ?,`title` = ?,`image` = ?,`description` = ?,`largeDescription` = ?,`progress` = ?,`level` = ?,`score` = ?,`isLocked` = ?,`isDownloaded` = ?,`lessonNumber` = ?,`section_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Lesson value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.getImage());
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getLargeDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLargeDescription());
        }
        stmt.bindLong(6, value.getProgress());
        stmt.bindLong(7, value.getLevel());
        stmt.bindLong(8, value.getScore());
        final int _tmp;
        _tmp = value.isLocked() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDownloaded() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        stmt.bindLong(11, value.getLessonNumber());
        stmt.bindLong(12, value.getSection_id());
        // Position 13 is the WHERE key and repeats the id bound at position 1.
        if (value.getId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getId());
        }
      }
    };
    this.__updateAdapterOfMultichoice = new EntityDeletionOrUpdateAdapter<Multichoice>(__db) {
      @Override
      public String createQuery() {
        // Sets eight columns and repeats the id at position 9 as the key. A null id updates
        // nothing.
        return "UPDATE OR ABORT `Multichoice` SET `id` = ?,`titleQuestion` = ?,`question` = ?,`option1` = ?,`option2` = ?,`option3` = ?,`correctAnswer` = ?,`lesson_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Multichoice value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTitleQuestion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitleQuestion());
        }
        if (value.getQuestion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getQuestion());
        }
        if (value.getOption1() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOption1());
        }
        if (value.getOption2() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOption2());
        }
        if (value.getOption3() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOption3());
        }
        stmt.bindLong(7, value.getCorrectAnswer());
        stmt.bindLong(8, value.getLesson_id());
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getId());
        }
      }
    };
    this.__updateAdapterOfListenAndWrite = new EntityDeletionOrUpdateAdapter<ListenAndWrite>(__db) {
      @Override
      public String createQuery() {
        // Sets six columns and repeats the id at position 7. fileName and rawInt may be written as
        // NULL.
        return "UPDATE OR ABORT `ListenAndWrite` SET `id` = ?,`text` = ?,`rawInt` = ?,`fileName` = ?,`translate_id` = ?,`lesson_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ListenAndWrite value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getText());
        }
        if (value.getRawInt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getRawInt());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileName());
        }
        stmt.bindLong(5, value.getTranslate_id());
        stmt.bindLong(6, value.getLesson_id());
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getId());
        }
      }
    };
    this.__updateAdapterOfMatchPhrases = new EntityDeletionOrUpdateAdapter<MatchPhrases>(__db) {
      @Override
      public String createQuery() {
        // Sets eight columns: id, six phrase strings and lesson_id. The id is repeated at position
        // 9 as the key.
        return "UPDATE OR ABORT `MatchPhrases` SET `id` = ?,`firstPhrase0` = ?,`firstPhrase1` = ?,`secondPhrase0` = ?,`secondPhrase1` = ?,`thirdPhrase0` = ?,`thirdPhrase1` = ?,`lesson_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MatchPhrases value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getFirstPhrase0() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirstPhrase0());
        }
        if (value.getFirstPhrase1() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstPhrase1());
        }
        if (value.getSecondPhrase0() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSecondPhrase0());
        }
        if (value.getSecondPhrase1() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSecondPhrase1());
        }
        if (value.getThirdPhrase0() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getThirdPhrase0());
        }
        if (value.getThirdPhrase1() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getThirdPhrase1());
        }
        stmt.bindLong(8, value.getLesson_id());
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getId());
        }
      }
    };
    this.__preparedStmtOfUpdateTranslateObject = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets only the favourite flag. getFavourites later selects exactly the rows where this
        // column is 1.
        final String _query = "UPDATE TranslateObject SET isFavourite = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLessonLock = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only the lock flag and leaves every other Lesson column as it was.
        final String _query = "UPDATE Lesson SET isLocked = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLessonDownloadStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only the download flag. CoursesAdapter.openLesson opens a lesson directly when
        // isDownloaded is true and otherwise calls MainActivity.downloadData.
        final String _query = "UPDATE Lesson SET isDownloaded = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLessonProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // progress is stored exactly as given. CoursesAdapter shows it through a ProgressBar,
        // which clamps values outside its range when drawing.
        final String _query = "UPDATE Lesson SET progress = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateListenAndWriteFilePath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A ListenAndWrite's file path lives in its fileName column, so this is the column the
        // method writes.
        final String _query = "UPDATE ListenAndWrite SET fileName = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTranslateObjectFilePath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // filePath is relative. SetupTranslateObjectMpRunnable prefixes it with the app's files
        // directory and a slash before playing it.
        final String _query = "UPDATE TranslateObject SET filePath = ? WHERE id = ?";
        return _query;
      }
    };
  }

  // Inserts all passed lessons in one transaction. With no arguments, it opens and commits an
  // empty transaction.
  @Override
  public void insertLesson(final Lesson... lesson) {
    // Throws if the thread is inside one of Room's suspending transactions, where this blocking
    // call is not allowed.
    __db.assertNotSuspendingTransaction();
    // Room also refuses to run this on the main thread unless the database was built to allow
    // main-thread queries.
    __db.beginTransaction();
    try {
      // Binds and executes the INSERT once per lesson, in array order.
      __insertionAdapterOfLesson.insert(lesson);
      // Reached only when every insert succeeded. An exception skips it, so endTransaction rolls
      // back all lessons of this call.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike, and commits only if setTransactionSuccessful was
      // reached.
      __db.endTransaction();
    }
  }

  // Translate batch under the same all-or-nothing rule. An id of 0 is inserted as NULL through
  // nullif.
  @Override
  public void insertTranslateObject(final TranslateObject... translateObject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTranslateObject.insert(translateObject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Multichoice batch in one transaction. A failure on the third question also undoes the first
  // two of the same call.
  @Override
  public void insertMultichoice(final Multichoice... multichoice) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMultichoice.insert(multichoice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // ListenAndWrite batch under the same transaction rule.
  @Override
  public void insertListenAndWrite(final ListenAndWrite... listenAndWrite) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfListenAndWrite.insert(listenAndWrite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Ad slots are inserted together or not at all.
  @Override
  public void insertAdObject(final AdObject... adObject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdObject.insert(adObject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sections are stored with the id they carry, 0 included, because the section INSERT has no
  // nullif.
  @Override
  public void insertSection(final Section... section) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSection.insert(section);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // EndObject batch under the same transaction rule.
  @Override
  public void insertEndObject(final EndObject... endObject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEndObject.insert(endObject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // MatchPhrases batch under the same transaction rule.
  @Override
  public void insertMatchPhrases(final MatchPhrases... matchPhrases) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMatchPhrases.insert(matchPhrases);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each passed translate by id in one transaction. Entities with no matching row are
  // passed over without an error.
  @Override
  public void deleteTranslate(final TranslateObject... translateObject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns the number of rows removed, and this method discards it.
      __deletionAdapterOfTranslateObject.handleMultiple(translateObject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Lesson deletes, batched and rolled back the same way.
  @Override
  public void deleteLesson(final Lesson... lesson) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLesson.handleMultiple(lesson);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Multichoice deletes in one transaction.
  @Override
  public void deleteMultichoice(final Multichoice... multichoice) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMultichoice.handleMultiple(multichoice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // ListenAndWrite deletes in one transaction.
  @Override
  public void deleteListenAndWrite(final ListenAndWrite... listenAndWrite) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfListenAndWrite.handleMultiple(listenAndWrite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // MatchPhrases deletes in one transaction.
  @Override
  public void deleteMatchPhrases(final MatchPhrases... matchPhrases) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMatchPhrases.handleMultiple(matchPhrases);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites every column of each passed translate, matched by id. Rows that no longer exist are
  // left alone and raise no error.
  @Override
  public void updateTranslates(final TranslateObject... translateObject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The summed count of changed rows is dropped, so callers cannot tell a missing row from an
      // updated one.
      __updateAdapterOfTranslateObject.handleMultiple(translateObject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Full-row lesson update. Every column comes from the passed object, so stale fields in it
  // replace newer values in the table.
  @Override
  public void updateLessons(final Lesson... lesson) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLesson.handleMultiple(lesson);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Full-row Multichoice update, matched by id.
  @Override
  public void updateMultichoices(final Multichoice... multichoice) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMultichoice.handleMultiple(multichoice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Full-row ListenAndWrite update, matched by id.
  @Override
  public void updateListenAndWrites(final ListenAndWrite... listenAndWrite) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfListenAndWrite.handleMultiple(listenAndWrite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Full-row MatchPhrases update, matched by id.
  @Override
  public void updateMatchPhrases(final MatchPhrases... matchPhrases) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMatchPhrases.handleMultiple(matchPhrases);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets one translate's favourite flag by id, in a transaction of its own. An unknown id changes
  // nothing.
  @Override
  public void updateTranslateObject(final long id, final boolean isFavourite) {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, so the next call can reuse the same
    // compiled statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTranslateObject.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // true is stored as 1, which matches the isFavourite = 1 filter in getFavourites.
      _tmp = isFavourite ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      // Returns the number of changed rows, which is ignored. An unknown id gives 0 and no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement is free again even when the update threw.
      __preparedStmtOfUpdateTranslateObject.release(_stmt);
    }
  }

  // Takes a boxed id, unlike updateTranslateObject. A null id binds NULL at position 2 and matches
  // no row.
  @Override
  public void updateLessonLock(final Long id, final boolean isLocked) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLessonLock.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = isLocked ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLessonLock.release(_stmt);
    }
  }

  // Marks a lesson downloaded or not. A null id binds NULL and updates nothing, as in
  // updateLessonLock.
  @Override
  public void updateLessonDownloadStatus(final Long id, final boolean isDownloaded) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLessonDownloadStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = isDownloaded ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLessonDownloadStatus.release(_stmt);
    }
  }

  // id and progress are primitives, so both are always bound. No range is applied to progress
  // here.
  @Override
  public void updateLessonProgress(final long id, final int progress) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLessonProgress.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, progress);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLessonProgress.release(_stmt);
    }
  }

  // Writes the fileName column of one ListenAndWrite. A null filePath stores NULL, and a null id
  // updates no row.
  @Override
  public void updateListenAndWriteFilePath(final Long id, final String filePath) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateListenAndWriteFilePath.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (filePath == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, filePath);
      }
      _argIndex = 2;
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateListenAndWriteFilePath.release(_stmt);
    }
  }

  // Writes TranslateObject.filePath. getLessonTranslates reads it back, and the player runnable
  // uses it unchanged, treating an empty string as no file.
  @Override
  public void updateTranslateObjectFilePath(final Long id, final String filePath) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTranslateObjectFilePath.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (filePath == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, filePath);
      }
      _argIndex = 2;
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTranslateObjectFilePath.release(_stmt);
    }
  }

  // Returns every lesson row as a new Lesson. An empty table gives an empty list, never null.
  @Override
  public List<Lesson> getAllLessons() {
    // No ORDER BY, so rows come in whatever order SQLite returns them. Callers that need a fixed
    // order must sort.
    final String _sql = "SELECT * FROM Lesson";
    // Pooled query object with room for 0 arguments. release in finally hands it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the SELECT. The cursor holds database resources until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up once by name before the loop. A missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLargeDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "largeDescription");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocked");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfLessonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonNumber");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
      // Sized from the row count, so the list does not grow while it is filled.
      final List<Lesson> _result = new ArrayList<Lesson>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Lesson _item;
        _item = new Lesson();
        final Long _tmpId;
        // id is a boxed Long, so a NULL id reads back as null instead of 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpTitle;
        // getString returns null for a NULL column, so title and both descriptions may come back
        // null.
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final int _tmpImage;
        // Primitive columns are read with getInt and no null check. Android's SQLite cursor
        // returns 0 for NULL, so a NULL image reads as 0.
        _tmpImage = _cursor.getInt(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpLargeDescription;
        _tmpLargeDescription = _cursor.getString(_cursorIndexOfLargeDescription);
        _item.setLargeDescription(_tmpLargeDescription);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _item.setProgress(_tmpProgress);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _item.setLevel(_tmpLevel);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _item.setScore(_tmpScore);
        final boolean _tmpIsLocked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLocked);
        // Any nonzero stored value reads as true, so 1 and 2 both count as locked.
        _tmpIsLocked = _tmp != 0;
        _item.setLocked(_tmpIsLocked);
        final boolean _tmpIsDownloaded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _tmpIsDownloaded = _tmp_1 != 0;
        _item.setDownloaded(_tmpIsDownloaded);
        final int _tmpLessonNumber;
        _tmpLessonNumber = _cursor.getInt(_cursorIndexOfLessonNumber);
        _item.setLessonNumber(_tmpLessonNumber);
        final long _tmpSectionId;
        // section_id is a primitive long, so a NULL there reads as 0.
        _tmpSectionId = _cursor.getLong(_cursorIndexOfSectionId);
        _item.setSection_id(_tmpSectionId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs after the list is complete and also when a column lookup throws, so the cursor and
      // query are never left open.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every translate, favourite or not. Like getAllLessons, it returns an empty list for an
  // empty table.
  @Override
  public List<TranslateObject> getAllTranslates() {
    final String _sql = "SELECT * FROM TranslateObject";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEnglishString = CursorUtil.getColumnIndexOrThrow(_cursor, "englishString");
      final int _cursorIndexOfTranslatedString = CursorUtil.getColumnIndexOrThrow(_cursor, "translatedString");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
      final int _cursorIndexOfMp3Link = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3Link");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfRawInt = CursorUtil.getColumnIndexOrThrow(_cursor, "rawInt");
      final int _cursorIndexOfInLesson = CursorUtil.getColumnIndexOrThrow(_cursor, "inLesson");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
      final List<TranslateObject> _result = new ArrayList<TranslateObject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TranslateObject _item;
        _item = new TranslateObject();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpEnglishString;
        _tmpEnglishString = _cursor.getString(_cursorIndexOfEnglishString);
        _item.setEnglishString(_tmpEnglishString);
        final String _tmpTranslatedString;
        _tmpTranslatedString = _cursor.getString(_cursorIndexOfTranslatedString);
        _item.setTranslatedString(_tmpTranslatedString);
        // image is boxed here, so a NULL image stays null rather than becoming 0.
        final Integer _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getInt(_cursorIndexOfImage);
        }
        _item.setImage(_tmpImage);
        final boolean _tmpIsFavourite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
        // Any nonzero value reads as true, but getFavourites matches only exactly 1.
        _tmpIsFavourite = _tmp != 0;
        _item.setFavourite(_tmpIsFavourite);
        final String _tmpMp3Link;
        _tmpMp3Link = _cursor.getString(_cursorIndexOfMp3Link);
        _item.setMp3Link(_tmpMp3Link);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.setFilePath(_tmpFilePath);
        final Integer _tmpRawInt;
        // rawInt is checked for NULL first. A null rawInt is what makes the player fall back to
        // filePath.
        if (_cursor.isNull(_cursorIndexOfRawInt)) {
          _tmpRawInt = null;
        } else {
          _tmpRawInt = _cursor.getInt(_cursorIndexOfRawInt);
        }
        _item.setRawInt(_tmpRawInt);
        final int _tmpInLesson;
        _tmpInLesson = _cursor.getInt(_cursorIndexOfInLesson);
        _item.setInLesson(_tmpInLesson);
        final Long _tmpLessonId;
        // lesson_id is boxed on TranslateObject, so a translate with no lesson reads back as null.
        if (_cursor.isNull(_cursorIndexOfLessonId)) {
          _tmpLessonId = null;
        } else {
          _tmpLessonId = _cursor.getLong(_cursorIndexOfLessonId);
        }
        _item.setLesson_id(_tmpLessonId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one translate by id and returns null when no row matches.
  @Override
  public TranslateObject getTranslateForId(final long id) {
    final String _sql = "SELECT * FROM TranslateObject WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound as a parameter, not written into the SQL text.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEnglishString = CursorUtil.getColumnIndexOrThrow(_cursor, "englishString");
      final int _cursorIndexOfTranslatedString = CursorUtil.getColumnIndexOrThrow(_cursor, "translatedString");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
      final int _cursorIndexOfMp3Link = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3Link");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfRawInt = CursorUtil.getColumnIndexOrThrow(_cursor, "rawInt");
      final int _cursorIndexOfInLesson = CursorUtil.getColumnIndexOrThrow(_cursor, "inLesson");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
      final TranslateObject _result;
      // Reads only the first row, so any further rows with the same id are ignored.
      if(_cursor.moveToFirst()) {
        _result = new TranslateObject();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpEnglishString;
        _tmpEnglishString = _cursor.getString(_cursorIndexOfEnglishString);
        _result.setEnglishString(_tmpEnglishString);
        final String _tmpTranslatedString;
        _tmpTranslatedString = _cursor.getString(_cursorIndexOfTranslatedString);
        _result.setTranslatedString(_tmpTranslatedString);
        final Integer _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getInt(_cursorIndexOfImage);
        }
        _result.setImage(_tmpImage);
        final boolean _tmpIsFavourite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
        _tmpIsFavourite = _tmp != 0;
        _result.setFavourite(_tmpIsFavourite);
        final String _tmpMp3Link;
        _tmpMp3Link = _cursor.getString(_cursorIndexOfMp3Link);
        _result.setMp3Link(_tmpMp3Link);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _result.setFilePath(_tmpFilePath);
        final Integer _tmpRawInt;
        if (_cursor.isNull(_cursorIndexOfRawInt)) {
          _tmpRawInt = null;
        } else {
          _tmpRawInt = _cursor.getInt(_cursorIndexOfRawInt);
        }
        _result.setRawInt(_tmpRawInt);
        final int _tmpInLesson;
        _tmpInLesson = _cursor.getInt(_cursorIndexOfInLesson);
        _result.setInLesson(_tmpInLesson);
        final Long _tmpLessonId;
        if (_cursor.isNull(_cursorIndexOfLessonId)) {
          _tmpLessonId = null;
        } else {
          _tmpLessonId = _cursor.getLong(_cursorIndexOfLessonId);
        }
        _result.setLesson_id(_tmpLessonId);
      } else {
        // No row matched, so null is returned and callers must handle a missing translate.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // All multichoice questions across lessons, with no ORDER BY.
  @Override
  public List<Multichoice> getAllMultichoices() {
    final String _sql = "SELECT * FROM Multichoice";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitleQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "titleQuestion");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfOption1 = CursorUtil.getColumnIndexOrThrow(_cursor, "option1");
      final int _cursorIndexOfOption2 = CursorUtil.getColumnIndexOrThrow(_cursor, "option2");
      final int _cursorIndexOfOption3 = CursorUtil.getColumnIndexOrThrow(_cursor, "option3");
      final int _cursorIndexOfCorrectAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "correctAnswer");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
      final List<Multichoice> _result = new ArrayList<Multichoice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Multichoice _item;
        _item = new Multichoice();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpTitleQuestion;
        _tmpTitleQuestion = _cursor.getString(_cursorIndexOfTitleQuestion);
        _item.setTitleQuestion(_tmpTitleQuestion);
        final String _tmpQuestion;
        _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        _item.setQuestion(_tmpQuestion);
        final String _tmpOption1;
        _tmpOption1 = _cursor.getString(_cursorIndexOfOption1);
        _item.setOption1(_tmpOption1);
        final String _tmpOption2;
        _tmpOption2 = _cursor.getString(_cursorIndexOfOption2);
        _item.setOption2(_tmpOption2);
        final String _tmpOption3;
        _tmpOption3 = _cursor.getString(_cursorIndexOfOption3);
        _item.setOption3(_tmpOption3);
        final int _tmpCorrectAnswer;
        // correctAnswer is read exactly as stored, and a NULL reads as 0.
        _tmpCorrectAnswer = _cursor.getInt(_cursorIndexOfCorrectAnswer);
        _item.setCorrectAnswer(_tmpCorrectAnswer);
        final long _tmpLessonId;
        // lesson_id is a primitive on Multichoice, so a NULL reads as 0 rather than null.
        _tmpLessonId = _cursor.getLong(_cursorIndexOfLessonId);
        _item.setLesson_id(_tmpLessonId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // All listen-and-write items across lessons, with no ORDER BY.
  @Override
  public List<ListenAndWrite> getAllListenAndWrites() {
    final String _sql = "SELECT * FROM ListenAndWrite";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfRawInt = CursorUtil.getColumnIndexOrThrow(_cursor, "rawInt");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfTranslateId = CursorUtil.getColumnIndexOrThrow(_cursor, "translate_id");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
      final List<ListenAndWrite> _result = new ArrayList<ListenAndWrite>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ListenAndWrite _item;
        _item = new ListenAndWrite();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _item.setText(_tmpText);
        final Integer _tmpRawInt;
        // rawInt is boxed and fileName is a nullable string, mirroring how the insert binds them.
        if (_cursor.isNull(_cursorIndexOfRawInt)) {
          _tmpRawInt = null;
        } else {
          _tmpRawInt = _cursor.getInt(_cursorIndexOfRawInt);
        }
        _item.setRawInt(_tmpRawInt);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final long _tmpTranslateId;
        // translate_id is a primitive long, so a NULL reads as 0.
        _tmpTranslateId = _cursor.getLong(_cursorIndexOfTranslateId);
        _item.setTranslate_id(_tmpTranslateId);
        final long _tmpLessonId;
        _tmpLessonId = _cursor.getLong(_cursorIndexOfLessonId);
        _item.setLesson_id(_tmpLessonId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // All phrase-matching sets across lessons, with no ORDER BY. Each row holds three pairs.
  @Override
  public List<MatchPhrases> getAllMatchPhrases() {
    final String _sql = "SELECT * FROM MatchPhrases";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFirstPhrase0 = CursorUtil.getColumnIndexOrThrow(_cursor, "firstPhrase0");
      final int _cursorIndexOfFirstPhrase1 = CursorUtil.getColumnIndexOrThrow(_cursor, "firstPhrase1");
      final int _cursorIndexOfSecondPhrase0 = CursorUtil.getColumnIndexOrThrow(_cursor, "secondPhrase0");
      final int _cursorIndexOfSecondPhrase1 = CursorUtil.getColumnIndexOrThrow(_cursor, "secondPhrase1");
      final int _cursorIndexOfThirdPhrase0 = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdPhrase0");
      final int _cursorIndexOfThirdPhrase1 = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdPhrase1");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
      final List<MatchPhrases> _result = new ArrayList<MatchPhrases>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MatchPhrases _item;
        _item = new MatchPhrases();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpFirstPhrase0;
        _tmpFirstPhrase0 = _cursor.getString(_cursorIndexOfFirstPhrase0);
        _item.setFirstPhrase0(_tmpFirstPhrase0);
        final String _tmpFirstPhrase1;
        _tmpFirstPhrase1 = _cursor.getString(_cursorIndexOfFirstPhrase1);
        _item.setFirstPhrase1(_tmpFirstPhrase1);
        final String _tmpSecondPhrase0;
        _tmpSecondPhrase0 = _cursor.getString(_cursorIndexOfSecondPhrase0);
        _item.setSecondPhrase0(_tmpSecondPhrase0);
        final String _tmpSecondPhrase1;
        _tmpSecondPhrase1 = _cursor.getString(_cursorIndexOfSecondPhrase1);
        _item.setSecondPhrase1(_tmpSecondPhrase1);
        final String _tmpThirdPhrase0;
        _tmpThirdPhrase0 = _cursor.getString(_cursorIndexOfThirdPhrase0);
        _item.setThirdPhrase0(_tmpThirdPhrase0);
        final String _tmpThirdPhrase1;
        _tmpThirdPhrase1 = _cursor.getString(_cursorIndexOfThirdPhrase1);
        _item.setThirdPhrase1(_tmpThirdPhrase1);
        final long _tmpLessonId;
        _tmpLessonId = _cursor.getLong(_cursorIndexOfLessonId);
        _item.setLesson_id(_tmpLessonId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Translates of one lesson. A lesson with none gives an empty list.
  @Override
  public List<TranslateObject> getLessonTranslates(final long lessonId) {
    final String _sql = "SELECT * FROM TranslateObject WHERE lesson_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // lessonId is the only argument. Rows whose lesson_id is NULL never match, because NULL =
    // value is not true in SQL.
    _statement.bindLong(_argIndex, lessonId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEnglishString = CursorUtil.getColumnIndexOrThrow(_cursor, "englishString");
      final int _cursorIndexOfTranslatedString = CursorUtil.getColumnIndexOrThrow(_cursor, "translatedString");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
      final int _cursorIndexOfMp3Link = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3Link");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfRawInt = CursorUtil.getColumnIndexOrThrow(_cursor, "rawInt");
      final int _cursorIndexOfInLesson = CursorUtil.getColumnIndexOrThrow(_cursor, "inLesson");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
      final List<TranslateObject> _result = new ArrayList<TranslateObject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TranslateObject _item;
        _item = new TranslateObject();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpEnglishString;
        _tmpEnglishString = _cursor.getString(_cursorIndexOfEnglishString);
        _item.setEnglishString(_tmpEnglishString);
        final String _tmpTranslatedString;
        _tmpTranslatedString = _cursor.getString(_cursorIndexOfTranslatedString);
        _item.setTranslatedString(_tmpTranslatedString);
        final Integer _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getInt(_cursorIndexOfImage);
        }
        _item.setImage(_tmpImage);
        final boolean _tmpIsFavourite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
        _tmpIsFavourite = _tmp != 0;
        _item.setFavourite(_tmpIsFavourite);
        final String _tmpMp3Link;
        _tmpMp3Link = _cursor.getString(_cursorIndexOfMp3Link);
        _item.setMp3Link(_tmpMp3Link);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.setFilePath(_tmpFilePath);
        final Integer _tmpRawInt;
        if (_cursor.isNull(_cursorIndexOfRawInt)) {
          _tmpRawInt = null;
        } else {
          _tmpRawInt = _cursor.getInt(_cursorIndexOfRawInt);
        }
        _item.setRawInt(_tmpRawInt);
        final int _tmpInLesson;
        _tmpInLesson = _cursor.getInt(_cursorIndexOfInLesson);
        _item.setInLesson(_tmpInLesson);
        final Long _tmpLessonId;
        if (_cursor.isNull(_cursorIndexOfLessonId)) {
          _tmpLessonId = null;
        } else {
          _tmpLessonId = _cursor.getLong(_cursorIndexOfLessonId);
        }
        _item.setLesson_id(_tmpLessonId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Questions of one lesson, with the same binding and empty-list rule as getLessonTranslates.
  @Override
  public List<Multichoice> getLessonMultichoices(final long lessonId) {
    final String _sql = "SELECT * FROM Multichoice WHERE lesson_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lessonId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitleQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "titleQuestion");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfOption1 = CursorUtil.getColumnIndexOrThrow(_cursor, "option1");
      final int _cursorIndexOfOption2 = CursorUtil.getColumnIndexOrThrow(_cursor, "option2");
      final int _cursorIndexOfOption3 = CursorUtil.getColumnIndexOrThrow(_cursor, "option3");
      final int _cursorIndexOfCorrectAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "correctAnswer");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
      final List<Multichoice> _result = new ArrayList<Multichoice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Multichoice _item;
        _item = new Multichoice();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpTitleQuestion;
        _tmpTitleQuestion = _cursor.getString(_cursorIndexOfTitleQuestion);
        _item.setTitleQuestion(_tmpTitleQuestion);
        final String _tmpQuestion;
        _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        _item.setQuestion(_tmpQuestion);
        final String _tmpOption1;
        _tmpOption1 = _cursor.getString(_cursorIndexOfOption1);
        _item.setOption1(_tmpOption1);
        final String _tmpOption2;
        _tmpOption2 = _cursor.getString(_cursorIndexOfOption2);
        _item.setOption2(_tmpOption2);
        final String _tmpOption3;
        _tmpOption3 = _cursor.getString(_cursorIndexOfOption3);
        _item.setOption3(_tmpOption3);
        final int _tmpCorrectAnswer;
        _tmpCorrectAnswer = _cursor.getInt(_cursorIndexOfCorrectAnswer);
        _item.setCorrectAnswer(_tmpCorrectAnswer);
        final long _tmpLessonId;
        _tmpLessonId = _cursor.getLong(_cursorIndexOfLessonId);
        _item.setLesson_id(_tmpLessonId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Listen-and-write items of one lesson, unordered.
  @Override
  public List<ListenAndWrite> getLessonListenAndWrites(final long lessonId) {
    final String _sql = "SELECT * FROM ListenAndWrite WHERE lesson_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lessonId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfRawInt = CursorUtil.getColumnIndexOrThrow(_cursor, "rawInt");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfTranslateId = CursorUtil.getColumnIndexOrThrow(_cursor, "translate_id");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
      final List<ListenAndWrite> _result = new ArrayList<ListenAndWrite>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ListenAndWrite _item;
        _item = new ListenAndWrite();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _item.setText(_tmpText);
        final Integer _tmpRawInt;
        if (_cursor.isNull(_cursorIndexOfRawInt)) {
          _tmpRawInt = null;
        } else {
          _tmpRawInt = _cursor.getInt(_cursorIndexOfRawInt);
        }
        _item.setRawInt(_tmpRawInt);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final long _tmpTranslateId;
        _tmpTranslateId = _cursor.getLong(_cursorIndexOfTranslateId);
        _item.setTranslate_id(_tmpTranslateId);
        final long _tmpLessonId;
        _tmpLessonId = _cursor.getLong(_cursorIndexOfLessonId);
        _item.setLesson_id(_tmpLessonId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Phrase sets of one lesson, unordered.
  @Override
  public List<MatchPhrases> getLessonMatchPhrases(final long lessonId) {
    final String _sql = "SELECT * FROM MatchPhrases WHERE lesson_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lessonId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFirstPhrase0 = CursorUtil.getColumnIndexOrThrow(_cursor, "firstPhrase0");
      final int _cursorIndexOfFirstPhrase1 = CursorUtil.getColumnIndexOrThrow(_cursor, "firstPhrase1");
      final int _cursorIndexOfSecondPhrase0 = CursorUtil.getColumnIndexOrThrow(_cursor, "secondPhrase0");
      final int _cursorIndexOfSecondPhrase1 = CursorUtil.getColumnIndexOrThrow(_cursor, "secondPhrase1");
      final int _cursorIndexOfThirdPhrase0 = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdPhrase0");
      final int _cursorIndexOfThirdPhrase1 = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdPhrase1");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
      final List<MatchPhrases> _result = new ArrayList<MatchPhrases>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MatchPhrases _item;
        _item = new MatchPhrases();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpFirstPhrase0;
        _tmpFirstPhrase0 = _cursor.getString(_cursorIndexOfFirstPhrase0);
        _item.setFirstPhrase0(_tmpFirstPhrase0);
        final String _tmpFirstPhrase1;
        _tmpFirstPhrase1 = _cursor.getString(_cursorIndexOfFirstPhrase1);
        _item.setFirstPhrase1(_tmpFirstPhrase1);
        final String _tmpSecondPhrase0;
        _tmpSecondPhrase0 = _cursor.getString(_cursorIndexOfSecondPhrase0);
        _item.setSecondPhrase0(_tmpSecondPhrase0);
        final String _tmpSecondPhrase1;
        _tmpSecondPhrase1 = _cursor.getString(_cursorIndexOfSecondPhrase1);
        _item.setSecondPhrase1(_tmpSecondPhrase1);
        final String _tmpThirdPhrase0;
        _tmpThirdPhrase0 = _cursor.getString(_cursorIndexOfThirdPhrase0);
        _item.setThirdPhrase0(_tmpThirdPhrase0);
        final String _tmpThirdPhrase1;
        _tmpThirdPhrase1 = _cursor.getString(_cursorIndexOfThirdPhrase1);
        _item.setThirdPhrase1(_tmpThirdPhrase1);
        final long _tmpLessonId;
        _tmpLessonId = _cursor.getLong(_cursorIndexOfLessonId);
        _item.setLesson_id(_tmpLessonId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Ad slots of one lesson. Only id and lesson_id are read back.
  @Override
  public List<AdObject> getLessonAds(final long lessonId) {
    final String _sql = "SELECT * FROM AdObject WHERE lesson_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lessonId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
      final List<AdObject> _result = new ArrayList<AdObject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdObject _item;
        _item = new AdObject();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final long _tmpLessonId;
        _tmpLessonId = _cursor.getLong(_cursorIndexOfLessonId);
        _item.setLesson_id(_tmpLessonId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Translates marked as favourite, from every lesson.
  @Override
  public List<TranslateObject> getFavourites() {
    // Matches only the value 1 that the insert, update and updateTranslateObject bind for true. A
    // row holding another nonzero value is not listed, although the mapping below would read it as
    // a favourite.
    final String _sql = "SELECT * FROM TranslateObject WHERE isFavourite = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEnglishString = CursorUtil.getColumnIndexOrThrow(_cursor, "englishString");
      final int _cursorIndexOfTranslatedString = CursorUtil.getColumnIndexOrThrow(_cursor, "translatedString");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
      final int _cursorIndexOfMp3Link = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3Link");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfRawInt = CursorUtil.getColumnIndexOrThrow(_cursor, "rawInt");
      final int _cursorIndexOfInLesson = CursorUtil.getColumnIndexOrThrow(_cursor, "inLesson");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
      final List<TranslateObject> _result = new ArrayList<TranslateObject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TranslateObject _item;
        _item = new TranslateObject();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpEnglishString;
        _tmpEnglishString = _cursor.getString(_cursorIndexOfEnglishString);
        _item.setEnglishString(_tmpEnglishString);
        final String _tmpTranslatedString;
        _tmpTranslatedString = _cursor.getString(_cursorIndexOfTranslatedString);
        _item.setTranslatedString(_tmpTranslatedString);
        final Integer _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getInt(_cursorIndexOfImage);
        }
        _item.setImage(_tmpImage);
        final boolean _tmpIsFavourite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
        _tmpIsFavourite = _tmp != 0;
        _item.setFavourite(_tmpIsFavourite);
        final String _tmpMp3Link;
        _tmpMp3Link = _cursor.getString(_cursorIndexOfMp3Link);
        _item.setMp3Link(_tmpMp3Link);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.setFilePath(_tmpFilePath);
        final Integer _tmpRawInt;
        if (_cursor.isNull(_cursorIndexOfRawInt)) {
          _tmpRawInt = null;
        } else {
          _tmpRawInt = _cursor.getInt(_cursorIndexOfRawInt);
        }
        _item.setRawInt(_tmpRawInt);
        final int _tmpInLesson;
        _tmpInLesson = _cursor.getInt(_cursorIndexOfInLesson);
        _item.setInLesson(_tmpInLesson);
        final Long _tmpLessonId;
        if (_cursor.isNull(_cursorIndexOfLessonId)) {
          _tmpLessonId = null;
        } else {
          _tmpLessonId = _cursor.getLong(_cursorIndexOfLessonId);
        }
        _item.setLesson_id(_tmpLessonId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // End entries of one lesson, returned as a list. Nothing here limits a lesson to one entry.
  @Override
  public List<EndObject> getLessonEnd(final long lessonId) {
    final String _sql = "SELECT * FROM EndObject WHERE lesson_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lessonId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
      final List<EndObject> _result = new ArrayList<EndObject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EndObject _item;
        _item = new EndObject();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final int _tmpImage;
        // image is a primitive here, so a NULL reads as 0.
        _tmpImage = _cursor.getInt(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        final long _tmpLessonId;
        _tmpLessonId = _cursor.getLong(_cursorIndexOfLessonId);
        _item.setLesson_id(_tmpLessonId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // All sections. orderNumber is read into each Section, but this query does not sort by it, so
  // any ordering by it has to happen in the caller.
  @Override
  public List<Section> getSections() {
    final String _sql = "SELECT * FROM Section";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
      final List<Section> _result = new ArrayList<Section>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Section _item;
        _item = new Section();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final int _tmpOrderNumber;
        // orderNumber is a primitive int, and a NULL reads as 0.
        _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
        _item.setOrderNumber(_tmpOrderNumber);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lessons of one section, unordered, with the same column mapping as getAllLessons.
  @Override
  public List<Lesson> getLessonsForSection(final long sectionId) {
    final String _sql = "SELECT * FROM Lesson WHERE section_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // sectionId is the only argument. Lessons whose section_id is NULL never match.
    _statement.bindLong(_argIndex, sectionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLargeDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "largeDescription");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocked");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfLessonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonNumber");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
      final List<Lesson> _result = new ArrayList<Lesson>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Lesson _item;
        _item = new Lesson();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final int _tmpImage;
        _tmpImage = _cursor.getInt(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpLargeDescription;
        _tmpLargeDescription = _cursor.getString(_cursorIndexOfLargeDescription);
        _item.setLargeDescription(_tmpLargeDescription);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _item.setProgress(_tmpProgress);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _item.setLevel(_tmpLevel);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _item.setScore(_tmpScore);
        final boolean _tmpIsLocked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLocked);
        _tmpIsLocked = _tmp != 0;
        _item.setLocked(_tmpIsLocked);
        final boolean _tmpIsDownloaded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _tmpIsDownloaded = _tmp_1 != 0;
        _item.setDownloaded(_tmpIsDownloaded);
        final int _tmpLessonNumber;
        _tmpLessonNumber = _cursor.getInt(_cursorIndexOfLessonNumber);
        _item.setLessonNumber(_tmpLessonNumber);
        final long _tmpSectionId;
        _tmpSectionId = _cursor.getLong(_cursorIndexOfSectionId);
        _item.setSection_id(_tmpSectionId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // One lesson by id, or null when no row has that id.
  @Override
  public Lesson getLesson(final long lessonId) {
    final String _sql = "SELECT * FROM Lesson WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lessonId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLargeDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "largeDescription");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocked");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfLessonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonNumber");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
      final Lesson _result;
      // moveToFirst returns false on an empty cursor, which leads to the null result below.
      if(_cursor.moveToFirst()) {
        _result = new Lesson();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final int _tmpImage;
        _tmpImage = _cursor.getInt(_cursorIndexOfImage);
        _result.setImage(_tmpImage);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final String _tmpLargeDescription;
        _tmpLargeDescription = _cursor.getString(_cursorIndexOfLargeDescription);
        _result.setLargeDescription(_tmpLargeDescription);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _result.setProgress(_tmpProgress);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _result.setLevel(_tmpLevel);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _result.setScore(_tmpScore);
        final boolean _tmpIsLocked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLocked);
        _tmpIsLocked = _tmp != 0;
        _result.setLocked(_tmpIsLocked);
        final boolean _tmpIsDownloaded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _tmpIsDownloaded = _tmp_1 != 0;
        _result.setDownloaded(_tmpIsDownloaded);
        final int _tmpLessonNumber;
        _tmpLessonNumber = _cursor.getInt(_cursorIndexOfLessonNumber);
        _result.setLessonNumber(_tmpLessonNumber);
        final long _tmpSectionId;
        _tmpSectionId = _cursor.getLong(_cursorIndexOfSectionId);
        _result.setSection_id(_tmpSectionId);
      } else {
        _result = null;
      }
      // Returned before the finally block closes the cursor and releases the query.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
