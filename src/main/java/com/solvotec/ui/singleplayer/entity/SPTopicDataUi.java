package com.solvotec.ui.singleplayer.entity;

/*
 * <p>SP QUESTION DATA</p>
 */
public class SPTopicDataUi {
    /*
     * 	TOPIC_NAME IS A CASED STRING DEFINING
     * 	WHICH TOPIC QUESTION CATEGORY THE USER
     * 	WAS DROPPED INTO
     *
     *  TOPIC_CATEGORY IS A SLUG STRING REFERRING
     *  TO A TOPIC CATEGORY THAT THE USER
     *  WAS DROPPED INTO
     */
    public String topicName;
    public String topicSlug;
    public String topicCategory;
    // SCORE OF THE PLAYER WHO IS CURRENTLY PLAYING
    public int playerScore;
    // "WE ARE AT QUESTION NUMBER ' round '"
    public int round;
    public int coinStatus;
    /**
     * AnswerIncorrectScene builds its button label from this: exactly 1 gives "Use 1 coin", any
     * other value uses "coins".
     */
    public int costCoin;


}
