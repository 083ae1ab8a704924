package app.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import multistate.MultiStateView

/**
 * 页面子内容契约接口。
 *
 * 声明页面的内容布局、AppBar、多状态视图以及数据加载逻辑。
 */
interface PageContract<VB : ViewBinding> {
    /**
     * 创建内容区域的 ViewBinding。
     */
    fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): VB

    /**
     * 提供页面专属的 AppBar 视图（可选）。
     */
    fun onCreateAppBarView(): View? = null

    /**
     * 提供 MultiStateView 实例（可选）。
     *
     * 返回的 MultiStateView 通过 wrapContent(contentView) 包裹内容视图；
     * 不需要多态管理时返回 null。
     */
    fun onCreateMultiStateView(): MultiStateView? = null

    /**
     * View 创建完成后的初始化回调。
     */
    fun onPageViewCreated(savedInstanceState: Bundle?)

    /**
     * 加载页面数据。
     */
    fun loadData()
}
