/*
 * Shows the Firebase tables under "game" that have a free seat and lets the signed-in user take
 * one by tapping a row. onCreate registers a listener that rebuilds the list's adapter from each
 * snapshot, and onDestroy removes it by the handle kept in tablesListener. A tap reads the chosen
 * table once and writes the user's id into seat two or three. When both seats are taken, it marks
 * the table full and drops it from the shown list.
 */
package com.ralvotra.satariyaoffline;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JoinTable extends AppCompatActivity implements AdapterView.OnItemClickListener  {
    ArrayAdapter<String> arrayAdapter;
    ListView list;
    FirebaseDatabase database;
    DatabaseReference myRef;
    List<String> listKey;
    FirebaseUser user;
    String tableName;
    private String playerNumber;
    private FirebaseAuth mAuth;
    /**
     * Kept so onDestroy can remove this exact listener; a new reference to "game" there names the
     * same location.
     */
    private ValueEventListener tablesListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_table);
        list = findViewById(R.id.tableList);
        list.setOnItemClickListener(this);

        // These locals hide the fields of the same name, so the database and myRef fields are not
        // set here.
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        mAuth = FirebaseAuth.getInstance();
        mAuth.getCurrentUser();
        DatabaseReference myRef = database.getReference("game");
        // Fires once with the current data and again on every change under "game", rebuilding the
        // list each time, until onDestroy removes it.
        tablesListener = myRef.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A fresh list per snapshot, shared with the adapter built below, so onItemClick
                // edits the list on screen.
                listKey = new ArrayList<>();
                listKey.clear();
                for(DataSnapshot postSnapshot: dataSnapshot.getChildren()) {
                    GameTable gameTable = postSnapshot.getValue(GameTable.class);
                    // list only tables that still have a free seat
                    if ((gameTable.getTwo()== null) || (gameTable.getThree()== null)) {
                        // Example: a table with two set and three missing is listed; a table with
                        // both set is not.
                        listKey.add(gameTable.getTableName());
                    }
                }
                // Each snapshot gets its own adapter, replacing the previous one on the ListView.
                arrayAdapter = new ArrayAdapter<String>(JoinTable.this,android.R.layout.simple_list_item_1, listKey);
                list.setAdapter(arrayAdapter);
                arrayAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Log.w("", "Failed to read value.", error.toException());
            }

        });
 }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FirebaseDatabase.getInstance().getReference("game").removeEventListener(tablesListener);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row text is the table name, which is also used as the key under "game". Both are
        // kept for this tap's callback, even if another row is tapped before it runs.
        final String tableName = (String) list.getItemAtPosition(position);

        database = FirebaseDatabase.getInstance();
        final DatabaseReference myRef = database.getReference("game/"+tableName);

        myRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                // A signed-in user is required, as getUid is called on it.
                FirebaseUser user = mAuth.getCurrentUser();

                Map<String, Object> map = new HashMap<>();
                // A user already seated at this table takes no second seat. Otherwise seat two is
                // filled before three, decided by whether each child exists.
                if (user.getUid().equals(snapshot.child("one").getValue(String.class))
                        || user.getUid().equals(snapshot.child("two").getValue(String.class))) {
                    // already seated here
                } else if (!snapshot.child("two").exists()) {
                    map.put("two", user.getUid());
                    // updateChildren sets only this seat, leaving the table's other children as
                    // they are.
                    myRef.updateChildren(map);

                } else if (!snapshot.child("three").exists()) {
                    map.put("three", user.getUid());
                    myRef.updateChildren(map);
                } else {
                    Toast.makeText(JoinTable.this, "Table Full", Toast.LENGTH_LONG).show();
                    Button joinTable = findViewById(R.id.joinTableButton);
                    joinTable.setText("Table full");
                    // Drops the name from the list the adapter shows; a later snapshot also leaves
                    // it out, since both seats are then set.
                    listKey.remove(tableName);

                    arrayAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A failed or refused read writes nothing and only shows the database's message.
                Toast.makeText(JoinTable.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
     }

}
