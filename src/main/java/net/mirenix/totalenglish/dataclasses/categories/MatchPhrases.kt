/*
 * Room entity storing six phrase strings per row of the matchphrase table, named as first, second
 * and third groups with 0 and 1 suffixes. Each row is tied to one lesson through lesson_id and is
 * cascade-deleted with it.
 */
package net.mirenix.totalenglish.dataclasses.categories

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

@Entity(tableName = "matchphrase",
    foreignKeys = [
        ForeignKey(
            entity = Lesson::class, parentColumns = arrayOf("id"),
            childColumns = arrayOf("lesson_id"),
            onDelete = ForeignKey.CASCADE
        )
    ])
data class MatchPhrases(
    @PrimaryKey(autoGenerate = true)
    var id: Long?,
    var firstPhrase0: String,
    var firstPhrase1: String,
    var secondPhrase0: String,
    var secondPhrase1: String,
    var thirdPhrase0: String,
    var thirdPhrase1: String,
    @ColumnInfo(name = "lesson_id", index = true)
    var lesson_id: Long
) {
    // The blank row uses empty strings and a null id, and lesson_id must be set to an existing
    // lesson before saving.
    constructor() : this(null, "", "", "", "", "", "", 0)
}
