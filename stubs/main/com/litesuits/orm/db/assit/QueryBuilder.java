/*
 * Stand-in for litesuits-orm's QueryBuilder: the class to read and an optional where clause.
 */
package com.litesuits.orm.db.assit;

public class QueryBuilder {

    private final Class<?> queryClass;
    private WhereBuilder whereBuilder;

    public QueryBuilder(Class<?> queryClass) {
        this.queryClass = queryClass;
    }

    public QueryBuilder where(WhereBuilder whereBuilder) {
        this.whereBuilder = whereBuilder;
        return this;
    }

    public Class<?> getQueryClass() {
        return queryClass;
    }

    public WhereBuilder getWhereBuilder() {
        return whereBuilder;
    }
}
