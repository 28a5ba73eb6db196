/*
 * Deals the first 52 entries of a unique random number list among three players, shows player
 * one's cards as draggable images in eighteen slots, and checks their arrangement when the show
 * button is clicked. onCreate splits the numbers, counts aces and records a chokra for each hand,
 * lays out player one's cards, and has HandHelper arrange the other two hands. onTouch starts a
 * drag that carries the touched image, and onDrag swaps it with the image already in the slot it
 * is dropped on. onClick reads the slots back in groups of three, classifies each group, checks
 * their ranking with HandHelper.compareSirs, and only then opens AceShowScreen with all three
 * players and the game.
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
 * The activity is its own touch listener for the card images, its own drag listener for the
 * eighteen slots, and its own click listener for the show button.
 */
public class acePlayMain extends AppCompatActivity implements View.OnTouchListener, View.OnDragListener, View.OnClickListener {
    private static final String LOGCAT = null;
    /**
     * The fields are filled in onCreate with ace counts and chokra, and player1Hand is also filled
     * with sirs by onClick.
     */
    Hand player1Hand,player2Hand,player3Hand;
    Player player1,player2,player3;
    /**
     * Reloaded after every close, so an ad can be ready the next time the hand is shown.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Builds a default request and starts loading. It is called once in onCreate and again from
     * onAdClosed, so a shown ad is replaced by a new one.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ace_play_main);
        View showButton = findViewById(R.id.showButton);
        showButton.setOnClickListener(acePlayMain.this);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();

            }
        });
        requestNewInterstitial();
        // Only these eighteen slots get the drag listener, so onDrag always receives one of these
        // LinearLayouts.
        findViewById(R.id.card1).setOnDragListener(this);
        findViewById(R.id.card2).setOnDragListener(this);
        findViewById(R.id.card3).setOnDragListener(this);
        findViewById(R.id.card4).setOnDragListener(this);
        findViewById(R.id.card5).setOnDragListener(this);
        findViewById(R.id.card6).setOnDragListener(this);
        findViewById(R.id.card7).setOnDragListener(this);
        findViewById(R.id.card8).setOnDragListener(this);
        findViewById(R.id.card9).setOnDragListener(this);
        findViewById(R.id.card10).setOnDragListener(this);
        findViewById(R.id.card11).setOnDragListener(this);
        findViewById(R.id.card12).setOnDragListener(this);
        findViewById(R.id.card13).setOnDragListener(this);
        findViewById(R.id.card14).setOnDragListener(this);
        findViewById(R.id.card15).setOnDragListener(this);
        findViewById(R.id.card16).setOnDragListener(this);
        findViewById(R.id.card17).setOnDragListener(this);
        findViewById(R.id.card18).setOnDragListener(this);
        UniqueRandomNumbers objUnique = new UniqueRandomNumbers();
        ArrayList<Integer> list  = objUnique.getRandomNumbers();
        int i;
        //Giving uniquerandom numbers to each player
        ArrayList<Integer> set1 = new ArrayList<Integer>();
        ArrayList<Integer> set2 = new ArrayList<Integer>();
        ArrayList<Integer> set3 = new ArrayList<Integer>();
        int j;
        // j rises by two per pass, so pass i reads indexes 3i, 3i+1 and 3i+2: i=0 deals 0, 1, 2
        // and i=16 deals 48, 49, 50. Each set gets 17 cards and index 51 is left over.
        for(i=0,j=0;i<17;i++){
            set1.add(list.get(i+j));
            j++;
            set2.add(list.get(i+j));
            j++;
            set3.add(list.get(i+j));
        }
        //The player holding card 4 also gets the last card; card 4 itself goes on in turn to set1
        if(set1.contains(4)||list.get(51)==4)set1.add(list.get(51));
        if(set2.contains(4))set2.add(list.get(51));
        if(set3.contains(4))set3.add(list.get(51));

        player1Hand=new Hand();
        player2Hand=new Hand();
        player3Hand=new Hand();
        ArrayList<Integer> chokra = new ArrayList<>();
        //check aces
        int noOfAces=0;
        // Counts how many of the values 49 to 52 the set holds, giving 0 to 4.
        if(set1.contains(52))noOfAces++;
        if(set1.contains(51))noOfAces++;
        if(set1.contains(50))noOfAces++;
        if(set1.contains(49))noOfAces++;
        player1Hand.setNoofAces(noOfAces);
         noOfAces=0;
        if(set2.contains(52))noOfAces++;
        if(set2.contains(51))noOfAces++;
        if(set2.contains(50))noOfAces++;
        if(set2.contains(49))noOfAces++;
        player2Hand.setNoofAces(noOfAces);
        noOfAces=0;
        if(set3.contains(52))noOfAces++;
        if(set3.contains(51))noOfAces++;
        if(set3.contains(50))noOfAces++;
        if(set3.contains(49))noOfAces++;
        player3Hand.setNoofAces(noOfAces);

        //check Chokra
        for(i=52;i>0;i-=4){
            chokra.add(i);
            chokra.add(i-1);
            chokra.add(i-2);
            chokra.add(i-3);
            if(set2.containsAll(chokra)){
                player2Hand.setChokra(HandHelper.cardto13Mapping(i));
                break;
            }
            chokra.clear();
        }
        // A break leaves the matched four values in chokra, so it must be emptied before the next
        // hand is tested.
        chokra.clear();
        for(i=52;i>0;i-=4){
            chokra.add(i);
            chokra.add(i-1);
            chokra.add(i-2);
            chokra.add(i-3);
            if(set3.containsAll(chokra)){
                player3Hand.setChokra(HandHelper.cardto13Mapping(i));
                break;
            }
            chokra.clear();
        }
        chokra.clear();
        for(i=52;i>0;i-=4){
            chokra.add(i);
            chokra.add(i-1);
            chokra.add(i-2);
            chokra.add(i-3);
            if(set1.containsAll(chokra)){
                player1Hand.setChokra(HandHelper.cardto13Mapping(i));
                break;
            }
            chokra.clear();
        }

        // Sorting and then reversing puts player one's cards in descending order, so slot 1 shows
        // the highest value.
        Collections.sort(set1);
        Collections.reverse(set1);
        DatabaseHelper db = new DatabaseHelper(this);
        // Holds 18 entries for the largest hand. When set1 has only 17 cards, the last entry stays
        // null.
        ImageView []cardImage = new ImageView[18];
        //Card Iterator
        for(i=0;i<set1.size();i++) {
            //Get Card no //Get Cards string
            String cardname = db.getCardMapping(set1.get(i));
            //Create image view object
            cardImage[i] = new ImageView(this);
            //Pass tag
            cardImage[i].setTag(set1.get(i));
            //Get card id
            int imageResource = getResources().getIdentifier(cardname, "drawable", getPackageName());
            //Set Image
            cardImage[i].setImageResource(imageResource);
            //Set Touch Listener
            cardImage[i].setOnTouchListener(acePlayMain.this);
        }

        //Add Image to the layout
        LinearLayout card1 = findViewById(R.id.card1);
        LinearLayout card2 = findViewById(R.id.card2);
        LinearLayout card3 = findViewById(R.id.card3);
        LinearLayout card4 = findViewById(R.id.card4);
        LinearLayout card5 = findViewById(R.id.card5);
        LinearLayout card6 = findViewById(R.id.card6);
        LinearLayout card7 = findViewById(R.id.card7);
        LinearLayout card8 = findViewById(R.id.card8);
        LinearLayout card9 = findViewById(R.id.card9);
        LinearLayout card10 = findViewById(R.id.card10);
        LinearLayout card11 = findViewById(R.id.card11);
        LinearLayout card12 = findViewById(R.id.card12);
        LinearLayout card13 = findViewById(R.id.card13);
        LinearLayout card14 = findViewById(R.id.card14);
        LinearLayout card15 = findViewById(R.id.card15);
        LinearLayout card16 = findViewById(R.id.card16);
        LinearLayout card17 = findViewById(R.id.card17);
        LinearLayout card18 = findViewById(R.id.card18);
        card1.addView(cardImage[0]);
        card2.addView(cardImage[1]);
        card3.addView(cardImage[2]);
        card4.addView(cardImage[3]);
        card5.addView(cardImage[4]);
        card6.addView(cardImage[5]);
        card7.addView(cardImage[6]);
        card8.addView(cardImage[7]);
        card9.addView(cardImage[8]);
        card10.addView(cardImage[9]);
        card11.addView(cardImage[10]);
        card12.addView(cardImage[11]);
        card13.addView(cardImage[12]);
        card14.addView(cardImage[13]);
        card15.addView(cardImage[14]);
        card16.addView(cardImage[15]);
        card17.addView(cardImage[16]);
        // Only the player who got the extra card has an eighteenth image. Without this check a
        // null view would be added.
        if(set1.size()==18)
        card18.addView(cardImage[17]);
        //arrange the other players' hands
        HandHelper helper2 = new HandHelper(set2,player2Hand);
        Hand player2Hand = helper2.arrangeHand();
        player2 = (Player) getIntent().getSerializableExtra("player2");
        player2.setSet(player2Hand);
        HandHelper helper3 = new HandHelper(set3,player3Hand);
        Hand player3Hand = helper3.arrangeHand();
        player3 = (Player) getIntent().getSerializableExtra("player3");
        player3.setSet(player3Hand);
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Returning true on ACTION_DOWN consumes the touch. The touched view is passed as the
        // drag's local state so the drop handler can find it.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            //setup drag
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            //start dragging the item touched
            v.startDrag(null, shadowBuilder, v, 0);
            return true;
        }
        else
        {
            return false;
        }
    }
    @Override
    public boolean onDrag(View layoutview, DragEvent dragevent) {

        int action = dragevent.getAction();
        // Returning true for every action, including ACTION_DRAG_STARTED, keeps this slot
        // receiving the rest of the drag's events.
        switch (action) {
            case DragEvent.ACTION_DRAG_STARTED:
                Log.d("LOGCAT", "Drag event started");
                break;

            case DragEvent.ACTION_DRAG_ENTERED:
                Log.d("LOGCAT", "Drag event entered into "+layoutview.toString());
                break;

            case DragEvent.ACTION_DRAG_EXITED:
                Log.d("LOGCAT", "Drag event exited from "+layoutview.toString());
                break;

            case DragEvent.ACTION_DROP:
                Log.d("LOGCAT", "Dropped");
                LinearLayout container = (LinearLayout) layoutview;
                View table = findViewById(R.id.tablayout);
                // If a card is dropped on its own slot, owner and container are the same and image
                // is the dragged view itself. The remove and add steps then put it back where it
                // was.
                if (container.getId() != (table.getId())) {
                    View view = (View) dragevent.getLocalState();
                    try {
                        ViewGroup owner = (ViewGroup) view.getParent();
                        // This is read before the dragged view is added, so image is the slot's
                        // previous card, and the two cards then swap parents. An empty slot has no
                        // card to swap and takes none. Any exception in the swap is shown as a
                        // toast.
                        ImageView image = (ImageView) container.getChildAt(0);
                        if (image != null) {
                            owner.removeView(view);//remove the dragged view
                            container.addView(view);//add the dragged view
                            container.removeView(image);
                            owner.addView(image);//move the view from one container to another
                        }
                    }
                    catch (Exception e){
                        Toast.makeText(this,e.getMessage(),Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                    // Runs whether or not a swap took place, so the dragged card is always left
                    // visible.
                    view.setVisibility(View.VISIBLE);
                }
                break;

            case DragEvent.ACTION_DRAG_ENDED:
                Log.d(LOGCAT, "Drag ended");
                break;

        }
        return true;
    }
    @Override
    public void onClick(View v) {
        //Declare an ArrayList
        ArrayList<Integer> cardlist = new ArrayList<>();
        //Getting Card Values into array list
        TableLayout table = findViewById(R.id.tablayout);
        // Stops before the table's last child, so that child is never read. Each row adds the tags
        // of the first image in its first three slots, in column order, so cardlist always grows
        // in threes.
        for (int i = 0; i < (table.getChildCount()-1); i++) {
            //Get Row
            View view = table.getChildAt(i);
            //Check if row
            if (view instanceof TableRow) {
                //Convert it to row
                TableRow tabrow = (TableRow) view;
                //Extract Children
                LinearLayout lin = (LinearLayout) tabrow.getChildAt(0);
                ImageView view1 = (ImageView) lin.getChildAt(0);
                Integer tag1 = (Integer) view1.getTag();
                LinearLayout lin1 = (LinearLayout) tabrow.getChildAt(1);
                ImageView view2 = (ImageView) lin1.getChildAt(0);
                Integer tag2 = (Integer) view2.getTag();
                LinearLayout lin2 = (LinearLayout) tabrow.getChildAt(2);
                ImageView view3 = (ImageView) lin2.getChildAt(0);
                Integer tag3 = (Integer) view3.getTag();
                cardlist.add(tag1);cardlist.add(tag2);cardlist.add(tag3);
            }
        }
        // Each group of three cards becomes one sir, and player1Hand.getSirs() keeps the sirs in
        // row order.
        HandHelper handHelper = new HandHelper(cardlist);
        try {
            for (int i = 0; i < cardlist.size(); i+=3) {
                ArrayList<Integer> set = new ArrayList<>();
                int c1 = cardlist.get(i);
                int c2 = cardlist.get(i + 1);
                int c3 = cardlist.get(i + 2);
                // hasA is set when any card maps to 14 under cardto13Mapping.
                boolean hasA = false;
                if (HandHelper.cardto13Mapping(c1) == 14)
                    hasA = true;
                if (HandHelper.cardto13Mapping(c2) == 14)
                    hasA = true;
                if (HandHelper.cardto13Mapping(c3) == 14)
                    hasA = true;
                set.add(c1);
                set.add(c2);
                set.add(c3);
                Collections.sort(set);
                // With an ace present, the sorted triple is rotated so the largest number comes
                // first. For example, 5, 9, 50 becomes 50, 5, 9.
                if (hasA) {
                    int tem1 = set.get(0);
                    int tem2 = set.get(1);
                    int tem3 = set.get(2);
                    set.clear();
                    set.add(tem3);
                    set.add(tem1);
                    set.add(tem2);
                }
                Sir sir = new Sir(set.get(0), set.get(1), set.get(2));
                // The checks run from triple down to pair, and the first match sets the type, so
                // each sir goes into exactly one category list as well as into getSirs.
                if (handHelper.checkTriple(sir.getCard1(), sir.getCard2(), sir.getCard3())) {
                    sir.setSirType("TRIPLATE");
                    player1Hand.getTriplates().add(sir);
                    player1Hand.getSirs().add(sir);
                }
                else if (handHelper.checkSuchi(sir.getCard1(), sir.getCard2(), sir.getCard3())) {
                    sir.setSirType("SUCHI");
                    player1Hand.getSuchis().add(sir);
                    player1Hand.getSirs().add(sir);
                }
                else if (handHelper.checkSequence(sir.getCard1(), sir.getCard2(), sir.getCard3())) {
                    sir.setSirType("SEQUENCE");
                    player1Hand.getSequences().add(sir);
                    player1Hand.getSirs().add(sir);
                }
                else if (handHelper.isColour(sir.getCard1(), sir.getCard2(), sir.getCard3())) {
                    sir.setSirType("COLOUR");
                    player1Hand.getColours().add(sir);
                    player1Hand.getSirs().add(sir);
                }
                else if(handHelper.isPair(sir.getCard1(),sir.getCard2(),sir.getCard3())){
                    sir.setSirType("PAIR");
                    player1Hand.getPairs().add(sir);
                    player1Hand.getSirs().add(sir);
                }
                else
                {
                    sir.setSirType("REST");
                    player1Hand.getRest().add(sir);
                    player1Hand.getSirs().add(sir);
                }
            }
            player1 = (Player) getIntent().getSerializableExtra("player1");
            player1.setSet(player1Hand);
            ArrayList<Sir> sirlist = player1Hand.getSirs();
            Game game = (Game) getIntent().getSerializableExtra("game");
            // Pass i compares sir i+1 with the two after it, so the first five sirs are checked in
            // overlapping windows: 1–3, 2–4 and 3–5. Any result other than FIRST clears
            // player1Hand, so the next click does not add new sirs on top of stale ones, and the
            // user is told which sir to rearrange.
            for(int i=0;i<3;i++)
            {
                Sir higherSir=sirlist.get(i);
                Sir lowerSir=sirlist.get(i+1);
                Sir lowestSir = sirlist.get(i+2);
                int status = HandHelper.compareSirs(higherSir,lowerSir,lowestSir,3);
                if(status!=HandHelper.FIRST){
                    player1Hand.clear();
                    int k=i+1;
                    Toast.makeText(this,"Please arrange "+k+" Sir properly",Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // The fourth sir is then checked against the fifth in the same way. Fewer than five
            // sirs makes a get call throw, which the catch shows as a toast.
            Sir sir1 = sirlist.get(3);
            Sir sir2 = sirlist.get(4);
            Sir sir3 = sirlist.get(4);
            int status = HandHelper.compareSirs(sir1,sir2,sir3,3);
            if(status!=HandHelper.FIRST){
                player1Hand.clear();
                Toast.makeText(this,"Please arrange cards 4 sir properly",Toast.LENGTH_LONG).show();
                return;
            }
            // The game extra and the three players go on to AceShowScreen. This activity finishes,
            // so going back does not return to the arranging screen.
            Intent showActivity = new Intent(this, AceShowScreen.class);
            showActivity.putExtra("player1",player1);
            showActivity.putExtra("player2", player2);
            showActivity.putExtra("player3", player3);
            showActivity.putExtra("game", game);
            startActivity(showActivity);
            finish();
            // The ad is shown only if loading has already completed, and its close handler starts
            // loading the next one.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
        catch (Exception e){e.printStackTrace();
            Toast.makeText(this,e.getMessage(),Toast.LENGTH_LONG).show();
        }
    }
}
