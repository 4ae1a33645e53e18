package j9;

/** Stand-in for BoomMenu's boom animations (the plain menu opens without one). */
public enum b_2 { RANDOM }
