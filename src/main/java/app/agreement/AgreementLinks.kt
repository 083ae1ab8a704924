/*
 * Supplies the relative web paths of the user agreement and privacy policy, or the same paths
 * joined to `BaseUrlConfig.baseUrl()`, and fills a `TextView` with a consent line whose two
 * bracketed titles are links. Tapping a link calls `Router.open` with the relative path, not the
 * full URL.
 */
package app.agreement

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.router.Router
import util.DensityUtils
import com.blankj.utilcode.util.SpanUtils
import network.BaseUrlConfig

object AgreementLinks {
    @JvmStatic
    fun agreementUrl(returnFullUrl: Boolean = false): String {
        return if (returnFullUrl) buildUrl("html/about/agreement") else "html/about/agreement"
    }

    @JvmStatic
    fun privacyUrl(returnFullUrl: Boolean = false): String {
        return if (returnFullUrl) buildUrl("html/about/privacy") else "html/about/privacy"
    }

    /**
     * Joins by plain concatenation with no separator, so a base URL without a trailing slash would
     * run straight into "html".
     */
    fun buildUrl(pathUrl: String): String {
        return BaseUrlConfig.baseUrl() + pathUrl
    }

    fun bindAgreementText(textView: TextView) {
        // A transparent highlight keeps a tapped link from flashing a background colour.
        textView.highlightColor = Color.TRANSPARENT
        // Each `setClickSpan` applies to the segment appended just before it, so only the two
        // bracketed titles are clickable.
        SpanUtils.with(textView)
            .append("我已阅读并同意").appendSpace(DensityUtils.dp(2f))
            .append("《用户协议》").setClickSpan(AgreementSpan()).appendSpace(DensityUtils.dp(4f))
            .append("《隐私政策》").setClickSpan(PrivacySpan())
            .create()
    }

    fun openPrivacy() {
        Router.open(privacyUrl())
    }

    fun openAgreement() {
        Router.open(agreementUrl())
    }

    /**
     * Both spans draw their text in the same blue with no underline and differ only in the page
     * they open.
     */
    private class AgreementSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            openAgreement()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.parseColor("#2479DF")
            ds.isUnderlineText = false
        }
    }

    private class PrivacySpan : ClickableSpan() {
        override fun onClick(widget: View) {
            openPrivacy()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.parseColor("#2479DF")
            ds.isUnderlineText = false
        }
    }
}
