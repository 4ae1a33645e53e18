package com.nightonke.boommenu;

/** Stand-in for BoomMenu's button kinds. */
public enum ButtonEnum { TextOutsideCircle, Ham }
