package com.ralvotra.satariyaoffline;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

/**
 * The launcher. With no saved player it sends the user to PlayerName first; otherwise it shows
 * player 1's name and money and starts the games and the table screens.
 */
public class MainScreen extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Player player1 = new DatabaseHelper(this).getPlayer(1);
        if (player1 == null) {
            startActivity(new Intent(this, PlayerName.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main_screen);
        TextView name = findViewById(R.id.playerName);
        name.setText(player1.getName());
        TextView money = findViewById(R.id.playerMoney);
        money.setText(String.valueOf(player1.getMoney()));
        findViewById(R.id.satariyaButton).setOnClickListener(this);
        findViewById(R.id.aceButton).setOnClickListener(this);
        findViewById(R.id.createTableButton).setOnClickListener(this);
        findViewById(R.id.joinButton).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.satariyaButton:
                startGame(Animation1.class);
                break;
            case R.id.aceButton:
                startGame(AcePlayAnimation.class);
                break;
            case R.id.createTableButton:
                startActivity(new Intent(this, CreateNewGameTable.class));
                break;
            case R.id.joinButton:
                startActivity(new Intent(this, JoinTable.class));
                break;
        }
    }

    /**
     * A finished game comes back in the intent with its dealer moved on; otherwise a new game
     * starts with a random dealer.
     */
    private void startGame(Class<?> deal) {
        Game game = (Game) getIntent().getSerializableExtra("game");
        if (game == null) {
            game = new Game();
            game.setDistribute(new UniqueRandomNumbers().distributedByPlayer());
        }
        DatabaseHelper db = new DatabaseHelper(this);
        Intent intent = new Intent(this, deal);
        intent.putExtra("game", game);
        intent.putExtra("player1", db.getPlayer(1));
        intent.putExtra("player2", db.getPlayer(2));
        intent.putExtra("player3", db.getPlayer(3));
        startActivity(intent);
        // The game ends by opening a new MainScreen with the new money.
        finish();
    }
}
