/*
 * Builds an achievement badge row by inflating a layout into this RelativeLayout, then filling its
 * label, badge image and progress bar from one AchievementData object. The badge image comes from
 * one of three sources: a resource id carried in the data, a small image already in the app cache
 * directory, or a bundled default drawable shown while ImageDownloadTask instances fetch the small
 * and large images by name into that directory. Progress is handed to this package's ProgressBar,
 * which scales its filled width by the value.
 */
package com.solvotec.lib.gamelogic.achievements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.core.R;

import java.io.File;

import o.AchievementData;
import o.BaseContext;
import o.FontLoader;
import o.ImageCacheLoader;
import o.ImageDownloadTask;

public class AchievementBadgeWidget
        extends RelativeLayout
{
    public AchievementBadgeWidget( final BaseContext context, final AchievementData data )
    {
        super( context );
        final LayoutInflater inflater = (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        // Inflating with attachToRoot true makes this view the parent, so the findViewById calls
        // below search the inflated children.
        inflater.inflate( R.layout.widget_achievement_badge, this, true );

        final ImageView img = (ImageView)findViewById( R.id.badge );
        final TextView label = (TextView)findViewById( R.id.label );

        label.setTypeface( FontLoader.load( context, FontLoader.FontFace.GOTHAM_MEDIUM ) );
        label.setText( data.title );

        Bitmap b = null;
        if ( data.hasImage )
        {
            // A zero resource id means no bundled badge, so the image is looked up by name in the
            // cache; for the name "gold" the files are achievement_gold_small and
            // achievement_gold_large.
            if ( data.badgeResourceId == 0 )
            {
                final String imgName = "achievement_" + data.name + "_small";
                final String imgNameLarge = "achievement_" + data.name + "_large";
                final String cacheDir = context.getCacheDir().getAbsolutePath();
                final File imgFile = context.getCacheDir();
                if ( new File( imgFile, imgName ).isFile() )
                {
                    b = ImageCacheLoader.load( context, imgName );
                    final File imgFileLarge = context.getCacheDir();
                    if ( !new File( imgFileLarge, imgNameLarge ).isFile() )
                    {
                        // The small image is already cached; fetch the large one in the background.
                        new ImageDownloadTask( cacheDir, imgNameLarge ).execute( data.largeImageUrl );
                    }
                }
                else
                {
                    b = BitmapFactory.decodeResource( getResources(), R.drawable.achievement_default_small );
                    // Unlike the large-image tasks, this one is also given the ImageView that
                    // currently shows the default bitmap.
                    new ImageDownloadTask( cacheDir, img, imgName ).execute( data.smallImageUrl ); // This saves the downloaded image in the cache directory
                    new ImageDownloadTask( cacheDir, imgNameLarge ).execute( data.largeImageUrl );
                }
            }
            else
            {
                b = BitmapFactory.decodeResource( getResources(), data.badgeResourceId );
            }
        }
        else
        {
            b = BitmapFactory.decodeResource( getResources(), R.drawable.achievement_default_small );
        }

        img.setImageBitmap( b );

        final ProgressBar progressBar = (ProgressBar)findViewById( R.id.progress_bar );
        progressBar.setProgress( data.getProgress() );
    }
}
