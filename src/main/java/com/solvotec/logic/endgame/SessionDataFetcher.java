/*
 * Builds the end-of-game SessionData for a finished match, and can also fetch raw session info.
 * getSessionDataFromGameId loads the match, downloads the images of picture questions through
 * getQuestionImages, picks the opponent and passes everything to generateSessionData.
 * generateSessionData fills the result state through generateResult, the per-round stats through
 * generateRoundStats, and the XP, level, reward and banner data. The injected collaborators are
 * final, and each method works only on its own locals, so calls share no mutable state.
 */
package com.solvotec.logic.endgame;

import com.solvotec.entities.Topic;
import com.solvotec.entities.game.Answer;
import com.solvotec.entities.game.GameXP;
import com.solvotec.entities.game.Match;
import com.solvotec.entities.game.PlayerAnswer;
import com.solvotec.entities.game.Question;
import com.solvotec.entities.game.Reward;
import com.solvotec.entities.game.Round;
import com.solvotec.entities.player.Banner;
import com.solvotec.entities.player.Player;
import com.solvotec.logic.EntityConverter;
import com.solvotec.logic.LevelCalculator;
import com.solvotec.logic.banners.BannerHelper;
import com.solvotec.logic.banners.RewardHelper;
import com.solvotec.logic.game.ScoreCalculator;
import com.solvotec.logic.game.matchup.ImageDownloader;
import com.solvotec.logic.game.matchup.QuestionImageInfo;
import com.solvotec.service.model.game.api.GameService;
import com.solvotec.service.model.game.api.response.MatchResponse;
import com.solvotec.service.model.game.api.response.SessionResponse;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.imgix.ImgixImageTarget;
import com.solvotec.ui.endgame.entity.MatchXP;
import com.solvotec.ui.endgame.entity.Result;
import com.solvotec.ui.endgame.entity.RoundStats;
import com.solvotec.ui.endgame.entity.SessionData;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class SessionDataFetcher {
    private static final String LOGTAG = SessionDataFetcher.class.getSimpleName();

    private final GameService gameService;
    private final EntityConverter entityConverter;
    private final PlayerManager playerManager;
    private final LevelCalculator levelCalculator;
    private final ImageDownloader imageDownloader;
    private final BannerHelper bannerHelper;
    private final RewardHelper rewardHelper;
    private final ImgixHandler imgix;

    @Inject
    public SessionDataFetcher(GameService gameService, EntityConverter entityConverter,
                              PlayerManager playerManager, LevelCalculator levelCalculator,
                              ImageDownloader imageDownloader, BannerHelper bannerHelper, RewardHelper rewardHelper, ImgixHandler imgix) {
        this.gameService = gameService;
        this.entityConverter = entityConverter;
        this.playerManager = playerManager;
        this.levelCalculator = levelCalculator;
        this.imageDownloader = imageDownloader;
        this.bannerHelper = bannerHelper;
        this.rewardHelper = rewardHelper;
        this.imgix = imgix;
    }

    /**
     * Passes the session id straight to the game service and returns its observable unchanged; no
     * SessionData is built here.
     */
    public Observable<SessionResponse> loadSessionData(String sessionId) {
        return gameService.sessionInfo(sessionId);
    }


    public Observable<SessionData> getSessionDataFromGameId(final String gameId) {
        // This flatMap overload with a result selector pairs the match response with each
        // QuestionImageInfo the image observable emits. getQuestionImages emits a single merged
        // info on success, so one SessionData is produced after all downloads finish.
        return gameService.getGame(gameId).flatMap(new Func1<MatchResponse, Observable<QuestionImageInfo>>() {
            @Override
            public Observable<QuestionImageInfo> call(MatchResponse matchResponse) {
                return getQuestionImages(matchResponse.result.game.questions);
            }
        }, new Func2<MatchResponse, QuestionImageInfo, SessionData>() {
            @Override
            public SessionData call(MatchResponse matchResponse, QuestionImageInfo questionImageInfo) {
                // Player ids come from the players map's key set, which must hold at least two
                // entries. If the first key belongs to the current player, the second key is the
                // opponent; otherwise the first key is.
                Object[] players = matchResponse.result.game.players.keySet().toArray();
                Player opponent = playerManager.isMe((String) players[0]) ? matchResponse.result.game.players.get(players[1]).player :
                        matchResponse.result.game.players.get(players[0]).player;
                // The current player comes from the player manager and not from the match, so
                // generateSessionData looks up match data by that player's id.
                return generateSessionData(matchResponse.result, playerManager.getPlayer(), opponent, questionImageInfo);
            }
        });
    }


    private Observable<QuestionImageInfo> getQuestionImages(List<Question> questionList) {
        final List<String> images = new ArrayList<String>();
        final List<String> keys = new ArrayList<>();
        // Only questions of type picture contribute, and only the first picture's jpg url is used
        // for each. images and keys grow together, so an index in one list matches the same index
        // in the other.
        for (Question question : questionList) {
            if ("picture".equals(question.type)) {
                images.add(question.resources.pictures.get(0).formats.jpg.url);
                keys.add(question.id);
            }
        }
        final Map<String, String> pathMap = new HashMap<>();

        // With no picture questions the zip below would complete empty, and an unseeded reduce
        // fails on an empty sequence in RxJava. So an info with an empty map is emitted directly
        // instead.
        if (images.isEmpty()) {
            return Observable.just(new QuestionImageInfo(pathMap));
        }

        // Each url is rewritten by the imgix handler for question images and then downloaded. zip
        // pairs question ids with downloaded files in the order each stream emits them, and each
        // pair becomes a one-entry QuestionImageInfo.
        return Observable.zip(
                Observable.from(keys),
                Observable.from(images).flatMap(new Func1<String, Observable<File>>() {
                    @Override
                    public Observable<File> call(String url) {
                        url = imgix.modifyUrl(url, ImgixImageTarget.QUESTION_IMAGE);
                        return imageDownloader.downloadFile(url);
                    }
                }), new Func2<String, File, QuestionImageInfo>() {
                    @Override
                    public QuestionImageInfo call(String key, File file) {
                        Map<String, String> keyPath = new HashMap<>();
                        keyPath.put(key, file.getAbsolutePath());
                        return new QuestionImageInfo(keyPath);
                    }
                }).reduce(new Func2<QuestionImageInfo, QuestionImageInfo, QuestionImageInfo>() {
            @Override
            public QuestionImageInfo call(QuestionImageInfo result, QuestionImageInfo keyImagePath) {
                result.add(keyImagePath);
                return result;
            }
        });
    }


    private SessionData generateSessionData(
            Match match, Player me, Player opponent, QuestionImageInfo imageInfo) {

        // The topic, stats and XP are looked up by the current player's id. The match's players
        // and xps maps must therefore contain that id, and also the opponent's id.
        Topic playedTopic = match.game.players.get(me.id).topicStats.topic;

        SessionData sessionData = new SessionData();
        sessionData.setPlayer(entityConverter.convertPlayer(me));
        sessionData.setOpponent(entityConverter.convertOpponent(opponent));
        sessionData.setResult(generateResult(match, me));

        sessionData.setMatchMaxScore(160);

        //Map the RoundStats object
        List<RoundStats> roundStatsList = generateRoundStats(match, me, opponent, imageInfo);


        sessionData.setRoundStatsList(roundStatsList);


        GameXP playerXp = match.xps.get(me.id);
        sessionData.setXpMultiplier(playerXp.xpMultiplier);

        // The level before the match is recomputed from the stored total XP through the level
        // calculator. The level after is read directly from the topic stats' xpLevel.
        sessionData.setPlayerLevelBefore(
                levelCalculator.getLevelFromXp(match.game.players.get(me.id).topicStats.totalXp));
        sessionData.setPlayerLevelAfter(match.game.players.get(me.id).topicStats.xpLevel.level);
        sessionData.setPlayerXpBefore(match.game.players.get(me.id).topicStats.totalXp);
        sessionData.setPlayerScore(match.xps.get(me.id).matchXP);
        sessionData.setOpponentScore(match.xps.get(opponent.id).matchXP);
        sessionData.setOpponentLevel(match.game.players.get(opponent.id).topicStats.xpLevel.level);
        sessionData.setPlayedTopic(entityConverter.convertTopic(playedTopic));
        sessionData.setGhostGame(match.ghostMatch);
        // intValue unboxes the count, so newQuestions must hold an entry for the current player.
        sessionData.setNewQuestionsCount(match.newQuestions.get(me.id).intValue());

        // Rewards and banners get a new list only when the matching map has an entry for the
        // current player; otherwise their setters are not called here.
        if (match.rewards.size() > 0 && match.rewards.containsKey(me.id)) {
            sessionData.setRewards(new ArrayList<>());
            for (Reward reward : match.rewards.get(me.id)) {
                String pictureUrl = me.getPictureUrl();
                sessionData.addReward(rewardHelper.convertToPopup(reward, pictureUrl));
            }
        }

        if (match.banners.size() > 0 && match.banners.containsKey(me.id)) {
            sessionData.setBanners(new ArrayList<>());

            for (Banner banner : match.banners.get(me.id)) {
                sessionData.addBanner(bannerHelper.convertToPopup(banner));
            }
        }

        GameXP gameXps = match.xps.get(me.id);

        // The boxed XP values are passed as ints in this order: finish, match, win, multiplier,
        // total.
        MatchXP matchXp = new MatchXP(
                gameXps.finishXP.intValue(), gameXps.matchXP.intValue(), gameXps.winXP.intValue(),
                gameXps.xpMultiplier.intValue(), gameXps.total.intValue());
        sessionData.setPlayerXp(matchXp);
        sessionData.setGeneratedFromGameId(true);
        return sessionData;
    }

    private List<RoundStats> generateRoundStats(Match match, Player me, Player opponent,
                                                QuestionImageInfo imageInfo) {
        List<RoundStats> roundStatsList = new ArrayList<>();
        List<Question> questions = match.game.questions;
        int playerScore = 0;
        int opponentScore = 0;

        // The loop runs over the rounds and reads the question at the same index. questions must
        // be at least as long as rounds, or get throws IndexOutOfBoundsException.
        for (int i = 0, n = match.rounds.size(); i < n; i++) {
            Question question = questions.get(i);
            Round round = match.rounds.get(i);
            PlayerAnswer myRoundAnswer = round.answers.get(me.id);
            PlayerAnswer opponentRoundAnswer = round.answers.get(opponent.id);

            RoundStats roundStats = new RoundStats(
                    entityConverter.convertQuestion(question, (String) imageInfo.getImages().get(question.id)));

            // A missing answer keeps the time at 0 and skips the answer setters, but the score
            // call below still runs for that round.
            double playerAnswerTime = 0;
            if (myRoundAnswer != null) {
                playerAnswerTime = myRoundAnswer.answerTime;
                roundStats.setPlayerAnswer(getAnswerIndex(question.answers, myRoundAnswer.answerId));
                // Adding 0.9 before the int cast rounds the shown time up once the fraction
                // exceeds 0.1. For example, 3.25 becomes (int) 4.15 = 4, while 3.05 becomes (int)
                // 3.95 = 3.
                roundStats.setPlayerAnswerTime((int) (0.9 + playerAnswerTime));
            }

            double opponentAnswerTime = 0;
            if (opponentRoundAnswer != null) {
                opponentAnswerTime = opponentRoundAnswer.answerTime;
                roundStats.setOpponentAnswer(getAnswerIndex(question.answers, opponentRoundAnswer.answerId));
                roundStats.setOpponentAnswerTime((int) (0.9 + opponentAnswerTime));
            }
            roundStats.setCorrectAnswerIndex(getCorrectAnswerIndex(question.answers));

            // Scores are running totals. Each round adds the calculator's points for question
            // number i + 1 to the previous sum, so the last RoundStats holds each side's final
            // score.
            playerScore += ScoreCalculator.calculateScoreForQuestion(
                    i + 1, roundStats.playerAnsweredCorrectly(), playerAnswerTime);
            roundStats.setPlayerScore(playerScore);

            opponentScore += ScoreCalculator.calculateScoreForQuestion(
                    i + 1, roundStats.opponentAnsweredCorrectly(), opponentAnswerTime);
            roundStats.setOpponentScore(opponentScore);

            roundStatsList.add(roundStats);
        }
        return roundStatsList;
    }

    private Result generateResult(Match match, Player me) {
        Result.State state;
        // The checks run in priority order: a network error outranks a surrender, and a surrender
        // outranks a tie. Only a match with none of these compares winnerId, which must then be
        // non-null.
        if (match.networkError) {
            state = Result.State.ERROR;
        } else if (match.surrenderedId != null) {
            state = match.surrenderedId.equals(me.id) ? Result.State.PLAYER_SURRENDERED :
                    Result.State.OPPONENT_SURRENDERED;
        } else if (match.wasTie) {
            state = Result.State.DRAW;
        } else if (match.winnerId.equals(me.id)) {
            state = Result.State.PLAYER_WON;
        } else {
            state = Result.State.OPPONENT_WON;
        }

        return new Result(state);
    }


    private int getAnswerIndex(List<Answer> answers, String answerId) {
        // Returns the position of the answer whose id equals answerId. It returns -1 when answerId
        // is null, the list is empty or no id matches. For ids [a, b, c] and answerId b, the
        // result is 1.
        int result = -1;
        for (int i = 0; i < answers.size(); ++i) {
            if (answerId == null) {
                break;
            }
            if (answers.get(i).id.equals(answerId)) {
                result = i;
                break;
            }
        }
        return result;
    }

    private int getCorrectAnswerIndex(List<Answer> answers) {
        // Returns the index of the first answer flagged correct, or -1 if none is flagged; for
        // flags [false, true, true] it returns 1.
        int result = -1;
        for (int i = 0; i < answers.size(); ++i) {
            if (answers.get(i).correct) {
                result = i;
                break;
            }
        }
        return result;
    }


}
