/*
 * Wraps the home_empty_search layout, whose only exposed view is its LinearLayout root. There are
 * no child fields, so binding just checks and casts that root.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import sk.evlenex.bistro.R;

public final class HomeEmptySearchBinding implements ViewBinding {
    /** The root view of this View Binding. */
    private final LinearLayout rootView;

    private HomeEmptySearchBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HomeEmptySearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeEmptySearchBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. With attachToParent true, parent must be non-null for the
        // addView call below.
        View root = inflater.inflate(R.layout.home_empty_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeEmptySearchBinding bind(View rootView) {
        // Without any lookups, this check is the only guard for a null root. A root of another
        // type throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new HomeEmptySearchBinding((LinearLayout) rootView);
    }
}
