package wrapper;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A rounded frame around every cell, filled or not.
 */
public class DefaultCodeWrapper implements CodeWrapper {
    @Override
    public boolean isHideFilled() {
        return false;
    }

    @Override
    public void drawCell(Canvas canvas, Paint paint, RectF cellRect, RectF textBounds) {
        // Inset by half the stroke so the whole line stays inside the cell.
        float half = paint.getStrokeWidth() / 2f;
        RectF frame = new RectF(cellRect.left + half, cellRect.top + half, cellRect.right - half, cellRect.bottom - half);
        float radius = cellRect.width() / 10f;
        canvas.drawRoundRect(frame, radius, radius, paint);
    }
}
