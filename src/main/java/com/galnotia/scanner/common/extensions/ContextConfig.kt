/*
 * Returns the context's config property through a plain function call.
 */
package com.galnotia.scanner.common.extensions

import android.content.Context
import com.galnotia.scanner.common.Config

fun Context.getConfig(): Config = config
