/*
 * ORMLite entity for the cgi_cachegameinfo table, storing one question of a game per row with its
 * order and text. The inherited AbstractOrmLiteClass helpers do the saving and querying. This
 * class stamps the modified time before each save and offers a static lookup of all questions for
 * one game.
 */
package com.solvotec.lib.misc.dbcache;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

@DatabaseTable( tableName = "cgi_cachegameinfo" )
public class CacheGameInfo
    extends AbstractOrmLiteClass<CacheGameInfo>
{
    @DatabaseField( columnName="cgi_uniqueid", id=true,index=true )
    public String uniqueId;

    @DatabaseField( columnName="cgi_gameid", index=true )
    public String gameId;

    @DatabaseField( columnName="cgi_questionid", index=true )
    public Integer questionId;

    @DatabaseField( columnName="cgi_questionorder", index=true )
    public Integer questionOrder;

    @DatabaseField( columnName="cgi_questiontext", index=true )
    public String questionText;

    @DatabaseField( columnName="cgi_modified", index=true )
    public Date modified;

    public CacheGameInfo()
    {
        // default Constructor needed by OrmLite
    }

    public CacheGameInfo( String gameId, Integer questionId, String questionText, int questionOrder )
    {
        this.gameId = gameId;
        this.questionId = questionId;
        this.questionText = questionText;
        this.questionOrder = questionOrder;
        // The primary key combines both ids, so game "g7" with question 3 gives "g7_3", and a
        // second object for the same pair shares that key.
        this.uniqueId = gameId + "_" + questionId;
    }

    @Override
    protected void onBeforeSave()
    {
        // Set in the onBeforeSave hook, so it holds the time of the save that runs the hook.
        this.modified = new Date();
    }

    @Override
    protected void onAfterSave()
    {
    }

    @Override
    public String toString()
    {
        return "CacheGameInfo{" +
                "uniqueId='" + uniqueId + '\'' +
                ", gameId='" + gameId + '\'' +
                ", questionId=" + questionId +
                ", questionOrder=" + questionOrder +
                ", questionText='" + questionText + '\'' +
                ", modified=" + modified +
                '}';
    }

    /**
     * Select all rows for a specific gameId
     * @param gameId
     * @return List of cached objects
     */
    public static List<CacheGameInfo> getByGameId( String gameId ){
        try
        {
            // A throwaway instance gives access to the inherited query helper; the question-order
            // column and true are passed as its sort arguments. An SQLException yields null, not
            // an empty list.
            return new CacheGameInfo().queryManyByEqual( "cgi_gameid", gameId, "cgi_questionorder", true );
        }
        catch ( final SQLException e )
        {
            e.printStackTrace();
            return null;
        }
    }
}
