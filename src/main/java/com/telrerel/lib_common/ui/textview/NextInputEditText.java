package com.telrerel.lib_common.ui.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class NextInputEditText extends AppCompatEditText {
    private boolean selectionLocked = false;
    public NextInputEditText(Context context) {
        super(context);
    }

    public NextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Collapses the selection to its end, or to the end of the text when the field is not being edited.
    @Override
    protected void onSelectionChanged(int start, int end) {
        super.onSelectionChanged(start, end);
        // setSelection() re-enters this method with start equal to end, so only a caret survives
        // and a range selection is never kept.
        if (isEnabled() && hasFocus() && hasFocusable()) {
            setSelection(end);
        } else {
            setSelection(getText().length());
        }
    }
}
