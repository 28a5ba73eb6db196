/*
 * Robolectric tests of the Satariya screens, plus helpers that the ace tests share. Views
 * card1..card18 are the slots of player 1's hand, and each holds at most one card view whose tag
 * is the card code. The helpers find slots by name, read and rewrite those tags, and replay a drop
 * as the events the target slot receives. Each row of three slots is a sir that the show button
 * checks, and the show screen then reveals one sir per tap before it settles the money.
 */
package com.ralvotra.satariyaoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.DragEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SatariyaGameTest {

    /** Five triplates from aces down to tens: rows 1..5 in falling order. */
    static final int[] FALLING_ROWS = {52, 51, 50, 48, 47, 46, 44, 43, 42, 40, 39, 38, 36, 35, 34};

    static LinearLayout slot(Activity deal, int i) {
        // Resolves the id from its resource name, so slots card1 to card18 must all exist.
        return deal.findViewById(deal.getResources().getIdentifier("card" + i, "id", deal.getPackageName()));
    }

    static List<Integer> slotCards(Activity deal) {
        List<Integer> cards = new ArrayList<>();
        for (int i = 1; i <= 18; i++) {
            if (slot(deal, i).getChildCount() > 0) {
                // Empty slots are skipped, so a 17-card hand gives a list of 17.
                cards.add((Integer) slot(deal, i).getChildAt(0).getTag());
            }
        }
        return cards;
    }

    /** Drops the card of one slot on another, as a drag by the player ends. */
    static void drag(Activity deal, int from, int to) {
        View card = slot(deal, from).getChildAt(0);
        for (int action : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP}) {
            // The target slot receives DRAG_STARTED and then DROP, with the dragged card view as
            // local state; no DRAG_ENDED is sent.
            slot(deal, to).dispatchDragEvent(DragEvent.obtain(action, 0, 0, 0, 0, 0, card, null, null, null, null, true));
        }
    }

    /** Puts the given cards in slots 1.. in place of the random deal. */
    static void setCards(Activity deal, int... cards) {
        for (int i = 0; i < cards.length; i++) {
            // Only the tags change, not the pictures, and each slot must already hold a card view
            // or getChildAt(0) is null.
            slot(deal, i + 1).getChildAt(0).setTag(cards[i]);
        }
    }

    /** Lays out a hand in falling order and shows it; returns the ShowScreen that opens. */
    static Activity show(Activity deal) {
        setCards(deal, FALLING_ROWS);
        deal.findViewById(R.id.showButton).performClick();
        return StartTest.next(deal);
    }

    /** The sum of the three players' shown scores: each sir shown adds one point, chokra none. */
    static int shownPoints(Activity show) {
        int sum = 0;
        for (int id : new int[]{R.id.player1, R.id.player2, R.id.player3}) {
            String label = ((TextView) show.findViewById(id)).getText().toString();
            // The number after '=' is parsed, so a negative label such as Score=-1 still reads.
            sum += Integer.parseInt(label.substring(label.indexOf('=') + 1));
        }
        return sum;
    }

    @Test
    public void satariyaDealsHighestFirstAndArrangesTheComputerHands() {
        MainActivity deal = (MainActivity) StartTest.deal(StartTest.signUp("Asha"), R.id.satariyaButton);

        List<Integer> cards = slotCards(deal);
        // Strictly falling order also means no card appears in two slots.
        assertTrue(cards.size() == 17 || cards.size() == 18);
        for (int i = 1; i < cards.size(); i++) {
            assertTrue(cards.get(i - 1) > cards.get(i));
        }
        assertEquals("Computer 1", deal.player2.getName());
        assertTrue(deal.player2.getSet().totalSirssofar() >= 5);
        assertTrue(deal.player3.getSet().totalSirssofar() >= 5);
    }

    @Test
    public void droppingACardOnAnotherSlotSwapsThem() {
        Activity deal = StartTest.deal(StartTest.signUp("Asha"), R.id.satariyaButton);
        List<Integer> before = slotCards(deal);

        drag(deal, 1, 5);

        List<Integer> after = slotCards(deal);
        assertEquals(before.get(0), after.get(4));
        assertEquals(before.get(4), after.get(0));
        assertEquals(before.subList(1, 4), after.subList(1, 4));
    }

    @Test
    public void aCardDroppedOnTheEmptySlotOfA17CardHandStaysInItsSlot() {
        Activity main = StartTest.signUp("Asha");
        for (int button : new int[]{R.id.satariyaButton, R.id.aceButton}) {
            Activity deal = StartTest.deal(main, button);
            // Emptying slot 18 mimics a 17-card hand, once for each game.
            slot(deal, 18).removeAllViews();
            List<Integer> before = slotCards(deal);

            drag(deal, 1, 18);

            assertEquals(before, slotCards(deal));
            // Dropping on an empty slot must neither move the card nor leave a view in slot 18.
            assertEquals(0, slot(deal, 18).getChildCount());
        }
    }

    /**
     * Leaves the deal animation half a second in, then plays it through: the deal sound is
     * released both times, and only the second hands on.
     */
    static void assertTheDealSoundEndsWithTheAnimation(int button) {
        Activity main = StartTest.signUp("Asha");
        StartTest.dealSound(main);
        main.findViewById(button).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        for (boolean left : new boolean[]{true, false}) {
            final ActivityController<? extends Activity> animation = StartTest.build(intent);
            if (left) {
                // Posted before setup, this runs 500 ms into the ten seconds idled below and
                // closes the animation while it is still dealing.
                new Handler(Looper.getMainLooper()).postDelayed(() -> animation.pause().stop().destroy(), 500);
            }
            animation.setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

            // A closed animation starts nothing; one that is played through starts the deal
            // screen.
            assertEquals(left, shadowOf(animation.get()).getNextStartedActivity() == null);
            if (!left) {
                animation.pause().stop().destroy();
            }
            MediaPlayer sound = animation.get() instanceof Animation1
                    ? ((Animation1) animation.get()).mp : ((AcePlayAnimation) animation.get()).mp;
            // In both runs the deal sound's player ends in the END state, which the shadow reaches
            // once release is called.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
        }
    }

    @Test
    public void theDealSoundEndsWithTheAnimationAndALeftDealHandsNothingOn() {
        assertTheDealSoundEndsWithTheAnimation(R.id.satariyaButton);
    }

    @Test
    public void showRefusesAHandOutOfOrderAndTakesItOnceRearranged() {
        Activity deal = StartTest.deal(StartTest.signUp("Asha"), R.id.satariyaButton);
        // Slots 10 to 12 get 1, 10 and 19 in place of the jacks, and the refusal names row 4.
        setCards(deal, 52, 51, 50, 48, 47, 46, 44, 43, 42, 1, 10, 19, 36, 35, 34);
        deal.findViewById(R.id.showButton).performClick();
        assertEquals("Please arrange cards 4 sir properly", ShadowToast.getTextOfLatestToast());

        setCards(deal, FALLING_ROWS);
        // Swapping slots 1 and 13 puts 36 at the head of row 1 and 52 into row 5, breaking both
        // rows; the toast names row 1, the first broken one.
        drag(deal, 1, 13);

        deal.findViewById(R.id.showButton).performClick();
        assertEquals("Please arrange 1 Sir properly", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(deal).getNextStartedActivity());

        drag(deal, 13, 1);
        deal.findViewById(R.id.showButton).performClick();

        Activity show = StartTest.next(deal);
        assertTrue(show instanceof ShowScreen);
        // Once the cards are swapped back the rows are again five triplates in falling order, and
        // the show screen receives player 1's five sirs.
        assertEquals(5, ((ShowScreen) show).player1.getSet().getSirs().size());
    }

    /**
     * Builds five REST sirs with the given chokra, a hand that loses every sir to triplates.
     */
    static Hand rests(int chokra) {
        Hand hand = new Hand();
        for (int sir = 0; sir < 5; sir++) {
            Sir rest = new Sir(1 + sir, 13 + sir, 21 + sir);
            rest.setSirType("REST");
            hand.getRest().add(rest);
        }
        hand.setChokra(chokra);
        return hand;
    }

    @Test
    public void chokraAtTheLastSirGivesTheOnlyHolderTwoAndTakesOneFromEachOther() {
        Hand falling = new Hand();
        for (int sir = 0; sir < 15; sir += 3) {
            Sir triplate = new Sir(FALLING_ROWS[sir], FALLING_ROWS[sir + 1], FALLING_ROWS[sir + 2]);
            triplate.setSirType("TRIPLATE");
            falling.getSirs().add(triplate);
        }
        Game game = new Game();
        // Player 1's triplates beat the rests at every sir, whoever deals.
        game.setDistribute(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowScreen.class)
                .putExtra("game", game)
                .putExtra("player1", new Player(1, "Asha", falling))
                .putExtra("player2", new Player(2, "Computer 1", rests(0)))
                .putExtra("player3", new Player(3, "Computer 2", rests(13)));
        Activity show = Robolectric.buildActivity(ShowScreen.class, intent).setup().get();

        for (int sir = 2; sir <= 5; sir++) {
            show.findViewById(R.id.nextButton).performClick();
        }

        // Player 1 wins five sirs at one point each, but player 3 is the only chokra holder, so at
        // the last sir player 3 gains 2 and each other player loses 1: 5 - 1 = 4, 0 - 1 = -1 and 0
        // + 2 = 2.
        assertEquals("Asha  Score=4", ((TextView) show.findViewById(R.id.player1)).getText().toString());
        assertEquals("Computer 1  Score=-1", ((TextView) show.findViewById(R.id.player2)).getText().toString());
        assertEquals("Computer 2  Score=2", ((TextView) show.findViewById(R.id.player3)).getText().toString());
    }

    @Test
    public void threeRoundsEndOnMainScreenWithTheMoneyTheScoreGives() {
        Activity deal = StartTest.deal(StartTest.signUp("Asha"), R.id.satariyaButton);
        Activity show = null;
        for (int round = 1; round <= 3; round++) {
            if (round > 1) {
                deal = StartTest.afterAnimation(show);
                assertTrue(deal instanceof MainActivity);
            }
            show = show(deal);
            // Scores carry over between rounds. The show screen opens one point above 5 per
            // earlier round, so round 3 starts at 11, and each tap adds one.
            assertEquals(5 * (round - 1) + 1, shownPoints(show));
            for (int sir = 2; sir <= 5; sir++) {
                show.findViewById(R.id.nextButton).performClick();
                assertEquals(5 * (round - 1) + sir, shownPoints(show));
            }
            // The button reads Next Round even in round 3, where its tap ends the game instead.
            assertEquals("Next Round", ((Button) show.findViewById(R.id.nextButton)).getText().toString());
            show.findViewById(R.id.nextButton).performClick();
        }

        // Satariya's par is 5, so a final score of 7 would give 10000 + (7 - 5) * 100 = 10200.
        assertSettled(show, 5);
    }

    /**
     * After the last tap of a game: MainScreen opens with the game reset and shows the money the
     * final score gives, 100 a point above or below par, as the PLAYER table and remote balance hold.
     */
    static void assertSettled(Activity show, int par) {
        String toast = ShadowToast.getTextOfLatestToast();
        // Worked example: a score of 2 at par 5 gives 10000 - 300 = 9700.
        long money = 10000 + (Integer.parseInt(toast.substring("Your Score= ".length())) - par) * 100;
        Activity main = StartTest.next(show);
        assertEquals(String.valueOf(money), ((TextView) main.findViewById(R.id.playerMoney)).getText().toString());
        assertEquals(money, new DatabaseHelper(main).getPlayer(1).getMoney());
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertEquals(money, TablesTest.read(uid + "/money").getValue(Object.class));
        Game game = (Game) main.getIntent().getSerializableExtra("game");
        // The Game passed back is a new one: round 1 and every score at zero.
        assertEquals(1, game.getRound());
        assertEquals(0, game.getScore1() + game.getScore2() + game.getScore3());
    }
}
