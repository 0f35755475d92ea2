package com.solvotec.ui.settings.about;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.solvotec.logic.xplat.PluginManager;
import com.solvotec.ui.R;
import com.solvotec.ui.core.base.MainBaseFragment;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.router.IRoutable;

import javax.inject.Inject;

/**
 * Fragment for the about screen. The handler fills in the text through setAboutInfo and
 * setBuildInfo. Those need setupView to have assigned the text views first.
 */
public class AboutScene extends MainBaseFragment implements AboutSceneAdapter, IRoutable
{
    @Inject AboutSceneHandler sceneHandler;

    private TextView aboutInfo;
    private TextView aboutBuild;
    private TextView counter;

    public AboutScene()
    {
        super(R.layout.scene_about);
    }

    @Override
    public void debugMode(boolean enabled)
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler()
    {
        return sceneHandler;
    }

    @Override
    protected void setupView(View rootView)
    {
        ((TextView) rootView.findViewById(R.id.terms_of_use)).setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                sceneHandler.onClickTermsOfUse();
            }
        });
        ((TextView) rootView.findViewById(R.id.privacy_policy)).setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {
                sceneHandler.onClickPrivacyPolicy();
            }
        });
        ((TextView) rootView.findViewById(R.id.image_credits)).setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {
                sceneHandler.onClickImageCredits();
            }
        });
        ((TextView) rootView.findViewById(R.id.community_guidelines)).setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {
                sceneHandler.onClickCommunityGuidelines();
            }
        });

        TextView supportTextView = ((TextView) rootView.findViewById(R.id.support));
        counter = ((TextView) rootView.findViewById(R.id.notification_counter));
        // The badge shows the unread support count, and a count of zero hides it.
        int unreadCount = PluginManager.getInstance().getHelpshiftSupport().getNotificationCount();
        if (unreadCount > 0)
        {
            counter.setText(Integer.toString(unreadCount));
        }
        else
        {
            counter.setVisibility(View.GONE);
        }

        supportTextView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                // Support only opens when both the plugin manager and its support object are
                // present.
                if (PluginManager.getInstance() != null && PluginManager.getInstance().getHelpshiftSupport() != null)
                {
                    PluginManager.getInstance().getHelpshiftSupport().showFaqs(getActivity());
                }
            }
        });

        supportTextView.setOnLongClickListener(new View.OnLongClickListener()
        {

            @Override
            public boolean onLongClick(View v)
            {
                // The handler's return value decides whether the long press is consumed.
                return sceneHandler.onLongClickSupport();
            }
        });

        aboutBuild = (TextView) rootView.findViewById(R.id.about_build);
        aboutInfo = (TextView) rootView.findViewById(R.id.about_info);
        ((TextView) rootView.findViewById(R.id.licences)).setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                sceneHandler.onClickLicences();
            }
        });

        // A hidden crash trigger, described in CrashClickListener.
        rootView.findViewById(R.id.crash_me).setOnClickListener(new CrashClickListener());
    }

    @Override
    public void setAboutInfo(String info)
    {
        aboutInfo.setText(info);
    }

    @Override
    public void setBuildInfo(String buildInfo)
    {
        aboutBuild.setText(buildInfo);
    }

    @Override
    public void onResume()
    {
        // Polls the unread count: first after 1.5 s, then every 5 s. The Handler is bound to the
        // thread running onResume, so the runnable updates views on that thread.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                int count = PluginManager.getInstance().getHelpshiftSupport().getNotificationCount();
                if (count > 0)
                {
                    counter.setText(Integer.toString(count));
                }
                else
                {
                    counter.setVisibility(View.GONE);
                }

                // Re-posting from inside run keeps the poll going at 5000 ms intervals.
                handler.postDelayed(this, 5 * 1000);
            }
        }, 1500);

        super.onResume();
    }
}
