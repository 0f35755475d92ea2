/*
 * Drives the discover-people scene: it turns the current filter into a discover request, streams
 * result pages into a card list, and serves those cards to the scene one position at a time.
 * onCreateScene loads the saved or default filter and marks it as changed. On the first run it
 * sends the user to the filter scene instead. onStartScene then calls
 * prepareDiscoverPeopleRequestWithFilter, which clears the items and calls requestPage.
 * requestPage keeps only one subscription alive and delivers its results on the main scheduler.
 * getItem reads the shared items list and asks for the next page via nextCursor when the user
 * nears the end. toDiscoverUi maps a Player to a card, splitting mutual topics and follows into
 * rows of icons.
 */
package com.solvotec.logic.discover;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.solvotec.logic.PictureChooser;
import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.RequestObjectCreator;
import com.solvotec.logic.RibbonHelper;
import com.solvotec.logic.profile.cards.MutualFollowHandler;
import com.solvotec.logic.profile.cards.MutualTopicHandler;
import com.solvotec.logic.topic.IconsRowFactory;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.R;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.card.discover.entitiy.DiscoverUi;
import com.solvotec.ui.card.iconsrow.IconsRowDataUi;
import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.imgix.ImgixImageTarget;
import com.solvotec.ui.core.misc.FlagUtilities;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.discover.DiscoverSceneAdapter;
import com.solvotec.ui.discover.DiscoverSceneHandler;
import com.solvotec.ui.discover.FilterDiscoverScene;
import com.solvotec.ui.discover.entity.FilterDiscoverUi;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import o.DiscoverRequest;
import o.IDiscoverHandlerAnalytics;
import javax.inject.Inject;
import o.LiftedObservable;
import o.LoadingFunc;
import com.solvotec.logic.location.LocationHelper;
import o.MapOperator;
import rx.Observable;
import o.OnErrorAction;
import o.OnNextAction;
import o.OperatorObserveOn;
import o.PageFunc;
import o.PageOperator;
import o.PageSubscriber;
import o.Player;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.player.api.PlayerService;
import o.PlayerSummary;
import o.ScalarSynchronousObservable;
import rx.Scheduler;
import rx.Subscription;
import app.events.Topic;

/**
 * Acts both as the scene's handler and as the navigation target for DiscoverCardHandler cards.
 * getCardHandler sets each new card handler's discoverHandler field back to this instance.
 */
public class DiscoverHandler implements DiscoverSceneHandler, DiscoverCardHandler.CardNavigation
{
    /**
     * pageNumber is reset to this value when the scene is created and whenever a new filter is
     * applied.
     */
    private static final int FIRST_PAGE = 1;

    /**
     * Set in onCreateScene and cleared in onDestroyScene. setNewFilter,
     * prepareDiscoverPeopleRequestWithFilter, requestPage, onNext and onPrevious use it without a
     * null check, so they require a live scene.
     */
    public DiscoverSceneAdapter sceneAdapter;

    private final Context context;

    private final SolvoTecErrorHandler errorHandler;

    private final PlayerService playerService;

    private final PlayerManager playerManager;

    private final Router router;

    private final Provider<DiscoverCardHandler> cardHandlerProvider;

    /**
     * Created once in the constructor and never replaced. It is cleared when a new filtered
     * request starts and when the scene is destroyed.
     */
    private final ArrayList<DiscoverUi> items;

    private MutualFollowHandler mutualFollowHandler;

    private MutualTopicHandler mutualTopicHandler;

    private final TranslationHandler translationHandler;

    private final TopBarWidgetAdapter topBarWidgetAdapter;

    private final FlagUtilities flagUtilities;

    private final PictureChooser pictureChooser;

    private final RibbonHelper ribbonHelper;

    private final IconsRowFactory iconsRowFactory;

    /**
     * Loaded from previous use or defaults in onCreateScene, and replaced only by setNewFilter. A
     * cancelled filter edit leaves it unchanged.
     */
    private FilterDiscoverUi filter;

    private final IDiscoverHandlerAnalytics analytics;

    /**
     * Follows onNext and onPrevious and is reported to analytics on each forward move.
     */
    private int pageNumber;

    private final Bundler bundler;

    private boolean refreshing;

    /**
     * When true, the next onStartScene issues a fresh request. It is cleared once that request is
     * made, when the user cancels a filter edit, or when the first-run filter scene is shown.
     */
    private boolean filterChanged;

    /**
     * If set, onStartScene calls finishLoading before anything else. finishLoading clears it.
     */
    private boolean needsReset;

    private RequestObjectCreator requestObjectCreator;

