/*
 * Seeds the Room database on a background thread from a locale-specific JSON asset, then runs the
 * caller's callback. It inserts three sections with fresh random ids. It then inserts each lesson
 * from the asset together with one AdObject and one EndObject. After that come translates,
 * multichoices, listen-and-write items and match-phrase sets, each kept only when its lesson_id
 * names a lesson loaded in this same run. The lesson loop must come first because the list it
 * fills is what the later loops check against, and any missing key or non-numeric id throws on the
 * worker thread so the callback then never runs.
 */
package net.mirenix.totalenglish.database

import android.content.Context
import android.util.Log

import kotlin.concurrent.thread
import kotlin.random.Random

import net.mirenix.totalenglish.dataclasses.categories.Lesson
import net.mirenix.totalenglish.dataclasses.categories.ListenAndWrite
import net.mirenix.totalenglish.dataclasses.categories.MatchPhrases
import net.mirenix.totalenglish.dataclasses.categories.Multichoice
import net.mirenix.totalenglish.dataclasses.categories.Section
import net.mirenix.totalenglish.dataclasses.categories.lessonelements.AdObject
import net.mirenix.totalenglish.dataclasses.categories.lessonelements.EndObject
import net.mirenix.totalenglish.dataclasses.categories.lessonelements.TranslateObject
import net.mirenix.totalenglish.services.loadJSONFromAsset
import net.mirenix.totalenglish.services.Session

import org.json.JSONObject

class DatabaseInitializer(val context : Context) {

