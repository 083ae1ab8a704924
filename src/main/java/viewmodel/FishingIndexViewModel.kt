package viewmodel

import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.CacheMemoryUtils
import com.teldalix.diaozk.module.weahter.model.ResultDataModel

/**
 * The weather shown by the detail tabs of one screen: what the screen that opened them (or the
 * tide point screen) stored under "weatherData" before its pager made them.
 */
class FishingIndexViewModel : ViewModel() {
    val weatherData: ResultDataModel by lazy {
        CacheMemoryUtils.getInstance().get<ResultDataModel>("weatherData")
    }
}
