package f1;

/** Stand-in for Fast Android Networking's request priority. */
public enum e_2 { LOW, MEDIUM, HIGH, IMMEDIATE }
