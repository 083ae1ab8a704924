/*
 * Shows banner pages whose data items are image address strings: createViewHolder wraps each
 * inflated page in a DalbeTorBannerHolder, and bindData loads the string into its banner image
 * view.
 */
package dalbetor

import android.view.View
import android.view.ViewGroup
import app.adapter.BaseViewHolder
import com.teldalix.diaozk.R
import app.ui.binding.DalbeTorDetailBannerItemBinding
import com.zhpan.bannerview.BaseBannerAdapter
import app.image.ImageLoader

class DalbeTorBannerAdapter : BaseBannerAdapter<Any>() {

    override fun bindData(holder: BaseViewHolder<Any>, data: Any, position: Int, pageSize: Int) {
        // Holders of any other type are skipped; for this holder, a data item that is not a String
        // throws ClassCastException.
        if (holder is DalbeTorBannerHolder) {
            ImageLoader.loadImage(holder.binding.banner, data as String)
        }
    }

    override fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int): BaseViewHolder<Any> {
        val binding = DalbeTorDetailBannerItemBinding.bind(itemView)
        return DalbeTorBannerHolder(binding)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.fishing_pond_detail_banner_item
    }

    class DalbeTorBannerHolder(val binding: DalbeTorDetailBannerItemBinding) :
        BaseViewHolder<Any>(binding.root)
}