    /**
     * Returns at once; the callback is invoked on the worker thread rather than the caller's, so
     * UI work inside it has to be posted to the main thread.
     */
    fun initializeBase(callback: () -> Unit) {

        thread{
            val db = TotalDb.getInstance(context)!!
            val myDao = db.dao()

            val session = Session(context)

            // The locale picks the asset file: a locale of "de" reads "de-data.json" from the
            // assets.
            var lang = session.getLocale()

            // Section ids are random on every run, so lessons reach them only through the
            // section_id mapping below and never through ids written in the JSON.
            val section1 = Section().apply {
                id = Random.nextLong()
                title = "Beginner"
                orderNumber = 0
            }
            val section2 = Section().apply {
                id = Random.nextLong()
                title = "Intermediate"
                orderNumber = 1
            }
            val section3 = Section().apply {
                id = Random.nextLong()
                title = "Advanced"
                orderNumber = 2
            }

            myDao.insertSection(section1, section2, section3)

            // Each of the five arrays read below must exist in the asset, since getJSONArray
            // throws JSONException when a key is missing.
            val json = JSONObject(loadJSONFromAsset(context, "$lang-data.json"))

            val listOfLessons = json.getJSONArray("lessonArray")
            val listOfTranslates = json.getJSONArray("translateArray")
            val listOfMultichoices = json.getJSONArray("multiChoiceArray")
            val listOfListenAndWrites = json.getJSONArray("listenAndWriteArray")
            val listOfMatchPhrases = json.getJSONArray("matchPhrasesArray")

            // lessons handling
            val beginningLessons = arrayListOf<Lesson>()
            // Lessons are inserted one at a time and kept in beginningLessons, which the later
            // loops use to decide which child records to insert.
            for(i in 0 until listOfLessons.length()) {
                val lessonJSON = listOfLessons.getJSONObject(i)
                val lesson = Lesson()
                lesson.apply {
                    // Ids and lesson numbers arrive as JSON strings and are parsed here; a
                    // non-numeric value throws NumberFormatException and stops the whole seeding.
                    id = lessonJSON.getString("id").toLong()
                    title = lessonJSON.getString("title")
                    description = lessonJSON.getString("description")
                    largeDescription = lessonJSON.getString("largeDescription")
                    // The JSON holds a drawable name, and getIdentifier turns it into a resource
                    // id, or 0 when no drawable has that name.
                    image = context.resources.getIdentifier(lessonJSON.getString("image"), "drawable" , context.packageName)
                    level = lessonJSON.getInt("level")
                    lessonNumber = lessonJSON.getString("lessonNumber").toInt()
                    isLocked = lessonJSON.getBoolean("isLocked")

                    // unknown section references fall back to the first section
                    section_id = when(lessonJSON.getString("section_id")){
                        "section1.id!!" -> section1.id!!
                        "section2.id!!" -> section2.id!!
                        "section3.id!!" -> section3.id!!
                        else -> section1.id!!
                    }
                }

                // Each lesson gets exactly one ad row and one end row, which getLessonAds and
                // getLessonEnd later return for that lesson id.
                val end = EndObject().apply { lesson_id = lesson.id!! }
                val ad1 = AdObject().apply { lesson_id = lesson.id!! }

                Log.i("a loger", lesson.id.toString())

                myDao.insertLesson(lesson)
                myDao.insertAdObject(ad1)
                myDao.insertEndObject(end)

                beginningLessons.add(lesson)
            }

            // translates handling
            for(i in 0 until listOfTranslates.length()) {
                val translateJSON = listOfTranslates.getJSONObject(i)
                val translate = TranslateObject()
                translate.apply {
                    id = translateJSON.getString("id").toLong()
                    englishString = translateJSON.getString("englishString")
                    translatedString = translateJSON.getString("translatedString")
                    inLesson = translateJSON.getString("inLesson").toInt()
                    mp3Link = translateJSON.getString("mp3Link")
                    lesson_id = translateJSON.getString("lesson_id").toLong()

                    // An empty name leaves rawInt or image at the value TranslateObject starts
                    // with, while a non-empty name with no matching resource yields 0.
                    if(translateJSON.getString("rawInt").isNotEmpty()) rawInt = context.resources.getIdentifier(translateJSON.getString("rawInt"), "raw", context.packageName)
                    if(translateJSON.getString("image").isNotEmpty()) image = context.resources.getIdentifier(translateJSON.getString("image"), "drawable", context.packageName)
                }
                // A translate is inserted only when its lesson_id equals the id of a lesson loaded
                // above; any other translate is dropped without notice.
                for(lesson in beginningLessons) {
                    if(translate.lesson_id == lesson.id) {
                        myDao.insertTranslateObject(translate)
                    }
                }
            }

            // multichoices handling
            for(i in 0 until listOfMultichoices.length()) {
                val multichoiceJSON = listOfMultichoices.getJSONObject(i)
                val multichoice = Multichoice()
                multichoice.apply {
                    titleQuestion = multichoiceJSON.getString("titleQuestion")
                    question = multichoiceJSON.getString("question")
                    option1 = multichoiceJSON.getString("option1")
                    option2 = multichoiceJSON.getString("option2")
                    // option3 is optional: an empty string keeps the default value, so a question
                    // may offer only two options.
                    if(multichoiceJSON.getString("option3").isNotEmpty()) option3 = multichoiceJSON.getString("option3")
                    correctAnswer = multichoiceJSON.getString("correctAnswer").toInt()
                    lesson_id = multichoiceJSON.getString("lesson_id").toLong()
                }
                // As with translates, a multichoice whose lesson_id matches no loaded lesson is
                // not inserted.
                for(lesson in beginningLessons) {
                    if(multichoice.lesson_id == lesson.id) {
                        myDao.insertMultichoice(multichoice)
                    }
                }
            }

            // listen and write handling
            for(i in 0 until listOfListenAndWrites.length()) {
                val listenAndWriteJSON = listOfListenAndWrites.getJSONObject(i)
                val listenAndWrite = ListenAndWrite()
                listenAndWrite.apply {
                    text = listenAndWriteJSON.getString("text")
                    lesson_id = listenAndWriteJSON.getString("lesson_id").toLong()
                    translate_id = listenAndWriteJSON.getString("translate_id").toLong()
                }
                for(lesson in beginningLessons) {
                    if(listenAndWrite.lesson_id == lesson.id) {
                        myDao.insertListenAndWrite(listenAndWrite)
                    }
                }
            }

            // match phrases handling
            for(i in 0 until listOfMatchPhrases.length()) {
                val matchPhrasesJSON = listOfMatchPhrases.getJSONObject(i)
                val matchPhrases = MatchPhrases()
                matchPhrases.apply {
                    firstPhrase0 = matchPhrasesJSON.getString("firstPhrase0")
                    firstPhrase1 = matchPhrasesJSON.getString("firstPhrase1")
                    secondPhrase0 = matchPhrasesJSON.getString("secondPhrase0")
                    secondPhrase1 = matchPhrasesJSON.getString("secondPhrase1")
                    thirdPhrase0 = matchPhrasesJSON.getString("thirdPhrase0")
                    thirdPhrase1 = matchPhrasesJSON.getString("thirdPhrase1")
                    lesson_id = matchPhrasesJSON.getString("lesson_id").toLong()
                }
                for(lesson in beginningLessons) {
                    if(matchPhrases.lesson_id == lesson.id) {
                        myDao.insertMatchPhrases(matchPhrases)
                    }
                }
            }

            // Reached only when every parse and insert above has succeeded.
            callback.invoke()
        }
    }
}
