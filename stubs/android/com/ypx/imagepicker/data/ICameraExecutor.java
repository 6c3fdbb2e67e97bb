// Stand-in for YImagePicker (com.ypx.imagepicker is not served here): a type of the presenter's camera hook.
package com.ypx.imagepicker.data;

public interface ICameraExecutor {
}
