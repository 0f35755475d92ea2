package com.solvotec.logic;

import com.solvotec.entities.Topic;
import com.solvotec.entities.game.Question;
import com.solvotec.entities.player.Player;

/**
 * Chooses a picture string for a player, topic or question.
 */
public interface ImgixPictureChooser {
  public String getWallpaper(Player player);
  public String getTopic(Topic topic);
  public String getQuestion(Question question);
  public String getPictureUrl(Player player);
}
