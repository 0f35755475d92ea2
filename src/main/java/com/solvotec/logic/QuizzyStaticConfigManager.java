/*
 * Loads the quizzy configuration from JSON and answers lookups over it for the slot and buff
 * screens. Construction parses the bundled raw resource, then the cached copy in the app cache
 * directory if there is one. It starts a download when the parsed version is older than the one
 * the player requires; after the download the cache file is parsed again and MainActivity is told
 * through notifyConfigReady. Lookups such as buildSlots, getEquippedTier and resolveKey combine
 * the shared quizzyConfig with the player's equipped quizzies from PlayerManager and the equipped
 * buffs from BuffsManager. TranslationHandler turns the results into translated text.
 */
package com.solvotec.logic;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solvotec.logic.quizupconfig.SolvotecConfigManager;
import com.solvotec.logic.quizupconfig.QuizzyConfigCallback;
import com.solvotec.logic.quizzy.BaseQuizzyStaticConfigInterface;
import com.solvotec.service.model.buffs.BuffsManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.quizzy.api.response.InventoryResponse;
import com.solvotec.ui.R;
import com.solvotec.ui.client.activity.MainActivity;
import com.solvotec.ui.client.application.MainApplication;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.quizzy.entity.QuizzySlotDataUi;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.events.BuffType;
import app.events.EquippedBuff;
import app.events.EquippedQuizzy;
import app.events.EquippedQuizzyAndBuff;
import app.events.FtueConfig;
import app.events.KeyValueLogger;
import app.events.LifelineType;
import app.events.Player;
import app.events.Quizzy;
import app.events.QuizzyConfig;
import app.events.QuizzyInfo;
import app.events.UnlockedTierData;

@Singleton
public class QuizzyStaticConfigManager implements BaseQuizzyStaticConfigInterface {

    private final TranslationHandler translationHandler;
    SolvotecConfigManager solvotecConfigManager;
    private PlayerManager playerManager;
    private final BuffsManager buffsManager;

    /**
     * Maps a level prefix, the part of a level-quizzy id before its first underscore, to the ids
     * that share it. parseConfig adds to it on each parse, and nothing here removes entries.
     */
    private Map<String, HashSet<String>> quizzySetsByLevel = new HashMap<>();

    /**
     * Returns the live map rather than a copy, so callers see later additions, and any change they
     * make alters this manager's state.
     */
    public Map<String, HashSet<String>> getQuizzySetsByLevel() {
        return quizzySetsByLevel;
    }

    /**
     * Stays null until a parse yields a non-null result; a later failed parse keeps the previous
     * value.
     */
    private QuizzyConfig quizzyConfig;
    private final Context context;

    @Inject
    public QuizzyStaticConfigManager(Context context, SolvotecConfigManager solvotecConfigManager, PlayerManager playerManager,
                                     BuffsManager buffsManager, TranslationHandler translationHandler) {
        this.context = context;
        this.solvotecConfigManager = solvotecConfigManager;
        this.playerManager = playerManager;
        this.buffsManager = buffsManager;
        this.translationHandler = translationHandler;
        // Registers this instance with BuffsManager as its BaseQuizzyStaticConfigInterface before
        // any config is loaded.
        buffsManager.setBaseQuizzyStaticConfigInterface(this);
        // Loading runs inside the constructor, so when injection hands out this singleton,
        // quizzyConfig already holds the bundled or cached config if either parsed; only the
        // version download finishes later.
        loadConfig();
    }

    public QuizzyConfig getConfig() {
        return quizzyConfig;
    }

    /**
     * Looks the id up only in the map for the given category. Any other category, a missing LEVEL
     * or SPECIAL map, or no config yields null. The DEFAULT map is read without a null check, so
     * it has to be present.
     */
    public QuizzyInfo getQuizzyByCategory(QuizzyConfig.QuizzyCategory category, String id){
        QuizzyInfo retVal = null;
        if (quizzyConfig != null) {
            if (category == QuizzyConfig.QuizzyCategory.DEFAULT) {
                retVal = quizzyConfig.getDefaultQuizzies().get(id);
            } else if (quizzyConfig.getLevelQuizzies() != null && category == QuizzyConfig.QuizzyCategory.LEVEL) {
                retVal = quizzyConfig.getLevelQuizzies().get(id);
            } else if (quizzyConfig.getSpecialQuizzies() != null && category == QuizzyConfig.QuizzyCategory.SPECIAL) {
                retVal = quizzyConfig.getSpecialQuizzies().get(id);
            }
        }
        return retVal;
    }

