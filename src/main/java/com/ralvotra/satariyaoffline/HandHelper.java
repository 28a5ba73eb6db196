/*
 * Sorts a hand of card codes into three-card sirs and ranks sirs against each other. A code from 1
 * to 52 has rank ceil(code/4)+1, from 2 to 14, and suit code % 4. arrangeHand runs greedy steps
 * that pull cards out of the shared set list in a fixed order: triplates, suchis, sequences,
 * colours, pairs, then the rest. Each step adds its sirs to typed lists and to the full sir list
 * of the Hand, and colours may trade cards with sequences already built. copyToArrangedSet and
 * copyRest flatten the result into arrangedset, and the static compare methods pick a winning sir,
 * with distributed settling exact ties.
 */
package com.ralvotra.satariyaoffline;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;

public class HandHelper {


    /**
     * These equal the values colurOfCard returns, card % 4, so within each rank's four codes the
     * highest is a SPADE; for example 52 gives 0, 51 gives 3 (HEART), 50 gives 2 (DIAMOND) and 49
     * gives 1 (CLUB).
     */
    public static final int SPADE = 0;
    public static final int CLUB = 1;
    public static final int DIAMOND = 2;
    public static final int HEART = 3;

    /**
     * Result codes of the compare methods, naming the winning argument by its position; a method
     * returns 0 when none of its branches picks a winner.
     */
    public static final int FIRST = 1;
    public static final int SECOND = 2;
    public static final int THIRD = 3;

    /**
     * Working list of card codes. The constructors store the caller's list itself, and each
     * arranging step removes the cards it groups, so after arrangeHand at most two cards are left
     * here.
     */
    public ArrayList<Integer> set;
    /**
     * Receives the sirs of every grouping step and is read by trySwapCard; it must be non-null
     * before arrangeHand or any step that adds sirs runs.
     */
    public Hand hand;
    /**
     * Flat output filled by copyToArrangedSet and copyRest. Nothing in this class clears it, so
     * each call appends after what is already there.
     */
    public ArrayList<Integer> arrangedset;

    /**
     * Leaves hand null, so only methods that never read hand, such as the check methods, the rank
     * and suit mappings, getCardsofColorFromSet and copyRest, work on an instance built this way.
     */
    public HandHelper(ArrayList<Integer> set) {

        this.set = set;
        arrangedset = new ArrayList<Integer>();
    }

    /**
     * Both arguments are kept by reference: the steps empty the caller's set list and fill the
     * caller's Hand.
     */
    public HandHelper(ArrayList<Integer> set, Hand hand) {

        this.set = set;
        this.hand = hand;
        arrangedset = new ArrayList<Integer>();
    }

    /**
     * The step order sets priority, since a card claimed by an earlier step is gone from set
     * before later steps look. Triplates go first, then suchis, then sequences. Colours come after
     * sequences because makeColours trades cards with the sequence sirs through trySwapCard. Pairs
     * and rest take what is left. The Hand returned is the one given to the constructor.
     */
    public Hand arrangeHand() {

        getTriplatefromSet();
        getSuchisfromSet();
        getSequence();
        makeColours();
        makePairs();
        makeRest();

        return hand;
    }

    /**
     * Removes the Triplate Cards from the Set. Adds the Triplates To the Hand.
     */
    public void getTriplatefromSet() {

        // Codes i, i-1, i-2 and i-3 share one rank, one code per suit, so a triplate is any three
        // of them; the list holds the three codes being tested.
        ArrayList<Integer> triplateCodes = new ArrayList<Integer>();


        // i runs over the top code of each rank, 52 (rank 14) down to 4 (rank 2), so triplates are
        // found and added highest rank first.
        for (int i = 52; i > 0; i -= 4) {


            // The first of four subsets leaves out i-3. Once one subset matches, at most one card
            // of that rank is still in set, so the later subsets of the same rank fail. For
            // example with 48, 47 and 45 in set, {48,47,46} fails and {48,47,45} matches.
            triplateCodes.add(i);
            triplateCodes.add(i - 1);
            triplateCodes.add(i - 2);

            if (set.containsAll(triplateCodes)) {

                // indexOf searches by Integer value, while remove(int) drops by position; each
                // index is looked up after the previous removal because later positions shift
                // down.
                int indexofFirstCard = set.indexOf(triplateCodes.get(0));
                int m1 = set.get(indexofFirstCard);
                set.remove(indexofFirstCard);

                int indexofSecondCard = set.indexOf(triplateCodes.get(1));
                int m2 = set.get(indexofSecondCard);
                set.remove(indexofSecondCard);

                int indexofThirdCard = set.indexOf(triplateCodes.get(2));
                int m3 = set.get(indexofThirdCard);
                set.remove(indexofThirdCard);

                // m1 to m3 keep the subset's order, highest code first. The same Sir object goes
                // into the triplate list and the full sir list, so a later change to it shows in
                // both.
                Sir sir = new Sir(m1, m2, m3);
                sir.setSirType("TRIPLATE");
                hand.getTriplates().add(sir);
                hand.getSirs().add(sir);
            }

            // Emptied before each new subset so containsAll tests exactly three codes.
            triplateCodes.clear();

            triplateCodes.add(i);
            triplateCodes.add(i - 1);
            triplateCodes.add(i - 3);

            if (set.containsAll(triplateCodes)) {

                int indexofFirstCard = set.indexOf(triplateCodes.get(0));
                int m1 = set.get(indexofFirstCard);
                set.remove(indexofFirstCard);

                int indexofSecondCard = set.indexOf(triplateCodes.get(1));
                int m2 = set.get(indexofSecondCard);
                set.remove(indexofSecondCard);

                int indexofThirdCard = set.indexOf(triplateCodes.get(2));
                int m3 = set.get(indexofThirdCard);
                set.remove(indexofThirdCard);

                Sir sir = new Sir(m1, m2, m3);
                sir.setSirType("TRIPLATE");
                hand.getTriplates().add(sir);
                hand.getSirs().add(sir);
            }

            triplateCodes.clear();

            triplateCodes.add(i);
            triplateCodes.add(i - 2);
            triplateCodes.add(i - 3);

            if (set.containsAll(triplateCodes)) {

                int indexofFirstCard = set.indexOf(triplateCodes.get(0));
                int m1 = set.get(indexofFirstCard);
                set.remove(indexofFirstCard);

                int indexofSecondCard = set.indexOf(triplateCodes.get(1));
                int m2 = set.get(indexofSecondCard);
                set.remove(indexofSecondCard);

                int indexofThirdCard = set.indexOf(triplateCodes.get(2));
                int m3 = set.get(indexofThirdCard);
                set.remove(indexofThirdCard);

                Sir sir = new Sir(m1, m2, m3);
                sir.setSirType("TRIPLATE");
                hand.getTriplates().add(sir);
                hand.getSirs().add(sir);
            }


            triplateCodes.clear();

            // The last subset is the only one without code i.
            triplateCodes.add(i - 1);
            triplateCodes.add(i - 2);
            triplateCodes.add(i - 3);

            if (set.containsAll(triplateCodes)) {

                int indexofFirstCard = set.indexOf(triplateCodes.get(0));
                int m1 = set.get(indexofFirstCard);
                set.remove(indexofFirstCard);

                int indexofSecondCard = set.indexOf(triplateCodes.get(1));
                int m2 = set.get(indexofSecondCard);
                set.remove(indexofSecondCard);

                int indexofThirdCard = set.indexOf(triplateCodes.get(2));
                int m3 = set.get(indexofThirdCard);
                set.remove(indexofThirdCard);

                Sir sir = new Sir(m1, m2, m3);
                sir.setSirType("TRIPLATE");
                hand.getTriplates().add(sir);
                hand.getSirs().add(sir);
            }

            triplateCodes.clear();

        }

    }

