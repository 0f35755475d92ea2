/*
 * Caches the active tournaments from the backend and answers questions about them by topic slug.
 * setTournamentResponse splits a response into three lists (PvP, ticket, single-player), stamps
 * each tournament with its type and remaining time, drops the expired ones and sorts by soonest
 * end. Most getters then look up a tournament through getTournamentFromTopicSlug and return a
 * default ("", 0, false or an empty list) when no slug matches. Network calls go through the
 * injected TournamentService as Rx observables, and server time comes from ServerTimeManager.
 * getActiveTournaments only fetches; callers must pass the result to setTournamentResponse to
 * refresh the cache.
 */
package com.solvotec.service.model.tournaments;

import com.google.gson.Gson;
import com.solvotec.service.model.ServerTime.api.ServerTimeManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.tournaments.api.TournamentService;
import com.solvotec.service.model.tournaments.api.reponse.FacepileResponse;
import com.solvotec.service.model.tournaments.api.reponse.LeaderboardResponse;
import com.solvotec.service.model.tournaments.api.reponse.PlayerTournamentRankResponse;
import com.solvotec.service.model.tournaments.api.reponse.TournamentResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;

import app.events.Player;
import app.events.PlayerScore;
import app.events.TournamentEntry;
import app.events.Topic;
import app.events.Tournament;
import app.events.TournamentRewardTier;

import rx.Observable;
import rx.functions.Func1;

public class TournamentManager
{
    private final TournamentService tournamentService;
    private Gson                    gson;
    public ServerTimeManager        serverTimeManager;
    public PlayerManager            playerManager;
    public Topic                    topic;
    /**
     * Cache shared by every lookup; it is created once and only cleared or refilled in place,
     * never replaced.
     */
    private TournamentResponse      tournamentResponse = new TournamentResponse();
    /**
     * Maps tournament id to the player's rank; nothing in this class writes to it, so
     * getTournamentRank sees only what callers have put in.
     */
    public HashMap<String, Long>    playerRankForTournaments = new HashMap<String, Long>();
    public String                   ntpServerUtcTime = "";
    public String                   lastVisitedTournamentId = "";

    @Inject
    public TournamentManager(final TournamentService tournamentService,
                             final ServerTimeManager serverTimeManager,
                             final PlayerManager playerManager)
    {
        this.tournamentService = tournamentService;
        this.serverTimeManager = serverTimeManager;
        this.playerManager = playerManager;
    }
    
    public void setTournamentResponse(TournamentResponse response)
    {
        // Clears first so that lists from an earlier response cannot survive; each response list
        // is then iterated, so all three must be non-null.
        this.tournamentResponse.clear();
        // The type stamped here is what getTournamentType and getEntryFeePrizeInfo read later to
        // tell the kinds apart.
        this.tournamentResponse.tournament = getSortedTournamentWithType(response.tournament, "PVP_TOURNAMENT");
        this.tournamentResponse.ticketTournament = getSortedTournamentWithType(response.ticketTournament, "PVP_TICKET_TOURNAMENT");
        this.tournamentResponse.singlePlayerTournament = getSortedTournamentWithType(response.singlePlayerTournament, "SP_TOURNAMENT");
    }
    
    /**
     * Returns a new list holding only tournaments that have not ended by server time, each with
     * timeLeft in milliseconds, sorted so the soonest-ending comes first. Example: timeLeft values
     * 5000, -10 and 2000 keep 5000 and 2000 and return them as 2000, 5000. timeLeft is fixed at
     * this moment and is not refreshed later.
     */
    private List<Tournament> getSortedTournamentWithType(final List<Tournament> tournamentList, final String type)
    {
        // A new formatter is made on each call; the UTC zone makes the parsed end time an absolute
        // instant that can be compared with server time.
        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        List<Tournament> local = new ArrayList<Tournament>();
        for (Tournament t : tournamentList)
        {
            try
            {
                long curTime = serverTimeManager.getCurrentTime();
                // endTime carries no seconds, so ":00" is appended to fit the
                // yyyy-MM-dd'T'HH:mm:ss pattern.
                t.timeLeft = (utcFormat.parse(t.endTime + ":00").getTime() - curTime);
                t.type = type;
                if (t.timeLeft > 0)
                {
                    local.add(t);
                }
            }
            catch (ParseException e)
            {
                // The first unparsable end time stops the loop and returns the tournaments
                // collected so far without sorting them.
                return local;
            }
        }
        Collections.sort(local, new Comparator<Tournament>()
        {
            @Override
            public int compare(Tournament obj1, Tournament obj2)
            {
                return Long.valueOf(obj1.timeLeft).compareTo(Long.valueOf(obj2.timeLeft));
            }
        });
        return local;
    }

