package com.galnotia.scanner.model

/** Ticket recognition result: per image, the name/value pairs read from it. */
data class TicketData(val list: List<ListDTO>?) {
    /**
     * Every level may be null when the server leaves a key out, so check each one.
     */
    data class ListDTO(val data: DataDTO?) {
        data class DataDTO(val list: List<List2Data>?) {
            data class List2Data(val name: String, val value: String)
        }
    }
}
