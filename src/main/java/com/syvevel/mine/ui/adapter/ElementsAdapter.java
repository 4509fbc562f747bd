/*
 * Shows a list of Element items as RecyclerView rows with a title, a description and an image
 * loaded through Glide, and opens the detail screen when a row is tapped. The RecyclerView
 * callbacks hand off to typed helpers that inflate R.layout.element_item and bind the element at a
 * position. Each holder keeps the element it was last bound to, so its click handler opens that
 * element.
 */
package com.syvevel.mine.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syvevel.mine.R;
import com.syvevel.mine.model.Element;
import com.syvevel.mine.ui.activity.ElementDetailActivity;

import java.util.List;

/**
 * RecyclerView adapter
 */
public class ElementsAdapter extends RecyclerView.Adapter {

    /**
     * The context goes to every holder, which uses it for Glide loading and for starting the
     * detail activity; the list is stored as given and indexed directly by position.
     */
    private Context context;
    private List<Element> elements;

    public ElementsAdapter(Context context, List<Element> elements) {
        this.context = context;
        this.elements = elements;
    }

    public ElementViewHolder createElementViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.element_item, parent, false);
        return new ElementViewHolder(context, view);
    }

    public void bindElementViewHolder(ElementViewHolder holder, int position) {
        // The position falls in 0..getItemCount()-1, so it indexes the same list whose size
        // getItemCount reports.
        holder.bindElement(elements.get(position));
    }

    @Override
    public int getItemCount() {
        return elements.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds for holders made by onCreateViewHolder, which only creates
        // ElementViewHolder instances.
        bindElementViewHolder((ElementViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createElementViewHolder(viewGroup, viewType);
    }

    public static class ElementViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_title) TextView tv_title;
        @Bind(R.id.tv_description) TextView tv_description;
        @Bind(R.id.image) ImageView image;
        private Element element;
        private Context context;

        public ElementViewHolder(Context context, View itemView) {
            super(itemView);
            // ButterKnife fills the @Bind fields from itemView here, so bindElement can use them.
            ButterKnife.bind(this, itemView);
            this.context = context;
        }

        public void bindElement(Element element) {
            tv_title.setText(element.title());
            tv_description.setText(element.description());
            Glide.with(context)
                    .load(element.image())
                    .centerCrop()
                    .crossFade()
                    .into(image);
            // Holders are recycled across positions, so the element is stored on every bind and
            // click() opens the element shown now, not the first one bound.
            this.element = element;
        }

        @OnClick(R.id.constraint_layout)
        public void click() {
            // The row's image view and the transition-name string go to the activity along with
            // the element.
            ElementDetailActivity.start(context, element, image,
                    context.getString(R.string.transition_name));
        }

    }

}
