/*
 * Maps widget kinds and link kinds to the lowercase, hyphenated strings used for them in
 * collection JSON; each constant holds its string and hands it out through getValue.
 */
package com.solvotec.logic.topics;

/**
 * Constants used in collection related JSON objects.
 */
public class CollectionWidgetHelper {

	/**
	 * Constants for collection and widget schemas.
	 */
	public static enum WidgetType {
		BANNER("banner"), 
		EMBEDDED_COLLECTION("embedded-collection"), 
		CURATED_TOPIC_LIST("curated-topics"),
		;
		
		private String value;
		
		WidgetType(String value) {
			this.value = value;
		}
		
		/**
		 * Returns the JSON string rather than name(); for example, CURATED_TOPIC_LIST gives
		 * "curated-topics".
		 */
		public String getValue() {
			return value;
		}
	}
	
	public static enum LinkType {
		COLLECTION_ID("collection-id"), 
		TOPIC_SLUG("topic-slug"), 
		HREF("href"),
		;
		
		private String value;
		
		LinkType(String value) {
			this.value = value;
		}
		
		public String getValue() {
			return value;
		}
	}
}
