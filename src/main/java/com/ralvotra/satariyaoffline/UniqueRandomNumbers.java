/*
 * Supplies shuffled numbers: the constructor fills list with the card numbers 1 to 52 in random
 * order, distributedByPlayer picks a random dealer from 1 to 3, and getMyNumbers returns a fixed
 * sequence.
 */
package com.ralvotra.satariyaoffline;

import java.util.ArrayList;
import java.util.Collections;

public class UniqueRandomNumbers {
    ArrayList<Integer> list = new ArrayList<Integer>();

    ArrayList<Integer> distributedBy = new ArrayList<>();

    public UniqueRandomNumbers(){
        this.generateRandomNumbers();
    }

    /**
     * Each call adds another 1, 2 and 3 to the same list before shuffling, so the list grows with
     * every call, but each value still has an equal chance.
     */
    public int distributedByPlayer(){
        for (int i = 1;i<4;i++){
            distributedBy.add(new Integer(i));
        }
        Collections.shuffle(distributedBy);
        return  distributedBy.get(0);
    }

    // Shuffled deck of card numbers 1..52
    public void generateRandomNumbers(){
        for (int i=1;i<53;i++){
            list.add(new Integer(i));
        }

        Collections.shuffle(list);
    }

    /**
     * Returns the internal list itself, so any change made by the caller also changes this
     * object's deck.
     */
    public ArrayList<Integer> getRandomNumbers(){
        return  this.list;
    }


    /**
     * Builds a new list of 17 fixed numbers in a set order on each call, with no shuffling.
     */
    public ArrayList<Integer> getMyNumbers(){
        ArrayList<Integer> temp = new ArrayList<>();
        temp.add(32);
        temp.add(21);
        temp.add(10);
        temp.add(49);
        temp.add(48);
        temp.add(47);
        temp.add(46);
        temp.add(45);
        temp.add(44);
        temp.add(43);
        temp.add(42);
        temp.add(41);
        temp.add(40);
        temp.add(39);
        temp.add(38);
        temp.add(37);
        temp.add(36);
        return temp;
    }
}
