/*
 * Reports through one method whether the implementing object is currently active.
 */
package app.common.check;

public interface BooleanCheck {
    /**
     * 是否激活
     */
    boolean isActive();
}
