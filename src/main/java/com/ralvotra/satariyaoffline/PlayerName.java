/*
 * Takes the player's name and creates the starting player records. Pressing save stores the typed
 * name as player 1 and two computer players as 2 and 3 through DatabaseHelper, each with 10000
 * points, then opens MainScreen and finishes so this screen leaves the back stack.
 */
package com.ralvotra.satariyaoffline;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class PlayerName extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_name);
        Button single = findViewById(R.id.buttonSave);
        single.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        EditText editText = findViewById(R.id.nameText);
        String name = editText.getText().toString();
        long points = 10000;
        DatabaseHelper dbh = new DatabaseHelper(this);
        // The name is stored exactly as typed, even when empty.
        dbh.createPlayersData(1, name, points);
        dbh.createPlayersData(2, "Computer 1", points);
        dbh.createPlayersData(3, "Computer 2", points);
        Intent intent = new Intent(this, MainScreen.class);
        startActivity(intent);
        finish();
    }
}
