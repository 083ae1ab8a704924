package navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * 在 fragment 所在的导航图中前往 destId
 */
fun Fragment.navigate(@IdRes destId: Int, args: Bundle? = null) = findNavController().navigate(destId, args)

@JvmName("navigateFrom")
fun navigate(fragment: Fragment, @IdRes destId: Int, args: Bundle? = null) = fragment.navigate(destId, args)

fun navigateTo(fragment: Fragment, @IdRes destId: Int) = fragment.navigate(destId)
