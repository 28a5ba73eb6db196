/*
 * Plays a card-dealing animation, then opens acePlayMain with the same game and players. After the
 * first layout pass gives the views their positions, three card images slide one after another
 * onto the spots of three other images while a sound loops. An animator listener replays the whole
 * set, setting the target images back to the card drawable before each replay. After the
 * seventeenth pass it stops the sound, passes on the game and the three player extras, and
 * finishes; onDestroy releases the sound player.
 */
package com.ralvotra.satariyaoffline;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

public class AcePlayAnimation extends AppCompatActivity {

    boolean animend=false;
    /**
     * Counts the times the end callback reaches the else branch; the hand-off runs only when this
     * equals 1.
     */
    int anim=0;
    /**
     * Created in onCreate, started looping after the first layout, stopped at the hand-off and
     * released in onDestroy.
     */
    MediaPlayer mp;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ace_play_animation);


        mp = MediaPlayer.create(this, R.raw.cardsh);
        final ImageView image4=findViewById(R.id.image4);
        final ImageView image5=findViewById(R.id.image5);
        final ImageView image6=findViewById(R.id.image6);
        // Final arrays let the layout listener store positions: indices 0 to 2 hold image4 to
        // image6, and 3 to 5 hold image1 to image3.
        final float[] x={0,0,0,0,0,0};
        final float[] y={0,0,0,0,0,0};
        final ImageView image1=findViewById(R.id.image1);
        final ImageView image2=findViewById(R.id.image2);
        final ImageView image3=findViewById(R.id.image3);
        // Positions are read in a global layout listener because a view's left and top are only
        // set once layout has run.
        ViewTreeObserver observer = image4.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The first pass starts the one animation set; later layout passes start none.
                image4.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                x[0]=getRelativeLeft(image4);
                y[0]=getRelativeTop(image4);
                x[1]=getRelativeLeft(image5);
                y[1]=getRelativeTop(image5);
                x[2]=getRelativeLeft(image6);
                y[2]=getRelativeTop(image6);
                x[3]=getRelativeLeft(image1);
                y[3]=getRelativeTop(image1);
                x[4]=getRelativeLeft(image2);
                y[4]=getRelativeTop(image2);
                x[5]=getRelativeLeft(image3);
                y[5]=getRelativeTop(image3);
                // All three offsets subtract image4's position, x[0] and y[0], including those for
                // image5 and image6.
                ObjectAnimator animx= ObjectAnimator.ofFloat(image4,"translationX",x[3]-x[0]);
                ObjectAnimator animy=ObjectAnimator.ofFloat(image4,"translationY",y[3]-y[0]);
                ObjectAnimator animx1= ObjectAnimator.ofFloat(image5,"translationX",x[4]-x[0]);
                ObjectAnimator animy1=ObjectAnimator.ofFloat(image5,"translationY",y[4]-y[0]);
                ObjectAnimator animx2= ObjectAnimator.ofFloat(image6,"translationX",x[5]-x[0]);
                ObjectAnimator animy2=ObjectAnimator.ofFloat(image6,"translationY",y[5]-y[0]);
                AnimatorSet set = new AnimatorSet();
                // The set gives every child animator 80 ms, and the three steps run in sequence,
                // so one pass takes 240 ms and seventeen passes take about 4080 ms.
                set.setDuration(80);
                set.play(animx).with(animy);
                // after(animx) waits for image4's horizontal move, and its vertical move has the
                // same duration, so both end together.
                set.play(animx1).with(animy1).after(animx);
                set.play(animx2).with(animy2).after(animx1);
                set.addListener(new AnimatorListenerAdapter() {
                    private boolean mCanceled;
                    private int i=0;

                    @Override
                    public void onAnimationStart(Animator animation) {
                        mCanceled = false;
                        // i counts starts of the set: the first start makes it 1 and each replay
                        // adds 1, so the end of pass 17 finds i equal to 17 and does not replay.
                        i++;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        mCanceled = true;
                        i = 0;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // A screen that was left plays no further pass and hands nothing on.
                        if (isDestroyed()) {
                            return;
                        }
                        // Replay the deal until it has run 17 times
                        if (i < 17) {
                            ImageView image1=findViewById(R.id.image1);
                            ImageView image2=findViewById(R.id.image2);
                            ImageView image3=findViewById(R.id.image3);
                            // getIdentifier looks the drawable up by the name card on each replay,
                            // so the target images show that drawable again before the next pass.
                            image1.setImageResource(getResources().getIdentifier("card","drawable",getPackageName()));
                            image2.setImageResource(getResources().getIdentifier("card","drawable",getPackageName()));
                            image3.setImageResource(getResources().getIdentifier("card","drawable",getPackageName()));
                            // Restarting inside the end callback fires onAnimationStart again,
                            // which raises i.
                            animation.start();
                        } else {
                            anim++;
                        }
                        // The one set's seventeenth pass ends the deal and hands on.
                        if(anim==1){
                            // The player loops, so it is stopped before this activity finishes;
                            // onDestroy releases it.
                            mp.stop();
                            Intent intent =new Intent(AcePlayAnimation.this,acePlayMain.class);
                            // The game and players arrive as Serializable extras and are passed on
                            // under the same keys.
                            Game game= (Game) getIntent().getSerializableExtra("game");
                            intent.putExtra("game",game);
                            Player player1=(Player)getIntent().getSerializableExtra("player1");
                            Player player2=(Player)getIntent().getSerializableExtra("player2");
                            Player player3=(Player)getIntent().getSerializableExtra("player3");
                            intent.putExtra("player1",player1);
                            intent.putExtra("player2",player2);
                            intent.putExtra("player3",player3);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
                // An exception from starting the set or the sound is printed and not rethrown, so
                // the layout callback returns normally.
                try {
                    set.start();
                    mp.setLooping(true);
                    mp.start();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The looping player is released with the screen, whether or not the deal handed on.
        mp.release();
    }

    /**
     * Determines the left position of the view relative to the root view
     */
    private int getRelativeLeft(View myView) {
        // Adds each ancestor's left offset up to the child of the root: a view at left 10 inside a
        // layout at left 20, whose parent is the root, gives 30. Every parent on the way is cast
        // to View.
        if (myView.getParent() == myView.getRootView())
            return myView.getLeft();
        else
            return myView.getLeft() + getRelativeLeft((View) myView.getParent());
    }

    /**
     * Determines the top position of the view relative to the root view
     */
    private int getRelativeTop(View myView) {
        // Follows the same walk as getRelativeLeft but sums top offsets.
        if (myView.getParent() == myView.getRootView())
            return myView.getTop();
        else
            return myView.getTop() + getRelativeTop((View) myView.getParent());
    }
}
