// Stand-in for adapters.CustomerCardItemAdapter of the repackaged MercadoPago SDK (no artifact
// exists): one row per saved card; a tapped row is reported to the listener.
package com.calnelia.bataxi.mercadopago.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnelia.bataxi.mercadopago.model.Card;

import java.util.List;

public class CustomerCardItemAdapter extends RecyclerView.Adapter<CustomerCardItemAdapter.ViewHolder> {

    public interface Listener {
        void onItemSelected(Card card);
    }

    public final List<Card> cards;
    public final Listener listener;

    public CustomerCardItemAdapter(List<Card> cards, Listener listener) {
        this.cards = cards;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(this, new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.item = cards.get(position);
        ((TextView) holder.itemView).setText(holder.item.getId());
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final CustomerCardItemAdapter outer;
        public Card item;

        public ViewHolder(CustomerCardItemAdapter outer, View itemView) {
            super(itemView);
            this.outer = outer;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            outer.listener.onItemSelected(item);
        }
    }
}
