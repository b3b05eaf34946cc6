/*
 * Contextual action bar for a friendship group. It offers a remove item and a change-leader item
 * and routes the chosen one to an ActionModeCallback. The active ActionMode is held from
 * onCreateActionMode until onDestroyActionMode, so getActionMode tells the host whether the mode
 * is open.
 */
package br.org.valdevan.novajovens.supervisor.view.adapter;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

import br.org.valdevan.novajovens.R;
import br.org.valdevan.novajovens.grupoamizade.view.adapter.ActionModeCallback;

public class SupervisorGrupoAmizadeActionMode implements ActionMode.Callback {

    private Context context;
    private final ActionModeCallback callback;
    private ActionMode mMode;

    public SupervisorGrupoAmizadeActionMode(Context context, ActionModeCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        this.mMode = actionMode;
        // Both items are in group 1, with ids 1 and 2; onActionItemClicked tells them apart by
        // these ids.
        menu.add(1,1,0, context.getString(R.string.remover_menu));
        menu.add(1,2,1, context.getString(R.string.trocar_lider));
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        // Only id 1 removes. Any other id goes to the leader change.
        if (menuItem.getItemId() == 1)
            callback.removerMembro();
        else
            callback.trocarLider();
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        callback.onDestroyActionMode();
        // Cleared after the callback is notified, so getActionMode returns null once the mode has
        // closed.
        mMode = null;
    }

    public void finish() {
        if (mMode != null)
            mMode.finish();
    }

    public ActionMode getActionMode() {
        return mMode;
    }
}