    /**
     * Cursor for the next result page. getItem sets it to null as soon as it requests that page,
     * so repeated getItem calls cannot start the same page twice.
     */
    private String nextCursor;

    /**
     * Set by requestPage. On the last item, getItem reports isLoading while this is true.
     */
    private boolean loadingMore;

    private final LocationHelper locationHelper;

    private final Scheduler mainScheduler;
    /**
     * Holds the single in-flight page request. It is unsubscribed before a new request starts and
     * when the scene is destroyed.
     */
    private Subscription subscription;
    private boolean discovering;

    @Override
    public void onCreateScene(Object sceneAdapter, Bundle extras)
    {
        this.sceneAdapter = (DiscoverSceneAdapter)sceneAdapter;

        // A null extras bundle skips the deep-link call. So does a bundle without the flag,
        // because getBoolean returns false for a missing key.
        if( extras != null && extras.getBoolean( "is_deep_linking" ) )
        {
            this.sceneAdapter.isDeepLinking();
        }

        filter = FilterDiscoverUi.getPreviouslyUsedOrDefault( context );
        pageNumber = FIRST_PAGE;
        analytics.onSceneCreated( filter, this.sceneAdapter.getCurrentPageIndex() );
        // Forces the first onStartScene to load results for the restored filter.
        filterChanged = true;

        // Mode 0 opens the preferences privately. They are named after the filter scene class, so
        // this flag is shared with that scene.
        final SharedPreferences filterPrefs =
                context.getSharedPreferences( FilterDiscoverScene.class.getName(), 0 );
        // If the filter dialog has never been shown, the filter scene opens first and
        // filterChanged is cleared. The first load then waits until the user applies a filter,
        // which calls setNewFilter, and the spinner is hidden meanwhile.
        if( !filterPrefs.getBoolean( "Did show filter choose dialog", false ) )
        {
            filterChanged = false;
            router.displayScene( FilterDiscoverScene.class, bundler.createFilterFirstOpenBundle(), Router.Navigators.BOTH_WITH_NO_ANIMATION );
            finishLoading();
        }
    }

    @Override
    public void onStartScene()
    {
        onSetTopBar();

        // needsReset is checked before filterChanged, so a pending reset first hides the spinner
        // and clears refreshing. A new load may then show the spinner again.
        if( needsReset )
        {
            finishLoading();
        }

        if( filterChanged )
        {
            refreshing = true;

            // Before onCreateScene or after onDestroyScene the adapter is null. In that case only
            // refreshing is set and no request is made.
            if( sceneAdapter != null )
            {
                // With a null filter, no request is sent but the loading indicator is still shown.
                if( filter != null )
                {
                    prepareDiscoverPeopleRequestWithFilter( filter );
                }

                sceneAdapter.setLoadingVisibility( View.VISIBLE );
            }
        }
    }

    @Override
    public void onSetTopBar()
    {
        topBarWidgetAdapter.setTitle( R.string.people_scene_name );
        topBarWidgetAdapter.setNormalTopBar();
        topBarWidgetAdapter.setFunctionalButtonIcon( R.drawable.icon_top_bar_filter );
    }

    @Override
    public void onStopScene()
    {
    }

    @Override
    public void onDestroyScene()
    {
        // Unsubscribing first stops a pending page from reaching the handler after the scene has
        // gone. Clearing nextCursor also stops getItem from starting another page fetch.
        analytics.onSceneDestroyed();
        if(subscription != null ){
            subscription.unsubscribe();
            subscription = null;
        }
        items.clear();
        sceneAdapter = null;
        nextCursor = null;
    }

    /**
     * Dagger calls this through DiscoverHandler$$InjectAdapter.get. The parameter order here must
     * stay in step with that adapter's argument list.
     */
    @Inject
    public DiscoverHandler(
            final Context context,
            final SolvoTecErrorHandler errorHandler,
            final PlayerService playerService,
            final PlayerManager playerManager,
            final Router router,
            final Provider<DiscoverCardHandler> cardHandlerProvider,
            final MutualFollowHandler mutualFollowHandler,
            final MutualTopicHandler mutualTopicHandler,
            final TranslationHandler translationHandler,
            final TopBarWidgetAdapter topBarWidgetAdapter,
            final FlagUtilities flagUtilities,
            final PictureChooser pictureChooser,
            final RibbonHelper ribbonHelper,
            final IDiscoverHandlerAnalytics analytics,
            final IconsRowFactory iconsRowFactory,
            final Bundler bundler,
            final RequestObjectCreator requestObjectCreator,
            final LocationHelper locationHelper,
            @MainScheduler Scheduler mainScheduler)

