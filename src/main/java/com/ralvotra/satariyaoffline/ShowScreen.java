/*
 * Runs the reveal and scoring screen for one round of a three-player card game, whose players and
 * Game state arrive as serializable intent extras. onCreate shows the first trick, and each button
 * press moves on to the next three-card trick through showCards, which draws all nine cards,
 * awards the trick and updates the score labels. After the fifth trick, a further press settles
 * round bonuses into the Game totals. It then either opens Animation1 for the next round or, at
 * game end, records player1's money locally and in Firebase and returns to MainScreen. Fields i
 * and j must stay in step (i == 3*j) because showCards indexes the hands by both.
 */
package com.ralvotra.satariyaoffline;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShowScreen extends AppCompatActivity implements View.OnClickListener{

    /**
     * Filled from the "player1".."player3" extras in onCreate and passed on unchanged to the next
     * activity when the round ends.
     */
    Player player1;
    Player player2;
    Player player3;
    /**
     * i is the index of the current trick's first card in an arranged hand and moves 0, 3, 6, 9,
     * 12; j is the trick number 0..4 and moves one step each time i moves three.
     */
    int i=0;
    int j=0;
    /**
     * Points earned in this round only, which may go negative from bonuses; labels show them added
     * to the Game totals, and they are folded into those totals when the round ends.
     */
    int score1=0;
    int score2=0;
    int score3=0;
    /**
     * Count of tricks each player has won this round; a value of 5 means one player took every
     * trick.
     */
    int roundscore1= 0;
    int roundscore2= 0;
    int roundscore3 = 0;
    private FirebaseAuth mAuth;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_screen);
        findViewById(R.id.nextButton).setOnClickListener(this);
        // A missing extra gives null, so getName throws, and the message is shown as a toast
        // instead of the activity crashing.
        try{
            player1 = (Player)getIntent().getSerializableExtra("player1");
            player2 = (Player)getIntent().getSerializableExtra("player2");
            player3 = (Player)getIntent().getSerializableExtra("player3");
            TextView txt = findViewById(R.id.player1);
            txt.setText(player1.getName());
            TextView txt1 = findViewById(R.id.player2);
            txt1.setText(player2.getName());
            TextView txt2 = findViewById(R.id.player3);
            txt2.setText(player3.getName());
            // Shows and scores trick 0 at once, so five tricks are scored across onCreate and the
            // first four presses.
            showCards(i,j);
        }
        catch (Exception e){
            Toast.makeText(this,e.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View v) {
        try{
            // While i < 12, a press moves on to the next trick; once the fifth trick (i == 12) is
            // showing, the press ends the round instead.
            if (i < 12){

                i +=3 ;
                j++;
                // The chokra bonus is settled once, just before the last trick is shown: the only
                // nonzero chokra, or the highest, earns +2 and the other two players lose 1 each.
                if(i == 12){
                    int player1Chokra = player1.getSet().getChokra();
                    int player2Chokra  = player2.getSet().getChokra();
                    int player3Chokra = player3.getSet().getChokra();

                    // Cases where exactly one player has a nonzero chokra; if all three are zero,
                    // no bonus is given.
                    if((player1Chokra != 0) && (player2Chokra == 0) && (player3Chokra == 0)){
                        score1 +=2;
                        score2 -=1;
                        score3 -=1;
                        Toast.makeText(this,player1.getName()+" Have Chokra You Got Two Pounts",Toast.LENGTH_LONG).show();
                    }
                    if((player1Chokra == 0) && (player2Chokra != 0) && (player3Chokra ==0 )){
                        score1 -=1;
                        score2 +=2;
                        score3 -=1;
                        Toast.makeText(this,player2.getName()+" Have Chokra You Lost One Pounts",Toast.LENGTH_SHORT).show();
                    }
                    if((player1Chokra == 0) && (player2Chokra == 0) && (player3Chokra !=0 )){
                        score1 -=1;
                        score2 -=1;
                        score3 +=2;
                        Toast.makeText(this,player3.getName()+" Have Chokra You Lost One Pounts",Toast.LENGTH_SHORT).show();
                    }
                    // All three are nonzero, so only a strictly highest value wins; if two share
                    // the top value, none of these branches matches and no bonus is paid.
                    if((player1Chokra != 0) && (player2Chokra != 0) && (player3Chokra !=0 )){
                        if(player1Chokra > player2Chokra && player1Chokra >player3Chokra){
                            score1 +=2;
                            score2 -=1;
                            score3 -=1;
                            Toast.makeText(this,player1.getName()+" Have Chokra You Got Two Pounts",Toast.LENGTH_SHORT).show();
                        }
                        if(player2Chokra > player3Chokra && player2Chokra >player1Chokra){
                            score1 -=1;
                            score2 +=2;
                            score3 -=1;
                            Toast.makeText(this,player2.getName()+" Have Chokra You Lost One Pounts",Toast.LENGTH_SHORT).show();
                        }
                        if(player3Chokra > player2Chokra && player3Chokra >player1Chokra){
                            score1 -=1;
                            score2 -=1;
                            score3 +=2;
                            Toast.makeText(this,player3.getName()+" Have Chokra You Lost One Pounts",Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Player3 has none; a tie between player1 and player2 falls to the else
                    // branch, so player2 gets it.
                    if((player1Chokra != 0) && (player2Chokra != 0) && (player3Chokra ==0 )){
                        if(player1Chokra > player2Chokra){
                            score1 +=2;
                            score2 -=1;
                            score3 -=1;
                            Toast.makeText(this,player1.getName()+" Have Chokra You Got Two Pounts",Toast.LENGTH_SHORT).show();
                        }
                        else{
                            score1 -=1;
                            score2 +=2;
                            score3 -=1;
                            Toast.makeText(this,player2.getName()+" Have Chokra You Lost One Pounts",Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Player1 has none; a tie (for example 4 and 4) goes to player2 through the
                    // else branch.
                    if((player1Chokra == 0) && (player2Chokra != 0) && (player3Chokra !=0 )){
                        if(player3Chokra > player2Chokra){
                            score1 -=1;
                            score2 -=1;
                            score3 +=2;
                            Toast.makeText(this,player3.getName()+" Have Chokra You Lost One Pounts",Toast.LENGTH_SHORT).show();
                        }
                        else{
                            score1 -=1;
                            score2 +=2;
                            score3 -=1;
                            Toast.makeText(this,player2.getName()+" Have Chokra You Lost One Pounts",Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Player2 has none; a tie between player1 and player3 goes to player3.
                    if((player1Chokra != 0) && (player2Chokra == 0) && (player3Chokra !=0 )){
                        if(player1Chokra > player3Chokra){
                            score1 +=2;
                            score2 -=1;
                            score3 -=1;
                            Toast.makeText(this,player1.getName()+" Have Chokra You Got Two Pounts",Toast.LENGTH_SHORT).show();
                        }
                        else{
                            score1 -=1;
                            score2 -=1;
                            score3 +=2;
                            Toast.makeText(this,player3.getName()+" Have Chokra You Lost One Pounts",Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                // Runs after i and j advance, so the trick shown and scored is the new one,
                // including the fifth at i == 12.
                showCards(i,j);
                // The label change marks that the next press will take the round-end branch.
                if (i == 12){
                    Button next = findViewById(R.id.nextButton);
                    next.setText("Next Round");
                }

            }
            else{
                // Round end: advances the round and rotates the dealer by (d % 3) + 1, so 1→2,
                // 2→3, 3→1.
                Game game = (Game) getIntent().getSerializableExtra("game");
                game.setRound(game.getRound()+1);
                int distributed = game.getDistribute();
                game.setDistribute((distributed%3)+1);
                // Sweep bonus: a player who won all five tricks gets +2 on top of the trick
                // points, and the other two lose 1 each.
                if (roundscore1==5) {
                    score1+=2;
                    score2-=1;
                    score3-=1;
                    Toast.makeText(this,player1.getName()+" "+"Won Two Points",Toast.LENGTH_SHORT).show();
                }

                if (roundscore2==5){
                    score2+=2;
                    score1-=1;
                    score3-=1;
                    Toast.makeText(this,player1.getName()+" "+"Lost One Points",Toast.LENGTH_SHORT).show();
                }

                if (roundscore3==5) {
                    score1-=1;
                    score2-=1;
                    score3+=2;
                    Toast.makeText(this,player1.getName()+" "+"Lost One Points",Toast.LENGTH_SHORT).show();
                }


                // The round's deltas are added to the running Game totals before the game-end
                // check, so the final total includes this round.
                game.setScore1(game.getScore1()+score1);
                game.setScore2(game.getScore2()+score2);
                game.setScore3(game.getScore3()+score3);

                // Game end comes when the incremented round number reaches 4; the dealer rotates
                // once more, so the next game starts with a different dealer.
                if(game.getRound() == 4){
                    game.setDistribute((game.getDistribute() %3)+1);
                    Button next = findViewById(R.id.nextButton);
                    next.setText("Next Game");
                    Toast.makeText(this,"Your Score= "+game.getScore1(),Toast.LENGTH_SHORT).show();
                    DatabaseHelper db = new DatabaseHelper(this);
                    mAuth = FirebaseAuth.getInstance();
                    FirebaseUser user = mAuth.getCurrentUser();
                    // Money moves by 100 per point above or below 5; for example, a score of 8
                    // adds 300, 5 leaves it unchanged and 3 subtracts 200.
                    long money = player1.getMoney()+(game.getScore1()-5)*100;
                    // The Firebase record keyed by the user's uid is updated only when someone is
                    // signed in, while the local database is updated in every case.
                    if (user != null){
                        FirebaseDatabase database = FirebaseDatabase.getInstance();
                        DatabaseReference myRef = database.getReference(user.getUid());
                        Map<String, Object> map = new HashMap<>();
                        map.put("money" , money);
                        myRef.updateChildren(map);
                    }
                    db.updatePlayerMoney(player1.id,money);
                    Intent intent = new Intent(this,MainScreen.class);
                    // Round and scores are reset on the Game handed to MainScreen so that the next
                    // game starts from round 1 with zero totals.
                    game.setRound(1);
                    game.setScore1(0);
                    game.setScore2(0);
                    game.setScore3(0);
                    intent.putExtra("game",game);
                    startActivity(intent);
                    finish();

                }
                else{
                    // Not yet game end: the updated Game and the same three players go to
                    // Animation1 for the next round, and finish() removes this screen from the
                    // back stack.
                    Intent intent = new Intent(this,Animation1.class);
                    intent.putExtra("game",game);
                    intent.putExtra("player1",player1);
                    intent.putExtra("player2",player2);
                    intent.putExtra("player3",player3);
                    startActivity(intent);
                    finish();
                }
            }

        }
        catch (Exception e){
            Toast.makeText(this,e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears a card slot so that the next card image replaces the previous one instead of being
     * added beside it.
     */
    public void removeViews(LinearLayout view){
        view.removeAllViews();
    }

    /**
     * Draws trick j for all three players into the nine slots, labels the dealer, asks
     * HandHelper.compareSirs for the trick winner, then credits and animates that winner and
     * refreshes all three score labels.
     */
    public void showCards(int i,int j){
        LinearLayout card1 = findViewById(R.id.showCard1);
        LinearLayout card2 = findViewById(R.id.showCard2);
        LinearLayout card3 = findViewById(R.id.showCard3);

        LinearLayout card4 = findViewById(R.id.showCard4);
        LinearLayout card5 = findViewById(R.id.showCard5);
        LinearLayout card6 = findViewById(R.id.showCard6);

        LinearLayout card7 = findViewById(R.id.showCard7);
        LinearLayout card8 = findViewById(R.id.showCard8);
        LinearLayout card9 = findViewById(R.id.showCard9);

        DatabaseHelper db = new DatabaseHelper(this);

        Hand hand1 = player1.getSet();
        // Player1's cards come from sir j directly, while players 2 and 3 are read from a flat
        // arranged list at i..i+2, which matches the same trick only while i == 3*j.
        ArrayList<Sir> sirs = hand1.getSirs();

        // Each card number is mapped through the database to a drawable name, which getIdentifier
        // turns into a resource id (0 when no drawable has that name).
        String cardname = db.getCardMapping(sirs.get(j).card1);
        ImageView cardImage = new ImageView(this);
        cardImage.setImageResource(getResources().getIdentifier(cardname,"drawable",getPackageName()));
        // On the first trick the slots are cleared only when i is not 0; on later tricks the old
        // image is removed first.
        if (i!=0)
            removeViews(card1);
        card1.addView(cardImage);

        cardname = db.getCardMapping(sirs.get(j).card2);
        ImageView cardImage1 = new ImageView(this);
        cardImage1.setImageResource(getResources().getIdentifier(cardname,"drawable",getPackageName()));
        if (i!=0)
            removeViews(card2);
        card2.addView(cardImage1);

        cardname = db.getCardMapping(sirs.get(j).card3);
        ImageView cardImage2 = new ImageView(this);
        cardImage2.setImageResource(getResources().getIdentifier(cardname,"drawable",getPackageName()));
        if (i!=0)
            removeViews(card3);
        card3.addView(cardImage2);


        Hand hand2 = player2.getSet();
        HandHelper helper1 = new HandHelper(new ArrayList<Integer>());
        ArrayList<Integer> set1 = helper1.copyToArrangedSet(hand2);

        cardname = db.getCardMapping(set1.get(i));
        ImageView cardImage3 = new ImageView(this);
        cardImage3.setImageResource(getResources().getIdentifier(cardname,"drawable",getPackageName()));
        if (i!=0)
            removeViews(card4);
        card4.addView(cardImage3);

        cardname = db.getCardMapping(set1.get(i+1));
        ImageView cardImage4 = new ImageView(this);
        cardImage4.setImageResource(getResources().getIdentifier(cardname,"drawable",getPackageName()));
        if (i!=0)
            removeViews(card5);
        card5.addView(cardImage4);

        cardname = db.getCardMapping(set1.get(i+2));
        ImageView cardImage5 = new ImageView(this);
        cardImage5.setImageResource(getResources().getIdentifier(cardname,"drawable",getPackageName()));
        if (i!=0)
            removeViews(card6);
        card6.addView(cardImage5);


        Hand hand3 = player3.getSet();
        HandHelper helper2 = new HandHelper(new ArrayList<Integer>());
        set1 = helper2.copyToArrangedSet(hand3);

        cardname = db.getCardMapping(set1.get(i));
        ImageView cardImage6 = new ImageView(this);
        cardImage6.setImageResource(getResources().getIdentifier(cardname,"drawable",getPackageName()));
        if (i!=0)
            removeViews(card7);
        card7.addView(cardImage6);

        cardname = db.getCardMapping(set1.get(i+1));
        ImageView cardImage7 = new ImageView(this);
        cardImage7.setImageResource(getResources().getIdentifier(cardname,"drawable",getPackageName()));
        if (i!=0)
            removeViews(card8);
        card8.addView(cardImage7);

        cardname = db.getCardMapping(set1.get(i+2));
        ImageView cardImage8 = new ImageView(this);
        cardImage8.setImageResource(getResources().getIdentifier(cardname,"drawable",getPackageName()));
        if (i!=0)
            removeViews(card9);
        card9.addView(cardImage8);

        // Read again here because the dealer both sets the label and is passed into compareSirs to
        // decide the trick.
        Game game = (Game) getIntent().getSerializableExtra("game");

        // The label is set only for dealer values 1, 2 or 3; any other value leaves it unchanged.
        if (game.getDistribute() == 1){
            TextView txt = findViewById(R.id.distributed);
            txt.setText("Distributed By: "+player1.getName());
        }

        if (game.getDistribute() == 2){
            TextView txt = findViewById(R.id.distributed);
            txt.setText("Distributed By: "+player2.getName());
        }

        if (game.getDistribute() == 3) {
            TextView txt = findViewById(R.id.distributed);
            txt.setText("Distributed By: " + player3.getName());
        }

        int compare = HandHelper.compareSirs(sirs.get(j),hand2.getSir(j),hand3.getSir(j),game.getDistribute());

        // The round counters are reset on trick 0, before the winner is credited below, so the
        // first trick still counts toward a sweep.
        if(i==0){
            roundscore3 = 0;
            roundscore2 = 0;
            roundscore1 = 0;
        }

        // A trick win adds one point and one round trick, and the winner's three card images are
        // scaled up as a highlight.
        if (compare==HandHelper.FIRST) {
            score1++;
            roundscore1++;
            LinearLayout cardL1 = findViewById(R.id.showCard1);
            LinearLayout cardL2 = findViewById(R.id.showCard2);
            LinearLayout cardL3 = findViewById(R.id.showCard3);
            ImageView cardone = (ImageView) cardL1.getChildAt(0);
            ImageView cardtwo = (ImageView) cardL2.getChildAt(0);
            ImageView cardthree = (ImageView) cardL3.getChildAt(0);
            ObjectAnimator animx1 = ObjectAnimator.ofFloat(cardone, "scaleX", 2f);
            ObjectAnimator animy1 = ObjectAnimator.ofFloat(cardone, "scaleY", 2f);
            ObjectAnimator animx2 = ObjectAnimator.ofFloat(cardtwo, "scaleX", 2f);
            ObjectAnimator animy2 = ObjectAnimator.ofFloat(cardtwo, "scaleY", 2f);
            ObjectAnimator animx3 = ObjectAnimator.ofFloat(cardthree, "scaleX", 2f);
            ObjectAnimator animy3 = ObjectAnimator.ofFloat(cardthree, "scaleY", 2f);

            AnimatorSet set = new AnimatorSet();
            ObjectAnimator animxd1 = ObjectAnimator.ofFloat(cardone, "scaleX", 1f);
            ObjectAnimator animyd1 = ObjectAnimator.ofFloat(cardone, "scaleY", 1f);
            ObjectAnimator animxd2 = ObjectAnimator.ofFloat(cardtwo, "scaleX", 1f);
            ObjectAnimator animyd2 = ObjectAnimator.ofFloat(cardtwo, "scaleY", 1f);
            ObjectAnimator animxd3 = ObjectAnimator.ofFloat(cardthree, "scaleX", 1f);
            ObjectAnimator animyd3 = ObjectAnimator.ofFloat(cardthree, "scaleY", 1f);

            set.play(animx1).with(animy1).with(animx2).with(animy2).with(animx3).with(animy3);
            // The second group starts only after animy3 ends, so the cards grow to double size
            // together and then shrink back to normal size.
            set.play(animxd1).with(animyd1).with(animxd2).with(animyd2).with(animxd3).with(animyd3).after(animy3);
            set.start();
        }
        // Player1's label is refreshed after every trick whether or not player1 won, showing the
        // Game total plus this round's score.
        TextView txt = findViewById(R.id.player1);
        txt.setText(player1.getName()+"  Score="+String.valueOf(game.getScore1()+score1));

        if (compare==HandHelper.SECOND) {
            score2++;
            roundscore2 += 1;
            LinearLayout cardL1 = findViewById(R.id.showCard4);
            LinearLayout cardL2 = findViewById(R.id.showCard5);
            LinearLayout cardL3 = findViewById(R.id.showCard6);
            ImageView cardone = (ImageView) cardL1.getChildAt(0);
            ImageView cardtwo = (ImageView) cardL2.getChildAt(0);
            ImageView cardthree = (ImageView) cardL3.getChildAt(0);
            ObjectAnimator animx1 = ObjectAnimator.ofFloat(cardone, "scaleX", 2f);
            ObjectAnimator animy1 = ObjectAnimator.ofFloat(cardone, "scaleY", 2f);
            ObjectAnimator animx2 = ObjectAnimator.ofFloat(cardtwo, "scaleX", 2f);
            ObjectAnimator animy2 = ObjectAnimator.ofFloat(cardtwo, "scaleY", 2f);
            ObjectAnimator animx3 = ObjectAnimator.ofFloat(cardthree, "scaleX", 2f);
            ObjectAnimator animy3 = ObjectAnimator.ofFloat(cardthree, "scaleY", 2f);

            AnimatorSet set = new AnimatorSet();
            ObjectAnimator animxd1 = ObjectAnimator.ofFloat(cardone, "scaleX", 1f);
            ObjectAnimator animyd1 = ObjectAnimator.ofFloat(cardone, "scaleY", 1f);
            ObjectAnimator animxd2 = ObjectAnimator.ofFloat(cardtwo, "scaleX", 1f);
            ObjectAnimator animyd2 = ObjectAnimator.ofFloat(cardtwo, "scaleY", 1f);
            ObjectAnimator animxd3 = ObjectAnimator.ofFloat(cardthree, "scaleX", 1f);
            ObjectAnimator animyd3 = ObjectAnimator.ofFloat(cardthree, "scaleY", 1f);

            set.play(animx1).with(animy1).with(animx2).with(animy2).with(animx3).with(animy3);
            set.play(animxd1).with(animyd1).with(animxd2).with(animyd2).with(animxd3).with(animyd3).after(animy3);
            set.start();
        }
        TextView txt2 = findViewById(R.id.player2);
        txt2.setText(player2.getName()+"  Score="+String.valueOf(game.getScore2()+score2));

        // Player3's branch uses slots 7 to 9, the same ones its cards were drawn into above.
        if(compare==HandHelper.THIRD){
            score3++;
            roundscore3 += 1;
            LinearLayout cardL1 = findViewById(R.id.showCard7);
            LinearLayout cardL2 = findViewById(R.id.showCard8);
            LinearLayout cardL3 = findViewById(R.id.showCard9);
            ImageView cardone = (ImageView) cardL1.getChildAt(0);
            ImageView cardtwo = (ImageView) cardL2.getChildAt(0);
            ImageView cardthree = (ImageView) cardL3.getChildAt(0);
            ObjectAnimator animx1 = ObjectAnimator.ofFloat(cardone, "scaleX", 2f);
            ObjectAnimator animy1 = ObjectAnimator.ofFloat(cardone, "scaleY", 2f);
            ObjectAnimator animx2 = ObjectAnimator.ofFloat(cardtwo, "scaleX", 2f);
            ObjectAnimator animy2 = ObjectAnimator.ofFloat(cardtwo, "scaleY", 2f);
            ObjectAnimator animx3 = ObjectAnimator.ofFloat(cardthree, "scaleX", 2f);
            ObjectAnimator animy3 = ObjectAnimator.ofFloat(cardthree, "scaleY", 2f);

            AnimatorSet set = new AnimatorSet();
            ObjectAnimator animxd1 = ObjectAnimator.ofFloat(cardone, "scaleX", 1f);
            ObjectAnimator animyd1 = ObjectAnimator.ofFloat(cardone, "scaleY", 1f);
            ObjectAnimator animxd2 = ObjectAnimator.ofFloat(cardtwo, "scaleX", 1f);
            ObjectAnimator animyd2 = ObjectAnimator.ofFloat(cardtwo, "scaleY", 1f);
            ObjectAnimator animxd3 = ObjectAnimator.ofFloat(cardthree, "scaleX", 1f);
            ObjectAnimator animyd3 = ObjectAnimator.ofFloat(cardthree, "scaleY", 1f);

            set.play(animx1).with(animy1).with(animx2).with(animy2).with(animx3).with(animy3);
            set.play(animxd1).with(animyd1).with(animxd2).with(animyd2).with(animxd3).with(animyd3).after(animy3);
            set.start();
        }

        TextView txt3 = findViewById(R.id.player3);
        txt3.setText(player3.getName()+"  Score="+String.valueOf(game.getScore3()+score3));
    }
}
