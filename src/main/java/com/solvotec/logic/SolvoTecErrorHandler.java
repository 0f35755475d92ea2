/*
 * Turns failed Retrofit calls into a reaction the user sees, such as a dialog or a scene change,
 * or into nothing, and tells the caller whether the error was handled. handleError delegates to
 * handleErrorWithRetry with no retry action. That method handles network failures first and then
 * branches on the HTTP status of the response. Anything that is not a RetrofitError, or a
 * non-network error with no response, returns false so the caller can handle it.
 */
package com.solvotec.logic;

import android.os.Bundle;

import com.solvotec.service.model.base.ErrorResponse;
import com.solvotec.service.model.base.ForceUpdateResponse;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.R;
import com.solvotec.ui.annotations.ErrorHandlerScene;
import com.solvotec.ui.client.activity.MainActivity;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.core.dialog.NetworkErrorDialog;
import com.solvotec.ui.core.dialog.ServerMaintenanceDialog;
import com.solvotec.ui.core.scene.SceneAction;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.update.ForceUpdateActivity;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.RetrofitError;
import retrofit.client.Response;

@Singleton
public class SolvoTecErrorHandler implements ErrorHandler
{
    final private Router router;
    final private PlayerManager playerManager;
    /**
     * The scene shown after a 401. The graph supplies it under the ErrorHandlerScene qualifier.
     */
    final private Class errorScene;
    /**
     * Not injected, so it stays null until setMainActivity is called.
     */
    private MainActivity mainActivity;

    @Inject
    public SolvoTecErrorHandler(Router router, PlayerManager playerManager, @ErrorHandlerScene Class errorScene)
    {
        this.router = router;
        this.playerManager = playerManager;
        this.errorScene = errorScene;
    }

    @Override
    public boolean handleError(Throwable t)
    {
        return handleErrorWithRetry(t, null);
    }

    @Override
    public boolean handleErrorWithRetry(final Throwable t, final Runnable retry)
    {
        // True means a reaction was shown or the error was deliberately absorbed. False means the
        // caller still has to deal with the error.
        if (t instanceof RetrofitError)
        {
            final RetrofitError error = (RetrofitError)t;
            final Response response = error.getResponse();
            // Network errors are handled whether or not there is a response, and they return true
            // as soon as the dialog is requested.
            if (error.getKind() == RetrofitError.Kind.NETWORK)
            {
                router.showSolvoTecDialog(NetworkErrorDialog.build()
                                                .setTracker(SolvoTecErrorHandler.class, "handleError", "Network Error", t)
                                                .setListener(new NetworkErrorDialog.Listener()
                                                {
                                                    @Override
                                                    public void onOk()
                                                    {
                                                        // Through handleError, retry is null, so OK triggers
                                                        // nothing further.
                                                        if (retry != null)
                                                        {
                                                            retry.run();
                                                        }
                                                    }
                                                }));
                return true;
            }
            else if (response != null)
            {
                switch (response.getStatus())
                {
                case 401: // unauthorized
                    // The cached player is flushed before the back stack is cleared and the error
                    // scene is shown with an unAuthorized action.
                    playerManager.flushPlayer();
                    router.clearStack().displayScene(errorScene, SceneAction.unAuthorized());
                    return true;
                case 422:
                    // 422 returns false with no UI, leaving the caller to handle it.
                    return false;
                case 415: // app too old
                    showForceUpdate(error);
                    return true;
                case 410: // gone
                    // 410 is absorbed: it returns true with no dialog or scene change.
                    return true;
                case 555: // server maintenance
                    try
                    {
                        final ErrorResponse errorResponse = (ErrorResponse)error.getBodyAs(ErrorResponse.class);
                        // The dialog text parameter is fixed instead of coming from the body.
                        // Dismissing the dialog calls mainActivity.redirectToLogin, so
                        // setMainActivity must have run by then.
                        router.showSolvoTecDialog(ServerMaintenanceDialog.build()
                                                        .setText(R.string.solvotec_dialog_text_error_with_parameter)
                                                        .setParams("Solvotec server maintenance")
                                                        .setTracker(SolvoTecErrorHandler.class, "handleError")
                                                        .setListener(new ServerMaintenanceDialog.DialogListener()
                                                        {
                                                            @Override
                                                            public void onDismiss()
                                                            {
                                                                mainActivity.redirectToLogin();
                                                            }
                                                        }));
                        return true;
                    }
                    catch (Exception e)
                    {
                        // falls through to the generic error dialog
                    }
                case 403:
                default:
                    // 403 and any status not listed show the server's message. For example, status
                    // 500 with a body whose message is "x" shows the generic error text with "x"
                    // as its parameter. If the body fails to parse, the method returns false and
                    // no dialog is shown.
                    try
                    {
                        final ErrorResponse errorResponse = (ErrorResponse)error.getBodyAs(ErrorResponse.class);
                        router.showSolvoTecDialog(ErrorDialog.build()
                                                        .setText(R.string.solvotec_dialog_text_error_with_parameter)
                                                        .setParams(errorResponse.message)
                                                        .setTracker(SolvoTecErrorHandler.class, "handleError"));
                    }
                    catch (Exception e)
                    {
                        return false;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Always opens the force-update scene after clearing the stack. The upgrade_url extra is added
     * only when the body parses as a ForceUpdateResponse.
     */
    private void showForceUpdate(RetrofitError error)
    {
        Bundle bundle = new Bundle();

        try
        {
            final ForceUpdateResponse result = (ForceUpdateResponse)error.getBodyAs(ForceUpdateResponse.class);
            bundle.putString("upgrade_url", result.upgradeUrl);
        }
        catch (Exception e)
        {
            // the update screen is shown without an upgrade url
        }

        router.clearStack().displayScene(ForceUpdateActivity.class, bundle);
    }

    /**
     * Must be called before a 555 maintenance dialog is dismissed, since its onDismiss uses
     * mainActivity. Because the handler is a singleton, the latest activity set is used by every
     * caller.
     */
    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
