/*
 * Binds the views of the fragment_tabs layout to typed fields so callers can reach them without
 * repeated lookups. Callers either use an inflate overload, which inflates the layout and then
 * calls bind, or pass an already inflated root to bind directly. bind looks up each required child
 * by id in a fixed order. It stops at the first absent view and throws a NullPointerException
 * naming it; otherwise it hands every view to the private constructor. The root ConstraintLayout
 * is held twice, as rootView and as tabsContent, and getRoot returns it.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

/**
 * Holds five tab entries (backdrops, calligraphy, favorites, fonts, stickers). Each is a
 * LinearLayout field with its ImageView icon and TextView label in separate fields, next to the
 * add-font button and the containers.
 */
public final class FragmentTabsBinding implements ViewBinding {
    /**
     * Same object as tabsContent; exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout addNewFontBtn;

    @NonNull
    public final LinearLayout bottomTabsRow;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LinearLayout tabBackdrops;

    @NonNull
    public final ImageView tabBackdropsIcon;

    @NonNull
    public final TextView tabBackdropsLabel;

    @NonNull
    public final FrameLayout tabBarContainer;

    @NonNull
    public final LinearLayout tabCalligraphy;

    @NonNull
    public final ImageView tabCalligraphyIcon;

    @NonNull
    public final TextView tabCalligraphyLabel;

    @NonNull
    public final LinearLayout tabFavorites;

    @NonNull
    public final ImageView tabFavoritesIcon;

    @NonNull
    public final TextView tabFavoritesLabel;

    @NonNull
    public final LinearLayout tabFonts;

    @NonNull
    public final ImageView tabFontsIcon;

    @NonNull
    public final TextView tabFontsLabel;

    @NonNull
    public final LinearLayout tabStickers;

    @NonNull
    public final ImageView tabStickersIcon;

    @NonNull
    public final TextView tabStickersLabel;

    @NonNull
    public final ConstraintLayout tabsContent;

    /**
     * Private, so bind is the only way to build an instance. bind calls it only after every lookup
     * has returned a non-null view, which is what makes the NonNull annotations hold.
     */
    private FragmentTabsBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout addNewFontBtn,
            @NonNull LinearLayout bottomTabsRow, @NonNull FrameLayout container,
            @NonNull LinearLayout tabBackdrops, @NonNull ImageView tabBackdropsIcon,
            @NonNull TextView tabBackdropsLabel, @NonNull FrameLayout tabBarContainer,
            @NonNull LinearLayout tabCalligraphy, @NonNull ImageView tabCalligraphyIcon,
            @NonNull TextView tabCalligraphyLabel, @NonNull LinearLayout tabFavorites,
            @NonNull ImageView tabFavoritesIcon, @NonNull TextView tabFavoritesLabel,
            @NonNull LinearLayout tabFonts, @NonNull ImageView tabFontsIcon,
            @NonNull TextView tabFontsLabel, @NonNull LinearLayout tabStickers,
            @NonNull ImageView tabStickersIcon, @NonNull TextView tabStickersLabel,
            @NonNull ConstraintLayout tabsContent) {
        this.rootView = rootView;
        this.addNewFontBtn = addNewFontBtn;
        this.bottomTabsRow = bottomTabsRow;
        this.container = container;
        this.tabBackdrops = tabBackdrops;
        this.tabBackdropsIcon = tabBackdropsIcon;
        this.tabBackdropsLabel = tabBackdropsLabel;
        this.tabBarContainer = tabBarContainer;
        this.tabCalligraphy = tabCalligraphy;
        this.tabCalligraphyIcon = tabCalligraphyIcon;
        this.tabCalligraphyLabel = tabCalligraphyLabel;
        this.tabFavorites = tabFavorites;
        this.tabFavoritesIcon = tabFavoritesIcon;
        this.tabFavoritesLabel = tabFavoritesLabel;
        this.tabFonts = tabFonts;
        this.tabFontsIcon = tabFontsIcon;
        this.tabFontsLabel = tabFontsLabel;
        this.tabStickers = tabStickers;
        this.tabStickersIcon = tabStickersIcon;
        this.tabStickersLabel = tabStickersLabel;
        this.tabsContent = tabsContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTabsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTabsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so the inflater can build layout params for the root, but always with
        // attach set to false. Attaching happens below only when asked, so the view handed to bind
        // is always the layout root, not the parent. If attachToParent is true and parent is null,
        // addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Returns whatever bind returns, so a layout missing a required id fails here with the
        // same exception.
        return bind(root);
    }

    @NonNull
    public static FragmentTabsBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, on failure, it still holds the id that was not found and
        // the message below can name it.
        int id;
        // Every missing view breaks out of this labeled block to the throw after it; the only
        // normal exit is the return at its end.
        missingId: {
            // Lookups run in this order, so when several views are absent the first one here is
            // reported. For example, if both tabFonts and tabStickers are missing, the error names
            // tabFonts.
            id = R.id.addNewFontBtn;
            FrameLayout addNewFontBtn = ViewBindings.findChildViewById(rootView, id);
            if (addNewFontBtn == null) {
                break missingId;
            }

            id = R.id.bottomTabsRow;
            LinearLayout bottomTabsRow = ViewBindings.findChildViewById(rootView, id);
            if (bottomTabsRow == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.tabBackdrops;
            LinearLayout tabBackdrops = ViewBindings.findChildViewById(rootView, id);
            if (tabBackdrops == null) {
                break missingId;
            }

            id = R.id.tabBackdropsIcon;
            ImageView tabBackdropsIcon = ViewBindings.findChildViewById(rootView, id);
            if (tabBackdropsIcon == null) {
                break missingId;
            }

            id = R.id.tabBackdropsLabel;
            TextView tabBackdropsLabel = ViewBindings.findChildViewById(rootView, id);
            if (tabBackdropsLabel == null) {
                break missingId;
            }

            id = R.id.tabBarContainer;
            FrameLayout tabBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (tabBarContainer == null) {
                break missingId;
            }

            id = R.id.tabCalligraphy;
            LinearLayout tabCalligraphy = ViewBindings.findChildViewById(rootView, id);
            if (tabCalligraphy == null) {
                break missingId;
            }

            id = R.id.tabCalligraphyIcon;
            ImageView tabCalligraphyIcon = ViewBindings.findChildViewById(rootView, id);
            if (tabCalligraphyIcon == null) {
                break missingId;
            }

            id = R.id.tabCalligraphyLabel;
            TextView tabCalligraphyLabel = ViewBindings.findChildViewById(rootView, id);
            if (tabCalligraphyLabel == null) {
                break missingId;
            }

            id = R.id.tabFavorites;
            LinearLayout tabFavorites = ViewBindings.findChildViewById(rootView, id);
            if (tabFavorites == null) {
                break missingId;
            }

            id = R.id.tabFavoritesIcon;
            ImageView tabFavoritesIcon = ViewBindings.findChildViewById(rootView, id);
            if (tabFavoritesIcon == null) {
                break missingId;
            }

            id = R.id.tabFavoritesLabel;
            TextView tabFavoritesLabel = ViewBindings.findChildViewById(rootView, id);
            if (tabFavoritesLabel == null) {
                break missingId;
            }

            id = R.id.tabFonts;
            LinearLayout tabFonts = ViewBindings.findChildViewById(rootView, id);
            if (tabFonts == null) {
                break missingId;
            }

            id = R.id.tabFontsIcon;
            ImageView tabFontsIcon = ViewBindings.findChildViewById(rootView, id);
            if (tabFontsIcon == null) {
                break missingId;
            }

            id = R.id.tabFontsLabel;
            TextView tabFontsLabel = ViewBindings.findChildViewById(rootView, id);
            if (tabFontsLabel == null) {
                break missingId;
            }

            id = R.id.tabStickers;
            LinearLayout tabStickers = ViewBindings.findChildViewById(rootView, id);
            if (tabStickers == null) {
                break missingId;
            }

            id = R.id.tabStickersIcon;
            ImageView tabStickersIcon = ViewBindings.findChildViewById(rootView, id);
            if (tabStickersIcon == null) {
                break missingId;
            }

            id = R.id.tabStickersLabel;
            TextView tabStickersLabel = ViewBindings.findChildViewById(rootView, id);
            if (tabStickersLabel == null) {
                break missingId;
            }

            // The root's own id is not looked up, because findChildViewById searches only below
            // the given view. The root is cast instead, so tabsContent and rootView are the same
            // object.
            ConstraintLayout tabsContent = (ConstraintLayout) rootView;

            // Throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new FragmentTabsBinding((ConstraintLayout) rootView, addNewFontBtn,
                    bottomTabsRow, container, tabBackdrops, tabBackdropsIcon, tabBackdropsLabel,
                    tabBarContainer, tabCalligraphy, tabCalligraphyIcon, tabCalligraphyLabel,
                    tabFavorites, tabFavoritesIcon, tabFavoritesLabel, tabFonts, tabFontsIcon,
                    tabFontsLabel, tabStickers, tabStickersIcon, tabStickersLabel, tabsContent);
        }
        // getResourceName returns the full package:type/entry form, for example
        // com.peltalia.leto:id/tabFonts, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
