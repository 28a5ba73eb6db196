package com.ralvotra.satariyaoffline;

import java.io.Serializable;

/**
 * A player of the PLAYER table: 1 is the person at the device, 2 and 3 the computer players.
 * set is the hand dealt in the current round.
 */
public class Player implements Serializable {

    int id;
    String name;
    long money;
    Hand set;

    public Player(int id, String name, Hand set) {
        this.id = id;
        this.name = name;
        this.set = set;
    }

    public String getName() {
        return name;
    }

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public Hand getSet() {
        return set;
    }

    public void setSet(Hand set) {
        this.set = set;
    }
}