    /**
     * Removes the Suchi Cards from the Set. Adds the Suchi's To the Hand.
     */
    public void getSuchisfromSet() {

        // Codes 4 apart keep the same suit and step the rank by one, so three codes each 4 apart
        // form a run of three ranks in one suit. The fixed checks below cover runs that use rank
        // 14, and the loop covers the rest.
        ArrayList<Integer> suchiCodes = new ArrayList<Integer>();

        // 52, 48 and 44 are ranks 14, 13 and 12 of suit 0. This run is tested on its own because
        // the loop below starts at 48. The Sir keeps the listed order, so card1 is 52, card2 is 44
        // and card3 is 48.
        suchiCodes.add(52);
        suchiCodes.add(44);
        suchiCodes.add(48);

        if (set.containsAll(suchiCodes)) {

            int indexofFirstCard = set.indexOf(suchiCodes.get(0));
            int m1 = set.get(indexofFirstCard);
            set.remove(indexofFirstCard);

            int indexofSecondCard = set.indexOf(suchiCodes.get(1));
            int m2 = set.get(indexofSecondCard);
            set.remove(indexofSecondCard);

            int indexofThirdCard = set.indexOf(suchiCodes.get(2));
            int m3 = set.get(indexofThirdCard);
            set.remove(indexofThirdCard);

            Sir sir = new Sir(m1, m2, m3);
            sir.setSirType("SUCHI");
            hand.getSuchis().add(sir);
            hand.getSirs().add(sir);
        }

        suchiCodes.clear();

        // The same top run for suit 3, using codes one below the previous check; the two checks
        // after it do the same for suits 2 and 1.
        suchiCodes.add(51);
        suchiCodes.add(43);
        suchiCodes.add(47);

        if (set.containsAll(suchiCodes)) {

            int indexofFirstCard = set.indexOf(suchiCodes.get(0));
            int m1 = set.get(indexofFirstCard);
            set.remove(indexofFirstCard);

            int indexofSecondCard = set.indexOf(suchiCodes.get(1));
            int m2 = set.get(indexofSecondCard);
            set.remove(indexofSecondCard);

            int indexofThirdCard = set.indexOf(suchiCodes.get(2));
            int m3 = set.get(indexofThirdCard);
            set.remove(indexofThirdCard);

            Sir sir = new Sir(m1, m2, m3);
            sir.setSirType("SUCHI");
            hand.getSuchis().add(sir);
            hand.getSirs().add(sir);
        }

        suchiCodes.clear();

        suchiCodes.add(50);
        suchiCodes.add(42);
        suchiCodes.add(46);

        if (set.containsAll(suchiCodes)) {

            int indexofFirstCard = set.indexOf(suchiCodes.get(0));
            int m1 = set.get(indexofFirstCard);
            set.remove(indexofFirstCard);

            int indexofSecondCard = set.indexOf(suchiCodes.get(1));
            int m2 = set.get(indexofSecondCard);
            set.remove(indexofSecondCard);

            int indexofThirdCard = set.indexOf(suchiCodes.get(2));
            int m3 = set.get(indexofThirdCard);
            set.remove(indexofThirdCard);

            Sir sir = new Sir(m1, m2, m3);
            sir.setSirType("SUCHI");
            hand.getSuchis().add(sir);
            hand.getSirs().add(sir);
        }

        suchiCodes.clear();

        suchiCodes.add(49);
        suchiCodes.add(41);
        suchiCodes.add(45);

        if (set.containsAll(suchiCodes)) {

            int indexofFirstCard = set.indexOf(suchiCodes.get(0));
            int m1 = set.get(indexofFirstCard);
            set.remove(indexofFirstCard);

            int indexofSecondCard = set.indexOf(suchiCodes.get(1));
            int m2 = set.get(indexofSecondCard);
            set.remove(indexofSecondCard);

            int indexofThirdCard = set.indexOf(suchiCodes.get(2));
            int m3 = set.get(indexofThirdCard);
            set.remove(indexofThirdCard);

            Sir sir = new Sir(m1, m2, m3);
            sir.setSirType("SUCHI");
            hand.getSuchis().add(sir);
            hand.getSirs().add(sir);
        }

        suchiCodes.clear();

        // Rank 14 counted low: 52, 4 and 8 are ranks 14, 2 and 3 of suit 0. These checks come
        // after all the top runs, so a 14 already used there is gone. For example with 52, 48, 44,
        // 8 and 4 in set, 52, 44 and 48 form the top run and 4 and 8 stay for later steps.
        suchiCodes.add(52);
        suchiCodes.add(4);
        suchiCodes.add(8);

        if (set.containsAll(suchiCodes)) {

            int indexofFirstCard = set.indexOf(suchiCodes.get(0));
            int m1 = set.get(indexofFirstCard);
            set.remove(indexofFirstCard);

            int indexofSecondCard = set.indexOf(suchiCodes.get(1));
            int m2 = set.get(indexofSecondCard);
            set.remove(indexofSecondCard);

            int indexofThirdCard = set.indexOf(suchiCodes.get(2));
            int m3 = set.get(indexofThirdCard);
            set.remove(indexofThirdCard);

            Sir sir = new Sir(m1, m2, m3);
            sir.setSirType("SUCHI");
            hand.getSuchis().add(sir);
            hand.getSirs().add(sir);
        }

        suchiCodes.clear();

        suchiCodes.add(51);
        suchiCodes.add(3);
        suchiCodes.add(7);

        if (set.containsAll(suchiCodes)) {

            int indexofFirstCard = set.indexOf(suchiCodes.get(0));
            int m1 = set.get(indexofFirstCard);
            set.remove(indexofFirstCard);

            int indexofSecondCard = set.indexOf(suchiCodes.get(1));
            int m2 = set.get(indexofSecondCard);
            set.remove(indexofSecondCard);

            int indexofThirdCard = set.indexOf(suchiCodes.get(2));
            int m3 = set.get(indexofThirdCard);
            set.remove(indexofThirdCard);

            Sir sir = new Sir(m1, m2, m3);
            sir.setSirType("SUCHI");
            hand.getSuchis().add(sir);
            hand.getSirs().add(sir);
        }

        suchiCodes.clear();

        suchiCodes.add(50);
        suchiCodes.add(2);
        suchiCodes.add(6);

        if (set.containsAll(suchiCodes)) {

            int indexofFirstCard = set.indexOf(suchiCodes.get(0));
            int m1 = set.get(indexofFirstCard);
            set.remove(indexofFirstCard);

            int indexofSecondCard = set.indexOf(suchiCodes.get(1));
            int m2 = set.get(indexofSecondCard);
            set.remove(indexofSecondCard);

            int indexofThirdCard = set.indexOf(suchiCodes.get(2));
            int m3 = set.get(indexofThirdCard);
            set.remove(indexofThirdCard);

            Sir sir = new Sir(m1, m2, m3);
            sir.setSirType("SUCHI");
            hand.getSuchis().add(sir);
            hand.getSirs().add(sir);
        }

        suchiCodes.clear();

        suchiCodes.add(49);
        suchiCodes.add(1);
        suchiCodes.add(5);

        if (set.containsAll(suchiCodes)) {

            int indexofFirstCard = set.indexOf(suchiCodes.get(0));
            int m1 = set.get(indexofFirstCard);
            set.remove(indexofFirstCard);

            int indexofSecondCard = set.indexOf(suchiCodes.get(1));
            int m2 = set.get(indexofSecondCard);
            set.remove(indexofSecondCard);

            int indexofThirdCard = set.indexOf(suchiCodes.get(2));
            int m3 = set.get(indexofThirdCard);
            set.remove(indexofThirdCard);

            Sir sir = new Sir(m1, m2, m3);
            sir.setSirType("SUCHI");
            hand.getSuchis().add(sir);
            hand.getSirs().add(sir);
        }

        suchiCodes.clear();

        // i is the top code of a window, stepping from 48 (rank 13) down. Each pass tries the run
        // ending at rank ceil(i/4)+1 in all four suits, suit 0 first. For i of 8 and 4 the lowest
        // code is 0 or below, outside 1 to 52, so the lowest run found is 12, 8, 4. Higher runs
        // are taken first: with spade codes 48, 44, 40 and 36, the run 48, 44, 40 is taken and 36
        // stays.
        for (int i = 48; i > 0; i -= 4) {


            suchiCodes.add(i);
            suchiCodes.add(i - 4);
            suchiCodes.add(i - 8);

            if (set.containsAll(suchiCodes)) {

                int indexofFirstCard = set.indexOf(suchiCodes.get(0));
                int m1 = set.get(indexofFirstCard);
                set.remove(indexofFirstCard);

                int indexofSecondCard = set.indexOf(suchiCodes.get(1));
                int m2 = set.get(indexofSecondCard);
                set.remove(indexofSecondCard);

                int indexofThirdCard = set.indexOf(suchiCodes.get(2));
                int m3 = set.get(indexofThirdCard);
                set.remove(indexofThirdCard);

                // Built as m3, m2, m1, so card1 holds the lowest code of the run, unlike the fixed
                // checks above.
                Sir sir = new Sir(m3, m2, m1);
                sir.setSirType("SUCHI");
                hand.getSuchis().add(sir);
                hand.getSirs().add(sir);
            }

            suchiCodes.clear();

            // i-1, i-5 and i-9 form the same ranks in suit 3; the next two groups use suits 2 and
            // 1.
            suchiCodes.add(i - 1);
            suchiCodes.add(i - 5);
            suchiCodes.add(i - 9);

            if (set.containsAll(suchiCodes)) {

                int indexofFirstCard = set.indexOf(suchiCodes.get(0));
                int m1 = set.get(indexofFirstCard);
                set.remove(indexofFirstCard);

                int indexofSecondCard = set.indexOf(suchiCodes.get(1));
                int m2 = set.get(indexofSecondCard);
                set.remove(indexofSecondCard);

                int indexofThirdCard = set.indexOf(suchiCodes.get(2));
                int m3 = set.get(indexofThirdCard);
                set.remove(indexofThirdCard);

                Sir sir = new Sir(m3, m2, m1);
                sir.setSirType("SUCHI");
                hand.getSuchis().add(sir);
                hand.getSirs().add(sir);
            }

            suchiCodes.clear();

            suchiCodes.add(i - 2);
            suchiCodes.add(i - 6);
            suchiCodes.add(i - 10);

            if (set.containsAll(suchiCodes)) {

                int indexofFirstCard = set.indexOf(suchiCodes.get(0));
                int m1 = set.get(indexofFirstCard);
                set.remove(indexofFirstCard);

                int indexofSecondCard = set.indexOf(suchiCodes.get(1));
                int m2 = set.get(indexofSecondCard);
                set.remove(indexofSecondCard);

                int indexofThirdCard = set.indexOf(suchiCodes.get(2));
                int m3 = set.get(indexofThirdCard);
                set.remove(indexofThirdCard);

                Sir sir = new Sir(m3, m2, m1);
                sir.setSirType("SUCHI");
                hand.getSuchis().add(sir);
                hand.getSirs().add(sir);
            }


            suchiCodes.clear();

            suchiCodes.add(i - 3);
            suchiCodes.add(i - 7);
            suchiCodes.add(i - 11);

            if (set.containsAll(suchiCodes)) {

                int indexofFirstCard = set.indexOf(suchiCodes.get(0));
                int m1 = set.get(indexofFirstCard);
                set.remove(indexofFirstCard);

                int indexofSecondCard = set.indexOf(suchiCodes.get(1));
                int m2 = set.get(indexofSecondCard);
                set.remove(indexofSecondCard);

                int indexofThirdCard = set.indexOf(suchiCodes.get(2));
                int m3 = set.get(indexofThirdCard);
                set.remove(indexofThirdCard);

                Sir sir = new Sir(m3, m2, m1);
                sir.setSirType("SUCHI");
                hand.getSuchis().add(sir);
                hand.getSirs().add(sir);
            }

            suchiCodes.clear();

        }

    }

    /**
     * Makes the Pairs from the remaining cards, each completed with one leftover card,
     * and adds the Pair Sirs to the Hand.
     */
    public void makePairs() {

        // pairsCards collects the two cards of each pair in the order found; pairSir collects the
        // finished PAIR sirs.
        ArrayList<Integer> pairsCards = new ArrayList<>();
        ArrayList<Sir> pairSir = new ArrayList<>();

        // Descending order puts the cards of one rank next to each other, highest rank first, so
        // comparing neighbours finds the pairs and the highest pairs are taken first.
        Collections.sort(set);

        Collections.reverse(set);

        for (int i = 0; i < set.size() - 1; i++) {

            int firstCard;
            int secondCard;
            firstCard = set.get(i);
            secondCard = set.get((i + 1));

            if (card52to13Mapping(firstCard) == card52to13Mapping(secondCard)) {

                pairsCards.add(set.get(i));
                pairsCards.add(set.get(i + 1));

                // The higher position is removed first so that position i still holds the first
                // card of the pair for the second removal.
                set.remove(i + 1);
                set.remove(i);

                // After the loop's i++ this examines position i again, which now holds the card
                // that slid in; at i = 0 it briefly becomes -1 and returns to 0.
                i--;
            }

            // Pairing stops once the pair count reaches a third of the leftover count, using
            // integer division, so every pair still has a leftover card to complete it. For
            // example, with 6 cards one pair leaves 4, and 4 / 3 * 2 = 2 is reached by the 2 pair
            // cards, so pairing stops. With fewer than 3 cards left and no pair yet, 0 <= 0 ends
            // the loop at once.
            if ((set.size() / 3) * 2 <= pairsCards.size()) {
                break;
            }

        }

        // With no pair or no card left to complete one, no PAIR sirs are made and setPairs below
        // receives an empty list.
        if (set.size() != 0 && pairsCards.size() != 0) {

            for (int i = 0; i < pairsCards.size(); i += 2) {

                // Each pair is completed by the highest leftover card, taken from the front while
                // set is still in descending order. The odd card is stored as card1.
                int m1 = set.get(0);
                // Worked example: the descending set 52, 51, 40, 30, 20, 12 pairs 52 and 51, both
                // rank 14, leaving four cards, and 4 / 3 * 2 = 2 stops pairing. Here m1 is 40, so
                // the sir is 40, 52, 51 and set keeps 30, 20, 12 for makeRest.
                Sir sir = new Sir(m1, pairsCards.get(i), pairsCards.get(i + 1));
                sir.setSirType("PAIR");
                pairSir.add(sir);
                hand.getSirs().add(sir);
                set.remove(0);

            }
        }

        // Replaces the Hand's pair list with the new one; the same sirs were already added to the
        // full sir list in the loop.
        hand.setPairs(pairSir);
    }

