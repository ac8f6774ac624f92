/*
 * Stand-in for litesuits-orm's WhereBuilder: column = value conditions joined by AND; the values
 * are passed to SQLite as parameters.
 */
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {

    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<String>();

    public static WhereBuilder create() {
        return new WhereBuilder();
    }

    public WhereBuilder equals(String column, Object value) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append('"').append(column).append("\"=?");
        args.add(String.valueOf(value));
        return this;
    }

    public String getWhere() {
        return where.toString();
    }

    public String[] getWhereArgs() {
        return args.toArray(new String[args.size()]);
    }
}
