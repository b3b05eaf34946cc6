/*
 * Contextual action bar over a supervisor's group list, with a remove item and a change-supervisor
 * item routed to an ActionModeSupervisorCallback. The active ActionMode is kept from creation
 * until destruction. This lets the host check through getActionMode whether selection mode is on,
 * and close it with finish.
 */
package br.org.valdevan.novajovens.supervisor.view.adapter;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

import br.org.valdevan.novajovens.R;

public class SupervisorGruposActionMode implements ActionMode.Callback {

    private Context context;
    private final ActionModeSupervisorCallback callback;
    private ActionMode mMode;

    public SupervisorGruposActionMode(Context context, ActionModeSupervisorCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        this.mMode = actionMode;
        menu.add(1,1,0, context.getString(R.string.remover_menu));
        menu.add(1,2,1, context.getString(R.string.trocar_supervisor));
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Returning false means the menu built at creation is never changed afterwards.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        // Id 1 is the remove item added above. Every other id, here only 2, changes the
        // supervisor.
        if (menuItem.getItemId() == 1)
            callback.removerMembro();
        else
            callback.trocarSupervisor();
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        callback.onDestroyActionMode();
        mMode = null;
    }

    public void finish() {
        // Does nothing if no mode is open. Otherwise ending the mode leads to onDestroyActionMode.
        if (mMode != null)
            mMode.finish();
    }

    public ActionMode getActionMode() {
        return mMode;
    }
}
