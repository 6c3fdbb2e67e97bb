package com.galnotia.scanner.model

/** A document category of the file manager. */
data class CategoryData(val name: String)
