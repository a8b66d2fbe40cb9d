// Stand-in in stubs/ for MaterialStyledDialogs' MaterialStyledDialog (library not served by any registry): a
// material-dialogs MaterialDialog whose custom view has a coloured header with the icon above the given view.
package com.github.javiersantos.materialstyleddialogs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;

public class MaterialStyledDialog {

    private final MaterialDialog dialog;

    private MaterialStyledDialog(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    public static class Builder {

        private final Context context;
        private Drawable icon;
        private boolean dialogAnimation;
        private int headerColorRes;
        private View customView;
        private boolean scrollable;
        private boolean cancelable = true;
        private boolean autoDismiss = true;
        private String negativeText;
        private MaterialDialog.SingleButtonCallback onPositive;
        private MaterialDialog.SingleButtonCallback onNegative;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder withDialogAnimation(boolean animate) {
            this.dialogAnimation = animate;
            return this;
        }

        /** colorRes is a colour resource id, e.g. R.color.colorAccent. */
        public Builder setHeaderColor(int colorRes) {
            this.headerColorRes = colorRes;
            return this;
        }

        public Builder setCustomView(View view) {
            this.customView = view;
            return this;
        }

        public Builder setScrollable(boolean scrollable) {
            this.scrollable = scrollable;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder setNegativeText(String text) {
            this.negativeText = text;
            return this;
        }

        /** The positive button ("OK") is shown only when a positive callback is given. */
        public Builder onPositive(MaterialDialog.SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(MaterialDialog.SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        /** Builds a new dialog from the current settings and shows it; may be called again later. */
        public MaterialStyledDialog show() {
            float dp = context.getResources().getDisplayMetrics().density;
            LinearLayout body = new LinearLayout(context);
            body.setOrientation(LinearLayout.VERTICAL);

            FrameLayout header = new FrameLayout(context);
            if (headerColorRes != 0) {
                header.setBackgroundColor(ContextCompat.getColor(context, headerColorRes));
            }
            if (icon != null) {
                ImageView iconView = new ImageView(context);
                iconView.setImageDrawable(icon);
                header.addView(iconView, new FrameLayout.LayoutParams((int) (48 * dp), (int) (48 * dp), Gravity.CENTER));
            }
            body.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (96 * dp)));

            if (customView != null) {
                // The same view may be given to several shows; it can only have one parent at a time.
                if (customView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) customView.getParent()).removeView(customView);
                }
                body.addView(customView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            MaterialDialog.Builder b = new MaterialDialog.Builder(context)
                    .customView(body, scrollable)
                    .cancelable(cancelable)
                    .autoDismiss(autoDismiss);
            if (negativeText != null) {
                b.negativeText(negativeText);
            }
            if (onNegative != null) {
                b.onNegative(onNegative);
            }
            if (onPositive != null) {
                b.positiveText(android.R.string.ok).onPositive(onPositive);
            }
            MaterialDialog dialog = b.build();
            if (dialogAnimation && dialog.getWindow() != null) {
                dialog.getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
            }
            dialog.show();
            return new MaterialStyledDialog(dialog);
        }
    }
}
