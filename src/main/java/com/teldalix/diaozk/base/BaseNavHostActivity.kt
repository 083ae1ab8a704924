/*
 * Binds the navigation host screen to the shared navigation container layout.
 */
package com.teldalix.diaozk.base

import app.ui.binding.NavigationContainerBinding

abstract class BaseNavHostActivity : BaseAbstractNavHostActivity<NavigationContainerBinding>()
