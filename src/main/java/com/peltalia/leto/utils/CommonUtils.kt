/*
 * Groups file, archive, sticker and app-store helpers. Directory copying and zipping both walk the
 * tree recursively, and zipFolder passes the root down so each entry is named by its path relative
 * to it. unzip writes entries back under one canonical root. For the store helpers,
 * resolveInstallerPackage feeds detectInstallStore, whose AppStoreSource picks the review link in
 * openAppInStoreReview and the shared link in shareApp. Every launch goes through openUri, which
 * turns a failed startActivity into false so the caller can try a web URL next.
 */
package com.peltalia.leto.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.widget.Toast
import com.peltalia.leto.R
import com.peltalia.leto.features.editor.domain.models.project.scene.ContentLimitation
import com.peltalia.leto.features.editor.domain.models.project.scene.ContentPackageInfo
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectType
import com.peltalia.leto.features.fonts.domain.model.StickerItem
import timber.log.Timber
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

object CommonUtils {
    /**
     * Result of detectInstallStore; the store helpers below switch on it.
     */
    enum class AppStoreSource {
        GOOGLE_PLAY,
        RUSTORE,
        APP_GALLERY,
        UNKNOWN
    }

    fun copyDirectory(sourceDir: File, targetDir: File) {
        // A missing source or a plain file fails before anything is created at the target.
        if (!sourceDir.exists() || !sourceDir.isDirectory) {
            throw IOException("Source directory does not exist or is not a directory")
        }

        if (!targetDir.exists()) {
            targetDir.mkdirs()
        }

        // A null listing, such as an unreadable folder, copies nothing. Files already in the
        // target that the source lacks are left in place, and files with the same name are
        // replaced.
        sourceDir.listFiles()?.forEach { file ->
            val targetFile = File(targetDir, file.name)
            if (file.isDirectory) {
                copyDirectory(file, targetFile)
            } else {
                file.copyTo(targetFile, overwrite = true)
            }
        }
    }

    fun unzip(zipFileInput: File, outputFolder: File) {
        ZipFile(zipFileInput).use { zipFile ->
            if (!outputFolder.exists()) {
                outputFolder.mkdirs()
            }

            // The canonical root is computed once so every entry is checked against the same
            // resolved path.
            val outputRootPath = outputFolder.canonicalPath

            zipFile.entries().asSequence().forEach { entry ->
                val destFile = File(outputFolder, entry.name)
                // Canonical resolution folds "..", so an entry named "../x" resolves to the parent
                // of the output folder and fails the check below.
                val destPath = destFile.canonicalPath

                // Prevent Zip Slip (path traversal)
                if (!destPath.startsWith(outputRootPath + File.separator) && destFile.canonicalPath != outputRootPath) {
                    // Entries extracted before the failing one stay on disk.
                    throw SecurityException("Zip entry outside target dir: ${entry.name}")
                }

                if (entry.isDirectory) {
                    destFile.mkdirs()
                } else {
                    // Entries for a file may come without a directory entry before them, so the
                    // parents are created here.
                    destFile.parentFile?.mkdirs()
                    zipFile.getInputStream(entry).use { input ->
                        destFile.outputStream().use { output ->
                            input.copyTo(output)
                        }
                    }
                }
            }
        }
    }

    fun zipFolder(sourceFolder: File, outputZipFile: File) {
        try {
            // use closes the stream, which writes the archive's central directory; the log line
            // runs only after that.
            ZipOutputStream(outputZipFile.outputStream()).use { zipOutputStream ->
                addFolderToZip(sourceFolder, sourceFolder, zipOutputStream)
            }
            Timber.d("ZIP archive created: ${outputZipFile.absolutePath}")
        } catch (e: Exception) {
            // Failures are recorded and rethrown, so the caller can tell that the archive is
            // not complete.
            e.recordCrash()
            throw e
        }
    }

