/*
 * Inflates a Fresco drawee view whose image hierarchy is configured from XML attributes. The
 * constructor visits each styled attribute set on the tag. Most values go into the
 * GenericDraweeHierarchyBuilder, while corner flags, the corner radius and the rotation angle are
 * kept in locals. After the attribute array is recycled, start/end flags are folded into the
 * absolute corners for the layout direction, and a positive radius becomes per-corner radii. Only
 * then is the builder turned into the hierarchy passed to setHierarchy.
 */
package com.facebook.drawee.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.common.internal.Preconditions;
import com.facebook.drawee.R;
import com.facebook.drawee.drawable.AutoRotateDrawable;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchyInflater;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.systrace.FrescoSystrace;
import com.facebook.infer.annotation.Nullsafe;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * A {@link DraweeView} implementation that displays a {@link
 * com.facebook.drawee.generic.GenericDraweeHierarchy}.
 */
@Nullsafe
public class GenericDraweeView extends DraweeView<GenericDraweeHierarchy> {

  public GenericDraweeView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    FrescoSystrace.d();
    FrescoSystrace.d();

    Resources resources = context.getResources();
    GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(resources);

    // All eight flags start true, so a corner stays rounded unless an attribute sets it false.
    // With a null attrs no radii are written anyway, because radiusPx stays 0.
    boolean topLeftRound = true;
    boolean topRightRound = true;
    boolean bottomLeftRound = true;
    boolean bottomRightRound = true;

    boolean topStart = true;
    boolean topEnd = true;
    boolean bottomStart = true;
    boolean bottomEnd = true;

