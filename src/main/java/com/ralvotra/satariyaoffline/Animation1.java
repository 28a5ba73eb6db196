/*
 * Deals three cards on screen by sliding image4, image5 and image6 onto the places of image1,
 * image2 and image3 in turn while a sound loops, then opens MainActivity and passes on the game
 * and three players. A layout listener waits for the first layout pass and measures all six views
 * against the root through getRelativeLeft and getRelativeTop. It then builds one chained animator
 * set from the offsets. The set's own listener restarts it after each run until enough runs have
 * started, then stops the sound and hands over. onDestroy releases the player.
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

public class Animation1 extends AppCompatActivity {
    boolean animend=false;
    /**
     * Stays 0 while runs keep restarting. The one end that does not restart raises it to 1, so the
     * hand-off below runs at most once.
     */
    int anim=0;
    MediaPlayer mp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_animation);
        // MediaPlayer.create returns an already prepared player, so start() in the layout listener
        // needs no prepare call.
        mp = MediaPlayer.create(this,R.raw.cardsh);

        final ImageView image4 = findViewById(R.id.image4);
        final ImageView image5 = findViewById(R.id.image5);
        final ImageView image6 = findViewById(R.id.image6);

        // These are arrays so the anonymous listener can fill them: it may only capture final
        // locals, but it can write their elements.
        final float[] x = { 0,0,0,0,0,0};
        final float[] y = { 0,0,0,0,0,0};

        // Positions relative to the root view, cross referenced with the array indexes:
        //  0--> image4
        //  1--> image5
        //  2--> image6
        //  3--> image1
        //  4--> image2
        //  5--> image3
        final ImageView image1 = findViewById(R.id.image1);
        final ImageView image2 = findViewById(R.id.image2);
        final ImageView image3 = findViewById(R.id.image3);

        // start the animation only once the layout is done, so the positions are known
        ViewTreeObserver observer = image4.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // The first pass starts the one animation set; later layout passes start none.
                image4.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // getLeft and getTop are layout positions that leave out translation, so these are
                // where the views were laid out, whatever the animators later do.
                x[0] = getRelativeLeft(image4);
                y[0] = getRelativeTop(image4);

                x[1] = getRelativeLeft( image5);
                y[1] = getRelativeTop( image5);

                x[2] = getRelativeLeft( image6);
                y[2] = getRelativeTop( image6);

                x[3] = getRelativeLeft( image1);
                y[3] = getRelativeTop( image1);

                x[4] = getRelativeLeft( image2);
                y[4] = getRelativeTop( image2);

                x[5] = getRelativeLeft( image3);
                y[5] = getRelativeTop( image3);

                // Each offset is measured from image4's place x[0], y[0], not from the moving
                // view's own place. So image5 and image6 land on image2 and image3 only if they
                // are laid out where image4 is. Example: image4 at (100, 500) and image1 at (40,
                // 200) give image4 a move of (-60, -300).
                ObjectAnimator animx1 = ObjectAnimator
                        .ofFloat(image4,
                                "translationX", (x[3]-x[0]));
                ObjectAnimator animy1 = ObjectAnimator
                        .ofFloat(image4,
                                "translationY",(y[3]-y[0]));
                ObjectAnimator animx2 = ObjectAnimator
                        .ofFloat(image5,
                                "translationX", (x[4]-x[0]));
                ObjectAnimator animy2 = ObjectAnimator
                        .ofFloat(image5,
                                "translationY",(y[4]-y[0]) );
                ObjectAnimator animx3 = ObjectAnimator
                        .ofFloat(image6,
                                "translationX", (x[5]-x[0]) );
                ObjectAnimator animy3 = ObjectAnimator
                        .ofFloat(image6,
                                "translationY", (y[5]-y[0]));

                AnimatorSet animSetXY = new AnimatorSet();
                // The set passes 80 ms to every child, so the three moves in sequence take about
                // 240 ms a run, and 17 runs take about 4 s.
                animSetXY.setDuration(80);
                animSetXY.play(animx1).with(animy1);
                // after() starts each card's moves when the previous card's X move ends, while
                // with() keeps a card's X and Y moves together.
                animSetXY.play(animx2).with(animy2).after(animx1);
                animSetXY.play(animx3).with(animy3).after(animx2);

                animSetXY.addListener(new AnimatorListenerAdapter()
                {   private int i = 0;
                    private boolean mCanceled;

                    @Override
                    public void onAnimationStart(Animator animation)
                    {
                        mCanceled = false;
                        i++;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation)
                    {

                        mCanceled = true;
                        i= 0;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        // A screen that was left plays no further run and hands nothing on.
                        if (isDestroyed())
                            return;
                        // Example: the 16th run ends with i at 16, so the set restarts; the 17th
                        // ends with i at 17, and anim goes from 0 to 1.
                        if (i < 17) {
                            // getIdentifier finds the drawable by name at run time and yields 0 if
                            // there is none named card.
                            image1.setImageResource(getResources().getIdentifier("card", "drawable", getPackageName()));
                            image2.setImageResource(getResources().getIdentifier("card", "drawable", getPackageName()));
                            image3.setImageResource(getResources().getIdentifier("card", "drawable", getPackageName()));
                            animation.start();
                        }else
                            anim++;

                        // The hand-off happens once the set's 17th run ends. It stops the looping
                        // sound and passes the extras on.
                        if (anim==1) {
                            mp.stop();

                            Intent intent = new Intent(Animation1.this,MainActivity.class);
                            // getSerializableExtra gives null for a missing key, and that null is
                            // passed on, so MainActivity receives the same game and player keys
                            // either way.
                            Game game = (Game)getIntent().getSerializableExtra("game");
                            intent.putExtra("game",game);
                            Player player1= (Player)getIntent().getSerializableExtra("player1");
                            Player player2= (Player)getIntent().getSerializableExtra("player2");
                            Player player3 =  (Player)getIntent().getSerializableExtra("player3");
                            intent.putExtra("player1",player1);
                            intent.putExtra("player2",player2);
                            intent.putExtra("player3",player3);

                            startActivity(intent);

                            finish();

                        }
                    }

                });

                try {
                    animSetXY.start();
                    // Looping keeps the sound going until mp.stop() at the hand-off, or until the
                    // screen is destroyed.
                    mp.setLooping(true);
                     mp.start();
                }
                catch (Exception e) {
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
     * Adds the view's left edge within its parent to each ancestor's, until the parent is the root
     * view, whose own left is not added. Example: left 12 inside a layout at left 30 that sits in
     * the root gives 42. Each parent on the way must be a View for the cast.
     */
    private int getRelativeLeft(View myView) {
        if (myView.getParent() == myView.getRootView())
            return myView.getLeft();
        else
            return myView.getLeft() + getRelativeLeft((View) myView.getParent());
    }

    /**
     * Same walk as getRelativeLeft, summing top edges instead.
     */
    private int getRelativeTop(View myView) {
        if (myView.getParent() == myView.getRootView())
            return myView.getTop();
        else
            return myView.getTop() + getRelativeTop((View) myView.getParent());
    }

}
