/*
 * Maps integer recognition-type codes to display labels, collapsing the many document and ticket
 * codes into one shared label each.
 */
package com.galnotia.scanner.activity.camera

object OcrType {
    const val FORM = 100
    const val CERT = 101
    const val CHARACTER = 102
    const val TRANSLATE = 103
    const val MULTIPLE = 104
    const val TICKET = 105
    const val BANK_CARD_ONLY = 106
    const val ID_CARD = 107
    const val PASSPORT = 108
    const val HOUSE_BOOK_HEADS = 109
    const val HOUSE_BOOK_BACKGROUND = 110
    const val DRIVER_LICENSE = 111
    const val DRIVER_LICENSE2 = 112
    const val BANK_CARD_ID_CARD = 113
    const val HOUSE_CERT = 114
    const val BUSINESS_LICENSE = 115
    const val VAT = 116
    const val TRAIN = 117
    const val TAXI = 118
    const val AIRPLANE = 119
    const val COMMON = 120
    /**
     * Codes with no branch, such as TRANSLATE (103) or any value outside 100–120, get an empty
     * string.
     */
    fun type(type: Int): String {
        return when (type) {

            FORM -> "表格"
            // CERT (101) and every specific card or licence code from 106 to 115 share one label.
            CERT, BANK_CARD_ONLY, ID_CARD, PASSPORT, HOUSE_BOOK_HEADS, HOUSE_BOOK_BACKGROUND, DRIVER_LICENSE, DRIVER_LICENSE2, BANK_CARD_ID_CARD, HOUSE_CERT, BUSINESS_LICENSE -> "证件"
            CHARACTER -> "文字识别"
            MULTIPLE -> "识图"
            TICKET, VAT, TRAIN, TAXI, AIRPLANE, COMMON -> "票据"
            else -> {
                ""
            }
        }
    }
}
