package wrapper;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Draws the frame of one cell of a verification-code view.
 */
public interface CodeWrapper {
    /** Whether filled cells are drawn without a frame. */
    boolean isHideFilled();

    void drawCell(Canvas canvas, Paint paint, RectF cellRect, RectF textBounds);
}
