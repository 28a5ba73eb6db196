/*
 * Groups a player's cards, held as Sir objects, into six lists (triplates, suchis, sequences,
 * colours, pairs and rest) plus a separate sirs list. getSir reads the six lists as one sequence
 * in that order, and totalSirssofar gives its length. clear empties all seven lists.
 * compareColourSir orders two Sirs by the HandHelper.cardto13Mapping values of their cards.
 */
package com.ralvotra.satariyaoffline;

import java.io.Serializable;
import java.util.ArrayList;

public class Hand implements Serializable {

    public ArrayList<Sir> triplates = new ArrayList<Sir>();
    public ArrayList<Sir> suchis = new ArrayList<Sir>();
    public ArrayList<Sir> sequences = new ArrayList<Sir>();
    public ArrayList<Sir> colours = new ArrayList<Sir>();
    public ArrayList<Sir> pairs = new ArrayList<Sir>();
    public ArrayList<Sir> rest = new ArrayList<Sir>();
    /**
     * Lies outside getSir's sequence and totalSirssofar's count.
     */
    public ArrayList<Sir> sirs = new ArrayList<Sir>();

    /**
     * Return codes of compareColourSir.
     */
    public static final int BOTHEQUAL = 0;
    public static final int SECONDSIRGREAT =1;
    public static final  int FIRSTSIRGREAT =2;

    /**
     * noofAces and chokra are only stored and read through their setters and getters; nothing in
     * this class computes them.
     */
    int noofAces;
    int chokra=0;

    public int getChokra() {
        return chokra;
    }

    public void setChokra(int chokra) {
        this.chokra = chokra;
    }

    public int getNoofAces() {
        return noofAces;
    }

    public void setNoofAces(int noofAces) {
        this.noofAces = noofAces;
    }

    public ArrayList<Sir> getSirs() {
        return sirs;
    }

    public void setSirs(ArrayList<Sir> sirs) {
        this.sirs = sirs;
    }

    /**
     * Example: with 1 triplate, 2 suchis and no sequences, i = 0 gives the triplate, i = 2 the
     * second suchi, and i = 3 moves on to colours. Returns null once i reaches totalSirssofar(); a
     * negative i throws from triplates.get.
     */
    public Sir getSir(int i){
        if(this.triplates.size()> i){
            return this.triplates.get(i);
        }else if(this.triplates.size()+this.suchis.size()>i){
            return this.suchis.get(i-this.triplates.size());
        } else if(this.triplates.size()+this.suchis.size()+this.sequences.size()>i){
            return this.sequences.get(i-(this.triplates.size()+this.suchis.size()));
        } else if(this.triplates.size()+this.suchis.size()+this.sequences.size()+this.colours.size()>i){
            return this.colours.get(i-(this.triplates.size()+this.suchis.size()+this.sequences.size()));
        } else if(this.triplates.size()+this.suchis.size()+this.sequences.size()+this.colours.size()+this.pairs.size()>i){
            return this.pairs.get(i-(this.triplates.size()+this.suchis.size()+this.sequences.size()+this.colours.size()));
        } else if(this.triplates.size()+this.suchis.size()+this.sequences.size()+this.colours.size()+this.pairs.size()+this.rest.size()>i){
            return this.rest.get(i-(this.triplates.size()+this.suchis.size()+this.sequences.size()+this.colours.size()+this.pairs.size()));
        }
        return null;
    }

    /**
     * Lists are emptied in place, so lists taken from the getters are emptied too; noofAces and
     * chokra keep their values.
     */
    public void clear(){
        this.triplates.clear();
        this.suchis.clear();
        this.sequences.clear();
        this.colours.clear();
        this.pairs.clear();
        this.rest.clear();
        this.sirs.clear();
    }

    /**
     * Compares card1 values, then card2, then card3, returning at the first difference, so the
     * first cards decide unless they tie. Example: card1 12 in both and card2 10 against 9 gives
     * FIRSTSIRGREAT.
     */
    public int compareColourSir(Sir sir1,Sir sir2){
        if(HandHelper.cardto13Mapping(sir1.card1)>HandHelper.cardto13Mapping(sir2.card1)){
            return FIRSTSIRGREAT;
        }else if(HandHelper.cardto13Mapping(sir2.card1)> HandHelper.cardto13Mapping(sir1.card1)){
            return  SECONDSIRGREAT;
        }else if(HandHelper.cardto13Mapping(sir1.card2)>HandHelper.cardto13Mapping(sir2.card2)){
            return FIRSTSIRGREAT;
        } else if(HandHelper.cardto13Mapping(sir2.card2)> HandHelper.cardto13Mapping(sir1.card2)){
            return SECONDSIRGREAT;
        }else if(HandHelper.cardto13Mapping(sir1.card3)>HandHelper.cardto13Mapping(sir2.card3)){
            return FIRSTSIRGREAT;
        } else if(HandHelper.cardto13Mapping(sir2.card3)> HandHelper.cardto13Mapping(sir1.card3)){
            return SECONDSIRGREAT;
        }
        return BOTHEQUAL;
    }

    public int totalSirssofar(){
        return this.triplates.size() +this.suchis.size()+this.sequences.size()+this.colours.size()+this.pairs.size()+this.rest.size();
    }


    public ArrayList<Sir> getTriplates() {
        return triplates;
    }

    /**
     * These setters swap the list itself, so getSir and clear then act on the caller's list.
     */
    public void setTriplates(ArrayList<Sir> triplates) {
        this.triplates = triplates;
    }

    public ArrayList<Sir> getSuchis() {
        return suchis;
    }

    public void setSuchis(ArrayList<Sir> suchis) {
        this.suchis = suchis;
    }

    public ArrayList<Sir> getSequences() {
        return sequences;
    }

    public void setSequences(ArrayList<Sir> sequences) {
        this.sequences = sequences;
    }

    public ArrayList<Sir> getColours() {
        return colours;
    }

    public void setColours(ArrayList<Sir> colours) {
        this.colours = colours;
    }

    public ArrayList<Sir> getPairs() {
        return pairs;
    }

    public void setPairs(ArrayList<Sir> pairs) {
        this.pairs = pairs;
    }

    public ArrayList<Sir> getRest() {
        return rest;
    }

    public void setRest(ArrayList<Sir> rest) {
        this.rest = rest;
    }
}
