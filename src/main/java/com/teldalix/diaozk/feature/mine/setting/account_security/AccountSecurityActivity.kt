/*
 * Hosts the account-security screens by supplying the navigation graph the base host activity
 * loads.
 */
package com.teldalix.diaozk.feature.mine.setting.account_security

import com.teldalix.diaozk.R
import com.teldalix.diaozk.base.BaseNavHostActivity

class AccountSecurityActivity : BaseNavHostActivity() {
    override fun getNavGraphId(): Int = R.navigation.account_security_graph

}