    /**
     * Flattens the sirs, three codes each, in the fixed order triplates, suchis, sequences,
     * colours, pairs, rest, reading from the Hand given rather than the field. Codes are appended
     * after anything already in arrangedset, and the list returned is that same field.
     */
    public ArrayList<Integer> copyToArrangedSet(Hand hand) {

        ArrayList<Sir> triplates = hand.getTriplates();
        ArrayList<Sir> suchis = hand.getSuchis();
        ArrayList<Sir> seq = hand.getSequences();
        ArrayList<Sir> col = hand.getColours();
        ArrayList<Sir> pairs = hand.getPairs();
        ArrayList<Sir> rest = hand.getRest();


        for (int i = 0; i < triplates.size(); i++) {
            arrangedset.add(triplates.get(i).card1);
            arrangedset.add(triplates.get(i).card2);
            arrangedset.add(triplates.get(i).card3);

        }
        for (int i = 0; i < suchis.size(); i++) {
            arrangedset.add(suchis.get(i).card1);
            arrangedset.add(suchis.get(i).card2);
            arrangedset.add(suchis.get(i).card3);
        }
        for (int i = 0; i < seq.size(); i++) {
            arrangedset.add(seq.get(i).card1);
            arrangedset.add(seq.get(i).card2);
            arrangedset.add(seq.get(i).card3);
        }
        for (int i = 0; i < col.size(); i++) {
            arrangedset.add(col.get(i).card1);
            arrangedset.add(col.get(i).card2);
            arrangedset.add(col.get(i).card3);
        }
        for (int i = 0; i < pairs.size(); i++) {
            arrangedset.add(pairs.get(i).card1);
            arrangedset.add(pairs.get(i).card2);
            arrangedset.add(pairs.get(i).card3);
        }
        for (int i = 0; i < rest.size(); i++) {
            arrangedset.add(rest.get(i).card1);
            arrangedset.add(rest.get(i).card2);
            arrangedset.add(rest.get(i).card3);
        }

        return arrangedset;
    }

    /**
     * Appends the cards still in set, which after arrangeHand are the one or two makeRest could
     * not group, after whatever arrangedset holds; run after copyToArrangedSet it puts these
     * leftovers last.
     */
    public void copyRest() {

        for (int i = 0; i < set.size(); i++) {
            arrangedset.add(set.get(i));
        }

    }

    public void makeRest() {
        ArrayList<Sir> rest = new ArrayList<>();

        // The bound set.size() - 2 guarantees that positions i+1 and i+2 exist. Groups take cards
        // in set's current order, which is descending after makePairs; for example 7 cards give
        // two REST sirs from positions 0 to 5 and leave one card.
        for (int i = 0; i < set.size() - 2; i += 3) {
            int m1 = set.get(i);
            int m2 = set.get(i + 1);
            int m3 = set.get(i + 2);
            Sir sir = new Sir(m1, m2, m3);
            sir.setSirType("REST");
            hand.getRest().add(sir);
            hand.getSirs().add(sir);
        }
        // The grouped cards leave set, as in the steps before, so only the final one or two stay.
        set.subList(0, set.size() - set.size() % 3).clear();

    }

    /**
     * Returns positions in set, not card codes, of each card whose suit equals color; the
     * positions hold only until set next changes.
     */
    public ArrayList<Integer> getCardsofColorFromSet(int card, int color) {

        ArrayList<Integer> colorCardsIndexes = new ArrayList<>();
        int newcard;
        int newcolor;

        for (int i = 0; i < set.size(); i++) {

            newcard = set.get(i);
            newcolor = colurOfCard(newcard);

            if (newcolor == color) {
                colorCardsIndexes.add(i);
            }

        }

        return colorCardsIndexes;
    }

    /**
     * Builds COLOUR sirs, three cards of one suit, from what is left in set. Each pass takes the
     * card at position i as leader and gathers later cards of its suit. A card of another suit may
     * be traded for a same-rank card of the wanted suit held in a sequence, or, while nothing is
     * gathered yet, the leader may be recoloured instead. A leader that cannot complete a colour
     * is passed over.
     */
    public void makeColours() {

        int firstCard, secondCard;
        int firstCardColor, secondCardColor;
        boolean sirmade;
        int swapedCard;

        // Positions in set of the cards gathered for the colour being built; the leader's position
        // i is always first.
        ArrayList<Integer> cardColurIndexes = new ArrayList<>();

        // Descending order makes each leader outrank the cards after it, so the gathered cards
        // stay in descending order as well.
        Collections.sort(set);
        Collections.reverse(set);

        int i = 0;
        int size = set.size();
        // size tracks set.size() and drops by 3 with each colour. Colours are only sought while
        // more than three cards are left, so exactly three cards are never turned into a colour
        // here.
        while (i < size && size > 3) {

            cardColurIndexes.add(i);

            firstCard = set.get(i);
            firstCardColor = colurOfCard(firstCard);
            sirmade = false;

            for (int j = i + 1; j < size; j++) {

                secondCard = set.get(j);
                secondCardColor = colurOfCard(secondCard);

                if (firstCardColor == secondCardColor) {

                    cardColurIndexes.add(j);

                } else {

                    // Worked example: set 48, 42, 36, 24 with a sequence holding 44. Leader 48 has
                    // suit 0; 42 has rank 12 and suit 2, so trySwapCard(42, 0) puts 42 into the
                    // sequence and returns 44, the rank-12 card of suit 0, which replaces 42 at
                    // position 1. Then 36, suit 0, completes the colour 48, 44, 36. The sequence
                    // keeps its ranks because it received a card of the same rank.
                    swapedCard = trySwapCard(secondCard, firstCardColor);

                    if (swapedCard != -1) {

                        Log.d("line no 533 Card to Sir", String.valueOf(secondCard));
                        Log.d("line no 533 Card f Sir", String.valueOf(swapedCard));
                        cardColurIndexes.add(j);
                        set.remove(j);
                        set.add(j, swapedCard);
                    } else {

                        // Only while the leader is still alone: rather than bringing the second
                        // card into the leader's suit, the leader is traded into a sequence for
                        // its same-rank card in the second card's suit, and the search for a third
                        // card continues from j+1 in that suit.
                        if (cardColurIndexes.size() == 1) {

                            // try to recolour the first card instead
                            swapedCard = trySwapCard(firstCard, secondCardColor);
                            if (swapedCard != -1) {

                                Log.d("line no 545 Card to Sir", String.valueOf(firstCard));
                                Log.d("line no 546 Card f Sir", String.valueOf(swapedCard));
                                int newfirstCard = swapedCard;
                                int newcardColor = colurOfCard(newfirstCard);
                                cardColurIndexes.add(j);
                                set.remove(i);
                                set.add(i, swapedCard);
                                sirmade = false;

                                // cardColurIndexes holds exactly two positions on entry, so any
                                // card added here is the third and completes a colour at once; a
                                // card traded in by this loop is therefore always used.
                                for (int k = j + 1; k < size; k++) {

                                    int thirdCard = set.get(k);
                                    int thirdCardColor = colurOfCard(thirdCard);

                                    if (newcardColor == thirdCardColor) {
                                        cardColurIndexes.add(k);
                                    } else {

                                        swapedCard = trySwapCard(thirdCard, newcardColor);
                                        if (swapedCard != -1) {

                                            Log.d("line no 563 Card to Sir", String.valueOf(thirdCard));
                                            Log.d("line no 564 Card f Sir", String.valueOf(swapedCard));

                                            cardColurIndexes.add(k);

                                            set.remove(k);
                                            set.add(k, swapedCard);
                                        }
                                    }

                                    if (cardColurIndexes.size() == 3) {

                                        // The codes are read before anything is removed, and
                                        // removal goes by value, because each removal shifts the
                                        // positions held in cardColurIndexes.
                                        int m1 = set.get(cardColurIndexes.get(0));
                                        int m2 = set.get(cardColurIndexes.get(1));
                                        int m3 = set.get(cardColurIndexes.get(2));

                                        Sir sir = new Sir(m1, m2, m3);
                                        sir.setSirType("COLOUR");
                                        hand.getColours().add(sir);
                                        hand.getSirs().add(sir);

                                        size -= 3;
                                        set.remove(set.indexOf(m1));
                                        set.remove(set.indexOf(m2));
                                        set.remove(set.indexOf(m3));

                                        cardColurIndexes.clear();

                                        sirmade = true;
                                        break;
                                    }
                                }

                                // No third card was found: newfirstCard goes back into the
                                // sequence position now holding firstCard, and trySwapCard returns
                                // firstCard, which is put back at position i.
                                if (!sirmade) {

                                    // swap the original first card back
                                    swapedCard = trySwapCard(newfirstCard, firstCardColor);
                                    Log.d("line no 592 Card to Sir", String.valueOf(firstCard));
                                    Log.d("line no 593 Card f Sir", String.valueOf(swapedCard));
                                    set.remove(i);
                                    set.add(i, swapedCard);
                                    // Only the first card stays gathered, so later cards of its
                                    // suit can still join it.
                                    cardColurIndexes.clear();
                                    cardColurIndexes.add(i);
                                } else {
                                    // The colour's cards are gone from set, so the positions
                                    // after j no longer hold the cards they did.
                                    break;
                                }
                            }
                        }
                    }
                }

                // Checked after every candidate j, so a colour is made as soon as three cards are
                // gathered and the scan stops there.
                if (cardColurIndexes.size() == 3) {

                    int m1 = set.get(cardColurIndexes.get(0));
                    int m2 = set.get(cardColurIndexes.get(1));
                    int m3 = set.get(cardColurIndexes.get(2));

                    Sir sir = new Sir(m1, m2, m3);
                    sir.setSirType("COLOUR");
                    hand.getColours().add(sir);
                    hand.getSirs().add(sir);

                    // size shrinks with set so the j loops and the while test see the new length.
                    size -= 3;

                    set.remove(set.indexOf(m1));
                    set.remove(set.indexOf(m2));
                    set.remove(set.indexOf(m3));

                    cardColurIndexes.clear();

                    sirmade = true;
                    break;

                }


            }

            // After a colour the following cards have shifted into position i, so i stays;
            // otherwise this leader is skipped.
            if (!sirmade) {
                i++;
                cardColurIndexes.clear();
            }


        }
        // Called once after the loop; with fewer than two colours it changes nothing.
        makeColourSirBetter();


    }

    /**
     * Puts card into a sequence sir in place of the card of the same rank with colour cardColur.
     *
     * @return -1 if could not make the colour or id of the swapped card with color-> cardColur
     */
    public int trySwapCard(int card, int cardColur) {

        // seq holds the Hand's own sequence Sir objects, so a trade here also changes those sirs
        // in the Hand's full sir list.
        ArrayList<Sir> seq = this.hand.getSequences();
        int cardCode = -1;

        // Every sequence and position is checked without stopping early. cardCode stays -1 unless
        // a position holds a card of card's rank in suit cardColur; that card's code is then
        // returned and card takes its place.
        for (int i = 0; i < seq.size(); i++) {

            Sir sir = seq.get(i);
            int card1 = sir.getCard1();
            int card1Colur = colurOfCard(card1);
            int card2 = sir.getCard2();
            int card2Colur = colurOfCard(card2);
            int card3 = sir.getCard3();
            int card3Colur = colurOfCard(card3);

            // Ranks and suits were read into locals before any write, so a trade into card1 does
            // not affect the tests on card2 and card3.
            if (card52to13Mapping(card1) == card52to13Mapping(card) && card1Colur == cardColur) {

                Log.d("in swap card C bswaping", String.valueOf(cardCode));
                cardCode = sir.card1;
                Log.d("in swap card af swaping", String.valueOf(cardCode));
                Log.d("inswap S card bswaping", String.valueOf(sir.card1));
                sir.card1 = card;
                Log.d("inswap a card bswaping", String.valueOf(sir.card1));

            }


            if (card52to13Mapping(card2) == card52to13Mapping(card) && card2Colur == cardColur) {

                Log.d("inswap a card bswaping", String.valueOf(cardCode));
                cardCode = sir.card2;
                Log.d("inswap a card bswaping", String.valueOf(cardCode));
                Log.d("inswap Sa card bswaping", String.valueOf(sir.card2));
                sir.card2 = card;
                Log.d("inswap Sa  ar swaping", String.valueOf(sir.card2));

            }


            if (card52to13Mapping(card3) == card52to13Mapping(card) && card3Colur == cardColur) {

                Log.d("in swap card b swaping", String.valueOf(cardCode));
                cardCode = sir.card3;
                Log.d("in swap card a swaping", String.valueOf(cardCode));
                Log.d("inswap Sa card bswaping", String.valueOf(sir.card2));
                sir.card3 = card;
                Log.d("in swap Sa a swaping", String.valueOf(sir.card3));

            }

        }

        Log.d("Returned from swap", String.valueOf(cardCode));
        return cardCode;
    }


