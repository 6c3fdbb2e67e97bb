package com.galnotia.scanner.common.extensions

import android.content.Context
import android.text.format.DateFormat
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow

fun Long.formatSize(): String {

    // Also guards log10, which has no real value for zero or negative sizes.
    if (this <= 0) return "0 B"

    // digitGroups indexes this array, so sizes of 1024^5 bytes or more would run past "TB".
    val units = arrayOf("B", "kB", "MB", "GB", "TB")

    // Number of whole 1024 steps, e.g. 1536 gives 1.04, truncated to 1 and shown as "1.5 kB".
    val digitGroups = (log10(this.toDouble()) / log10(1024.0)).toInt()

    return DecimalFormat("#,##0.#").format(this / 1024.0.pow(digitGroups.toDouble())) + " " + units[digitGroups]
}

/**
 * Format of display time
 *
 * @param context Context
 * @return String Time after format
 */
fun Long.formatDate(context: Context, dateFormat: String? = null, timeFormat: String? = null) : String{
    val cal = Calendar.getInstance(Locale.ENGLISH)
    cal.timeInMillis = this
    // Without given formats the date is shown as yyyy-MM-dd and the time as the device's clock
    // shows it (24-hour or with AM/PM).
    val time = timeFormat ?: if (DateFormat.is24HourFormat(context)) "HH:mm" else "hh:mm a"
    return DateFormat.format("${dateFormat ?: "yyyy-MM-dd"}, $time", cal).toString()
}
