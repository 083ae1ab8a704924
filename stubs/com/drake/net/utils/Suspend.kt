// Stand-in for Net's suspend helpers in com.drake.net.utils (com.github.liangjingkanji:Net 3.x, served by no
// registry here): run a block on the IO or the main dispatcher and return its result.
package com.drake.net.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun <T> withIO(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.IO, block)

suspend fun <T> withMain(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.Main, block)
