/*
 * Sets up and switches fragment pages inside a container of an activity or fragment. One page
 * stays visible and resumed, while the rest are hidden with their lifecycle capped at STARTED.
 * setFragments adds every page in one transaction, and showFragment later flips visibility between
 * pages already added.
 */
package app.ui2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

internal fun Fragment.setChildFragments(
    container: Int,
    visiblePosition: Int = 0,
    fragments: List<Fragment>
) = childFragmentManager.setFragments(container, visiblePosition, fragments)

internal fun FragmentActivity.setActivityFragments(
    container: Int,
    visiblePosition: Int = 0,
    fragments: List<Fragment>
) = supportFragmentManager.setFragments(container, visiblePosition, fragments)

private fun FragmentManager.setFragments(
    container: Int,
    visiblePosition: Int,
    fragments: List<Fragment>
) {
    // An empty list throws IllegalStateException. A visiblePosition outside the list leaves every
    // page hidden.
    check(fragments.isNotEmpty()) { "fragments must not empty" }
    val transaction = beginTransaction()
    // Each fragment is tagged with its class name, so two pages of the same class share a tag.
    fragments.forEachIndexed { index, fragment ->
        transaction.add(container, fragment, fragment.javaClass.name)
        // Only the fragment at visiblePosition may reach RESUMED; the others are hidden and capped at STARTED.
        if (visiblePosition == index) {
            transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        } else {
            transaction.hide(fragment)
                .setMaxLifecycle(fragment, Lifecycle.State.STARTED)
        }
    }
    // commit is asynchronous, so the fragments are not attached yet when this returns.
    transaction.commit()
}

internal fun Fragment.showChildFragment(fragment: Fragment) =
    childFragmentManager.showFragment(fragment)

internal fun FragmentActivity.showActivityFragment(fragment: Fragment) =
    supportFragmentManager.showFragment(fragment)

private fun FragmentManager.showFragment(fragment: Fragment) {
    val transaction = beginTransaction()
    transaction.show(fragment)
        .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
    // Iterates every fragment the manager currently holds, not just those given to setFragments,
    // so all others get hidden.
    fragments.forEach { f ->
        if (f != fragment) {
            transaction.hide(f)
                .setMaxLifecycle(f, Lifecycle.State.STARTED)
        }
    }
    transaction.commit()
}

/**
 * The same calls with the host fragment passed first, as some callers write them.
 */
@JvmName("setChildFragmentsOf")
internal fun setChildFragments(
    host: Fragment,
    container: Int,
    visiblePosition: Int = 0,
    fragments: List<Fragment>
) = host.setChildFragments(container, visiblePosition, fragments)

@JvmName("showChildFragmentOf")
internal fun showChildFragment(host: Fragment, fragment: Fragment) = host.showChildFragment(fragment)