    public void clearAllTournaments()
    {
        this.tournamentResponse.clear();
    }
    
    
    public List<Tournament> getAllTournaments()
    {
        List<Tournament> allTournaments = new ArrayList<Tournament>();
        if(tournamentResponse != null && tournamentResponse.singlePlayerTournament != null)
        {
            if(!tournamentResponse.singlePlayerTournament.isEmpty())
            {
                allTournaments.addAll(tournamentResponse.singlePlayerTournament);
            }
        }
        if(tournamentResponse != null && tournamentResponse.ticketTournament != null)
        {
            if(!tournamentResponse.ticketTournament.isEmpty())
            {
                allTournaments.addAll(tournamentResponse.ticketTournament);
            }
        }
        if(tournamentResponse != null && tournamentResponse.tournament != null)
        {
            if(!tournamentResponse.tournament.isEmpty())
            {
                allTournaments.addAll(tournamentResponse.tournament);
            }
        }
        return allTournaments;
    }
    
    public List<Tournament> getTournamentsByType(String type)
    {
        // Returns the cached list itself rather than a copy, so changes by the caller reach the
        // cache; an unknown type gets a new empty list.
        if("PVP_TOURNAMENT".compareTo(type) == 0)
        {
            return tournamentResponse.tournament;
        }
        else if("PVP_TICKET_TOURNAMENT".compareTo(type) == 0)
        {
            return tournamentResponse.ticketTournament;
        }
        else if("SP_TOURNAMENT".equals(type))
        {
            return tournamentResponse.singlePlayerTournament;
        }
        return new ArrayList<Tournament>();
    }

    /**
     * The fetch only happens for a known player who has played at least one game. Otherwise the
     * cache is cleared and the now-empty cached response is emitted, so callers that store the
     * result end up with no tournaments.
     */
    public Observable<TournamentResponse> getActiveTournaments()
    {
        if (playerManager != null &&
                playerManager.getPlayer() != null &&
                playerManager.getPlayer().gamesPlayedTotal >= 1)
        {
            return tournamentService.getActiveTournaments();
        }
        else
        {
            // IF player has not played atleast 1 game DE-Active the tournaments
            clearAllTournaments();
        }
        return Observable.just(tournamentResponse);
    }


    public Observable<LeaderboardResponse> getLeaderboardResponseForTournament(String slug)
    {
        return tournamentService.getLeaderboardForTournament(slug);
    }

    public Observable<List<PlayerScore>> getLeaderboardForTournament(String slug)
    {
        // Copies at most the first three leaderboard entries into new PlayerScore objects with
        // player, rank, xp and coins.
        return getLeaderboardResponseForTournament(slug).map(new Func1<LeaderboardResponse, List<PlayerScore>>() {
            public List<PlayerScore> call(LeaderboardResponse leaderboardResponse)
            {
                List<PlayerScore> top = new ArrayList<PlayerScore>();
                int count = 0;
                for (PlayerScore playerScore : leaderboardResponse.leaderboard.top)
                {
                    count++;
                    top.add(new PlayerScore(playerScore.player, playerScore.rank, playerScore.xp, playerScore.coins));
                    // Only the top 3 entries are kept
                    if (count == 3)
                    {
                        break;
                    }
                }
                return top;
            }
        }).onErrorReturn(new Func1<Throwable, List<PlayerScore>>() {
            @Override
            public List<PlayerScore> call(Throwable throwable)
            {
                return null;
            }
        });
    }

