/*
 * Wraps how a match ended in a single State value. It maps that value to display text for live,
 * history and single-player screens, and to a randomly picked banter string for the rematch scene.
 * Parceling writes only the enum ordinal, so the order of the State constants is part of the
 * parcel format. Outcomes are grouped the same way throughout: PLAYER_WON and both
 * opponent-surrender states count as a win, while OPPONENT_WON and both player-surrender states
 * count as a loss.
 */
package com.solvotec.ui.endgame.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.solvotec.ui.R;

import java.util.Random;

public class Result implements Parcelable
    {

    /**
     * Banter pools are instance fields built per Result. The rematch method picks one entry at
     * random, so each array length sets the range of indices it can choose.
     */
    protected final String[] resultVictoryBanter = new String[]{
            "[[game-ended-scene.victory-banter-1]]",
            "[[game-ended-scene.victory-banter-2]]",
            "[[game-ended-scene.victory-banter-3]]",
            "[[game-ended-scene.victory-banter-4]]",
            "[[game-ended-scene.victory-banter-5]]"};


    protected final String[] resultDefeatBanter = new String[]{
            "[[game-ended-scene.defeat-banter-1]]",
            "[[game-ended-scene.defeat-banter-2]]",
            "[[game-ended-scene.defeat-banter-3]]"};


    protected final String[] resultTieBanter = new String[]{
            "[[game-ended-scene.tie-banter-1]]",
            "[[game-ended-scene.tie-banter-2]]"};

    /**
     * Constants are parceled by ordinal. Inserting or reordering constants changes what previously
     * written numbers decode to, so new ones belong at the end.
     */
    public enum State
        {
        PLAYER_WON,
        OPPONENT_WON,
        DRAW,
        ERROR,
        PLAYER_SURRENDERED,
        OPPONENT_SURRENDERED,
        ASYNC_INITIAL,
        ASYNC_PLAYER_SURRENDERED,
        ASYNC_OPPONENT_SURRENDERED
        }


    public State endState;

    public Result(State endState)
        {
        this.endState = endState;
        }

    /**
     * Turns the stored ordinal back into a State by indexing values(). A number outside 0..8
     * throws ArrayIndexOutOfBoundsException.
     */
    public Result(Parcel in)
        {
        this.endState = Result.State.values()[in.readInt()];
        }

    public static final Creator CREATOR = new Creator()
        {
        @Override
        public Result createFromParcel(Parcel in)
            {
            return new Result(in);
            }

        @Override
        public Result[] newArray(int size)
            {
            return new Result[size];
            }
        };

    @Override
    public int describeContents()
        {
        return 0;
        }

    @Override
    public void writeToParcel(Parcel dest, int flags)
        {
        // Writes only the ordinal, so a null endState throws NullPointerException here.
        dest.writeInt(endState.ordinal());
        }

    /**
     * Each of the nine State constants has a case. The empty-string default is reached only if a
     * constant is added without a matching case. ASYNC_INITIAL maps to the turn-waiting text
     * instead of an outcome.
     */
    public String getLiveGameResultText(Context context)
        {
        switch (endState)
            {
            case PLAYER_WON:
            case OPPONENT_SURRENDERED:
            case ASYNC_OPPONENT_SURRENDERED:
                return context.getString(R.string.game_result_scene_win);

            case DRAW:
                return context.getString(R.string.game_result_scene_tie);

            case OPPONENT_WON:
            case PLAYER_SURRENDERED:
            case ASYNC_PLAYER_SURRENDERED:
                return context.getString(R.string.game_result_scene_lose);

            case ERROR:
                return context.getString(R.string.game_result_scene_error);

            case ASYNC_INITIAL:
                return context.getString(R.string.game_result_scene_their_turn);

            default:
                return "";
            }
        }

    /**
     * Draws a fresh Random for each call and takes nextInt(pool length), which ranges from 0 to
     * length minus 1. A win picks one of 5 entries (indices 0–4), a loss one of 3, and a draw one
     * of 2. ERROR and the ASYNC_INITIAL state fall to the default branch and return the
     * error-title string.
     */
    public String getResultBanterForRematchScene()
        {
        String banter;

        switch (endState)
            {
            case PLAYER_WON:
            case OPPONENT_SURRENDERED:
            case ASYNC_OPPONENT_SURRENDERED:
                Random randomVictory = new Random();
                int winIndex = randomVictory.nextInt(resultVictoryBanter.length);
                banter = resultVictoryBanter[winIndex];
                break;

            case OPPONENT_WON:
            case PLAYER_SURRENDERED:
            case ASYNC_PLAYER_SURRENDERED:
                Random randomDefeat = new Random();
                int defeatIndex = randomDefeat.nextInt(resultDefeatBanter.length);
                banter = resultDefeatBanter[defeatIndex];
                break;

            case DRAW:
                Random randomTie = new Random();
                int tieIndex = randomTie.nextInt(resultTieBanter.length);
                banter = resultTieBanter[tieIndex];
                break;

            default:
                banter = "[[generic.error-title]]";
                break;
            }

        return banter;
        }

    /**
     * Only the win group and the loss group get history-specific resources. DRAW, ERROR and
     * ASYNC_INITIAL fall through to getLiveGameResultText, so they show the same text as the live
     * screen.
     */
    public String getHistoryGameResultText(Context context)
        {
        switch (endState)
            {
            case PLAYER_WON:
            case OPPONENT_SURRENDERED:
            case ASYNC_OPPONENT_SURRENDERED:
                return context.getString(R.string.game_result_scene_won);

            case OPPONENT_WON:
            case PLAYER_SURRENDERED:
            case ASYNC_PLAYER_SURRENDERED:
                return context.getString(R.string.game_result_scene_lost);

            default:
                return getLiveGameResultText(context);
            }
        }

    /**
     * Only PLAYER_WON and ERROR produce text. Every other state, including DRAW and the surrender
     * states, returns an empty string.
     */
    public String getSinglePlayerGameResultText(Context context)
        {
        switch (endState)
            {
            case PLAYER_WON:
                return context.getString(R.string.game_result_scene_win);

            case ERROR:
                return context.getString(R.string.game_result_scene_error);

            default:
                return "";
            }
        }

    /**
     * True for ASYNC_INITIAL and ASYNC_PLAYER_SURRENDERED only; ASYNC_OPPONENT_SURRENDERED returns
     * false.
     */
    public boolean isInitialAsyncGame()
        {
        return (endState == State.ASYNC_INITIAL || endState == State.ASYNC_PLAYER_SURRENDERED);
        }
    }
