/*
 * Room entity for one listen-and-write item in the listenandwrites table. It is keyed to a lesson
 * by lesson_id and deleted when that lesson is deleted.
 */
package net.mirenix.totalenglish.dataclasses.categories

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

@Entity(tableName = "listenandwrites",
    foreignKeys = [
        ForeignKey(
            entity = Lesson::class, parentColumns = arrayOf("id"),
            childColumns = arrayOf("lesson_id"),
            onDelete = ForeignKey.CASCADE
        )
    ])
data class ListenAndWrite(
    @PrimaryKey(autoGenerate = true)
    var id: Long?,
    var text: String,
    var rawInt: Int?,
    var fileName: String,
    var translate_id: Long,
    @ColumnInfo(name = "lesson_id", index = true)
    var lesson_id: Long
) {
    // The defaults leave id null so the key is generated on insert, and rawInt stays null until it
    // is set.
    constructor() : this(null, "", null, "", 0, 0)
}
