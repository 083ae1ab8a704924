/*
 * Handles file-sync results only by writing the ready file's path to the debug log.
 */
package com.teldalix.diaozk

import com.blankj.utilcode.util.LogUtils
import yg.FileSyncListener

class PatchResultListener : FileSyncListener {
  override fun onFileReady(filePath: String) {
    LogUtils.d("result file patch is $filePath")
  }
}
