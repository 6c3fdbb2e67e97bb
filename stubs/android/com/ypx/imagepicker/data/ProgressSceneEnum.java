// Stand-in for YImagePicker (com.ypx.imagepicker is not served here): when the presenter is asked for a progress dialog.
package com.ypx.imagepicker.data;

public enum ProgressSceneEnum {
    loadMediaItem
}
