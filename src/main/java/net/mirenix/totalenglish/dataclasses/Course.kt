/*
 * Holds one course's display and state values, all mutable, filled once by a single constructor
 * that takes every field.
 */
package net.mirenix.totalenglish.dataclasses

class Course {
    var title: String
    var desc: String
    var icon: Int
    var isLocked: Boolean
    var progress: String
    var type: Int
    var level: Int

    /**
     * Course is a plain class, not a data class, so instances compare by identity.
     */
    constructor(title: String, desc: String, icon: Int, isLocked: Boolean, progress: String, type: Int, level:Int) {
        this.title = title
        this.desc = desc
        this.icon = icon
        this.isLocked = isLocked
        this.progress = progress
        this.type = type
        this.level = level
    }
}