    /**
     * Walks one folder level. Only files become entries, so empty directories do not appear in the
     * archive.
     */
    private fun addFolderToZip(
        rootFolder: File,
        folder: File,
        zipOutputStream: ZipOutputStream
    ) {
        // A null listing is skipped silently instead of failing the whole archive.
        val files = folder.listFiles() ?: return
        for (file in files) {
            if (file.isDirectory) {
                addFolderToZip(rootFolder, file, zipOutputStream)
            } else {
                addFileToZip(rootFolder, file, zipOutputStream)
            }
        }
    }

    private fun addFileToZip(
        rootFolder: File,
        file: File,
        zipOutputStream: ZipOutputStream
    ) {
        try {
            // For root "/a" and file "/a/b/c.png" the entry name is "b/c.png", so the archive
            // holds no absolute paths.
            val relativePath = file.relativeTo(rootFolder).path
            zipOutputStream.putNextEntry(ZipEntry(relativePath))

            FileInputStream(file).use { fileInputStream ->
                fileInputStream.copyTo(zipOutputStream)
            }

            // Each entry must be closed before putNextEntry opens the next one.
            zipOutputStream.closeEntry()
        } catch (e: Exception) {
            // If one file fails, it is logged and the failure is passed on to the caller.
            e.printStackTrace()
            throw e
        }
    }

    /**
     * Builds a sticker layer centred in unit coordinates, keeping the bitmap's aspect ratio. For a
     * 200x100 bitmap and width 0.5, the height is 0.25 and the position is (0.25, 0.375). With the
     * default width 0.0 the size is (0, 0) and the position is (0.5, 0.5).
     */
    fun createDummyStickerLayer(
        filePath: String,
        bitmap: Bitmap,
        width: Double = 0.0,
        pack: StickerItem,
        position: Int
    ): SceneObject {
        return SceneObject(
            objectType = SceneObjectType.STICKERS,
            assetPath = filePath,
            size = Pair(width, (bitmap.height * width) / bitmap.width),
            position = Pair((1.0 - width) / 2.0, (1.0 - ((bitmap.height * width) / bitmap.width)) / 2.0),
            packageInfo = ContentPackageInfo(
                objectType = SceneObjectType.STICKERS,
                localName = pack.localeName,
                packageId = pack.getCorrectId(pack.id),
                contentPosition = position,
                packageAssetName = pack.stickers[position],
                limitation = if (pack.free) ContentLimitation.FREE else ContentLimitation.PREMIUM
            )
        )
    }

    fun detectInstallStore(context: Context): AppStoreSource {
        // A null installer becomes an empty string and falls to the else branch.
        val installerPackage = resolveInstallerPackage(context)?.lowercase().orEmpty()
        return when {
            installerPackage == "com.android.vending" -> AppStoreSource.GOOGLE_PLAY
            // RuStore is matched under two installer names.
            installerPackage == "ru.vk.store" || installerPackage == "ru.vk.rustore" -> AppStoreSource.RUSTORE
            installerPackage == "com.huawei.appmarket" -> AppStoreSource.APP_GALLERY
            else -> {
                // With this fixed value, the inner when below resolves to GOOGLE_PLAY.
                val storeSource = "google_play".lowercase()
                when (storeSource) {
                    "google_play" -> AppStoreSource.GOOGLE_PLAY
                    "rustore" -> AppStoreSource.RUSTORE
                    "appgallery" -> AppStoreSource.APP_GALLERY
                    else -> AppStoreSource.UNKNOWN
                }
            }
        }
    }

    fun openAppInGooglePlay(context: Context) {
        // Goes through store detection, so the target store depends on the installer.
        openAppInStoreReview(context)
    }

