package com.nightonke.boommenu.BoomButtons;

/** Stand-in for BoomMenu's text-outside-circle button: the image above the text. */
public class l_2 {
    public static class b_2 extends com.nightonke.boommenu.BoomButtons.b_2 {}
}
