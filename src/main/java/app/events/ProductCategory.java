/*
 * Enumerates store product categories. Each constant holds a string id that matches its
 * SerializedName, so the same text is both the Gson wire name and the toString result.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

public enum ProductCategory {

    @SerializedName("free_stuff")
    FreeStuff("free_stuff"),

    @SerializedName("best_deals")
    BestDeals("best_deals"),

    @SerializedName("boosters")
    Booster("boosters"),

    @SerializedName("remove_ads")
    RemoveAds("remove_ads"),

    @SerializedName("gem_pack")
    GemPack("gem_pack"),

    @SerializedName("bonus")
    Bonus("bonus"),

    @SerializedName("rewarded_ads")
    RewardedAds("rewarded_ads"),

    @SerializedName("quizcoin_pack")
    QuizCoin("quizcoin_pack"),

    @SerializedName("on_sale")
    Sales("on_sale"),
    @SerializedName("ticket_pack")
    TicketPack("ticket_pack"),

    @SerializedName("multi_pack")
    MultiPack("multi_pack"),

    @SerializedName("starter_pack")
    StarterPack("starter_pack"),

    @SerializedName("energy_pack")
    EnergyPack("energy_pack"),

    @SerializedName("energy_refill_pack")
    EnergyRefillPack("energy_refill_pack"),

    @SerializedName("vgp")
    VGP("vgp"),
    @SerializedName("mystery_box")
    MysteryBox("mystery_box"),
    @SerializedName("video_achievement")
    VideoAchievement("video_achievement");;

    /**
     * Kept equal to the constant's SerializedName value, so printing and JSON agree.
     */
    private final String id;

    ProductCategory(String id) {
        this.id = id;
    }

    /**
     * Returns the wire id rather than the constant name. For example, QuizCoin prints as
     * quizcoin_pack and Sales as on_sale, so concatenation and logging give the JSON form.
     */
    @Override
    public String toString() {
        return id;
    }
}
