/*
 * Turns player, question, topic, tournament and title records from app.events into the UI objects
 * the screens use, filling in derived values through five collaborators kept for the converter's
 * lifetime. Opponents and players share populateUser, which copies profile fields, resolves
 * pictures, the flag and banners, and picks the equipped quizzy for either the tournament key or
 * the regular key. It also chooses where rp and ulp come from, depending on whether the user is an
 * Opponent. Quizzy selection goes through getUsedQuizzy, which falls back to tier 0 of the quizzy
 * with id "0_0". Beyond its injected collaborators the converter holds no state between calls.
 */
package com.solvotec.logic;

import com.solvotec.logic.banners.BannerHelper;
import com.solvotec.ui.core.misc.FlagUtilities;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.endgame.entity.TournamentUI;
import com.solvotec.ui.game.entity.Answer;
import com.solvotec.ui.game.entity.Opponent;
import com.solvotec.ui.game.entity.PlayerUi;
import com.solvotec.ui.game.entity.QuestionUi;
import com.solvotec.ui.game.entity.User;
import com.solvotec.ui.play.entities.TopicUi;
import com.solvotec.ui.settings.entity.TitleUi;
import com.solvotec.ui.widget.bannerPager.BannerData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.events.BasePlayer;
import app.events.Banner;
import app.events.EquippedQuizzy;
import app.events.Question;
import app.events.QuizAnswer;
import app.events.Quizzy;
import app.events.QuizzyInfo;
import app.events.Topic;
import app.events.TopicInfo;
import app.events.Tournament;

/**
 * One instance is shared across the graph, and its fields are final and set only in the
 * constructor, so calls do not affect each other.
 */
@Singleton
public class EntityConverter {

    private final PictureChooser pictureChooser;
    private final FlagUtilities flagUtilities;
    private final BannerHelper bannerHelper;
    private final QuizzyStaticConfigManager quizzyStaticConfigManager;
    private final TranslationHandler translationHandler;

    @Inject
    public EntityConverter(PictureChooser pictureChooser, FlagUtilities flagUtilities,
                           BannerHelper bannerHelper,
                           QuizzyStaticConfigManager quizzyStaticConfigManager,
                           TranslationHandler translationHandler) {
        this.pictureChooser = pictureChooser;
        this.flagUtilities = flagUtilities;
        this.bannerHelper = bannerHelper;
        this.quizzyStaticConfigManager = quizzyStaticConfigManager;
        this.translationHandler = translationHandler;
    }

    /**
     * Passing a null topic slug makes populateUser keep every banner of the player rather than
     * only the one for a topic.
     */
    public Opponent createOpponent(BasePlayer player, boolean isTournamentOpponent, boolean
            shouldDefaultQuizzy) {
        return createOpponentForTopic(player, null, isTournamentOpponent, shouldDefaultQuizzy);
    }

    public Opponent createOpponentForTopic(BasePlayer player, String topicSlug, boolean
            isTournamentOpponent, boolean shouldDefaultQuizzy) {
        // Opponent also receives the player's private flag, which the PlayerUi constructor does
        // not take.
        Opponent opponent = new Opponent(player.name, player.id, player.isPrivate());
        populateUser(opponent, player, topicSlug, isTournamentOpponent, shouldDefaultQuizzy);

        return opponent;
    }

    public PlayerUi createPlayer(BasePlayer player, boolean isTournamentPlayer, boolean
            shouldDefaultQuizzy) {
        return createPlayerForTopic(player, null, isTournamentPlayer, shouldDefaultQuizzy);
    }

    /**
     * Copies the tournament fields across unchanged, with the ticket fee read through a getter
     * rather than a field.
     */
    public TournamentUI createTournament(Tournament tournament) {
        return new TournamentUI(tournament.entryFee, tournament.bucketIndex, tournament.id,
                tournament.tournamentPrize, tournament.getTicketsFee(), tournament.type);
    }

    public PlayerUi createPlayerForTopic(BasePlayer player, String topicSlug, boolean
            isTournamentPlayer, boolean shouldDefaultQuizzy) {
        PlayerUi playerUi = new PlayerUi(player.name, player.id);
        populateUser(playerUi, player, topicSlug, isTournamentPlayer, shouldDefaultQuizzy);

        return playerUi;
    }

