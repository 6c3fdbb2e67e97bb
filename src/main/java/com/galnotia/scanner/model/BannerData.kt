package com.galnotia.scanner.model

/** The home banners from the server. */
data class BannerData(val list: List<BannerItemData>)

/**
 * One banner: its image URL and what a click does (type 1 web link, 2 premium, 3-6 a scan mode).
 */
data class BannerItemData(val img: String, val type: Int, val link: String)
