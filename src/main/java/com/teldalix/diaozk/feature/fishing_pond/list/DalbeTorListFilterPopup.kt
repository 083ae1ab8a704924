/*
 * Shows a bottom-anchored popup with a four-column grid of filter chips in three sections: fee
 * type, fish species and area, each led by a full-width heading string and an item with an empty
 * key. Chips are FilterItem models seeded from filterParams; taps mutate their isChecked flags in
 * place and then redraw the whole list. On confirm the checked keys are collected into a new map
 * under price_type, fish_type and area_code, passed to onConfirm, and the popup is dismissed. Fee
 * type and area keep one checked chip, while fish allows several.
 */
package com.teldalix.diaozk.feature.fishing_pond.list

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.teldalix.diaozk.R
import com.teldalix.diaozk.common.config.AppInitConfig
import com.teldalix.diaozk.common.config.AppInitConfigModel
import app.common.AnalyticsHelper
import app.ui.binding.DalbeTorFilterCateBinding
import app.ui.binding.DalbeTorFilterItemBinding
import app.ui.binding.DalbeTorFilterPopupBinding
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import region.RegionRepository
import app.storage.PondCityCache
import app.ui2.dpToPx
import app.ui2.onClick

class DalbeTorListFilterPopup(
    context: Context,
    private val filterParams: HashMap<String, String>
) :
    BasePopupWindow(context) {

    companion object {
        const val TYPE_PRICE = 1

        const val TYPE_FISH = 2

        const val TYPE_AREA = 3
    }

    /**
     * Mutable chip model; isChecked is changed in place by toggleItem and resetFilters, and type
     * tells which section and selection rule it belongs to.
     */
    class FilterItem(var isChecked: Boolean, val data: AppInitConfigModel.Pond.SearchConf.Item, val type: Int)

    private lateinit var binding: DalbeTorFilterPopupBinding

    init {
        setPopupGravity(Gravity.BOTTOM)
        setContentView(R.layout.fishing_pond_filter_popup_layout)
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_BOTTOM)
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_BOTTOM)
            .toDismiss()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        this.binding = DalbeTorFilterPopupBinding.bind(contentView)
        binding.ivClose.onClick {
            dismiss()
        }
        binding.btnReset.onClick {
            AnalyticsHelper.logEvent("pond_screen__reset")
            resetFilters()
        }
        binding.btnConfirm.onClick {
            AnalyticsHelper.logEvent("pond_screen__confirm")
            confirmSelection()
        }
        // Four spans per row; the span lookup below makes headings fill a whole row while each
        // chip takes one span.
        val grid = binding.rv.grid(4).divider {
            setDivider(dpToPx(15f))
        }
        // 设置每一个Item占用的跨度
        (grid.layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The item view type equals the layout id registered through addType, so String
                // headings get all 4 spans.
                return if (position != RecyclerView.NO_POSITION && binding.rv.adapter!!.getItemViewType(position) == R.layout.fishing_pond_filter_cate_layout) {
                    4
                } else {
                    1
                }
            }
        }
        val adapter = grid.setup {
            addType<String>(R.layout.fishing_pond_filter_cate_layout)
            addType<FilterItem>(R.layout.fishing_pond_filter_item_layout)
            onBind {
                // Each row binds either a heading or a chip, so exactly one of these nullable
                // bindings is non-null per row.
                val cateBinding = this.getBindingOrNull<DalbeTorFilterCateBinding>()
                cateBinding?.tvCate?.text = this.getModel<String>()
                val itemBinding = this.getBindingOrNull<DalbeTorFilterItemBinding>()
                itemBinding?.let {
                    val item = getModel<FilterItem>()
                    it.tvItem.text = item.data.name
                    // A checked chip gets a tinted fill, a matching stroke and darker text; an
                    // unchecked chip uses the same grey for fill and stroke, so no border shows.
                    it.tvItem.shapeBuilder!!.setSolidColor(Color.parseColor(if (item.isChecked) "#33FFDF3F" else "#EEEEEE"))
                        .setStrokeColor(Color.parseColor(if (item.isChecked) "#FFDF3F" else "#EEEEEE"))
                        .into(it.tvItem)
                    it.tvItem.setTextColor(Color.parseColor(if (item.isChecked) "#333333" else "#666666"))
                }
            }
            onClick(R.id.tv_item) {
                toggleItem(this.getModel())
            }
        }
        val models = mutableListOf<Any>()
        models.add("收费类型")
        // The empty-key item is put first so it matches an absent or empty price_type.
        listOf(
            AppInitConfigModel.Pond.SearchConf.Item("", "全部")
        ).plus(AppInitConfig.appInitConfigModel.pond.search_conf.conf_fee_type).forEach {
            models.add(
                FilterItem(
                    isChecked = (filterParams["price_type"] ?: "") == it.key,
                    data = it,
                    type = TYPE_PRICE
                )
            )
        }
        models.add("鱼种")
        // An absent fish_type becomes "", and splitting "" gives [""], which checks the empty-key
        // item; "3,7" would check the chips with keys 3 and 7.
        val checkedFish = (filterParams["fish_type"] ?: "").split(",").toMutableList()
        if (checkedFish.isEmpty()) {
            checkedFish.add("")
        }
        listOf(
            AppInitConfigModel.Pond.SearchConf.Item("", "全部")
        ).plus(AppInitConfig.appInitConfigModel.pond.search_conf.conf_fish).forEach {
            models.add(
                FilterItem(
                    isChecked = checkedFish.contains(it.key),
                    data = it,
                    type = TYPE_FISH
                )
            )
        }
        models.add("区域")
        // With no selected city the section holds only the empty-key item.
        val areaList = PondCityCache.getSelectedCity()?.cityCode?.let {
            RegionRepository.listAreasByCityCode(it)
        }.orEmpty()
        val areaItems = areaList.map { AppInitConfigModel.Pond.SearchConf.Item(it.code, it.name) }
            .toMutableList()
        // Inserted at index 0 so it comes first in this section, like the other sections.
        areaItems.add(0, AppInitConfigModel.Pond.SearchConf.Item("", "全部"))
        areaItems.forEach {
            models.add(
                FilterItem(
                    isChecked = (filterParams["area_code"] ?: "") == it.key,
                    data = it,
                    type = TYPE_AREA
                )
            )
        }
        adapter.models = models
    }

    /**
     * Checks every chip whose key is empty and clears the rest, leaving each section on its
     * empty-key item.
     */
    private fun resetFilters() {
        binding.rv.models!!.filterIsInstance<FilterItem>().forEach {
            it.isChecked = it.data.key.isEmpty()
        }
        binding.rv.bindingAdapter.notifyDataSetChanged()
    }

    private fun toggleItem(filterItem: FilterItem) {
        // items keeps list order, so items[0] is the empty-key item that each section starts with.
        val items = binding.rv.models!!.filterIsInstance<FilterItem>().filter { it.type == filterItem.type }
        // 收费类型和区域为单选，鱼种为多选
        if (filterItem.type == TYPE_PRICE || filterItem.type == TYPE_AREA) {
            items.forEach {
                it.isChecked = (it == filterItem)
            }
        } else {
            if (filterItem == items[0]) {//点的第一个
                items.forEachIndexed { index, item ->
                    item.isChecked = (index == 0)
                }
            } else {
                filterItem.isChecked = !filterItem.isChecked
                // count includes items[0]; if it was checked and fish A is then checked, count is
                // 2 and items[0] clears, while unchecking the last fish gives 0 and re-checks
                // items[0].
                items[0].isChecked = (items.count { it.isChecked } == 0)
            }
        }
        // Models are changed in place, so the whole list is redrawn to show the new colours.
        binding.rv.bindingAdapter.notifyDataSetChanged()
    }

    private fun confirmSelection() {
        val result = HashMap<String, String>()
        // first throws NoSuchElementException when no chip in the section is checked; the
        // single-select toggle and reset each leave one checked.
        val priceItem = binding.rv.models!!.filterIsInstance<FilterItem>().first { it.type == TYPE_PRICE && it.isChecked }
        result["price_type"] = priceItem.data.key
        val checkedFish = binding.rv.models!!.filterIsInstance<FilterItem>().filter { it.type == TYPE_FISH && it.isChecked }
        // Keys are joined in list order, e.g. checked keys 3 and 7 give "3,7"; if only the
        // empty-key item is checked the value is "".
        result["fish_type"] = checkedFish.joinToString(",", transform = { it.data.key })
        val checkedArea = binding.rv.models!!.filterIsInstance<FilterItem>().first { it.type == TYPE_AREA && it.isChecked }
        result["area_code"]=checkedArea.data.key
        // The callback receives a fresh map, not filterParams, and runs before the popup is
        // dismissed.
        onConfirm?.invoke(result)
        dismiss()
    }

    /**
     * Set by the caller before the user confirms; if it is null, confirm only dismisses.
     */
    var onConfirm: ((HashMap<String, String>) -> Unit)? = null

}