    {
        this.cardHandlerProvider = cardHandlerProvider;
        this.analytics = analytics;
        this.bundler = bundler;
        this.requestObjectCreator = requestObjectCreator;
        this.mainScheduler = mainScheduler;
        // The one items list lives for the handler's whole life. Other code clears it rather than
        // replacing it.
        items = new ArrayList<DiscoverUi>();

        this.context = context;
        this.errorHandler = errorHandler;
        this.playerService = playerService;
        this.playerManager = playerManager;
        this.router = router;
        this.mutualFollowHandler = mutualFollowHandler;
        this.mutualTopicHandler = mutualTopicHandler;
        this.translationHandler = translationHandler;
        this.topBarWidgetAdapter = topBarWidgetAdapter;
        this.flagUtilities = flagUtilities;
        this.pictureChooser = pictureChooser;
        this.ribbonHelper = ribbonHelper;
        this.iconsRowFactory = iconsRowFactory;
        this.locationHelper = locationHelper;
    }

    /**
     * Synchronized on the handler, so concurrent getItem calls cannot both see the same nextCursor
     * and each start a fetch.
     */
    @Override
    public synchronized DiscoverUi getItem( final int position )
    {
        // The check is a threshold on position, not on distance to the end. With 20 items,
        // positions 14 to 19 start the fetch. With fewer than 7 items the limit is negative, so
        // any position does. Clearing the cursor straight after makes the fetch happen once per
        // cursor.
        if( position > items.size() - 7 && nextCursor != null ) // fetch the next page once the user gets close to the end of the loaded items
        {
            final Observable nextPage = playerService.discoverPage(
                    nextCursor );
            requestPage( nextPage, new PageSubscriber( this ) );
            nextCursor = null;
        }
        // A position outside the items list throws IndexOutOfBoundsException, even after a
        // next-page request has been started.
        final DiscoverUi discoverUi = items.get( position );

        discoverUi.isFirst = position == 0;

        // Rechecked on every call, so a player blocked after the card was built shows as blocked
        // the next time the card is fetched.
        discoverUi.isBlocked = playerManager.isBlocked( discoverUi.playerId );

        // Only the final item carries loading state. It counts as loading while a page is in
        // flight or while a further cursor remains.
        if( position + 1 == items.size() )
        {
            discoverUi.isLast = true;
            discoverUi.isLoading = loadingMore || nextCursor != null;
        }
        else
        {
            discoverUi.isLast = false;
            discoverUi.isLoading = false;
        }

        // Reports true only when the user sees the last item and no further page is in flight or
        // left to fetch.
        analytics.trackEndOfList( discoverUi.isLast && !discoverUi.isLoading );

        return discoverUi;
    }

