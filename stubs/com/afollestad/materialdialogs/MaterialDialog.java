/*
 * Stand-in for com.afollestad.material-dialogs:core (MaterialDialog). The served 0.9.6.0 build is made
 * for the old support libraries, which cannot be linked beside androidx here, so this small dialog
 * with a custom view does the work the app asks of it: Builder, customView, cancelable, build.
 */
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;

public class MaterialDialog extends Dialog {

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable);
        if (builder.customViewRes != 0) {
            setContentView(builder.customViewRes);
        }
    }

    public static class Builder {
        protected final Context context;
        protected int customViewRes;
        protected boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            this.customViewRes = layoutRes;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}
