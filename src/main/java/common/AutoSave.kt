/*
 * Each delegated property is stored under its own name in the bundle, which is fetched anew on
 * every access.
 */
package common

import android.os.Bundle
import app.gson
import com.google.gson.reflect.TypeToken
import kotlin.reflect.KProperty

// Property delegate that keeps its value as JSON in the given bundle
class AutoSave<A>(val default : A, val bundle : () -> Bundle) {
    inline operator fun <reified Type : A> getValue(thisRef: Any?, property: KProperty<*>): Type {
        return if (!bundle().containsKey(property.name))
            default as Type
        else {
            val stringData = bundle().getString(property.name)
            // The reified TypeToken keeps generic type arguments, so a List<String> property, for
            // example, is rebuilt by Gson as that type.
            val typeT = object : TypeToken<Type>() {}.type
            gson.fromJson<Type>(stringData, typeT)
        }
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        bundle().putString(property.name, gson.toJson(value))
    }
}
