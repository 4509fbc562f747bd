/*
 * Lists one category's elements in a RecyclerView: a single column in portrait and a two-column
 * grid in landscape. newInstance stores the list as a Parcelable array-list argument. onCreate
 * reads it back, or uses an empty list when it is missing, and onCreateView passes it to
 * ElementsAdapter wrapped in fade-in and scale-in item animations. The views are bound in
 * onCreateView and unbound in onDestroyView.
 */
package com.syvevel.mine.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvevel.mine.R;
import com.syvevel.mine.model.Element;
import com.syvevel.mine.ui.adapter.ElementsAdapter;
import com.syvevel.mine.ui.layout.OrientationUtils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.animators.adapters.ScaleInAnimationAdapter;

/**
 * Fragment of RecyclerView
 */
public class ElementsFragment extends Fragment {

    private static final String ARG_ELEMENTS = "arg_elements";

    @Bind(R.id.recycler_view) RecyclerView mRecyclerView;
    private List<Element> elements;

    public static ElementsFragment newInstance(List<Element> elements) {
        final ElementsFragment fragment = new ElementsFragment();
        final Bundle args = new Bundle();
        // The cast requires the caller's list to be an ArrayList; any other List implementation
        // fails here with a ClassCastException.
        args.putParcelableArrayList(ARG_ELEMENTS, (ArrayList<? extends Parcelable>) elements);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments or without a stored list, an empty list is used instead, so the
        // adapter always receives a non-null list and shows zero rows.
        if (getArguments() != null
                && getArguments().getParcelableArrayList(ARG_ELEMENTS) != null) {
            elements = getArguments().getParcelableArrayList(ARG_ELEMENTS);
        } else {
            elements = new ArrayList<>();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View out = inflater.inflate(R.layout.fragment_elements, container, false);
        ButterKnife.bind(this, out);
        RecyclerView.LayoutManager layoutManager;
        // Landscape gets a grid with a span count of 2, so rows fill two columns; portrait gets
        // one vertical column.
        if(OrientationUtils.isLandscape(getActivity())) {
            layoutManager = new GridLayoutManager(getActivity(), 2);
        } else {
            layoutManager = new LinearLayoutManager(getActivity());
        }
        mRecyclerView.setLayoutManager(layoutManager);
        ElementsAdapter elementsAdapter = new ElementsAdapter(getActivity(), elements);
        // The element adapter is wrapped twice, fade inside and scale outside, so new rows both
        // fade and scale in as they appear.
        AlphaInAnimationAdapter adapter = new AlphaInAnimationAdapter(elementsAdapter);
        mRecyclerView.setAdapter(new ScaleInAnimationAdapter(adapter));
        return out;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases the view references bound in onCreateView, since the fragment can
        // outlive its view.
        ButterKnife.unbind(this);
    }

}