    /**
     * Answers keep the order of question.answers. A null image path gives a null File.
     */
    public QuestionUi createQuestion(Question question, String image) {
        List<Answer> uiAnswers = new ArrayList<>();
        for (QuizAnswer answer : question.answers) {
            uiAnswers.add(new Answer(answer.text, answer.id));
        }

        File imageFile = image != null ? new File(image) : null;

        return new QuestionUi(question.text, uiAnswers, imageFile, question.id);
    }

    /**
     * The correct answer id is passed to QuestionUi itself, and each Answer carries only its text
     * and id.
     */
    public QuestionUi createQuestionWithCorrectAnswer(Question question, String image, boolean
            showCorrectAnswer) {
        List<Answer> uiAnswers = new ArrayList<>();
        for (QuizAnswer answer : question.answers) {
            if (question.correctAnswerId.equals(answer.id) && showCorrectAnswer) {
                uiAnswers.add(new Answer(answer.text, answer.id));
            } else {
                uiAnswers.add(new Answer(answer.text, answer.id));
            }
        }

        File imageFile = image != null ? new File(image) : null;

        return new QuestionUi(question.text, uiAnswers, imageFile, question.id, question
                .correctAnswerId);
    }

    /**
     * Category and picture URL come from getters, and the other values from public fields of the
     * topic.
     */
    public TopicUi createTopic(Topic topic) {
        return new TopicUi(topic.slug, topic.name, topic.getCategory(), topic.getPictureUrl(),
                topic.description, topic.numberOfFollowers, topic.folderId);
    }

    /**
     * Fills user in place from player. player must be non-null, because its fields are read before
     * any check. topicSlug only filters banners, isTournamentPlayerOrOpponent picks which
     * equipped-quizzy key is read, and shouldDefaultQuizzy forces the default quizzy.
     */
    protected void populateUser(User user, BasePlayer player, String topicSlug,
                                boolean isTournamentPlayerOrOpponent, boolean shouldDefaultQuizzy) {
        user.playerName = player.name;
        user.title = player.title;
        user.rank = player.rank;
        // Both the profile picture and the wallpaper are resolved by pictureChooser from the whole
        // player record.
        user.profilePictureUrl = pictureChooser.resolveOffer(player);
        user.wallpaperUrl = pictureChooser.resolveOfferLabel(player);
        // Without a location, the user's location and countryFlagResId are left as they were.
        if (player.location != null) {
            user.location = player.location.getLocationString();
            user.countryFlagResId = flagUtilities.getFlagAssetIdForCountryCode(player.location
                    .countryCode);
        }

        // bannerData stays unset when the player has no banner list. With a list it can still end
        // up empty if no banner matches topicSlug.
        if (player.banners != null) {
            user.bannerData = toBannerData(player.banners, topicSlug);
        }

        user.quizCoins = player.quizCoins;
        user.tournamentCrown = player.tournamentCrown;
        user.tournamentLaurel = player.tournamentLaurel;

        // The two branches differ only in the key read from equippedQuizzies: PVP_TOURNAMENT for
        // tournament users, PVP otherwise. A missing map or key leaves equippedQuizzy null, which
        // getUsedQuizzy turns into the default quizzy.
        if (isTournamentPlayerOrOpponent) {
            EquippedQuizzy equippedQuizzy = null;
            if (player.equippedQuizzies != null) {
                equippedQuizzy = player.equippedQuizzies.get("PVP_TOURNAMENT");
            }
            Quizzy quizzyDefaultTier = getUsedQuizzy(
                    equippedQuizzy, shouldDefaultQuizzy);
            // The quizzy name and the buff description pass through
            // translationHandler.getLocalizedText, while the image URL and star count are copied
            // unchanged.
            user.quizzyName = translationHandler.getLocalizedText(quizzyDefaultTier
                    .getQuizzyName());
            user.quizzyImageUrl = quizzyDefaultTier.getImageURL();
            user.quizzyStarCount = quizzyDefaultTier.getStarValue();
            // Buff fields are set only when the tier has a buff, so a reused user object keeps any
            // earlier buff values for a tier without one.
            if (quizzyDefaultTier.getBuff() != null) {
                user.quizzyBuffDesc = translationHandler.getLocalizedText(quizzyDefaultTier.getBuff
                        ().getDescription());
                user.quizzyBuffImageUrl = quizzyDefaultTier.getBuff().getUrl();

            }
        } else {
            EquippedQuizzy equippedQuizzy = null;
            if (player.equippedQuizzies != null) {
                equippedQuizzy = player.equippedQuizzies.get("PVP");
            }
            Quizzy quizzyDefaultTier = getUsedQuizzy(
                    equippedQuizzy, shouldDefaultQuizzy);
            user.quizzyName = translationHandler.getLocalizedText(quizzyDefaultTier
                    .getQuizzyName());
            user.quizzyImageUrl = quizzyDefaultTier.getImageURL();
            user.quizzyStarCount = quizzyDefaultTier.getStarValue();
            if (quizzyDefaultTier.getBuff() != null) {
                user.quizzyBuffDesc = translationHandler.getLocalizedText(quizzyDefaultTier.getBuff
                        ().getDescription());
                user.quizzyBuffImageUrl = quizzyDefaultTier.getBuff().getUrl();

            }
        }

        // Opponents take rp from player.rp and ulp from player.ulp.unifiedLevel, while other users
        // take both from player.ulp. When player.ulp is null, ulp becomes 1 and rp comes from
        // player.rp. Example: with ulp reputationPoints 40 and unifiedLevel 3, a PlayerUi gets rp
        // 40 and ulp 3, while an Opponent gets rp equal to player.rp and ulp 3.
        if (player != null) {
            if (user instanceof Opponent) {
                user.rp = player.rp;
                if (player.ulp != null){
                    user.ulp = player.ulp.unifiedLevel;
                } else {
                    user.ulp = 1L;
                }
            } else {
                if (player.ulp != null){
                    user.rp = player.ulp.reputationPoints;
                    user.ulp = player.ulp.unifiedLevel;
                } else {
                    user.rp = player.rp;
                    user.ulp = 1L;
                }
            }
        }
    }

