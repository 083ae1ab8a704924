package lifecycle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel()

/**
 * Starts the block in the view model's scope, so it is cancelled when the view model is cleared.
 */
fun ViewModel.launchScope(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)
