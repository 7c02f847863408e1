/*
 * Brings the local database in line with the locale's JSON asset, on a background thread. Five
 * tables are handled in a fixed order: lessons first, then translate objects, multichoices,
 * listen-and-write items and match phrases. Each child row is inserted only when its lesson_id
 * matches a lesson that exists after the lesson pass. In every table, rows whose id appears in the
 * JSON are updated in place and ids not yet stored are inserted. Stored rows whose id no longer
 * appears in the JSON are deleted. The JSON is parsed once in the constructor and reused by
 * updateBase, which reports completion through its callback.
 */
package net.mirenix.totalenglish.database

import android.content.Context
import android.util.Log
import kotlin.concurrent.thread
import net.mirenix.totalenglish.dataclasses.categories.Lesson
import net.mirenix.totalenglish.dataclasses.categories.ListenAndWrite
import net.mirenix.totalenglish.dataclasses.categories.MatchPhrases
import net.mirenix.totalenglish.dataclasses.categories.Multichoice
import net.mirenix.totalenglish.dataclasses.categories.Section
import net.mirenix.totalenglish.dataclasses.categories.lessonelements.AdObject
import net.mirenix.totalenglish.dataclasses.categories.lessonelements.EndObject
import net.mirenix.totalenglish.dataclasses.categories.lessonelements.TranslateObject
import net.mirenix.totalenglish.services.Session
import net.mirenix.totalenglish.services.loadJSONFromAsset
import org.json.JSONObject

/**
 * Construction reads the asset and opens the database on the calling thread, so the DAO and parsed
 * JSON are ready before updateBase starts its worker thread.
 */
class DatabaseMigrations(context: Context) {
    val dao: TotalDao
    val session: Session
    val locale: String
    /**
     * Holds the arrays lessonArray, translateArray, multiChoiceArray, listenAndWriteArray and
     * matchPhrasesArray that updateBase reads.
     */
    val jsonData: JSONObject
    val context: Context

    init {
        this.context = context
        // The !! throws a NullPointerException if getInstance returns null, so construction fails
        // rather than leaving dao unset.
        this.dao = TotalDb.getInstance(context)!!.dao()
        this.session = Session(context)
        this.locale = session.getLocale()
        // The asset name is built from locale, so this step must follow the session lookup: a
        // locale of "de" reads "de-data.json". The text must be a JSON object, or the JSONObject
        // constructor throws.
        this.jsonData = JSONObject(loadJSONFromAsset(context, "$locale-data.json"))
    }

