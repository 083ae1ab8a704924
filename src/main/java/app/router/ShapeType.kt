/*
 * Maps integer codes to the four Android shape kinds. fromValue returns the entry with a matching
 * value, and an unmatched code such as -1 or 4 gives RECTANGLE.
 */
package app.router

enum class ShapeType(val value: Int) {
    RECTANGLE(0),  // 矩形（默认，android:shape="rectangle"）

    OVAL(1),       // 圆/椭圆（android:shape="oval"）

    LINE(2),       // 直线/线段（android:shape="line"）

    RING(3);       // 环形（android:shape="ring"）

    companion object {
        /**
         * 根据整数值匹配枚举，无匹配项时返回默认RECTANGLE
         */
        @JvmStatic
        fun fromValue(value: Int): ShapeType {
            return values().firstOrNull { it.value == value } ?: RECTANGLE
        }
    }
}
