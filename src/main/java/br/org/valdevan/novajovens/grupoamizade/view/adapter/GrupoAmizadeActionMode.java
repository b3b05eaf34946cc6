/*
 * Runs a contextual action mode with one menu entry and forwards its events to an
 * ActionModeCallback. It keeps the mode it receives at creation, so the host can end it later with
 * finish(). getActionMode() returns null whenever no mode is active.
 */
package br.org.valdevan.novajovens.grupoamizade.view.adapter;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

import br.org.valdevan.novajovens.R;

public class GrupoAmizadeActionMode implements ActionMode.Callback {

    private Context context;
    private ActionMode mMode;
    private final ActionModeCallback callback;

    public GrupoAmizadeActionMode(Context context, ActionModeCallback actionModeCallback) {
        this.context = context;
        this.callback = actionModeCallback;
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        mMode = actionMode;
        menu.add(context.getString(R.string.remover_menu));
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // False means the menu was not changed, since its single entry never varies.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        // Any item click means removal, because onCreateActionMode adds only that one entry.
        callback.removerMembro();
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        callback.onDestroyActionMode();
        // Cleared only after the callback runs, so getActionMode() turns null once the host has
        // reset its state.
        mMode = null;
    }

    public void finish() {
        if (mMode != null) {
            mMode.finish();
        }
    }

    public ActionMode getActionMode() {
        return mMode;
    }
}
