package app.router

/**
 * 渐变角度枚举（0° = 从左到右，贴合Android Drawable XML规范）
 */
enum class ShapeGradientAngle(val degrees: Int) {
    LEFT_RIGHT(0),       // 左 → 右（默认）
    BL_TR(45),     // 左下角 → 右上角
    BOTTOM_TOP(90),      // 底部 → 顶部
    BR_TL(135),    // 右下角 → 左上角
    RIGHT_LEFT(180),     // 右 → 左
    TR_BL(225),    // 右上角 → 左下角
    TOP_BOTTOM(270),     // 顶部 → 底部
    TL_BR(315);    // 左上角 → 右下角

    companion object {
        /**
         * 根据角度将度转换为枚举（核心方法）
         * @param degrees 整数角度
         * @return 对应的枚举值，无匹配则默认返回 LEFT_RIGHT
         */
        @JvmStatic
        fun fromDegrees(degrees: Int): ShapeGradientAngle {
            // Only exact multiples of 45 from 0 to 315 match. For example, 360 or -90 fall back to
            // LEFT_RIGHT.
            return values().firstOrNull { it.degrees == degrees } ?: LEFT_RIGHT
        }
    }
}
