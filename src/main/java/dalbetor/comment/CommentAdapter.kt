/*
 * Binds comment rows to a RecyclerView, each showing avatar, name, text, date and a nested
 * three-column image grid. The nested grid's adapter is created once per row view and reused when
 * the row is recycled, and only its models are swapped for each bound comment. Tapping an image
 * opens the preview over that row's images. Tapping the avatar or name follows the commenter's
 * scheme link.
 */
package dalbetor.comment

import com.drake.brv.BindingAdapter
import app.image.ImageLoader
import app.router.DeepLinkRouter
import app.ui2.dpToPx
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.teldalix.diaozk.R
import app.ui.binding.DalbeTorCommentImgBinding
import app.ui.binding.DalbeTorCommentItemBinding
import com.teldalix.diaozk.feature.fishing_pond.album.preview.ImagePreviewActivity
import com.teldalix.diaozk.feature.fishing_pond.comment_list.DalbeTorCommentItem
import com.drake.brv.annotaion.DividerOrientation

class CommentAdapter : BindingAdapter() {


    init {
        addType<DalbeTorCommentItem>(R.layout.fishing_pond_comment_item_layout)

        onBind {

            val viewBinding = getBinding<DalbeTorCommentItemBinding>()
            val commentItem = getModel<DalbeTorCommentItem>()
            ImageLoader.loadImage(viewBinding.avatar, commentItem.avatar)
            viewBinding.userName.text = commentItem.username
            viewBinding.comment.text = commentItem.content

            /**设置分享列表*/
            if (viewBinding.rvImg.adapter == null) {
                // Built only when the recycled row has no adapter yet, so rebinding does not stack
                // extra adapters or dividers. Cells get 12dp gaps.
                viewBinding.rvImg.grid(3).divider {
                    orientation = DividerOrientation.GRID
                    setDivider(dpToPx(12F), false)
                }.setup {

                    addType<String>(R.layout.fishing_pond_comment_item_img)
                    onBind {
                        getBinding<DalbeTorCommentImgBinding>().let {
                            ImageLoader.loadImage(it.ivThumb, getModel<String>())
                        }
                    }
                    onClick(R.id.iv_img) {

                        // Reads the grid's current models instead of capturing commentItem,
                        // because this click handler is created once while the row is later
                        // rebound to other comments.
                        val models = viewBinding.rvImg.models!!

                        val imageList = arrayListOf<String>()
                        for (item in models) {
                            if (item is String) {
                                imageList.add(item)
                            }
                        }
                        ImagePreviewActivity.openPreview(this.modelPosition, imageList)

                    }

                }
            }
            // Set on every bind, replacing the images of whichever comment the row showed before.
            viewBinding.rvImg.models = commentItem.images

            viewBinding.comment.text = commentItem.content
            viewBinding.commentDate.text = commentItem.time_text
        }

        onClick(R.id.iv_avatar, R.id.tv_user_name) {
            DeepLinkRouter.handleScheme(getModel<DalbeTorCommentItem>().user_scheme)
        }


    }

}
