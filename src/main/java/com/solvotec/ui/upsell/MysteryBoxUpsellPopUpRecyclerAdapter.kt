/*
 * Binds a list of store products to cards in a mystery box upsell pop-up, showing each product's
 * title, description, price and icon. The price button shows the ticket price when one exists and
 * the gems price otherwise, and the scene handler decides whether the player can afford it.
 * Picasso and the Imgix handler are injected when a view holder is created, so binding relies on
 * RecyclerView creating holders before binding them. Purchase and info taps on a card go back to
 * the scene handler.
 */
package com.solvotec.ui.upsell

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.events.StoreProduct
import com.solvotec.ui.R
import com.solvotec.ui.core.base.Injector
import com.solvotec.ui.core.imageview.TintableImageView
import com.solvotec.ui.core.imgix.ImgixHandler
import com.solvotec.ui.core.imgix.ImgixImageTarget
import com.solvotec.ui.core.typeface.GothamTextView
import com.squareup.picasso.Picasso
import javax.inject.Inject

class MysteryBoxUpsellPopUpRecyclerAdapter(private val upsellCards: ArrayList<StoreProduct>,
                                           private val mysteryBoxUpsellPopUpSceneHandler: MysteryBoxUpsellPopUpSceneHandler) :
        RecyclerView.Adapter<MysteryBoxUpsellPopUpRecyclerAdapter.ViewHolder>() {

    private val LOGTAG = MysteryBoxUpsellPopUpRecyclerAdapter::class.java.canonicalName

    /**
     * Set by the Injector in onCreateViewHolder; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var picasso: Picasso
    @Inject lateinit var imgixHandler: ImgixHandler

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val upsellProduct = upsellCards.get(position)
        holder.itemView.findViewById<GothamTextView>(R.id.promotional_product_title)
                .setText(upsellProduct.title)
        holder.itemView.findViewById<GothamTextView>(R.id.promotional_product_desc)
                .setText(upsellProduct.description)
        holder.itemView.findViewById<GothamTextView>(R.id.promotional_product_button)
                .setText(upsellProduct.ticketPrice?.toString())

        // The button text is white when the scene handler says the player can pay, and red
        // otherwise.
        if (canAffordPurchase(upsellProduct))
            (holder.itemView.findViewById(R.id.promotional_product_button) as GothamTextView)
                .setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
        else
            (holder.itemView.findViewById(R.id.promotional_product_button) as GothamTextView)
                .setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.red_primary))

        // Example: ticketPrice 50 shows "50" with the ticket icon; ticketPrice null and gemsPrice
        // 200 shows "200" with the gem icon.
        if (upsellProduct.ticketPrice != null) {
            (holder.itemView.findViewById(R.id.promotional_product_button) as GothamTextView)
                .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_ticket_small, 0)
            (holder.itemView.findViewById(R.id.promotional_product_button) as GothamTextView)
                .setText(upsellProduct.ticketPrice?.toString())
        }
        else {
            (holder.itemView.findViewById(R.id.promotional_product_button) as GothamTextView)
                .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.gem_icon, 0)
            (holder.itemView.findViewById(R.id.promotional_product_button) as GothamTextView)
                .setText(upsellProduct.gemsPrice?.toString())
        }

        // The icon URL is rewritten for the mystery box store icon target, and a transparent
        // placeholder fills the image until Picasso finishes loading.
        val icon = imgixHandler.modifyUrl(upsellProduct.icon, ImgixImageTarget.MYSTERY_BOX_STORE_ICON)

        picasso.load(icon)
                .placeholder(R.drawable.rectangle_transparant)
                .into(holder.itemView.findViewById(R.id.promotional_product_image) as ImageView)
    }

    /**
     * Checks the same currency the button shows. When ticketPrice is null, gemsPrice must be
     * non-null, or the !! throws a NullPointerException during binding.
     */
    private fun canAffordPurchase(upsellProduct: StoreProduct): Boolean {
        // Products with a ticket price are paid in tickets, all others in gems
        val ticketPrice = upsellProduct.ticketPrice
        if (ticketPrice != null)
            return mysteryBoxUpsellPopUpSceneHandler.canAffordTickets(ticketPrice)
        return mysteryBoxUpsellPopUpSceneHandler.canAffordGems(upsellProduct.gemsPrice!!)
    }

    override fun getItemCount(): Int {
        return upsellCards.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.popup_upsell_item_mystery_box, parent, false)
        (parent.context as Injector).inject(this)
        return ViewHolder(view)
    }

    /**
     * Inner, so its listeners can reach the adapter's handlers. Listeners are attached once per
     * holder and read adapterPosition only when clicked, so a recycled holder reports its current
     * row.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            itemView.findViewById<GothamTextView>(R.id.promotional_product_button)
                    .setOnClickListener { onItemClick(adapterPosition) }
            itemView.findViewById<TintableImageView>(R.id.info_btn)
                .setOnClickListener { infoBtnClicked() }
        }
    }


    fun onItemClick(position: Int) {
        // A click while the holder has no position (adapterPosition -1) makes get throw; the catch
        // logs this instead of crashing.
        try {
            val storeProduct = upsellCards.get(position)
            mysteryBoxUpsellPopUpSceneHandler.onTradeProduct(storeProduct)
        } catch (e: Exception) {
            Log.e(LOGTAG, "onItemClick: " , e.cause)
        }
    }

    fun infoBtnClicked() {
        mysteryBoxUpsellPopUpSceneHandler.onMysteryBoxInfoBtnClick()
    }
}
