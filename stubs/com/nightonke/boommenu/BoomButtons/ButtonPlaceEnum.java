package com.nightonke.boommenu.BoomButtons;

/** Stand-in for BoomMenu's button placements (the plain menu lists its buttons in order). */
public enum ButtonPlaceEnum { SC_1, SC_2_2, SC_3_3, SC_4_2, SC_5_3, SC_6_3, SC_7_3, SC_8_3, SC_9_1, HAM_1, HAM_2, HAM_4 }
