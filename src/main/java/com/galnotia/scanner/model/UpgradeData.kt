package com.galnotia.scanner.model

/** The newest release, when newer than this app: where to get it, what it brings, its md5. */
data class UpgradeData(val url: String, val title: String, val desc: String, val md5: String?, val force: Int)
