/*
 * Hosts three favorites tabs for posts, ponds and illustration guides as child fragments in one
 * container, and switches between them with three tab buttons. A single checked type decides which
 * tab is painted white and which child is shown. Setup paints the tabs, then registers the
 * children, then attaches the tap handlers.
 */
package com.teldalix.diaozk.feature.mine.favorite

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.common.AnalyticsHelper
import com.allen.library.shape.ShapeLinearLayout
import com.teldalix.diaozk.R
import com.teldalix.diaozk.base.BaseFragment
import app.ui.binding.UserFavoriteHomeBinding
import app.ui2.onClick
import app.ui2.setChildFragments
import app.ui2.showChildFragment

class MyFavoriteListFragment : BaseFragment<UserFavoriteHomeBinding>() {
    override fun onCreateAppBarView(): View? = null

    /**
     * Tab ids are one more than their list positions: post 1 is mFragments[0], pond 2 is [1] and
     * guide 3 is [2].
     */
    private val typePost = 1
    private val typePond = 2
    private val typeIG = 3

    private var checkedType = typePost
    private val mFragments: MutableList<Fragment> = mutableListOf()

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        updateItemViewStatus()
        initFragment()
        initType()
    }

    private fun initFragment() {
        mFragments.clear()
        mFragments.add(MyFavoritePostFragment())
        mFragments.add(MyFavoritePondFragment())
        mFragments.add(MyFavoriteIGFragment())
        setChildFragments(
            this,
            R.id.fragment_container,
            0,
            mFragments
        )
    }

    private fun initType() {
        binding.llItemPost.onClick {
            // Tapping the tab that is already checked does nothing, so its child is not shown
            // again.
            if (checkedType != typePost) {
                checkedType = typePost
                updateItemViewStatus()
                showChildFragment(this, mFragments[0])
            }
        }
        binding.llItemPond.onClick {
            if (checkedType != typePond) {
                checkedType = typePond
                updateItemViewStatus()
                showChildFragment(this, mFragments[1])
            }
        }

        binding.llItemIg.onClick {
            // The guide tab logs its analytics event on every tap, even when it is already
            // checked.
            AnalyticsHelper.logEvent("mine_collection__picture_catalogue")
            if (checkedType != typeIG) {
                checkedType = typeIG
                updateItemViewStatus()
                showChildFragment(this, mFragments[2])
            }
        }
    }

    private fun updateItemView(layout: ShapeLinearLayout, checked: Boolean) {
        // The checked tab gets a white fill and the others a light grey. The layout must already
        // have a shape builder, or the forced non-null access throws.
        layout.shapeBuilder!!.setSolidColor(Color.parseColor(if (checked) "#FFFFFF" else "#EEEEEE"))
            .into(layout)
    }

    private fun updateItemViewStatus() {
        updateItemView(binding.llItemPost, checkedType == typePost)
        updateItemView(binding.llItemPond, checkedType == typePond)
        updateItemView(binding.llItemIg, checkedType == typeIG)
    }
}
