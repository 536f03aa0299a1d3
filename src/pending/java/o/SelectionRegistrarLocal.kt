/*
 * Holds four fixed TextFieldSelectionManagerCut pairs and a three-entry float array, created once
 * and handed out by static accessors. Each accessor returns the same instance on every call, so
 * writing into the array from values() changes it for all callers.
 */
package o

object SelectionRegistrarLocal {
    private val first = TextFieldSelectionManagerCut(0.31006f, 0.31616f)
    private val second = TextFieldSelectionManagerCut(0.34567f, 0.3585f)
    private val third = TextFieldSelectionManagerCut(0.32168f, 0.33767f)
    private val fourth = TextFieldSelectionManagerCut(0.31271f, 0.32902f)

    private val values: FloatArray =
        floatArrayOf(0.9642120003700257f, 1.0f, 0.8251879811286926f)

    @JvmStatic
    fun first(): TextFieldSelectionManagerCut {
        return first
    }

    @JvmStatic
    fun second(): TextFieldSelectionManagerCut {
        return second
    }

    @JvmStatic
    fun third(): TextFieldSelectionManagerCut {
        return third
    }

    @JvmStatic
    fun fourth(): TextFieldSelectionManagerCut {
        return fourth
    }

    @JvmStatic
    fun values(): FloatArray {
        return values
    }
}
