/*
 * Title strings for level milestones: steps of 5 up to level 30, then steps of 10 up to level 100.
 * A name-based mapper needs keys like level_5.
 */
package app.events;

public class LevelTitles {

	public String level_5;
	public String level_10;
	public String level_15;
	public String level_20;
	public String level_25;
	public String level_30;
	public String level_40;
	public String level_50;
	public String level_60;
	public String level_70;
	public String level_80;
	public String level_90;
	public String level_100;
	
}
