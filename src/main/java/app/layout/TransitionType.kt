package app.layout

/**
 * Names transition styles only; this enum holds no animation logic.
 */
enum class TransitionType {
    //渐变
    ALPHA,

    //放大缩小
    SCALE,

    //底部移动
    SLIDE_BOTTOM,

    //左边移动
    SLIDE_LEFT,

    //右边移动
    SLIDE_RIGHT;
}