    public Observable<FacepileResponse> getFacepileResponseForTournament(String slug)
    {
        return tournamentService.getFacepileForTournament(slug);
    }

    public Observable<List<TournamentEntry>> getHoFResponseForTournament()
    {
        return tournamentService.getTournamentHoF();
    }

    public Observable<List<PlayerScore>> getFacepileForTournament(String slug)
    {
        // Each neighbor becomes a new PlayerScore carrying only the player; rank and score fields
        // are not copied.
        return getFacepileResponseForTournament(slug).map(new Func1<FacepileResponse, List<PlayerScore>>() {
            public List<PlayerScore> call(FacepileResponse facepileResponse)
            {
                List<PlayerScore> neighbors = new ArrayList<PlayerScore>();
                for (PlayerScore playerScore : facepileResponse.facepile.neighbors)
                {
                    neighbors.add(new PlayerScore(playerScore.player));
                }
                return neighbors;
            }
        }).onErrorReturn(new Func1<Throwable, List<PlayerScore>>()
        {
            @Override
            public List<PlayerScore> call(Throwable throwable)
            {
                return null;
            }
        });
    }

    public Observable<PlayerTournamentRankResponse> getPlayerTournamentRankResponse(String tournamentId)
    {
        return tournamentService.getPlayerRankForTournamentWithId(tournamentId);
    }

    /**
     * Most slug getters below follow this pattern: look up the cached tournament by slug and
     * return the field, or an empty default when no tournament matches.
     */
    public String getTournamentId(String topicSlug)
    {
        Tournament nextUpTournament = getTournamentFromTopicSlug(topicSlug);
        String tournamentId = "";
        if (nextUpTournament != null)
        {
            tournamentId = nextUpTournament.id;
        }
        return tournamentId;
    }

    public String getTournamentType(String topicSlug)
    {
        Tournament nextUpTournament = getTournamentFromTopicSlug(topicSlug);
        String tournamentType = "";
        if (nextUpTournament != null)
        {
            tournamentType = nextUpTournament.type;
        }
        return tournamentType;
    }

    /**
     * The cached packCount string is parsed to an int.
     */
    public int getTournamentPackCount(String topicSlug)
    {
        Tournament nextUpTournament = getTournamentFromTopicSlug(topicSlug);
        String packCountStr = "";
        if (nextUpTournament != null)
        {
            packCountStr = nextUpTournament.packCount;
        }else{
            packCountStr = "";
        }
        return Integer.parseInt(packCountStr);
    }

    public int getTournamentPackSize(String topicSlug)
    {
        Tournament nextUpTournament = getTournamentFromTopicSlug(topicSlug);
        String packCountStr = "";
        if (nextUpTournament != null)
        {
            packCountStr = nextUpTournament.packSize;
        }else{
            packCountStr = "";
        }
        return Integer.parseInt(packCountStr);
    }

    public String getTournamentEndTime(String topicSlug)
    {
        Tournament nextUpTournament = getTournamentFromTopicSlug(topicSlug);
        String endTime = "";
        if (nextUpTournament != null)
        {
            endTime = nextUpTournament.endTime;
        }
        return endTime;
    }

    public String getTournamentStartTime(String topicSlug)
    {
        Tournament nextUpTournament = getTournamentFromTopicSlug(topicSlug);
        String startTime = "";
        if (nextUpTournament != null)
        {
            startTime = nextUpTournament.startTime;
        }
        return startTime;
    }

    /**
     * True while the tournament is still in the cache, even after its end time has passed; expired
     * ones are only dropped by the next setTournamentResponse.
     */
    public boolean isTournamentHosted(final String topicSlug)
    {
        Tournament nextUpTournament = getTournamentFromTopicSlug(topicSlug);
        return nextUpTournament != null;
    }

