/*
 * ORMLite entity for the ctw_cachetopicwidget table, holding the display data for one topic widget
 * per game: topic, opponent, labels, picture URL, widget type and match result. The two enum
 * values are stored as their toString strings, and modifyDate is stamped in the onBeforeSave hook
 * on each save. The no-argument constructor serves ORMLite; the full constructor fills every
 * column except modifyDate.
 */
package com.solvotec.lib.misc.dbcache;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable( tableName = "ctw_cachetopicwidget" )
public class CacheTopicWidget
        extends AbstractOrmLiteClass<CacheTopicWidget>
{
    /**
     * The game id is the primary key, so the table holds at most one widget row per game.
     */
    @DatabaseField( columnName = "ctw_gameid", id = true, index = true )
    public String gameId;

    @DatabaseField( columnName = "ctw_modifydate", index = true )
    public Date modifyDate;

    @DatabaseField( columnName = "ctw_date", index = true )
    public Date date;

    @DatabaseField( columnName = "ctw_topicname", index = true )
    public String topicName;

    @DatabaseField( columnName = "ctw_topicslug" )
    public String topicSlug;

    @DatabaseField( columnName = "ctw_opponentname" )
    public String opponentName;

    @DatabaseField( columnName = "ctw_profilepictureurl" )
    public String profilePictureUrl;

    @DatabaseField( columnName = "ctw_buttonlabel" )
    public String buttonLabel;

    @DatabaseField( columnName = "ctw_drawerlabel" )
    public String drawerLabel;

    @DatabaseField( columnName = "ctw_opponentid" )
    public String opponentId;
    
    /**
     * Holds the enum's toString text; DBCacheManager.getCacheTopicWidgetDataOfType filters on this
     * column.
     */
    @DatabaseField( columnName = "ctw_widgettype" )
    public String widgetType;
    
    @DatabaseField( columnName = "ctw_matchresult" )
    public String matchResultType;

    public CacheTopicWidget()
    {
        // default Constructor needed by OrmLite
    }

    public CacheTopicWidget( String gameId, 
                             Date date, 
                             String topicName, 
                             String topicSlug, 
                             String opponentName,                              
                             String profilePictureUrl, 
                             String buttonLabel, 
                             String drawerLabel, 
                             String opponentId, 
                             Enum widgetType, 
                             Enum matchResultType )
    {
        this.gameId = gameId;
        this.date = date;
        this.topicName = topicName;
        this.topicSlug = topicSlug;
        this.opponentName = opponentName;
        this.profilePictureUrl = profilePictureUrl;
        this.buttonLabel = buttonLabel;
        this.drawerLabel = drawerLabel;
        this.opponentId = opponentId;
        // Both enum arguments must be non-null, because toString is called on them; for an enum
        // that does not override toString, the stored text is the constant's name.
        this.widgetType = widgetType.toString();
        this.matchResultType = matchResultType.toString();
    }

    @Override
    protected void onBeforeSave()
    {
        this.modifyDate = new Date();
    }

    @Override
    protected void onAfterSave()
    {
    }
    
    @Override
    public String toString()
    {
        String ret = "\n";
        ret += ( "Cached Widget Data\n********\n" );
        ret += ( "Topic Name: " + topicName + "\n" );
        ret += ( "Topic Slug: " + topicSlug + "\n" );
        // date must be set before calling toString, since its toString is called directly and a
        // null date throws NullPointerException.
        ret += ( "Date: " + date.toString() + "\n" );
        ret += ( "Game Id: " + gameId + "\n" );
        ret += ( "Opponent Name: " + "opponentName" + opponentName + "\n" );
        ret += ( "Opponent Id: " + opponentId + "\n" );
        ret += ( "Button Label: " + buttonLabel + "\n" );
        ret += ( "Widget Type: " + widgetType + "\n" );
        ret += ( "Drawer Label: " + drawerLabel + "\n" );        
        return ret;
    }
    
}
