// Stand-in for android-pdfview (com.joanzapata.pdfview is not served here): a plain view; the app
// only uses its type.
package com.joanzapata.pdfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PDFView extends View {
    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