    /**
     * Removes the Sequence Cards from the Set. Adds the Sequence Cards To Hand.
     */
    public void getSequence() {
        // sequenceCodes holds the three ranks sought. sequenceCodes13 holds the rank of each card
        // at the same position as in set, and both lists shrink at the same index so they stay
        // aligned.
        ArrayList<Integer> sequenceCodes = new ArrayList<Integer>();

        ArrayList<Integer> sequenceCodes13 = new ArrayList<Integer>();

        for (int i = 0; i < set.size(); i++) {
            sequenceCodes13.add(card52to13Mapping(set.get(i)));
        }


        // Ranks 14, 12 and 13 in any suits: the top run is tried first and on its own because the
        // loop below starts at 13. Cards are taken in the listed order, so card1 has rank 14.
        sequenceCodes.add(14);
        sequenceCodes.add(12);
        sequenceCodes.add(13);

        if (sequenceCodes13.containsAll(sequenceCodes)) {

            // indexOf returns the first card of that rank in set's current order, so when two
            // cards share the rank the earlier one in set is used.
            int indexofFirstCard = sequenceCodes13.indexOf(sequenceCodes.get(0));
            int m1 = set.get(indexofFirstCard);
            set.remove(indexofFirstCard);
            sequenceCodes13.remove(indexofFirstCard);

            int indexofSecondCard = sequenceCodes13.indexOf(sequenceCodes.get(1));
            int m2 = set.get(indexofSecondCard);
            set.remove(indexofSecondCard);
            sequenceCodes13.remove(indexofSecondCard);

            int indexofThirdCard = sequenceCodes13.indexOf(sequenceCodes.get(2));
            int m3 = set.get(indexofThirdCard);
            set.remove(indexofThirdCard);
            sequenceCodes13.remove(indexofThirdCard);

            Sir sir = new Sir(m1, m2, m3);
            sir.setSirType("SEQUENCE");
            hand.getSequences().add(sir);
            hand.getSirs().add(sir);
        }


        sequenceCodes.clear();

        // Rank 14 counted low with 2 and 3, tried only after the top run has had its chance to use
        // a 14.
        sequenceCodes.add(14);
        sequenceCodes.add(2);
        sequenceCodes.add(3);

        if (sequenceCodes13.containsAll(sequenceCodes)) {

            int indexofFirstCard = sequenceCodes13.indexOf(sequenceCodes.get(0));
            int m1 = set.get(indexofFirstCard);
            set.remove(indexofFirstCard);
            sequenceCodes13.remove(indexofFirstCard);

            int indexofSecondCard = sequenceCodes13.indexOf(sequenceCodes.get(1));
            int m2 = set.get(indexofSecondCard);
            set.remove(indexofSecondCard);
            sequenceCodes13.remove(indexofSecondCard);

            int indexofThirdCard = sequenceCodes13.indexOf(sequenceCodes.get(2));
            int m3 = set.get(indexofThirdCard);
            set.remove(indexofThirdCard);
            sequenceCodes13.remove(indexofThirdCard);

            Sir sir = new Sir(m1, m2, m3);
            sir.setSirType("SEQUENCE");
            hand.getSequences().add(sir);
            hand.getSirs().add(sir);
        }


        // i is the top rank of a window, 13 down to 4, so the lowest run is 4, 3, 2. Each window
        // is tested once, so cards that could form two runs with the same ranks give only one
        // here.
        for (int i = 13; i > 3; i -= 1) {

            sequenceCodes.clear();

            sequenceCodes.add(i);
            sequenceCodes.add((i - 1));
            sequenceCodes.add(i - 2);

            if (sequenceCodes13.containsAll(sequenceCodes)) {

                int indexofFirstCard = sequenceCodes13.indexOf(sequenceCodes.get(0));
                int m1 = set.get(indexofFirstCard);
                set.remove(indexofFirstCard);
                sequenceCodes13.remove(indexofFirstCard);

                int indexofSecondCard = sequenceCodes13.indexOf(sequenceCodes.get(1));
                int m2 = set.get(indexofSecondCard);
                set.remove(indexofSecondCard);
                sequenceCodes13.remove(indexofSecondCard);

                int indexofThirdCard = sequenceCodes13.indexOf(sequenceCodes.get(2));
                int m3 = set.get(indexofThirdCard);
                set.remove(indexofThirdCard);
                sequenceCodes13.remove(indexofThirdCard);

                // Built as m3, m2, m1, so card1 has the lowest rank of the run.
                Sir sir = new Sir(m3, m2, m1);
                sir.setSirType("SEQUENCE");
                hand.getSequences().add(sir);
                hand.getSirs().add(sir);
            }
        }

    }


    /**
     * @return true if the three card codes have the same rank
     */
    public boolean checkTriple(int code1, int code2, int code3) {


        // Only ranks are compared and suits do not matter; for example 52, 51 and 50 all map to
        // 14.
        int card1 = card52to13Mapping(code1);
        int card2 = card52to13Mapping(code2);
        int card3 = card52to13Mapping(code3);

        if (card1 == card2 && card2 == card3)
            return true;
        else return false;

    }

    /**
     * Sorting the codes first lets the test accept the cards in any order.
     */
    public boolean checkSuchi(int card1, int card2, int card3) {

        ArrayList<Integer> sir = new ArrayList<Integer>();
        sir.add(card1);
        sir.add(card2);
        sir.add(card3);

        Collections.sort(sir);

        // Steps of 4 mean one suit and three rising ranks, as with 1, 5, 9. Steps of 4 and then 44
        // match the run with rank 14 counted low, as with 4, 8, 52 (ranks 2, 3, 14).
        if (sir.get(0) + 4 == sir.get(1) && sir.get(1) + 4 == sir.get(2))
            return true;
        else if (sir.get(0) + 4 == sir.get(1) && sir.get(1) + 44 == sir.get(2))
            return true;
        else
            return false;
    }


    public boolean checkSequence(int card1, int card2, int card3) {

        ArrayList<Integer> sir = new ArrayList<Integer>();

        sir.add(card52to13Mapping(card1));
        sir.add(card52to13Mapping(card2));
        sir.add(card52to13Mapping(card3));

        Collections.sort(sir);

        // Ranks r, r+1 and r+2 in any suits, or 2, 3 and 14, where 3 + 11 = 14.
        if (sir.get(0) + 1 == sir.get(1) && sir.get(1) + 1 == sir.get(2))
            return true;
        else if (sir.get(0) + 1 == sir.get(1) && sir.get(1) + 11 == sir.get(2))
            return true;
        else
            return false;
    }


    public boolean isColour(int card1, int card2, int card3) {

        // A run in one suit is also single-suited, so suchis are excluded first and only same-suit
        // cards that are not a run count as a colour.
        boolean isSuchi = checkSuchi(card1, card2, card3);

        if (isSuchi)
            return false;
        else
            return (colurOfCard(card1) == colurOfCard(card2) && colurOfCard(card2) == colurOfCard(card3));
    }

    /**
     * Pair sirs are first reordered so that card1 is the odd card, then compared by
     * the paired rank, then by the odd card; a full tie is settled by distributed.
     */

    public static int comparePair(Sir sir1, Sir sir2, Sir sir3, int distributed) {

        // Each sir is first reordered in place, so the caller's Sir objects change: card1 becomes
        // the card of odd rank and card2 and card3 the pair. From then on card2's rank is the pair
        // rank used in every test below.
        int result = 0;

        // Pair in card1 and card2: swapping card1 and card3 moves the odd card to card1. Pair in
        // card1 and card3: the next test swaps card1 and card2 instead. For example 20, 19, 8
        // becomes 8, 19, 20, and 20, 8, 19 becomes 8, 20, 19; a pair already in card2 and card3
        // stays as it is.
        if (cardto13Mapping(sir1.getCard1()) == cardto13Mapping(sir1.getCard2())) {

            int card = sir1.getCard1();
            sir1.setCard1(sir1.getCard3());
            sir1.setCard3(card);
        }
        if (cardto13Mapping(sir1.getCard1()) == cardto13Mapping(sir1.getCard3())) {
            int card2 = sir1.getCard2();
            sir1.setCard2(sir1.getCard1());
            sir1.setCard1(card2);
        }

        if (cardto13Mapping(sir2.getCard1()) == cardto13Mapping(sir2.getCard2())) {

            int card = sir2.getCard1();
            sir2.setCard1(sir2.getCard3());
            sir2.setCard3(card);
        }
        if (cardto13Mapping(sir2.getCard1()) == cardto13Mapping(sir2.getCard3())) {
            int card2 = sir2.getCard2();
            sir2.setCard2(sir2.getCard1());
            sir2.setCard1(card2);
        }

        if (cardto13Mapping(sir3.getCard1()) == cardto13Mapping(sir3.getCard2())) {

            int card = sir3.getCard1();
            sir3.setCard1(sir3.getCard3());
            sir3.setCard3(card);
        }
        if (cardto13Mapping(sir3.getCard1()) == cardto13Mapping(sir3.getCard3())) {
            int card2 = sir3.getCard2();
            sir3.setCard2(sir3.getCard1());
            sir3.setCard1(card2);
        }



        /*
                                            if first is greater
         */
        if (cardto13Mapping(sir1.getCard2()) > cardto13Mapping(sir2.getCard2()) && cardto13Mapping(sir1.getCard2()) > cardto13Mapping(sir3.getCard2())) {

            // One pair rank strictly above both others wins outright; the two branches after this
            // one do the same for the second and third sir.
            result = FIRST;


        }

        /*
                                            if second is greater
         */
        else if (cardto13Mapping(sir2.getCard2()) > cardto13Mapping(sir3.getCard2()) && cardto13Mapping(sir2.getCard2()) > cardto13Mapping(sir1.getCard2())) {
            result = SECOND;

        }

        /*
                                            if third is greater
         */
        else if (cardto13Mapping(sir3.getCard2()) > cardto13Mapping(sir2.getCard2()) && cardto13Mapping(sir3.getCard2()) > cardto13Mapping(sir1.getCard2())) {
            result = THIRD;

        }

        /*
                        if first and second are equal (and greater than third)
         */
        else if (cardto13Mapping(sir1.getCard2()) == cardto13Mapping(sir2.getCard2()) && cardto13Mapping(sir1.getCard2()) > cardto13Mapping(sir3.getCard2())) {

            // Two pair ranks tie above the third: the odd cards decide, and if they also tie,
            // distributed does.
            if (cardto13Mapping(sir1.getCard1()) == cardto13Mapping(sir2.getCard1())) {

                if (distributed == 1)
                    result = SECOND;
                else result = FIRST;
            } else if (cardto13Mapping(sir1.getCard1()) > cardto13Mapping(sir2.getCard1())) {
                result = FIRST;
            } else if (cardto13Mapping(sir1.getCard1()) < cardto13Mapping(sir2.getCard1())) {
                result = SECOND;
            }
        }

        /*
                if first and second are equal (and less than third)
         */
        else if (cardto13Mapping(sir1.getCard2()) == cardto13Mapping(sir2.getCard2()) && cardto13Mapping(sir1.getCard2()) < cardto13Mapping(sir3.getCard2())) {
            result = THIRD;

        }
        /*
        if first and third are equal (1st>2nd)
         */
        else if (cardto13Mapping(sir1.getCard2()) == cardto13Mapping(sir3.getCard2()) && cardto13Mapping(sir1.getCard2()) > cardto13Mapping(sir2.getCard2())) {

            // Pairs of the first and third tie above the second: distributed 3 gives the tie to
            // the first sir, any other value to the third.
            if (cardto13Mapping(sir1.getCard1()) == cardto13Mapping(sir3.getCard1())) {

                if (distributed == 3)
                    result = FIRST;
                else result = THIRD;
            }

            else if (cardto13Mapping(sir1.getCard1()) > cardto13Mapping(sir3.getCard1())) {
                result = FIRST;
            } else if (cardto13Mapping(sir1.getCard1()) < cardto13Mapping(sir3.getCard1())) {
                result = THIRD;
            }


        }


        /*
                if first and third are equal (1st<2nd)
         */
        else if (cardto13Mapping(sir1.getCard2()) == cardto13Mapping(sir3.getCard2()) && cardto13Mapping(sir1.getCard2()) < cardto13Mapping(sir2.getCard2())) {
            result = SECOND;
        }


        /*
          if second and third are equal (2nd>1st)
         */
        else if (cardto13Mapping(sir2.getCard2()) == cardto13Mapping(sir3.getCard2()) && cardto13Mapping(sir2.getCard2()) > cardto13Mapping(sir1.getCard2())) {

            // Pairs of the second and third tie above the first: distributed 1 or 3 gives the tie
            // to the second sir, any other value to the third.
            if (cardto13Mapping(sir2.getCard1()) == cardto13Mapping(sir3.getCard1())) {

                if (distributed == 1 || distributed == 3) {
                    result = SECOND;
                } else {
                    result = THIRD;
                }


            }

            else if (cardto13Mapping(sir2.getCard1()) > cardto13Mapping(sir3.getCard1())) {
                result = SECOND;
            } else if (cardto13Mapping(sir2.getCard1()) < cardto13Mapping(sir3.getCard1())) {
                result = THIRD;
            }


        }

        /*
         if second and third are equal (2nd<1st)
         */

        else if (cardto13Mapping(sir2.getCard2()) == cardto13Mapping(sir3.getCard2()) && cardto13Mapping(sir2.getCard2()) < cardto13Mapping(sir1.getCard2())) {
            result = FIRST;
        }

        // Stays 0 only when every branch fails, as when all three pair ranks are equal, which
        // would take six cards of one rank.
        return result;
    }

