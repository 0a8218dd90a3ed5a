package com.evmemex.urenox.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's edit text, with shortcuts for reading what was typed. Java, so that Kotlin callers
 * can read getString() both as a call and as the property string.
 */
public class EditText extends AppCompatEditText {

    public EditText(Context context) {
        super(context);
    }

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The text as typed, spaces included; "" when there is none.
     */
    public String getString() {
        Editable text = getText();
        return text == null ? "" : text.toString();
    }

    /**
     * The text without leading and trailing spaces.
     */
    public String trim() {
        return getString().trim();
    }

    /**
     * True when nothing but spaces was typed.
     */
    public boolean isEmpty() {
        return trim().isEmpty();
    }
}
