// Stand-in for SuperTextView (com.allen.library, not served by any registry here): a settings row
// with a left label, a right text, a right icon and, for sRightViewType="switchBtn", a switch; the
// texts, icon and switch come from the layout's attributes and the setters the code calls.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.teldalix.diaozk.R;

public class SuperTextView extends LinearLayout {

    private final TextView leftTextView;
    private final TextView rightTextView;
    private final ImageView rightIconIV;
    private Switch switchView;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftTextView = new TextView(context);
        rightTextView = new TextView(context);
        rightIconIV = new ImageView(context);
        addView(leftTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(rightTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(rightIconIV, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Only the left text, right text, right icon and view type are read here. The library's
        // SuperTextView also applies its other attributes, such as center texts and a left icon,
        // which this stub ignores.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
            leftTextView.setText(a.getText(R.styleable.SuperTextView_sLeftTextString));
            rightTextView.setText(a.getText(R.styleable.SuperTextView_sRightTextString));
            int icon = a.getResourceId(R.styleable.SuperTextView_sRightIconRes, 0);
            if (icon != 0) {
                rightIconIV.setImageResource(icon);
            }
            if (a.getInt(R.styleable.SuperTextView_sRightViewType, 0) == 1) {
                getSwitch();
            }
            a.recycle();
        }
    }

    private Switch getSwitch() {
        if (switchView == null) {
            switchView = new Switch(getContext());
            addView(switchView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        return switchView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public ImageView getRightIconIV() {
        return rightIconIV;
    }

    public SuperTextView setRightString(CharSequence text) {
        rightTextView.setText(text);
        return this;
    }

    public SuperTextView setSwitchChecked(boolean checked) {
        getSwitch().setChecked(checked);
        return this;
    }

    public SuperTextView setOnSwitchChangedListener(CompoundButton.OnCheckedChangeListener listener) {
        getSwitch().setOnCheckedChangeListener(listener);
        return this;
    }
}
