/*
 * Binds the views of the home_bistro layout to typed fields, so callers reach them without
 * repeated lookups. Either inflate overload inflates the layout and hands the view to bind. bind
 * performs thirty-six required lookups by id, in a fixed order, and also takes the
 * CoordinatorLayout root itself as restaurantsParent. When every lookup succeeds, the private
 * constructor stores all the references. If a view is missing, bind stops at that view and throws
 * an exception that carries its resource name. No view is optional here, so a layout variant
 * lacking any one of these ids cannot be bound by this class.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import common.RecyclerListViewWithoutDecoration;

import sk.evlenex.bistro.R;

public final class HomeBistroBinding implements ViewBinding {
    /** The root view of this View Binding. */
    private final CoordinatorLayout rootView;

    public final AppBarLayout appbar;

    public final HorizontalScrollView chipHorizontalScroll;

    public final MaterialTextView cityWithStreet;

    /**
     * cityWithStreet2 is a separate view with its own id, not an alias of cityWithStreet. The same
     * holds for every field ending in 2, and each one is as required as its counterpart.
     */
    public final MaterialTextView cityWithStreet2;

    public final CollapsingToolbarLayout collaps;

    public final ChipGroup cuisinesChips;

    public final LinearLayout dragPool;

    public final ImageView filterButton;

    public final ImageView filterButton2;

    public final MaterialCardView filterIndicator;

    public final MaterialCardView filterIndicator2;

    public final ProgressBar homeProgress;

    /**
     * Typed with the project's own RecyclerListViewWithoutDecoration class. If a view of another
     * class sits under this id, binding fails when the lookup result is assigned.
     */
    public final RecyclerListViewWithoutDecoration homeRecycler;

    public final SwipeRefreshLayout homeRefresh;

    public final View homeToolbarShadow;

    public final MaterialTextView indicatorNumber;

    public final MaterialTextView indicatorNumber2;

    public final LinearLayout location;

    public final LinearLayout location2;

    public final LinearLayout locationWithStreet;

    public final LinearLayout locationWithStreet2;

    public final MaterialTextView locationWithoutStreet;

    public final MaterialTextView locationWithoutStreet2;

    public final MaterialButton product;

    public final MaterialButton remove;

    public final MaterialButton restaurant;

    /**
     * Not found by id: bind casts the root view itself into this field, so restaurantsParent ==
     * getRoot().
     */
    public final CoordinatorLayout restaurantsParent;

    public final TextInputEditText searchEditText;

    public final ImageView searchEditTextClear;

    public final LinearLayout searchParent;

    public final MaterialButtonToggleGroup selector;

    public final MaterialTextView street;

    public final MaterialTextView street2;

    public final FrameLayout toolbarFilter;

    /**
     * An AndroidX Toolbar, not android.widget.Toolbar, so a platform Toolbar under this id would
     * fail the assignment in bind.
     */
    public final Toolbar toolbarr;

    /**
     * A ComposeView that bind only finds. Nothing in this class sets its Compose content.
     */
    public final ComposeView trackingOrders;

    public final ProgressBar updateProgress;

    /**
     * Private, so bind is the only way to build an instance. It only stores the references and
     * performs no checks of its own.
     */
    private HomeBistroBinding(CoordinatorLayout rootView, AppBarLayout appbar,
            HorizontalScrollView chipHorizontalScroll,
            MaterialTextView cityWithStreet, MaterialTextView cityWithStreet2,
            CollapsingToolbarLayout collaps, ChipGroup cuisinesChips,
            LinearLayout dragPool, ImageView filterButton,
            ImageView filterButton2, MaterialCardView filterIndicator,
            MaterialCardView filterIndicator2, ProgressBar homeProgress,
            RecyclerListViewWithoutDecoration homeRecycler,
            SwipeRefreshLayout homeRefresh, View homeToolbarShadow,
            MaterialTextView indicatorNumber, MaterialTextView indicatorNumber2,
            LinearLayout location, LinearLayout location2,
            LinearLayout locationWithStreet, LinearLayout locationWithStreet2,
            MaterialTextView locationWithoutStreet,
            MaterialTextView locationWithoutStreet2, MaterialButton product,
            MaterialButton remove, MaterialButton restaurant,
            CoordinatorLayout restaurantsParent, TextInputEditText searchEditText,
            ImageView searchEditTextClear, LinearLayout searchParent,
            MaterialButtonToggleGroup selector, MaterialTextView street,
            MaterialTextView street2, FrameLayout toolbarFilter,
            Toolbar toolbarr, ComposeView trackingOrders,
            ProgressBar updateProgress) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.chipHorizontalScroll = chipHorizontalScroll;
        this.cityWithStreet = cityWithStreet;
        this.cityWithStreet2 = cityWithStreet2;
        this.collaps = collaps;
        this.cuisinesChips = cuisinesChips;
        this.dragPool = dragPool;
        this.filterButton = filterButton;
        this.filterButton2 = filterButton2;
        this.filterIndicator = filterIndicator;
        this.filterIndicator2 = filterIndicator2;
        this.homeProgress = homeProgress;
        this.homeRecycler = homeRecycler;
        this.homeRefresh = homeRefresh;
        this.homeToolbarShadow = homeToolbarShadow;
        this.indicatorNumber = indicatorNumber;
        this.indicatorNumber2 = indicatorNumber2;
        this.location = location;
        this.location2 = location2;
        this.locationWithStreet = locationWithStreet;
        this.locationWithStreet2 = locationWithStreet2;
        this.locationWithoutStreet = locationWithoutStreet;
        this.locationWithoutStreet2 = locationWithoutStreet2;
        this.product = product;
        this.remove = remove;
        this.restaurant = restaurant;
        this.restaurantsParent = restaurantsParent;
        this.searchEditText = searchEditText;
        this.searchEditTextClear = searchEditTextClear;
        this.searchParent = searchParent;
        this.selector = selector;
        this.street = street;
        this.street2 = street2;
        this.toolbarFilter = toolbarFilter;
        this.toolbarr = toolbarr;
        this.trackingOrders = trackingOrders;
        this.updateProgress = updateProgress;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    public static HomeBistroBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeBistroBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; passing parent only lets the inflater build matching layout
        // params. If attachToParent is true with a null parent, the addView call throws.
        View root = inflater.inflate(R.layout.home_bistro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeBistroBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Every step assigns id before its lookup, so the order of steps decides which view gets
        // reported. If appbar and updateProgress are both absent, only appbar is named, and a
        // second attempt then stops at the next missing view.
        missingId: {
            id = R.id.appbar;
            // findChildViewById is generic over the view type, so each assignment casts
            // implicitly. A view of an unexpected class under a known id throws ClassCastException
            // here instead of reaching the missing-view message.
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.chipHorizontalScroll;
            HorizontalScrollView chipHorizontalScroll = ViewBindings.findChildViewById(rootView, id);
            if (chipHorizontalScroll == null) {
                break missingId;
            }

            id = R.id.cityWithStreet;
            MaterialTextView cityWithStreet = ViewBindings.findChildViewById(rootView, id);
            if (cityWithStreet == null) {
                break missingId;
            }

            id = R.id.cityWithStreet2;
            MaterialTextView cityWithStreet2 = ViewBindings.findChildViewById(rootView, id);
            if (cityWithStreet2 == null) {
                break missingId;
            }

            id = R.id.collaps;
            CollapsingToolbarLayout collaps = ViewBindings.findChildViewById(rootView, id);
            if (collaps == null) {
                break missingId;
            }

            id = R.id.cuisinesChips;
            ChipGroup cuisinesChips = ViewBindings.findChildViewById(rootView, id);
            if (cuisinesChips == null) {
                break missingId;
            }

            id = R.id.dragPool;
            LinearLayout dragPool = ViewBindings.findChildViewById(rootView, id);
            if (dragPool == null) {
                break missingId;
            }

            id = R.id.filterButton;
            ImageView filterButton = ViewBindings.findChildViewById(rootView, id);
            if (filterButton == null) {
                break missingId;
            }

            id = R.id.filterButton2;
            ImageView filterButton2 = ViewBindings.findChildViewById(rootView, id);
            if (filterButton2 == null) {
                break missingId;
            }

            id = R.id.filterIndicator;
            MaterialCardView filterIndicator = ViewBindings.findChildViewById(rootView, id);
            if (filterIndicator == null) {
                break missingId;
            }

            id = R.id.filterIndicator2;
            MaterialCardView filterIndicator2 = ViewBindings.findChildViewById(rootView, id);
            if (filterIndicator2 == null) {
                break missingId;
            }

            id = R.id.homeProgress;
            ProgressBar homeProgress = ViewBindings.findChildViewById(rootView, id);
            // A null result leaves the block straight away, so none of the later lookups run.
            if (homeProgress == null) {
                break missingId;
            }

            id = R.id.homeRecycler;
            // If this assignment fails on the custom list type, the exception carries no resource
            // name, unlike a missing-view failure.
            RecyclerListViewWithoutDecoration homeRecycler = ViewBindings.findChildViewById(rootView, id);
            if (homeRecycler == null) {
                break missingId;
            }

            id = R.id.homeRefresh;
            SwipeRefreshLayout homeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (homeRefresh == null) {
                break missingId;
            }

            id = R.id.homeToolbarShadow;
            View homeToolbarShadow = ViewBindings.findChildViewById(rootView, id);
            if (homeToolbarShadow == null) {
                break missingId;
            }

            id = R.id.indicatorNumber;
            MaterialTextView indicatorNumber = ViewBindings.findChildViewById(rootView, id);
            if (indicatorNumber == null) {
                break missingId;
            }

            id = R.id.indicatorNumber2;
            MaterialTextView indicatorNumber2 = ViewBindings.findChildViewById(rootView, id);
            if (indicatorNumber2 == null) {
                break missingId;
            }

            // location and location2 are checked one after the other. If both are absent, the
            // report names location only.
            id = R.id.location;
            LinearLayout location = ViewBindings.findChildViewById(rootView, id);
            if (location == null) {
                break missingId;
            }

            id = R.id.location2;
            LinearLayout location2 = ViewBindings.findChildViewById(rootView, id);
            if (location2 == null) {
                break missingId;
            }

            id = R.id.locationWithStreet;
            LinearLayout locationWithStreet = ViewBindings.findChildViewById(rootView, id);
            if (locationWithStreet == null) {
                break missingId;
            }

            id = R.id.locationWithStreet2;
            LinearLayout locationWithStreet2 = ViewBindings.findChildViewById(rootView, id);
            if (locationWithStreet2 == null) {
                break missingId;
            }

            id = R.id.locationWithoutStreet;
            MaterialTextView locationWithoutStreet = ViewBindings.findChildViewById(rootView, id);
            if (locationWithoutStreet == null) {
                break missingId;
            }

            id = R.id.locationWithoutStreet2;
            MaterialTextView locationWithoutStreet2 = ViewBindings.findChildViewById(rootView, id);
            if (locationWithoutStreet2 == null) {
                break missingId;
            }

            id = R.id.product;
            MaterialButton product = ViewBindings.findChildViewById(rootView, id);
            if (product == null) {
                break missingId;
            }

            id = R.id.remove;
            MaterialButton remove = ViewBindings.findChildViewById(rootView, id);
            if (remove == null) {
                break missingId;
            }

            id = R.id.restaurant;
            MaterialButton restaurant = ViewBindings.findChildViewById(rootView, id);
            if (restaurant == null) {
                break missingId;
            }

            // The root cast sits between restaurant and searchEditText, after twenty-six lookups.
            // A root that is not a CoordinatorLayout therefore throws only when all of those views
            // were found; a missing earlier view is reported first.
            CoordinatorLayout restaurantsParent = (CoordinatorLayout) rootView;

            id = R.id.searchEditText;
            TextInputEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }

            id = R.id.searchEditTextClear;
            ImageView searchEditTextClear = ViewBindings.findChildViewById(rootView, id);
            if (searchEditTextClear == null) {
                break missingId;
            }

            id = R.id.searchParent;
            LinearLayout searchParent = ViewBindings.findChildViewById(rootView, id);
            if (searchParent == null) {
                break missingId;
            }

            id = R.id.selector;
            MaterialButtonToggleGroup selector = ViewBindings.findChildViewById(rootView, id);
            if (selector == null) {
                break missingId;
            }

            id = R.id.street;
            MaterialTextView street = ViewBindings.findChildViewById(rootView, id);
            if (street == null) {
                break missingId;
            }

            id = R.id.street2;
            MaterialTextView street2 = ViewBindings.findChildViewById(rootView, id);
            if (street2 == null) {
                break missingId;
            }

            id = R.id.toolbarFilter;
            FrameLayout toolbarFilter = ViewBindings.findChildViewById(rootView, id);
            if (toolbarFilter == null) {
                break missingId;
            }

            id = R.id.toolbarr;
            Toolbar toolbarr = ViewBindings.findChildViewById(rootView, id);
            if (toolbarr == null) {
                break missingId;
            }

            id = R.id.trackingOrders;
            // The Compose host is required like any classic view; a layout without trackingOrders
            // cannot be bound.
            ComposeView trackingOrders = ViewBindings.findChildViewById(rootView, id);
            if (trackingOrders == null) {
                break missingId;
            }

            id = R.id.updateProgress;
            ProgressBar updateProgress = ViewBindings.findChildViewById(rootView, id);
            if (updateProgress == null) {
                break missingId;
            }

            // rootView is cast again here. It is the same object as restaurantsParent, so
            // getRoot() and restaurantsParent refer to one view.
            return new HomeBistroBinding((CoordinatorLayout) rootView, appbar, chipHorizontalScroll,
                    cityWithStreet, cityWithStreet2, collaps, cuisinesChips, dragPool,
                    filterButton, filterButton2, filterIndicator, filterIndicator2, homeProgress,
                    homeRecycler, homeRefresh, homeToolbarShadow, indicatorNumber, indicatorNumber2,
                    location, location2, locationWithStreet, locationWithStreet2,
                    locationWithoutStreet, locationWithoutStreet2, product, remove, restaurant,
                    restaurantsParent, searchEditText, searchEditTextClear, searchParent, selector,
                    street, street2, toolbarFilter, toolbarr, trackingOrders, updateProgress
            );
        }
        // Reached only through a break. With appbar missing, for example, the message is the fixed
        // prefix followed by a resource name ending in id/appbar.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException, so callers of bind and both inflate overloads need no
        // throws clause.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
