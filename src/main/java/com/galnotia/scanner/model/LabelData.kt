package com.galnotia.scanner.model

/** A label of the label list. */
data class LabelData(val name: String)
