/*
 * Holds one TcSource event as mutable fields, marked with @Expose and @SerializedName for Gson and
 * filled through chained setters that each return the same instance. Bean Validation annotations
 * state the limits a validator checks: amt, cost, source and sourceType must be present, and amt
 * and cost must not be below zero. Equality, hashing and the text form are all built by reflection
 * over the fields, so they reflect every value set. The nested SourceType enum gives each constant
 * a label that toString returns.
 */
package com.solvotec.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;
import com.solvotec.schemas.GluEvent;

import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class TcSource implements Event, GluEvent {

    /**
     * A validator rejects null or any value under zero, so 0.0 passes and -0.5 fails; cost below
     * carries the same two limits.
     */
    @Expose
    @DecimalMin("0")
    @NotNull
    private Double amt;
    @Expose
    @DecimalMin("0")
    @NotNull
    private Double cost;
    @Expose
    private String cur;
    @Expose
    @SerializedName("current_scene")
    private String currentScene;
    @Expose
    @SerializedName("current_tab")
    private String currentTab;
    @Expose
    @SerializedName("product_id")
    private String productId;
    @Expose
    @NotNull
    private String source;
    /**
     * Required; toString on the constant gives its label, so PV_P prints as "PvP" rather than its
     * Java name.
     */
    @Expose
    @SerializedName("source_type")
    @NotNull
    private SourceType sourceType;
    @Expose
    @SerializedName("tnmt_bet")
    private Integer tnmtBet;
    @Expose
    @SerializedName("tnmt_end_dt")
    private String tnmtEndDt;
    @Expose
    @SerializedName("tnmt_name")
    private String tnmtName;
    @Expose
    @SerializedName("tnmt_start_dt")
    private String tnmtStartDt;
    @Expose
    @SerializedName("u_tc_balance")
    private Integer uTcBalance;

    /**
     * Each setter stores the value as given and returns this, so calls chain, as in new
     * TcSource().setAmt(1.0).setCost(0.0); none of them checks the validation limits.
     */
    public TcSource setCost(Double cost) {
        this.cost = cost;
        return this;
    }

    public TcSource setCurrentScene(String currentScene) {
        this.currentScene = currentScene;
        return this;
    }

    public TcSource setCurrentTab(String currentTab) {
        this.currentTab = currentTab;
        return this;
    }

    public TcSource setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public TcSource setCur(String cur) {
        this.cur = cur;
        return this;
    }

    public TcSource setAmt(Double amt) {
        this.amt = amt;
        return this;
    }

    public TcSource setSource(String source) {
        this.source = source;
        return this;
    }

    public TcSource setSourceType(SourceType sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public TcSource setTnmtName(String tnmtName) {
        this.tnmtName = tnmtName;
        return this;
    }

    public TcSource setTnmtStartDt(String tnmtStartDt) {
        this.tnmtStartDt = tnmtStartDt;
        return this;
    }

    public TcSource setTnmtEndDt(String tnmtEndDt) {
        this.tnmtEndDt = tnmtEndDt;
        return this;
    }

    public TcSource setTnmtBet(Integer tnmtBet) {
        this.tnmtBet = tnmtBet;
        return this;
    }

    public TcSource setUTcBalance(Integer uTcBalance) {
        this.uTcBalance = uTcBalance;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Hashes every non-static, non-transient field, so the result changes after any setter call;
     * an instance used as a map key or set element must not be changed while it is stored there.
     */
    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object o) {
        return EqualsBuilder.reflectionEquals(this, o);
    }

    public enum SourceType {
        IAP("IAP"),
        AD("AD"),
        PV_P("PvP"),
        DC("DC");

        /**
         * Maps each label, such as "PvP", to its constant; keys are case-sensitive, so "pvp" finds
         * nothing.
         */
        private static Map<String, SourceType> byLabel = new HashMap<String, SourceType>();

        private final String label;

        SourceType(String label) {
            this.label = label;
        }

        public String toString() {
            return label;
        }

        static {
            // The map is filled here, after all constants exist, because an enum constructor may
            // not touch a non-constant static field such as byLabel.
            for (SourceType item : SourceType.values()) {
                byLabel.put(item.label, item);
            }
        }
    }

}
