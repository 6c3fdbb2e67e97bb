package com.galnotia.scanner.model

/** Text recognition result: one entry per image, with the image's name and its text. */
data class CharacterData(val list: List<ListDTO>?) {
    /**
     * One entry per image. list itself may be null, not only empty.
     */
    data class ListDTO(val data: DataDTO)

    data class DataDTO(val name: String, val text: String)
}
