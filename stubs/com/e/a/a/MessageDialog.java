// Stand-in for the tip dialog library's dialog and its builder (library not identified: descriptive names), built on framework classes.
package com.e.a.a;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A card with an icon, a title, a message and one button. */
public class MessageDialog extends Dialog {

    private MessageDialog(Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;
        int pad = Math.round(20 * density);

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        card.setBackground(background);

        if (builder.icon != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(builder.icon);
            int size = Math.round(64 * density);
            card.addView(icon, new LinearLayout.LayoutParams(size, size));
        }
        TextView title = new TextView(context);
        title.setText(builder.title);
        title.setTextSize(20);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, pad / 2, 0, pad / 2);
        if (builder.titleTypeface != null) {
            title.setTypeface(builder.titleTypeface);
        }
        card.addView(title);
        TextView message = new TextView(context);
        message.setText(builder.message);
        message.setTextSize(15);
        message.setTextColor(Color.DKGRAY);
        message.setGravity(Gravity.CENTER);
        if (builder.messageTypeface != null) {
            message.setTypeface(builder.messageTypeface);
        }
        card.addView(message);
        Button button = new Button(context);
        button.setText(builder.buttonText);
        button.setTextColor(Color.WHITE);
        if (builder.buttonColor != null) {
            button.setBackgroundColor(Color.parseColor(builder.buttonColor));
        }
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = pad;
        card.addView(button, buttonParams);
        button.setOnClickListener(v -> {
            dismiss();
            if (builder.listener != null) {
                builder.listener.onClick();
            }
        });

        setContentView(card);
        setCancelable(builder.cancelable);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(Math.round(context.getResources().getDisplayMetrics().widthPixels * 0.85f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Collects the dialog's texts and look, then shows it. */
    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String buttonText = "OK";
        private String buttonColor;
        private int icon;
        private Typeface titleTypeface;
        private Typeface messageTypeface;
        private boolean cancelable = true;
        private OnButtonClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /** Button text. */
        public Builder setButtonText(String text) {
            this.buttonText = text;
            return this;
        }

        /** Button colour, as "#rrggbb". */
        public Builder setButtonColor(String color) {
            this.buttonColor = color;
            return this;
        }

        /** Icon drawable resource. */
        public Builder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder setTitleTypeface(Typeface typeface) {
            this.titleTypeface = typeface;
            return this;
        }

        public Builder setMessageTypeface(Typeface typeface) {
            this.messageTypeface = typeface;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnButtonClickListener(OnButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        /** Builds and shows the dialog. */
        public MessageDialog show() {
            MessageDialog dialog = new MessageDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