    /**
     * Searches DEFAULT only for the id "0_0", then LEVEL, then SPECIAL, and returns the first hit.
     * For example, "0_0" is found in the defaults when listed there, while "3_1" skips the
     * defaults and is looked up in the level map first.
     */
    public QuizzyInfo getQuizzy(String id){
        QuizzyInfo retVal = null;
        if ( quizzyConfig != null) {
            if ("0_0".equals(id)) {
                retVal = getQuizzyByCategory(QuizzyConfig.QuizzyCategory.DEFAULT, id);
            }
            if (retVal == null) {
                retVal = getQuizzyByCategory(QuizzyConfig.QuizzyCategory.LEVEL, id);
            }
            if (retVal == null) {
                retVal = getQuizzyByCategory(QuizzyConfig.QuizzyCategory.SPECIAL, id);
            }
        }

        return retVal;
    }

    public void loadConfig() {
        // first we will read the default config file.
        loadDefaultConfig();

        // now we will look for a config file in the cache, if there is one we will parse that as the config.
        final String cachePath = context.getCacheDir().getAbsolutePath() + File.separator + "quizzy.json";
        // loadDefaultConfig has already parsed the bundled file. Because parseConfig keeps the old
        // config when a parse returns null, a broken cached file leaves the bundled config in
        // place.
        InputStream configStream = null;
        try {
            configStream = new FileInputStream(cachePath);
        } catch (FileNotFoundException fnf) {
            Log.d("QUIZZYSTATICCONFIG", "Cant read config from cache at " + cachePath);
        }

        // Without a cached file, the bundled resource is parsed a second time, which also reruns
        // the level grouping over it.
        if (configStream == null) {
            configStream = context.getResources().openRawResource(R.raw.quizzy);
        }

        parseConfig(configStream);

        // now check if the version is up to date if not start the download to update the config.
        if (playerManager.getPlayer() != null && quizzyConfig != null) {
            Log.i("QUIZZYSTATICCONFIG", "Config Ver. = " + quizzyConfig.getQuizzieConfigVersion());
            Log.i("QUIZZYSTATICCONFIG", "Required config Ver. = " + playerManager.getPlayer().quizzyConfigVersion);

            // A download starts only when the parsed version is strictly lower than the one on the
            // player record. For example, 4 against a required 5 downloads, while 5 against 5 does
            // not.
            if (quizzyConfig.getQuizzieConfigVersion() < playerManager.getPlayer().quizzyConfigVersion) {
                Log.i("QUIZZYSTATICCONFIG", "Updating config ...");
                // onSuccess reads the file at cachePath again, so the new config only loads if the
                // download wrote to that same path.
                solvotecConfigManager.startQuizzyConfigDownload(new QuizzyConfigCallback() {
                    @Override
                    public void onSuccess() {
                        Log.d("QUIZZYSTATICCONFIG", "onGetQuizzyConfigCompleted: ");
                        Log.i("QUIZZYSTATICCONFIG", "Config update success");
                        // A missing file or an I/O error on open or close reports false instead of
                        // true.
                        try (InputStream newConfigStream = new FileInputStream(cachePath)) {
                            parseConfig(newConfigStream);
                            notifyConfigReady(true);
                        } catch (FileNotFoundException fnf) {
                            notifyConfigReady(false);
                        } catch (IOException e) {
                            notifyConfigReady(false);
                        }
                    }

                    @Override
                    public void onFailure() {
                        Log.d("QUIZZYSTATICCONFIG", "onError: ");
                        notifyConfigReady(false);
                    }
                });
            }
        }
    }

    /**
     * Parses the bundled raw resource so quizzyConfig has a baseline before any cached or
     * downloaded file is tried. This close repeats the one in parseConfig, and any exception from
     * it is ignored.
     */
    @NonNull
    private void loadDefaultConfig() {
        InputStream configStream;
        configStream = context.getResources().openRawResource(R.raw.quizzy);
        parseConfig(configStream);
        try {
            configStream.close();
        } catch (Exception e) {
        }
    }

