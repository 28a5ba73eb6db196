/*
 * Creates a game table in the Firebase Realtime Database under "game/<name>" when the save button
 * is tapped, recording the signed-in user's id as seat one.
 */
package com.ralvotra.satariyaoffline;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Map;

public class CreateNewGameTable extends AppCompatActivity implements View.OnClickListener {

    private String tableName;
    private FirebaseAuth mAuth;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_game_table);
        Button createGame = findViewById(R.id.saveTable);

        createGame.setOnClickListener(this);

    }
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.saveTable:
                EditText textView= findViewById(R.id.createTableTextView);
                tableName = textView.getText().toString();
                // The name becomes a database key, so it may be neither empty nor hold a character
                // that a key cannot: . # $ [ ] / or a control character.
                if (!tableName.matches("[^.#$\\[\\]/\\p{Cntrl}]+")) {
                    // Example: "Table 1" passes; "a.b", "x/y" and an empty name fail, show this
                    // message and write nothing.
                    Toast.makeText(this, "Enter a table name without . # $ [ ] or /", Toast.LENGTH_LONG).show();
                    break;
                }
                mAuth = FirebaseAuth.getInstance();

                // A signed-in user is required, as getUid is called on the result.
                FirebaseUser user = mAuth.getCurrentUser();
                FirebaseDatabase database = FirebaseDatabase.getInstance();
                DatabaseReference myRef = database.getReference("game/"+tableName);
                Map<String, Object> map = new HashMap<>();
                map.put("one", user.getUid());
                map.put("tableName", tableName);
                // updateChildren sets only "one" and "tableName". If the name already exists, its
                // other children, such as seats two and three, are kept and seat one is replaced.
                myRef.updateChildren(map);

                break;

        }
    }

}
