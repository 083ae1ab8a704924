/*
 * An edit text that watches its own edits and reports each completed change to an optional
 * listener as trimmed text. Only afterTextChanged does work; the other two watcher callbacks are
 * empty.
 */
package com.teldalix.diaozk.feature.login.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class ObserverEditText
        extends AppCompatEditText implements TextWatcher {
    public OnTextChangeListener textChangeListener;

    public ObserverEditText(@NonNull Context context) {
        super(context);
        registerTextWatcher();
    }

    public ObserverEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        registerTextWatcher();
    }

    public ObserverEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerTextWatcher();
    }


    /**
     * Registers the view as its own watcher. Every constructor calls this, so views built from XML
     * and views built in code both report changes.
     */
    public final void registerTextWatcher() {
        addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // With no listener set, edits go unreported. Trimming means " 12 " is delivered as "12",
        // and text that is only whitespace arrives as an empty string.
        if (textChangeListener != null) {
            textChangeListener.onTextChange(s.toString().trim());
        }
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.textChangeListener = listener;
    }


    public interface OnTextChangeListener {
        void onTextChange(String text);
    }
}
