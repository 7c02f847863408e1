/*
 * Declares the Room data-access interface for the eight content tables, and Room generates the
 * implementation that TotalDb.dao() returns. Insert methods take varargs so one call can add
 * several rows, as DatabaseInitializer does for its three sections. Delete and @Update methods
 * match rows by primary key. The @Query updates each change one column of the row with a given id:
 * lock state, download state, progress, favourite flag or a stored file path. Per-lesson reads
 * filter on the lesson_id column, and lessons themselves are grouped by section_id.
 */
package net.mirenix.totalenglish.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import net.mirenix.totalenglish.dataclasses.categories.Lesson
import net.mirenix.totalenglish.dataclasses.categories.ListenAndWrite
import net.mirenix.totalenglish.dataclasses.categories.MatchPhrases
import net.mirenix.totalenglish.dataclasses.categories.Multichoice
import net.mirenix.totalenglish.dataclasses.categories.Section
import net.mirenix.totalenglish.dataclasses.categories.lessonelements.AdObject
import net.mirenix.totalenglish.dataclasses.categories.lessonelements.EndObject
import net.mirenix.totalenglish.dataclasses.categories.lessonelements.TranslateObject

@Dao
interface TotalDao {
    @Insert
    fun insertLesson(vararg lesson : Lesson)

    @Insert
    fun insertTranslateObject(vararg translateObject : TranslateObject)

    @Insert
    fun insertMultichoice(vararg multichoice: Multichoice)

    @Insert
    fun insertListenAndWrite(vararg listenAndWrite: ListenAndWrite)

    @Insert
    fun insertAdObject(vararg adObject : AdObject)

    @Insert
    fun insertSection(vararg section: Section)

    @Insert
    fun insertEndObject(vararg endObject: EndObject)

    @Insert
    fun insertMatchPhrases(vararg matchPhrases: MatchPhrases)

    @Delete
    fun deleteTranslate(vararg translateObject: TranslateObject)

    @Delete
    fun deleteLesson(vararg lesson: Lesson)

    @Delete
    fun deleteMultichoice(vararg multichoice: Multichoice)

    @Delete
    fun deleteListenAndWrite(vararg listenAndWrite: ListenAndWrite)

    @Delete
    fun deleteMatchPhrases(vararg matchPhrases: MatchPhrases)

    @Query("SELECT * FROM Lesson")
    fun getAllLessons() : List<Lesson>

    @Query("SELECT * FROM TranslateObject")
    fun getAllTranslates() : List<TranslateObject>

    @Query("SELECT * FROM TranslateObject WHERE id = :id")
    fun getTranslateForId(id : Long) : TranslateObject

    @Query("SELECT * FROM Multichoice")
    fun getAllMultichoices() : List<Multichoice>

    @Query("SELECT * FROM ListenAndWrite")
    fun getAllListenAndWrites() : List<ListenAndWrite>

    @Query("SELECT * FROM MatchPhrases")
    fun getAllMatchPhrases() : List<MatchPhrases>

    @Query("SELECT * FROM TranslateObject WHERE lesson_id = :lessonId")
    fun getLessonTranslates(lessonId : Long) : List<TranslateObject>

    @Query("SELECT * FROM Multichoice WHERE lesson_id = :lessonId")
    fun getLessonMultichoices(lessonId : Long) : List<Multichoice>

    @Query("SELECT * FROM ListenAndWrite WHERE lesson_id = :lessonId")
    fun getLessonListenAndWrites(lessonId : Long) : List<ListenAndWrite>

    @Query("SELECT * FROM MatchPhrases WHERE lesson_id = :lessonId")
    fun getLessonMatchPhrases(lessonId : Long) : List<MatchPhrases>

    @Query("SELECT * FROM AdObject WHERE lesson_id = :lessonId")
    fun getLessonAds(lessonId : Long) : List<AdObject>

    /**
     * Room stores a Boolean as 0 or 1, so isFavourite = 1 selects the translates marked favourite
     * through updateTranslateObject.
     */
    @Query("SELECT * FROM TranslateObject WHERE isFavourite = 1")
    fun getFavourites() : List<TranslateObject>

    /**
     * Returns a list, although DatabaseInitializer adds only one EndObject for each lesson.
     */
    @Query("SELECT * FROM EndObject WHERE lesson_id = :lessonId")
    fun getLessonEnd(lessonId : Long) : List<EndObject>

    @Query("SELECT * FROM Section")
    fun getSections() : List<Section>

    @Query("SELECT * FROM Lesson WHERE section_id = :sectionId")
    fun getLessonsForSection(sectionId: Long) : List<Lesson>

    @Query("UPDATE TranslateObject SET isFavourite = :isFavourite WHERE id = :id")
    fun updateTranslateObject(id: Long, isFavourite: Boolean)

    /**
     * A null id makes the WHERE clause match no row under SQL rules, so the call then changes
     * nothing.
     */
    @Query("UPDATE Lesson SET isLocked = :isLocked WHERE id = :id")
    fun updateLessonLock(id: Long?, isLocked: Boolean)

    @Query("UPDATE Lesson SET isDownloaded = :isDownloaded WHERE id = :id")
    fun updateLessonDownloadStatus(id: Long?, isDownloaded: Boolean)

    @Query("UPDATE Lesson SET progress = :progress WHERE id = :id")
    fun updateLessonProgress(id :Long, progress : Int)

    @Query("SELECT * FROM Lesson WHERE id = :lessonId")
    fun getLesson(lessonId : Long) : Lesson

    /**
     * The path is written to the fileName column of ListenAndWrite, while the translate version
     * below writes the filePath column.
     */
    @Query("UPDATE ListenAndWrite SET fileName = :filePath WHERE id = :id")
    fun updateListenAndWriteFilePath(id: Long?, filePath: String)

    @Query("UPDATE TranslateObject SET filePath = :filePath WHERE id = :id")
    fun updateTranslateObjectFilePath(id: Long?, filePath: String)

    @Update
    fun updateTranslates(vararg translateObject: TranslateObject)

    @Update
    fun updateLessons(vararg lesson : Lesson)

    @Update
    fun updateMultichoices(vararg multichoice: Multichoice)

    @Update
    fun updateListenAndWrites(vararg listenAndWrite: ListenAndWrite)

    @Update
    fun updateMatchPhrases(vararg matchPhrases: MatchPhrases)
}