    int radiusPx = 0;
    int autoRotateAngle = 0;
    // Load up image and scale attributes
    if (attrs != null) {
      TypedArray gdhAttrs =
          context.obtainStyledAttributes(attrs, R.styleable.a);
      try {
        // getIndexCount covers only the attributes set on the tag, so unset ones keep the
        // builder's defaults and the locals' defaults.
        int nbAttrs = gdhAttrs.getIndexCount();
        for (int i = 0; i < nbAttrs; i++) {
          int attr = gdhAttrs.getIndex(i);

          // Each index is matched by value. An index not listed falls through every branch and is
          // ignored.
          if (attr == 0) {
            builder.l = GenericDraweeHierarchyInflater.c(gdhAttrs, attr);
          } else if (attr == 6) {
            builder.d = GenericDraweeHierarchyInflater.a(context, gdhAttrs, attr);
          } else if (attr == 8) {
            Drawable pressedStateDrawable =
                GenericDraweeHierarchyInflater.a(context, gdhAttrs, attr);
            // A missing drawable clears builder.o. Otherwise the drawable is wrapped in a
            // StateListDrawable with a single pressed state, so it shows only while the view is
            // pressed.
            if (pressedStateDrawable == null) {
              builder.o = null;
            } else {
              StateListDrawable stateListDrawable = new StateListDrawable();
              stateListDrawable.addState(
                  new int[] {android.R.attr.state_pressed}, pressedStateDrawable);
              builder.o = stateListDrawable;
            }
          } else if (attr == 10) {
            builder.j = GenericDraweeHierarchyInflater.a(context, gdhAttrs, attr);
          } else if (attr == 2) {
            builder.b = gdhAttrs.getInt(attr, 0);
          } else if (attr == 28) {
            builder.c = gdhAttrs.getFloat(attr, 0.0f);
          } else if (attr == 7) {
            builder.e = GenericDraweeHierarchyInflater.c(gdhAttrs, attr);
          } else if (attr == 12) {
            builder.f = GenericDraweeHierarchyInflater.a(context, gdhAttrs, attr);
          } else if (attr == 13) {
            builder.g = GenericDraweeHierarchyInflater.c(gdhAttrs, attr);
          } else if (attr == 3) {
            builder.h = GenericDraweeHierarchyInflater.a(context, gdhAttrs, attr);
          } else if (attr == 4) {
            builder.i = GenericDraweeHierarchyInflater.c(gdhAttrs, attr);
          } else if (attr == 11) {
            builder.k = GenericDraweeHierarchyInflater.c(gdhAttrs, attr);
          } else if (attr == 9) {
            autoRotateAngle = gdhAttrs.getInteger(attr, autoRotateAngle);
          } else if (attr == 1) {
            builder.m = GenericDraweeHierarchyInflater.a(context, gdhAttrs, attr);
          } else if (attr == 5) {
            Drawable overlayDrawable =
                GenericDraweeHierarchyInflater.a(context, gdhAttrs, attr);
            // A single drawable becomes a one-element list, and a missing one sets the list to
            // null rather than to an empty list.
            builder.n = overlayDrawable == null ? null : Arrays.asList(overlayDrawable);
          } else if (attr == 14) {
            GenericDraweeHierarchyInflater.b(builder)
                .b = gdhAttrs.getBoolean(attr, false);
          } else if (attr == 24) {
            // getDimensionPixelSize converts the dimension to whole pixels for the screen density.
            radiusPx = gdhAttrs.getDimensionPixelSize(attr, radiusPx);
          } else if (attr == 20) {
            topLeftRound = gdhAttrs.getBoolean(attr, topLeftRound);
          } else if (attr == 21) {
            topRightRound = gdhAttrs.getBoolean(attr, topRightRound);
          } else if (attr == 16) {
            bottomLeftRound = gdhAttrs.getBoolean(attr, bottomLeftRound);
          } else if (attr == 17) {
            bottomRightRound = gdhAttrs.getBoolean(attr, bottomRightRound);
          } else if (attr == 22) {
            topStart = gdhAttrs.getBoolean(attr, topStart);
          } else if (attr == 19) {
            topEnd = gdhAttrs.getBoolean(attr, topEnd);
          } else if (attr == 18) {
            bottomStart = gdhAttrs.getBoolean(attr, bottomStart);
          } else if (attr == 15) {
            bottomEnd = gdhAttrs.getBoolean(attr, bottomEnd);
          } else if (attr == 23) {
            RoundingParams roundingParams = GenericDraweeHierarchyInflater.b(builder);
            roundingParams.d = gdhAttrs.getColor(attr, 0);
            roundingParams.a = RoundingParams.RoundingMethod.OVERLAY_COLOR;
          } else if (attr == 27) {
            RoundingParams roundingParams = GenericDraweeHierarchyInflater.b(builder);
            // The whole-pixel size is widened to float, so a fractional width set in XML reaches
            // the params already rounded.
            float borderWidth = gdhAttrs.getDimensionPixelSize(attr, 0);
            Preconditions.b(borderWidth >= 0.0f, "the border width cannot be < 0");
            roundingParams.e = borderWidth;
          } else if (attr == 25) {
            GenericDraweeHierarchyInflater.b(builder)
                .f = gdhAttrs.getColor(attr, 0);
          } else if (attr == 26) {
            RoundingParams roundingParams = GenericDraweeHierarchyInflater.b(builder);
            float padding = gdhAttrs.getDimensionPixelSize(attr, 0);
            Preconditions.b(padding >= 0.0f, "the padding cannot be < 0");
            roundingParams.g = padding;
          }
        }
      } finally {
        // Recycling in finally returns the TypedArray even if a read throws. The corner merge
        // below also runs in that case, before the exception leaves the constructor.
        gdhAttrs.recycle();

        // Combine the absolute corner flags with the start/end ones for the layout direction
        int layoutDirection = context.getResources().getConfiguration().getLayoutDirection();
        // A corner stays rounded only when both its absolute flag and its matching start/end flag
        // are true. For example, with topStart false and everything else true, RTL clears
        // topRightRound because start is on the right, while LTR clears topLeftRound instead.
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
          topLeftRound = topLeftRound && topEnd;
          topRightRound = topRightRound && topStart;
          bottomLeftRound = bottomLeftRound && bottomEnd;
          bottomRightRound = bottomRightRound && bottomStart;
        } else {
          topLeftRound = topLeftRound && topStart;
          topRightRound = topRightRound && topEnd;
          bottomLeftRound = bottomLeftRound && bottomStart;
          bottomRightRound = bottomRightRound && bottomEnd;
        }
      }
    }

    // If Progress Rotate Interval has been specified, apply on progress image.
    if (builder.j != null && autoRotateAngle > 0) {
      builder.j =
          new AutoRotateDrawable(builder.j, autoRotateAngle);
    }

    // For example, radiusPx 12 with only bottomLeftRound false gives tl, tr and br of 12 and bl of
    // 0. The array then becomes 12,12,12,12,12,12,0,0.
    if (radiusPx > 0) {
      float tl = topLeftRound ? radiusPx : 0f;
      float tr = topRightRound ? radiusPx : 0f;
      float br = bottomRightRound ? radiusPx : 0f;
      float bl = bottomLeftRound ? radiusPx : 0f;
      RoundingParams roundingParams = GenericDraweeHierarchyInflater.b(builder);
      // An existing array is reused, and all eight slots are overwritten below. When radiusPx is 0
      // this whole block is skipped, and any radii already present are left untouched.
      if (roundingParams.c == null) {
        roundingParams.c = new float[8];
      }
      // x/y radius pairs, clockwise from the top-left corner
      float[] radii = roundingParams.c;
      radii[1] = tl;
      radii[0] = tl;
      radii[3] = tr;
      radii[2] = tr;
      radii[5] = br;
      radii[4] = br;
      radii[7] = bl;
      radii[6] = bl;
    }
    FrescoSystrace.d();

    setAspectRatio(builder.c);
    List<Drawable> overlays = builder.n;
    // Each overlay must be non-null. requireNonNull throws NullPointerException on a null element
    // before any hierarchy is built.
    if (overlays != null) {
      for (Drawable dr : overlays) {
        Objects.requireNonNull(dr);
      }
    }

    // The hierarchy is created only after the attribute, rotation and radius steps above, so it
    // sees the builder in its final state.
    GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchy(builder);
    setHierarchy(hierarchy);

    FrescoSystrace.d();
  }
}
