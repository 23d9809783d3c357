/*
 * An EditText whose keyboard input is routed through an EditTextHelper. onCreateInputConnection
 * wraps the editor's connection in ZanyInputConnection, which does several things. It reports
 * committed text to the helper and can swap that text for the helper's intercept text. It refuses
 * commits and deletions while the helper reports input locked, hands the Delete key to the helper,
 * and swallows Enter. Long presses are consumed, and interceptEnabled turns the text swap on or
 * off.
 */
package com.taltelio.legend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import com.taltelio.legend.interfaces.EditTextHelper;

public class UniversalEditText extends EditText {
    /**
     * Must be set before the keyboard sends input, because commitText and deleteSurroundingText
     * call it directly.
     */
    private EditTextHelper helper;
    private boolean interceptEnabled = true;

    public UniversalEditText(Context context) {
        super(context);
    }

    public void setInterceptEnabled(boolean interceptEnabled) {
        this.interceptEnabled = interceptEnabled;
    }

    /**
     * 包装输入连接，以便拦截文字输入和删除
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new ZanyInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    public void setOnEditTextHelper(EditTextHelper helper) {
        this.helper = helper;
    }


    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        // Returning true marks every long press as handled, so the default long-press handling
        // does not run.
        return true;
    }

    public UniversalEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UniversalEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private class ZanyInputConnection extends InputConnectionWrapper {
        public ZanyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            boolean inputLocked = helper.isInputLocked();
            // The helper gets what was typed; only the editor shows the replacement.
            helper.onCommitText(text.toString());
            // When input is locked, nothing is committed and false is returned. When intercepting,
            // the editor receives getInterceptText instead of the typed text.
            if (!inputLocked && interceptEnabled) {
                text = helper.getInterceptText();
            }
            return !inputLocked && super.commitText(text, newCursorPosition);
        }

        @Override
        public boolean deleteSurroundingText(int leftLength, int rightLength) {
            return !helper.isInputLocked() && super.deleteSurroundingText(leftLength, rightLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Only the key-down of Delete goes to the helper, and it is consumed, so the editor
            // deletes nothing itself; the key-up passes through. Without a helper, Delete behaves
            // normally.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL
                    && helper != null) {
                helper.onDeleteKey();
                return true;
            }
            // Enter is consumed on both key-down and key-up, so it never reaches the editor.
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                return true;
            }
            return super.sendKeyEvent(event);
        }
    }
}
