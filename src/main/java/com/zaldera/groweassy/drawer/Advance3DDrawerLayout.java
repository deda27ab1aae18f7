/*
 * Listens to drawer slides and, for the drawer whose side matches the configured gravity, applies
 * the slide fraction to every other child. Each of the four setters stores its value and
 * overwrites the one shared gravity, so the last setter called picks the drawer side for all
 * effects. Each slide event stores the offset, and transformContent then sets scale, shift,
 * rotation, elevation and the rounded outline from it.
 */
package com.zaldera.groweassy.drawer;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * A DrawerLayout whose content moves with the drawer: as a drawer of the given gravity slides
 * open, the content shrinks to viewScale, rounds its corners to radius, rises to viewElevation and
 * turns by viewRotation degrees about the vertical axis.
 */
public class Advance3DDrawerLayout extends DrawerLayout {
    private int gravity = Gravity.START;
    private float viewScale = 1f, radius, viewElevation, viewRotation;
    /**
     * The latest slide fraction of the matching drawer, from 0 when closed to 1 when open. The
     * outline provider reads it too.
     */
    private float offset;
    /** Rounds the content's corners by the radius, in step with the slide. */
    private final ViewOutlineProvider roundCorners = new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
            // At an offset of 0.5 and a radius of 40, the corners are rounded by 20.
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius * offset);
        }
    };

    public Advance3DDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addDrawerListener(new SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                if (isDrawerOfGravity(drawerView, gravity)) {
                    offset = slideOffset;
                    transformContent(drawerView);
                }
            }
        });
    }

    public void setViewScale(int gravity, float scale) {
        this.gravity = gravity;
        viewScale = scale;
    }

    public void setRadius(int gravity, float radius) {
        this.gravity = gravity;
        this.radius = radius;
    }

    public void setViewElevation(int gravity, float elevation) {
        this.gravity = gravity;
        viewElevation = elevation;
    }

    public void setViewRotation(int gravity, float rotation) {
        this.gravity = gravity;
        viewRotation = rotation;
    }

    private boolean isDrawerOfGravity(View drawerView, int checkFor) {
        int drawerGravity = ((LayoutParams) drawerView.getLayoutParams()).gravity;
        int direction = getLayoutDirection();
        // Both gravities are resolved to absolute LEFT or RIGHT before comparing, so START matches
        // a LEFT drawer in a left-to-right layout.
        return Gravity.getAbsoluteGravity(drawerGravity, direction) == Gravity.getAbsoluteGravity(checkFor, direction);
    }

    private void transformContent(View drawerView) {
        boolean isLeft = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) == Gravity.LEFT;
        // Interpolates from 1 toward viewScale: with a viewScale of 0.8 and an offset of 0.5,
        // scale is 1 - 0.2 * 0.5 = 0.9.
        float scale = 1f - (1f - viewScale) * offset;
        for (int i = 0; i < getChildCount(); i++) {
            View content = getChildAt(i);
            if (content == drawerView) {
                continue;
            }
            content.setScaleX(scale);
            content.setScaleY(scale);
            // The content moves by the drawer's width times the offset, to the right for a left
            // drawer and to the left otherwise. A 300-pixel drawer half open shifts it 150 pixels.
            content.setTranslationX(drawerView.getWidth() * offset * (isLeft ? 1 : -1));
            content.setRotationY(-viewRotation * offset);
            content.setElevation(viewElevation * offset);
            content.setOutlineProvider(roundCorners);
            content.invalidateOutline();
            // Clipping is on only when a radius was set, so with the default radius of 0 the
            // content keeps square edges.
            content.setClipToOutline(radius > 0);
        }
    }
}