    public final DiscoverUi toDiscoverUi( final Player player )
    {
        final DiscoverUi userDiscoverUi = new DiscoverUi();
        userDiscoverUi.displayName = player.name;
        userDiscoverUi.playerId = player.id;
        // A missing age stays null rather than becoming the text "null".
        userDiscoverUi.age = player.age == null ? null : String.valueOf( player.age );
        userDiscoverUi.title = player.title;
        // player.location must not be null; it is read here and again for the country flag.
        userDiscoverUi.location = player.location.getRegionAndCountry();
        userDiscoverUi.bio = player.bio;
        userDiscoverUi.lastActive = player.lastActivity;
        userDiscoverUi.hasRequested = player.followRequested;
        // The same photo URL is resized for two targets. Without a photo, both sizes fall back to
        // the default picture.
        userDiscoverUi.largeProfilePictureUrl = player.profilePhoto != null
                ? pictureChooser.imgixHandler.modifyUrl( player.profilePhoto.url, ImgixImageTarget.PROFILE_PICTURE_LARGE )
                : pictureChooser.getDefaultProfilePictureUrl();
        userDiscoverUi.profilePictureUrl = player.profilePhoto != null
                ? pictureChooser.imgixHandler.modifyUrl( player.profilePhoto.url, ImgixImageTarget.PROFILE_PICTURE_DISCOVER_PEOPLE )
                : pictureChooser.getDefaultProfilePictureUrl();
        userDiscoverUi.wallpaperUrl = pictureChooser
                .getWallpaperUrl( player, ImgixImageTarget.PROFILE_WALLPAPER_DISCOVER_PEOPLE );
        userDiscoverUi.flagResId = flagUtilities.getFlagAssetIdForCountryCode( player.location.countryCode );
        userDiscoverUi.isOnline = player.isPresent();
        userDiscoverUi.isPrivate = player.isPrivate();
        userDiscoverUi.ribbons = RibbonHelper.getRibbons( player );

        List<IconsRowDataUi> topics = null;
        // When a player has no mutual topics, mutualTopics stays null rather than being an empty
        // list.
        if( player.mutualTopics != null && !player.mutualTopics.isEmpty() )
        {
            // The plural key is used for two or more topics and the singular key for exactly one.
            // Both receive the count.
            final String mutualTopicString = player.mutualTopics.size() > 1 ? this.translationHandler
                    .translate( "[[profile-scene.mutual-topics]]", player.mutualTopics.size() )
                    : this.translationHandler.translate( "[[profile-scene.mutual-topics-singular]]",
                            player.mutualTopics.size() );

            final int pageColumnWidth = this.iconsRowFactory.getColumnCount();
            final int numberOfPagesNeeded = IconsRowFactory
                    .getNumberOfPages( player.mutualTopics.size(), pageColumnWidth, 3 );
            // Slots hold pages times columns. For example, if getNumberOfPages returns 2 with 4
            // columns, 8 topics fit, so 10 topics turn on "view more".
            final boolean showViewMore =
                    player.mutualTopics.size() > numberOfPagesNeeded * pageColumnWidth;

            topics = new ArrayList<IconsRowDataUi>( numberOfPagesNeeded );
            for( int pageIndex = 0; pageIndex < numberOfPagesNeeded; pageIndex++ )
            {
                // With 4 columns and 10 topics, page 0 covers 0 to 4 and page 1 covers 4 to 8. Min
                // keeps a final short page inside the list.
                final int offset = pageIndex * pageColumnWidth;
                final int endIndex =
                        Math.min( offset + pageColumnWidth, player.mutualTopics.size() );

                // subList returns a view backed by the player's list, not a copy.
                final List<Topic> topicPage = player.mutualTopics.subList( offset, endIndex );

                final IconsRowDataUi page = this.iconsRowFactory.createTopicIconsRow( topicPage,
                        IconsRowDataUi.DataType.MUTUAL_TOPIC_ICONS, pageColumnWidth, pageIndex, mutualTopicString,
                        showViewMore, false, null );

                topics.add( page );
            }
        }
        userDiscoverUi.mutualTopics = topics;
        userDiscoverUi.mutualFollows = buildMutualFollows( player );

        return userDiscoverUi;
    }

    private ArrayList<IconsRowDataUi> buildMutualFollows( final Player player )
    {
        // Returns null, not an empty list, when follow data or its player list is missing or
        // empty.
        if( player.mutualFollows == null || player.mutualFollows.players == null
                || player.mutualFollows.players.isEmpty() )
        {
            return null;
        }
        // The label uses the server total, which can exceed the number of players actually sent.
        final String mutualFollowString = this.translationHandler
                .translate( "[[profile-scene.mutual-following]]", player.mutualFollows.total() );

        final int pageColumnWidth = this.iconsRowFactory.getColumnCount();
        final int numberOfPagesNeeded =
                IconsRowFactory.getNumberOfPages( player.mutualFollows.players.size(), pageColumnWidth, 3 );
        // This compares the total with the slots shown. For example, 3 players sent with a total
        // of 12 fill one 4-column page, yet 12 > 4, so "view more" appears.
        final boolean showViewMore =
                player.mutualFollows.total() > numberOfPagesNeeded * pageColumnWidth;

        final ArrayList<IconsRowDataUi> result = new ArrayList<IconsRowDataUi>( numberOfPagesNeeded );
        for( int pageIndex = 0; pageIndex < numberOfPagesNeeded; pageIndex++ )
        {
            final int offset = pageIndex * pageColumnWidth;
            final int endIndex =
                    Math.min( offset + pageColumnWidth, player.mutualFollows.players.size() );

            final List<PlayerSummary> players =
                    player.mutualFollows.players.subList( offset, endIndex );

            final IconsRowDataUi page =
                    this.iconsRowFactory.createPlayerIconsRow( players, IconsRowDataUi.DataType.MUTUAL_FOLLOWING_ICONS,
                            pageColumnWidth, pageIndex, mutualFollowString, showViewMore );

            result.add( page );
        }

        return result;
    }

    @Override
    public void setNewFilter( final FilterDiscoverUi filter )
    {
        pageNumber = FIRST_PAGE;
        // This reads sceneAdapter directly, so it must not be called before onCreateScene or after
        // onDestroyScene.
        analytics.onFilterApplied( filter, sceneAdapter.getCurrentPageIndex() );
        filterChanged = true;
        this.filter = filter;
        // The new filter is applied at once by running onStartScene with filterChanged set.
        onStartScene();
    }

