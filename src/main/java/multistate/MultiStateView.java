/*
 * Wraps one content view and then switches what is visible by LoadState. Every alias setter
 * funnels into showState and the alias getter into getState, so an implementation only has to
 * supply the abstract methods. Layouts, listeners and click bindings are registered per state.
 */
package multistate;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 多状态视图：包裹页面内容，在加载、空、错误与内容之间切换。
 * getState/setState 与 getViewState/setViewState 在 Kotlin 中也可写作属性 state、viewState。
 */
public interface MultiStateView {

    /**
     * 包裹后的状态视图，wrapContent 之前为 null
     */
    @Nullable
    View getView();

    /**
     * Returns the wrapping view, which getView gives from then on.
     */
    @NonNull
    View wrapContent(@NonNull View contentView);

    void showState(@NonNull LoadState state);

    @NonNull
    LoadState getState();

    default void setState(@NonNull LoadState state) {
        showState(state);
    }

    default void show(@NonNull LoadState state) {
        showState(state);
    }

    @NonNull
    default LoadState getViewState() {
        return getState();
    }

    default void setViewState(@NonNull LoadState state) {
        showState(state);
    }

    void setStateListener(@NonNull StateListener listener);

    /**
     * Only forwards to setStateListener, so it registers listeners exactly as setStateListener
     * does.
     */
    default void addStateListener(@NonNull StateListener listener) {
        setStateListener(listener);
    }

    void setStateLayoutRes(@NonNull LoadState state, @LayoutRes int layoutRes);

    /**
     * 状态显示时为其布局中的 ids 设置点击
     */
    void bindClick(@NonNull LoadState state, @NonNull int[] ids, @Nullable View.OnClickListener listener);

    default void bindClick(@NonNull LoadState state, int id, @Nullable View.OnClickListener listener) {
        // A single id becomes a one-element array for the array overload.
        bindClick(state, new int[]{id}, listener);
    }
}
