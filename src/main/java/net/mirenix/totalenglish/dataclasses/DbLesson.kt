/*
 * Value holder for a lesson's number, title and description.
 */
package net.mirenix.totalenglish.dataclasses

data class DbLesson(var lessonNumber: Int,
                    var lessonTitle: String,
                    var lessonDesc: String)
