package com.nightonke.boommenu;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum;
import com.nightonke.boommenu.BoomButtons.BoomButtonBuilder;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for BoomMenu's BoomMenuButton: a plain round button. A tap on it, or boom(), opens a dialog
 * listing the added buttons (image and text); tapping one closes it and calls that button's
 * listener with its index.
 */
public class BoomMenuButton extends ImageView {
    private final List<BoomButtonBuilder> builders = new ArrayList<>();
    private ButtonEnum buttonEnum;
    private PiecePlaceEnum piecePlaceEnum;
    private ButtonPlaceEnum buttonPlaceEnum;
    private BoomEnum boomEnum;

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getDrawable() == null) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(0xFF3F51B5);
            dot.setSize(Util.dp2px(24), Util.dp2px(24));
            setImageDrawable(dot);
        }
        setOnClickListener(v -> boom());
    }

    /** Removes every button. */
    public void clearBuilders() { builders.clear(); }

    /** Adds a button; its index is its place in the order of adding. */
    public void addBuilder(BoomButtonBuilder builder) { builders.add(builder); }

    /** The button at index. */
    public BoomButtonBuilder getBuilder(int index) { return builders.get(index); }

    /** Opens the menu. */
    public void boom() {
        Context context = getContext();
        Dialog dialog = new Dialog(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        int gap = Util.dp2px(4);
        list.setPadding(gap, gap, gap, 0);
        for (int i = 0; i < builders.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            params.bottomMargin = gap;
            list.addView(builders.get(i).view(dialog, i), params);
        }
        dialog.setContentView(list);
        dialog.show();
    }

    public void setButtonEnum(ButtonEnum buttonEnum) { this.buttonEnum = buttonEnum; }

    public void setPiecePlaceEnum(PiecePlaceEnum piecePlaceEnum) { this.piecePlaceEnum = piecePlaceEnum; }

    public PiecePlaceEnum getPiecePlaceEnum() { return piecePlaceEnum; }

    public void setButtonPlaceEnum(ButtonPlaceEnum buttonPlaceEnum) { this.buttonPlaceEnum = buttonPlaceEnum; }

    public void setBoomEnum(BoomEnum boomEnum) { this.boomEnum = boomEnum; }
}
