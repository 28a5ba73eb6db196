/*
 * Creates and opens the local SQLite database game4.db with two tables. CARDTONUMBER maps the
 * numbers 1 to 52 to card names and is filled once. PLAYER holds an id, name and money per player.
 * onCreate builds both tables and seeds the mapping through cardToNumberMapping, while onUpgrade
 * drops both and rebuilds them. Each of the other methods opens the writable database and inserts,
 * updates or reads by id or number; getPlayer and getCardMapping turn an id or number into a
 * Player or a card name.
 */
package com.ralvotra.satariyaoffline;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "game4.db";
    public static final String TABLE_NAME = "CARDTONUMBER";
    public static final String HEART = "hearts";
    public static final String SPADES = "spades";
    public static final String CLUBS = "clubs";
    public static final String DIAMONDS = "diamonds";

    public DatabaseHelper(Context context) {
        // Version 1; raising this number makes SQLiteOpenHelper call onUpgrade on an existing
        // database.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created, so the card rows are seeded once.
        String cmd = "CREATE TABLE " + TABLE_NAME + "(NUMBER INTEGER, CARD TEXT)";
        db.execSQL(cmd);
        cmd = "CREATE TABLE " + "PLAYER" + " (ID INTEGER, NAME TEXT,MONEY INTEGER)";
        db.execSQL(cmd);
        cardToNumberMapping(db);
    }

    /**
     * Numbers follow rank, then suit in the order clubs, diamonds, hearts, spades. Values are
     * written as quoted text, which SQLite's INTEGER affinity stores as integers.
     */
    public void cardToNumberMapping(SQLiteDatabase db) {
        int card = 2;
        // Each pass writes one rank in four suits, advancing i three times in the body and once in
        // the header. So passes start at 1, 5, ..., 33, and ranks 2 to 10 fill 1 to 36. Example:
        // 10 of hearts is 35.
        for (int i = 1; i < 37; i++) {
            //writing cards from two to ten as card value 2 to 10
            String cmd = "insert into " + TABLE_NAME + " values" + "('" + i + "','" + "c" + card + "_"
                    + "of" + "_" + "clubs" + "')";
            db.execSQL(cmd);
            i++;
            cmd = "insert into " + TABLE_NAME + " values" + "('" + i + "','" + "c" + card + "_" + "of"
                    + "_" + "diamonds" + "')";
            db.execSQL(cmd);

            i++;
            cmd = "insert into " + TABLE_NAME + " values" + "('" + i + "','" + "c" + card + "_" + "of"
                    + "_" + "hearts" + "')";
            db.execSQL(cmd);

            i++;
            cmd = "insert into " + TABLE_NAME + " values" + "('" + i + "','" + "c" + card + "_" + "of"
                    + "_" + "spades" + "')";
            db.execSQL(cmd);
            card++;
        }
        //start writing all above queens,jacks, king and ace
        String cmd = "insert into " + TABLE_NAME + " values" + "('" + 37 + "','" + "jack" + "_" + "of"
                + "_" + "clubs" + "')";
        // Jacks, queens, kings and aces continue the same suit order from 37; ace of spades ends
        // at 52.
        db.execSQL(cmd);

        cmd = "insert into " + TABLE_NAME + " values" + "('" + 38 + "','" + "jack" + "_" + "of" + "_"
                + "diamonds" + "')";
        db.execSQL(cmd);

        cmd = "insert into " + TABLE_NAME + " values" + "('" + 39 + "','" + "jack" + "_" + "of" + "_"
                + "hearts" + "')";
        db.execSQL(cmd);

        cmd = "insert into " + TABLE_NAME + " values" + "('" + 40 + "','" + "jack" + "_" + "of" + "_"
                + "spades" + "')";
        db.execSQL(cmd);

        cmd = "insert into " + TABLE_NAME + " values" + "('" + 41 + "','" + "queen" + "_" + "of" + "_"
                + "clubs" + "')";
        db.execSQL(cmd);

        cmd = "insert into " + TABLE_NAME + " values" + "('" + 42 + "','" + "queen" + "_" + "of" + "_"
                + "diamonds" + "')";
        db.execSQL(cmd);

        cmd = "insert into " + TABLE_NAME + " values" + "('" + 43 + "','" + "queen" + "_" + "of" + "_"
                + "hearts" + "')";
        db.execSQL(cmd);

        cmd = "insert into " + TABLE_NAME + " values" + "('" + 44 + "','" + "queen" + "_" + "of" + "_"
                + "spades" + "')";
        db.execSQL(cmd);

        cmd = "insert into " + TABLE_NAME + " values" + "('" + 45 + "','" + "king" + "_" + "of" + "_"
                + "clubs" + "')";
        db.execSQL(cmd);

        cmd = "insert into " + TABLE_NAME + " values" + "('" + 46 + "','" + "king" + "_" + "of" + "_"
                + "diamonds" + "')";
        db.execSQL(cmd);

        cmd = "insert into " + TABLE_NAME + " values" + "('" + 47 + "','" + "king" + "_" + "of" + "_"
                + "hearts" + "')";
        db.execSQL(cmd);

        cmd = "insert into " + TABLE_NAME + " values" + "('" + 48 + "','" + "king" + "_" + "of" + "_"
                + "spades" + "')";
        db.execSQL(cmd);

        cmd = "insert into " + TABLE_NAME + " values" + "('" + 49 + "','" + "ace" + "_" + "of" + "_"
                + "clubs" + "')";
        db.execSQL(cmd);

        cmd = "insert into " + TABLE_NAME + " values" + "('" + 50 + "','" + "ace" + "_" + "of" + "_"
                + "diamonds" + "')";
        db.execSQL(cmd);

        cmd = "insert into " + TABLE_NAME + " values" + "('" + 51 + "','" + "ace" + "_" + "of" + "_"
                + "hearts" + "')";
        db.execSQL(cmd);

        cmd = "insert into " + TABLE_NAME + " values" + "('" + 52 + "','" + "ace" + "_" + "of" + "_"
                + "spades" + "')";
        db.execSQL(cmd);
    }



    /**
     * Bound arguments keep the name as given, quotes included. ID has no unique constraint, so
     * repeating an id adds a second row.
     */
    public void createPlayersData(int id, String name,long money) {
        SQLiteDatabase db = this.getWritableDatabase();
        String cmd = "insert into " + "PLAYER" + " values" + "(?,?,?)";
        db.execSQL(cmd, new Object[]{id, name, money});
    }

    public void updatePlayerMoney(int id, long money) {
        SQLiteDatabase db = this.getWritableDatabase();
        // SQLite ignores case in table names, so Player reaches the PLAYER table. Every row with
        // this id is updated, and an unknown id changes nothing.
        String str1 = "update Player set money='"+money+"' where id='" +id + "'";
        db.execSQL(str1);
    }

    public Player getPlayer(int id){
        SQLiteDatabase db = this.getWritableDatabase();
        String str1 = "select * from Player where id='" +id + "'";
        Cursor cur = db.rawQuery(str1,null);
        Player player = null;
        // Columns are read by position, 1 as NAME and 2 as MONEY, matching the CREATE TABLE order.
        // Only the first matching row is used, and null is returned when none matches.
        if(cur.moveToNext()){
            String name = cur.getString(1);
            long money = cur.getLong(2);
             player = new Player(id,name,null);
            player.setMoney(money);
        }
        cur.close();
        return player;
    }


    /**
     * Returns an empty string for a number with no row, such as 0 or 53; 1 gives c2_of_clubs.
     */
    public String getCardMapping(int number) {
        String cardName = "";
        SQLiteDatabase db = this.getWritableDatabase();
        String str1 = "select card from CARDTONUMBER where number='" + number
                + "'";
        Cursor cur = db.rawQuery(str1, null);
        if(cur.moveToNext()){
            cardName= cur.getString(0);
        }
        cur.close();
        return cardName;
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping both tables loses saved players before onCreate rebuilds and reseeds them.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + "PLAYER");
        onCreate(db);
    }

}
