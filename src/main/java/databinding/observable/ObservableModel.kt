/*
 * Makes an implementer a data-binding Observable given only a PropertyChangeRegistry, which must
 * be the same instance on every call. notifyChange sends field id 0, meaning all properties;
 * notifyPropertyChanged sends one id.
 */
package databinding.observable

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry

interface ObservableModel : Observable {

    fun notifyChange() {
        getCallbacks().notifyCallbacks(this, 0, null)
    }

    fun getCallbacks(): PropertyChangeRegistry

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        getCallbacks().add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        getCallbacks().remove(callback)
    }

    fun notifyPropertyChanged(fid: Int) {
        getCallbacks().notifyCallbacks(this, fid, null)
    }
}
