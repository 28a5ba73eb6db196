package com.ralvotra.satariyaoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the activity that the given one started last, as the system would. */
    static Activity next(Activity from) {
        return build(shadowOf(from).getNextStartedActivity()).setup().get();
    }

    static ActivityController<? extends Activity> build(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(MainScreen.class, launcher).setup().get();
    }

    /** Saves a player the way a new user does, and returns the MainScreen that opens. */
    static Activity signUp(String name) {
        Activity playerName = next(launch());
        ((EditText) playerName.findViewById(R.id.nameText)).setText(name);
        playerName.findViewById(R.id.buttonSave).performClick();
        return next(playerName);
    }

    /**
     * Presses a game's button on MainScreen, lets its deal animation play with the deal sound,
     * and opens the screen the animation hands on to.
     */
    static Activity deal(Activity mainScreen, int button) {
        dealSound(mainScreen);
        mainScreen.findViewById(button).performClick();
        return afterAnimation(mainScreen);
    }

    static void dealSound(Activity activity) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + activity.getPackageName() + "/" + R.raw.cardsh), new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /** Plays the deal animation that the given screen started and opens the deal it hands on to. */
    static Activity afterAnimation(Activity from) {
        Activity animation = next(from);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(animation.isFinishing());
        return next(animation);
    }

    @Test
    public void firstStartAsksForANameThenShowsItWithTheStartingMoney() {
        Activity first = launch();
        assertTrue(first.isFinishing());

        Activity main = signUp("Asha");

        assertTrue(main instanceof MainScreen);
        assertEquals("Asha", ((TextView) main.findViewById(R.id.playerName)).getText().toString());
        assertEquals("10000", ((TextView) main.findViewById(R.id.playerMoney)).getText().toString());
        assertEquals("Computer 2", new DatabaseHelper(main).getPlayer(3).getName());
    }
}
