/*
 * Shows illustration-guide search results as a list: each IllustrationGuideSearchResult.Item is
 * mapped to one layout, and its thumbnail, name and tap-through link are bound when the row is
 * shown.
 */
package com.teldalix.diaozk.feature.community.illustration_guide.search.result

import android.view.View
import com.drake.brv.BindingAdapter
import com.teldalix.diaozk.R
import app.ui.binding.IllustrationGuideFishTypeItemBinding
import app.image.ImageLoader
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf
import app.router.DeepLinkRouter
import app.ui2.onClick

class IllustrationGuideItemAdapter : BindingAdapter() {
    init {
        IllustrationGuideSearchResult.Item::class.run {
            // The layout goes into interfacePool when Item is an interface and into typePool
            // otherwise.
            if(Modifier.isInterface(this.java.modifiers))
                interfacePool[typeOf<IllustrationGuideSearchResult.Item>()] = { R.layout.illustration_guide_fish_type_item }
            else
                typePool[typeOf<IllustrationGuideSearchResult.Item>()] = { R.layout.illustration_guide_fish_type_item }
        }
        onBind {
            // Bind the item view once and cache the binding on the holder
            val binding =
                if(viewBinding==null) {
                    // The binding's static bind(View) is called by reflection, so the receiver is
                    // null.
                    val method = IllustrationGuideFishTypeItemBinding::class.java.getMethod("bind",
                        View::class.java)
                    (method.invoke(null, itemView) as IllustrationGuideFishTypeItemBinding).also { viewBinding = it }
                } else viewBinding as IllustrationGuideFishTypeItemBinding
            // The cast holds only because Item is the one type registered above.
            val data = this._data as IllustrationGuideSearchResult.Item
            ImageLoader.loadImage(binding.sdrThumb, data.img)
            binding.tvFishName.text = data.name
            // The listener is set again on every bind, so a recycled row opens the scheme of the
            // item it now shows.
            binding.root.run { onClick { DeepLinkRouter.handleScheme(data.scheme) } }
        }
    }
}