    /**
     * Unlike isTournamentHosted, this also checks the end time against the current server time.
     */
    public boolean isTournamentHostedAndOnGoing(final String topicSlug)
    {
        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Tournament nextUpTournament = getTournamentFromTopicSlug(topicSlug);
        if (nextUpTournament != null)
        {
            return isHostedAndOnGoing(utcFormat, nextUpTournament);
        }
        return false;
    }

    private boolean isHostedAndOnGoing(final SimpleDateFormat utcFormat, final Tournament tournament)
    {
        try
        {
            String endUtcTime = tournament.endTime + ":00";
            long curTime = getCurrentUtcTimeAsLong();
            // Positive remaining time means still running; an end time that cannot be parsed
            // counts as not running.
            return (utcFormat.parse(endUtcTime).getTime() - curTime > 0);
        }
        catch (ParseException e)
        {
            return false;
        }
    }

    /**
     * Milliseconds from server time now to the tournament's end. Returns 0 when no tournament
     * matches or the end time cannot be parsed, and a negative value once a cached tournament has
     * ended.
     */
    public long getTimeRemainingInMillisFromSlug(String slug)
    {
        try
        {
            long difference = 0;
            long curTime = 0;
            SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Tournament nextUpTournament = getTournamentFromTopicSlug(slug);
            if (nextUpTournament != null)
            {
                String endUtcTime = nextUpTournament.endTime + ":00";
                curTime = getCurrentUtcTimeAsLong();
                difference = (utcFormat.parse(endUtcTime).getTime() - curTime);
            }
            return difference;
        }
        catch (ParseException e)
        {
            return 0;
        }
    }

    public String getTournamentFee(String topicSlug)
    {
        Tournament nextUpTournament = getTournamentFromTopicSlug(topicSlug);
        String entryFeeStr = "";
        if (nextUpTournament != null)
        {
            entryFeeStr = nextUpTournament.getEntryFee();
        }
        return entryFeeStr;
    }

    public String getTournamentTitle(String topicSlug)
    {
        Tournament nextUpTournament = getTournamentFromTopicSlug(topicSlug);
        String title = "";
        if (nextUpTournament != null)
        {
            title = nextUpTournament.title;
        }
        return title;
    }

    public String getTournamentDescription(String topicSlug)
    {
        Tournament nextUpTournament = getTournamentFromTopicSlug(topicSlug);
        String description = "";
        if (nextUpTournament != null)
        {
            description = nextUpTournament.description;
        }
        return description;
    }

    /**
     * The slug resolves to an id first; an unknown slug gives "", which is only found in the map
     * if such a key was stored. Missing entries give rank 0.
     */
    public int getTournamentRank(String topicSlug)
    {
        String tournamentId = getTournamentId(topicSlug);
        int rank = 0;
        if (playerRankForTournaments.containsKey(tournamentId))
        {
            rank = playerRankForTournaments.get(tournamentId).intValue();
        }
        return rank;
    }

    public List<TournamentRewardTier> getTournamentReward(String topicSlug)
    {
        List<TournamentRewardTier> rewards = new ArrayList<TournamentRewardTier>();
        Tournament nextUpTournament = getTournamentFromTopicSlug(topicSlug);
        if (nextUpTournament != null)
        {
            // ArrayList.clone makes a shallow copy, so callers can change the list without
            // touching the tournament, though the tier objects are shared. The cast needs rewards
            // to be an ArrayList.
            rewards = (ArrayList<TournamentRewardTier>) nextUpTournament.rewards.clone();
        }
        return rewards;
    }

    /**
     * Collects each tier's topPercentage and sorts them in ascending order; for example, tiers 25,
     * 5 and 10 give [5, 10, 25].
     */
    public List<Integer> getTopPercentageForReward(String topicSlug)
    {
        List<TournamentRewardTier> rewards = getTournamentReward(topicSlug);
        List<Integer> percentSlabs = new ArrayList<Integer>();
        for (TournamentRewardTier tournamentReward : rewards)
        {
            percentSlabs.add(tournamentReward.topPercentage);
        }
        Collections.sort(percentSlabs);
        return percentSlabs;
    }

