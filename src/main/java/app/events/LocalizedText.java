/*
 * Gson-mapped text that holds one optional string per locale: de, en, fr, es, pt_BR and es_419,
 * with the last two stored in ptBR and es419. The fields are private and are read or written only
 * through the paired getters and setters. A locale missing from the JSON stays null, so callers
 * must handle absent translations themselves.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

public class LocalizedText {
	public String getDe() {
		return de;
	}

	public String getPtBR() {
		return ptBR;
	}

	public String getEs() {
		return es;
	}

	public String getEs419() {
		return es419;
	}

	public void setDe(String de) {
		this.de = de;
	}

	public void setPtBR(String ptBR) {
		this.ptBR = ptBR;
	}

	public void setEs(String es) {
		this.es = es;
	}

	public void setEs419(String es419) {
		this.es419 = es419;
	}

	@SerializedName("de")
	private java.lang.String de;

	public String getEn() {
		return en;
	}

	public void setEn(String en) {
		this.en = en;
	}

	@SerializedName("en")
	private java.lang.String en;

	public String getFr() {
		return fr;
	}

	public void setFr(String fr) {
		this.fr = fr;
	}

	@SerializedName("fr")
	private java.lang.String fr;

	@SerializedName("pt_BR")
	private java.lang.String ptBR;

	@SerializedName("es")
	private java.lang.String es;

	@SerializedName("es_419")
	private java.lang.String es419;
}
