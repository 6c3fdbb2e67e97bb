package com.galnotia.scanner.model

/** Form recognition result: per image, the URL of the spreadsheet made from it. */
data class FormData(val list: List<ListDTO>?) {
    /**
     * Each level may be null when the server leaves a key out.
     */
    data class ListDTO(val data: DataDTO?)

    data class DataDTO(val url: String?)
}
