package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import h.AttrRes;
import h.NonNull;
import h.Nullable;
import h.StyleRes;

import o.ThemeWrapper;

/**
 * 主题覆盖辅助类，用于处理自定义属性（theme 和 themeOverlay）。
 */
public class ThemeOverlayHelper
{
    /**
     * Keep this order: index 0 is read as android:theme and index 1 as the app's theme.
     * obtainStyledAttributes also expects ascending attribute ids, and framework ids sort before
     * app ids.
     */
    public static final int[] themeAttrs = {android.R.attr.theme, com.teldalix.diaozk.R.attr.theme};
    public static final int[] styleAttrs = {com.teldalix.diaozk.R.attr.themeOverlay};

    /**
     * 从 AttributeSet 解析主题覆盖属性。
     *
     * @param context 用于获取应用主题的上下文
     * @param attrs   包含可选 'theme' 属性的 XML 属性集，'theme' 属性指向用于覆盖应用主题的样式
     * @return android:theme 的样式 ID；若其为 0，则返回 theme 属性的样式 ID
     */
    @StyleRes
    public static int resolveOverlayId(@NonNull Context context, AttributeSet attrs)
    {
        TypedArray array = context.obtainStyledAttributes(attrs, themeAttrs);
        @StyleRes final int themeId = array.getResourceId(0, 0);
        @StyleRes final int overlayId = array.getResourceId(1, 0);
        array.recycle();
        // android:theme wins when both are set. The result is 0 when neither is set.
        return (themeId == 0) ? overlayId : themeId;
    }

    /**
     * 从 AttributeSet 解析主题。
     *
     * @param context         用于获取当前主题的上下文
     * @param attrs           包含可选 'themeOverlay' 属性的 XML 属性集，该属性指向样式覆盖
     * @param defStyleAttr    当样式属性被忽略时，其值用于在当前主题中查找默认样式引用
     * @param defStyleResource 如果上述提到的 defStyleAttr 未在主题中定义，则从此资源 ID 中检索默认样式。仅在 defStyleAttr 为 0 或无法解析时使用
     * @return 解析后的主题覆盖样式 ID，未设置时为 0
     */
    @StyleRes
    public static int resolveStyleId(@NonNull Context context, @Nullable AttributeSet attrs,
                                      @AttrRes int defStyleAttr, @StyleRes int defStyleResource)
    {
        final TypedArray array = context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleResource);
        final int styleId = array.getResourceId(0, 0);
        array.recycle();
        return styleId;
    }

    /**
     * 根据 themeOverlay 与 theme 属性为上下文套上主题。
     *
     * @param context         用于获取当前主题的上下文
     * @param attrs           包含可选 'themeOverlay' 属性的 XML 属性集，该属性指向样式覆盖
     * @param defStyleAttr    当样式属性被忽略时，其值用于在当前主题中查找默认样式引用
     * @param defStyleResource 如果上述提到的 defStyleAttr 未在主题中定义，则从此资源 ID 中检索默认样式。仅在 defStyleAttr 为 0 或无法解析时使用
     * @return 如果 theme/theme overlay 属性存在且与上下文中当前 theme/theme 覆盖不同，
     * 则返回一个具有正确主题覆盖的 ThemeWrapper；否则返回原始上下文
     */
    @NonNull
    public static Context wrapWithTheme(@NonNull Context context, @Nullable AttributeSet attrs,
                                           @AttrRes int defStyleAttr, @StyleRes int defStyleResource)
    {
        // 从属性中解析主题 ID
        @StyleRes final int themeId = resolveStyleId(context, attrs, defStyleAttr, defStyleResource);

        // 检查上下文中的主题是否与新的主题不同
        boolean isOverlayingSameTheme = (context instanceof ThemeWrapper && ((ThemeWrapper) context).getThemeResId() == themeId);

        // 如果新有 themeId 且与上下文中的不同，则解析覆盖并将其应用于新的包装上下文
        if (themeId == 0 || isOverlayingSameTheme)
            return context;
        else
        {
            // The wrapper starts from the themeOverlay style. theme or android:theme is then
            // applied on top with force set, so its values override the overlay's.
            final ThemeWrapper wrapper = new ThemeWrapper(context, themeId);
            final int overlayId = resolveOverlayId(context, attrs);

            if (overlayId != 0)
                wrapper.getTheme().applyStyle(overlayId, true);

            return wrapper;
        }
    }
}
