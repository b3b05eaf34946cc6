/*
 * Callback contract for taps and long presses on an item at a position.
 */
package br.org.valdevan.novajovens.common;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);

    void onLongClick(View view, int position);

}
