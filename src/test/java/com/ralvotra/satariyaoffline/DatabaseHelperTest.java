/*
 * Checks DatabaseHelper's card drawable names and its PLAYER rows, with the Robolectric
 * application as context.
 */
package com.ralvotra.satariyaoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());

    @Test
    public void cardNumbersMapToTheDrawableNames() {
        // Codes go up one rank every four cards, clubs first and spades last within a rank: 36 is
        // the ten of spades and 37 the jack of clubs. The codes 0 and 53 fall outside 1..52 and
        // give an empty name.
        assertEquals("c2_of_clubs", db.getCardMapping(1));
        assertEquals("c10_of_spades", db.getCardMapping(36));
        assertEquals("jack_of_clubs", db.getCardMapping(37));
        assertEquals("ace_of_spades", db.getCardMapping(52));
        assertEquals("", db.getCardMapping(0));
        assertEquals("", db.getCardMapping(53));
    }

    @Test
    public void playerRowsKeepNameAndMoney() {
        db.createPlayersData(1, "Asha", 10000);
        db.updatePlayerMoney(1, 9700);

        assertEquals("Asha", db.getPlayer(1).getName());
        assertEquals(9700, db.getPlayer(1).getMoney());
        // Only row 1 was created here, so player 2 reads back as null.
        assertNull(db.getPlayer(2));
    }
}
