/*
 * Holds one page of mutual follows and their overall count.
 */
package com.solvotec.entities.player;

import com.solvotec.entities.Paging;

import java.util.List;

public class MutualFollows {

	public MutualFollowsPaging paging;
	public List<Player> players;

	public int total() {
		// Uses the paging total when paging is present; otherwise counts the loaded players, and
		// then players must be non-null.
		return paging != null ? paging.total : players.size();
	}

	public static class MutualFollowsPaging extends Paging {
		private int total;

		public MutualFollowsPaging(String next, String previous) {
			super(next, previous);
		}
	}
}
