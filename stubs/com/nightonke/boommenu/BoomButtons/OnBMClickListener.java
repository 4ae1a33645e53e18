package com.nightonke.boommenu.BoomButtons;

/** Stand-in for BoomMenu's button listener: called with the button's index when it is tapped. */
public interface OnBMClickListener { void onBoomButtonClick(int index); }
