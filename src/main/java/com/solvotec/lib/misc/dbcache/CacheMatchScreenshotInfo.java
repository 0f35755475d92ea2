/*
 * ORMLite entity for the cms_cachematchscreenshotinfo table, mapping a screenshot number to the
 * question text shown for it. Static helpers read one question text by number and delete every
 * row, each catching SQLException and printing its stack trace.
 */
package com.solvotec.lib.misc.dbcache;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;

@DatabaseTable( tableName = "cms_cachematchscreenshotinfo" )
public class CacheMatchScreenshotInfo
    extends AbstractOrmLiteClass<CacheMatchScreenshotInfo>
{
    /**
     * The screenshot number is the primary key, so the table holds one question text per number.
     */
    @DatabaseField( columnName="cms_id", id=true, index=true )
    public int screenshotNr;
    
    @DatabaseField( columnName="cms_questiontext", index=true )
    public String questionText;

    public CacheMatchScreenshotInfo()
    {
        // default Constructor needed by OrmLite
    }

    public CacheMatchScreenshotInfo( int screenshotNr, String questionText )
    {
        this.screenshotNr = screenshotNr;
        this.questionText = questionText;
    }

    @Override
    protected void onBeforeSave()
    {
    }

    @Override
    protected void onAfterSave()
    {
    }

    /**
     * Deletes all Screenshot Information from the Database.
     */
    public static void deleteAll()
    {
        try
        {
            // Rows are loaded and then deleted one at a time; an SQLException stops the loop and
            // leaves any rows not yet reached.
            for( CacheMatchScreenshotInfo info : new CacheMatchScreenshotInfo().getAll() )
            {
                info.delete();
            }
        }
        catch ( final SQLException e )
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Get question text for a specific screenshot nr.
     * @param screenshotNr
     * @return The question text.
     */
    public static String getQuestionText( int screenshotNr )
    {
        try
        {
            return ((CacheMatchScreenshotInfo)new CacheMatchScreenshotInfo().querySingleByEqual( "cms_id", screenshotNr )).questionText;
        }
        catch ( final SQLException e )
        {
            e.printStackTrace();
            return null;
        }
    }
    
    @Override
    public String toString()
    {
        // Gives text like "#3 Which year?" for screenshot 3.
        return String.format( "#%d %s", screenshotNr, questionText );
    }
}
