// Stand-in for YImagePicker (com.ypx.imagepicker is not served here): the look of the picker's screen.
package com.ypx.imagepicker.views;

public class PickerUiConfig {
    private int themeColor;
    private boolean showStatusBar;
    private int statusBarColor;
    private int pickerBackgroundColor;
    private int singleCropBackgroundColor;
    private int previewBackgroundColor;
    private int folderListOpenDirection;
    private int folderListOpenMaxMargin;
    private int cropViewBackgroundColor;
    private PickerUiProvider pickerUiProvider = new PickerUiProvider();

    public int getThemeColor() { return themeColor; }
    public void setThemeColor(int themeColor) { this.themeColor = themeColor; }
    public boolean isShowStatusBar() { return showStatusBar; }
    public void setShowStatusBar(boolean showStatusBar) { this.showStatusBar = showStatusBar; }
    public int getStatusBarColor() { return statusBarColor; }
    public void setStatusBarColor(int statusBarColor) { this.statusBarColor = statusBarColor; }
    public int getPickerBackgroundColor() { return pickerBackgroundColor; }
    public void setPickerBackgroundColor(int color) { this.pickerBackgroundColor = color; }
    public int getSingleCropBackgroundColor() { return singleCropBackgroundColor; }
    public void setSingleCropBackgroundColor(int color) { this.singleCropBackgroundColor = color; }
    public int getPreviewBackgroundColor() { return previewBackgroundColor; }
    public void setPreviewBackgroundColor(int color) { this.previewBackgroundColor = color; }
    public int getFolderListOpenDirection() { return folderListOpenDirection; }
    public void setFolderListOpenDirection(int direction) { this.folderListOpenDirection = direction; }
    public int getFolderListOpenMaxMargin() { return folderListOpenMaxMargin; }
    public void setFolderListOpenMaxMargin(int margin) { this.folderListOpenMaxMargin = margin; }
    public int getCropViewBackgroundColor() { return cropViewBackgroundColor; }
    public void setCropViewBackgroundColor(int color) { this.cropViewBackgroundColor = color; }
    public PickerUiProvider getPickerUiProvider() { return pickerUiProvider; }
    public void setPickerUiProvider(PickerUiProvider provider) { this.pickerUiProvider = provider; }
}
