/*
 * Robolectric tests of the ace game, run through the real screens: sign up, press the ace button,
 * let the deal animation play, then inspect or tap the deal and show screens. They check that the
 * slots fall in order, that the aces add up across all three hands, that the show screen refuses a
 * broken row, and how one round's points become money.
 */
package com.ralvotra.satariyaoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AceGameTest {

    @Test
    public void aceDealsHighestFirstAndCountsEveryAce() {
        acePlayMain deal = (acePlayMain) StartTest.deal(StartTest.signUp("Asha"), R.id.aceButton);

        List<Integer> cards = SatariyaGameTest.slotCards(deal);
        assertTrue(cards.size() == 17 || cards.size() == 18);
        for (int i = 1; i < cards.size(); i++) {
            assertTrue(cards.get(i - 1) > cards.get(i));
        }
        // Codes 49..52 are the four aces, so the aces in player 1's slots plus those in both
        // computer hands must come to exactly four.
        int aces = 0;
        for (int card = 49; card <= 52; card++) {
            aces += cards.contains(card) ? 1 : 0;
        }
        assertEquals(aces, deal.player1Hand.getNoofAces());
        assertEquals(4, aces + deal.player2.getSet().getNoofAces() + deal.player3.getSet().getNoofAces());
        assertTrue(deal.player3.getSet().totalSirssofar() >= 5);
    }

    @Test
    public void theAceDealSoundEndsWithTheAnimationAndALeftDealHandsNothingOn() {
        SatariyaGameTest.assertTheDealSoundEndsWithTheAnimation(R.id.aceButton);
    }

    @Test
    public void aceShowRefusesAHandOutOfOrderAndTakesItOnceRearranged() {
        Activity deal = StartTest.deal(StartTest.signUp("Asha"), R.id.aceButton);
        SatariyaGameTest.setCards(deal, SatariyaGameTest.FALLING_ROWS);
        // Swapping slots 4 and 10 moves 48 into the fourth row and 40 into the second, which
        // breaks the triplate of row 2, so the toast names sir 2.
        SatariyaGameTest.drag(deal, 4, 10);

        deal.findViewById(R.id.showButton).performClick();
        assertEquals("Please arrange 2 Sir properly", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(deal).getNextStartedActivity());

        SatariyaGameTest.drag(deal, 10, 4);
        deal.findViewById(R.id.showButton).performClick();

        Activity show = StartTest.next(deal);
        assertTrue(show instanceof AceShowScreen);
        assertEquals(5, ((AceShowScreen) show).player1.getSet().getSirs().size());
    }

    @Test
    public void oneAceRoundAddsAcesAndSettlesTheMoney() {
        Activity show = SatariyaGameTest.show(StartTest.deal(StartTest.signUp("Asha"), R.id.aceButton));
        for (int sir = 2; sir <= 4; sir++) {
            show.findViewById(R.id.nextButton).performClick();
            assertEquals(sir, SatariyaGameTest.shownPoints(show));
        }
        show.findViewById(R.id.nextButton).performClick();
        // The fifth tap adds the last sir's point and, in this game, one point for each of the
        // four aces: 5 + 4.
        assertEquals(5 + 4, SatariyaGameTest.shownPoints(show));

        show.findViewById(R.id.nextButton).performClick();
        // Par is 3 here, not the 5 of Satariya.
        SatariyaGameTest.assertSettled(show, 3);
    }
}
