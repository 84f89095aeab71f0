/*
 * Adapts a list of addresses for a list view, optionally adding one pin row after them. Address
 * rows show a place or address icon and the display name, with matches of the query's words in
 * bold. The pin row uses a separate view type, its own layout and a null item. getCount, getItem,
 * getItemViewType and getViewTypeCount all depend on showPin and the list size, so they must
 * change together.
 */
package com.fenmetix.callejero.ui.search.adapter;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.fenmetix.callejero.model.StandardizedAddress;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class CallejeroAdapter extends BaseAdapter {
    public final boolean showPin;
    public final List<StandardizedAddress> addresses;
    public final String[] searchTerms;

    public CallejeroAdapter(List<StandardizedAddress> addresses, String query, boolean showPin) {
        super();
        this.showPin = showPin;
        this.addresses = addresses;

        // Splits on runs of whitespace, so "av  corrientes" gives ["av", "corrientes"]. Each term
        // is later compiled as a regular expression.
        this.searchTerms = query.split("\\s+");
    }

    @Override
    public final int getCount() {
        int size = this.addresses.size();
        return this.showPin ? size + 1 : size;
    }

    @Override
    public final Object getItem(int position) {
        // With showPin and 3 addresses, getCount is 4, so position 3 passes 3 + 1 == 4 and returns
        // null. Other positions index the list directly.
        return this.showPin && position + 1 == this.getCount() ? null : this.addresses.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup viewGroup) {
        if (this.getItemViewType(position) == 1) {
            // The pin layout is inflated fresh each time, and convertView is not reused for it.
            return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_search_pin, viewGroup, false);
        }

        View view = convertView;
        if (convertView == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_search_result, viewGroup, false);
        }

        StandardizedAddress address = this.addresses.get(position);
        ImageView icon = (ImageView)view.findViewById(R.id.ImageView);
        if (address.isPlace()) {
            icon.setImageResource(R.drawable.bandera1);
        } else {
            icon.setImageResource(R.drawable.direccion1);
        }

        TextView view1 = view.findViewById(R.id.search_result_name);
        String name = address.getDisplayName();
        SpannableString spannableString = new SpannableString(name);
        int searchTermsLength = this.searchTerms.length;
        int counter;

        // Bold every part of the name that matches a search term
        for(counter = 0; counter < searchTermsLength; ++counter) {
            String term = searchTerms[counter];

            try {
                // Terms are case-insensitive regular expressions, so "a.b" also matches "axb".
                // Terms that fail to compile are skipped by the catch below.
                Matcher matcher = Pattern.compile(term, Pattern.CASE_INSENSITIVE).matcher(spannableString);

                while(matcher.find()) {
                    // Spans leave the text unchanged, so the matcher keeps scanning the same
                    // characters.
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), 0);
                }
            } catch (PatternSyntaxException ex) {
                // ignore
            }
        }

        view1.setText(spannableString);
        return view;
    }

    @Override
    public final int getItemViewType(int position) {
        // Same test as getItem: only index addresses.size() is the pin row, and only with showPin.
        return position == this.addresses.size() && this.showPin ? 1 : 0;
    }

    @Override
    public final int getViewTypeCount() {
        // A list view needs this count to exceed every value getItemViewType returns: 0 and 1 with
        // the pin row, only 0 without it.
        return this.showPin ? 2 : 1;
    }
}
