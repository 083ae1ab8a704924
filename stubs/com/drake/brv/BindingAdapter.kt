// Stand-in for BRV's com.drake.brv.BindingAdapter (BRV is served by no registry here): a RecyclerView
// adapter that shows each model with the layout registered for the model's type, binds it through the
// onBind block and hands clicks on registered view ids to the onClick blocks.
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

@Suppress("UNCHECKED_CAST")
open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** Layout of each class model, keyed by its KType or KClass; the model's class must match. */
    val typePool = mutableMapOf<Any, Any.(Int) -> Int>()

    /** Layout of each interface model, keyed by its KType or KClass; the model must implement it. */
    val interfacePool = mutableMapOf<Any, Any.(Int) -> Int>()

    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private val clickListeners = LinkedHashMap<Int, BindingViewHolder.(Int) -> Unit>()
    private var modelList: ArrayList<Any?>? = null

    val headers: MutableList<Any?> = ArrayList()
    val footers: MutableList<Any?> = ArrayList()
    val headerCount: Int get() = headers.size

    inline fun <reified M> addType(@LayoutRes layout: Int) {
        addType<M> { layout }
    }

    inline fun <reified M> addType(noinline block: M.(Int) -> Int) {
        val pool = if (M::class.java.isInterface) interfacePool else typePool
        pool[typeOf<M>()] = block as Any.(Int) -> Int
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    fun onClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        id.forEach { clickListeners[it] = block }
    }

    /** A given ArrayList is kept as is (so [mutable] edits it); any other list is copied. */
    var models: List<Any?>?
        get() = modelList
        set(value) {
            modelList = value as? ArrayList<Any?> ?: value?.let { ArrayList(it) }
            notifyDataSetChanged()
        }

    val mutable: MutableList<Any?>
        get() = modelList ?: ArrayList<Any?>().also { modelList = it }

    val modelCount: Int get() = modelList?.size ?: 0

    fun addModels(models: List<Any?>?) {
        if (models.isNullOrEmpty()) return
        val start = headerCount + modelCount
        mutable.addAll(models)
        notifyItemRangeInserted(start, models.size)
    }

    fun isHeader(position: Int): Boolean = position in 0 until headerCount

    fun isFooter(position: Int): Boolean = position >= headerCount + modelCount && position < itemCount

    override fun getItemCount(): Int = headerCount + modelCount + footers.size

    private fun itemAt(position: Int): Any? = when {
        isHeader(position) -> headers[position]
        isFooter(position) -> footers[position - headerCount - modelCount]
        else -> modelList!![position - headerCount]
    }

    override fun getItemViewType(position: Int): Int {
        val model = itemAt(position) ?: throw NullPointerException("model at $position is null")
        val layout = typePool.entries.firstOrNull { classOf(it.key)?.javaObjectType == model.javaClass }
            ?: typePool.entries.firstOrNull { classOf(it.key)?.isInstance(model) == true }
            ?: interfacePool.entries.firstOrNull { classOf(it.key)?.isInstance(model) == true }
            ?: throw IllegalStateException("no layout added for ${model.javaClass.name}: addType<${model.javaClass.simpleName}>(layout)")
        return layout.value.invoke(model, position)
    }

    private fun classOf(key: Any): KClass<*>? = when (key) {
        is KClass<*> -> key
        is KType -> key.classifier as? KClass<*>
        else -> null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder =
        BindingViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder._data = itemAt(position)
        clickListeners.forEach { (id, block) ->
            holder.itemView.findViewById<View>(id)?.setOnClickListener { holder.block(id) }
        }
        onBind?.invoke(holder)
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context: Context = itemView.context

        /** The model this row shows. */
        var _data: Any? = null
            internal set

        /** The row's ViewBinding, made once by getBinding and kept for later binds. */
        var viewBinding: ViewBinding? = null

        /** Position of the model in [models], headers not counted. */
        val modelPosition: Int get() = layoutPosition - headerCount

        fun <M> getModel(): M = _data as M

        inline fun <reified M> getModelOrNull(): M? = _data as? M

        /** A view of the row by its id. */
        fun <V : View> findView(id: Int): V = itemView.findViewById<V>(id)!!

        inline fun <reified B : ViewBinding> getBinding(): B {
            (viewBinding as? B)?.let { return it }
            val binding = B::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as B
            viewBinding = binding
            return binding
        }

        /** Null when the row holds another binding or its layout lacks the views of B. */
        inline fun <reified B : ViewBinding> getBindingOrNull(): B? {
            viewBinding?.let { return it as? B }
            return try {
                getBinding<B>()
            } catch (e: ReflectiveOperationException) {
                null
            }
        }
    }
}
