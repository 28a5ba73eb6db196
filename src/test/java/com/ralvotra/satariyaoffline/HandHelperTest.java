/*
 * Unit tests of HandHelper. arrangeHand must split dealt cards into sirs of distinct dealt cards,
 * grouped by kind with the strongest kind first. compareSirs must rank three sirs by kind, then by
 * their cards, then by the dealer's seat, and the single checks must spot each kind with the ace
 * high or low. Card codes follow DatabaseHelper's mapping, so 49..52 are aces and the suit repeats
 * every four codes.
 */
package com.ralvotra.satariyaoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HandHelperTest {

    /**
     * Built on an empty card list, since the kind checks below take their three cards as
     * arguments.
     */
    final HandHelper helper = new HandHelper(new ArrayList<Integer>());

    static Hand arrange(Integer... cards) {
        return new HandHelper(new ArrayList<>(Arrays.asList(cards)), new Hand()).arrangeHand();
    }

    static Sir sir(String type, int card1, int card2, int card3) {
        Sir sir = new Sir(card1, card2, card3);
        sir.setSirType(type);
        return sir;
    }

    static List<Integer> cards(Sir sir) {
        return Arrays.asList(sir.card1, sir.card2, sir.card3);
    }

    @Test
    public void arrangeHandMakesFiveSirsOfDistinctDealtCardsOnHandsThatBrokeIt() {
        Integer[][] deals = {
                {1, 2, 3, 8, 10, 14, 17, 30, 32, 33, 35, 37, 38, 39, 41, 43, 50},
                {5, 6, 7, 9, 10, 11, 18, 19, 21, 24, 29, 30, 31, 42, 43, 49, 52},
                {1, 2, 7, 8, 15, 17, 20, 23, 24, 27, 33, 36, 38, 39, 43, 46, 51},
                // in the order dealt: a recoloured first card completes a colour in the k loop
                {40, 31, 44, 35, 8, 36, 45, 32, 28, 46, 7, 26, 3, 33, 13, 43, 6}};
        for (Integer[] deal : deals) {
            HandHelper arranger = new HandHelper(new ArrayList<>(Arrays.asList(deal)), new Hand());
            Hand hand = arranger.arrangeHand();
            // Seventeen cards must give at least five sirs, and totalSirssofar must agree with the
            // size of the sirs list.
            assertTrue(hand.totalSirssofar() >= 5);
            assertEquals(hand.totalSirssofar(), hand.getSirs().size());
            // Copying the sirs and then the leftover cards into arrangedset must reproduce the
            // deal, so after sorting both lists are equal and no card is lost or doubled.
            arranger.copyToArrangedSet(hand);
            arranger.copyRest();
            List<Integer> arranged = new ArrayList<>(arranger.arrangedset);
            Collections.sort(arranged);
            List<Integer> dealt = new ArrayList<>(Arrays.asList(deal));
            Collections.sort(dealt);
            assertEquals(dealt, arranged);
            Set<Integer> used = new HashSet<>();
            for (int i = 0; i < hand.totalSirssofar(); i++) {
                for (int card : cards(hand.getSir(i))) {
                    // Set.add returns false on a repeat, so a card used by two sirs fails here.
                    assertTrue(used.add(card));
                    assertTrue(Arrays.asList(deal).contains(card));
                }
            }
        }
    }

    @Test
    public void aFailedRecolourKeepsTheFirstCardForAColourOfItsSuit() {
        Hand hand = arrange(43, 7, 9, 44, 20, 12, 26, 13, 4, 19, 45, 27, 52, 17, 46, 24, 49);

        // The first colour found must be the queen, seven and four of spades, in that order.
        assertEquals(Arrays.asList(44, 24, 12), cards(hand.getColours().get(0)));
    }

    @Test
    public void arrangeHandSortsEachKindIntoItsListStrongestKindFirst() {
        Hand hand = arrange(2, 51, 12, 37, 20, 35, 11, 41, 23, 15, 10, 45, 26, 1, 9);

        // Fifteen cards give exactly five sirs, listed as a triplate (three fours), a suchi (jack,
        // queen, king of clubs), a sequence (six, seven, eight), a colour (ace, ten, five of one
        // suit) and a pair (two twos with a four); index 5 gives null.
        assertEquals(Arrays.asList(12, 11, 10), cards(hand.getSir(0)));
        assertEquals(Arrays.asList(37, 41, 45), cards(hand.getSir(1)));
        assertEquals(Arrays.asList(20, 23, 26), cards(hand.getSir(2)));
        assertEquals(Arrays.asList(51, 35, 15), cards(hand.getSir(3)));
        assertEquals(Arrays.asList(9, 2, 1), cards(hand.getSir(4)));
        assertEquals("PAIR", hand.getSir(4).getSirType());
        assertNull(hand.getSir(5));
    }

    @Test
    public void compareSirsRanksTheKindsAndLetsTheDealerBreakTies() {
        Sir triplate = sir("TRIPLATE", 4, 3, 2);
        Sir suchi = sir("SUCHI", 44, 48, 52);
        Sir sequence = sir("SEQUENCE", 45, 42, 52);
        Sir colour = sir("COLOUR", 52, 40, 8);
        Sir pair = sir("PAIR", 52, 2, 1);
        Sir rest = sir("REST", 51, 46, 9);
        // Kinds rank TRIPLATE, SUCHI, SEQUENCE, COLOUR, PAIR, REST from high to low, and the
        // result names the winning position; in each of these five calls the kind alone decides.
        assertEquals(HandHelper.SECOND, HandHelper.compareSirs(suchi, triplate, sequence, 1));
        assertEquals(HandHelper.THIRD, HandHelper.compareSirs(colour, sequence, suchi, 1));
        assertEquals(HandHelper.FIRST, HandHelper.compareSirs(sequence, colour, pair, 1));
        assertEquals(HandHelper.SECOND, HandHelper.compareSirs(pair, colour, rest, 1));
        assertEquals(HandHelper.THIRD, HandHelper.compareSirs(rest, rest, pair, 1));

        // ace-two-three sits between ace-king-queen and king-queen-jack
        Sir aceLow = sir("SUCHI", 52, 4, 8);
        Sir kingHigh = sir("SUCHI", 40, 44, 48);
        // 52, 4, 8 are the ace, two and three of spades, and 40, 44, 48 are the jack, queen and
        // king of spades.
        assertEquals(HandHelper.FIRST, HandHelper.compareSirs(suchi, aceLow, kingHigh, 1));
        assertEquals(HandHelper.SECOND, HandHelper.compareSirs(kingHigh, aceLow, rest, 1));

        // equal sequences: the dealer's number decides
        Sir same = sir("SEQUENCE", 46, 43, 49);
        // 45, 42, 52 and 46, 43, 49 are both ace, king and queen in mixed suits. With dealer 1 the
        // next seat is 2, which wins; with dealer 3 the next seat is 1.
        assertEquals(HandHelper.SECOND, HandHelper.compareSirs(sequence, same, rest, 1));
        assertEquals(HandHelper.FIRST, HandHelper.compareSirs(sequence, same, rest, 3));
        // higher colours and pairs win on their cards
        assertEquals(HandHelper.SECOND, HandHelper.compareSirs(colour, sir("COLOUR", 51, 47, 3), rest, 3));
        // A pair of aces beats a pair of twos, even though the twos sit beside an ace.
        assertEquals(HandHelper.FIRST, HandHelper.compareSirs(sir("PAIR", 5, 52, 51), pair, rest, 1));
    }

    @Test
    public void aFullTieGoesToThePlayerAfterTheDealer() {
        Sir rest = sir("REST", 30, 21, 9);
        // two equal sirs and a lower one of their kind
        Sir[][] ties = {
                {sir("PAIR", 5, 52, 51), sir("PAIR", 6, 50, 49), sir("PAIR", 9, 48, 47)},
                {sir("COLOUR", 52, 40, 8), sir("COLOUR", 51, 39, 7), sir("COLOUR", 50, 38, 2)}};
        // Ties are settled by going round from the seat after the dealer. With dealer 2 the order
        // is 3, 1, 2, so 1 beats 2 and 3 beats 1; with dealer 1 it is 2, 3, 1, so 2 beats 3; with
        // dealer 3 it is 1, 2, 3.
        for (Sir[] tie : ties) {
            // first and second
            assertEquals(HandHelper.FIRST, HandHelper.compareSirs(tie[0], tie[1], tie[2], 2));
            // second and third
            assertEquals(HandHelper.SECOND, HandHelper.compareSirs(rest, tie[0], tie[1], 1));
            assertEquals(HandHelper.THIRD, HandHelper.compareSirs(rest, tie[0], tie[1], 2));
            assertEquals(HandHelper.SECOND, HandHelper.compareSirs(rest, tie[0], tie[1], 3));
            // first and third
            assertEquals(HandHelper.THIRD, HandHelper.compareSirs(tie[0], rest, tie[1], 2));
            assertEquals(HandHelper.FIRST, HandHelper.compareSirs(tie[0], rest, tie[1], 3));
        }
    }

    @Test
    public void threeColoursAlwaysHaveAWinner() {
        // Both colours are ace, jack and three, and the third is ace, jack and two, so the two
        // tied colours are above it and the dealer's seat picks between them.
        Sir aceJackThree = sir("COLOUR", 52, 40, 8);
        Sir sameRanks = sir("COLOUR", 51, 39, 7);
        // two tie above the third on every card
        assertEquals(HandHelper.SECOND, HandHelper.compareSirs(aceJackThree, sameRanks, sir("COLOUR", 50, 38, 2), 1));
        assertEquals(HandHelper.FIRST, HandHelper.compareSirs(aceJackThree, sameRanks, sir("COLOUR", 50, 38, 2), 3));
        // equal aces, one higher second card
        assertEquals(HandHelper.FIRST, HandHelper.compareSirs(aceJackThree, sir("COLOUR", 51, 35, 7), sir("COLOUR", 50, 30, 2), 1));
    }

    @Test
    public void runsCountWithTheAceHighOrLow() {
        // A suchi needs a run in one suit, with the ace either above the king or below the two. A
        // sequence is a run in any suits, and a same-suit run does not count as a colour. Triple
        // and pair test for equal ranks.
        assertTrue(helper.checkSuchi(52, 44, 48));
        assertTrue(helper.checkSuchi(52, 4, 8));
        assertFalse(helper.checkSuchi(51, 4, 8));
        assertTrue(helper.checkSequence(49, 2, 7));
        assertTrue(helper.checkSequence(49, 46, 43));
        assertFalse(helper.checkSequence(49, 4, 46));
        assertFalse(helper.isColour(52, 44, 48));
        assertTrue(helper.isColour(52, 40, 8));
        assertTrue(helper.checkTriple(52, 51, 49));
        assertFalse(helper.checkTriple(52, 51, 48));
        assertTrue(helper.isPair(7, 52, 49));
        assertFalse(helper.isPair(7, 52, 45));
    }
}