    /**
     * Server time 0 is treated as unknown and gives ""; otherwise the millisecond value is
     * formatted in UTC without a zone suffix, the same pattern used for parsing end times.
     */
    public String getCurrentUtcTime()
    {
        long curTime = serverTimeManager.getCurrentTime();
        if ((serverTimeManager.getCurrentTime() != 0))
        {
            SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            return utcFormat.format(curTime);
        }
        else
        {
            return "";
        }
    }
    
    public long getCurrentUtcTimeAsLong()
    {
        return serverTimeManager.getCurrentTime();
    }
    
    public String getNtpServerUtcTime()
    {
        return ntpServerUtcTime;
    }

    /**
     * No matching tournament gives an empty list; a fee and prize count mismatch throws from
     * getEntryFeePrizeInfo.
     */
    public List<TournamentEntryFeePrizeInfo> getTournamentFeeandPrizeInfo(String topicSlug) throws Exception
    {
        List<TournamentEntryFeePrizeInfo> feeAndPrize = new ArrayList<TournamentEntryFeePrizeInfo>();
        Tournament nextUpTournament = getTournamentFromTopicSlug(topicSlug);
        if (nextUpTournament != null)
        {
            feeAndPrize = getEntryFeePrizeInfo(topicSlug, nextUpTournament);
        }
        return feeAndPrize;
    }

    private List<TournamentEntryFeePrizeInfo> getEntryFeePrizeInfo(String topicSlug,
                                                                   Tournament tournament) throws Exception
    {
        List<TournamentEntryFeePrizeInfo> feeAndPrize = new ArrayList<TournamentEntryFeePrizeInfo>();
        // Single-player tournaments yield a single entry built from the ticket cost rather than
        // fee arrays.
        if ("SP_TOURNAMENT".equals(tournament.type))
        {
            feeAndPrize.add(new TournamentEntryFeePrizeInfo(tournament.id, tournament.type, tournament.ticketCost));
        }
        else
        {
            String[] entryFeeArray = tournament.getEntryFeeArray();
            String[] prizeArray = tournament.getTournamentPrizeArray();
            String[] ticketFeeArray = tournament.getTicketEntryFeeArray();
            // The fee and prize arrays are paired by index, so they must be the same length; each
            // pair becomes one entry.
            if (entryFeeArray.length != prizeArray.length)
            {
                throw new Exception("Entry Fee and Rewards count don't match ");
            }

            for (int i = 0; i < entryFeeArray.length; i++)
            {
                TournamentEntryFeePrizeInfo tempFeeAndPrize;
                // Ticket tournaments also get the ticket fee at the same index, so the ticket fee
                // array must be at least as long as the fee array.
                if (tournament.type == "PVP_TICKET_TOURNAMENT".toString())
                {
                    tempFeeAndPrize = new TournamentEntryFeePrizeInfo(entryFeeArray[i], prizeArray[i],
                            tournament.id,
                            tournament.type.toString(), ticketFeeArray[i]);
                }
                else
                {
                    tempFeeAndPrize = new TournamentEntryFeePrizeInfo(entryFeeArray[i], prizeArray[i],
                            tournament.id,
                            tournament.type.toString());
                }
                feeAndPrize.add(tempFeeAndPrize);
            }
        }
        return feeAndPrize;
    }

    /**
     * Returns the title whose locale key is a prefix of the given locale; for example, key "fr"
     * matches locale "fr_FR". If that title is null, empty or the text "null", the "en" title is
     * used, and if that is also missing or empty the result is "Tournament". A null locale, no
     * matching key or no tournament also give "Tournament". When several keys match, HashMap
     * iteration order decides which one wins.
     */
    public String getTournamentEventTitleByLocale(String topicSlug, String locale)
    {
        Map<String, String> titleList = new HashMap<String, String>();
        Tournament nextUpTournament = getTournamentFromTopicSlug(topicSlug);
        if (nextUpTournament != null)
        {
            titleList = nextUpTournament.getTitleList();
        }
        for (String key : titleList.keySet())
        {
            if (null != locale && locale.startsWith(key))
            {
                if ((null == titleList.get(key)) || titleList.get(key).equals("null") || titleList.get(key).equals("")) {
                    if ((null != titleList.get("en")) && !titleList.get("en").equals("")) {
                        return titleList.get("en");
                    } else {
                        return "Tournament";
                    }
                } else {
                    return titleList.get(key);
                }
            }
        }

        return "Tournament";
    }

