/*
 * Source-retained int constants 0 to 4 naming view states; @IntDef lets lint flag any other int
 * where the annotation is used.
 */
package com.galnotia.scanner.widget;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <b>描述：</b>视图状态码<br>
 */

@IntDef({ViewType.CONTENT, ViewType.ERROR, ViewType.EMPTY, ViewType.LOADING, ViewType.NETWORK})
@Retention(RetentionPolicy.SOURCE)
public @interface ViewType {
    int CONTENT = 0;
    int ERROR = 1;
    int EMPTY = 2;
    int LOADING = 3;
    int NETWORK = 4;
}
