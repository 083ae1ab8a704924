/*
 * Base content provider that, when created, passes FlowManager either the holder class in a or, if
 * a is null, the context. bulkInsert runs the subclass's single-row a(uri, values) for every value
 * inside one b.F call, then notifies observers of the URI.
 */
package com.dbflow5.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri
import com.dbflow5.config.FlowManager
import d7.b_2
import d7.e_2
import app.database.m_2
import u7.f_2

abstract class BaseContentProvider(
  open var a: Class<out e_2>? = null,
) : ContentProvider() {

  val b: b_2 by lazy { FlowManager.k(c) }

  abstract val c: String

  override fun bulkInsert(uri: Uri, values: Array<ContentValues>): Int {
    // The count sits in a one-element IntArray because d must return an IntArray and the loop adds
    // to it. For example, three values that each return 1 give 3.
    val rowsInserted = b.F(object : f_2<IntArray> {
      override fun d(databaseWrapper: m_2): IntArray =
        intArrayOf(0).also { insertCount ->
          values.forEach { insertCount[0] += this@BaseContentProvider.a(uri, it) }
        }
    })
    context?.contentResolver?.notifyChange(uri, null)
    return rowsInserted[0]
  }

  override fun onCreate(): Boolean {
    val holderClass = a
    if (holderClass != null) {
      FlowManager.H(holderClass)
    } else {
      context?.let { FlowManager.G(it) }
    }
    return true
  }

  abstract fun a(uri: Uri, values: ContentValues): Int
}
