/*
 * Holds one sir as three card codes plus the name of its kind. The constructor sets the cards,
 * which may be changed later, while the kind stays null until setSirType is called. The card
 * fields are public, so tests read them directly.
 */
package com.ralvotra.satariyaoffline;

import java.io.Serializable;

/**
 * Three card codes (1..52) shown together, with the kind they form: TRIPLATE, SUCHI, SEQUENCE,
 * COLOUR, PAIR or REST.
 */
public class Sir implements Serializable {

    public int card1;
    public int card2;
    public int card3;
    /**
     * Package-private, so code outside the package reaches it only through the getter and setter.
     */
    String sirType;

    public Sir(int card1, int card2, int card3) {
        this.card1 = card1;
        this.card2 = card2;
        this.card3 = card3;
    }

    public int getCard1() {
        return card1;
    }

    public void setCard1(int card1) {
        this.card1 = card1;
    }

    public int getCard2() {
        return card2;
    }

    public void setCard2(int card2) {
        this.card2 = card2;
    }

    public int getCard3() {
        return card3;
    }

    public void setCard3(int card3) {
        this.card3 = card3;
    }

    public String getSirType() {
        return sirType;
    }

    public void setSirType(String sirType) {
        this.sirType = sirType;
    }
}
