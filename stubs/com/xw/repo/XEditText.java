// Stand-in for XEditText (com.xw.repo, not served by any registry here): an EditText whose
// getTextEx gives the text as a String.
package com.xw.repo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class XEditText extends EditText {

    public XEditText(Context context) {
        super(context);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getTextEx() {
        return getText() == null ? "" : getText().toString();
    }
}
