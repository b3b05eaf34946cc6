/*
 * Small stand-in for StatelessSection of the "SectionedRecyclerViewAdapter" library
 * (io.github.luizgrp.sectionedrecyclerviewadapter), which Maven Central does not serve. Only what
 * the app calls or overrides is here.
 */
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A section of a {@link SectionedRecyclerViewAdapter}: an optional header row followed by
 * {@link #getContentItemsTotal()} item rows, inflated from the layouts of its
 * {@link SectionParameters}.
 */
public abstract class StatelessSection {

    private final SectionParameters parameters;

    public StatelessSection(SectionParameters parameters) {
        this.parameters = parameters;
    }

    /** Number of item rows, without the header. */
    public abstract int getContentItemsTotal();

    /** Holder for a view inflated from the item layout. */
    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    /** Binds the item at {@code position}, counted from 0 within this section. */
    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    /** Holder for a view inflated from the header layout. */
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /** Binds the header; does nothing unless overridden. */
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    final boolean hasHeader() {
        return parameters.headerResourceId != null;
    }

    final int getHeaderResourceId() {
        return parameters.headerResourceId;
    }

    final int getItemResourceId() {
        return parameters.itemResourceId;
    }

    /** Rows this section takes in the adapter: the header, if any, plus the items. */
    final int getSectionItemsTotal() {
        return (hasHeader() ? 1 : 0) + getContentItemsTotal();
    }
}
