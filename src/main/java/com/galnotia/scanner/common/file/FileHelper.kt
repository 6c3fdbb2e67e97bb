package com.galnotia.scanner.common.file

import android.os.Environment
import com.galnotia.scanner.BaseApplication
import com.galnotia.scanner.activity.camera.CameraHelper
import java.io.File

/**
 * [Function]: This class is used to set up the app's file directories.
 * [Explain]: When external storage is mounted, the working directories
 * are created on external storage and an app root directory is
 * created inside the app's own data directory. Notice that the
 * information stored in the internal storage of the App will be
 * deleted when the App is uninstalled.
 */

class FileHelper {

    companion object {
        var EXTERNAL_STORAGE_DIR = ""          // Root of the external storage
        var APP_DATA_ROOT_PATH = ""            // App root directory inside the app's data directory
        var LOG_PATH = ""                      // Log directory on external storage
        var DATA_PATH = ""                     // The app's own data directory
        var SDCARD_PATH = ""                  // App directory on external storage
        var SDCARD_CACHE_IMAGE_PATH = ""            // Image cache
        var SDCARD_CACHE_IMAGE_TEMP_PATH = ""            // Comparison temp path
        var FILE_PATH = ""                     // File save location
        var DOWNLOAD_PATH = ""                 // Download path
        var TAKE_PHOTO_RESULT_PATH = ""


        /**
         * Reading this creates FileHelper once, which runs init and fills in the paths above.
         */
        val initializer : FileHelper by lazy { FileHelper()}
        fun createDir(path: String): File? {
            if (path.isEmpty()) {
                return null
            }
            val file = File(path)
            var rv = true
            if (!file.exists()) {
                rv = file.mkdirs()
            }
            // Null when the path is empty or mkdirs fails; an existing directory is returned as
            // is.
            return if (rv) file else null
        }

        fun createImageFilePath(type: String?): String {
            val date = CameraHelper.date()
            // A null type becomes the text "null" in the directory name.
            val filename = type + date
            // Each call gives a new directory named by type plus the current date, ending in a
            // slash.
            var fileDir = TAKE_PHOTO_RESULT_PATH + filename + "/"
            FileUtil.createDir(fileDir)
            return fileDir
        }

        /**
         * Copy file into the target directory
         *
         * @param path    original file
         * @param fileDir targetpath
         * @return true if the target directory is missing or empty afterwards
         */
        fun moveToImageFile(path: String, fileDir: String): Boolean {
            val l = path.lastIndexOf("/")
            // Only the name after the last slash is kept, so the copy lands directly in fileDir.
            val filename = path.substring(l + 1)
            // The copy's outcome is not checked here; the return value only reports whether
            // fileDir has no entries.
            FileUtil.copyFile(path, fileDir + filename)

            var entries = File(fileDir).list()
            // A null listing means the directory is missing or cannot be read.
            return  entries == null || entries.isEmpty()
        }
    }
    init{
        if(Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED){
            var dir : String = "galnoTiaScanner"
            // Get the external storage path
            EXTERNAL_STORAGE_DIR = Environment.getExternalStorageDirectory().toString()
            // Every external path below is built from this one, so it must be set first.
            SDCARD_PATH = "$EXTERNAL_STORAGE_DIR/$dir/";
            // Cache pictures to SD card
            SDCARD_CACHE_IMAGE_PATH = SDCARD_PATH + "cache/image/"
            // Cache images to SD card temporarily
            SDCARD_CACHE_IMAGE_TEMP_PATH = SDCARD_PATH + "cache/temp/"
            // Store files to SD card
            FILE_PATH = SDCARD_PATH + "files/"
            // Log on to SD card
            LOG_PATH = SDCARD_PATH + "log/"

            TAKE_PHOTO_RESULT_PATH = SDCARD_PATH + "imageResult/"

            // Save downloads to SD card
            DOWNLOAD_PATH = SDCARD_PATH + "download/"

            // Parent of filesDir is the app's own data directory; this throws if it has no parent.
            DATA_PATH = BaseApplication.mContext.filesDir.parent!!
            APP_DATA_ROOT_PATH = DATA_PATH + "/" + dir + "/"
            // Create a top-level directory
            createDir(SDCARD_PATH)
            // App root directory in the data directory, accessible only by the owner
            val f = File(APP_DATA_ROOT_PATH)
            // Permissions are set before the directory is created, so they have no effect on a
            // missing directory.
            f.setExecutable(true, true)
            f.setReadable(true, true)
            f.setWritable(true, true)
            if(!f.exists()){
                f.mkdirs()
            }
            // Runs only when external storage is mounted; otherwise every path stays empty.
            createDir()
        }
    }

    private fun createDir() {
        // Log on to SD card
        createDir(LOG_PATH)
        // Store files to SD card
        createDir(FILE_PATH)
        // Save downloads to SD card
        createDir(DOWNLOAD_PATH)
        // Cache pictures to SD card
        createDir(SDCARD_CACHE_IMAGE_PATH)
        // Cache images to SD card temporarily
        createDir(SDCARD_CACHE_IMAGE_TEMP_PATH)
        // Temporarily store result images
        createDir(TAKE_PHOTO_RESULT_PATH);
    }
}
