package net.mirenix.totalenglish.dataclasses.categories.lessonelements

//this is an end of lesson message
data class EndObject(
    var id:Long?,
    var image:Int,
    var message:String,
    var lesson_id:Long
){
    constructor():this(null,0,"",0)
}
