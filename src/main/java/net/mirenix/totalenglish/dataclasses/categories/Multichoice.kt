/*
 * Holds a lesson's multiple-choice question: two required options, an optional third, and an Int
 * marking the correct answer.
 */
package net.mirenix.totalenglish.dataclasses.categories

data class Multichoice(
    var id: Long?,
    var titleQuestion:String,
    var question: String,
    var option1: String,
    var option2: String,
    var option3: String?,
    var correctAnswer:Int,
    var lesson_id:Long
){
    /**
     * Default instance: null id and option3, blank strings, zeros.
     */
    constructor():this(id = null, titleQuestion = "", question = "",option1 ="",option2 = "", option3 = null, correctAnswer = 0, lesson_id = 0)
}
