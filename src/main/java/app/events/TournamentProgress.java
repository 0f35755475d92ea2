/*
 * Holds one progress record for a tournament: the tournament ID, a record ID, the topic slug, an
 * XP amount, a finished marker and three pack fields. Every field except xp is stored as a string,
 * including finished, packSize and packCount, so callers must convert those values themselves. The
 * getters and setters store and return values unchanged, with no validation or defaults. toString
 * lists every field for debugging.
 */
package app.events;

	public class TournamentProgress {

		private String tournamentId;
		private String id;
		private String topic_slug;
		private XpAmount xp;
		private String finished;
		private String pack;
		private String packSize;
		private String packCount;

		public String getTournamentId() {
			return tournamentId;
		}
		public void setTournamentId(String tournamentId) {
			this.tournamentId = tournamentId;
		}

		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}

		/**
		 * Named to match the snake_case field name topic_slug.
		 */
		public String getTopic_slug() {
			return topic_slug;
		}
		public void setTopic_slug(String topic_slug) {
			this.topic_slug = topic_slug;
		}

		/**
		 * Returns the shared XpAmount object itself, so changing its xp value also changes this
		 * record.
		 */
		public XpAmount getXp() {
			return xp;
		}
		public void setXp(XpAmount xp) {
			this.xp = xp;
		}

		public String getFinished() {
			return finished;
		}
		public void setFinished(String finished) {
			this.finished = finished;
		}
		public String getPack() {
			return pack;
		}
		public void setPack(String pack) {
			this.pack = pack;
		}
		public String getPackSize() {
			return packSize;
		}
		public void setPackSize(String packSize) {
			this.packSize = packSize;
		}
		public String getPackCount() {
			return packCount;
		}
		public void setPackCount(String packCount) {
			this.packCount = packCount;
		}

		@Override
		public String toString() {
			return "ClassPojo [tournamentId = " + tournamentId + ", id = " + id + ", topic_slug = " + topic_slug
					+ ", xp = " + xp + ", finished = " + finished+", pack = "+pack+", packSize = " + packSize
					+", packCount = "+packCount+"]";
		}
	}
