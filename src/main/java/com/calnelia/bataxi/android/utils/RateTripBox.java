/*
 * Five-star rating selector that inflates its layout and sets the section title from XML
 * attributes. Each tap is published as a rating from 1 to 5 on ratingSubject. Every star gets its
 * own RatingClickListener holding a zero-based index, which the listener turns into the one-based
 * rating. A tap does not redraw the stars; callers subscribe to ratingSubject and call
 * setNumberOfStarsClicked to show the selection.
 */
package com.calnelia.bataxi.android.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.domain.utils.DbC;

import io.reactivex.subjects.PublishSubject;

import org.jetbrains.annotations.NotNull;

public class RateTripBox extends ConstraintLayout {
    @NotNull
    public final PublishSubject<Integer> ratingSubject;
    @NonNull
    public final ImageView star1;
    @NonNull
    public final ImageView star2;
    @NonNull
    public final ImageView star3;
    @NonNull
    public final ImageView star4;
    @NonNull
    public final ImageView star5;

    public RateTripBox(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.ratingSubject = PublishSubject.create();

        inflate(context, R.layout.rate_selector_layout, this);
        View viewById = this.findViewById(R.id.rate_section_title);
        DbC.assertNotNull(viewById);
        TextView ratingTitle = (TextView) viewById;
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, com.calnelia.bataxi.android.R.styleable.TitleDescription, 0, 0);
        try {
            // Index 2 of the TitleDescription styleable is the title; when it is missing the value
            // is null, which setText shows as empty text.
            final String title = attributes.getString(2);
            ratingTitle.setText(title);
        } finally {
            attributes.recycle();
        }

        viewById = this.findViewById(R.id.star_1);
        DbC.assertNotNull(viewById);
        this.star1 = (ImageView) viewById;

        viewById = this.findViewById(R.id.star_2);
        DbC.assertNotNull(viewById);
        this.star2 = (ImageView) viewById;

        viewById = this.findViewById(R.id.star_3);
        DbC.assertNotNull(viewById);
        this.star3 = (ImageView) viewById;

        viewById = this.findViewById(R.id.star_4);
        DbC.assertNotNull(viewById);
        this.star4 = (ImageView) viewById;

        viewById = this.findViewById(R.id.star_5);
        DbC.assertNotNull(viewById);
        this.star5 = (ImageView) viewById;


        // Indices 0 to 4 become ratings 1 to 5 in RatingClickListener; for example, star3 with
        // index 2 emits 3.
        star1.setOnClickListener(new RatingClickListener(this, 0));
        star2.setOnClickListener(new RatingClickListener(this, 1));
        star3.setOnClickListener(new RatingClickListener(this, 2));
        star4.setOnClickListener(new RatingClickListener(this, 3));
        star5.setOnClickListener(new RatingClickListener(this, 4));
    }

    /**
     * stars must be 0 to 5: a value of 0 leaves every star unselected, 3 marks star1 to star3, and
     * a value above 5 throws ArrayIndexOutOfBoundsException.
     */
    public void setNumberOfStarsClicked(int stars) {
        ImageView[] stars_image = {
                this.star1,
                this.star2,
                this.star3,
                this.star4,
                this.star5,

        };

        // Reset every star to the unselected image, then mark the first ones as selected
        for (ImageView star : stars_image) {
            star.setImageResource(2131230894);
        }
        for (int i = 0; i < stars; i++) {
            stars_image[i].setImageResource(2131230817);
        }

    }
}
