package util

import java.io.File

// File clean-up for recordings.
object FileHelper {
    @JvmStatic
    fun deleteFile(path: String?) {
        if (path != null) {
            // A missing file or failed delete is not reported.
            File(path).delete()
        }
    }
}
