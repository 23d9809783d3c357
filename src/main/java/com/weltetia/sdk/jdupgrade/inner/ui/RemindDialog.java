/*
 * Builds and fills the update reminder dialog shown for an upgrade or an install prompt.
 * onCreateView picks the layout and the button background resources by remind type, and each
 * onResume copies texts and UpgradeConfig overrides into fields before binding them to the views.
 * The fields persist across resumes: a zero resource or null style from the config keeps whatever
 * value was stored earlier. Each view binding runs in its own try block, so a failed lookup skips
 * only that piece. The buttons route to confirm() or to cancel() with the reject box state.
 */
package com.weltetia.sdk.jdupgrade.inner.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.sdk.jdupgrade.R;
import com.weltetia.sdk.jdupgrade.RemindType;
import com.weltetia.sdk.jdupgrade.RemindView;
import com.weltetia.sdk.jdupgrade.config.UpgradeConfig;

/**
 * 更新弹框
 */
public class RemindDialog extends RemindView {

    private RemindType remindType;
    private String title;
    private String subtitle;
    private String content;
    private String confirmText;
    private String cancelText;
    private UiStyle confirmStyle;
    private UiStyle cancelStyle;
    private UiStyle titleStyle;
    private UiStyle subtitleStyle;
    /**
     * Resource fields use 0 to mean not configured; bindViews either falls back to a built-in
     * drawable or leaves the layout's own background.
     */
    private int headerImageRes;
    private int contentBackgroundRes;
    private int dialogBackgroundRes;
    private int confirmBackgroundRes;
    private int cancelBackgroundRes;

    /**
     * Stays null until onCreateView inflates a layout for UPGRADE_REMIND or INSTALL_REMIND.
     */
    private View contentView = null;
    /**
     * Kept as a field so the cancel listener can read the checked state when clicked; it is null
     * if the lookup never succeeded.
     */
    private CheckBox rejectCheckBox;

    /**
     * Texts are always replaced, even by null or empty values, while resources and styles replace
     * a field only when the config gives a non-zero id or a non-null style. For example, if a
     * header image was stored on one resume and the config returns 0 on the next, the earlier
     * image is kept.
     */
    private void loadRemindConfig() {
        title = getRemindTitle();
        subtitle = getRemindSubTitle();
        confirmText = getConfirmButtonText();
        cancelText = getCancelButtonText();
        content = getRemindContent();

        int headerImage = UpgradeConfig.getHeaderImageRes();
        if (headerImage != 0) {
            headerImageRes = headerImage;
        }

        int contentBackground = UpgradeConfig.getContentBackgroundRes();
        if (contentBackground != 0) {
            contentBackgroundRes = contentBackground;
        }

        int dialogBackground = UpgradeConfig.getDialogBackgroundRes();
        if (dialogBackground != 0) {
            dialogBackgroundRes = dialogBackground;
        }

        UiStyle titleStyle = UpgradeConfig.getTitleStyle();
        if (titleStyle != null) {
            this.titleStyle = titleStyle;
        }

        UiStyle subTitleStyle = UpgradeConfig.getSubtitleStyle();
        if (subTitleStyle != null) {
            subtitleStyle = subTitleStyle;
        }

        UiStyle confirmStyle = UpgradeConfig.getConfirmStyle();
        if (confirmStyle != null) {
            this.confirmStyle = confirmStyle;
        }

        UiStyle cancelStyle = UpgradeConfig.getCancelStyle();
        if (cancelStyle != null) {
            this.cancelStyle = cancelStyle;
        }
    }

