package com.evmemex.mediafilepicker.enumeration

import android.content.Context
import android.os.Environment

/**
 * Kind of media file, with the shared folder name its files are kept under.
 */
enum class MediaType(val directory: String) {
    VIDEO(Environment.DIRECTORY_MOVIES);

    companion object {
        /**
         * The app's own folder for files of this type, ending in a separator so a file name can be
         * appended; null without a context or when the storage is not available.
         */
        fun getRootDirectory(context: Context?, type: MediaType): String? {
            val folder = context?.getExternalFilesDir(type.directory) ?: return null
            folder.mkdirs()
            return folder.path + "/"
        }
    }
}
