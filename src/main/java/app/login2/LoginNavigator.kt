/*
 * Routes the phone-number page after a login response, branching only on the result code. It holds
 * no state, and PhoneNumberAuthDelegate calls it when that page is current.
 */
package app.login2

import android.os.Bundle
import navigation.navigate
import app.toast.ToastUtils
import com.teldalix.diaozk.R
import com.teldalix.diaozk.common.network.HttpResult
import com.teldalix.diaozk.feature.login.InputPhoneFragment
import java.util.HashMap

/**
 * 登录导航器
 *
 * 处理登录结果的页面跳转逻辑
 */
object LoginNavigator {

    /**
     * 处理登录结果的跳转逻辑
     *
     * @param fragment 输入手机号 Fragment
     * @param httpResult 登录结果
     * @param extraParams 额外参数
     */
    fun handleLoginResult(
        fragment: InputPhoneFragment,
        httpResult: HttpResult,
        extraParams: HashMap<String, String>
    ) {
        if (httpResult.code > 0) {
            // Example: code 99 opens the binding page, code 1 logs in, and code 0 or -1 falls
            // through to the toast.
            if (httpResult.code == 99) {
                // 需要绑定手机号
                val bundle = Bundle().apply {
                    // HashMap is Serializable, so the caller's params reach the binding page
                    // intact; the delegate puts the access token in them.
                    putSerializable("extraParams", extraParams)
                }
                fragment.navigate(R.id.bind_phone_number_fragment, bundle)
                return
            }
            // 登录成功，处理用户信息
            UserInfoHelper.handleLoginSuccess(fragment.requireActivity(), httpResult.data)
            // The activity finishes only after handleLoginSuccess, so that method's
            // LoginActivity-only steps still get a live activity.
            fragment.requireActivity().finish()
        } else {
            // 登录失败，显示错误信息
            ToastUtils.showLong(httpResult.message)
        }
    }
}
