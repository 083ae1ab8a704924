/*
 * Hosts three child tabs (post, pond and IG favorites) in one container and swaps between them
 * when a tab item is clicked. It tracks the selection in checkedType and repaints the tab
 * backgrounds to match. When favState is 1, the tabs and children are never created and a
 * private-favorites layout is shown as the empty state. A state listener fills tv_empty_desc with
 * favTips in any state view that has it. Each child gets the same "params" map through its
 * arguments.
 */
package com.teldalix.diaozk.feature.user_profile.favorite

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.allen.library.shape.ShapeLinearLayout
import com.teldalix.diaozk.R
import com.teldalix.diaozk.base.BaseFragment
import app.ui.binding.UserFavoriteHomeBinding
import app.ui2.setChildFragments
import app.ui2.onClick
import app.ui2.showChildFragment
import multistate.LoadState
import multistate.StateListener

/** 收藏 - 包含三个tab，帖子+鱼塘+图鉴 */
class UserFavoriteListFragment : BaseFragment<UserFavoriteHomeBinding>() {

    /**
     * These are tab ids compared against checkedType. The matching index into mFragments is fixed
     * separately in initType: post 0, pond 1, IG 2.
     */
    private val typePost = 1
    private val typePond = 2
    private val typeIG = 3

    private var checkedType: Int = typePost
    private val mFragments: MutableList<Fragment> = mutableListOf()
    private val pageParams: HashMap<String, String> by lazy {
        requireArguments().getSerializable("params") as HashMap<String, String>
    }
    /**
     * Defaults to 2 when absent, which takes the normal tab path in onPageViewCreated.
     */
    private val favState: Int by lazy { requireArguments().getInt("favState", 2) }
    private val favTips: String by lazy { requireArguments().getString("favTips", "") }

    /**
     * The order of this list must match the indices used by initType's click handlers, or a tab
     * would show the wrong child.
     */
    private fun initFragment() {
        mFragments.clear()
        mFragments.add(UserFavoritePostFragment())
        mFragments.add(UserFavoritePondFragment())
        mFragments.add(UserFavoriteIGFragment())
        mFragments.forEach {
            it.arguments = Bundle().apply {
                putSerializable("params", pageParams)
            }
        }
        setChildFragments(R.id.fragment_container, 0, mFragments)
    }

    private fun initType() {
        binding.llItemPost.onClick {
            // Clicking the tab that is already selected does nothing, so showChildFragment is not
            // rerun for it.
            if (checkedType != typePost) {
                checkedType = typePost
                updateItemViewStatus()
                showChildFragment(mFragments[0])
            }
        }
        binding.llItemPond.onClick {
            if (checkedType != typePond) {
                checkedType = typePond
                updateItemViewStatus()
                showChildFragment(mFragments[1])
            }
        }
        binding.llItemIg.onClick {
            if (checkedType != typeIG) {
                checkedType = typeIG
                updateItemViewStatus()
                showChildFragment(mFragments[2])
            }
        }
    }

    private fun updateItemView(itemView: ShapeLinearLayout, checked: Boolean) {
        // The selected tab is painted white and the others light grey. shapeBuilder must be
        // non-null, or the !! throws.
        itemView.shapeBuilder!!
            .setSolidColor(Color.parseColor(if (checked) "#FFFFFF" else "#EEEEEE"))
            .into(itemView)
    }

    private fun updateItemViewStatus() {
        updateItemView(binding.llItemPost, checkedType == typePost)
        updateItemView(binding.llItemPond, checkedType == typePond)
        updateItemView(binding.llItemIg, checkedType == typeIG)
    }

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        multiStateView?.setStateListener(object : StateListener {
            override fun onStateChanged(
                loadState: LoadState,
                stateView: View,
                viewHolder: Any?
            ) {
                // The safe call skips state layouts that have no tv_empty_desc. The listener is
                // registered before either branch below sets a state.
                stateView.findViewById<TextView>(R.id.tv_empty_desc)?.let {
                    it.text = favTips
                }
            }
        })
        if (favState == 1) {
            multiStateView?.apply {
                setStateLayoutRes(LoadState.EMPTY, R.layout.user_profile_private_favorites_layout)
                setState(LoadState.EMPTY)
            }
        } else {
            // Paints the tabs for the initial typePost before the children exist.
            updateItemViewStatus()
            initFragment()
            initType()
        }
    }

    override fun onCreateAppBarView(): View? = null

}