    /**
     * Null or empty text hides the view with GONE, so it takes no layout space. With a style, a
     * size is applied in sp only when it is above 0, the colour is always applied, and visible
     * switches the typeface to bold.
     */
    private void applyText(TextView view, String text, UiStyle style) {
        if (!TextUtils.isEmpty(text)) {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
            if (style != null) {
                if (style.size > 0) view.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.size);
                view.setTextColor(style.color);
                if (style.visible) view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private void bindViews() {

        try {
            ImageView header = contentView.findViewById(R.id.upgrade_header);
            if (headerImageRes != 0) {
                header.setImageResource(headerImageRes);
            } else {
                // Without a configured header image, the header gets the white background with
                // rounded top corners.
                header.setBackgroundResource(R.drawable.bg_white_top_radius_16);
            }
        } catch (Throwable ignore) {
        }

        try {
            View content = contentView.findViewById(R.id.upgrade_content_ll);
            content.setBackgroundResource(contentBackgroundRes != 0 ? contentBackgroundRes : R.drawable.bg_white_bottom_radius_8);
        } catch (Throwable ignore) {
        }

        try {
            // The outer dialog background changes only when one is configured; otherwise the
            // layout's own background stays.
            if (dialogBackgroundRes != 0) {
                View dialog = contentView.findViewById(R.id.upgrade_dialog_bg);
                dialog.setBackgroundResource(dialogBackgroundRes);
            }
        } catch (Throwable ignore) {
        }

        try {
            TextView title = contentView.findViewById(R.id.upgrade_title);
            applyText(title, this.title, titleStyle);
        } catch (Throwable ignore) {
        }

        try {
            TextView subtitle = contentView.findViewById(R.id.upgrade_subtitle);
            applyText(subtitle, this.subtitle, subtitleStyle);
        } catch (Throwable ignore) {
        }

        try {
            TextView content = contentView.findViewById(R.id.upgrade_content);
            // Lets long update notes scroll inside the TextView itself.
            content.setMovementMethod(ScrollingMovementMethod.getInstance());
            // The content text is styled with subtitleStyle.
            applyText(content, this.content, subtitleStyle);
        } catch (Throwable ignore) {
        }

        try {
            rejectCheckBox = contentView.findViewById(R.id.upgrade_reject);
            // The reject option is hidden for a forced upgrade or when the reminder asks to hide
            // it.
            rejectCheckBox.setVisibility(isForceUpgrade() || hideRejectCheckbox() ? View.GONE : View.VISIBLE);
        } catch (Throwable ignore) {
        }

        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing checkbox counts as unchecked, so cancel receives false.
                boolean isChecked = rejectCheckBox != null && rejectCheckBox.isChecked();
                cancel(isChecked);
            }
        };

        try {
            Button confirmBtn = contentView.findViewById(R.id.upgrade_confirm);
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirm();
                }
            });

            // confirmBackgroundRes was chosen by remind type in onCreateView, so upgrade and
            // install dialogs can have different buttons.
            if (confirmBackgroundRes != 0) {
                confirmBtn.setBackgroundResource(confirmBackgroundRes);
            }

            applyText(confirmBtn, confirmText, confirmStyle);
        } catch (Throwable ignore) {
        }

        try {
            Button cancelBtn = contentView.findViewById(R.id.upgrade_cancel);
            cancelBtn.setOnClickListener(cancelListener);

            if (cancelBackgroundRes != 0) {
                cancelBtn.setBackgroundResource(cancelBackgroundRes);
            }

            applyText(cancelBtn, cancelText, cancelStyle);
        } catch (Throwable ignore) {
        }
    }

    @Override
    public View onCreateView(Context context) {
        remindType = getRemindType();
        // Any other remind type inflates nothing and returns the current contentView.
        switch (remindType) {
            case UPGRADE_REMIND:
                confirmBackgroundRes = UpgradeConfig.getUpgradeConfirmBackgroundRes();
                cancelBackgroundRes = UpgradeConfig.getUpgradeCancelBackgroundRes();
                contentView = LayoutInflater.from(context).inflate(R.layout.upgrade_remind_dialog_layout, null);
                break;

            case INSTALL_REMIND:
                confirmBackgroundRes = UpgradeConfig.getInstallConfirmBackgroundRes();
                cancelBackgroundRes = UpgradeConfig.getInstallCancelBackgroundRes();
                contentView = LayoutInflater.from(context).inflate(R.layout.upgrade_install_dialog_layout, null);
                break;

            default:
                break;
        }
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Config is reloaded and views rebound on every resume, so changes to UpgradeConfig or
        // the remind texts show up when the dialog returns to the foreground.
        loadRemindConfig();
        // Must run after loadRemindConfig, because it only reads the fields that call fills.
        bindViews();
    }
}
