/*
 * A custom view that draws a fixed row of cells for typing a verification code, without using an
 * edit text. Digits arrive as key events through a phone-type input connection and are appended to
 * a StringBuilder. Each change notifies the text listener and redraws the view. When every cell
 * holds a character, the all-filled listener fires and the keyboard can be hidden. layoutCells()
 * computes cell geometry from the measured size in onMeasure, and the setters that change spacing,
 * count, size or font run it again before redrawing.
 */
package com.teldalix.diaozk.feature.login.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import com.teldalix.diaozk.R;

import util.DensityUtils;

import wrapper.CodeWrapper;
import wrapper.DefaultCodeWrapper;

public class VerifyCodeView
        extends View {

    /**
     * When it comes from XML it must be at least 2. It sizes the text buffer and the three
     * per-cell arrays.
     */
    public int textCount = 4;              //文字个数
    public int textColor = 0xff333333;     //文字颜色
    public float textSize = DensityUtils.dpToPx(27.0f);                 //文字大小
    public Typeface typeface = Typeface.DEFAULT;              //字体类型文件

    public float dividerWidth = DensityUtils.dpToPx(25.0f);             //分割线宽度
    /**
     * Stays null unless the view is inflated with attributes or setVcWrapper is called; while
     * null, onDraw draws no borders and no cursor.
     */
    public CodeWrapper wrapper;            //边框包装器
    public int highlightColor = 0xff00c784;      //高亮边框颜色
    public int wrapperColor = 0xffeeeeee;               //边框颜色
    public float wrapperStrokeWidth = DensityUtils.dpToPx(0.5f);       //边框画笔宽度


    /**
     * When true, filling the last cell by key input clears focus and hides the soft keyboard.
     */
    public boolean autoHideKeyboard = true;

    //基本数据
    public PointF[] cellCenters;                   //格子中心点（含文字中心）
    /**
     * All three arrays have textCount entries and are filled by layoutCells(); their entries stay
     * null until the first measure.
     */
    public RectF[] cellRects;                      //格子矩形
    public RectF[] textBounds;                     //文字内容边界
    public StringBuilder text;                     //文字
    /**
     * Copied from the measured size in onMeasure and used only by layoutCells().
     */
    public int viewWidth, viewHeight;              //宽，高

    //画笔
    public Paint textPaint;
    public Paint cursorPaint;
    public Paint wrapperPaint;

    public OnTextChangedListener textChangedListener;
    public OnAllFilledListener allFilledListener;

    public VerifyCodeView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Only takes focus; unlike a touch, it does not ask for the soft keyboard.
     */
    public void focusView(){
        this.requestFocus();
    }


    /**
     * 逐个格子布局
     */
    public final void layoutCells() {
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // The width of "8" is used for every cell's text box, so the bounds do not depend on which
        // digit is typed.
        float textWidth = textPaint.measureText("8");       //默认格子大小一样
        // Baseline y that centers the glyph box vertically: half the view height plus half the
        // font's top-to-bottom span, minus the descent. For example, height 100, top -30 and
        // bottom 8 give 50 + 19 - 8 = 61.
        float textHeight = viewHeight / 2 + (fontMetrics.bottom - fontMetrics.top) / 2f - fontMetrics.bottom;

        // Cells share the width left after textCount - 1 dividers. For example, width 300, 4 cells
        // and divider 20 give (300 - 60) / 4 = 60, so cell 1 spans 80 to 140 with its center at
        // 110.
        float cellWidth = (viewWidth - dividerWidth * (textCount - 1)) / textCount;

        for (int i = 0; i < textCount; i++) {
            cellCenters[i] = new PointF(cellWidth * i + dividerWidth * i + cellWidth / 2f, textHeight);
            cellRects[i] = new RectF(cellWidth * i + dividerWidth * i, 0,
                    cellWidth * (i + 1) + dividerWidth * i, viewHeight);
            // Each text box is textWidth wide around the cell center and runs from baseline plus
            // top to baseline plus bottom; the wrapper receives it when drawing the cell.
            textBounds[i] = new RectF(cellCenters[i].x - textWidth / 2, cellCenters[i].y + fontMetrics.top,
                    cellCenters[i].x + textWidth / 2, cellCenters[i].y + fontMetrics.bottom);
        }
    }

    /**
     * 清空验证码
     */
    public void clearText() {
        // Returns early on empty text so the listener is not told of a change that did not happen.
        if (text.length() == 0) {
            return;
        }
        text.delete(0, text.length());
        if (textChangedListener != null) {
            textChangedListener.onTextChanged(text.toString());
        }
        invalidate();
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        //XML中的设置
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerifyCodeView);
            textCount = a.getInt(R.styleable.VerifyCodeView_vc_text_count, textCount);
            // Checked right after reading and before anything is sized from the count; a value
            // below 2 throws.
            if (textCount < 2) {
                throw new IllegalArgumentException("The Text Length should more than 1");
            }

            textColor = a.getColor(R.styleable.VerifyCodeView_vc_text_color, textColor);
            textSize = a.getDimension(R.styleable.VerifyCodeView_vc_text_size, textSize);
            dividerWidth = a.getDimension(R.styleable.VerifyCodeView_vc_divider_width, dividerWidth);

            // A default wrapper is installed only on this path, so a view built without attributes
            // has none.
            wrapper = new DefaultCodeWrapper();

            this.wrapperStrokeWidth = a.getDimension(R.styleable.VerifyCodeView_vc_wrapper_stroke_width, wrapperStrokeWidth);
            wrapperColor = a.getColor(R.styleable.VerifyCodeView_vc_wrapper_color, wrapperColor);
            highlightColor = a.getColor(R.styleable.VerifyCodeView_vc_highlight_color, highlightColor);

            String typefaceName = a.getString(R.styleable.VerifyCodeView_vc_text_font);
            if (!TextUtils.isEmpty(typefaceName)) {
                // The attribute value is an asset path loaded from the app's assets.
                typeface = Typeface.createFromAsset(context.getAssets(), typefaceName);
            }

            a.recycle();
        }

        // Allocated after the attributes are read so the sizes match the final textCount.
        text = new StringBuilder(textCount);
        cellCenters = new PointF[textCount];
        cellRects = new RectF[textCount];
        textBounds = new RectF[textCount];

        initPaints();
        // Lets the view take focus, which it needs to receive key events from the soft keyboard.
        this.setFocusableInTouchMode(true);
    }

    public final void initPaints() {
        //初始化绘制文字的画笔
        if (textPaint == null)
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Center alignment makes the x given to drawText the middle of the glyph, which is why
        // onDraw passes cell centers as x.
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);


        //初始化绘制光标的画笔
        cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The cursor uses the highlight color and the border stroke width as they stand at this
        // point.
        cursorPaint.setColor(highlightColor);
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setStrokeWidth(wrapperStrokeWidth);

        //用于绘制边框
        if (wrapperPaint == null) {
            wrapperPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }

        wrapperPaint.setStyle(Paint.Style.STROKE);
        wrapperPaint.setColor(wrapperColor);
        wrapperPaint.setStrokeWidth(wrapperStrokeWidth);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // With fullEditor false there is no editor buffer, so typed input reaches the view as key
        // events handled in onKeyDown.
        BaseInputConnection connection = new BaseInputConnection(this, false) {
            //删除文字时转为发送退格键事件
            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Keyboards that delete through deleteSurroundingText would otherwise bypass
                // onKeyDown; sending a DEL press and release removes the last digit instead.
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
        };

        outAttrs.actionLabel = null;
        // The phone input type asks for a numeric-style keyboard; onKeyDown accepts only keycodes
        // 0 to 9 either way.
        outAttrs.inputType = InputType.TYPE_CLASS_PHONE;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_NEXT;

        return connection;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int textLength = text.length();
        for (int i = 0; i < textCount; i++) {
            // Filled cells get one character each, drawn at the cell's center and baseline.
            if (i < textLength) {
                //刻画验证码
                canvas.drawText(text.toString(), i, i + 1, cellCenters[i].x, cellCenters[i].y, textPaint);
            }

            //绘制边框
            if (wrapper != null) {
                //失去焦点时不绘制光标
                if (hasFocus() && i == textLength) {
                    //绘制光标
                    canvas.drawLine(cellCenters[i].x,
                            cellRects[i].top + DensityUtils.dpToPx(9.0f),
                            cellCenters[i].x,
                            cellRects[i].bottom - DensityUtils.dpToPx(9.0f),
                            cursorPaint);
                }

                //确定边框颜色，高亮表示下一个输入表框
                if (i < textLength + 1) {
                    // Cells up to and including the next empty one are highlighted. For example,
                    // with 2 of 4 digits, cells 0 to 2 are highlighted and cell 3 is plain. The
                    // cursor appears only at index textLength, so none shows once all cells are
                    // full.
                    wrapperPaint.setColor(highlightColor);
                } else {
                    wrapperPaint.setColor(wrapperColor);
                }

                // If the wrapper hides filled cells, borders are skipped for cells that already
                // hold a digit; empty cells are outlined either way.
                if (!wrapper.isHideFilled() || !(i < textLength)) {
                    wrapper.drawCell(canvas, wrapperPaint, cellRects[i], textBounds[i]);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Backspace on empty text changes nothing but still reaches the full check below and the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_DEL && text.length() > 0) {
            text.deleteCharAt(text.length() - 1);

            if (textChangedListener != null) {
                textChangedListener.onTextChanged(text.toString());
            }

            invalidate();
        } else if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9 && text.length() < textCount) {
            // getDisplayLabel yields the digit character for keycodes 0 to 9; digits beyond
            // textCount are ignored.
            text.append(event.getDisplayLabel());

            if (textChangedListener != null) {
                textChangedListener.onTextChanged(text.toString());
            }

            invalidate();
        }

        //满了之后的回调
        if (text.length() >= textCount) {
            // This check runs after every key, not only accepted digits, so any key pressed while
            // the code is full fires onAllFilled again.
            if (allFilledListener != null) {
                allFilledListener.onAllFilled(text.toString());
            }

            if (autoHideKeyboard) {
                // Clearing focus also removes the cursor, because onDraw draws it only while
                // focused.
                clearFocus();
                InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null) manager.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        }

        // The key always goes on to View's handling, whose result is returned.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Size is captured and cells are rebuilt on every measure, so geometry follows layout
        // changes.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        layoutCells();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        // Touch-down takes focus and forces the soft keyboard open; returning true keeps the rest
        // of the gesture coming to this view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.requestFocus();
            InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) manager.showSoftInput(this, InputMethodManager.SHOW_FORCED);
        }
        return true;
    }

    //region getter setter
    public float getVcDividerWidth() {
        return dividerWidth;
    }

    public void setVcDividerWidth(float dividerWidth) {
        // The divider width moves every cell, so the cells are laid out again before the redraw.
        if (this.dividerWidth == dividerWidth) return;
        this.dividerWidth = dividerWidth;
        layoutCells();
        invalidate();
    }

    public int getVcNextWrapperColor() {
        return highlightColor;
    }

    public void setVcNextWrapperColor(int nextWrapperColor) {
        // A redraw is enough because onDraw sets the border color on every frame.
        if (this.highlightColor == nextWrapperColor) return;
        this.highlightColor = nextWrapperColor;
        invalidate();
    }

    public String getVcText() {
        // Returns an empty string if the buffer has not been built yet.
        return text != null ? text.toString() : "";
    }

    public void setVcText(String code) {
        if (code == null) {
            throw new NullPointerException("Code must not null!");
        }

        int codeLen = code.length();
        //截取需要的字符串長度
        if (codeLen > textCount) {
            // Longer codes are cut to textCount characters; for example, "123456" with 4 cells
            // becomes "1234". Shorter codes are kept as they are.
            code = code.substring(0, textCount);
        }

        // Identical text means no listener calls and no redraw.
        if (text.toString().equals(code)) return;

        text = new StringBuilder();
        text.append(code);

        if (textChangedListener != null)
            textChangedListener.onTextChanged(text.toString());

        // Like key input, this fires regardless of autoHideKeyboard; unlike it, it keeps focus and
        // the keyboard.
        if (code.length() >= textCount && allFilledListener != null) {
            allFilledListener.onAllFilled(text.toString());
        }

        invalidate();
    }

    public int getVcTextColor() {
        return textColor;
    }

    public void setVcTextColor(int textColor) {
        if (this.textColor == textColor) return;
        this.textColor = textColor;
        // The color goes straight to the paint; the geometry does not depend on it, so no relayout
        // is needed.
        textPaint.setColor(textColor);
        invalidate();
    }

    public int getVcTextCount() {
        return textCount;
    }

    public void setVcTextCount(int cellCount) {
        if (this.textCount == cellCount) return;
        this.textCount = cellCount;
        // The arrays are reallocated at the new size and refilled by layoutCells before the
        // redraw.
        cellCenters = new PointF[textCount];
        cellRects = new RectF[textCount];
        textBounds = new RectF[textCount];
        layoutCells();
        invalidate();
    }

    public void setVcTextFont(Typeface typeface) {
        this.typeface = typeface;
        // A new font changes glyph metrics, so the text bounds are recomputed.
        textPaint.setTypeface(typeface);
        layoutCells();
        invalidate();
    }

    public void setVcTextFont(String controlFontPath) {
        // The path is resolved against the app's assets, as in readAttributes.
        typeface = Typeface.createFromAsset(getContext().getAssets(), controlFontPath);
        textPaint.setTypeface(typeface);
        layoutCells();
        invalidate();
    }

    public float getVcTextSize() {
        return textSize;
    }

    public void setVcTextSize(float textSize) {
        if (this.textSize == textSize) return;
        this.textSize = textSize;
        // Size changes the font metrics and the width of "8", so the baselines and text bounds are
        // rebuilt.
        textPaint.setTextSize(textSize);
        layoutCells();
        invalidate();
    }

    public void setVcWrapper(CodeWrapper wrapper) {
        // Passing null stops onDraw from drawing borders and the cursor.
        this.wrapper = wrapper;
        invalidate();
    }

    public int getVcWrapperColor() {
        return wrapperColor;
    }

    public void setVcWrapperColor(int wrapperColor) {
        if (this.wrapperColor == wrapperColor) return;
        this.wrapperColor = wrapperColor;
        invalidate();
    }

    public float getVcWrapperStrokeWidth() {
        return wrapperStrokeWidth;
    }

    public void setVcWrapperStrokeWidth(float wrapperStrokeWidth) {
        if (this.wrapperStrokeWidth == wrapperStrokeWidth) return;
        this.wrapperStrokeWidth = wrapperStrokeWidth;
        // Border and cursor paints share this width, so both are updated.
        wrapperPaint.setStrokeWidth(wrapperStrokeWidth);
        cursorPaint.setStrokeWidth(wrapperStrokeWidth);
        invalidate();
    }

    public void setAutoHideKeyboard(boolean autoHideKeyboard) {
        this.autoHideKeyboard = autoHideKeyboard;
    }

    public void setOnAllFilledListener(OnAllFilledListener allFilledListener) {
        this.allFilledListener = allFilledListener;
    }

    public void setOnTextChangedListener(OnTextChangedListener textChangedListener) {
        this.textChangedListener = textChangedListener;
    }

    //endregion

    /**
     * 文字改变监听
     */
    public interface OnTextChangedListener {
        /**
         * Receives the whole current code after every change, including deletion, clearText and
         * setVcText.
         */
        void onTextChanged(String code);
    }

    /**
     * 文本填满后事件监听
     */
    public interface OnAllFilledListener {
        /**
         * Receives the full code once all cells hold a character, from key input or from
         * setVcText.
         */
        void onAllFilled(String code);
    }
}
