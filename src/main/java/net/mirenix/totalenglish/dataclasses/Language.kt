/*
 * Holds a language's title, country code and flag as an Int.
 */
package net.mirenix.totalenglish.dataclasses

class Language(var title: String, var countryCode: String, var flag: Int)
