/*
 * Carries a feed sort change event: the order switched from and to, plus the scene, tab and topic
 * where the change happened. All five fields are marked required, and Gson writes them under
 * snake_case keys, except topic, which keeps its field name. ChangedFrom and ChangedTo hold the
 * same two constants but are separate types, so each setter accepts only its own enum. The two
 * enum setters return this for chaining and the rest return void. Equality, hashing and toString
 * all reflect over the five fields.
 */
package com.solvotec.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;

import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class FeedSort implements Event {

	@Expose
	@SerializedName("changed_from")
	@NotNull
	private ChangedFrom changedFrom;

	@Expose
	@SerializedName("changed_to")
	@NotNull
	private ChangedTo changedTo;

	@Expose
	@SerializedName("current_scene")
	@NotNull
	private String currentScene;

	@Expose
	@SerializedName("current_tab")
	@NotNull
	private String currentTab;

	@Expose
	@NotNull
	private String topic;

	/**
	 * Nothing here stops changedFrom and changedTo from naming the same order; NEWEST prints as
	 * "Newest" through toString.
	 */
	public enum ChangedFrom {
		NEWEST("Newest"),
		BEST("Best");

		private static Map<String, ChangedFrom> valuesByLabel
			= new HashMap<String, ChangedFrom>();

		static {
			for (ChangedFrom changed_from : values()) {
				valuesByLabel.put(changed_from.label, changed_from);
			}
		}

		private final String label;

		ChangedFrom(final String label) {
			this.label = label;
		}

		@Override
		public String toString() {
			return label;
		}
	}

	public enum ChangedTo {
		NEWEST("Newest"),
		BEST("Best");

		private static Map<String, ChangedTo> valuesByLabel
			= new HashMap<String, ChangedTo>();

		static {
			for (ChangedTo changed_to : values()) {
				valuesByLabel.put(changed_to.label, changed_to);
			}
		}

		private final String label;

		ChangedTo(final String label) {
			this.label = label;
		}

		@Override
		public String toString() {
			return label;
		}
	}

	public FeedSort setChangedFrom(ChangedFrom changed_from) {
		this.changedFrom = changed_from;
		return this;
	}

	public FeedSort setChangedTo(ChangedTo changed_to) {
		this.changedTo = changed_to;
		return this;
	}

	public void setCurrentScene(String current_scene) {
		this.currentScene = current_scene;
	}

	public void setCurrentTab(String current_tab) {
		this.currentTab = current_tab;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	/**
	 * Reflective toString, hashCode and equals read all five fields, so changing a field after
	 * storing the event in a hashed collection changes its hash.
	 */
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

	@Override
	public int hashCode() {
		return HashCodeBuilder.reflectionHashCode(this);
	}

	@Override
	public boolean equals(Object obj) {
		return EqualsBuilder.reflectionEquals(this, obj);
	}
}
