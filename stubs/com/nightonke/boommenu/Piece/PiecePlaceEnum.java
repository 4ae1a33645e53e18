package com.nightonke.boommenu.Piece;

/** Stand-in for BoomMenu's piece placements: how many buttons the menu is laid out for. */
public enum PiecePlaceEnum {
    DOT_1(1), DOT_2_2(2), DOT_3_3(3), DOT_4_2(4), DOT_5_3(5), DOT_6_3(6), DOT_7_3(7), DOT_8_3(8), DOT_9_3(9),
    HAM_1(1), HAM_2(2), HAM_4(4);

    private final int pieces;

    PiecePlaceEnum(int pieces) { this.pieces = pieces; }

    /** The number of buttons. */
    public int pieceNumber() { return pieces; }
}
