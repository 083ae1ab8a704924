/*
 * Shows a pond's photo album as a two-column grid and opens a preview when a photo is tapped.
 * onPageViewCreated builds the adapter, a PagingRequest for the pond_id passed in the intent, and
 * a PagingHelper that ties them to the refresh layout, the list and multiStateView. loadData then
 * calls refresh on that helper. The lateinit fields are set only in onPageViewCreated, so loadData
 * must run after it.
 */
package com.teldalix.diaozk.feature.fishing_pond.album

import android.os.Bundle
import app.image.ImageLoader
import paging.PagingAdapter
import paging.PagingHelper
import app.paging.PagingRequest
import app.ui2.dpToPx
import com.didi.drouter.annotation.Router
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.teldalix.diaozk.R
import com.teldalix.diaozk.base.BaseActivity
import app.ui.binding.DalbeTorAlbumItemImgBinding
import app.ui.binding.PullToRefreshListBinding
import com.teldalix.diaozk.feature.fishing_pond.album.preview.ImagePreviewActivity

@Router(path = "/pond/album")
class DalbeTorAlbumActivity : BaseActivity<PullToRefreshListBinding>() {
    lateinit var pagingHelper: PagingHelper<DalbeTorAlbumModel>
    lateinit var pagingRequest: PagingRequest<DalbeTorAlbumModel>
    lateinit var adapter: PagingAdapter
    override fun loadData() {
        super.loadData()
        pagingHelper.refresh()
    }

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        appBarView?.setTitle("钓场相册")
        binding.rvList.grid(2).divider {
            orientation = DividerOrientation.GRID
            // The 10dp spacing is converted to pixels with dpToPx.
            setDivider(dpToPx(10f), false)
            includeVisible = true
        }
        adapter = PagingAdapter().apply {
            addType<DalbeTorAlbumModel>(R.layout.fishing_pond_album_item_img)
            onBind {
                val itemBinding = getBinding<DalbeTorAlbumItemImgBinding>()
                // Grid cells load url_small, while the preview receives the full-size url values.
                ImageLoader.loadImage(itemBinding.image, (_data as DalbeTorAlbumModel).url_small)
            }
            onClick(R.id.iv_img) {
                val position = modelPosition
                // The preview gets the url of every loaded model in adapter order, together with
                // the tapped position.
                ImagePreviewActivity.openPreview(position, java.util.ArrayList(this@DalbeTorAlbumActivity.adapter.models!!.map { (it as DalbeTorAlbumModel).url }))
            }
        }
        pagingRequest = PagingRequest(
            this,
            "v1/pond/album",
            hashMapOf("pond_id" to (intent.getStringExtra("pond_id") ?: "")),
            "list",
            DalbeTorAlbumModel::class.java
        )
        pagingHelper = PagingHelper.Builder<DalbeTorAlbumModel>()
            .setAdapter(adapter)
            .bind(binding.refresh, binding.rvList, multiStateView)
            .setRequest(pagingRequest)
            .build()
    }
}
