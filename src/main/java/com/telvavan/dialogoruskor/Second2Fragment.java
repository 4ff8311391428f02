/*
 * Inflates the second screen's layout and checks that its button and text view exist. It then
 * keeps them in a binding that is set in onCreateView and cleared in onDestroyView. onViewCreated
 * uses that binding to make the button navigate to the first screen.
 */
package com.telvavan.dialogoruskor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import bindings.Second2Binding;

public class Second2Fragment extends Fragment {

    public Second2Binding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_second2, container, false);
        // the id of the view being looked up, reported when it is missing
        int id = R.id.button_second;
        Button buttonSecond = (Button) view.findViewById(R.id.button_second);
        if (buttonSecond != null) {
            // Switched before the lookup so a missing text view is reported by its own name.
            id = R.id.textview_second;
            TextView textviewSecond = (TextView) view.findViewById(R.id.textview_second);
            if (textviewSecond != null) {
                // Assumes the inflated root is a NestedScrollView.
                NestedScrollView root = (NestedScrollView) view;
                binding = new Second2Binding(root, buttonSecond, 1);
                return root;
            }
        }
        // Reached only when a lookup failed.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        binding.buttonSecond.setOnClickListener(view1 -> NavHostFragment.findNavController(Second2Fragment.this)
                .navigate(R.id.action_Second2Fragment_to_FirstFragment));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment keeps no destroyed views; it stays null until the next
        // onCreateView.
        binding = null;
    }

}
