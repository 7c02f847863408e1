/*
 * Defines the Room database over the eight entity classes and hands out one shared instance, built
 * lazily on first request and released by destroyInstance.
 */
package net.mirenix.totalenglish.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import net.mirenix.totalenglish.dataclasses.categories.Lesson
import net.mirenix.totalenglish.dataclasses.categories.ListenAndWrite
import net.mirenix.totalenglish.dataclasses.categories.MatchPhrases
import net.mirenix.totalenglish.dataclasses.categories.Multichoice
import net.mirenix.totalenglish.dataclasses.categories.Section
import net.mirenix.totalenglish.dataclasses.categories.lessonelements.AdObject
import net.mirenix.totalenglish.dataclasses.categories.lessonelements.EndObject
import net.mirenix.totalenglish.dataclasses.categories.lessonelements.TranslateObject

/**
 * Room checks this version against the schema stored on the device, so it must rise whenever an
 * entity changes.
 */
@Database(entities = arrayOf(
    Lesson::class,
    TranslateObject::class,
    Multichoice::class,
    ListenAndWrite::class,
    AdObject::class,
    EndObject::class,
    Section::class,
    MatchPhrases::class
), version = 14)
abstract class TotalDb : RoomDatabase() {
    abstract fun dao() : TotalDao
    companion object {
        /**
         * Volatile makes a newly built instance visible to other threads, which the unlocked first
         * check in getInstance relies on.
         */
        @Volatile
        private var database: TotalDb? = null
        fun getInstance(context: Context) : TotalDb? {
            if(database == null) {
                synchronized(TotalDb::class) {
                    // The second check stops two threads that both passed the first from building
                    // two databases, and applicationContext keeps the instance from holding a
                    // shorter-lived context.
                    if (database == null) database = Room.databaseBuilder(context.applicationContext, TotalDb::class.java, "total.db")
                        .build()
                }
            }
            return database
        }
        /**
         * Closes the current database and clears the field, so the next getInstance call opens a
         * new one.
         */
        fun destroyInstance() {
            database?.close()
            database = null
        }
    }
}
