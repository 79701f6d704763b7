package com.jess.ui;

/**
 * Told the adapter position of a tapped grid item.
 */
public interface OnItemClickListener
{
    void onItemClick(int position);
}
