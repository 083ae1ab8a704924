/*
 * Wraps "open PublishActivity from the given MainActivity" as a () -> Unit. MainActivity passes it
 * to the login check when publish is tapped.
 */
package com.teldalix.diaozk

import android.content.Intent
import com.teldalix.diaozk.feature.publish.PublishActivity

class OpenPublishAction(private val activity: MainActivity): () -> Unit  {

  private fun openPublish() {
    activity.startActivity(
      Intent(
        activity,
        PublishActivity::class.java
      )
    )
  }

  override fun invoke() {
    openPublish()
  }
}
