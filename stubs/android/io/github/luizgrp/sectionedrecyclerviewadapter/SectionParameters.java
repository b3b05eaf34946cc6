/*
 * Small stand-in for SectionParameters of the "SectionedRecyclerViewAdapter" library
 * (io.github.luizgrp.sectionedrecyclerviewadapter), which Maven Central does not serve. Only what
 * the app calls is here.
 */
package io.github.luizgrp.sectionedrecyclerviewadapter;

/** The layout resources of a section: one for its items and, optionally, one for its header. */
public final class SectionParameters {

    final int itemResourceId;
    /** Null when the section has no header. */
    final Integer headerResourceId;

    private SectionParameters(Builder builder) {
        this.itemResourceId = builder.itemResourceId;
        this.headerResourceId = builder.headerResourceId;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Builds {@link SectionParameters}; the item layout is required. */
    public static final class Builder {

        private Integer itemResourceId;
        private Integer headerResourceId;

        Builder() {
        }

        public Builder itemResourceId(int itemResourceId) {
            this.itemResourceId = itemResourceId;
            return this;
        }

        public Builder headerResourceId(int headerResourceId) {
            this.headerResourceId = headerResourceId;
            return this;
        }

        public SectionParameters build() {
            if (itemResourceId == null) {
                throw new IllegalStateException("itemResourceId is required");
            }
            return new SectionParameters(this);
        }
    }
}
