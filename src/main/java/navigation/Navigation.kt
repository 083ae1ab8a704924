package navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

/**
 * The same navigation with the fragment passed first, as some callers write it.
 */
@JvmName("navigateFrom")
fun navigate(fragment: Fragment, @IdRes destId: Int, args: Bundle? = null) = fragment.navigate(destId, args)

fun navigateTo(fragment: Fragment, @IdRes destId: Int) = fragment.navigate(destId)