    public String getRewardsPayout(final String entryFee, final String topicSlug) throws Exception
    {
        Tournament nextUpTournament = getTournamentFromTopicSlug(topicSlug);
        String rewardPayout = "";
        if (nextUpTournament != null)
        {
            rewardPayout = nextUpTournament.getRewardsPayoutFromEntryFee(entryFee);
        }
        return rewardPayout;
    }

    /**
     * Returns 0 when no tournament matches; otherwise the tournament computes the index from
     * numBuckets.
     */
    public int getRecommendedBucketIndex(final String topicSlug, final int numBuckets)
    {
        Tournament nextUpTournament = getTournamentFromTopicSlug(topicSlug);
        int recommendedBucket = 0;
        if (nextUpTournament != null)
        {
            recommendedBucket = nextUpTournament.getRecommendedBucketIndex(numBuckets);
        }
        return recommendedBucket;
    }

    public String getPlayerLocale()
    {
        Player me = playerManager.getPlayer();
        // Falls back to "en" when there is no current player; playerManager itself must be
        // non-null.
        return (null != me) ? me.getLocale() : "en";
    }

    /**
     * This group of getters returns the tournament's value, or 0 or false when no tournament
     * matches the slug.
     */
    public Long getFiftyFiftyIncrementValue(String topicSlug)
    {
        Long fiftyFiftyIncrementValue = Long.valueOf(0);
        Tournament nextupTournament = getTournamentFromTopicSlug(topicSlug);
        if (nextupTournament != null)
        {
            fiftyFiftyIncrementValue = nextupTournament.getFiftyFiftyIncrementValue();
        }
        return fiftyFiftyIncrementValue;
    }

    public Long getFiftyFiftyLimitPerGame(String topicSlug)
    {
        Long fiftyFiftyLimitPerGame = Long.valueOf(0);
        Tournament nextupTournament = getTournamentFromTopicSlug(topicSlug);
        if (nextupTournament != null)
        {
            fiftyFiftyLimitPerGame = nextupTournament.getFiftyFiftyLimitPerGame();
        }
        return fiftyFiftyLimitPerGame;
    }

    public Long getFiftyFiftyStartPricePoint(String topicSlug)
    {
        Long fiftyFiftyStartPricePoint = Long.valueOf(0);
        Tournament nextupTournament = getTournamentFromTopicSlug(topicSlug);
        if (nextupTournament != null)
        {
            fiftyFiftyStartPricePoint = nextupTournament.getFiftyFiftyStartPricePoint();
        }
        return fiftyFiftyStartPricePoint;
    }

    public Boolean getFiftyFiftyOnlyForWildCard(String topicSlug)
    {
        Boolean fiftyFiftyOnlyForWildCard = false;
        Tournament nextupTournament = getTournamentFromTopicSlug(topicSlug);
        if (nextupTournament != null)
        {
            fiftyFiftyOnlyForWildCard = nextupTournament.getFiftyFiftyOnlyForWildCard();
        }
        return fiftyFiftyOnlyForWildCard;
    }

    public Long getTwoPicksIncrementValue(String topicSlug)
    {
        Long twoPicksIncrementValue = Long.valueOf(0);
        Tournament nextupTournament = getTournamentFromTopicSlug(topicSlug);
        if (nextupTournament != null)
        {
            twoPicksIncrementValue = nextupTournament.getTwoPicksIncrementValue();
        }
        return twoPicksIncrementValue;
    }

