package com.evmemex.urenox.appinstaller

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.core.content.FileProvider
import com.evmemex.urenox.common.BetterActivityResult
import java.io.File

/**
 * Where downloaded updates are kept, and the hand-over of one to the system installer.
 */
object AppInstallManager {

    private const val AUTHORITY = "com.evmemex.urenox.provider"
    private const val APK_MIME_TYPE = "application/vnd.android.package-archive"

    /**
     * The app's "updates" folder, on external app storage when there is one, else on internal;
     * file_paths.xml shares both with the installer.
     */
    fun getRootDirectory(context: Context): File {
        val directory = File(context.getExternalFilesDir(null) ?: context.filesDir, "updates")
        directory.mkdirs()
        return directory
    }

    /**
     * Opens the system installer on the APK, which it reads through the FileProvider.
     */
    fun installLatestVersion(
        context: Context,
        apkPath: String,
        launcher: BetterActivityResult<Intent, ActivityResult>
    ) {
        val uri = FileProvider.getUriForFile(context, AUTHORITY, File(apkPath))
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, APK_MIME_TYPE)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        launcher.launch(intent)
    }
}
