/*
 * An adapter that shows picked LocalMedia images followed by a trailing "ADD_IMAGE" string that
 * acts as the add button. In init, each model type is mapped to a layout, and the add layout
 * depends on addImageType. setMediaList replaces the whole list and appends the placeholder only
 * while fewer than maxCount images are present. Deletes go through updateAddImageItem so the
 * placeholder comes back. ImageBinder loads the image into each bound row.
 */
package imageselector

import android.view.View
import app.ui.binding.ImageSelectorItemBinding
import com.drake.brv.BindingAdapter
import com.drake.brv.BindingAdapter.BindingViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.teldalix.diaozk.R
import app.image.ImageLoader
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

class ImageSelectorAdapter(
    private val addImageType: Int = TYPE_POND,
    private val maxCount: Int = 9,
) : BindingAdapter() {

    companion object {
        const val TYPE_POND = 1
        const val TYPE_PUBLISH = 2
    }

    var onAddClick: (() -> Unit)? = null

    init {
        val addItemLayout = when (addImageType) {
            TYPE_POND -> R.layout.image_selector_item_add_image_pond
            else -> R.layout.image_selector_item_add_image_publish
        }
        // The "ADD_IMAGE" placeholder string is shown with the add-image layout
        if (Modifier.isInterface(String::class.java.modifiers)) {
            interfacePool[typeOf<String>()] = { addItemLayout }
        } else {
            typePool[typeOf<String>()] = { addItemLayout }
        }
        if (Modifier.isInterface(LocalMedia::class.java.modifiers)) {
            interfacePool[typeOf<LocalMedia>()] = { R.layout.image_selector_item_image }
        } else {
            typePool[typeOf<LocalMedia>()] = { R.layout.image_selector_item_image }
        }
        
        onBind(ImageBinder)
        
        onClick(R.id.ctl_add_image) {
            onAddClick?.invoke()
        }
        
        onClick(R.id.iv_delete) {
            // Removing an image from a full list of 9 leaves 8 images ending in a LocalMedia, so
            // updateAddImageItem appends the placeholder again.
            mutable.removeAt(modelPosition)
            notifyItemRemoved(modelPosition)
            updateAddImageItem()
        }
    }

    // Makes sure the list ends with the add-image placeholder
    fun updateAddImageItem() {
        if (modelCount == 0) {
            models = listOf("ADD_IMAGE")
        } else {
            // A placeholder is added only when the last model is not already a String, so repeated
            // calls don't add it twice.
            if (mutable.lastOrNull() !is String) {
                addModels(listOf("ADD_IMAGE"))
            }
        }
    }

    fun setMediaList(mediaList: List<LocalMedia>) {
        val newList = ArrayList<Any>()
        newList.addAll(mediaList)
        // With maxCount 9, eight images give nine items including the placeholder, while nine
        // images give no placeholder.
        if (newList.size < maxCount) {
            newList.add("ADD_IMAGE")
        }
        models = newList
    }

    private object ImageBinder : (BindingViewHolder) -> Unit {
        override fun invoke(holder: BindingViewHolder) {
            var b: ImageSelectorItemBinding? = null
            // The binding is created once per holder through the generated static bind(View) and
            // kept in viewBinding, so later binds reuse it.
            if (holder.viewBinding == null) {
                try {
                    val itemViewBinding = ImageSelectorItemBinding::class.java
                        .getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView) as? ImageSelectorItemBinding
                    holder.viewBinding = itemViewBinding
                    b = itemViewBinding
                } catch (e: InvocationTargetException) {
                }
            } else {
                b = holder.viewBinding as? ImageSelectorItemBinding
            }
            b?.let {
                ImageLoader.loadLocalMedia(
                    it.ivImage,
                    holder.getModel() as LocalMedia,
                )
            }
        }
    }
}
