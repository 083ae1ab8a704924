// Stand-in for Net's com.drake.net.interfaces.ProgressListener (com.github.liangjingkanji:Net 3.x, served by
// no registry here): told of a download's progress, on the request's thread, each time its percentage changes.
package com.drake.net.interfaces

import com.drake.net.component.Progress

abstract class ProgressListener {
    abstract fun onProgress(p: Progress)
}
