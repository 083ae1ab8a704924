package com.teldalix.diaozk

import ch.LogUtil
import yg.FileSyncListener

class PatchResultListener : FileSyncListener {
  /**
   * Only logs the ready file's path; nothing else here uses it.
   */
  override fun onFileReady(filePath: String) {
    LogUtil.debug("result file patch is $filePath")
  }
}
