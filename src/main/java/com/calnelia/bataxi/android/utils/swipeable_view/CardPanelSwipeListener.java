/*
 * Ties vertical fling handling to one CardPanelView; OnVerticalSwipeListener casts itself to this
 * class to reach panel.
 */
package com.calnelia.bataxi.android.utils.swipeable_view;

import android.content.Context;

class CardPanelSwipeListener extends OnVerticalSwipeListener {

    public final CardPanelView panel;

    public CardPanelSwipeListener(CardPanelView panel, Context context) {
        super(context);

        this.panel = panel;
    }

}