    /**
     * Reports readiness only to a MainActivity that the application's LifecycleMonitor gives as
     * the current activity. With any other context or activity the call does nothing, and nothing
     * is kept for later delivery.
     */
    private void notifyConfigReady(boolean newConfig) {
        if (context != null && context instanceof MainApplication) {
            LifecycleMonitor lifecycleMonitor = ((MainApplication) context).getLifecycleMonitor();
            if (lifecycleMonitor != null) {
                Activity activity = lifecycleMonitor.getCurrentActivity();
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).quizzyReady(newConfig, this);
                }
            }
        }
    }

    /**
     * Reads the whole stream into one string and parses it as QuizzyConfig. On success it replaces
     * quizzyConfig, and in every case it closes the stream and regroups level ids.
     */
    private void parseConfig(InputStream configStream) {
        // Holds a start time in milliseconds from currentTimeMillis, used only for the
        // elapsed-time print at the end.
        long nanoSecs = System.currentTimeMillis();
        Gson gson = new GsonBuilder().setLenient().create();
        InputStreamReader reader = new InputStreamReader(configStream);
        BufferedReader bufferedReader = new BufferedReader(reader);
        String line;
        StringBuilder readInput = new StringBuilder();
        try {
            while ((line = bufferedReader.readLine()) != null) {
                readInput.append(line).append('\n');
            }
        } catch (IOException ie) {
            // A read error reports failure, but parsing still goes ahead on whatever text was read
            // before the error.
            notifyConfigReady(false);
        }

        QuizzyConfig quizzyConfig = null;
        try {
            // Any parse exception is logged through KeyValueLogger and leaves the local result
            // null.
            quizzyConfig = gson.fromJson(readInput.toString(), QuizzyConfig.class);
        } catch (Exception e) {

            KeyValueLogger.log("StaticQuizzyConfig", e.getMessage());
        }

        // A null result reports failure and keeps the previous quizzyConfig rather than clearing
        // it.
        if (quizzyConfig == null) {
            notifyConfigReady(false);
        } else {
            this.quizzyConfig = quizzyConfig;
        }

        try {
            configStream.close();
        } catch (IOException e) {
        }

        // group the level quizzy ids by their level.
        if (this.quizzyConfig != null && this.quizzyConfig.getLevelQuizzies() != null) {
            // Grouping runs over this.quizzyConfig, so after a failed parse it walks the previous
            // config again. Because the values are sets, adding the same ids again changes
            // nothing.
            for (Map.Entry<String, QuizzyInfo> entry : this.quizzyConfig.getLevelQuizzies().entrySet()) {
                String key = entry.getKey();
                // Takes the text before the first underscore, so "3_2" goes under "3" and "12_0"
                // under "12". A key without an underscore makes indexOf return -1, and substring
                // then throws StringIndexOutOfBoundsException.
                String level = key.substring(0, key.indexOf("_"));
                if (level.equals("0"))  //exclude default quizzy from levels group
                    continue;
                // Creates the set the first time a level is seen; the put that follows only
                // matters for a newly created set.
                HashSet<String> levels = quizzySetsByLevel.get(level);
                if (levels == null) {
                    levels = new HashSet<>();
                }
                levels.add(key);
                quizzySetsByLevel.put(level, levels);
            }

            for (Map.Entry entry : quizzySetsByLevel.entrySet()) {
                Log.d("loadStaticConfig", "level: " + entry.getKey() + " value: " + entry.getValue());
            }
        }
        System.out.println("Config load Total Time = " + (System.currentTimeMillis() - nanoSecs));
    }

    /**
     * Passes the current player straight through, so a null player makes buildSlots throw
     * NullPointerException.
     */
    public ArrayList<QuizzySlotDataUi> getPlayerSlots() {
        return buildSlots(playerManager.getPlayer());
    }

    /**
     * Builds one slot per game mode other than NONE, in enum order, from the player's equipped
     * quizzy for that mode. It falls back to the default quizzy "0_0" with tier 0 and unlock time
     * 0 when nothing is equipped or the equipped id is not in the config. A slot is left out only
     * when even the default quizzy is missing.
     */
    public ArrayList<QuizzySlotDataUi> buildSlots(Player player) {
        ArrayList<QuizzySlotDataUi> retVal = new ArrayList<>();

        for (QuizzyConfig.GameMode gameMode : QuizzyConfig.GameMode.values()) {
            if (gameMode != QuizzyConfig.GameMode.NONE) {
                long unLockTime = 0;
                String quizzyId = "0_0";
                int tierNumber = 0;
                QuizzyConfig.QuizzyCategory category = QuizzyConfig.QuizzyCategory.LEVEL;
                QuizzyInfo quizzyDetails = null;
                // if there is a equipped quizzie, get that from the config file.
                EquippedQuizzy slotQuizzy = player.equippedQuizzies.get(gameMode.toString());
                // Equipped quizzies are keyed by the game mode's toString, and
                // player.equippedQuizzies must be non-null here.
                if (slotQuizzy != null) {
                    // valueOf throws IllegalArgumentException if the stored type string names no
                    // QuizzyCategory constant.
                    category = QuizzyConfig.QuizzyCategory.valueOf(slotQuizzy.getQuizzieType());
                    quizzyDetails = getQuizzyByCategory(category, slotQuizzy.getQuizzieId());
                    if (quizzyDetails != null) {
                        // setTier writes into the QuizzyInfo held by the shared config, so the
                        // tier stays on that object for later readers.
                        quizzyDetails.setTier(slotQuizzy.getTierNumber());
                        quizzyId = slotQuizzy.getQuizzieId();
                        tierNumber = slotQuizzy.getTierNumber();
                        unLockTime = slotQuizzy.getUnlockTime();
                    } else {
                        Log.e("QUIZZY CONFIG", "Details cant be null");

                        // something went wrong we could not find this quizzy in the config file so use the default
                    }
                }
                // if no equipped quizzie or not found in config file then default to the relevant default quizzy
                if (quizzyDetails == null) {
                    quizzyDetails = getQuizzy("0_0");
                }
                // The buff is looked up per mode whatever quizzy was found, and resolveKey turns
                // it into the slot's buff text.
                EquippedBuff buff = buffsManager.getEquippedBuffBySlotType(gameMode.toString());
                if (quizzyDetails != null) {
                    retVal.add(new QuizzySlotDataUi(quizzyId, tierNumber, unLockTime, category, getSlotName(gameMode), quizzyDetails, resolveKey(gameMode, buff)));
                }
            }
        }
        return retVal;
    }

    /**
     * Maps each listed game mode to its translated slot label; NONE and any mode not listed get an
     * empty string.
     */
    public String getSlotName(QuizzyConfig.GameMode gameType) {
        switch (gameType) {
            case PVP:
                return this.translationHandler.translate("[[play-topic.random-game]]").toString();
            case PVE:
                return this.translationHandler.translate("[[generic-quizzy-slot.pve]]").toString();
            case PVE_TOURNAMENT:
                return this.translationHandler.translate("[[generic-quizzy-slot.pve-tournament]]").toString();
            case PVP_TOURNAMENT:
                return this.translationHandler.translate("[[generic-quizzy-slot.pvp-tournament]]").toString();
            default:
                return "";
        }
    }

    /**
     * Both XP buff types share one text, as do the two tournament entry types and the two
     * consumable types. NONE and any other type use the default text.
     */
    public String getBuffTypeInfo(BuffType t) {
        switch (t) {
            case NONE:
                return this.translationHandler.translate("[[popup-scene.suggested-slot-info-default]]").toString();
            case MORE_XP_PER_MATCH:
                return this.translationHandler.translate("[[popup-scene.suggested-slot-info-buff-xp]]").toString();
            case MORE_XP_PER_DURATION:
                return this.translationHandler.translate("[[popup-scene.suggested-slot-info-buff-xp]]").toString();
            case PVE_TOURNAMENT_ENTRY_PER_DURATION:
            case PVP_TOURNAMENT_ENTRY_PER_DURATION:
                return this.translationHandler.translate("[[popup-scene.suggested-slot-info-buff-tournament-entry]]").toString();
            case CONSUMABLE_X_PER_DURATION:
            case CONSUMABLE_X_PER_MATCH:
                return this.translationHandler.translate("[[popup-scene.suggested-slot-info-buff-consumables]]").toString();
            default:
                return this.translationHandler.translate("[[popup-scene.suggested-slot-info-default]]").toString();
        }

    }

    /**
     * Checks the maps in the order DEFAULT, LEVEL, SPECIAL and returns the first that contains the
     * id, so an id present in several maps reports DEFAULT. UNKOWN means there is no config or no
     * match.
     */
    public QuizzyConfig.QuizzyCategory getQuizzyCategory(String id) {
        QuizzyConfig.QuizzyCategory category = QuizzyConfig.QuizzyCategory.UNKOWN;
        if (quizzyConfig != null) {
            if (quizzyConfig.getDefaultQuizzies().containsKey(id)) {
                category = QuizzyConfig.QuizzyCategory.DEFAULT;
            } else if (quizzyConfig.getLevelQuizzies() != null && quizzyConfig.getLevelQuizzies().containsKey(id)) {
                category = QuizzyConfig.QuizzyCategory.LEVEL;
            } else if (quizzyConfig.getSpecialQuizzies() != null && quizzyConfig.getSpecialQuizzies().containsKey(id)) {
                category = QuizzyConfig.QuizzyCategory.SPECIAL;
            }
        }
        return category;
    }

    /**
     * Prefers the level inventory and falls back to the special inventory; the result is null when
     * the id is in neither.
     */
    public UnlockedTierData getInventoryItem(InventoryResponse playerInventory, String quizzyId) {
        UnlockedTierData unlockedTierData;
        unlockedTierData = playerInventory.getLevelInventory().get(quizzyId);
        if (unlockedTierData == null) {
            unlockedTierData = playerInventory.getSpecialInventory().get(quizzyId);
        }
        return unlockedTierData;
    }

    /**
     * Maps a server tournament type, ignoring case, to a GameMode name. "sp_tournament" gives the
     * PVE_TOURNAMENT name and either PVP tournament type gives the PVP_TOURNAMENT name. Anything
     * else, null included, gives the NONE name.
     */
    public String getSlotTypeName(String serverType) {
        String retVal = QuizzyConfig.GameMode.NONE.toString();
        if ("SP_TOURNAMENT".equalsIgnoreCase(serverType)) {
            retVal = QuizzyConfig.GameMode.PVE_TOURNAMENT.toString();
        } else if ("PVP_TICKET_TOURNAMENT".equalsIgnoreCase(serverType) ||
                "PVP_TOURNAMENT".equalsIgnoreCase(serverType)) {
            retVal = QuizzyConfig.GameMode.PVP_TOURNAMENT.toString();
        }
        return retVal;
    }

    /**
     * Uses the same case-insensitive matching as getSlotTypeName and returns the matching
     * tournament entry buff type; unmatched input, null included, yields NONE.
     */
    public BuffType getBuffTypeForTournament(String serverType) {
        BuffType buffType = BuffType.NONE;
        if ("SP_TOURNAMENT".equalsIgnoreCase(serverType)) {
            buffType = BuffType.PVE_TOURNAMENT_ENTRY_PER_DURATION;
        } else if ("PVP_TICKET_TOURNAMENT".equalsIgnoreCase(serverType) ||
                "PVP_TOURNAMENT".equalsIgnoreCase(serverType)) {
            buffType = BuffType.PVP_TOURNAMENT_ENTRY_PER_DURATION;
        }
        return buffType;
    }

    /**
     * Returns null unless a buff is equipped for the slot and a player is loaded. The tier comes
     * from getEquippedTier, which falls back to the default quizzy's first tier.
     */
    public EquippedQuizzyAndBuff getQuizzySlotInfo(String gameType) {
        EquippedQuizzyAndBuff equippedQuizzyAndBuff = null;
        Player player = playerManager.getPlayer();
        EquippedBuff buff = buffsManager.getEquippedBuffBySlotType(gameType);
        if (buff != null && player != null) {
            Quizzy quizzyTier = getEquippedTier(gameType);
            if (quizzyTier != null) {
                equippedQuizzyAndBuff = new EquippedQuizzyAndBuff(quizzyTier,buff,gameType);
            }
        }
        return equippedQuizzyAndBuff;
    }

    /**
     * Resolves the slot's equipped quizzy through getQuizzy and picks the equipped tier index.
     * With no player, no equipped entry, no matching quizzy or no tier at that index, it uses tier
     * 0 of the default quizzy "0_0".
     */
    private Quizzy getEquippedTier(String slotType){
        Quizzy tier = null;
        Player player = playerManager.getPlayer();
        if (player != null) {
            EquippedQuizzy equippedQuizzy = player.equippedQuizzies!= null ? player.equippedQuizzies.get(slotType) : null;
            QuizzyInfo quizzyDetails = null;
            if (equippedQuizzy != null){
                quizzyDetails = getQuizzy(equippedQuizzy.getQuizzieId());
            }
            if (quizzyDetails != null) {
                tier = quizzyDetails.getQuizzyTierByIndex(equippedQuizzy.getTierNumber());
            }
        }
        if (tier == null){
            // This fallback needs "0_0" in the config; if getQuizzy returns null here, the call
            // throws NullPointerException.
            tier = getQuizzy("0_0").getQuizzyTierByIndex(0);
        }

        return tier;
    }

    /**
     * Returns the buff's amount only while its count is above zero. Count 2 with amount 50 gives
     * 50; count 0, or no buff at all, gives 0.
     */
    public int getEquippedBuffAmount(String slotType) {

        EquippedBuff buff = buffsManager.getEquippedBuffBySlotType(slotType);
        int retVal = 0;
        if (buff != null) {
            if (buff.getCount() > 0) {
                retVal = buff.getAmount();
            }
        }

        return retVal;
    }

    /**
     * Gives the English name of the slot's equipped tier, or "DEFAULT" when the tier or its name
     * is missing.
     */
    public String getQuizzyName(String slotType) {
        Quizzy quizzy = getEquippedTier(slotType);
        String res = "DEFAULT";
        if (quizzy != null && quizzy.getQuizzyName() != null) {
            res = quizzy.getQuizzyName().getEn();
        }
        return res;
    }

    /**
     * A null tier, or a tier without a buff, is treated as BuffType.NONE, which isAllowed rejects.
     */
    public boolean isBuffAllowedForTier(QuizzyConfig.GameMode type, Quizzy tier) {
        boolean retVal = false;
        BuffType buffType = BuffType.NONE;
        if (tier != null) {
            if (tier.getBuff() != null) {
                buffType = tier.getBuff().getType();
            }
        }
        retVal = isAllowed(type, buffType);
        return retVal;
    }

    /**
     * Decides whether a buff type applies in a game mode. XP buffs apply in every mode and
     * consumable buffs in every mode except PVP_TOURNAMENT. Each tournament entry buff applies
     * only in its matching tournament mode, while NONE and any unlisted type are rejected. A null
     * buffType makes the switch throw NullPointerException.
     */
    @Override
    public boolean isAllowed(QuizzyConfig.GameMode type, BuffType buffType) {
        boolean retVal = false;
        switch (buffType) {
            case NONE:
                retVal = false;
                break;
            case MORE_XP_PER_DURATION:
            case MORE_XP_PER_MATCH:
                retVal = true;
                break;
            case CONSUMABLE_X_PER_DURATION:
            case CONSUMABLE_X_PER_MATCH:
                retVal = !QuizzyConfig.GameMode.PVP_TOURNAMENT.equals(type);
                break;
            case PVE_TOURNAMENT_ENTRY_PER_DURATION:
                if (QuizzyConfig.GameMode.PVE_TOURNAMENT.equals(type)) {
                    retVal = true;
                }
                break;
            case PVP_TOURNAMENT_ENTRY_PER_DURATION:
                if (QuizzyConfig.GameMode.PVP_TOURNAMENT.equals(type)) {
                    retVal = true;
                }
        }

        return retVal;
    }

    /**
     * Produces the translated buff text for a slot. A missing or disallowed buff gives the
     * inactive text. An allowed buff gives a formatted string, or the no-powerups-left text when
     * no branch picked one. For example, an allowed MORE_XP_PER_DURATION buff with amount 20 and
     * count 3 formats its key with 20 and 3, while the same buff with count 0 falls through to
     * no-powerups-left.
     */
    @Override
    public String resolveKey(QuizzyConfig.GameMode gameMode, EquippedBuff buff) {
        String retVal = null;
        if (buff != null) {
            if (isAllowed(gameMode, buff.getType())) {
                switch (buff.getType()) {
                    case MORE_XP_PER_DURATION:
                        // Duration-based buffs show text only while their count is above zero; the
                        // per-match XP buff shows it with no count check.
                        if (buff.getCount() > 0)
                            retVal = this.translationHandler.translate(
                                    "[[play-topic.xp-per-match-duration]]", new Object[]{buff.getAmount(), buff.getCount()});
                        break;
                    case MORE_XP_PER_MATCH:
                        retVal = this.translationHandler.translate(
                                "[[play-topic.xp-per-match]]", new Object[]{buff.getAmount()});
                        break;
                    case CONSUMABLE_X_PER_DURATION:
                        if (buff.getCount() > 0) {
                            // Consumable lifelines other than FIFTY_FIFTY and RIGHT_ANSWER pick no
                            // text here and so end up with no-powerups-left.
                            if (LifelineType.FIFTY_FIFTY == buff.getConsumableType()) {
                                retVal = this.translationHandler.translate(
                                        "[[play-topic.fifty-fifty-per-duration]]", new Object[]{buff.getCount()});
                            } else if (LifelineType.RIGHT_ANSWER == buff.getConsumableType()) {
                                retVal = this.translationHandler.translate(
                                        "[[play-topic.right-answer-per-duration]]", new Object[]{buff.getCount()});
                            }
                        }
                        break;
                    case CONSUMABLE_X_PER_MATCH:
                        if (LifelineType.FIFTY_FIFTY == buff.getConsumableType()) {
                            retVal = this.translationHandler.translate(
                                    "[[play-topic.fifty-fifty-per-match]]", new Object[]{buff.getAmount()});
                        } else if (LifelineType.RIGHT_ANSWER == buff.getConsumableType()) {
                            retVal = this.translationHandler.translate(
                                    "[[play-topic.right-answer-per-match]]", new Object[]{buff.getAmount()});
                        }
                        break;
                    case PVE_TOURNAMENT_ENTRY_PER_DURATION:
                    case PVP_TOURNAMENT_ENTRY_PER_DURATION:
                        if (buff.getCount() > 0) {
                            retVal = this.translationHandler.translate(
                                    "[[play-topic.tournament-buckets-free-entry]]", new Object[]{buff.getCount()});
                        }
                        break;
                }

                //If allowed but no buffs left
                if (retVal == null) {
                    retVal = this.translationHandler.translate(
                            "[[quizzy.no-powerups-left]]").toString();
                }
            }
        }

        //If not allowed show buffs inactive
        if (retVal == null) {
            retVal = this.translationHandler.translate(
                    "[[quizzy-slot-popup.buffs_inactive]]").toString();
        }

        return retVal;
    }


    /**
     * Reads the FTUE raw resource into one string and parses it with a default Gson; read errors
     * are ignored and leave only the text read so far.
     */
    public FtueConfig loadFtueDetails() {
        InputStream ftueConfigStream
                = context.getResources().openRawResource(R.raw.ftue_details);
        Gson gson = new Gson();
        InputStreamReader reader = new InputStreamReader(ftueConfigStream);
        BufferedReader bufferedReader = new BufferedReader(reader);
        String line;
        StringBuilder readInput = new StringBuilder();
        try {
            while ((line = bufferedReader.readLine()) != null) {
                readInput.append(line).append('\n');
            }
        } catch (IOException ie) {
        }

        // A parse error thrown by fromJson is not caught here and reaches the caller.
        FtueConfig ftueConfigObj = gson.fromJson(readInput.toString(), FtueConfig.class);

        try {
            ftueConfigStream.close();
        } catch (IOException e) {
        }


        return ftueConfigObj;
    }
}
