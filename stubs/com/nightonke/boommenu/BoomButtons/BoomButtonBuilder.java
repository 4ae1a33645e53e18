package com.nightonke.boommenu.BoomButtons;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.Gravity;
import android.widget.TextView;

import com.nightonke.boommenu.Util;

/** Stand-in for BoomMenu's button builder: what one menu button shows and whom a tap calls. */
public class BoomButtonBuilder {
    private int imageRes;
    private Drawable image;
    private String text = "";
    private int textSizeSp = 14;
    private Typeface typeface;
    private OnBMClickListener listener;
    private int width;
    private int height;
    /** Where the image sits beside the text (Gravity.START for a ham row, TOP for a circle button). */
    private final int imageSide;

    BoomButtonBuilder(int imageSide) { this.imageSide = imageSide; }
    public BoomButtonBuilder() { this(Gravity.TOP); }

    public BoomButtonBuilder normalImageRes(int imageRes) { this.imageRes = imageRes; return this; }
    public void normalImageDrawable(Drawable image) { this.image = image; }
    public BoomButtonBuilder normalText(String text) { this.text = text; return this; }
    public BoomButtonBuilder textSize(int textSizeSp) { this.textSizeSp = textSizeSp; return this; }
    public BoomButtonBuilder typeface(Typeface typeface) { this.typeface = typeface; return this; }
    public BoomButtonBuilder listener(OnBMClickListener listener) { this.listener = listener; return this; }
    public BoomButtonBuilder buttonWidth(int widthPx) { width = widthPx; return this; }
    public BoomButtonBuilder buttonHeight(int heightPx) { height = heightPx; return this; }
    /** A circle button's radius: the plain menu takes it as the button's height. */
    public BoomButtonBuilder buttonRadius(int radiusPx) { return buttonHeight(radiusPx); }
    /** Text and image rectangles and the shadow flag: the plain menu lays its buttons out itself. */
    public BoomButtonBuilder textRect(Rect textRect) { return this; }
    public BoomButtonBuilder imageRect(Rect imageRect) { return this; }
    public BoomButtonBuilder shadowEffect(boolean shadow) { return this; }

    /** The button's view in the open menu: a tap closes the menu and calls the listener with index. */
    public TextView view(Dialog menu, int index) {
        Context context = menu.getContext();
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(textSizeSp);
        button.setTypeface(typeface);
        button.setTextColor(Color.WHITE);
        // dark grey, lighter while pressed: white art and coloured placeholders both show on it
        button.setBackground(new RippleDrawable(ColorStateList.valueOf(Color.GRAY), new ColorDrawable(0xFF424242), null));
        button.setMinWidth(width);
        button.setMinHeight(height);
        int imageSize = Util.dp2px(40);
        button.setPadding(imageSize / 2, imageSize / 4, imageSize / 2, imageSize / 4);
        Drawable shown = image != null ? image : imageRes != 0 ? context.getDrawable(imageRes) : null;
        if (shown != null) shown.setBounds(0, 0, imageSize, imageSize);
        boolean top = imageSide == Gravity.TOP;
        button.setGravity(top ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
        button.setCompoundDrawablesRelative(top ? null : shown, top ? shown : null, null, null);
        button.setOnClickListener(v -> {
            menu.dismiss();
            if (listener != null) listener.onBoomButtonClick(index);
        });
        return button;
    }
}
