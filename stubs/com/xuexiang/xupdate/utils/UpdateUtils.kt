// Stand-in for XUpdate's com.xuexiang.xupdate.utils.UpdateUtils (com.github.xuexiangjys:XUpdate 2.x, served by
// no registry here): the version the user chose to skip (kept in SharedPreferences) and the prompt's text.
package com.xuexiang.xupdate.utils

import android.content.Context
import com.xuexiang.xupdate.entity.UpdateEntity

object UpdateUtils {
    private const val PREFS = "xupdate_prefs"
    private const val KEY_IGNORE_VERSION = "xupdate_ignore_version"

    fun isIgnoreVersion(context: Context?, newVersionName: String?): Boolean {
        val prefs = context?.getSharedPreferences(PREFS, Context.MODE_PRIVATE) ?: return false
        return !newVersionName.isNullOrEmpty() && newVersionName == prefs.getString(KEY_IGNORE_VERSION, "")
    }

    /** Skips prompts for [newVersionName]; an empty name clears the choice. */
    fun saveIgnoreVersion(context: Context?, newVersionName: String?) {
        context?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)?.edit()
            ?.putString(KEY_IGNORE_VERSION, newVersionName ?: "")?.apply()
    }

    /** The text a prompt shows for the update: its release notes. */
    fun getDisplayUpdateInfo(@Suppress("UNUSED_PARAMETER") context: Context?, updateEntity: UpdateEntity): String =
        updateEntity.updateContent ?: ""
}
