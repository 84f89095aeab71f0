/*
 * Handles a tap on a search result. A null item with the pin row enabled returns no address, an
 * incomplete address is copied back into the search box, and any other address hides the keyboard
 * and is returned to the activity.
 */
package com.fenmetix.callejero.ui.search;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.fenmetix.callejero.model.StandardizedAddress;

public final class AddressItemClickListener implements AdapterView.OnItemClickListener {
    public final AddressSearchActivity activity;

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        AddressSearchActivity searchActivity = this.activity;
        // A null item is what CallejeroAdapter.getItem returns for its trailing pin row when
        // showPin is set.
        if (searchActivity.resultsList.getItemAtPosition(position) == null && searchActivity.showPin) {
            searchActivity.returnSelectedAddress((StandardizedAddress)null);
        } else {
            StandardizedAddress address = (StandardizedAddress) searchActivity.resultsList.getItemAtPosition(position);
            // setQuery with submit false only refills the text without running a search, and the
            // trailing space separates the next typed word from the name.
            if (address.isIncomplete()) {
                // Put the name back into the search box so the user can keep typing
                searchActivity.searchView.setQuery(address.getName() + ' ', false);
            } else {
                View currentFocus = searchActivity.getCurrentFocus();
                // hideSoftInputFromWindow needs a window token, so the keyboard is hidden only
                // when some view holds focus.
                if (currentFocus != null) {
                    ((InputMethodManager)searchActivity.getSystemService("input_method")).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }

                searchActivity.returnSelectedAddress(address);
            }

        }
    }

    public AddressItemClickListener(AddressSearchActivity activity) {
        this.activity = activity;
    }
}
