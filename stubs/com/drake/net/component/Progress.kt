// Stand-in for Net's com.drake.net.component.Progress (com.github.liangjingkanji:Net 3.x, served by no
// registry here): how far a download has come.
package com.drake.net.component

class Progress(var currentByteCount: Long = 0, var totalByteCount: Long = -1) {

    /** Percent done, 0 to 100; 0 while the total is unknown. */
    fun progress(): Int = if (totalByteCount <= 0) 0 else (currentByteCount * 100 / totalByteCount).toInt()
}
