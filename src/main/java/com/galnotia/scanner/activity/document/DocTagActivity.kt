/*
 * Declares DocTagActivity, an empty class with no members, supertype or behavior.
 */
package com.galnotia.scanner.activity.document

class DocTagActivity {
}
