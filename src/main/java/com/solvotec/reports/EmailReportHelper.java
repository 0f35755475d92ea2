/*
 * Builds and sends a shake-to-report email. sendReport takes a text summary from ReportBuilder,
 * writes a screenshot and a logcat dump under fixed names in the external cache directory, and
 * wraps them in an ACTION_SEND_MULTIPLE chooser. The chooser is started from the Application
 * context. canReport and isRecentBuild decide whether the subject line is filled in. The injected
 * endpoint, navigation state and debug flag feed the report body, and no field changes after
 * construction.
 */
package com.solvotec.reports;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.NavigationInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.events.Player;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.Endpoint;

@Singleton
public class EmailReportHelper {
    private final Logger log = LoggerFactory.getLogger(EmailReportHelper.class);
    private final Application application;
    private final NavigationInfo navigationInfo;
    private final Endpoint endpoint;
    private final TranslationHandler translationHandler;
    /**
     * When true, canReport allows every user and the body shows Debug: true.
     */
    private final boolean isDebug;

    @Inject
    public EmailReportHelper(final Application application, final NavigationInfo navigationInfo, final Endpoint endpoint, final TranslationHandler translationHandler, final @IsDebug Boolean isDebug) {
        this.application = application;
        this.navigationInfo = navigationInfo;
        this.endpoint = endpoint;
        this.translationHandler = translationHandler;
        this.isDebug = isDebug;
    }

    public void sendReport(final Activity activity, final Player player) {
        Intent emailIntent = createEmailIntent(canReport(player), buildReportBody(activity, player), getAttachments(activity), activity);
        // FLAG_ACTIVITY_NEW_TASK on the chooser is what lets Android start an activity from a
        // non-activity context such as the Application.
        application.startActivity(emailIntent);
    }

    public String buildReportBody(Activity activity, final Player player) {
        ReportBuilder reportBuilder;
        // A null activity or player is written as a placeholder instead of failing. Staging is
        // true for any endpoint URL other than the production one, which switches the player link
        // ReportBuilder prints. navigationInfo must have a current scene, because getID is called
        // on it directly.
        reportBuilder = new ReportBuilder()
                .setActivity(activity != null ? activity.getClass().getSimpleName() : "<no activity>")
                .setAppVersionFromPackage(application)
                .setPlayerId(player != null ? player.id : "<logged out>")
                .setStaging(!"https://api.app.example".equals(endpoint.getUrl()))
                .setServer(endpoint.getUrl())
                .setScene(navigationInfo.getCurrentScene().getID())
                .setDebug(isDebug);

        return reportBuilder.build();
    }


    protected Intent createEmailIntent(final boolean canReport, final String body, final File[] attachments, final Activity activity) {
        // The subject is filled only for users allowed to report, or within 25 hours of the build.
        // Otherwise it stays empty.
        final boolean showReportedText = canReport || isRecentBuild();
        final String subject = showReportedText ? "Report issue #shake-and-report #Android-v2" : "";
        final String greeting = translationHandler.translate("[[shake-and-report.greeting]]").toString();
        return buildEmailIntent(greeting, "support@app.example", subject, body, attachments, activity);
    }

    protected File[] getAttachments(final Activity activity) {
        // Both files are returned even when capture failed, and buildEmailIntent drops any that do
        // not exist on disk.
        return new File[]{captureScreenshot(activity), captureLogcat()};
    }

    public boolean canReport(final Player user) {
        // Debug builds allow everyone. Otherwise the player must be logged in and either be a team
        // member or carry the shake-n-report feature flag.
        return isDebug || (user != null && (user.isTeamMember || user.hasFeatureFlag("shake-n-report")));
    }

    protected boolean isRecentBuild() {
        try {
            PackageInfo pi = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);

            // Calculate the number of seconds since we built the app
            int secondsSinceBuild = (int) (System.currentTimeMillis() / 1000) - pi.versionCode;

            // Return true if the build was within the last 25 hours
            final long threshold = TimeUnit.HOURS.toSeconds(25);
            // versionCode is read as the build time in epoch seconds. Example: a versionCode of
            // 1,700,000,000 and a clock at 1,700,090,000 seconds give 90,000, exactly the 25-hour
            // threshold, so the build still counts as recent. One second later it does not.
            return secondsSinceBuild <= threshold;
        } catch (Exception e) {
            // Any failure counts as not recent.
            log.debug("Error checking build date", e);
            return false;
        }
    }

    private File getReportFile(final String filename) {
        return new File(application.getExternalCacheDir(), filename);
    }

    private File captureScreenshot(final Activity activity) {
        final File f = getReportFile(application.getPackageName() + "-report.png");

        if (activity != null) {
            final View rootView = activity.getWindow().getDecorView().getRootView();
            if (rootView != null) {
                // Draws the whole window at its current size into an ARGB_8888 bitmap. A view not
                // yet laid out has zero width or height, and createBitmap throws outside the try.
                final Bitmap b = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
                rootView.draw(new Canvas(b));
                try {
                    final FileOutputStream out = new FileOutputStream(f);
                    // PNG is lossless, so the quality value 0 is ignored. A write failure is only
                    // logged, which can leave the file missing or partial.
                    b.compress(Bitmap.CompressFormat.PNG, 0, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    log.error("Error creating screenshot", e);
                }
            }
        }

        return f;
    }

    protected File captureLogcat() {
        final File f = getReportFile(application.getPackageName() + "-report.txt");
        InputStream is = null;
        OutputStream os = null;

        try {
            // logcat -d dumps the current log buffer and exits, so the copy loop ends at end of
            // stream.
            final java.lang.Process process = Runtime.getRuntime().exec("logcat -d");
            is = process.getInputStream();
            os = new FileOutputStream(f);

            final byte[] bytes = new byte[4096];
            int len;
            // Only len bytes are written each pass, so a short final read does not copy stale
            // buffer contents.
            while ((len = is.read(bytes)) != -1) {
                os.write(bytes, 0, len);
            }
        } catch (IOException e) {
            log.debug("Error reading logfile", e);
        } finally {
            // Each stream is closed on its own, so a failure closing one still lets the other
            // close.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    log.debug("Error closing input stream", e);
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    log.debug("Error closing output stream", e);
                }
            }
        }

        return f;
    }


    @SuppressWarnings("deprecation")
    protected Intent buildEmailIntent(final String title, final String recipient, final String subject, final String text, final File[] attachmentFiles, final Activity activity) {
        final Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{recipient});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (isTextExtraSupported()) {
            emailIntent.putExtra(Intent.EXTRA_TEXT, text);
        } else {
            ArrayList<String> extra_text = new ArrayList<String>();
            extra_text.add(text);
            emailIntent.putStringArrayListExtra(Intent.EXTRA_TEXT, extra_text);
        }

        // handle attachments
        Uri uri;
        if (attachmentFiles != null) {
            ArrayList<Uri> uris = new ArrayList<Uri>();
            for (final File filePath : attachmentFiles) {
                if (filePath != null && filePath.exists()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(application, application.getPackageName() + ".fileprovider",
                                filePath);
                    } else {
                        uri = Uri.fromFile(filePath);
                    }
                    uris.add(uri);
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }

        // message/rfc822 steers the chooser toward email apps, and the greeting becomes the
        // chooser title.
        emailIntent.setType("message/rfc822");

        final Intent chooserIntent = Intent.createChooser(emailIntent, title);
        chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return chooserIntent;
    }

    private boolean isTextExtraSupported() {
        return true;
    }

}
