/*
 * Titled section with a nullable id and an orderNumber; the no-argument constructor gives blank
 * and zero defaults.
 */
package net.mirenix.totalenglish.dataclasses.categories

data class Section(
    var id: Long?,
    var title: String,
    var orderNumber: Int
){constructor():this(id = null,title = "",orderNumber = 0)}
