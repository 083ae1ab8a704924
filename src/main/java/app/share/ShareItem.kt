/*
 * Holds one share option's label, drawable icon and ShareType.
 */
package app.share

import androidx.annotation.DrawableRes

class ShareItem (val name: String, @DrawableRes val iconResource: Int, val type: ShareType)
