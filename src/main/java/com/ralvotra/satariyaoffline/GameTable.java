package com.ralvotra.satariyaoffline;

/**
 * A table under "game/<tableName>" in the Realtime Database: the uids seated in seats one, two
 * and three. A seat nobody has taken is null.
 */
public class GameTable {

    String one;
    String two;
    String three;
    String tableName;

    public GameTable() {
    }

    public String getTwo() {
        return two;
    }

    public String getThree() {
        return three;
    }

    public String getTableName() {
        return tableName;
    }
}
