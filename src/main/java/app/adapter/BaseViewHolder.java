package app.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 基础的VIewHolder
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    /**
     *  保存下控件，减少查找
     */
    public final SparseArray<View> views = new SparseArray<>();
    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * 绑定数据
     * @param item 数据对象
     * @param position 索引
     * @param type item.type
     */
    @Deprecated
    public void bind(T item, int position, int type) {
    }

    /**
     * The first call for an id searches itemView. Later calls return the cached view. The cast is
     * unchecked, so a wrong V throws ClassCastException where the caller assigns it.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // A missing id stores null, so that id is searched again on every later call.
            views.put(id,view);
        }
        return (V) view;
    }

    /**
     * 文本框设置文字
     * @param id view id
     * @param text 文字
     */
    public void setText(int id,CharSequence text) {
        View view = findView(id);
        // This setter and the other instanceof-checked setters do nothing when the id is missing
        // or the view has the wrong type.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }


    /**
     * 图片资源
     * @param viewId  view id
     * @param resId 图片资源id
     */
    public void setImageResource(@IdRes int viewId, @DrawableRes int resId) {
        View view = findView(viewId);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        }
    }

    /**
     * 设置colorRes
     * @param viewId viewId
     * @param colorRes 颜色资源
     */
    public void setTextColorResource(@IdRes int viewId, @ColorRes int colorRes) {
        // colorRes is a resource id resolved through the item's context. setTextColor takes an
        // already resolved color int instead.
        View view = findView(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(ContextCompat.getColor(itemView.getContext(),colorRes));
        }
    }

    /**
     * colorInt形式的设置
     * @param viewId viewId
     * @param colorInt  int颜色
     */
    public void setTextColor(int viewId, @ColorInt int colorInt) {
        // Takes a color int as is, not a resource id.
        View view = findView(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(colorInt);
        }
    }


    /**
     * 设置Drawable
     * @param id view id
     * @param drawable 图片drawable
     */
    public void setImageDrawable( @IdRes int id,Drawable drawable) {
        View view = findView(id);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        }
    }

    public void setOnClickListener(int id, View.OnClickListener onClickListener) {
        // Unlike the checked setters, this one and the background and visibility setters throw
        // NullPointerException when the id is not found.
        findView(id).setOnClickListener(onClickListener);
    }


    /**
     * 设置图片Bitmap
     * @param id view id
     * @param bitmap bitmap
     */
    public void setImageBitmap(@IdRes int id,Bitmap bitmap) {
        ((ImageView) findView(id)).setImageBitmap(bitmap);
    }

    /**
     * 设置TextView text id
     * @param id textview id
     * @param strId 资源文件中string id
     */
    public void setTextResource(int id, @StringRes int strId) {
        View view = findView(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(strId);
        }
    }

    public void setBackgroundResource(int id, @DrawableRes int resId) {
        findView(id).setBackgroundResource(resId);
    }

    public void setBackgroundColor(int id, @ColorInt int colorInt) {
        findView(id).setBackgroundColor(colorInt);
    }

    /**
     * visible takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setVisibility(@IdRes int id, int visible) {
        findView(id).setVisibility(visible);
    }
}