    @Override
    public void onUserCancelApplyingFilter()
    {
        // The previous filter and results stay as they are, and the next onStartScene does not
        // reload.
        filterChanged = false;
        analytics.onFilterCancelled();
    }

    private void prepareDiscoverPeopleRequestWithFilter( final FilterDiscoverUi filter )
    {
        if( filter == null )
        {
            throw new IllegalStateException(
                    "filter can't be null when calling prepareDiscoverPeopleRequestWithFilter()" );
        }

        // Both the data list and the adapter's pages are cleared, so no card from an earlier
        // filter survives into the new results.
        items.clear();
        sceneAdapter.clearPages();
        discovering = true;

        final Player thisPlayer = playerManager.getPlayer();
        // The request combines the filter, the device location from locationHelper and the
        // signed-in player's stored location. The stored location comes from
        // playerManager.getPlayer, which must return a player.
        final DiscoverRequest request = RequestObjectCreator
                .createRequest( filter, this.locationHelper.getLocation(), thisPlayer.location );
        final Observable discoverObservable = playerService.discover(request);
        PageSubscriber loadingPage = new PageSubscriber(this );
        requestPage( discoverObservable, loadingPage );
        // Cleared only after the request has been issued. If building the request throws, the next
        // onStartScene retries.
        filterChanged = false;
    }

    public final void finishLoading()
    {
        needsReset = false;
        refreshing = false;
        analytics.onLoadingFinished();

        // finishLoading can run while no scene adapter is attached, so hiding the spinner is
        // skipped in that case.
        if( sceneAdapter != null )
        {
            sceneAdapter.setLoadingVisibility( View.GONE );
        }
    }

    /**
     * Kick off a page request.
     *
     * @param pageRequest the page request to kick off.
     */
    private void requestPage( Observable pageRequest, PageSubscriber loadingPage )
    {
        sceneAdapter.showNoResultPage( false );
        loadingMore = true;
        // Only the newest request may deliver results. Dropping the old subscription discards the
        // pages of a superseded filter or cursor.
        if(subscription != null ){
            subscription.unsubscribe();
            subscription = null;
        }

        // Prepare the Observable for the page request.
        Observable loadingPageOperable = new Observable( new LiftedObservable( pageRequest, new MapOperator( new LoadingFunc( this ) ) ) );

        // Deliver the results on the main scheduler.
        Observable mainThreadOperable;
        if( loadingPageOperable instanceof ScalarSynchronousObservable )
        {
            mainThreadOperable = ( (ScalarSynchronousObservable) loadingPageOperable ).scalarScheduleOn( mainScheduler );
        }
        else
        {
            // Results are moved onto the main scheduler before the page and subscriber stages run,
            // so those stages run there.
            mainThreadOperable = new Observable( new LiftedObservable( loadingPageOperable, new OperatorObserveOn( mainScheduler ) ) );
        }

        // Each stage in this chain, and both subscriber actions, receives this handler. The
        // resulting subscription is kept so it can be cancelled later.
        subscription = new Observable( new LiftedObservable( mainThreadOperable, new PageOperator( new PageFunc( this, loadingPage ) ) ) )
                .subscribe( new OnNextAction( this ), new OnErrorAction( this ) );

    }

    @Override
    public BaseCardHandler getCardHandler(final BaseCardView cardView )
    {
        // Icon rows share the single injected handler for their type. A Discover card gets a fresh
        // handler from the provider on each call. Any other card type gets null.
        switch (cardView.getCardType())
        {
            case PersonIconsRow:
                return this.mutualFollowHandler;
            case Discover:
                DiscoverCardHandler discoverCardHandler = cardHandlerProvider.get();
                // Gives the new card handler a link back to this handler, which also serves as its
                // CardNavigation.
                discoverCardHandler.discoverHandler = this;
                return discoverCardHandler;
            case TopicIconsRow:
                return this.mutualTopicHandler;
            default:
                return null;
        }
    }

    @Override
    public final void onNext()
    {
        // The adapter advances before the counter, and the new page number is sent to analytics.
        sceneAdapter.nextPage();
        pageNumber++;
        analytics.onPageChanged( pageNumber );
    }

    @Override
    public final void onPrevious()
    {
        sceneAdapter.previousPage();
        // This undoes onNext's counter step, but sends no analytics event.
        pageNumber--;
    }

    public static Bundle newBundle()
    {
        // The bundle has no is_deep_linking entry, so onCreateScene treats the scene as not
        // deep-linked.
        return new Bundle();
    }
}
