@file:JvmName("Navigate")

package navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/** Goes to destination destId of the navigation graph hosting fragment, with args. */
fun navigate(fragment: Fragment, @IdRes destId: Int, args: Bundle? = null) {
    NavHostFragment.findNavController(fragment).navigate(destId, args)
}

@JvmName("navigateFrom")
fun Fragment.navigate(@IdRes destId: Int, args: Bundle? = null) = navigate(this, destId, args)

fun navigateTo(fragment: Fragment, @IdRes destId: Int) = navigate(fragment, destId)
