/*
 * Holds an entry event: the EnterThrough route plus the current scene and tab, each marked
 * @NotNull and sent under snake_case JSON keys. All three setters return void, so calls cannot be
 * chained. toString, hashCode and equals reflect over the three fields, so an unset field counts
 * as null on both sides of a comparison.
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

public class First20Open implements Event {

	@Expose
	@SerializedName("current_scene")
	@NotNull
	private String currentScene;

	@Expose
	@SerializedName("current_tab")
	@NotNull
	private String currentTab;

	@Expose
	@SerializedName("enter_through")
	@NotNull
	private EnterThrough enterThrough;

	public enum EnterThrough {
		LOGIN("Login"),
		SIGNUP("Signup"),
		UPDATE("Update");

		private static Map<String, EnterThrough> valuesByLabel
			= new HashMap<String, EnterThrough>();

		static {
			for (EnterThrough enterThrough : values()) {
				valuesByLabel.put(enterThrough.label, enterThrough);
			}
		}

		private final String label;

		EnterThrough(final String label) {
			this.label = label;
		}

		@Override
		public String toString() {
			return label;
		}
	}

	public void setCurrentScene(String current_scene) {
		this.currentScene = current_scene;
	}

	public void setCurrentTab(String current_tab) {
		this.currentTab = current_tab;
	}

	public void setEnterThrough(EnterThrough enter_through) {
		this.enterThrough = enter_through;
	}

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
