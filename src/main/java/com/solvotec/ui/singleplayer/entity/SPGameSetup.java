/*
 * Pairs a chosen topic with a player, both given to the constructor and kept as public fields.
 */
package com.solvotec.ui.singleplayer.entity;

import com.solvotec.ui.game.entity.Player;
import com.solvotec.ui.play.entities.TopicUi;

/*
 * <p>SP GAME SETUP</p>
 */
public class SPGameSetup {

    public SPGameSetup(TopicUi topic, Player player) {
        this.topic = topic;
        this.player = player;
    }
    public TopicUi topic;
    public Player player;

}
