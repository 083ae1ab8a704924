package app.privacy

import app.privacy.bean.PrivacyFunBean

/**
 * 权限文案契约。
 */
interface PrivacyTextProvider {
    /** 根据当前页码和权限数据，返回对应页的权限文案列表。 */
    fun getPrivacyTexts(sheetIndex: Int, privacyFunBean: PrivacyFunBean): List<String>
}
