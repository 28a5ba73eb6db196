/*
 * Robolectric tests of the table screens against the Realtime Database, where each table is the
 * node game/<name> with seats one, two and three and a tableName key. Helpers write seats directly
 * to play other users, read paths back once, and open CreateNewGameTable or JoinTable from a
 * signed-up MainScreen. Reads and list checks follow an idle of the main looper, so that database
 * callbacks have run first.
 */
package com.ralvotra.satariyaoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TablesTest {

    /**
     * The uid of the current user, which the screens write into any seat they claim.
     */
    final String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();

    static void createTables(Activity main, String... names) {
        Activity create = StartTest.next(clicked(main, R.id.createTableButton));
        for (String name : names) {
            ((EditText) create.findViewById(R.id.createTableTextView)).setText(name);
            // Every name is typed into the same field and saved from the one CreateNewGameTable
            // screen.
            create.findViewById(R.id.saveTable).performClick();
        }
    }

    static Activity clicked(Activity activity, int button) {
        activity.findViewById(button).performClick();
        return activity;
    }

    static DataSnapshot read(String path) {
        final DataSnapshot[] read = new DataSnapshot[1];
        // The value arrives in a callback; idling the main looper lets it run, and if it has not
        // run, null is returned.
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return read[0];
    }

    static void seat(String table, String seat, String uid) {
        Map<String, Object> map = new HashMap<>();
        map.put(seat, uid);
        // updateChildren writes only the given key, so the table's other seats stay as they are.
        FirebaseDatabase.getInstance().getReference("game/" + table).updateChildren(map);
    }

    static List<Object> rows(ListView list) {
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            rows.add(list.getItemAtPosition(i));
        }
        return rows;
    }

    /** Another player's tables, then JoinTable opened from MainScreen; returns its list once shown. */
    static ListView joinList(String... tables) {
        Activity main = StartTest.signUp("Asha");
        for (String table : tables) {
            seat(table, "one", "u1");
            // Each table gets its name and seat one for another user, u1, so it has two free seats
            // when JoinTable opens.
            seat(table, "tableName", table);
        }
        Activity join = StartTest.next(clicked(main, R.id.joinButton));
        shadowOf(Looper.getMainLooper()).idle();
        return join.findViewById(R.id.tableList);
    }

    static void tap(ListView list, String table) {
        list.performItemClick(null, rows(list).indexOf(table), 0);
    }

    @Test
    public void createTableSeatsTheUserAndKeepsSeatsAlreadyTaken() {
        Activity main = StartTest.signUp("Asha");
        createTables(main, "alpha", "beta");
        seat("beta", "two", "u2");
        seat("beta", "three", "u3");

        // Creating beta again must put this user in seat one while u2 and u3 keep their seats.
        createTables(main, "beta");

        assertEquals(uid, read("game/alpha/one").getValue(String.class));
        assertEquals("alpha", read("game/alpha/tableName").getValue(String.class));
        // The whole node maps onto GameTable, and seat one is read from the field because it has
        // no getter.
        GameTable beta = read("game/beta").getValue(GameTable.class);
        assertEquals(uid, beta.one);
        assertEquals("u2", beta.getTwo());
        assertEquals("u3", beta.getThree());
    }

    @Test
    public void joinTableClaimsTheFirstFreeSeatOnceAndDropsTheFullTable() {
        ListView list = joinList("gamma", "epsilon");
        seat("epsilon", "two", "u2");

        tap(list, "gamma");
        shadowOf(Looper.getMainLooper()).idle();
        // gamma had only seat one taken, so this user takes seat two and the table stays listed
        // with seat three free.
        assertEquals(uid, read("game/gamma/two").getValue(String.class));
        assertTrue(rows(list).contains("gamma"));

        tap(list, "gamma");
        shadowOf(Looper.getMainLooper()).idle();
        // A second tap by the same user claims no further seat.
        assertFalse(read("game/gamma/three").exists());
        assertTrue(rows(list).contains("gamma"));

        tap(list, "epsilon");
        shadowOf(Looper.getMainLooper()).idle();
        // epsilon already had seat two taken, so this user takes seat three, and the full table
        // leaves the list.
        assertEquals(uid, read("game/epsilon/three").getValue(String.class));
        assertFalse(rows(list).contains("epsilon"));
    }

    @Test
    public void aClosedJoinListNoLongerFollowsTheTables() {
        ActivityController<JoinTable> join = Robolectric.buildActivity(JoinTable.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = join.get().findViewById(R.id.tableList);
        ListAdapter shown = list.getAdapter();

        join.pause().stop().destroy();
        seat("zeta", "tableName", "zeta");
        shadowOf(Looper.getMainLooper()).idle();

        // The adapter object is still the same after a new table appears, so the destroyed screen
        // no longer follows database changes.
        assertSame(shown, list.getAdapter());
    }

    @Test
    public void createTableRefusesANameThatCannotBeAKey() {
        Activity main = StartTest.signUp("Asha");
        createTables(main, "", "eta/theta");

        assertEquals("Enter a table name without . # $ [ ] or /", ShadowToast.getTextOfLatestToast());
        // An empty name would have put the seat keys straight under game, as game/one, and a slash
        // would have nested eta under game; neither path exists.
        assertFalse(read("game/one").exists());
        assertFalse(read("game/eta").exists());
    }

    @Test
    public void tappingATableThatFilledMeanwhileSaysItIsFull() {
        ListView list = joinList("delta");
        seat("delta", "two", "u2");
        // Both free seats go to other users after the list is shown, so delta is still listed when
        // it is tapped.
        seat("delta", "three", "u3");

        tap(list, "delta");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Table Full", ShadowToast.getTextOfLatestToast());
        assertEquals("Table full", ((Button) ((Activity) list.getContext()).findViewById(R.id.joinTableButton)).getText().toString());
        assertFalse(rows(list).contains("delta"));
        // The refusal leaves u3's seat as it was.
        assertEquals("u3", read("game/delta/three").getValue(String.class));
    }
}
