/*
 * Room entity for one row of the lessons table, linked to a row of the sections table through
 * section_id. Because of the CASCADE foreign key, deleting a section also deletes its lessons,
 * along with any rows in other tables that reference those lessons through lesson_id.
 */
package net.mirenix.totalenglish.dataclasses.categories

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

@Entity(tableName = "lessons",
    foreignKeys = [
        ForeignKey(
            entity = Section::class, parentColumns = arrayOf("id"),
            childColumns = arrayOf("section_id"),
            onDelete = ForeignKey.CASCADE
        )
    ])
data class Lesson(
    @PrimaryKey(autoGenerate = true)
    var id: Long?,
    var title: String,
    var image: Int,
    var description: String,
    var largeDescription: String,
    var progress: Int,
    var level: Int,
    var score: Int,
    var isLocked: Boolean,
    var isDownloaded: Boolean,
    @ColumnInfo(name = "lesson_number")
    var lessonNumber: Int,
    @ColumnInfo(name = "section_id", index = true)
    var section_id: Long
) {
    // The empty lesson has a null id, so an insert lets the database generate the key. It starts
    // locked and not downloaded, and its section_id of 0 must be replaced with an existing section
    // id.
    constructor() : this(null, "", 0, "", "", 0, 0, 0, true, false, 0, 0)
}
