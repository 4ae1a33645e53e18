package com.nightonke.boommenu.BoomButtons;

import android.view.Gravity;

/** Stand-in for BoomMenu's ham button: a row with the image before the text. */
public class HamButton {
    public static class Builder extends BoomButtonBuilder {
        public Builder() { super(Gravity.START); }
    }
}
