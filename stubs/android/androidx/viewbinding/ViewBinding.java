// Stand-in for androidx.databinding:viewbinding (served only from Google's repository, not here):
// the interface the generated bindings implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
