package com.nightonke.boommenu.BoomButtons;

/** Stand-in for BoomMenu's text-outside-circle button: the image above the text. */
public class TextOutsideCircleButton {
    public static class Builder extends BoomButtonBuilder {}
}
