// Stand-in for YImagePicker (com.ypx.imagepicker is not served here): the image types a pick may return.
package com.ypx.imagepicker.bean;

public enum MimeType {
    /**
     * Only four image types here; the library's MimeType also has GIF and video types.
     */
    JPEG("image/jpeg"), PNG("image/png"), BMP("image/bmp"), WEBP("image/webp");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
