/*
 * Measures and deletes four cache directories (network, log, image, download) and formats their
 * combined size for display. getCacheSizeFormat uses getCacheSize, so a directory added to
 * clearCache but not to the sum would be deleted without being counted in the shown size.
 */
package com.galmeto.moudule.user.utils

import com.quararen.ut.FileUtil
import com.quararen.ut.constans.FileConstants
import com.galmeto.base.ext.floatFormat
import java.io.File

class CacheUtils {

    fun getCacheSize(): Long {
        return FileUtil.getDirSize(FileConstants.CACHE_NETWORK_DIR) +
                FileUtil.getDirSize(FileConstants.CACHE_LOG_DIR) +
                FileUtil.getDirSize(FileConstants.CACHE_IMAGE_DIR) +
                FileUtil.getDirSize(FileConstants.DIR_DOWNLOAD)
    }

    fun clearCache() {
        FileUtil.deleteDir(File(FileConstants.CACHE_NETWORK_DIR))
        FileUtil.deleteDir(File(FileConstants.CACHE_LOG_DIR))
        FileUtil.deleteDir(File(FileConstants.CACHE_IMAGE_DIR))
        FileUtil.deleteDir(File(FileConstants.DIR_DOWNLOAD))
    }

    fun getCacheSizeFormat(): String {
        // Both divisions are on Long, so they truncate. For example, 3,500,000 bytes gives 3417
        // KB; that is above 1024, so it shows as 3 MB. The fraction is dropped before
        // floatFormat(2) runs, and 1024 KB or less prints as whole KB.
        val size = getCacheSize() / 1024
        if (size > 1024) {
            return "${(size / 1024).floatFormat(2)}MB"
        }
        return "${size}KB"
    }

}
