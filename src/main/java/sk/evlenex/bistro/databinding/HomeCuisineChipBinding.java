/*
 * Binds a layout whose root is a single Chip, exposing that chip both through getRoot and through
 * the chip field.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

import sk.evlenex.bistro.R;

public final class HomeCuisineChipBinding implements ViewBinding {
    /** The root view of this View Binding. */
    private final Chip rootView;

    public final Chip chip;

    private HomeCuisineChipBinding(Chip rootView, Chip chip) {
        this.rootView = rootView;
        this.chip = chip;
    }

    @Override
    public Chip getRoot() {
        return rootView;
    }

    public static HomeCuisineChipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeCuisineChipBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_cuisine_chip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * No child lookup runs that could fail first, so bind checks for a null root explicitly and
     * throws with the name rootView.
     */
    public static HomeCuisineChipBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // chip and rootView are the same object. A root that is not a Chip throws
        // ClassCastException at this cast.
        Chip chip = (Chip) rootView;

        return new HomeCuisineChipBinding((Chip) rootView, chip);
    }
}
