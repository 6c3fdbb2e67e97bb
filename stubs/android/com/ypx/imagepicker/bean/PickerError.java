// Stand-in for YImagePicker (com.ypx.imagepicker is not served here): why a pick failed.
package com.ypx.imagepicker.bean;

public enum PickerError {
    CANCEL, MEDIA_NOT_FOUND, OTHER
}