    /*
    If both pairs are the same: distributed 1 gives SECOND, otherwise FIRST
     */

    public static int comparePair(Sir sir1, Sir sir2, int distributed) {

        // Reorders both sirs in place like the three-sir version, so card1 is the odd card, then
        // compares pair ranks and after them the odd cards.
        int result = 0;

        if (cardto13Mapping(sir1.getCard1()) == cardto13Mapping(sir1.getCard2())) {

            int card = sir1.getCard1();
            sir1.setCard1(sir1.getCard3());
            sir1.setCard3(card);
        }
        if (cardto13Mapping(sir1.getCard1()) == cardto13Mapping(sir1.getCard3())) {
            int card2 = sir1.getCard2();
            sir1.setCard2(sir1.getCard1());
            sir1.setCard1(card2);
        }

        if (cardto13Mapping(sir2.getCard1()) == cardto13Mapping(sir2.getCard2())) {

            int card = sir2.getCard1();
            sir2.setCard1(sir2.getCard3());
            sir2.setCard3(card);
        }
        if (cardto13Mapping(sir2.getCard1()) == cardto13Mapping(sir2.getCard3())) {
            int card2 = sir2.getCard2();
            sir2.setCard2(sir2.getCard1());
            sir2.setCard1(card2);
        }

        if (cardto13Mapping(sir1.getCard2()) == cardto13Mapping(sir2.getCard2())) {

            if (cardto13Mapping(sir1.getCard1()) == cardto13Mapping(sir2.getCard1())) {

                if (distributed == 1)
                    result = SECOND;
                else
                    result = FIRST;
            } else if (cardto13Mapping(sir1.getCard1()) > cardto13Mapping(sir2.getCard1())) {
                result = FIRST;
            } else {
                result = SECOND;
            }


        } else {

            // Pair ranks differ, so the higher one wins whatever the odd cards are.
            if (cardto13Mapping(sir1.getCard2()) > cardto13Mapping(sir2.getCard2()))
                result = FIRST;
            else result = SECOND;
        }

        return result;
    }


    /**
     * @param card1
     * @param card2
     * @param card3 Given Three Cards To Check
     * @return Boolean Represeting The Given Combination Of Cards Is Valid For Pair or Not
     */
    public boolean isPair(int card1, int card2, int card3) {

        if (card52to13Mapping(card1) == card52to13Mapping(card2))
            return true;
        else if (card52to13Mapping(card1) == card52to13Mapping(card3))
            return true;
        else if (card52to13Mapping(card2) == card52to13Mapping(card3))
            return true;
        else
            return false;

    }

    /**
     * @param card1
     * @param card2
     * @param card3 Given Three Cards To Check
     * @return Boolean Representing The Valid For Rest Or Not;
     */
    public boolean isRest(int card1, int card2, int card3) {

        if (!(checkTriple(card1, card2, card3) || checkSuchi(card1, card2, card3) || checkSequence(card1, card2, card3) || isColour(card1, card2, card3)))
            return true;
        else return false;
    }


    /**
     * Does nothing unless there are two or more colours. Otherwise it regroups them by suit,
     * reshapes a suit holding two colours, and reorders them all with hand.compareColourSir. Only
     * the colours list is replaced; hand.getSirs() keeps the sirs added before this step.
     */
    public void makeColourSirBetter() {

        // colurSirs is the Hand's colour list; the four lists gather the codes of its colours by
        // the suit of each colour's card1.
        ArrayList<Sir> colurSirs = hand.getColours();
        ArrayList<Integer> spadeColour = new ArrayList<>();
        ArrayList<Integer> clubColour = new ArrayList<>();
        ArrayList<Integer> diamondColour = new ArrayList<>();
        ArrayList<Integer> heartColour = new ArrayList<>();

        int size = colurSirs.size();

        if (size > 1) {

            Sir sir;

            for (int i = 0; i < size; i++) {

                sir = colurSirs.get(i);
                // The three cards of a colour made by makeColours share one suit, so testing card1
                // alone sends the whole sir to one list.
                if (colurOfCard(sir.card1) == SPADE) {
                    spadeColour.add(sir.card1);
                    spadeColour.add(sir.card2);
                    spadeColour.add(sir.card3);
                }

                if (colurOfCard(sir.card1) == CLUB) {
                    clubColour.add(sir.card1);
                    clubColour.add(sir.card2);
                    clubColour.add(sir.card3);
                }

                if (colurOfCard(sir.card1) == DIAMOND) {
                    diamondColour.add(sir.card1);
                    diamondColour.add(sir.card2);
                    diamondColour.add(sir.card3);
                }

                if (colurOfCard(sir.card1) == HEART) {
                    heartColour.add(sir.card1);
                    heartColour.add(sir.card2);
                    heartColour.add(sir.card3);
                }


            }

            // A suit holding two colours is re-split. After the descending sort gives r1 to r6,
            // removing positions 5 down to 1 leaves r1, and appending gives r1, r5, r6, r2, r3,
            // r4. For example spade ranks 14, 13, 11, 9, 7, 5 become colours 14, 7, 5 and 13, 11,
            // 9. Suits with any other card count keep their order.
            if (spadeColour.size() == 6) {

                Collections.sort(spadeColour);
                Collections.reverse(spadeColour);

                Log.d("in Spade", String.valueOf(size));

                int r1 = spadeColour.get(0);
                int r2 = spadeColour.get(1);
                int r3 = spadeColour.get(2);
                int r4 = spadeColour.get(3);
                int r5 = spadeColour.get(4);
                int r6 = spadeColour.get(5);

                for (int i = 5; i > 0; i--) {
                    spadeColour.remove(i);
                }

                spadeColour.add(r5);
                spadeColour.add(r6);
                spadeColour.add(r2);
                spadeColour.add(r3);
                spadeColour.add(r4);


            }

            if (clubColour.size() == 6) {

                Collections.sort(clubColour);
                Collections.reverse(clubColour);

                Log.d("in Spade", String.valueOf(size));

                int r1 = clubColour.get(0);
                int r2 = clubColour.get(1);
                int r3 = clubColour.get(2);
                int r4 = clubColour.get(3);
                int r5 = clubColour.get(4);
                int r6 = clubColour.get(5);

                for (int i = 5; i > 0; i--) {
                    clubColour.remove(i);
                }

                clubColour.add(r5);
                clubColour.add(r6);
                clubColour.add(r2);
                clubColour.add(r3);
                clubColour.add(r4);


            }

            if (diamondColour.size() == 6) {

                Collections.sort(diamondColour);
                Collections.reverse(diamondColour);

                Log.d("in Spade", String.valueOf(size));

                int r1 = diamondColour.get(0);
                int r2 = diamondColour.get(1);
                int r3 = diamondColour.get(2);
                int r4 = diamondColour.get(3);
                int r5 = diamondColour.get(4);
                int r6 = diamondColour.get(5);

                for (int i = 5; i > 0; i--) {
                    diamondColour.remove(i);
                }

                diamondColour.add(r5);
                diamondColour.add(r6);
                diamondColour.add(r2);
                diamondColour.add(r3);
                diamondColour.add(r4);



            }

            if (heartColour.size() == 6) {

                Collections.sort(heartColour);
                Collections.reverse(heartColour);

                Log.d("in Spade", String.valueOf(size));

                int r1 = heartColour.get(0);
                int r2 = heartColour.get(1);
                int r3 = heartColour.get(2);
                int r4 = heartColour.get(3);
                int r5 = heartColour.get(4);
                int r6 = heartColour.get(5);

                for (int i = 5; i > 0; i--) {
                    heartColour.remove(i);
                }

                heartColour.add(r5);
                heartColour.add(r6);
                heartColour.add(r2);
                heartColour.add(r3);
                heartColour.add(r4);


            }


            // Rebuilt in suit order spade, club, diamond, heart, three codes per sir in list
            // order.
            ArrayList<Sir> newSirs = new ArrayList<>();

            for (int i = 0; i < spadeColour.size(); i += 3) {

                int m1 = spadeColour.get(i);
                int m2 = spadeColour.get(i + 1);
                int m3 = spadeColour.get(i + 2);
                Sir s = new Sir(m1, m2, m3);
                s.setSirType("COLOUR");
                newSirs.add(s);
            }

            for (int i = 0; i < clubColour.size(); i += 3) {

                int m1 = clubColour.get(i);
                int m2 = clubColour.get(i + 1);
                int m3 = clubColour.get(i + 2);
                Sir s = new Sir(m1, m2, m3);
                s.setSirType("COLOUR");
                newSirs.add(s);
            }

            for (int i = 0; i < diamondColour.size(); i += 3) {

                int m1 = diamondColour.get(i);
                int m2 = diamondColour.get(i + 1);
                int m3 = diamondColour.get(i + 2);
                Sir s = new Sir(m1, m2, m3);
                s.setSirType("COLOUR");
                newSirs.add(s);
            }

            for (int i = 0; i < heartColour.size(); i += 3) {

                int m1 = heartColour.get(i);
                int m2 = heartColour.get(i + 1);
                int m3 = heartColour.get(i + 2);
                Sir s = new Sir(m1, m2, m3);
                s.setSirType("COLOUR");
                newSirs.add(s);
            }

            int result;
            Sir mSir1;
            Sir mSir2;

            // Exchange sort: for each slot i, every later sir is compared with the sir now in slot
            // i, so the strongest by compareColourSir ends first when that comparison is
            // consistent.
            for (int i = 0; i < newSirs.size(); i++) {
                mSir1 = newSirs.get(i);

                for (int j=i+1;j<newSirs.size();j++){

                    mSir2=newSirs.get(j);

                    result=hand.compareColourSir(mSir1,mSir2);

                    // The two sirs trade places whenever compareColourSir finds the second one
                    // greater. mSir1 is rebound so the rest of the inner loop compares against the
                    // sir now in slot i.
                    if(result==Hand.SECONDSIRGREAT){
                        Sir temp=mSir1;
                        mSir1=mSir2;
                        mSir2=temp;
                        newSirs.remove(i);
                        newSirs.add(i,mSir1);
                        newSirs.remove(j);
                        newSirs.add(j,mSir2);

                    }

                }
            }

            hand.setColours(newSirs);


            }
    }


