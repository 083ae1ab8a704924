/*
 * Forwards both overridden calls, with itself and the wrapper, to a per-class object fetched
 * lazily from FlowManager.
 */
package com.dbflow5.structure

import com.dbflow5.config.FlowManager
import app.database.m_2

abstract class NoModificationModel: t7.i_2 {
  /**
   * Marking the delegate transient keeps it out of Java serialization.
   */
  @delegate:Transient
  val b: z6.i_2<NoModificationModel> by lazy {
    FlowManager.v( javaClass)
  }

  override fun <T> a(wrapper: m_2): T? {
    return b.A(this, wrapper)
  }

  override fun e(wrapper: m_2): Boolean = b.s(this, wrapper)

  class InvalidSqlViewOperationException(detailMessage: String) : RuntimeException(detailMessage)
}
