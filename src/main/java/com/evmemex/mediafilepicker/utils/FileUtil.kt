package com.evmemex.mediafilepicker.utils

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import java.io.File

object FileUtil {

    /**
     * The last path segment of the URL, without its query; null for a null URL or one with no path.
     */
    fun getFileName(url: String?): String? {
        if (url == null) return null
        return Uri.parse(url).lastPathSegment
    }

    /**
     * Hands the file to the media scanner, so gallery and player apps list it.
     */
    fun initGalleryScanner(context: Context, file: File) {
        MediaScannerConnection.scanFile(context, arrayOf(file.path), null, null)
    }
}
