package com.galnotia.scanner.model

import androidx.annotation.DrawableRes

/** A home tile: title, subtitle, icon, link, kind and the grid columns it spans. */
data class GridItem(
    val name: String,
    val other: String,
    @DrawableRes val source: Int,
    val link: String,
    val type: Int,
    val spanSize: Int
)