    /*
    suit of a card code: 0 spade, 1 club, 2 diamond, 3 heart
     */
    public int colurOfCard(int card) {

        // For example 50 % 4 = 2, a diamond, and 52 % 4 = 0, a spade.
        int colour = card % 4;

        return colour;
    }

    /*
    maps a card code to its rank:
    4->2
    8->3
    12->4
    16->5
    20->6
    24->7
    28->8
    32->9
    36->10
    40->11
    44->12
    48->13
    52->14
     */
    public int card52to13Mapping(int code) {

        // Each step raises the rank by one for the next block of four codes, so the result is
        // ceil(code / 4) + 1; 37 stops at i = 40 and gives 11. Codes of 0 or below give 2, and
        // codes above 52 run past the loop and give 15.
        int cardCode = 2;

        for (int i = 4; i < 53; i += 4, cardCode++) {
            if (code <= i)
                break;
        }

        return cardCode;
    }

    public static int cardto13Mapping(int code) {

        // Same computation as card52to13Mapping, but static so that the static compare methods can
        // use it.
        int cardCode = 2;

        for (int i = 4; i < 53; i += 4, cardCode++) {
            if (code <= i)
                break;
        }

        return cardCode;
    }

    /*
        compares the cards from the highest down.
        on a full tie, distributed 1 gives SECOND, otherwise FIRST
        */
    public static int compareColours(Sir sir1, Sir sir2, int distributed) {

        // Both sirs' codes are sorted descending, which also orders their ranks, and ranks are
        // compared highest first, then second, then third. For example 48, 30, 12 beats 47, 30, 8:
        // ranks 13 and 9 tie, then 4 beats 3.
        int result = 0;
        ArrayList<Integer> first = new ArrayList<>();
        ArrayList<Integer> second = new ArrayList<>();
        first.add(sir1.getCard1());
        first.add(sir1.getCard2());
        first.add(sir1.getCard3());
        Collections.sort(first);
        Collections.reverse(first);

        second.add(sir2.getCard1());
        second.add(sir2.getCard2());
        second.add(sir2.getCard3());
        Collections.sort(second);
        Collections.reverse(second);

        if (cardto13Mapping(first.get(0)) > cardto13Mapping(second.get(0))) {
            result = FIRST;
        } else if (cardto13Mapping(first.get(0)) == cardto13Mapping(second.get(0))) {

            if (cardto13Mapping(first.get(1)) > cardto13Mapping(second.get(1))) {
                result = FIRST;
            } else if (cardto13Mapping(first.get(1)) == cardto13Mapping(second.get(1))) {
                if (cardto13Mapping(first.get(2)) > cardto13Mapping(second.get(2))) {
                    result = FIRST;
                } else if (cardto13Mapping(first.get(2)) == cardto13Mapping(second.get(2))) {

                    if (distributed == 1) {

                        result = SECOND;
                    } else result = FIRST;
                } else {
                    result = SECOND;
                }

            } else {
                result = SECOND;
            }

        } else {
            result = SECOND;
        }


        return result;
    }

    public static int compareColours(Sir sir1, Sir sir2, Sir sir3, int distributed) {

        // Uses the same descending sort for three sirs. The top cards decide first: a single
        // highest wins, two tied above the third go on to their lower cards, and two tied below
        // the other lose to it.
        int result = 0;
        ArrayList<Integer> first = new ArrayList<>();
        ArrayList<Integer> second = new ArrayList<>();
        ArrayList<Integer> third = new ArrayList<>();
        first.add(sir1.getCard1());
        first.add(sir1.getCard2());
        first.add(sir1.getCard3());
        Collections.sort(first);
        Collections.reverse(first);

        second.add(sir2.getCard1());
        second.add(sir2.getCard2());
        second.add(sir2.getCard3());
        Collections.sort(second);
        Collections.reverse(second);

        third.add(sir3.getCard1());
        third.add(sir3.getCard2());
        third.add(sir3.getCard3());
        Collections.sort(third);
        Collections.reverse(third);

        if (cardto13Mapping(first.get(0)) > cardto13Mapping(second.get(0)) && cardto13Mapping(first.get(0)) > cardto13Mapping(third.get(0))) {
            result = FIRST;
        } else if (cardto13Mapping(second.get(0)) > cardto13Mapping(first.get(0)) && cardto13Mapping(second.get(0)) > cardto13Mapping(third.get(0))) {
            result = SECOND;
        } else if (cardto13Mapping(third.get(0)) > cardto13Mapping(second.get(0)) && cardto13Mapping(third.get(0)) > cardto13Mapping(first.get(0))) {
            result = THIRD;
        } else if (cardto13Mapping(third.get(0)) == cardto13Mapping(second.get(0)) && cardto13Mapping(third.get(0)) == cardto13Mapping(first.get(0))) {

            // All three top cards tie. The block below handles all second cards also tying; the
            // block after it handles second cards that differ.
            if (cardto13Mapping(third.get(1)) == cardto13Mapping(second.get(1)) && cardto13Mapping(third.get(1)) == cardto13Mapping(first.get(1))) {

                // All nine ranks equal: distributed 1 gives 2, the SECOND value, 2 gives THIRD and
                // 3 gives FIRST. The third-card tests after this match none of their branches in
                // that case, so this result stands.
                if (cardto13Mapping(third.get(2)) == cardto13Mapping(second.get(2)) && cardto13Mapping(third.get(2)) == cardto13Mapping(first.get(2)))
                    if (distributed == 1) {

                        result = 2;

                    } else if (distributed == 2) {
                        result = THIRD;
                    } else if (distributed == 3) {
                        result = FIRST;
                    }


                // With the second cards all tied, a single highest third card wins, and two third
                // cards tied above the other go to distributed.
                if (cardto13Mapping(first.get(2)) > cardto13Mapping(second.get(2)) && cardto13Mapping(first.get(2)) > cardto13Mapping(third.get(2))) {
                    result = FIRST;
                } else if (cardto13Mapping(second.get(2)) > cardto13Mapping(first.get(2)) && cardto13Mapping(second.get(2)) > cardto13Mapping(third.get(2))) {
                    result = SECOND;
                } else if (cardto13Mapping(third.get(2)) > cardto13Mapping(second.get(2)) && cardto13Mapping(third.get(2)) > cardto13Mapping(first.get(2))) {
                    result = THIRD;
                } else if (cardto13Mapping(first.get(2)) == cardto13Mapping(second.get(2)) && cardto13Mapping(first.get(2)) > cardto13Mapping(third.get(2))) {
                    if (distributed == 1) {
                        result = SECOND;
                    } else result = FIRST;
                } else if (cardto13Mapping(first.get(2)) == cardto13Mapping(third.get(2)) && cardto13Mapping(first.get(2)) > cardto13Mapping(second.get(2))) {
                    if (distributed == 3) {
                        result = FIRST;
                    } else result = THIRD;
                } else if (cardto13Mapping(second.get(2)) == cardto13Mapping(third.get(2)) && cardto13Mapping(second.get(2)) > cardto13Mapping(first.get(2))) {
                    if (distributed == 2) {
                        result = THIRD;
                    } else result = SECOND;
                }

            }
            // Two second cards tie above the third sir's, so their third cards decide, then
            // distributed. If the tie is below the other second card, that other sir wins, as does
            // a second card above both others.
            if (cardto13Mapping(first.get(1)) == cardto13Mapping(second.get(1)) && cardto13Mapping(first.get(1)) > cardto13Mapping(third.get(1))) {

                if (cardto13Mapping(first.get(2)) == cardto13Mapping(second.get(2))) {

                    if (distributed == 1) {
                        result = SECOND;
                    } else result = FIRST;

                } else if (cardto13Mapping(first.get(2)) > cardto13Mapping(second.get(2))) {
                    result = FIRST;
                } else {
                    result = SECOND;
                }
            } else if (cardto13Mapping(first.get(1)) == cardto13Mapping(second.get(1)) && cardto13Mapping(third.get(1)) > cardto13Mapping(first.get(1))) {
                result = THIRD;
            } else if (cardto13Mapping(first.get(1)) == cardto13Mapping(third.get(1)) && cardto13Mapping(first.get(1)) > cardto13Mapping(second.get(1))) {

                if (cardto13Mapping(first.get(2)) == cardto13Mapping(third.get(2))) {
                    if (distributed == 3) {
                        result = FIRST;
                    } else result = THIRD;
                } else if (cardto13Mapping(first.get(2)) > cardto13Mapping(third.get(2))) {
                    result = FIRST;
                } else {
                    result = THIRD;
                }

            } else if (cardto13Mapping(first.get(1)) == cardto13Mapping(third.get(1)) && cardto13Mapping(second.get(1)) > cardto13Mapping(first.get(1))) {
                result = SECOND;
            } else if (cardto13Mapping(second.get(1)) == cardto13Mapping(third.get(1)) && cardto13Mapping(second.get(1)) > cardto13Mapping(first.get(1))) {

                if (cardto13Mapping(second.get(2)) == cardto13Mapping(third.get(2))) {
                    if (distributed == 2) {
                        result = THIRD;
                    } else result = SECOND;
                } else if (cardto13Mapping(second.get(2)) > cardto13Mapping(third.get(2))) {
                    result = SECOND;
                } else {
                    result = THIRD;
                }


            } else if (cardto13Mapping(second.get(1)) == cardto13Mapping(third.get(1)) && cardto13Mapping(first.get(1)) > cardto13Mapping(second.get(1))) {
                result = FIRST;
            } else if (cardto13Mapping(first.get(1)) > cardto13Mapping(second.get(1)) && cardto13Mapping(first.get(1)) > cardto13Mapping(third.get(1))) {
                result = FIRST;
            } else if (cardto13Mapping(second.get(1)) > cardto13Mapping(first.get(1)) && cardto13Mapping(second.get(1)) > cardto13Mapping(third.get(1))) {
                result = SECOND;
            } else if (cardto13Mapping(third.get(1)) > cardto13Mapping(first.get(1)) && cardto13Mapping(third.get(1)) > cardto13Mapping(second.get(1))) {
                result = THIRD;
            }
        } else if (cardto13Mapping(third.get(0)) == cardto13Mapping(second.get(0)) && cardto13Mapping(third.get(0)) > cardto13Mapping(first.get(0))) {

            // Second and third tie on top above the first: their second cards, then third cards,
            // then distributed decide; distributed 2 gives a full tie to the third sir, any other
            // value to the second.
            if (cardto13Mapping(third.get(1)) > cardto13Mapping(second.get(1))) {
                result = THIRD;
            } else if (cardto13Mapping(third.get(1)) < cardto13Mapping(second.get(1))) {
                result = SECOND;
            } else if (cardto13Mapping(third.get(1)) == cardto13Mapping(second.get(1))) {

                if (cardto13Mapping(third.get(2)) == cardto13Mapping(second.get(2))) {
                    if (distributed == 1)
                        result = SECOND;
                    else if (distributed == 2)
                        result = THIRD;
                    else result = SECOND;
                } else if (cardto13Mapping(third.get(2)) > cardto13Mapping(second.get(2))) {
                    result = THIRD;
                } else if (cardto13Mapping(third.get(2)) < cardto13Mapping(second.get(2))) {
                    result = SECOND;
                }

            }


        } else if (cardto13Mapping(third.get(0)) == cardto13Mapping(second.get(0)) && cardto13Mapping(third.get(0)) < cardto13Mapping(first.get(0))) {
            result = FIRST;
        } else if (cardto13Mapping(first.get(0)) == cardto13Mapping(second.get(0)) && cardto13Mapping(first.get(0)) > cardto13Mapping(third.get(0))) {

            // First and second tie on top above the third: their lower cards decide, and a full
            // tie goes to the second sir only when distributed is 1.
            if (cardto13Mapping(first.get(1)) > cardto13Mapping(second.get(1))) {
                result = FIRST;
            } else if (cardto13Mapping(first.get(1)) < cardto13Mapping(second.get(1))) {
                result = SECOND;
            } else if (cardto13Mapping(first.get(1)) == cardto13Mapping(second.get(1))) {

                if (cardto13Mapping(first.get(2)) == cardto13Mapping(second.get(2))) {
                    if (distributed == 1)
                        result = SECOND;
                    else result = FIRST;
                } else if (cardto13Mapping(first.get(2)) > cardto13Mapping(second.get(2))) {
                    result = FIRST;
                } else if (cardto13Mapping(first.get(2)) < cardto13Mapping(second.get(2))) {
                    result = SECOND;
                }
            }

        } else if (cardto13Mapping(first.get(0)) == cardto13Mapping(second.get(0)) && cardto13Mapping(first.get(0)) < cardto13Mapping(third.get(0))) {
            result = THIRD;
        } else if (cardto13Mapping(first.get(0)) == cardto13Mapping(third.get(0)) && cardto13Mapping(first.get(0)) > cardto13Mapping(second.get(0))) {

            // First and third tie on top above the second: their lower cards decide, and a full
            // tie goes to the first sir only when distributed is 3.
            if (cardto13Mapping(first.get(1)) > cardto13Mapping(third.get(1))) {
                result = FIRST;
            } else if (cardto13Mapping(first.get(1)) < cardto13Mapping(third.get(1))) {
                result = THIRD;
            } else if (cardto13Mapping(first.get(1)) == cardto13Mapping(third.get(1))) {

                if (cardto13Mapping(first.get(2)) > cardto13Mapping(third.get(2))) {
                    result = FIRST;
                } else if (cardto13Mapping(first.get(2)) < cardto13Mapping(third.get(2))) {
                    result = THIRD;
                } else if (cardto13Mapping(first.get(2)) == cardto13Mapping(third.get(2))) {
                    if (distributed == 3) {
                        result = FIRST;
                    } else result = THIRD;
                }
            }

        }


        return result;
    }