    /**
     * With a null topicSlug every banner is converted in order. Otherwise only the first banner
     * whose topic slug equals topicSlug is kept, and the loop stops, so there is at most one
     * entry; banner.topic must then be non-null. Example: banners for slugs a, b, b with topicSlug
     * b give one BannerData, from the first b. A null list gives an empty list.
     */
    protected List<BannerData> toBannerData(List<Banner> banners, String topicSlug) {
        List<BannerData> bannerDatas = new ArrayList<>();
        if (banners != null) {
            for (Banner banner : banners) {
                if (topicSlug == null) {
                    bannerDatas.add( bannerHelper.toBannerData(banner));
                } else if (topicSlug.equals(banner.topic.slug)) {
                    bannerDatas.add(bannerHelper.toBannerData(banner));
                    break;
                }

            }
        }

        return bannerDatas;
    }

    /**
     * With no equipped quizzy, or when shouldDefaultQuizzy is set, the result is tier 0 of the
     * quizzy with id "0_0". Otherwise it is the tier at equippedQuizzy's tier number within that
     * quizzy. The config manager must know the requested id, because its result is dereferenced at
     * once.
     */
    private Quizzy getUsedQuizzy(EquippedQuizzy equippedQuizzy, boolean
            shouldDefaultQuizzy) {
        QuizzyInfo quizzy;
        Quizzy quizzyDefaultTier;
        if (equippedQuizzy == null || shouldDefaultQuizzy) {
            // fall back to the first tier of the default quizzy
            quizzy = quizzyStaticConfigManager.getQuizzy("0_0");
            quizzyDefaultTier = quizzy.getQuizzyTierByIndex(0);
        } else {
            quizzy = quizzyStaticConfigManager.getQuizzy(equippedQuizzy.getQuizzieId());
            quizzyDefaultTier = quizzy.getQuizzyTierByIndex(equippedQuizzy.getTierNumber());
        }
        return quizzyDefaultTier;
    }

    /**
     * Keeps the input order. titles must not be null, because it is iterated directly.
     */
    public List<TitleUi> toTitles(List<TopicInfo> titles) {
        List<TitleUi> newTitles = new ArrayList<TitleUi>();
        for (TopicInfo t : titles) {
            newTitles.add(new TitleUi(t.title, t.name));
        }
        return newTitles;
    }
}
