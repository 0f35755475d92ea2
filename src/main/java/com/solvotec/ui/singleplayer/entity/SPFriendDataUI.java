/*
 * Holds friends' leaderboard rows, each a list of strings, passed in at construction.
 */
package com.solvotec.ui.singleplayer.entity;

import java.util.List;

/*
 * <p>SP FRIENDS DATA</p>
 */
public class SPFriendDataUI {

    public SPFriendDataUI(List<List<String>> friendsLeaderboards){

        friendNames = friendsLeaderboards;
    }

    public List<List<String>> friendNames;

}
