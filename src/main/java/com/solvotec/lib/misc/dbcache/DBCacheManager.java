/*
 * Singleton gateway to the local cache database. initInstance builds the single instance, opens
 * the database through AbstractOrmLiteClass.initDB with version 2 and this object as upgrader, and
 * registers it with DbCacheRegistry. Its save, read and delete methods for topic widgets, game
 * questions and screenshot question texts each run under a lock on the instance and swallow
 * exceptions, returning null or doing nothing instead of throwing. getUpgradeStream answers the
 * OrmLiteDatabaseHelper.Upgrader callback with a raw upgrade resource for a version pair.
 */
package com.solvotec.lib.misc.dbcache;

import android.app.Application;

import com.solvotec.core.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import o.CacheOperation;
import o.DbCacheRegistry;

public class DBCacheManager
    implements OrmLiteDatabaseHelper.Upgrader
{
    /**
     * Raising this needs a matching case in getUpgradeStream, or the upgrade falls back to
     * dbupgrade_fallback.
     */
    private static final int DB_VERSION = 2;

    private static final String LOGTAG = DBCacheManager.class.getName();

    // Singleton instance
    private static DBCacheManager instance;
    private Application appContext;

    /**
     * Initializes DBCache Manager and DB Access Layer
     *
     * @param context
     * @param dbName
     */
    public static void initInstance( final Application context, final String dbName )
    {
        // Each call replaces the instance; getInstance returns null until this has run once.
        instance = new DBCacheManager();
        instance.appContext = context;
        // appContext is set before initDB, so getUpgradeStream can open resources even if it is
        // called during initDB.
        AbstractOrmLiteClass.initDB( context, dbName, DB_VERSION, instance );

        // Register the annotated cache operations of this instance
        DbCacheRegistry.register( instance );
    }

    /**
     * Get DBCache Manager instance
     *
     * @return DBCache Manager
     */
    public static DBCacheManager getInstance()
    {
        return instance;
    }

    @Override
    public InputStream getUpgradeStream( final int oldVersion, final int newVersion )
    {
        try
        {
            InputStream ret = null;
            // Only the 1 to 2 step has its own resource; any other pair, such as 2 to 3, gets the
            // fallback. If opening either resource throws, the stack trace is printed and null is
            // returned.
            if ( oldVersion == 1 && newVersion == 2 )
            {
                ret = appContext.getResources().openRawResource( R.raw.dbupgrade_1_to_2 );
            }
            if ( ret == null )
            {
                // No specific upgrade script: use the fallback one
                ret = appContext.getResources().openRawResource( R.raw.dbupgrade_fallback );
            }
            return ret;
        }
        catch ( final Exception e )
        {
            e.printStackTrace();
        }

        return null;
    }

    @CacheOperation( value = "CACHE_TOPIC_WIDGET_DATA" )
    public void cacheTopicWidgetData( List<CacheTopicWidget> topics )
    {
        // Each of these methods locks on this instance, so cache reads and writes through the
        // manager run one at a time.
        synchronized ( this )
        {
            for ( CacheTopicWidget widget : topics )
            {
                // The try is per widget, so one failed save does not stop the remaining widgets
                // from being saved.
                try
                {
                    widget.save();
                }
                catch ( Exception ex )
                {
                    ex.getMessage();
                }
            }
        }
    }

    public void dumpTopicWidgetCache()
    {
        synchronized ( this )
        {
            try
            {
                List<CacheTopicWidget> cachedWidgets = new CacheTopicWidget().getAll();
                for ( CacheTopicWidget widget : cachedWidgets )
                {
                }
            }
            catch ( Exception ex )
            {
                ex.getMessage();
            }
        }
    }

    public void flushTopicWidgetCache()
    {
        synchronized ( this )
        {
            try
            {
                List<CacheTopicWidget> cachedWidgets = new CacheTopicWidget().getAll();
                // An exception while deleting ends the loop, so rows after the failed one stay in
                // the table.
                for ( CacheTopicWidget widget : cachedWidgets )
                {
                    widget.delete();
                }

            }
            catch ( Exception ex )
            {
                ex.getMessage();
            }
        }
    }

    public List<CacheTopicWidget> getCacheTopicWidgetDataOfType( final Enum type )
    {
        synchronized ( this )
        {
            List<CacheTopicWidget> ret = null;
            try
            {
                // ret stays null if the query throws.
                ret = new CacheTopicWidget().queryManyByEqual( "ctw_widgettype", type );
            }
            catch ( final Exception e )
            {
                e.getMessage();
            }
            return ret;
        }

    }

    /**
     * Save Screenshot Info
     * 
     * @param nr
     * @param questionText
     */
    @CacheOperation( value = "SAVE_MATCH_SCREENSHOT_INFO" )
    public void saveMatchScreenshotQuestionText( final int nr, final String questionText )
    {
        synchronized ( this )
        {
            try
            {
                // The screenshot number is the row key, so saving the same number again targets
                // the same primary key.
                CacheMatchScreenshotInfo cmsi = new CacheMatchScreenshotInfo( nr, questionText );
                cmsi.save();
            }
            catch ( final Exception e )
            {
                e.getMessage();
            }
        }
    }
    
    /**
     * Save Game Info
     * 
     * @param gameId
     * @param questionId
     * @param questionText
     * @param questionOrder
     */
    @CacheOperation( value = "SAVE_MATCH_GAME_INFO" )
    public void saveMatchGameInfo( final String gameId, Integer questionId, String questionText, int questionOrder )
    {
        synchronized ( this )
        {
            try
            {
                // CacheGameInfo builds its key from gameId and questionId, so each question of a
                // game gets its own row key.
                CacheGameInfo cgi = new CacheGameInfo( gameId , questionId, questionText, questionOrder);
                cgi.save();
            }
            catch ( final Exception e )
            {
                e.getMessage();
            }
        }
    }

    public List<CacheGameInfo> getGameInfoById( final String gameId )
    {
        synchronized ( this )
        {
            List<CacheGameInfo> ret = null;
            try
            {
                // getByGameId already catches SQLException and returns null, so callers can get
                // null as well as the empty list built below for other exceptions.
                ret = CacheGameInfo.getByGameId( gameId );
            }
            catch ( final Exception e )
            {
                e.getMessage();
                ret = new ArrayList<CacheGameInfo>();
            }
            return ret;
        }
    }

    /**
     * get Screenshot Info
     * 
     * @param nr
     * @return questionText
     */
    public String getMatchScreenshotQuestionText( final int nr )
    {
        synchronized ( this )
        {
            String res = null;
            try
            {
                // Stays null when the lookup fails, since both getQuestionText and this catch
                // block fall back to null.
                res = CacheMatchScreenshotInfo.getQuestionText( nr );
            }
            catch ( final Exception e )
            {
                e.getMessage();
            }
            return res;
        }
    }

    /**
     * Delete All Screenshot Info
     */
    public void deleteAllMatchScreenshotInfo()
    {
        synchronized ( this )
        {
            try
            {
                CacheMatchScreenshotInfo.deleteAll();
            }
            catch ( final Exception e )
            {
                e.getMessage();
            }
        }

    }
}
