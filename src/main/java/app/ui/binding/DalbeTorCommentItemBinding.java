/*
 * Binds the comment item layout R.layout.fishing_pond_comment_item_layout to typed fields. These
 * are an avatar SimpleDraweeView, a RecyclerView for images, and TextViews for the comment text,
 * its date and the user name. inflate creates the tree and passes its root to bind. bind resolves
 * each child by id, then builds the object through the constructor with the root cast to
 * ShapeConstraintLayout. A missing child stops binding with a NullPointerException that names its
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teldalix.diaozk.R;

public final class DalbeTorCommentItemBinding implements ViewBinding {
    @NonNull
    public final ShapeConstraintLayout root;

    @NonNull
    public final SimpleDraweeView avatar;

    @NonNull
    public final RecyclerView rvImg;

    @NonNull
    public final TextView comment;

    @NonNull
    public final TextView commentDate;

    @NonNull
    public final TextView userName;

    /**
     * The imageList argument is stored in rvImg. Arguments are positional, so bind's call must
     * pass them in exactly this order.
     */
    public DalbeTorCommentItemBinding(
            @NonNull ShapeConstraintLayout root,
            @NonNull SimpleDraweeView avatar,
            @NonNull RecyclerView imageList,
            @NonNull TextView comment,
            @NonNull TextView commentDate,
            @NonNull TextView userName) {
        this.root = root;
        this.avatar = avatar;
        this.rvImg = imageList;
        this.comment = comment;
        this.commentDate = commentDate;
        this.userName = userName;
    }

    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return root;
    }

    /**
     * Five lookups run in order: avatar, image list, comment, date, user name. The first null ends
     * the search, and later views are not looked up.
     */
    @NonNull
    public static DalbeTorCommentItemBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.iv_avatar;
            SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.rv_img;
            RecyclerView imageList = ViewBindings.findChildViewById(rootView, id);
            if (imageList == null) {
                break missingId;
            }

            id = R.id.tv_comment;
            TextView comment = ViewBindings.findChildViewById(rootView, id);
            if (comment == null) {
                break missingId;
            }

            id = R.id.tv_comment_date;
            TextView commentDate = ViewBindings.findChildViewById(rootView, id);
            if (commentDate == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            // The layout's top element must be a ShapeConstraintLayout, or this cast throws
            // ClassCastException.
            return new DalbeTorCommentItemBinding((ShapeConstraintLayout) rootView, avatar, imageList, comment, commentDate, userName);
        }
        // getResourceName turns the numeric id into its package:type/entry form. A missing comment
        // view thus gives "Missing required view with ID: <package>:id/tv_comment".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DalbeTorCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DalbeTorCommentItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, so the returned view is the item's own root even when a
        // parent is given.
        View root = inflater.inflate(R.layout.fishing_pond_comment_item_layout, parent, false);
        // Attaching by hand needs a non-null parent; a null one with true here throws on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
