/*
 * Sets the page title and, when the close-account row is tapped, navigates to the
 * close_account_fragment destination in the host's navigation graph.
 */
package com.teldalix.diaozk.feature.mine.setting.account_security

import android.os.Bundle
import app.router.ClickBinder
import com.teldalix.diaozk.R
import com.teldalix.diaozk.base.BaseFragment
import app.ui.binding.AccountSecurityMainBinding
import navigation.navigate

class AccountSecurityFragment : BaseFragment<AccountSecurityMainBinding>() {
    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        appBarView?.setTitle("账户安全")
        ClickBinder.bind(binding.closeAccount){
            navigate(this, R.id.close_account_fragment)
        }
    }

}
