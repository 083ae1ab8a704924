/*
 * Maps stored integer codes to gradient kinds. fromValue falls back to LINEAR for unknown codes,
 * so 7 gives LINEAR.
 */
package app.router

enum class ShapeGradientType(val value: Int) {
    LINEAR(0),    // 线性渐变（默认）
    RADIAL(1),    // 径向渐变
    SWEEP(2);    // 扫描渐变

    companion object {
        /**
         * 根据整数值匹配枚举，无匹配时返回默认LINEAR
         */
        @JvmStatic
        fun fromValue(value: Int): ShapeGradientType {
            return values().firstOrNull { it.value == value } ?: LINEAR
        }
    }
}
