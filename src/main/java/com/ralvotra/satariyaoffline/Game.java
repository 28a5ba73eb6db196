package com.ralvotra.satariyaoffline;

import java.io.Serializable;

/**
 * A game of three rounds that travels between the screens: the round being played, the dealer
 * (distribute, 1..3) and each player's score so far.
 */
public class Game implements Serializable {

    int round = 1;
    int distribute;
    int score1;
    int score2;
    int score3;

    public int getRound() {
        return round;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public int getDistribute() {
        return distribute;
    }

    public void setDistribute(int distribute) {
        this.distribute = distribute;
    }

    public int getScore1() {
        return score1;
    }

    public void setScore1(int score1) {
        this.score1 = score1;
    }

    public int getScore2() {
        return score2;
    }

    public void setScore2(int score2) {
        this.score2 = score2;
    }

    public int getScore3() {
        return score3;
    }

    public void setScore3(int score3) {
        this.score3 = score3;
    }
}
