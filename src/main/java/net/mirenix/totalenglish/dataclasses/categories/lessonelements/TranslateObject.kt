/*
 * Pairs an English string with its translation, alongside an optional image and rawInt, a
 * favourite flag, an mp3Link, a file path and a lesson.
 */
package net.mirenix.totalenglish.dataclasses.categories.lessonelements

data class TranslateObject(
    var id: Long?,
    var englishString:String,
    var translatedString:String,
    var image:Int?,
    var isFavourite:Boolean,
    var mp3Link:String,
    var filePath:String,
    var rawInt:Int?,
    var inLesson:Int,
    var lesson_id:Long?
    ){
    /**
     * Defaults set lesson_id to 0, not null, though its type allows null.
     */
    constructor():this(id = null, englishString = "", translatedString = "", image = null, isFavourite = false, mp3Link = "", filePath = "", rawInt = null, inLesson = 0, lesson_id = 0)
}
