package app.page

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.teldalix.diaozk.R
import multistate.MultiStateView

/**
 * 构建内容/多态/AppBar 三种视图的布局组合。
 *
 * 约束规则：
 * - 无 AppBar：内容视图直接占满剩余空间
 * - 有 AppBar：AppBar 在顶部，内容从 AppBar 下方填充
 * - 有 MultiState：内容视图经 MultiState 包裹
 */
object PageLayoutBuilder {

    /**
     * 构建最终布局视图。
     *
     * @param context Context
     * @param contentView 内容视图（已由 [PageContract.onCreateViewBinding] 创建好的根视图）
     * @param appBarView AppBar 视图（可为 null）
     * @param multiStateView 多态布局，由 [MultiStateView.wrapContent] 包裹内容；null 则不使用
     * @return 最终添加到容器中的视图
     */
    fun buildContentLayout(
        context: Context,
        contentView: View,
        appBarView: View? = null,
        multiStateView: MultiStateView?
    ): View {
        // case 1: 无 AppBar、无 MultiState → 内容直接占满
        if (appBarView == null && multiStateView == null) {
            return contentView
        }

        // case 2: 无 AppBar、有 MultiState → 多态包裹内容，用自身填满
        if (appBarView == null && multiStateView != null) {
            return multiStateView.wrapContent(contentView)
        }

        // case 3&4: 有 AppBar + 内容
        val layout = ConstraintLayout(context).apply {
            id = R.id.page_root_layout
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // -1 means no bar id has been recorded yet.
        var contentTop = -1

        // 添加 AppBar（固定在顶部）
        appBarView?.let { bar ->
            if (bar.id == View.NO_ID) {
                // Constraints refer to views by id, so a bar without one gets a fixed id; an
                // existing id is kept.
                bar.id = R.id.page_app_bar
            }
            contentTop = bar.id
            val barLp = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }
            layout.addView(bar, barLp)
        }

        // 处理内容区域（可能被 MultiState 包裹）
        val targetContent = if (multiStateView != null) {
            // Falls back to the bare content view when wrapContent yields null.
            multiStateView.wrapContent(contentView) ?: contentView
        } else {
            contentView
        }

        // MATCH_CONSTRAINT height with top and bottom anchors fills the gap below the bar, e.g. an
        // 800px parent minus a 120px bar leaves 680px.
        val contentLp = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        ).apply {
            if (contentTop != -1) {
                topToBottom = contentTop
            } else {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }
        layout.addView(targetContent, contentLp)

        return layout
    }
}
