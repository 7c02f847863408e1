/*
 * Downloads a lesson's missing audio clips, writes their file names to the database, then either
 * opens the lesson or offers a retry. run marks the lesson as downloaded up front, and any failed
 * clip download clears that flag through its failure callback. At the last translate entry the
 * flag decides the outcome on the UI thread. The loader closes, then the course list refreshes and
 * LessonActivity starts, or a warning toast and a retry prompt appear. The flag is then saved
 * through updateLessonDownloadStatus.
 */
package net.mirenix.totalenglish

import android.app.AlertDialog
import android.content.Intent
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.jeevandeshmukh.glidetoastlib.GlideToast
import java.io.File
import net.mirenix.totalenglish.dataclasses.categories.Lesson
import net.mirenix.totalenglish.services.Downloader
import net.mirenix.totalenglish.services.makeMultichoice

/**
 * positionInList is used only as the courseNumber extra when LessonActivity is started, and loader
 * is the dialog closed once the outcome is known.
 */
class DownloadDataRunnable(
    private val activity: MainActivity,
    private val lesson: Lesson,
    private val loader: AlertDialog,
    private val positionInList: Int
) : Runnable {
    override fun run() {
        val lessonListenAndWrites =
            activity.dao.getLessonListenAndWrites(this.lesson.id!!)
        val lessonTranslates = activity.dao.getLessonTranslates(this.lesson.id!!)
        // Starts true and stays true unless a failure callback clears it, so a lesson with no
        // translates is saved as downloaded.
        this.lesson.isDownloaded = true
        if (lessonTranslates.isNotEmpty()) {
            for ((index, translateObject) in lessonTranslates.withIndex()) {
                // Only entries with neither a bundled raw resource nor a saved path are fetched,
                // so a retry skips clips saved on an earlier run. For example, id 42 is written to
                // <filesDir>/42.mp3, while the stored path is the relative name 42.mp3.
                if (translateObject.rawInt == null && translateObject.filePath == "") {
                    val destinationPath = activity.filesDir.toString() + "/" + translateObject.id + ".mp3"
                    val destinationFile = File(destinationPath)
                    val downloader = Downloader(translateObject.mp3Link, destinationFile)

                    downloader.downloadFile({
                        Log.i("Success", "Downloaded ${translateObject.id}.mp3")
                        translateObject.filePath = "${translateObject.id}.mp3"

                        // Listen-and-write rows point at a translate through translate_id, so each
                        // matching row gets the same file name both in memory and in the database.
                        for (listenAndWrite in lessonListenAndWrites) {
                            if (listenAndWrite.translate_id == translateObject.id) {
                                listenAndWrite.fileName = translateObject.filePath
                                activity.dao.updateListenAndWriteFilePath(
                                    listenAndWrite.id,
                                    translateObject.filePath
                                )
                            }
                        }
                        activity.dao.updateTranslateObjectFilePath(
                            translateObject.id,
                            "${translateObject.id}.mp3"
                        )
                    }, {
                        this.lesson.isDownloaded = false
                        Log.e(
                            "Failed to download file",
                            "${translateObject.id}.mp3 for ${translateObject.englishString}"
                        )
                    })
                }
                // Runs once, on the last entry, whether or not that entry itself needed
                // downloading.
                if (index == lessonTranslates.size - 1) {
                    activity.runOnUiThread {
                        loader.cancel()
                        if (lesson.isDownloaded) {
                            // requireView is reached only when the home fragment reports its view
                            // as initialised.
                            if (activity.homeFr.isViewInit) {
                                val recycler =
                                    activity.homeFr.requireView()
                                        .findViewById<RecyclerView>(R.id.coursesRecycler)
                                recycler.adapter!!.notifyDataSetChanged()
                            }
                            val intent =
                                Intent(activity, LessonActivity::class.java)
                            intent.putExtra("courseNumber", positionInList)
                            intent.putExtra("lessonId", lesson.id!!)
                            intent.putExtra("fabClick", false)
                            activity.startActivity(intent)
                        } else {
                            GlideToast.makeToast(
                                activity,
                                activity.resources.getString(R.string.downloadFailed),
                                GlideToast.LENGTHLONG,
                                GlideToast.WARNINGTOAST
                            ).show()
                            // Choosing Yes calls downloadData again with the activity's
                            // toBeDownloaded value, and No does nothing.
                            makeMultichoice(
                                activity,
                                activity.resources.getString(R.string.multichDownFailTitle),
                                activity.resources.getString(R.string.multichDownFail),
                                "No",
                                "Yes",
                                {},
                                { activity.downloadData(activity.toBeDownloaded) }
                            )
                        }
                    }
                    // Saved from the thread running this runnable, not inside the posted UI block.
                    activity.dao.updateLessonDownloadStatus(this.lesson.id, this.lesson.isDownloaded)
                }
            }
        } else {
            // With no translate entries nothing is fetched, the flag stays true, and the lesson
            // opens directly.
            activity.runOnUiThread {
                loader.cancel()
                if (lesson.isDownloaded) {
                    if (activity.homeFr.isViewInit) {
                        val recycler =
                            activity.homeFr.requireView().findViewById<RecyclerView>(R.id.coursesRecycler)
                        recycler.adapter!!.notifyDataSetChanged()
                    }
                    val intent =
                        Intent(activity, LessonActivity::class.java)
                    intent.putExtra("courseNumber", positionInList)
                    intent.putExtra("lessonId", lesson.id!!)
                    intent.putExtra("fabClick", false)
                    activity.startActivity(intent)
                }
            }
            activity.dao.updateLessonDownloadStatus(this.lesson.id, this.lesson.isDownloaded)
        }
    }
}
