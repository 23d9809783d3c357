package com.taltelio.legend.interfaces;

/**
 * Takes over what is typed into a UniversalEditText. The edit text asks whether input is locked
 * (it is once the helper holds input), the text to show instead of what was typed (the mask), and
 * hands on each commit and delete.
 */
public interface EditTextHelper {
    void onAppendInput(String text);

    void onDeleteInput();

    boolean hasInput();

    String getMaskText();

    default boolean isInputLocked() {
        return hasInput();
    }

    default String getInterceptText() {
        return getMaskText();
    }

    default void onCommitText(String text) {
        onAppendInput(text);
    }

    default void onDeleteKey() {
        onDeleteInput();
    }
}
