/*
 * Shows a paged, pull-to-refresh list of comments for one pond, opened through the router path.
 * onPageViewCreated sets the title, logs an analytics event and styles the list. It then builds a
 * PagingRequest for the comments endpoint, keyed by the intent's pond_id, and binds it with a
 * CommentAdapter into a PagingHelper that drives the refresh layout, list and multi-state view.
 * loadData then starts the first load through that helper, so the helper has to be built before
 * loadData runs.
 */
package com.teldalix.diaozk.feature.fishing_pond.comment_list

import dalbetor.comment.CommentAdapter
import android.os.Bundle
import com.didi.drouter.annotation.Router
import com.teldalix.diaozk.base.BaseActivity
import com.teldalix.diaozk.base.CommonAppBarLayout
import app.common.AnalyticsHelper
import app.ui.binding.PullToRefreshListBinding
import app.ui2.dpToPx
import paging.PagingHelper
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import app.paging.PagingRequest

@Router(path = "/pond/comment/list")
class DalbeTorCommentListActivity : BaseActivity<PullToRefreshListBinding>() {

    private lateinit var mPagingHelper: PagingHelper<DalbeTorCommentItem>
    private lateinit var mPagingRequest: PagingRequest<DalbeTorCommentItem>
    private lateinit var mAdapter: CommentAdapter


    override fun loadData() {
        super.loadData()

        // Loads from the first page; if onPageViewCreated has not yet assigned mPagingHelper, this
        // throws UninitializedPropertyAccessException.
        mPagingHelper.refresh()
    }

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        (appBarView as? CommonAppBarLayout)?.setTitle("全部评价")
        AnalyticsHelper.logEvent("pond_comments_list__release")

        // Puts 15dp of spacing between items, and startVisible adds the same gap above the first
        // item.
        binding.rvList.linear().divider {
            setDivider(15f.dpToPx(), false)
            startVisible = true
        }

        val paramMap = HashMap<String, String>()
        val pondId = intent.getStringExtra("pond_id")
        // A missing extra still sends the pond_id key, with an empty value.
        paramMap["pond_id"] = pondId ?: ""
        mPagingRequest = PagingRequest(
            this,
            "v1/pond/comments",
            paramMap, "comments", DalbeTorCommentItem::class.java
        )

        mAdapter = CommentAdapter()
        mPagingHelper = PagingHelper.Builder<DalbeTorCommentItem>()
            .setAdapter(mAdapter)
            .bind(binding.refresh, binding.rvList, multiStateView)
            .setRequest(mPagingRequest)
            .build()

        // Adds 10dp of horizontal padding so items do not touch the screen edges.
        binding.rvList.setPadding(10f.dpToPx(), 0, 10f.dpToPx(), 0)
    }
}
