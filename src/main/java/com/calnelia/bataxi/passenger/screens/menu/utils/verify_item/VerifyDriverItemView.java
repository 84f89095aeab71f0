package com.calnelia.bataxi.passenger.screens.menu.utils.verify_item;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calnelia.bataxi.domain.utils.DbC;

/**
 * Represents the view of an item made of an image and a text.
 */
public final class VerifyDriverItemView
        extends ConstraintLayout {

    @NonNull public final SimpleDraweeView imageView;
    @NonNull public final TextView textView;

    /**
     * Both child views must exist in car_driver_item; the DbC checks fail before the casts
     * otherwise.
     */
    public VerifyDriverItemView(Context context) {
        super(context);
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.car_driver_item, this);
        View image = findViewById(R.id.item_image);
        DbC.assertNotNull(image);
        imageView = (SimpleDraweeView) image;
        View txt = findViewById(R.id.item_text);
        DbC.assertNotNull(txt);
        textView = (TextView) txt;
    }

    /**
     * Sets the url of the image to be displayed on the item
     *
     * @param url The url of the image
     */
    public void setImage(String url) {
        imageView.setImageURI(url);
    }


    /**
     * Sets the text to be displayed on the item
     *
     * @param item The text to show
     */
    public void setText(String item) {
        textView.setText(item);
    }
}
