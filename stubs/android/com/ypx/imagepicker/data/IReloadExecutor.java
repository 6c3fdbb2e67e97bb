// Stand-in for YImagePicker (com.ypx.imagepicker is not served here): a type of the presenter's item hook.
package com.ypx.imagepicker.data;

public interface IReloadExecutor {
}