    fun openAppInStoreReview(context: Context) {
        val packageName = context.packageName
        val store = detectInstallStore(context)
        debugConsole("openAppInStoreReview: store=$store package=$packageName")
        when (store) {
            AppStoreSource.GOOGLE_PLAY -> {
                // The market scheme needs an installed store app. When no activity handles it,
                // openUri returns false and the web page opens instead.
                if (!openUri(context, "market://details?id=$packageName")) {
                    openUri(context, formatStoreUrl("https://play.google.com/store/apps/details?id=%s", packageName))
                }
            }
            AppStoreSource.RUSTORE -> {
                // The in-app review comes first; without the RuStore SDK the store page opens.
                if (!tryRuStoreInAppReview(context)) {
                    openUri(context, formatStoreUrl("https://www.rustore.ru/catalog/app/%s", packageName))
                }
            }
            AppStoreSource.APP_GALLERY -> {
                if (!openUri(context, "appmarket://details?id=$packageName")) {
                    // Falls back to the store's home page, not the app's own page.
                    openUri(context, "https://appgallery.huawei.com/")
                }
            }
            // Unknown installs take the same links as Google Play.
            AppStoreSource.UNKNOWN -> {
                if (!openUri(context, "market://details?id=$packageName")) {
                    openUri(context, formatStoreUrl("https://play.google.com/store/apps/details?id=%s", packageName))
                }
            }
        }
    }

    fun shareApp(context: Context) {
        val packageName = context.packageName
        val store = detectInstallStore(context)
        // The link chosen here matches the store openAppInStoreReview would open, except that
        // AppGallery gets only its home page.
        val storeUrl = when (store) {
            AppStoreSource.GOOGLE_PLAY -> formatStoreUrl("https://play.google.com/store/apps/details?id=%s", packageName)
            AppStoreSource.RUSTORE -> formatStoreUrl("https://www.rustore.ru/catalog/app/%s", packageName)
            AppStoreSource.APP_GALLERY -> "https://appgallery.huawei.com/"
            AppStoreSource.UNKNOWN -> formatStoreUrl("https://play.google.com/store/apps/details?id=%s", packageName)
        }
        try {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(
                    Intent.EXTRA_TEXT,
                    context.getString(
                        R.string.editor_support_dialog_share_app_text,
                        storeUrl
                    )
                )
            }
            context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share_app_chooser)))
        } catch (_: Exception) {
            Toast.makeText(context, context.getString(R.string.share_app_error), Toast.LENGTH_SHORT).show()
        }
    }

    private fun formatStoreUrl(template: String, packageName: String): String {
        // Templates without "%s" are returned unchanged.
        return if (template.contains("%s")) String.format(template, packageName) else template
    }

    private fun openUri(context: Context, uri: String): Boolean {
        return try {
            // Failure to start, such as no matching activity, is reported as false so callers can
            // chain fallbacks.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
            true
        } catch (_: Exception) {
            false
        }
    }

    @Suppress("DEPRECATION")
    private fun resolveInstallerPackage(context: Context): String? {
        return try {
            val packageManager = context.packageManager
            // API 30 and later read the install source info, preferring the installing package
            // over the initiating one. Older releases use the deprecated call, hence the
            // suppression.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val sourceInfo = packageManager.getInstallSourceInfo(context.packageName)
                sourceInfo.installingPackageName ?: sourceInfo.initiatingPackageName
            } else {
                packageManager.getInstallerPackageName(context.packageName)
            }
        } catch (_: Exception) {
            null
        }
    }

    private fun tryRuStoreInAppReview(context: Context): Boolean {
        return try {
            // The helper is loaded by name so this code compiles without it. A missing class,
            // missing method, or non-Boolean result all lead to false.
            val helperClass = Class.forName("com.peltalia.leto.features.billing.RuStoreReviewHelper")
            val method = helperClass.getMethod("launchReview", Context::class.java)
            // A null receiver means launchReview must be a static method.
            method.invoke(null, context) as Boolean
        } catch (error: Exception) {
            debugConsole("RuStore review not available: ${error.message}")
            false
        }
    }
}
