/*
 * Pairs a nullable id with a lesson_id; defaults are null and 0.
 */
package net.mirenix.totalenglish.dataclasses.categories.lessonelements

data class AdObject(var id:Long?,
                    var lesson_id:Long){
    constructor():this(null,0)
}
