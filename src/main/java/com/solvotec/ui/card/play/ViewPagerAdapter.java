/*
 * Builds one ViewPager page for each TournamentEntryFeePrizeInfo in the list. instantiateItem
 * inflates the bucket layout and fills the prize and fee texts. It then picks which fee views
 * show, based on the tournament type and on whether the equipped buff applies, and sets the league
 * title and crown through setBucketTitle. Finally it attaches a click listener that forwards the
 * entry's fields, plus the handler's coin and ticket counts, to the PlayTopicSceneHandler. Each
 * page is keyed by its own root view, which destroyItem removes from the container.
 */
package com.solvotec.ui.card.play;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solvotec.service.model.tournaments.TournamentEntryFeePrizeInfo;
import com.solvotec.ui.R;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.play.topic.PlayTopicSceneHandler;
import com.solvotec.ui.quizzy.EquippedBuffView;

import java.util.List;

import app.events.EquippedBuff;
import app.events.EquippedQuizzyAndBuff;
import app.events.Quizzy;

public class ViewPagerAdapter extends PagerAdapter {

    Context context;
    List<TournamentEntryFeePrizeInfo> listItems;
    PlayTopicSceneHandler handler ;


    public ViewPagerAdapter(Context context, List<TournamentEntryFeePrizeInfo> listItems, PlayTopicSceneHandler handler) {
        this.context = context;
        this.listItems = listItems;
        this.handler = handler;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with a null parent. The view is added to the container further down, only after
        // every binding step before it has succeeded.
        View bucketview = LayoutInflater.from(context).inflate(R.layout.tournament_buckets_view, null);
        // Any exception while binding is printed and swallowed. The view is still returned, but in
        // that case it was never added to the container.
        try {

            GothamTextView bucketLeagueText = (GothamTextView) bucketview.findViewById(R.id.bucket_league_text);
            GothamTextView coinCountTextView = (GothamTextView) bucketview.findViewById(R.id.coin_count);

            GothamTextView coinEntryFeeAmountText = (GothamTextView) bucketview.findViewById(R.id.coin_entry_fee_amount);
            GothamTextView plusText = (GothamTextView) bucketview.findViewById(R.id.plus_text);

            GothamTextView ticketEntryFeeAmountText = (GothamTextView) bucketview.findViewById(R.id.ticket_entry_fee_amount);
            ImageView imageView = (ImageView) bucketview.findViewById(R.id.league_crown_image);
            GothamTextView entryFeeText = (GothamTextView) bucketview.findViewById(R.id.entry_fee_text);

            LinearLayout entryFeeLayoutCurrency    = (LinearLayout) bucketview.findViewById(R.id.entry_fee_layout_currency);
            EquippedBuffView buffFreeEntryLayout   = (EquippedBuffView) bucketview.findViewById(R.id.buff_free_entry_layout);


            // Hidden by default. isFreeEntryView turns it back on only when an equipped buff has a
            // positive count.
            buffFreeEntryLayout.setVisibility(View.GONE);

            // Any locale not starting with "en", for example "de", shrinks the entry fee label to
            // 10sp.
            if(!handler.getLocale().startsWith("en"))
            {
                entryFeeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            }

            coinCountTextView.setText(listItems.get(position).prize);
            coinEntryFeeAmountText.setText(listItems.get(position).coinEntryFee);

            String ticketEntryFee   = listItems.get(position).ticketEntryFee;
            String tournamentType   = listItems.get(position).tournamentType ;


            // There are three cases. SP_TOURNAMENT hides the prize and the coin fee and shows only
            // the ticket fee. PVP_TICKET_TOURNAMENT with a non-empty ticket fee shows the coin
            // fee, the plus sign and the ticket fee. Every other case hides the plus sign and the
            // ticket fee. In each case an active free-entry buff replaces the whole currency row
            // instead.
            if ("SP_TOURNAMENT".equals(tournamentType)) {
                bucketview.findViewById(R.id.prize_view).setVisibility(View.GONE);
                bucketview.findViewById(R.id.prize_view_layout).setVisibility(View.INVISIBLE);
                coinEntryFeeAmountText.setVisibility(View.GONE);

                if(!isFreeEntryView(buffFreeEntryLayout, entryFeeLayoutCurrency))
                {
                    plusText.setVisibility(View.GONE);
                    ticketEntryFeeAmountText.setVisibility(View.VISIBLE);
                    ticketEntryFeeAmountText.setText(ticketEntryFee);
                }
            } else if ("PVP_TICKET_TOURNAMENT".compareTo(tournamentType)==0
                    && ticketEntryFee!=null && !ticketEntryFee.isEmpty()){

                if(!isFreeEntryView(buffFreeEntryLayout, entryFeeLayoutCurrency))
                {
                    plusText.setVisibility(View.VISIBLE);
                    ticketEntryFeeAmountText.setVisibility(View.VISIBLE);
                    ticketEntryFeeAmountText.setText(ticketEntryFee);
                }

            } else{
                if(!isFreeEntryView(buffFreeEntryLayout, entryFeeLayoutCurrency))
                {
                    plusText.setVisibility(View.GONE);
                    ticketEntryFeeAmountText.setVisibility(View.GONE);
                }
            }
            setBucketTitle(position, bucketLeagueText, imageView);
            // The listener captures position and reads the list again at click time. It sends the
            // position as a string (for example "2"), the raw fee and prize strings, and the
            // unformatted coin and ticket balances.
            bucketview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.onTournamentButtonClicked("" + position,
                            listItems.get(position).coinEntryFee,
                            listItems.get(position).prize,
                            listItems.get(position).tournamentId,
                            listItems.get(position).ticketEntryFee,
                            listItems.get(position).tournamentType,
                            handler.getCoinsWithoutFormatting(),
                            handler.getTicketsWithoutFormatting());
                }
            });
            container.addView(bucketview);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bucketview;

    }

    /**
     * Return true in case Quizzy Buff is to be rendered
     */
    @Nullable
    private boolean isFreeEntryView(EquippedBuffView buffFreeEntryLayout, LinearLayout entryFeeLayoutCurrency)
    {
        // Applies the buff view as a side effect. When there is a Quizzy and an equipped buff with
        // a count above zero, it shows the buff view, hides the currency row, fills in the buff
        // info and returns true. Otherwise it changes nothing and returns false. A null
        // EquippedQuizzyAndBuff counts as no buff.
        EquippedQuizzyAndBuff equippedQuizzyAndBuff = handler.getEquippedQuizzyAndBuff();
        Quizzy quizzy = null;
        EquippedBuff equippedBuff = null;
        if(equippedQuizzyAndBuff != null)
        {
            quizzy = equippedQuizzyAndBuff.getQuizzy();
            equippedBuff = equippedQuizzyAndBuff.getEquippedBuff();
        }
        if (quizzy != null && equippedBuff != null && equippedBuff.getCount() > 0)
        {
            buffFreeEntryLayout.setVisibility(View.VISIBLE);
            entryFeeLayoutCurrency.setVisibility(View.GONE);
            buffFreeEntryLayout.updateInfo(equippedQuizzyAndBuff);
            return true;
        }
        return false;
    }

    /**
     * An SP_TOURNAMENT entry gets the silver crown and a fixed title at any position. Other
     * entries take their league from the position, from 0 bronze up to 5 diamond, and any position
     * above 5 also shows diamond.
     */
    private void setBucketTitle(int position, GothamTextView title, ImageView imgView) {
        String tournamentType = listItems.get(position).tournamentType ;
        if ("SP_TOURNAMENT".equals(tournamentType)) {

            imgView.setImageResource(R.drawable.league_crown_silver);
            title.setText("[[generic-brt.tournaments]]");
        } else if (position == 0) {

            imgView.setImageResource(R.drawable.league_crown_bronze);
            title.setText(context.getResources().getString(R.string.tournament_bucket_bronze_league_text));

        } else if (position == 1) {

            imgView.setImageResource(R.drawable.league_crown_silver);
            title.setText(context.getResources().getString(R.string.tournament_bucket_silver_league_text));

        } else if (position == 2) {

            imgView.setImageResource(R.drawable.league_crown_gold);
            title.setText(context.getResources().getString(R.string.tournament_bucket_gold_league_text));

        } else if (position == 3) {

            imgView.setImageResource(R.drawable.league_crown_platinum);
            title.setText(context.getResources().getString(R.string.tournament_bucket_platinum_league_text));

        } else if (position == 4) {

            imgView.setImageResource(R.drawable.league_crown_crystal);
            title.setText(context.getResources().getString(R.string.tournament_bucket_crystal_league_text));

        } else if (position == 5) {

            imgView.setImageResource(R.drawable.league_crown_diamond);
            title.setText(context.getResources().getString(R.string.tournament_bucket_diamond_league_text));

        }else {

            imgView.setImageResource(R.drawable.league_crown_diamond);
            title.setText(context.getResources().getString(R.string.tournament_bucket_diamond_league_text));

        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Works because instantiateItem returns the inflated view itself as the page key.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The page count follows the list size, so an empty list gives an empty pager.
        return listItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key and the page view are the same object, so an identity check is enough.
        return view == object;
    }

}
