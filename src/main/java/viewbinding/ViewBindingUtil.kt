/*
 * Creates a page's ViewBinding by reflection: findBindingClass walks up the page's class chain to
 * the first concrete ViewBinding subtype given as a generic argument, and each inflate method
 * calls that class's static inflate overload, with only the inflater for activities and with
 * container and attach flag for fragments.
 */
package viewbinding

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * 按页面类声明的泛型 VB 反射调用其静态 inflate 方法创建 ViewBinding
 */
object ViewBindingUtil {

    @JvmStatic
    fun <VB : ViewBinding> inflateActivityBinding(activity: Activity, inflater: LayoutInflater): VB {
        // getMethod throws NoSuchMethodException if the binding class has no public
        // inflate(LayoutInflater).
        val method = findBindingClass(activity.javaClass).getMethod("inflate", LayoutInflater::class.java)
        @Suppress("UNCHECKED_CAST")
        return method.invoke(null, inflater) as VB
    }

    @JvmStatic
    fun <VB : ViewBinding> inflateFragmentBinding(
        fragment: Fragment,
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): VB {
        // javaPrimitiveType selects the overload taking a primitive boolean.
        val method = findBindingClass(fragment.javaClass).getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        )
        @Suppress("UNCHECKED_CAST")
        return method.invoke(null, inflater, container, attachToRoot) as VB
    }

    /**
     * 自页面类向上查找第一个作为泛型实参的 ViewBinding 实现类
     */
    private fun findBindingClass(pageClass: Class<*>): Class<*> {
        var clazz: Class<*>? = pageClass
        while (clazz != null) {
            val type = clazz.genericSuperclass
            // A type variable such as VB is not a Class, so only concrete arguments match and the
            // search moves to the superclass.
            if (type is ParameterizedType) {
                type.actualTypeArguments.forEach { arg ->
                    if (arg is Class<*> && ViewBinding::class.java.isAssignableFrom(arg) && arg != ViewBinding::class.java) {
                        // ViewBinding itself is skipped; only a subtype is returned.
                        return arg
                    }
                }
            }
            clazz = clazz.superclass
        }
        // Reached when no class up to Object passes a concrete ViewBinding argument.
        throw IllegalArgumentException("${pageClass.name} declares no ViewBinding type argument")
    }
}
