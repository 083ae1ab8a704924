/*
 * Banner adapter that shows each page's item in a photo view. getLayoutId supplies the item
 * layout, createViewHolder binds that view, and bindData parses the item as a URI.
 */
package app.preview

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import app.adapter.BaseViewHolder
import app.ui.binding.ImagePreviewItemBinding
import com.teldalix.diaozk.R
import com.zhpan.bannerview.BaseBannerAdapter

class ImagePreviewAdapter : BaseBannerAdapter<Any>() {

    class ImagePreviewHolder(val binding: ImagePreviewItemBinding) :
        BaseViewHolder<Any>(binding.root)

    override fun bindData(holder: BaseViewHolder<Any>, data: Any, position: Int, pageSize: Int) {
        /**
         * Holders of any other type are left unbound.
         */
        if (holder is ImagePreviewHolder) {
            // Items must be strings, since any other type throws ClassCastException here.
            holder.binding.photoView.setPhotoUri(Uri.parse(data as String))
        }
    }

    override fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int): BaseViewHolder<Any> {
        val binding = ImagePreviewItemBinding.bind(itemView)
        return ImagePreviewHolder(binding)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.image_preview_item
    }
}