    /**
     * All work, including the callback, runs on a new thread, so callers must switch threads
     * before touching views. A missing JSON key or an unparsable number throws and ends the
     * thread, and then the callback is never called.
     */
    fun updateBase(callback: () -> Unit) {
        thread {
            // Sorting by orderNumber makes sectionId1 to sectionId3 the first three sections in
            // display order. With fewer than three sections, the indexing below throws
            // IndexOutOfBoundsException.
            val sections: List<Section> = dao.getSections().sortedBy { it.orderNumber }
            val sectionId1 = sections[0].id
            val sectionId2 = sections[1].id
            val sectionId3 = sections[2].id

            val lessonArray = jsonData.getJSONArray("lessonArray")

            // This is a snapshot of the stored lessons. A matched lesson is put into newLessons as
            // the same instance, which lets the delete pass below recognise it.
            val oldLessons = dao.getAllLessons()
            val newLessons = ArrayList<Lesson?>()
            lessonArray.let { outerArray ->
                for (i in 0 until outerArray.length()) {
                    val item: JSONObject = outerArray.getJSONObject(i)
                    var found = false
                    // Every stored lesson is scanned for each JSON item, so the work is items
                    // times rows: for example, 50 items against 50 lessons is 2,500 comparisons.
                    for (lesson in oldLessons) {
                        if (lesson.id == item.getString("id").toLong()) {
                            found = true
                            // Only the title, the descriptions and the image are refreshed for an
                            // existing lesson. Its level, lessonNumber, isLocked and section_id
                            // keep their stored values.
                            lesson.title = item.getString("title")
                            lesson.description = item.getString("description")
                            lesson.largeDescription = item.getString("largeDescription")
                            // getIdentifier returns 0 when no drawable has that name, so an
                            // unknown image name stores 0 instead of failing.
                            lesson.image = context.resources.getIdentifier(
                                item.getString("image"),
                                "drawable", context.packageName
                            )

                            newLessons.add(lesson)

                            dao.updateLessons(lesson)
                        }
                    }
                    //create new lesson
                    var lesson: Lesson? = null
                    // A lesson is created only when no stored lesson had this id. It takes every
                    // field from the JSON and gets one EndObject and one AdObject row tied to its
                    // id.
                    if (found==false) {
                        lesson = Lesson()
                        lesson.id = item.getString("id").toLong()
                        lesson.title = item.getString("title")
                        lesson.description = item.getString("description")
                        lesson.largeDescription = item.getString("largeDescription")
                        lesson.image = context.resources.getIdentifier(
                            item.getString("image"),
                            "drawable", context.packageName
                        )

                        lesson.level = item.getInt("level")
                        // The value is read as a string and converted, so a non-numeric
                        // lessonNumber throws NumberFormatException and stops the whole sync.
                        lesson.lessonNumber = item.getString("lessonNumber").toInt()
                        lesson.isLocked = item.getBoolean("isLocked")

                        // the data file names the section by a placeholder; unknown ones fall back to the first section
                        when (item.getString("section_id")) {
                            "section1.id!!" -> lesson.section_id = sectionId1!!
                            "section2.id!!" -> lesson.section_id = sectionId2!!
                            "section3.id!!" -> lesson.section_id = sectionId3!!
                            else -> lesson.section_id = sectionId1!!
                        }

                        val endObject = EndObject()
                        endObject.lesson_id = lesson.id!!

                        val adObject = AdObject()
                        adObject.lesson_id = lesson.id!!


                        Log.i("a loger", lesson.id.toString())

                        // The lesson is inserted before its AdObject and EndObject, so both child
                        // rows refer to an id that is already stored.
                        dao.insertLesson(lesson)
                        dao.insertAdObject(adObject)
                        dao.insertEndObject(endObject)


                        newLessons.add(lesson)
                    }

                }
            }
            //delete lessons that are not in newLessons

            oldLessons.forEach {
                // Matched lessons were added to newLessons as the very objects from oldLessons, so
                // contains finds them and they are kept. Any stored lesson whose id never appeared
                // in the JSON is deleted.
                if (!newLessons.contains(it)) {
                    dao.deleteLesson(it)
                }
            }

            // The lessons are re-read after the inserts and deletes, so the child rows below are
            // checked against the lessons that exist now, including ones just inserted.
            val lessArray: List<Lesson> = dao.getAllLessons()

            //
            // TRANSLATE OBJECTS
            //


            val translateArray = jsonData.getJSONArray("translateArray")
            val oldTranslates = dao.getAllTranslates()
            val newTranslates = ArrayList<TranslateObject?>()

            translateArray.let { outerArray ->
                for (i in 0 until outerArray.length()) {
                    val item: JSONObject = outerArray.getJSONObject(i)
                    var found = false
                    for (translate in oldTranslates) {
                        if (translate.id == item.getString("id").toLong()) {


                            found = true

                            // For an existing translate, the text, audio link and resource fields
                            // are refreshed, but lesson_id is left as stored.
                            translate.englishString = item.getString("englishString")
                            translate.translatedString = item.getString("translatedString")
                            translate.inLesson = item.getString("inLesson").toInt()
                            translate.mp3Link = item.getString("mp3Link")



                            // An empty rawInt name leaves the stored raw resource id unchanged. A
                            // name with no matching raw resource stores 0.
                            if (item.getString("rawInt").length > 0) {
                                translate.rawInt = context.resources.getIdentifier(
                                    item.getString("rawInt"),
                                    "raw", context.packageName
                                )
                            }

                            // The same rule as rawInt applies: an empty image name keeps the
                            // current drawable id.
                            if (item.getString("image").length > 0) {


                                translate.image = context.resources.getIdentifier(
                                    item.getString("image"),
                                    "drawable", context.packageName
                                )

                            }

                            dao.updateTranslates(translate)


                            newTranslates.add(translate)
                        }
                    }
                    //create new translate
                    var translate: TranslateObject? = null


                    if (found == false) {

                        translate = TranslateObject()


                        translate.id = item.getString("id").toLong()

                        translate.englishString = item.getString("englishString")
                        translate.translatedString = item.getString("translatedString")
                        translate.inLesson = item.getString("inLesson").toInt()
                        translate.mp3Link = item.getString("mp3Link")
                        // lesson_id is set only for new rows. It decides below whether the row is
                        // inserted at all.
                        translate.lesson_id = item.getString("lesson_id").toLong()



                        if (item.getString("rawInt").length > 0) {
                            translate.rawInt = context.resources.getIdentifier(
                                item.getString("rawInt"),
                                "raw", context.packageName
                            )
                        }

                        if (item.getString("image").length > 0) {
                            translate.image = context.resources.getIdentifier(
                                item.getString("image"),
                                "drawable", context.packageName
                            )
                        }

                        // The new translate is inserted once for each loaded lesson whose id
                        // equals its lesson_id. If no lesson matches, nothing is written, but the
                        // object is still added to newTranslates.
                        for (l in lessArray) {
                            if (translate.lesson_id == l.id) {
                                dao.insertTranslateObject(translate)

                            }
                        }
                        newTranslates.add(translate)
                    }
                }
            }

            //delete translates that are not in newTranslates

            oldTranslates.forEach {
                // Deletion follows the lesson rule: only stored translates that were not matched
                // by id in this pass are removed.
                if (!newTranslates.contains(it)) {
                    dao.deleteTranslate(it)
                }
            }

            //
            // MULTICHOICE
            //

            val multichoiceArr = jsonData.getJSONArray("multiChoiceArray")
            val oldMultichoices = dao.getAllMultichoices()
            val newMultichoices = ArrayList<Multichoice?>()
            multichoiceArr.let { outerArray ->

                for (i in 0 until outerArray.length()) {
                    val item: JSONObject = outerArray.getJSONObject(i)
                    var found = false
                    for (multichoice in oldMultichoices) {
                        // The lookup is by id only. The stored lesson_id of an existing
                        // multichoice is never changed by this pass.
                        if (multichoice.id == item.getString("id").toLong()) {


                            found = true

                            multichoice.titleQuestion = item.getString("titleQuestion")
                            multichoice.question = item.getString("question")
                            multichoice.option1 = item.getString("option1")
                            multichoice.option2 = item.getString("option2")
                            // option3 is overwritten only when the JSON value is non-empty. An
                            // empty string therefore keeps whatever option3 already held, so a
                            // stored third option cannot be cleared this way.
                            if (item.getString("option3").length>0) {
                                multichoice.option3 = item.getString("option3")
                            }
                            // correctAnswer is read as a string and parsed to Int, so a
                            // non-numeric value throws and stops the sync.
                            multichoice.correctAnswer = item.getString("correctAnswer").toInt()
                            dao.updateMultichoices(multichoice)

                            newMultichoices.add(multichoice)
                        }
                    }

                    var multichoice: Multichoice? = null


                    if (found == false) {

                        multichoice = Multichoice()
                        multichoice.id = item.getString("id").toLong()

                        multichoice.titleQuestion = item.getString("titleQuestion")
                        multichoice.question = item.getString("question")
                        multichoice.option1 = item.getString("option1")
                        multichoice.option2 = item.getString("option2")
                        // For a new row with an empty option3, the field keeps the default given
                        // by the Multichoice constructor.
                        if (item.getString("option3").length>0) {
                            multichoice.option3 = item.getString("option3")
                        }
                        multichoice.correctAnswer = item.getString("correctAnswer").toInt()
                        multichoice.lesson_id = item.getString("lesson_id").toLong()



                        // A multichoice is inserted only when its lesson exists in lessArray;
                        // otherwise it is skipped without error.
                        for (l in lessArray) {
                            if (multichoice.lesson_id == l.id) {
                                dao.insertMultichoice(multichoice)

                            }
                        }

                        newMultichoices.add(multichoice)
                    }
                }
            }

            //delete multichoice that are not in newMultichoices

            oldMultichoices.forEach {
                // A stored multichoice is removed unless this pass matched it by id and put the
                // same instance into newMultichoices.
                if (!newMultichoices.contains(it)) {
                    dao.deleteMultichoice(it)
                }
            }

            //
            // LISTEN AND WRITE
            //

            val listenAndWriteArray = jsonData.getJSONArray("listenAndWriteArray")
            val oldListenAndWrites = dao.getAllListenAndWrites()
            val newListenAndWrites = ArrayList<ListenAndWrite?>()

            listenAndWriteArray.let { outerArray ->

                for (i in 0 until listenAndWriteArray.length()) {
                    val item: JSONObject = listenAndWriteArray.getJSONObject(i)
                    var found = false

                    for (lw in oldListenAndWrites) {
                        if (lw.id == item.getString("id").toLong()) {
                            found = true
                            lw.text = item.getString("text")
                            // For an existing listen-and-write row, translate_id is refreshed from
                            // the JSON but lesson_id is kept.
                            lw.translate_id = item.getString("translate_id").toLong()
                            dao.updateListenAndWrites(lw)
                            newListenAndWrites.add(lw)
                        }
                    }

                    var listenAndWrite: ListenAndWrite? = null

                    if (found==false) {
                        listenAndWrite = ListenAndWrite()
                        listenAndWrite.id = item.getString("id").toLong()
                        listenAndWrite.text = item.getString("text")
                        listenAndWrite.lesson_id = item.getString("lesson_id").toLong()
                        // translate_id is stored as given, without checking that a translate with
                        // that id exists.
                        listenAndWrite.translate_id = item.getString("translate_id").toLong()

                        // The row is written only if its lesson_id matches a current lesson, the
                        // same rule used for translates and multichoices.
                        for (l in lessArray) {
                            if (listenAndWrite.lesson_id == l.id) {
                                dao.insertListenAndWrite(listenAndWrite)
                            }
                        }

                        newListenAndWrites.add(listenAndWrite)
                    }
                }
            }

            oldListenAndWrites.forEach {
                if (!newListenAndWrites.contains(it)) {
                    // A stored row whose id is absent from listenAndWriteArray is deleted.
                    dao.deleteListenAndWrite(it)
                }
            }
           
            
            //
            // MATCH PHRASES
            //

            val matchPhrasesArr = jsonData.getJSONArray("matchPhrasesArray")
            val oldMatchPhrases = dao.getAllMatchPhrases()
            val newMatchPhrases = ArrayList<MatchPhrases?>()

            matchPhrasesArr.let { outerArray ->
                for (i in 0 until outerArray.length()) {
                    val item: JSONObject = matchPhrasesArr.getJSONObject(i)
                    var found = false

                    // An existing match-phrase row gets all six phrase fields replaced, while its
                    // lesson_id stays as stored.
                    for (mp in oldMatchPhrases) {
                        if (mp.id == item.getString("id").toLong()) {
                            found = true
                            mp.firstPhrase0 = item.getString("firstPhrase0")
                            mp.firstPhrase1 = item.getString("firstPhrase1")
                            mp.secondPhrase0 = item.getString("secondPhrase0")
                            mp.secondPhrase1 = item.getString("secondPhrase1")
                            mp.thirdPhrase0 = item.getString("thirdPhrase0")
                            mp.thirdPhrase1 = item.getString("thirdPhrase1")

                            dao.updateMatchPhrases(mp)

                            newMatchPhrases.add(mp)

                        }
                    }

                    var matchPhrase: MatchPhrases? = null

                    if (found==false) {
                        matchPhrase = MatchPhrases()
                        matchPhrase.id = item.getString("id").toLong()
                        matchPhrase.firstPhrase0 = item.getString("firstPhrase0")
                        matchPhrase.firstPhrase1 = item.getString("firstPhrase1")
                        matchPhrase.secondPhrase0 = item.getString("secondPhrase0")
                        matchPhrase.secondPhrase1 = item.getString("secondPhrase1")
                        matchPhrase.thirdPhrase0 = item.getString("thirdPhrase0")
                        matchPhrase.thirdPhrase1 = item.getString("thirdPhrase1")
                        matchPhrase.lesson_id = item.getString("lesson_id").toLong()

                        // The row is inserted only when a loaded lesson has its lesson_id;
                        // otherwise it is recorded in newMatchPhrases but never stored.
                        for (l in lessArray) {
                            if (matchPhrase.lesson_id == l.id) {
                                dao.insertMatchPhrases(matchPhrase)
                            }
                        }

                        newMatchPhrases.add(matchPhrase)
                    }
                }

            }







            // Stored match phrases not matched by id in this pass are deleted, which completes the
            // last table.
            oldMatchPhrases.forEach {
                if (!newMatchPhrases.contains(it)) {
                    dao.deleteMatchPhrases(it)
                }
            }

            // The callback runs only after all five tables are done, and it runs on this worker
            // thread.
            callback()

        }
    }


}
