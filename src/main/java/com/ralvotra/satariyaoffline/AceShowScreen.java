/*
 * Runs the card-by-card showdown of a dealt hand for three players, then settles the hand's points
 * and the first player's money. onCreate reads the players and the game from intent extras and
 * draws each player's first triple. Each click on the next button advances step by 3 and cardindex
 * by 1 and calls showCards, which compares the current triples, gives the winner a point and
 * animates its cards. When step reaches 12 the click also adds aces and chokra bonuses. The next
 * click adds this screen's scores to the game totals and then either saves money and opens
 * MainScreen or hands off to AcePlayAnimation.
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

public class AceShowScreen extends AppCompatActivity  implements View.OnClickListener{

    /**
     * Players come from intent extras in onCreate, and showCards reads their hands on every call;
     * player1 is also the one whose money is saved at the end.
     */
    Player player1;
    Player player2;
    Player player3;
    /**
     * Index into the flat arranged card lists of players 2 and 3. It moves in steps of 3 from 0 to
     * 12 and always stays equal to three times cardindex.
     */
    int step=0;
    /**
     * Index of the current triple (sir) of three cards; it goes from 0 up to 4 together with step.
     */
    int cardindex=0;
    /**
     * Points earned on this screen, shared by showCards (trick wins) and onClick (aces, chokra,
     * sweep bonus), then added to the game totals.
     */
    int score1=0;
    int score2=0;
    int score3=0;
    /**
     * Count of triples each player has won in this hand, reset when showCards runs with step 0 and
     * checked for a value of exactly 5 in the settling branch.
     */
    int roundscore1=0;
    int roundscore2=0;
    int roundscore3=0;
    /**
     * Obtained only when the game ends, to find the signed-in user whose money is mirrored to
     * Firebase.
     */
    private FirebaseAuth mAuth;
    /*
    0  1  2
    3  4  5
    6  7  8
    9  10  11
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If an extra is missing, getSerializableExtra returns null and the name lookups throw.
        // The catch then shows the message as a long toast instead of crashing the screen.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ace_show_screen);
        Button next= findViewById(R.id.nextButton);
        next.setOnClickListener(this);
        try {
            player1=(Player) getIntent().getSerializableExtra("player1");
            player2=(Player) getIntent().getSerializableExtra("player2");
            player3=(Player) getIntent().getSerializableExtra("player3");
            TextView txt= findViewById(R.id.player1);
            txt.setText(player1.getName());
            TextView txt1= findViewById(R.id.player2);
            txt1.setText(player2.getName());
            TextView txt2= findViewById(R.id.player3);
            txt2.setText(player3.getName());
            // The first draw uses step 0, so showCards also resets the roundscore counters here.
            showCards(step,cardindex);
        } catch (Exception e) {
            Toast.makeText(this,e.getMessage(),Toast.LENGTH_LONG).show();
        }

    }

    /**
     * While step is below 12, each click reveals the next triple. The first click after step has
     * reached 12 takes the else branch, which settles the hand.
     */
    @Override
    public void onClick(View v) {
        try {
        if(step<12) {
            step += 3;
            cardindex++;

            // Aces and chokra are settled on the click that moves step to 12. This happens before
            // showCards runs for that step, so the label update includes them.
            if(step==12) {
                int chokra1 = player1.getSet().getChokra();
                int chokra2 = player2.getSet().getChokra();
                int chokra3 = player3.getSet().getChokra();
                // Each ace held adds one point to that player's screen score.
                score1=score1+player1.getSet().getNoofAces();
                score2=score2+player2.getSet().getNoofAces();
                score3=score3+player3.getSet().getNoofAces();
                Toast.makeText(this,player1.getName()+" Have  "+player1.getSet().getNoofAces()+" Aces ",Toast.LENGTH_LONG).show();
                Toast.makeText(this,player2.getName()+" Have  "+player2.getSet().getNoofAces()+" Aces ",Toast.LENGTH_LONG).show();
                Toast.makeText(this,player3.getName()+" Have  "+player3.getSet().getNoofAces()+" Aces ",Toast.LENGTH_LONG).show();
                // Only player 1 has chokra. Every chokra award is zero-sum: the winner gets +2 and
                // the other two get -1 each. If nobody has chokra, no chokra branch matches and
                // nothing changes.
                if (chokra1 != 0 && chokra2 == 0 && chokra3 == 0) {
                    score1 = score1 + 2;
                    score2 = score2 - 1;
                    score3 = score3 - 1;
                    Toast.makeText(this,player1.getName()+" Have Chokra You Got Two Pounts",Toast.LENGTH_LONG).show();
                }
                if (chokra1 == 0 && chokra2 != 0 && chokra3 == 0) {
                    score1 = score1 - 1;
                    score2 = score2 + 2;
                    score3 = score3 - 1;
                    Toast.makeText(this,player2.getName()+" Have Chokra You Lost One Pounts",Toast.LENGTH_SHORT).show();
                }
                if (chokra1 == 0 && chokra2 == 0 && chokra3 != 0) {
                    score1 = score1 - 1;
                    score2 = score2 - 1;
                    score3 = score3 + 2;
                    Toast.makeText(this,player3.getName()+" Have Chokra You Lost One Pounts",Toast.LENGTH_SHORT).show();
                }
                // All three have chokra, and only a strictly highest value wins. With values 5, 5,
                // 3 none of the inner conditions hold, so nobody gains or loses.
                if (chokra1 != 0 && chokra2 != 0 && chokra3 != 0) {
                    if(chokra1>chokra2 && chokra1>chokra3 ){
                        score1 = score1 + 2;
                        score2 = score2-1;
                        score3 = score3 - 1;
                        Toast.makeText(this,player1.getName()+" Have Chokra You Got Two Pounts",Toast.LENGTH_SHORT).show();
                    }
                    if(chokra2>chokra3 && chokra2>chokra1) {
                        score1=score1-1;
                        score2=score2+2;
                        score3 = score3 - 1;
                        Toast.makeText(this, player2.getName() + " Have Chokra You Lost One Pounts", Toast.LENGTH_SHORT).show();
                    }
                    if(chokra3>chokra2 && chokra3>chokra1) {
                        score1=score1-1;
                        score2=score2-1;
                        score3 = score3 +2;
                        Toast.makeText(this, player3.getName() + " Have Chokra You Lost One Pounts", Toast.LENGTH_SHORT).show();
                    }
                }
                // Players 1 and 2 have chokra. A tie goes to player 2 through the else branch, so
                // 4 and 4 gives player 2 the +2.
                if (chokra1 != 0 && chokra2 != 0 && chokra3 == 0) {
                    if(chokra1>chokra2){
                        score1 = score1 + 2;
                        score2 = score2-1;
                        score3 = score3 - 1;
                        Toast.makeText(this, player1.getName() + " Have Chokra You Got Two Pounts", Toast.LENGTH_SHORT).show();
                    }
                    else{
                        score1=score1-1;
                        score2=score2+2;
                        score3 = score3 - 1;
                        Toast.makeText(this, player2.getName() + " Have Chokra You Lost One Pounts", Toast.LENGTH_SHORT).show();
                    }
                }

                // Players 2 and 3 have chokra. Player 3 wins only with a strictly larger value, so
                // a tie goes to player 2.
                if (chokra1 == 0 && chokra2 != 0 && chokra3 != 0) {
                    if(chokra3>chokra2) {
                        score1=score1-1;
                        score2=score2-1;
                        score3 = score3 + 2;
                        Toast.makeText(this, player3.getName() + " Have Chokra You Lost One Pounts", Toast.LENGTH_SHORT).show();
                    }
                    else{
                        score1=score1-1;
                        score2=score2+2;
                        score3 = score3 - 1;
                        Toast.makeText(this, player2.getName() + " Have Chokra You Lost One Pounts", Toast.LENGTH_SHORT).show();
                    }
                }
                // Players 1 and 3 have chokra. A tie goes to player 3, because player 1 needs a
                // strictly larger value.
                if (chokra1 != 0 && chokra2 == 0 && chokra3 != 0) {
                    if(chokra1>chokra3){
                        score1 = score1 + 2;
                        score2 = score2-1;
                        score3 = score3 - 1;
                        Toast.makeText(this, player1.getName() + " Have Chokra You Got Two Pounts", Toast.LENGTH_SHORT).show();
                    }
                    else{
                        score1=score1-1;
                        score2=score2-1;
                        score3 = score3 + 2;
                        Toast.makeText(this, player3.getName() + " Have Chokra You Lost One Pounts", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            // Shows the triple at the new step. It reuses the score fields, so a won triple adds
            // to the aces and chokra points set above.
            showCards(step, cardindex);
           if(step==12){

           }

        }
        else{
            // The game object is read again from this activity's intent. It carries the running
            // totals and the dealer index used here.
            Game game=(Game) getIntent().getSerializableExtra("game");
            game.setRound(4);
            // The dealer index rotates through 1, 2, 3: 1 becomes 2, 2 becomes 3 and 3 becomes 1.
            game.setDistribute(game.getDistribute()%3+1);
            // Sweep bonus: a player whose roundscore is exactly 5 gets +2 and the others -1 each,
            // on top of the per-triple points.
            if(roundscore1==5){
                score1+=2;
                score2-=1;
                score3-=1;
                Toast.makeText(this,player1.getName()+" Won Two Points",Toast.LENGTH_SHORT).show();
            }
            if(roundscore2==5){
                score2+=2;
                score1-=1;
                score3-=1;
                Toast.makeText(this,player1.getName()+" Lost One Points",Toast.LENGTH_SHORT).show();
            }
            if(roundscore3==5){
                score1-=1;
                score2-=1;
                score3+=2;
                Toast.makeText(this,player1.getName()+" Lost One Points",Toast.LENGTH_SHORT).show();
            }
            // Only now do this screen's scores reach the game totals, so the labels showed game
            // total plus the screen score until this point.
            game.setScore1(game.getScore1()+score1);
            game.setScore2(game.getScore2()+score2);
            game.setScore3(game.getScore3()+score3);
            if(game.getRound()==4){
                // This path rotates the dealer a second time. A dealer of 1 becomes 2 above and 3
                // here.
                game.setDistribute(game.getDistribute()%3+1);
                Button next= findViewById(R.id.nextButton);
                next.setText("Next Game");
                // Shows player 1's game total, which decides the money change below.
                Toast.makeText(this,"Your Score= "+game.getScore1(),Toast.LENGTH_SHORT).show();
                DatabaseHelper db=new DatabaseHelper(this);
                mAuth = FirebaseAuth.getInstance();
                FirebaseUser user=mAuth.getCurrentUser();
                // each point above 3 is worth 100, each point below costs 100
                long amount=((game.getScore1()-3)*100);
                // Adds the change to the stored money. For example, a total of 7 with 1000 money
                // gives (7-3)*100 = 400, so 1400. A total of 1 gives -200.
                amount=player1.getMoney()+amount;

                // With no signed-in user, only the local database is written. updateChildren
                // changes just the money key under the user's UID node.
                if(user!=null) {
                    FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
                    DatabaseReference myRef;
                    myRef = firebaseDatabase.getReference(user.getUid());
                    Map<String,Object> map=new HashMap<>();
                    map.put("money",amount);
                    myRef.updateChildren(map);
                }

                // The local database is written whether or not a user is signed in.
                db.updatePlayerMoney(player1.id,amount);

                Intent intent=new Intent(this, MainScreen.class);
                // Resets round and scores so MainScreen starts a new game; the rotated dealer
                // index carries over.
                game.setRound(1);
                game.setScore1(0);
                game.setScore2(0);
                game.setScore3(0);
                intent.putExtra("game",game);
                startActivity(intent);

                // finish removes this screen, so Back from MainScreen does not return to a settled
                // hand.
                finish();
            }
            else{
                // Passes the game together with all three players so the next screen can read the
                // same extras this one reads.
                Intent intent=new Intent(this,AcePlayAnimation.class);
                intent.putExtra("game",game);
                intent.putExtra("player1",player1);
                intent.putExtra("player2",player2);
                intent.putExtra("player3",player3);
                startActivity(intent);
                finish();
            }
        }
        } catch (Exception e) {
            Toast.makeText(this,e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears every child of a card slot, so the next image becomes its only child.
     */
    public void removeViews(LinearLayout view){
        view.removeAllViews();
    }
    /**
     * Draws the current triple for each player into nine slots, shows the dealer, and scores and
     * animates the winning triple. cardindex must be a valid sir index and step+2 a valid index in
     * the arranged lists, or a get call throws for the caller's catch.
     */
    public void showCards(int step,int cardindex){
        LinearLayout card1= findViewById(R.id.showCard1);
        LinearLayout card2= findViewById(R.id.showCard2);
        LinearLayout card3= findViewById(R.id.showCard3);
        LinearLayout card4= findViewById(R.id.showCard4);
        LinearLayout card5= findViewById(R.id.showCard5);
        LinearLayout card6= findViewById(R.id.showCard6);
        LinearLayout card7=findViewById(R.id.showCard7);
        LinearLayout card8=findViewById(R.id.showCard8);
        LinearLayout card9=findViewById(R.id.showCard9);
        // The helper maps each card id to a drawable name, which getIdentifier resolves into a
        // resource id in this package.
        DatabaseHelper db=new DatabaseHelper(this);
        Hand set1=player1.getSet();
        HandHelper handhelper=new HandHelper(new ArrayList<Integer>());
        // Player 1's cards come straight from its sir list: the sir at cardindex fills slots 1 to
        // 3 through card1, card2 and card3.
        ArrayList<Sir> sir=set1.getSirs();
        String cardname=db.getCardMapping(sir.get(cardindex).card1);

        ImageView	cardImage=new ImageView(this);
        cardImage.setImageResource(getResources().getIdentifier(cardname,"drawable",getPackageName()));
        // At step 0 the slot is filled without clearing. Later steps clear it first, so it holds
        // only the current image.
        if(step!=0){
            removeViews(card1);
        }
        card1.addView(cardImage);


         cardname=db.getCardMapping(sir.get(cardindex).card2);
        ImageView	cardImage1=new ImageView(this);
        cardImage1.setImageResource(getResources().getIdentifier(cardname,"drawable",getPackageName()));
        if(step!=0){
            removeViews(card2);
        }
        card2.addView(cardImage1);



        cardname=db.getCardMapping(sir.get(cardindex).card3);
        ImageView	cardImage2=new ImageView(this);
        cardImage2.setImageResource(getResources().getIdentifier(cardname,"drawable",getPackageName()));
        if(step!=0){
            removeViews(card3);
        }
        card3.addView(cardImage2);

        Hand set2=player2.getSet();
        handhelper=new HandHelper(new ArrayList<Integer>());
        // Players 2 and 3 use the flat arranged list, where step picks the same triple position as
        // cardindex. For example, step 6 reads indexes 6, 7 and 8 while cardindex is 2.
        ArrayList<Integer> set=handhelper.copyToArrangedSet(set2);

         cardname=db.getCardMapping(set.get(step));
        ImageView	cardImage3=new ImageView(this);
        cardImage3.setImageResource(getResources().getIdentifier(cardname,"drawable",getPackageName()));
        if(step!=0){
            removeViews(card4);
        }
        card4.addView(cardImage3);

         cardname=db.getCardMapping(set.get(step+1));
        ImageView	cardImage4=new ImageView(this);
        cardImage4.setImageResource(getResources().getIdentifier(cardname,"drawable",getPackageName()));
        if(step!=0){
            removeViews(card5);
        }
        card5.addView(cardImage4);

         cardname=db.getCardMapping(set.get(step+2));
        ImageView	cardImage5=new ImageView(this);
        cardImage5.setImageResource(getResources().getIdentifier(cardname,"drawable",getPackageName()));
        if(step!=0){
            removeViews(card6);
        }
        card6.addView(cardImage5);

        Hand set3=player3.getSet();
         handhelper=new HandHelper(new ArrayList<Integer>());
         set=handhelper.copyToArrangedSet(set3);
        cardname=db.getCardMapping(set.get(step));
        ImageView	cardImage6=new ImageView(this);
        cardImage6.setImageResource(getResources().getIdentifier(cardname,"drawable",getPackageName()));
        if(step!=0){
            removeViews(card7);
        }
        card7.addView(cardImage6);
        cardname=db.getCardMapping(set.get(step+1));
        ImageView	cardImage7=new ImageView(this);
        cardImage7.setImageResource(getResources().getIdentifier(cardname,"drawable",getPackageName()));
        if(step!=0){
            removeViews(card8);
        }
        card8.addView(cardImage7);

        cardname=db.getCardMapping(set.get(step+2));
        ImageView	cardImage8=new ImageView(this);
        cardImage8.setImageResource(getResources().getIdentifier(cardname,"drawable",getPackageName()));
        if(step!=0){
            removeViews(card9);
        }
        card9.addView(cardImage8);

        Game game=(Game) getIntent().getSerializableExtra("game");

        // A dealer index of 1, 2 or 3 names player 1, 2 or 3. Any other value leaves the label as
        // it was.
        if(game.getDistribute()==1) {
            TextView txt3 = findViewById(R.id.distributed);
            txt3.setText("Distributed By: " + player1.getName());
        }
        if(game.getDistribute()==2) {
            TextView txt3 = findViewById(R.id.distributed);
            txt3.setText("Distributed By: " + player2.getName());
        }
        if(game.getDistribute()==3) {
            TextView txt3 = findViewById(R.id.distributed);
            txt3.setText("Distributed By: " + player3.getName());
        }


        // compareSirs judges the three triples at cardindex, using the dealer index, and returns
        // FIRST, SECOND or THIRD. Any other result awards no point.
        int winset=HandHelper.compareSirs(sir.get(cardindex), set2.getSir(cardindex), set3.getSir(cardindex),game.getDistribute());
        // The counters reset only at step 0, the first draw of a hand, so they count wins across
        // the whole hand.
        if(step==0){
            roundscore3=roundscore2=roundscore1=0;
        }
        // Player 1's triple won: it gets a screen point, a roundscore win and an
        // enlarge-then-restore animation on its three cards.
        if(winset==HandHelper.FIRST){
            score1=score1+1;
            roundscore1=roundscore1+1;
            LinearLayout  win1= findViewById(R.id.showCard1);
            LinearLayout  win2= findViewById(R.id.showCard2);
            LinearLayout  win3= findViewById(R.id.showCard3);
            // The animation targets child 0, which is the newly added image only when the slot had
            // no other child.
            ImageView  img1= (ImageView) win1.getChildAt(0);
            ImageView  img2= (ImageView) win2.getChildAt(0);
            ImageView  img3= (ImageView) win3.getChildAt(0);

            // The first group scales all three cards to twice their size at the same time, using
            // the default animator duration.
            ObjectAnimator scaleDownX1 = ObjectAnimator.ofFloat(img1, "scaleX",2);
            ObjectAnimator scaleDownY1 = ObjectAnimator.ofFloat(img1, "scaleY",2);
            ObjectAnimator scaleDownX2 = ObjectAnimator.ofFloat(img2, "scaleX",2);
            ObjectAnimator scaleDownY2 = ObjectAnimator.ofFloat(img2, "scaleY",2);
            ObjectAnimator scaleDownX3 = ObjectAnimator.ofFloat(img3, "scaleX", 2);
            ObjectAnimator scaleDownY3 = ObjectAnimator.ofFloat(img3, "scaleY",2);
            AnimatorSet scaleDowns = new AnimatorSet();
            ObjectAnimator scaleDownXd1 = ObjectAnimator.ofFloat(img1, "scaleX",1);
            ObjectAnimator scaleDownYd1 = ObjectAnimator.ofFloat(img1, "scaleY",1);
            ObjectAnimator scaleDownXd2 = ObjectAnimator.ofFloat(img2, "scaleX",1);
            ObjectAnimator scaleDownYd2 = ObjectAnimator.ofFloat(img2, "scaleY",1);
            ObjectAnimator scaleDownXd3 = ObjectAnimator.ofFloat(img3, "scaleX", 1);
            ObjectAnimator scaleDownYd3 = ObjectAnimator.ofFloat(img3, "scaleY",1);
            scaleDowns.play(scaleDownX1).with(scaleDownY1).with(scaleDownX2).with(scaleDownY2).with(scaleDownX3).with(scaleDownY3);
            // after(scaleDownY3) chains this group to the end of the first one, so the cards
            // shrink back to normal size only once fully enlarged.
            scaleDowns.play(scaleDownXd1).with(scaleDownYd1).with(scaleDownXd2).with(scaleDownYd2).with(scaleDownXd3).with(scaleDownYd3).after(scaleDownY3);
            scaleDowns.start();
        }
        TextView txt= findViewById(R.id.player1);
        // The label shows the game total plus this screen's score. For example, a game score of 3
        // and score1 of 2 shows Score=5.
        txt.setText(player1.getName()+"  Score="+String.valueOf(game.getScore1()+score1));
        // Same award and animation for player 2, using slots 4 to 6.
        if(winset==HandHelper.SECOND){
            score2=score2+1;
            roundscore2=roundscore2+1;
            LinearLayout  win1= findViewById(R.id.showCard4);
            LinearLayout  win2= findViewById(R.id.showCard5);
            LinearLayout  win3= findViewById(R.id.showCard6);
            ImageView  img1= (ImageView) win1.getChildAt(0);
            ImageView  img2= (ImageView) win2.getChildAt(0);
            ImageView  img3= (ImageView) win3.getChildAt(0);
            ObjectAnimator scaleDownX1 = ObjectAnimator.ofFloat(img1, "scaleX",2);
            ObjectAnimator scaleDownY1 = ObjectAnimator.ofFloat(img1, "scaleY",2);
            ObjectAnimator scaleDownX2 = ObjectAnimator.ofFloat(img2, "scaleX",2);
            ObjectAnimator scaleDownY2 = ObjectAnimator.ofFloat(img2, "scaleY",2);
            ObjectAnimator scaleDownX3 = ObjectAnimator.ofFloat(img3, "scaleX", 2);
            ObjectAnimator scaleDownY3 = ObjectAnimator.ofFloat(img3, "scaleY",2);
            AnimatorSet scaleDowns = new AnimatorSet();
            ObjectAnimator scaleDownXd1 = ObjectAnimator.ofFloat(img1, "scaleX",1);
            ObjectAnimator scaleDownYd1 = ObjectAnimator.ofFloat(img1, "scaleY",1);
            ObjectAnimator scaleDownXd2 = ObjectAnimator.ofFloat(img2, "scaleX",1);
            ObjectAnimator scaleDownYd2 = ObjectAnimator.ofFloat(img2, "scaleY",1);
            ObjectAnimator scaleDownXd3 = ObjectAnimator.ofFloat(img3, "scaleX", 1);
            ObjectAnimator scaleDownYd3 = ObjectAnimator.ofFloat(img3, "scaleY",1);
            scaleDowns.play(scaleDownX1).with(scaleDownY1).with(scaleDownX2).with(scaleDownY2).with(scaleDownX3).with(scaleDownY3);
            scaleDowns.play(scaleDownXd1).with(scaleDownYd1).with(scaleDownXd2).with(scaleDownYd2).with(scaleDownXd3).with(scaleDownYd3).after(scaleDownY3);
            scaleDowns.start();
        }
        TextView txt1= findViewById(R.id.player2);
        txt1.setText(player2.getName()+"  Score="+String.valueOf(game.getScore2()+score2));
        // Same award and animation for player 3, using slots 7 to 9.
        if(winset==HandHelper.THIRD){
            score3=score3+1;
            roundscore3=roundscore3+1;
            LinearLayout  win1= findViewById(R.id.showCard7);
            LinearLayout  win2= findViewById(R.id.showCard8);
            LinearLayout  win3= findViewById(R.id.showCard9);
            ImageView  img1= (ImageView) win1.getChildAt(0);
            ImageView  img2= (ImageView) win2.getChildAt(0);
            ImageView  img3= (ImageView) win3.getChildAt(0);
            ObjectAnimator scaleDownX1 = ObjectAnimator.ofFloat(img1, "scaleX",2);
            ObjectAnimator scaleDownY1 = ObjectAnimator.ofFloat(img1, "scaleY",2);
            ObjectAnimator scaleDownX2 = ObjectAnimator.ofFloat(img2, "scaleX",2);
            ObjectAnimator scaleDownY2 = ObjectAnimator.ofFloat(img2, "scaleY",2);
            ObjectAnimator scaleDownX3 = ObjectAnimator.ofFloat(img3, "scaleX", 2);
            ObjectAnimator scaleDownY3 = ObjectAnimator.ofFloat(img3, "scaleY",2);
            AnimatorSet scaleDowns = new AnimatorSet();
            ObjectAnimator scaleDownXd1 = ObjectAnimator.ofFloat(img1, "scaleX",1);
            ObjectAnimator scaleDownYd1 = ObjectAnimator.ofFloat(img1, "scaleY",1);
            ObjectAnimator scaleDownXd2 = ObjectAnimator.ofFloat(img2, "scaleX",1);
            ObjectAnimator scaleDownYd2 = ObjectAnimator.ofFloat(img2, "scaleY",1);
            ObjectAnimator scaleDownXd3 = ObjectAnimator.ofFloat(img3, "scaleX", 1);
            ObjectAnimator scaleDownYd3 = ObjectAnimator.ofFloat(img3, "scaleY",1);
            scaleDowns.play(scaleDownX1).with(scaleDownY1).with(scaleDownX2).with(scaleDownY2).with(scaleDownX3).with(scaleDownY3);
            scaleDowns.play(scaleDownXd1).with(scaleDownYd1).with(scaleDownXd2).with(scaleDownYd2).with(scaleDownXd3).with(scaleDownYd3).after(scaleDownY3);
            scaleDowns.start();
        }
        TextView txt2= findViewById(R.id.player3);
        // Each label depends only on its own player's scores, so updating it between the winner
        // checks gives the same text.
        txt2.setText(player3.getName()+"  Score="+String.valueOf(game.getScore3()+score3));
    }
}
