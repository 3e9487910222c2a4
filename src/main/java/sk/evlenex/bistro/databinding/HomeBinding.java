/*
 * Binds the home layout's views to typed fields so callers reach them without repeated lookups.
 * Either inflate overload inflates the layout and hands the view to bind. bind looks up each
 * required child by id, wraps the cart child in its own CartCartBinding, and passes everything to
 * the private constructor. The root must be a CoordinatorLayout, and it is exposed twice: through
 * getRoot and as homeCoordinator. A missing child stops binding with an exception that names its
 * resource id, so bind returns only when every looked-up view was found.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.transformation.TransformationChildCard;

import common.StateRestorePager;

import sk.evlenex.bistro.R;

public final class HomeBinding implements ViewBinding {
    /** The root view of this View Binding. */
    private final CoordinatorLayout rootView;

    public final BottomNavigationView bottomNavigation;

    /**
     * A nested binding rather than a plain view: bind finds the view under R.id.cart and passes it
     * to CartCartBinding.bind.
     */
    public final CartCartBinding cart;

    /**
     * Same object as rootView, because bind casts the root instead of looking this view up by id.
     */
    public final CoordinatorLayout homeCoordinator;

    public final StateRestorePager homePager;

    public final LinearLayout homeRoot;

    public final TransformationChildCard karticka;

    public final View positionItem;

    /**
     * Private, so bind is the only way to build an instance; it only stores references and checks
     * nothing.
     */
    private HomeBinding(CoordinatorLayout rootView,
            BottomNavigationView bottomNavigation, CartCartBinding cart,
            CoordinatorLayout homeCoordinator, StateRestorePager homePager,
            LinearLayout homeRoot, TransformationChildCard karticka,
            View positionItem) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.cart = cart;
        this.homeCoordinator = homeCoordinator;
        this.homePager = homePager;
        this.homeRoot = homeRoot;
        this.karticka = karticka;
        this.positionItem = positionItem;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    public static HomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches here; passing parent only lets it build layout params for
        // that container. When attachToParent is true, parent must be non-null, or the addView
        // call below throws.
        View root = inflater.inflate(R.layout.home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Because each step sets id before its lookup, the order of steps decides what is
        // reported. If bottom_navigation and cart are both absent, only bottom_navigation is
        // named.
        missingId: {
            id = R.id.bottom_navigation;
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }

            id = R.id.cart;
            View cart = ViewBindings.findChildViewById(rootView, id);
            if (cart == null) {
                break missingId;
            }
            // The nested binding is built as soon as its container is found, before the remaining
            // lookups run.
            CartCartBinding binding_cart = CartCartBinding.bind(cart);

            // A root of another type fails this cast with ClassCastException before home_pager and
            // the later views are checked.
            CoordinatorLayout homeCoordinator = (CoordinatorLayout) rootView;

            id = R.id.home_pager;
            StateRestorePager homePager = ViewBindings.findChildViewById(rootView, id);
            if (homePager == null) {
                break missingId;
            }

            id = R.id.home_root;
            LinearLayout homeRoot = ViewBindings.findChildViewById(rootView, id);
            if (homeRoot == null) {
                break missingId;
            }

            id = R.id.karticka;
            TransformationChildCard karticka = ViewBindings.findChildViewById(rootView, id);
            if (karticka == null) {
                break missingId;
            }

            id = R.id.position_item;
            View positionItem = ViewBindings.findChildViewById(rootView, id);
            if (positionItem == null) {
                break missingId;
            }

            return new HomeBinding((CoordinatorLayout) rootView, bottomNavigation,
                    binding_cart, homeCoordinator, homePager, homeRoot, karticka, positionItem
            );
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
