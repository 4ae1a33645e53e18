package com.nightonke.boommenu;

/** Stand-in for BoomMenu's boom animations (the plain menu opens without one). */
public enum BoomEnum { RANDOM }
