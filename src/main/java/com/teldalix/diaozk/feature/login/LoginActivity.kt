/*
 * Hosts the login navigation graph with no app bar and keeps an optional "scheme" extra, which is
 * routed through DeepLinkRouter on request.
 */
package com.teldalix.diaozk.feature.login

import android.text.TextUtils
import android.view.View
import com.didi.drouter.annotation.Router
import com.teldalix.diaozk.R
import app.router.DeepLinkRouter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Router(path = "/app/login")
class LoginActivity : Hilt_LoginActivity() {

    val scheme: String by lazy { intent.getStringExtra("scheme").orEmpty() }

    override fun onCreateAppBarView(): View? = null

    override fun getNavGraphId(): Int = R.navigation.nav_graph_login


    /**
     * 跳转目标页面 (如果登陆成功后需要处理)
     */
    fun openSchemeRoute() {
        // Covers both a missing extra and an empty one, since the lazy value turns null into an
        // empty string.
        if (TextUtils.isEmpty(scheme)) {
            return
        }
        DeepLinkRouter.handleScheme(scheme)
    }

}
