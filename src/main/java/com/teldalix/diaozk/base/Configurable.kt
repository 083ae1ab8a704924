/*
 * Lets a type apply a configuration block to itself by casting this to V.
 */
package com.teldalix.diaozk.base

interface Configurable<V> {
    @Suppress("UNCHECKED_CAST")
    fun setup(block: V.() -> Unit) {
        block(this as V)
    }
}
