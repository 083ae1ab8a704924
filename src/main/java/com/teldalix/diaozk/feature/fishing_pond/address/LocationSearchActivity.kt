/*
 * Lets the user type a place name, shows matching places from the Baidu suggestion search, and
 * returns the tapped match to the calling screen. onPageViewCreated pads the search bar, then init
 * creates the SuggestionSearch and registers this activity both as its result listener and as the
 * edit box's TextWatcher. Each keystroke then flows through onTextChanged, requestSuggestion,
 * onGetSuggestionResult and showSuggestions. The search instance is created in init and destroyed
 * in onDestroy.
 */
package com.teldalix.diaozk.feature.fishing_pond.address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener
import com.baidu.mapapi.search.sug.SuggestionResult
import com.baidu.mapapi.search.sug.SuggestionSearch
import com.baidu.mapapi.search.sug.SuggestionSearchOption
import com.blankj.utilcode.util.KeyboardUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.teldalix.diaozk.R
import com.teldalix.diaozk.base.BaseActivity
import com.teldalix.diaozk.common.location.SelectedAddressModel
import app.ui.binding.ActivityLocationSearchBinding
import app.ui.binding.SearchLocationLayoutBinding
import statusbar.statusBarHeight

class LocationSearchActivity : BaseActivity<ActivityLocationSearchBinding>(), OnGetSuggestionResultListener,
        TextWatcher {
    /**
     * Stays null until init runs from onPageViewCreated.
     */
    var suggestionSearch: SuggestionSearch? = null

    override fun onCreateAppBarView(): View? {
        return null
    }

    private fun onBackClick(v: View) {
        KeyboardUtils.hideSoftInput(this)
        finish()
    }

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        // Top padding equal to the status bar height keeps the search bar below the status bar.
        binding.search.setPadding(0, statusBarHeight(this), 0, 0)
        // init must run before the first keystroke, because onTextChanged dereferences
        // suggestionSearch with !!.
        init()
        bindListeners()
    }
    fun init() {
        suggestionSearch = SuggestionSearch.newInstance()
        suggestionSearch?.let {
            it.setOnGetSuggestionResultListener(this)
        }
        binding.searchEdit.addTextChangedListener(this)
    }

    override fun onDestroy() {
        suggestionSearch?.let {
            it.destroy()
        }
        super.onDestroy()
    }

    override fun onGetSuggestionResult(result: SuggestionResult?) {
        // A null result or null suggestion list is ignored, so the list already on screen stays.
        if (result == null || result.allSuggestions == null) {
            return
        }
        showSuggestions(result.allSuggestions)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Each change sends a fresh request with the whole current text as the keyword;
        // citylimit(false) allows matches outside the given city.
        suggestionSearch!!.requestSuggestion(SuggestionSearchOption()
            .keyword("$s")
            .city("北京")
            .citylimit(false))
    }

    override fun afterTextChanged(s: Editable?) {
        // Clearing the box also empties the shown list.
        if (TextUtils.isEmpty(s.toString())) {
            binding.searchRecycler.models = emptyList()
        }
    }

    fun showSuggestions(list: List<SuggestionResult.SuggestionInfo>) {
        // The adapter is set up on the first non-null result; later calls only replace the models.
        if (binding.searchRecycler.adapter == null) {
            binding.searchRecycler.linear().setup {
                addType<SuggestionResult.SuggestionInfo>(R.layout.search_location_layout)
                // 绑定数据
                onBind {
                    val binding = getBindingOrNull<SearchLocationLayoutBinding>()
                    if (binding != null) {
                        val suggestion = getModel<SuggestionResult.SuggestionInfo>()
                        binding.locationTitle.text = suggestion.key
                        binding.locationSubtitle.text = suggestion.address
                    }
                }
                // 点击事件
                onClick(R.id.item_layout) {
                    KeyboardUtils.hideSoftInput(this@LocationSearchActivity)
                    val suggestion = getModel<SuggestionResult.SuggestionInfo>()
                    // Suggestions without a point are ignored, because the result needs
                    // coordinates.
                    if (suggestion.pt == null) return@onClick
                    val intent = Intent()
                    // lonLat is "longitude,latitude", so a point at longitude 116.4 and latitude
                    // 39.9 gives "116.4,39.9"; adCode is passed as text in cityCode.
                    intent.putExtra("selectedAddress", SelectedAddressModel(
                            name = suggestion.key,
                            lonLat = "${suggestion.pt.longitude},${suggestion.pt.latitude}",
                            cityCode = suggestion.adCode.toString(),
                            cityName = suggestion.city,
                            areaName = suggestion.district,
                        ))
                    // This is the only place the screen sets a result; the cancel button finishes
                    // without one.
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
        binding.searchRecycler.models = list
    }

    fun bindListeners() {
        binding.cancel.setOnClickListener {
            onBackClick(it)
        }
    }
}
