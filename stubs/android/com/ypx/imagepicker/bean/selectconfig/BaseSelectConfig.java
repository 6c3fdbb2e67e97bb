// Stand-in for YImagePicker (com.ypx.imagepicker is not served here): the settings of one pick.
package com.ypx.imagepicker.bean.selectconfig;

import com.ypx.imagepicker.bean.MimeType;

import java.util.HashSet;
import java.util.Set;

public class BaseSelectConfig {
    public int maxCount = 9;
    public Set<MimeType> mimeTypes = new HashSet<>();
}
