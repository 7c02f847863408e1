/*
 * Spells an Int in English by splitting it into groups of three digits from the lowest up,
 * spelling each nonzero group below a thousand and adding its scale word. The public Int overload
 * handles zero and the sign, then passes a non-negative Long to the group loop.
 */
package net.mirenix.totalenglish.helpers

/**
 * Writes a whole number in English words, lower case and separated by single spaces, so that
 * 21 becomes "twenty one" and 1000000 "one million".
 */
object EnglishNumberToWords {
    private val units = arrayOf(
        "zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten",
        "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen", "seventeen", "eighteen",
        "nineteen"
    )
    /**
     * Indexed by the tens digit; the two blanks are never read, because values below twenty come
     * from units.
     */
    private val tens = arrayOf(
        "", "", "twenty", "thirty", "forty", "fifty", "sixty", "seventy", "eighty", "ninety"
    )
    private val scales = arrayOf("", "thousand", "million", "billion")

    fun convert(number: Int): String {
        if (number == 0) {
            return units[0]
        }
        if (number < 0) {
            // Negating as a Long keeps Int.MIN_VALUE from overflowing.
            return "minus " + convert(-(number.toLong()))
        }
        return convert(number.toLong())
    }

    private fun convert(number: Long): String {
        val words = ArrayList<String>()
        var rest = number
        var scale = 0
        while (rest > 0) {
            val group = (rest % 1000).toInt()
            if (group != 0) {
                val groupWords = belowThousand(group)
                // Groups are prepended, so 1002003 yields "three", then "two thousand", then "one
                // million", which join as "one million two thousand three".
                words.add(0, if (scales[scale] == "") groupWords else groupWords + " " + scales[scale])
            }
            rest /= 1000
            scale++
        }
        return words.joinToString(" ")
    }

    private fun belowThousand(number: Int): String {
        val words = ArrayList<String>()
        if (number >= 100) {
            words.add(units[number / 100] + " hundred")
        }
        val belowHundred = number % 100
        if (belowHundred >= 20) {
            words.add(tens[belowHundred / 10])
            if (belowHundred % 10 != 0) {
                words.add(units[belowHundred % 10])
            }
        } else if (belowHundred > 0) {
            words.add(units[belowHundred])
        }
        return words.joinToString(" ")
    }
}
