/*
 * Contract mapping a player, topic or question to a String result, with two separate lookups for a
 * player.
 */
package com.solvotec.logic;

import app.events.Topic;
import com.solvotec.entities.game.Question;
import app.events.BasePlayer;

public interface ImgixPictureChooser {
  public String getWallpaper(BasePlayer player);
  public String getTopic(Topic topic);
  public String getQuestion(Question question);
  public String getPictureUrl(BasePlayer player);
}
