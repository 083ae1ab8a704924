package navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Goes to a destination of the fragment's navigation graph, with its arguments. */
fun Fragment.navigate(@IdRes destId: Int, args: Bundle? = null) {
    findNavController().navigate(destId, args)
}