    public Long getTwoPicksLimitPerGame(String topicSlug)
    {
        Long twoPicksLimitPerGame = Long.valueOf(0);
        Tournament nextupTournament = getTournamentFromTopicSlug(topicSlug);
        if (nextupTournament != null)
        {
            twoPicksLimitPerGame = nextupTournament.getTwoPicksLimitPerGame();
        }
        return twoPicksLimitPerGame;
    }

    public Long getTwoPicksStartPricePoint(String topicSlug)
    {
        Long twoPicksStartPricePoint = Long.valueOf(0);
        Tournament nextupTournament = getTournamentFromTopicSlug(topicSlug);
        if (nextupTournament != null)
        {
            twoPicksStartPricePoint = nextupTournament.getTwoPicksStartPricePoint();
        }
        return twoPicksStartPricePoint;
    }

    public Long getRightAnswerIncrementValue(String topicSlug)
    {
        Long rightAnswerIncrementValue = Long.valueOf(0);
        Tournament nextupTournament = getTournamentFromTopicSlug(topicSlug);
        if (nextupTournament != null)
        {
            rightAnswerIncrementValue = nextupTournament.getRightAnswerIncrementValue();
        }
        return rightAnswerIncrementValue;
    }

    public Long getRightAnswerLimitPerGame(String topicSlug)
    {
        Long rightAnswerLimitPerGame = Long.valueOf(0);
        Tournament nextupTournament = getTournamentFromTopicSlug(topicSlug);
        if (nextupTournament != null)
        {
            rightAnswerLimitPerGame = nextupTournament.getRightAnswerLimitPerGame();
        }
        return rightAnswerLimitPerGame;
    }

    public Long getRightAnswerStartPricePoint(String topicSlug)
    {
        Long rightAnswerStartPricePoint = Long.valueOf(0);
        Tournament nextupTournament = getTournamentFromTopicSlug(topicSlug);
        if (nextupTournament != null)
        {
            rightAnswerStartPricePoint = nextupTournament.getRightAnswerStartPricePoint();
        }
        return rightAnswerStartPricePoint;
    }

    public Boolean getTwoPicksOnlyForWildCard(String topicSlug)
    {
        Boolean twoPicksOnlyForWildCard = false;
        Tournament nextupTournament = getTournamentFromTopicSlug(topicSlug);
        if (nextupTournament != null)
        {
            twoPicksOnlyForWildCard = nextupTournament.getTwoPicksOnlyForWildCard();
        }
        return twoPicksOnlyForWildCard;
    }

    /**
     * Returns one topic per tournament in the same order.
     */
    public List<Topic> getTopicListFromTournamentList(List<Tournament> tournamentList)
    {
        List<Topic> topicList = new ArrayList<Topic>();
        for (Tournament t : tournamentList)
        {
            topicList.add(t.topic);
        }
        return topicList;
    }

    /**
     * Searches PvP, then ticket, then single-player tournaments and returns the first whose topic
     * slug equals the argument, or null. Every cached tournament needs a topic with a non-null
     * slug.
     */
    public Tournament getTournamentFromTopicSlug(String topicSlug)
    {
        for (Tournament t : tournamentResponse.tournament)
        {
            if (t.topic.slug.equals(topicSlug))
            {
                return t;
            }
        }
        for (Tournament t : tournamentResponse.ticketTournament)
        {
            if (t.topic.slug.equals(topicSlug))
            {
                return t;
            }
        }
        for (Tournament t : tournamentResponse.singlePlayerTournament)
        {
            if (t.topic.slug.equals(topicSlug))
            {
                return t;
            }
        }
        return null;
    }

    /**
     * Returns false when no tournament matches, otherwise the tournament's isHOF flag.
     */
    public Boolean isTournamentWithHOF(String topicSlug)
    {
        Boolean isTournamentWithHOF = false;
        Tournament nextupTournament = getTournamentFromTopicSlug(topicSlug);
        if (nextupTournament != null)
        {
            isTournamentWithHOF = nextupTournament.isHOF;
        }
        return isTournamentWithHOF;
    }
}
