/*
 * Validates login form input; each check shows a long toast with the reason and returns false when
 * it fails, otherwise true.
 */
package app.login

import android.text.TextUtils
import app.toast.ToastUtils
import com.blankj.utilcode.util.RegexUtils

/**
 * 登录表单校验工具。
 */
object LoginChecker {

    fun checkPhoneNumber(phoneNumber: String): Boolean {
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showLong("请输入手机号")
            return false
        }
        // Reached only for non-empty input, so empty text never gets the format error.
        if (!RegexUtils.isMobileSimple(phoneNumber)) {
            ToastUtils.showLong("手机号格式错误")
            return false
        }
        return true
    }

    fun checkAgreement(isChecked: Boolean): Boolean {
        if (!isChecked) {
            ToastUtils.showLong("请阅读并同意用户协议和隐私政策")
            return false
        }
        return true
    }
}
