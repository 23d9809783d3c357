/*
 * Connects the verification dialog's layout to the dialog. It assigns the content text, the send
 * button and the password grid, and routes send-button clicks to the dialog's OnClick through
 * DebouncingOnClickListener, which drops a click that arrives right after another. The send button
 * is looked up once and used for both the field and the listener. unbind clears the three fields,
 * and the click listener stays on the button.
 */
package com.taltelio.legend.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selroza.acr.R;

public class VerificationCodeDialog$$ViewBinder<T extends VerificationCodeDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.mContentTextView = finder.castView(finder.findRequiredView(source,
                R.id.content, "field 'mContentTextView'"), R.id.content, "field 'mContentTextView'");

        view = finder.findRequiredView(source,
                R.id.send_btn, "field 'mSendBtn' and method 'OnClick'");
        target.mSendBtn = finder.castView(view, R.id.send_btn, "field 'mSendBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick();
            }
        });

        target.mPasswordView = finder.castView(finder.findRequiredView(source,
                R.id.password_view, "field 'mPasswordView'"), R.id.password_view, "field 'mPasswordView'");
    }

    @Override
    public void unbind(T target) {
        target.mContentTextView = null;
        target.mSendBtn = null;
        target.mPasswordView = null;
    }
}