    /*
    Returns FIRST, SECOND or THIRD for the best of the three sirs, 0 if none could be chosen
     */
    public static int compareSirs(Sir sir1, Sir sir2, Sir sir3, int distributed) {

        // Type blocks run from strongest to weakest: TRIPLATE, SUCHI, SEQUENCE, COLOUR, PAIR,
        // REST. Each block covers every way one, two or three sirs can have its type, so a later
        // block only sees weaker types, and a lone sir of the strongest type present wins. In the
        // SUCHI, SEQUENCE, COLOUR and PAIR blocks, with distributed from 1 to 3, an exact tie goes
        // to the tied position reached first counting on from the one after distributed, wrapping
        // 3 to 1; for distributed 1 that order is second, third, first.
        int result = 0;

        int total1;
        int total2;
        int total3;

        // Exactly one TRIPLATE wins. Two or three compare card1 codes, and since triplates of
        // different ranks sit in different blocks of four codes, the higher code means the higher
        // rank.
        if (sir1.getSirType().equals("TRIPLATE")&&(!sir2.getSirType().equals("TRIPLATE"))&&(!sir3.getSirType().equals("TRIPLATE"))) {
            result = FIRST;
        } else if ((!sir1.getSirType().equals("TRIPLATE"))&&sir2.getSirType().equals("TRIPLATE")&&(!sir3.getSirType().equals("TRIPLATE"))) {
            result = SECOND;
        } else if ((!sir1.getSirType().equals("TRIPLATE"))&&(!sir2.getSirType().equals("TRIPLATE"))&&sir3.getSirType().equals("TRIPLATE")) {
            result = THIRD;
        } else if ((sir1.getSirType().equals("TRIPLATE"))&&(sir2.getSirType().equals("TRIPLATE"))&&(!sir3.getSirType().equals("TRIPLATE"))) {

            if (sir1.getCard1() > sir2.getCard1()) {

                result = FIRST;
            } else result = SECOND;
        } else if ((sir1.getSirType().equals("TRIPLATE"))&&(!sir2.getSirType().equals("TRIPLATE"))&&(sir3.getSirType().equals("TRIPLATE"))) {

            if (sir1.getCard1() > sir3.getCard1()) {

                result = FIRST;
            } else result = THIRD;
        }
        else if((!sir1.getSirType().equals("TRIPLATE"))&&(sir2.getSirType().equals("TRIPLATE"))&&(sir3.getSirType().equals("TRIPLATE"))) {
            if (sir2.getCard1() > sir3.getCard1())
                result = SECOND;
            else
                result = THIRD;
        }
        else if((sir1.getSirType().equals("TRIPLATE"))&&(sir2.getSirType().equals("TRIPLATE"))&&(sir3.getSirType().equals("TRIPLATE"))){
            if(sir1.getCard1()>sir2.getCard1()){

                if(sir1.getCard1()>sir3.getCard1()){
                    result=FIRST;
                }
                else{
                    result=THIRD;
                }

            }
            else{
                if(sir2.getCard1()>sir3.getCard1()){
                    result=SECOND;
                }
                else
                    result=THIRD;
            }
        }


        else if((sir1.getSirType().equals("SUCHI"))&&(!sir2.getSirType().equals("SUCHI"))&&(!sir3.getSirType().equals("SUCHI"))){
            result=FIRST;
        }
        else if((!sir1.getSirType().equals("SUCHI"))&&(sir2.getSirType().equals("SUCHI"))&&(!sir3.getSirType().equals("SUCHI"))){
            result=SECOND;
        }
        else if((!sir1.getSirType().equals("SUCHI"))&&(!sir2.getSirType().equals("SUCHI"))&&(sir3.getSirType().equals("SUCHI"))){
            result=THIRD;
        }

        else if((sir1.getSirType().equals("SUCHI"))&&(sir2.getSirType().equals("SUCHI"))&&(!sir3.getSirType().equals("SUCHI"))){

            // Totals are rank sums. The run 2, 3, 14 sums to 19, which no three consecutive ranks
            // give since those sum to 3r+3, and adding 18 makes it 37: above 11, 12, 13 at 36 and
            // below 12, 13, 14 at 39.
            total1=0;
            total1+=cardto13Mapping(sir1.getCard1());
            total1+=cardto13Mapping(sir1.getCard2());
            total1+=cardto13Mapping(sir1.getCard3());

            if(total1==19)
                total1+=18;

            total2=0;
            total2+=cardto13Mapping(sir2.getCard1());
            total2+=cardto13Mapping(sir2.getCard2());
            total2+=cardto13Mapping(sir2.getCard3());
            if(total2==19) {
                total2 +=18;
            }

            if(total1>total2)
                result=FIRST;
            else if(total1==total2){

                if(distributed==1)
                    result=SECOND;
                else
                    result=FIRST;
            }
            else result=SECOND;

        }

        else if((!sir1.getSirType().equals("SUCHI"))&&(sir2.getSirType().equals("SUCHI"))&&(sir3.getSirType().equals("SUCHI"))){
            total3=0;
            total3+=cardto13Mapping(sir3.getCard1());
            total3+=cardto13Mapping(sir3.getCard2());
            total3+=cardto13Mapping(sir3.getCard3());
            if(total3==19)
                total3+=18;

            total2=0;
            total2+=cardto13Mapping(sir2.getCard1());
            total2+=cardto13Mapping(sir2.getCard2());
            total2+=cardto13Mapping(sir2.getCard3());
            if(total2==19)
                total2+=18;

            if(total3>total2)
                result=THIRD;
            else if(total3==total2){

                if(distributed==2)
                    result=THIRD;
                else result=SECOND;

            }
            else result=SECOND;
        }

        else if((sir1.getSirType().equals("SUCHI"))&&(!sir2.getSirType().equals("SUCHI"))&&(sir3.getSirType().equals("SUCHI"))){

            total3=0;
            total3+=cardto13Mapping(sir3.getCard1());
            total3+=cardto13Mapping(sir3.getCard2());
            total3+=cardto13Mapping(sir3.getCard3());

            if(total3==19)
                total3+=18;

            total1=0;
            total1+=cardto13Mapping(sir1.getCard1());
            total1+=cardto13Mapping(sir1.getCard2());
            total1+=cardto13Mapping(sir1.getCard3());
            if(total1==19)
                total1+=18;

            if(total3>total1)
                result=THIRD;
            else if(total3==total1){

                if(distributed==3)
                    result=FIRST;
                else {
                    result=THIRD;
                }

            }
            else result=FIRST;

        }
        else if(sir1.getSirType().equals("SUCHI")&&sir2.getSirType().equals("SUCHI")&&sir3.getSirType().equals("SUCHI")){

            total3=0;
            total3+=cardto13Mapping(sir3.getCard1());
            total3+=cardto13Mapping(sir3.getCard2());
            total3+=cardto13Mapping(sir3.getCard3());
            if(total3==19)
                total3+=18;


            total2=0;
            total2+=cardto13Mapping(sir2.getCard1());
            total2+=cardto13Mapping(sir2.getCard2());
            total2+=cardto13Mapping(sir2.getCard3());
            if(total2==19)
                total2+=18;


            total1=0;
            total1+=cardto13Mapping(sir1.getCard1());
            total1+=cardto13Mapping(sir1.getCard2());
            total1+=cardto13Mapping(sir1.getCard3());
            if(total1==19)
                total1+=18;

            if(total3>total1&&total3>total2){
                result=THIRD;
            }
            else if(total2>total1&&total2>total3){
                result=SECOND;
            }
            else if(total1>total3&&total1>total2){
                result=FIRST;
            }
            else if(total1==total2&&total2>total3){
                if(distributed==1){
                    result=SECOND;
                }
                else
                    result=FIRST;
            }
            else if(total1==total2&&total2<total3){
                result=THIRD;
            }
            else if(total1==total3&&total1>total2){

                if(distributed==3)
                    result=FIRST;
                else
                    result=THIRD;

            }
            else if(total1==total3&&total1<total2){
                result=SECOND;
            }
            else if(total2==total3&&total2>total1){

                if(distributed==2)
                    result=THIRD;
                else
                    result=SECOND;
            }
            else if(total2==total3&&total2<total1){
                result=FIRST;
            }
            else if(total2==total3&&total2==total1){
                if(distributed==1)
                    result=SECOND;
                else if(distributed==2)
                    result=THIRD;
                else
                    result=FIRST;
            }

        }

        else if(sir1.getSirType().equals("SEQUENCE")&&sir2.getSirType().equals("SEQUENCE")&&sir3.getSirType().equals("SEQUENCE")){

          // All three are sequences: the same rank totals, with 2, 3, 14 lifted to 37, and for
          // distributed 1 to 3 the same tie rule as for three suchis.
          total3=0;
            total3+=cardto13Mapping(sir3.getCard1());
            total3+=cardto13Mapping(sir3.getCard2());
            total3+=cardto13Mapping(sir3.getCard3());
            if(total3==19)
                total3+=18;


            total2=0;
            total2+=cardto13Mapping(sir2.getCard1());
            total2+=cardto13Mapping(sir2.getCard2());
            total2+=cardto13Mapping(sir2.getCard3());
            if(total2==19)
                total2+=18;


            total1=0;
            total1+=cardto13Mapping(sir1.getCard1());
            total1+=cardto13Mapping(sir1.getCard2());
            total1+=cardto13Mapping(sir1.getCard3());
            if(total1==19)
                total1+=18;

            if(total3>total1&&total3>total2){
                result=THIRD;
            }
            else if(total2>total1&&total2>total3){
                result=SECOND;
            }
            else if(total1>total3&&total1>total2){
                result=FIRST;
            }
            else if(total1==total2&&total2>total3){
                if(distributed==1){
                    result=SECOND;
                }
                else
                    result=FIRST;
            }
            else if(total1==total2&&total2<total3){
                result=THIRD;
            }
            else if(total1==total3&&total1>total2){

                if(distributed==3)
                    result=FIRST;
                else
                    result=THIRD;

            }
            else if(total1==total3&&total1<total2){
                result=SECOND;
            }
            else if(total2==total3&&total2>total1){

                if(distributed==1||distributed==3)
                    result=SECOND;
                else
                    result=THIRD;
            }
            else if(total2==total3&&total2<total1){
                result=FIRST;
            }
            else if(total2==total3&&total2==total1){
                if(distributed==1)
                    result=SECOND;
                else if(distributed==2)
                    result=THIRD;
                else if(distributed==3)
                    result=FIRST;
            }

        }

        else if((!sir1.getSirType().equals("SEQUENCE"))&&(!sir2.getSirType().equals("SEQUENCE"))&&sir3.getSirType().equals("SEQUENCE")){
            // A single sequence among sirs that are not sequences wins outright.
            result=THIRD;
        }
        else if((!sir1.getSirType().equals("SEQUENCE"))&&sir2.getSirType().equals("SEQUENCE")&&(!sir3.getSirType().equals("SEQUENCE"))){
            result=SECOND;
        }
        else if(sir1.getSirType().equals("SEQUENCE")&&(!sir2.getSirType().equals("SEQUENCE"))&&(!sir3.getSirType().equals("SEQUENCE"))){
            result=FIRST;
        }

        else if(sir1.getSirType().equals("SEQUENCE")&&sir2.getSirType().equals("SEQUENCE")&&(!sir3.getSirType().equals("SEQUENCE"))){

            total1=0;
            total1+=cardto13Mapping(sir1.getCard1());
            total1+=cardto13Mapping(sir1.getCard2());
            total1+=cardto13Mapping(sir1.getCard3());
            if(total1==19)
                total1+=18;

            total2=0;
            total2+=cardto13Mapping(sir2.getCard1());
            total2+=cardto13Mapping(sir2.getCard2());
            total2+=cardto13Mapping(sir2.getCard3());
            if(total2==19)
                total2+=18;

            if(total1==total2){

                if(distributed==1)
                    result=SECOND;
                else
                    result=FIRST;
            }
            else if(total1>total2){

                result=FIRST;
            }

            else result=SECOND;
        }

        else if((!sir1.getSirType().equals("SEQUENCE"))&&sir2.getSirType().equals("SEQUENCE")&&sir3.getSirType().equals("SEQUENCE")){

            total3=0;
            total3+=cardto13Mapping(sir3.getCard1());
            total3+=cardto13Mapping(sir3.getCard2());
            total3+=cardto13Mapping(sir3.getCard3());
            if(total3==19)
                total3+=18;

            total2=0;
            total2+=cardto13Mapping(sir2.getCard1());
            total2+=cardto13Mapping(sir2.getCard2());
            total2+=cardto13Mapping(sir2.getCard3());
            if(total2==19)
                total2+=18;

            if(total3==total2){
                if(distributed==2)
                    result=THIRD;
                else
                    result=SECOND;

            }
            else if(total3>total2){
                result=THIRD;
            }

            else result=SECOND;
        }
        else if(sir1.getSirType().equals("SEQUENCE")&&(!sir2.getSirType().equals("SEQUENCE"))&&sir3.getSirType().equals("SEQUENCE")){

            total3=0;
            total3+=cardto13Mapping(sir3.getCard1());
            total3+=cardto13Mapping(sir3.getCard2());
            total3+=cardto13Mapping(sir3.getCard3());
            if(total3==19)
                total3+=18;

            total1=0;
            total1+=cardto13Mapping(sir1.getCard1());
            total1+=cardto13Mapping(sir1.getCard2());
            total1+=cardto13Mapping(sir1.getCard3());
            if(total1==19)
                total1+=18;

            if(total3==total1){
                if(distributed==3)
                    result=FIRST;
                else
                    result=THIRD;
            }

            else if(total3>total1){
                result=THIRD;
            }

            else result=FIRST;
        }

        else if((sir1.getSirType().equals("COLOUR"))&&(!sir2.getSirType().equals("COLOUR"))&&(!sir3.getSirType().equals("COLOUR"))){
            result=FIRST;
        }
        else if((!sir1.getSirType().equals("COLOUR"))&&sir2.getSirType().equals("COLOUR")&&(!sir3.getSirType().equals("COLOUR"))){
            result=SECOND;
        }
        else if(!sir1.getSirType().equals("COLOUR")&&(!sir2.getSirType().equals("COLOUR"))&&sir3.getSirType().equals("COLOUR")){
            result=THIRD;
        }

        else if((sir1.getSirType().equals("COLOUR"))&&sir2.getSirType().equals("COLOUR")&&sir3.getSirType().equals("COLOUR")){

        // Three colours go to the three-sir colour comparison, which also settles full ties.
        result=compareColours(sir1,sir2,sir3,distributed);

        }

        else if((sir1.getSirType().equals("COLOUR"))&&sir2.getSirType().equals("COLOUR")&&(!sir3.getSirType().equals("COLOUR"))){
            // In the two-sir comparison only 1 gives a full tie to the second argument, so mapping
            // 3 to 2 keeps sir1 the winner for 3, and the result already names sir1 or sir2.
            int dist=distributed;
            if(distributed==3)
                dist--;
            result=compareColours(sir1,sir2,dist);

        }


        else if((sir1.getSirType().equals("COLOUR"))&&(!sir2.getSirType().equals("COLOUR"))&&(sir3.getSirType().equals("COLOUR"))){

            // The two-sir compare gives a full tie to its second argument only for 1. Here that
            // is sir3, which wins the tie unless distributed is 3.
            int dist=1;
            if(distributed==3)
                dist++;

            result=compareColours(sir1,sir3,dist);

            // compareColours names the winner by its own argument order. Anything but FIRST here
            // means sir3.
            if(result!=FIRST){
                result=THIRD;
            }
        }

        else if(!sir1.getSirType().equals("COLOUR")&&sir2.getSirType().equals("COLOUR")&&sir3.getSirType().equals("COLOUR")){
            // sir3, the second argument, wins a full tie only when distributed is 2.
            int dist=2;
            if(distributed==2)
                dist=1;
            result=compareColours(sir2,sir3,dist);
            if(result==SECOND)
                result=THIRD;
            else
                result=SECOND;
        }

        else if(sir1.getSirType().equals("PAIR")&&(!sir2.getSirType().equals("PAIR"))&&(!sir3.getSirType().equals("PAIR"))){
            result=FIRST;
        }
        else if((!sir1.getSirType().equals("PAIR"))&&sir2.getSirType().equals("PAIR")&&(!sir3.getSirType().equals("PAIR"))){
            result=SECOND;
        }
        else if(!sir1.getSirType().equals("PAIR")&&(!sir2.getSirType().equals("PAIR"))&&sir3.getSirType().equals("PAIR")){
            result=THIRD;
        }

        else if((sir1.getSirType().equals("PAIR"))&&sir2.getSirType().equals("PAIR")&&sir3.getSirType().equals("PAIR")){

            // Three pairs go to the three-sir comparePair, which reorders their cards in place.
            result=comparePair(sir1,sir2,sir3,distributed);

        }

        else if((sir1.getSirType().equals("PAIR"))&&sir2.getSirType().equals("PAIR")&&(!sir3.getSirType().equals("PAIR"))){
            int dist=distributed;
            if(distributed==3)
                dist--;
            // comparePair reorders both sirs' cards in place, so after this call card1 of each is
            // its odd card.
            result=comparePair(sir1,sir2,dist);

        }


        else if((sir1.getSirType().equals("PAIR"))&&(!sir2.getSirType().equals("PAIR"))&&(sir3.getSirType().equals("PAIR"))){

            int dist=1;
            if(distributed==3)
                dist++;

            // Same mapping as the two-colour case: dist 1 hands a full tie to sir3, and
            // distributed 3 raises it to 2 so sir1 keeps the tie.
            result=comparePair(sir1,sir3,dist);

            if(result!=FIRST){
                result=THIRD;
            }
        }

        else if(!sir1.getSirType().equals("PAIR")&&sir2.getSirType().equals("PAIR")&&sir3.getSirType().equals("PAIR")){
            int dist=2;
            if(distributed==2)
                dist=1;
            // sir3 is the second argument, so it wins a full tie only when dist is 1, that is when
            // distributed is 2; SECOND from comparePair means sir3 and becomes THIRD.
            result=comparePair(sir2,sir3,dist);
            if(result==SECOND)
                result=THIRD;
            else
                result=SECOND;
        }

        else if(sir1.getSirType().equals("REST")&&sir2.getSirType().equals("REST")&&sir3.getSirType().equals("REST")){

            // REST sirs are compared card by card from the highest, using the colour comparison,
            // with distributed passed on unchanged.
            result=compareColours(sir1,sir2,sir3,distributed);

        }

        else if((sir1.getSirType().equals("REST"))&&sir2.getSirType().equals("REST")&&(!sir3.getSirType().equals("REST"))){

            // distributed goes straight through, so a full tie between the first two goes to the
            // second only when distributed is 1.
            result=compareColours(sir1, sir2,distributed);
        }

        else if((sir1.getSirType().equals("REST"))&&(!sir2.getSirType().equals("REST"))&&(sir3.getSirType().equals("REST"))){

            // With distributed passed as is, a full tie goes to sir3 only when distributed is 1;
            // otherwise compareColours returns FIRST, meaning sir1.
            result=compareColours(sir1, sir3, distributed);

            if(result!=FIRST){
                result=THIRD;
            }
        }

        else if(!sir1.getSirType().equals("REST")&&sir2.getSirType().equals("REST")&&sir3.getSirType().equals("REST")){

            // compareColours names sir2 FIRST and sir3 SECOND; SECOND becomes THIRD, and a full
            // tie goes to sir3 only when distributed is 1.
            result=compareColours(sir2, sir3, distributed);

            if(result==SECOND)
                result=THIRD;
            else
                result=SECOND;
        }

        // Stays 0 when no branch set a result, for instance with a sir type other than the six
        // named, or a full tie among three sequences with distributed outside 1 to 3.
        return result;


    }

}
