/*
 * Deals shuffled card numbers among three players, shows the first player's cards in eighteen
 * draggable slots, and checks the arrangement when the show button is pressed. onCreate splits the
 * numbers into three sets, records a chokra for any hand holding four consecutive numbers of one
 * group, shows Player1's sorted cards as ImageViews tagged with their card number, and lets
 * HandHelper arrange the other two hands. onTouch starts a drag, and onDrag swaps the dragged card
 * with the one in the drop slot. onClick reads the tags back row by row, groups every three cards
 * into a sir, classifies them into player1Hand, checks their order and, if they pass, sends the
 * players and game to ShowScreen.
 */
package com.ralvotra.satariyaoffline;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Acts as its own touch, drag and click listener; the three Player objects come from intent
 * extras, while the three Hand objects are built here.
 */
public class MainActivity extends AppCompatActivity implements View.OnTouchListener, View.OnDragListener,
        View.OnClickListener {

    private static final String LOGCAT = null;
    /**
     * Reloaded after every close, and shown only if loaded when an arrangement is accepted.
     */
    InterstitialAd mInterstitialAd;

    Player player1;
    Player player2;
    Player player3;
    /**
     * player1Hand gets its chokra in onCreate and its sirs in onClick; onClick clears it whenever
     * the arrangement is rejected.
     */
    Hand player1Hand;
    Hand player2Hand;
    Hand player3Hand;

    /**
     * Called once at creation and again after each close, so a new ad is loading once the previous
     * one has been dismissed.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_main);

        // The show button sends its click to onClick, which checks the arranged cards.
        View submit = findViewById(R.id.showButton);
        submit.setOnClickListener(this);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();

        // All eighteen slots report drags to onDrag, so a card can be dropped on any of them; the
        // same slots are looked up again below to receive the card images.
        LinearLayout card1 = findViewById(R.id.card1);
        card1.setOnDragListener(this);
        LinearLayout card2 = findViewById(R.id.card2);
        card2.setOnDragListener(this);
        LinearLayout card3 = findViewById(R.id.card3);
        card3.setOnDragListener(this);
        LinearLayout card4 = findViewById(R.id.card4);
        card4.setOnDragListener(this);
        LinearLayout card5 = findViewById(R.id.card5);
        card5.setOnDragListener(this);
        LinearLayout card6 = findViewById(R.id.card6);
        card6.setOnDragListener(this);
        LinearLayout card7 = findViewById(R.id.card7);
        card7.setOnDragListener(this);
        LinearLayout card8 = findViewById(R.id.card8);
        card8.setOnDragListener(this);
        LinearLayout card9 = findViewById(R.id.card9);
        card9.setOnDragListener(this);
        LinearLayout card10 = findViewById(R.id.card10);
        card10.setOnDragListener(this);
        LinearLayout card11 = findViewById(R.id.card11);
        card11.setOnDragListener(this);
        LinearLayout card12 = findViewById(R.id.card12);
        card12.setOnDragListener(this);
        LinearLayout card13 = findViewById(R.id.card13);
        card13.setOnDragListener(this);
        LinearLayout card14 = findViewById(R.id.card14);
        card14.setOnDragListener(this);
        LinearLayout card15 = findViewById(R.id.card15);
        card15.setOnDragListener(this);
        LinearLayout card16 = findViewById(R.id.card16);
        card16.setOnDragListener(this);
        LinearLayout card17 = findViewById(R.id.card17);
        card17.setOnDragListener(this);
        LinearLayout card18 = findViewById(R.id.card18);
        card18.setOnDragListener(this);


        // Assign Cards
        UniqueRandomNumbers randomNumbers = new UniqueRandomNumbers();
        // The dealing below reads indices 0 through 51, so the list must hold at least 52 entries;
        // the chokra scan looks only for values 1 to 52.
        ArrayList<Integer> cards = randomNumbers.getRandomNumbers();

        // Put random cards in different cardsets
        ArrayList<Integer> cardSet1 = new ArrayList<>();
        ArrayList<Integer> cardSet2 = new ArrayList<>();
        ArrayList<Integer> cardSet3 = new ArrayList<>();
        // At the start of pass i, x equals 2i, so the pass reads indices 3i, 3i+1 and 3i+2: pass 0
        // reads 0, 1, 2 and pass 16 reads 48, 49, 50, dealing 51 cards round-robin, 17 to each
        // set.
        int x = 0;
        for (int i = 0; i < 17; i++) {
            cardSet1.add(cards.get(i + x));
            x++;
            cardSet2.add(cards.get(i + x));
            x++;
            cardSet3.add(cards.get(i + x));
        }
        // Index 51 is the only card the loop does not deal. It goes to the set holding card 4,
        // making that set 18 cards long. When it is card 4 itself, it goes on in turn to Player1.
        if (cardSet1.contains(4) || cards.get(51) == 4) {
            cardSet1.add(cards.get(51));
        } // If card 4 is with Player1 add last card to him
        if (cardSet2.contains(4)) {
            cardSet2.add(cards.get(51));
        } // If card 4 is with Player2 add last card to him
        if (cardSet3.contains(4)) {
            cardSet3.add(cards.get(51));
        } // If card 4 is with Player3 add last card to him
        // A hand whose set holds no complete group never has setChokra called on it.
        player1Hand = new Hand();
        player2Hand = new Hand();
        player3Hand = new Hand();
        ArrayList<Integer> temp = new ArrayList<>();
        // Tests groups of four consecutive numbers from the top down, {52,51,50,49}, then
        // {48,47,46,45}, down to {4,3,2,1}; the first group the set holds completely gives the
        // chokra as cardto13Mapping of its top number, so only the highest full group is recorded.
        for (int i = 52; i > 0; i = i - 4) {
            temp.add(i);
            temp.add(i - 1);
            temp.add(i - 2);
            temp.add(i - 3);
            if (cardSet2.containsAll(temp)) {
                player2Hand.setChokra(HandHelper.cardto13Mapping(i));
                break;
            } else {
                // An incomplete group is discarded so the next four numbers are tested on their
                // own.
                temp.clear();
            }
        }
        // A break leaves the matching group in temp, so it is emptied before the next set is
        // scanned; otherwise that scan's first test would hold eight numbers.
        temp.clear();
        for (int i = 52; i > 0; i = i - 4) {
            temp.add(i);
            temp.add(i - 1);
            temp.add(i - 2);
            temp.add(i - 3);
            if (cardSet3.containsAll(temp)) {
                player3Hand.setChokra(HandHelper.cardto13Mapping(i));
                break;
            } else {
                temp.clear();
            }
        }
        temp.clear();
        for (int i = 52; i > 0; i = i - 4) {
            temp.add(i);
            temp.add(i - 1);
            temp.add(i - 2);
            temp.add(i - 3);
            if (cardSet1.containsAll(temp)) {
                player1Hand.setChokra(HandHelper.cardto13Mapping(i));
                break;
            } else {
                temp.clear();
            }
        }

        // Ascending sort then reverse gives descending order, for example 5, 40, 12 becomes 40,
        // 12, 5, so the highest card fills the first slot.
        Collections.sort(cardSet1);
        Collections.reverse(cardSet1);


        // Get and assign cards to ImageViews
        DatabaseHelper db = new DatabaseHelper(this);
        // Sized for the largest hand; with 17 cards the last element stays null and is never added
        // to a slot.
        ImageView[] cardImage = new ImageView[18];
        for (int i = 0; i < cardSet1.size(); i++) {
            // The card number picks a drawable name, and the number itself is stored as the view's
            // tag, which onClick reads back to learn which card sits in each slot.
            String cardname = db.getCardMapping(cardSet1.get(i));
            cardImage[i] = new ImageView(this);
            cardImage[i].setTag(cardSet1.get(i));
            cardImage[i].setImageResource(getResources().getIdentifier(cardname, "drawable", getPackageName()));
            // Touching a card starts its drag in onTouch.
            cardImage[i].setOnTouchListener(this);
        }
        LinearLayout linearLayout1 = findViewById(R.id.card1);
        LinearLayout linearLayout2 = findViewById(R.id.card2);
        LinearLayout linearLayout3 = findViewById(R.id.card3);
        LinearLayout linearLayout4 = findViewById(R.id.card4);
        LinearLayout linearLayout5 = findViewById(R.id.card5);
        LinearLayout linearLayout6 = findViewById(R.id.card6);
        LinearLayout linearLayout7 = findViewById(R.id.card7);
        LinearLayout linearLayout8 = findViewById(R.id.card8);
        LinearLayout linearLayout9 = findViewById(R.id.card9);
        LinearLayout linearLayout10 = findViewById(R.id.card10);
        LinearLayout linearLayout11 = findViewById(R.id.card11);
        LinearLayout linearLayout12 = findViewById(R.id.card12);
        LinearLayout linearLayout13 = findViewById(R.id.card13);
        LinearLayout linearLayout14 = findViewById(R.id.card14);
        LinearLayout linearLayout15 = findViewById(R.id.card15);
        LinearLayout linearLayout16 = findViewById(R.id.card16);
        LinearLayout linearLayout17 = findViewById(R.id.card17);
        LinearLayout linearLayout18 = findViewById(R.id.card18);
        linearLayout1.addView(cardImage[0]);
        linearLayout2.addView(cardImage[1]);
        linearLayout3.addView(cardImage[2]);
        linearLayout4.addView(cardImage[3]);
        linearLayout5.addView(cardImage[4]);
        linearLayout6.addView(cardImage[5]);
        linearLayout7.addView(cardImage[6]);
        linearLayout8.addView(cardImage[7]);
        linearLayout9.addView(cardImage[8]);
        linearLayout10.addView(cardImage[9]);
        linearLayout11.addView(cardImage[10]);
        linearLayout12.addView(cardImage[11]);
        linearLayout13.addView(cardImage[12]);
        linearLayout14.addView(cardImage[13]);
        linearLayout15.addView(cardImage[14]);
        linearLayout16.addView(cardImage[15]);
        linearLayout17.addView(cardImage[16]);
        // The eighteenth slot is filled only when Player1 holds the extra card; otherwise it stays
        // empty.
        if (cardSet1.size() == 18) {
            linearLayout18.addView(cardImage[17]);
        }

        // The two other hands are arranged by HandHelper using the chokra already recorded in
        // their Hand objects, then attached to the Players passed in the starting intent; a
        // missing extra leaves the player null and setSet throws.
        Hand hand2 = new HandHelper(cardSet2, player2Hand).arrangeHand();
        player2 = (Player) getIntent().getSerializableExtra("player2");
        player2.setSet(hand2);
        Hand hand3 = new HandHelper(cardSet3, player3Hand).arrangeHand();
        player3 = (Player) getIntent().getSerializableExtra("player3");
        player3.setSet(hand3);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN starts a drag; the touched view is passed as local state so onDrag
        // knows which card is moving, and returning true consumes the touch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(null, shadowBuilder, v, 0);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onDrag(View layoutview, DragEvent dragevent) {

        int action = dragevent.getAction();
        // Every event ends in return true; answering true to ACTION_DRAG_STARTED is what keeps a
        // slot receiving later events, ACTION_DROP among them.
        switch (action) {
            case DragEvent.ACTION_DRAG_STARTED:

                Log.d("LOGCAT", "Drag event started");

                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                Log.d("LOGCAT", "Drag event entered into " + layoutview.toString());

                break;
            case DragEvent.ACTION_DRAG_EXITED:
                Log.d("LOGCAT", "Drag event exited from " + layoutview.toString());

                break;
            case DragEvent.ACTION_DROP:
                Log.d("LOGCAT", "Dropped");
                LinearLayout targetlayout = (LinearLayout) layoutview;
                // A drop on the table layout itself, rather than on a card slot, changes nothing.
                if (targetlayout.getId() == findViewById(R.id.tablayout).getId()) {
                    // do nothing.
                } else {
                    // The local state is the card view that onTouch passed to startDrag.
                    View draggedview = (View) dragevent.getLocalState();
                    try {
                        // swap the dragged card with the card in the target slot
                        ViewGroup owner = (ViewGroup) draggedview.getParent();
                        // The slot's first child is the card it already holds, or null when the
                        // slot is empty.
                        ImageView target = (ImageView) targetlayout.getChildAt(0);
                        // A view may have only one parent. So the dragged card leaves its slot
                        // before joining the target, and the target's card leaves before moving
                        // into the vacated slot. An empty slot, the 18th of a 17-card hand, has no
                        // card to send back and takes none, so no slot of a sir is left empty.
                        if (target != null) {
                            owner.removeView(draggedview);

                            targetlayout.addView(draggedview);

                            targetlayout.removeView(target);

                            owner.addView(target);
                        }


                    } catch (Exception e) {
                        // A failure partway through the swap is shown on screen, and the views
                        // stay where the failed step left them.
                        Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                    // Runs whether or not a swap took place, so the dragged card ends visible.
                    draggedview.setVisibility(View.VISIBLE);
                }
                break;
            case DragEvent.ACTION_DRAG_ENDED:
                // Falls through into default, which only breaks.
                Log.d(LOGCAT, "Drag ended");
            default:
                break;
        }
        return true;
    }

    /**
     * Builds Player1's sirs from the arrangement on screen and accepts it only if every ordering
     * check passes; a rejected arrangement leaves the player on this screen to rearrange and press
     * again.
     */
    @Override
    public void onClick(View v) {
        // Cards of Player1 from Table
        ArrayList<Integer> cards = new ArrayList<>();
        TableLayout table = findViewById(R.id.tablayout);
        // The table's last child is skipped and children that are not TableRow are ignored; each
        // row adds its three slot tags left to right, so cards holds consecutive triples.
        for (int i = 0; i < table.getChildCount() - 1; i++) {
            Integer card1, card2, card3;
            View row = table.getChildAt(i);
            if (row instanceof TableRow) {
                TableRow tabrow = (TableRow) row;
                LinearLayout lin1 = (LinearLayout) tabrow.getChildAt(0);
                ImageView image1 = (ImageView) lin1.getChildAt(0);
                card1 = (Integer) image1.getTag();
                LinearLayout lin2 = (LinearLayout) tabrow.getChildAt(1);
                ImageView image2 = (ImageView) lin2.getChildAt(0);
                card2 = (Integer) image2.getTag();
                LinearLayout lin3 = (LinearLayout) tabrow.getChildAt(2);
                ImageView image3 = (ImageView) lin3.getChildAt(0);
                card3 = (Integer) image3.getTag();
                cards.add(card1);
                cards.add(card2);
                cards.add(card3);
            }
        }
        // helper is built from all collected cards and is used only for the type checks below.
        HandHelper helper = new HandHelper(cards);
        try {
            // Each triple in cards is one sir, so sirs follow the order in which rows were read.
            for (int i = 0; i < cards.size(); i += 3) {
                ArrayList<Integer> sirCards = new ArrayList<>();
                int card1 = cards.get(i);
                int card2 = cards.get(i + 1);
                int card3 = cards.get(i + 2);
                boolean isAce = false;
                // isAce is set when any of the three cards maps to 14 under cardto13Mapping.
                if (HandHelper.cardto13Mapping(card1) == 14) {
                    isAce = true;
                }
                if (HandHelper.cardto13Mapping(card2) == 14) {
                    isAce = true;
                }
                if (HandHelper.cardto13Mapping(card3) == 14) {
                    isAce = true;
                }
                sirCards.add(card1);
                sirCards.add(card2);
                sirCards.add(card3);
                Collections.sort(sirCards);
                // Example: sorted 3, 20, 52 becomes 52, 3, 20; without an ace the ascending order
                // is kept.
                if (isAce == true) {
                    // move the highest card to the front
                    int firstCard = sirCards.get(0);
                    int secondCard = sirCards.get(1);
                    int thirdCard = sirCards.get(2);
                    sirCards.clear();
                    sirCards.add(thirdCard);
                    sirCards.add(firstCard);
                    sirCards.add(secondCard);
                }
                Sir sir = new Sir(sirCards.get(0), sirCards.get(1), sirCards.get(2));
                // Checks run from triplate down to pair and the first match decides the type, so a
                // sir passing several checks is filed under the earliest; every sir is also
                // appended to getSirs, keeping row order for the comparisons below.
                if (helper.checkTriple(sir.getCard1(), sir.getCard2(), sir.getCard3())) {
                    sir.setSirType("TRIPLATE");
                    player1Hand.getTriplates().add(sir);
                    player1Hand.getSirs().add(sir);
                } else if (helper.checkSuchi(sir.getCard1(), sir.getCard2(), sir.getCard3())) {
                    sir.setSirType("SUCHI");
                    player1Hand.getSuchis().add(sir);
                    player1Hand.getSirs().add(sir);
                } else if (helper.checkSequence(sir.getCard1(), sir.getCard2(), sir.getCard3())) {
                    sir.setSirType("SEQUENCE");
                    player1Hand.getSequences().add(sir);
                    player1Hand.getSirs().add(sir);
                } else if (helper.isColour(sir.getCard1(), sir.getCard2(), sir.getCard3())) {
                    sir.setSirType("COLOUR");
                    player1Hand.getColours().add(sir);
                    player1Hand.getSirs().add(sir);
                } else if (helper.isPair(sir.getCard1(), sir.getCard2(), sir.getCard3())) {
                    sir.setSirType("PAIR");
                    player1Hand.getPairs().add(sir);
                    player1Hand.getSirs().add(sir);
                } else {
                    sir.setSirType("REST");
                    player1Hand.getRest().add(sir);
                    player1Hand.getSirs().add(sir);
                }

            }
            //Player1 sirs arranged.
            player1 = (Player) getIntent().getSerializableExtra("player1");
            // player1 comes from the starting intent like the other players and receives the hand
            // just built.
            player1.setSet(player1Hand);

            //Now compare the sirs are good or not
            ArrayList<Sir> allsirs = player1Hand.getSirs();
            Game game = (Game) getIntent().getSerializableExtra("game");
            // Each pass needs compareSirs to return HandHelper.FIRST for three neighbouring sirs:
            // pass 0 checks sirs 0, 1, 2 and pass 2 checks 2, 3, 4. The message counts from 1, so
            // a failure at i = 0 names sir 1.
            for (int i = 0; i < 3; i++) {
                Sir sir1 = allsirs.get(i);
                Sir sir2 = allsirs.get(i + 1);
                Sir sir3 = allsirs.get(i + 2);
                int result = HandHelper.compareSirs(sir1,sir2,sir3,3);
                if (result != HandHelper.FIRST) {
                    int cardNo = i+1;
                    // Every click appends new sirs to player1Hand, so it is cleared before
                    // returning.
                    player1Hand.clear();
                    Toast.makeText(this, "Please arrange "+cardNo+" Sir properly", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // Now compare the 4th sir
            Sir sir1 = allsirs.get(3);
            Sir sir2 = allsirs.get(4);
            Sir sir3 = allsirs.get(4);
            // Compares the fourth sir, index 3, with the fifth, index 4, which is passed as both
            // the second and the third argument.
            int result = HandHelper.compareSirs(sir1,sir2,sir3,3);
            if (result != HandHelper.FIRST) {
                player1Hand.clear();
                Toast.makeText(this, "Please arrange cards 4 sir properly", Toast.LENGTH_LONG).show();
            }
            else {
                // On success the players and game go to ShowScreen and this activity finishes, so
                // it leaves the back stack; the ad appears only if its loading has completed.
                Intent intent = new Intent(this, ShowScreen.class);
                intent.putExtra("player1", player1);
                intent.putExtra("player2", player2);
                intent.putExtra("player3", player3);
                intent.putExtra("game", game);
                startActivity(intent);
                finish();
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }


        } catch (Exception e) {
            // Any exception, such as an index out of range when fewer than five sirs were read, is
            // shown as a toast and the player stays on this screen.
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
