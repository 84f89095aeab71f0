/*
 * Contract between the lost-object form presenter and its screen: the view sends out field edits
 * and send clicks, and takes back field text and whether send is enabled.
 */
package com.calnelia.bataxi.passenger.screens.menu.lost_objects.lost_object;

import androidx.annotation.Nullable;

import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.Observable;

public interface ILostObjectView {

    void setButtonEnabled(boolean enabled);

    Observable<Nothing> sendClicks();
    Observable<String> nameChanges();
    Observable<String> descriptionChanges();

    void setName(@Nullable String name);
    void setDescription(@Nullable String description);
}
