/*
 * Holds the outcome of one battle: its number, a result of Won, Lost or Draw, a score, and a count
 * of seen questions. Nothing in the class assigns the fields, so values arrive through reflection,
 * such as Gson reading JSON. The range constraints are checked only when a validator runs.
 */
package com.solvotec.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;

import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.DecimalMax;
import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PlayAlongBattle implements Event
{

	/**
	 * Both bounds are inclusive, so 1 and 8 pass while 0 and 9 fail validation. The score field
	 * below has no bounds, so a negative score passes.
	 */
	@Expose
	@SerializedName("battle_number")
	@DecimalMin(value = "1")
	@DecimalMax(value = "8")
	@NotNull
	private Integer	battleNumber;
	@Expose
	@NotNull
	private Result	result;
	@Expose
	@NotNull
	private Integer	score;
	/**
	 * The inclusive range is 0 to 7, one less at each end than battleNumber's range.
	 */
	@Expose
	@SerializedName("seen_questions")
	@DecimalMin(value = "0")
	@DecimalMax(value = "7")
	@NotNull
	private Integer	seenQuestions;


	@Override
	public String toString()
	{
		return ToStringBuilder.reflectionToString(this);
	}

	@Override
	public int hashCode()
	{
		return HashCodeBuilder.reflectionHashCode(this);
	}

	@Override
	public boolean equals(final Object other)
	{
		return EqualsBuilder.reflectionEquals(this, other);
	}

	public enum Result
	{
		WON("Won"),
		LOST("Lost"),
		DRAW("Draw");

		private final String						label;
		private static Map<String, Result>	labelMap	= new HashMap<String, Result>();

		private Result(final String label)
		{
			this.label = label;
		}

		static
		{
			final Result[] values = values();
			for (final Result value : values)
			{
				labelMap.put(value.label, value);
			}
		}

		@Override
		public String toString()
		{
			return label;
		}
	}

}
