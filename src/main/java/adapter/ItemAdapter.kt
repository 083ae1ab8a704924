package adapter

import app.ui.binding.SelectCityItemBinding
import com.drake.brv.BindingAdapter
import com.teldalix.diaozk.R
import com.teldalix.diaozk.module.select_city.model.CityItemModel

/**
 * The select-city lists' adapter: each CityItemModel row shows its name, and a tap on a row goes to
 * the block given to setOnItemClick.
 */
class ItemAdapter : BindingAdapter() {
    private var onItemClick: (BindingViewHolder.() -> Unit)? = null

    init {
        addType<CityItemModel>(R.layout.select_city_item)
        onBind {
            getBinding<SelectCityItemBinding>().tvCityName.text = getModel<CityItemModel>().name
            itemView.setOnClickListener { onItemClick?.invoke(this) }
        }
    }

    fun setOnItemClick(block: BindingViewHolder.() -> Unit) {
        onItemClick = block
    }
}
