/*
 * Feedback screen that pairs a web view showing the feedback conversation with a native input bar.
 * Text sent from the keyboard, or a single picked image, is posted to the feedback endpoint
 * together with the intent's params map. On success the input is cleared and the page is told
 * through JavaScript to fetch new messages. params is shared state: it seeds every post and is
 * extended by each loadUrl. mAgentWeb must be built in onPageViewCreated before loadUrl, callJs or
 * getAgentWeb run.
 */
package com.teldalix.diaozk.feature.mine.setting.feedback

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import bridge.AppWebSettings
import web.bridge.WebViewConfigurer
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.didi.drouter.annotation.Router
import com.just.agentweb.AgentWeb
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.teldalix.diaozk.common.UploadImageResult
import com.teldalix.diaozk.common.pictureselector.PictureSelectorHelper
import com.teldalix.diaozk.module.webview.WebUrls
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FeedbackBinding
import app.ui2.onClick
import network.showResultToast
import com.teldalix.diaozk.common.repository.RequestRepository
import app.web.SmartRefreshWebLayout
import app.web.WebLoadStateController
import javax.inject.Inject

@AndroidEntryPoint
@Router(path = "/app/feedback")
class FeedbackActivity : Hilt_FeedbackActivity<FeedbackBinding>() {
    /**
     * Read lazily from the intent's "params" extra on first use. The same mutable map is copied
     * into every post and extended by loadUrl.
     */
    val params by lazy {
        intent.getSerializableExtra("params") as HashMap<String, String>
    }
    lateinit var mAgentWeb: AgentWeb
    lateinit var mRefreshLayout: SmartRefreshLayout

    @Inject
    lateinit var requestRepository: RequestRepository

    /**
     * The URL is built from the params minus need_login, reload and url, which are stripped only
     * from this query copy. For example, {a=1, reload=1} yields a query with a=1 only, while
     * params afterwards holds url=pathUrl, a=1 and reload=1. Because url is set before the merge,
     * a url key in urlParams wins.
     */
    override fun loadUrl(pathUrl: String, urlParams: Map<String, String>) {
        val dataParams = HashMap<String, String>().also { map ->
            map.putAll(urlParams)
            map.remove("need_login")
            map.remove("reload")
            map.remove("url")
        }
        val url = WebUrls.buildUrl(pathUrl, dataParams)
        // Clearing history stops back navigation inside the web view from returning to a
        // previously loaded page.
        mAgentWeb.webCreator.webView.clearHistory()
        mAgentWeb.urlLoader.loadUrl(url)
        LogUtils.e(url)
        params["url"] = pathUrl
        params.putAll(urlParams)
    }

    /**
     * An empty name reloads the help page instead of calling JavaScript. Any other string is
     * evaluated as given, such as FE.getNewMessage() from resetInput.
     */
    override fun callJs(funcName: String) {
        if (TextUtils.isEmpty(funcName)) {
            loadHelpPage()
        } else {
            mAgentWeb.jsAccessEntrace.quickCallJs(funcName)
        }
    }

    fun loadHelpPage() {
        loadUrl("webview/help/feedbacks", params)
    }


    /**
     * Clears the typed text and asks the page to fetch new messages, so a just-posted item shows
     * up.
     */
    fun resetInput() {
        binding.etInput.text?.clear()
        callJs("FE.getNewMessage()")
    }

    /**
     * Only the first returned media is uploaded. A null or empty result, or a cancel, does
     * nothing.
     */
    fun pickImage() {
        PictureSelectorHelper.openImageSelector(this, 1, null, object :
            OnResultCallbackListener<LocalMedia> {
            override fun onResult(medias: ArrayList<LocalMedia>?) {
                medias?.firstOrNull()?.let { media ->
                    uploadImage(media.availablePath)
                }
            }

            override fun onCancel() {

            }
        })
    }

    fun uploadImage(path: String) {
        // Uploaded file ids are joined by ImageIdJoiner and posted with a copy of params.
        requestRepository.uploadAndPost(
            "v1/help/feedback",
            HashMap(params),
            listOf(path),
            "feedback",
            ImageIdJoiner
        ) { result ->
            result.showResultToast()
            // On success the input is cleared and the page refreshed; a failure only shows the
            // toast.
            if (result.isSuccess) {
                resetInput()
            }
        }
    }

    /**
     * Blank or whitespace-only text is dropped without a request. Content is written after params,
     * so it replaces any content key that params carries.
     */
    fun submitContent(content: String) {
        if (content.isBlank()) {
            return
        }
        val formData = HashMap<String, String>()
        formData.putAll(params)
        formData["content"] = content
        // No files and an empty field name, so only the form fields are posted.
        requestRepository.uploadAndPost("v1/help/feedback", formData, emptyList(), "") { result ->
            result.showResultToast()
            if (result.isSuccess) {
                resetInput()
            }
        }
    }

    override fun getAgentWeb(): AgentWeb {
        return mAgentWeb
    }

    /**
     * The base loading runs first, then the help page is loaded into the web view.
     */
    override fun loadData() {
        super.loadData()
        loadHelpPage()
    }

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        super.onPageViewCreated(savedInstanceState)

        val refreshWebLayout = SmartRefreshWebLayout(this)
        mRefreshLayout = refreshWebLayout.layout
        // Pull-to-refresh is turned off, so the layout serves only to host the web view.
        mRefreshLayout.setEnableRefresh(false)
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(binding.container, FrameLayout.LayoutParams(-1, -1))
            .closeIndicator()
            .setAgentWebUIController(WebLoadStateController(multiStateView))
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setAgentWebWebSettings(AppWebSettings())
            .setWebLayout(refreshWebLayout)
            .interceptUnkownUrl()
            .createAgentWeb()
            .ready()
            .go(null)
        val webView = refreshWebLayout.webView
        WebViewConfigurer.bindWebView(webView, appBarView, multiStateView)

        // Keep the input bar above the soft keyboard
        KeyboardUtils.registerSoftInputChangedListener(this) { keyboardHeight ->
            binding.flReplay.setPadding(0, 0, 0, keyboardHeight)
        }

        // Only the IME send action submits and consumes the event; other actions fall through to
        // default handling.
        binding.etInput.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    submitContent(binding.etInput.text.toString())
                    return true
                }
                return false
            }
        })
        binding.ivExpand.onClick {
            pickImage()
        }
    }

    /**
     * Joins uploaded file ids with commas, so ids a and b become "a,b", and an empty list gives an
     * empty string.
     */
    object ImageIdJoiner : (List<UploadImageResult>) -> String {
        override fun invoke(imgResultList: List<UploadImageResult>): String {
            return imgResultList.joinToString(
                separator = ",",
                transform = FileIdExtractor
            )
        }

        object FileIdExtractor : (UploadImageResult) -> CharSequence {
            override fun invoke(it: UploadImageResult): CharSequence {
                return it.fileId
            }
        }

    }
}
